package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Works in one of two modes. When uris is non-empty, pages, count and extensions come from uris;
 * otherwise they come from files.
 */
public class StatusPagerAdapter extends PagerAdapter { public FullViewDataActivity activity ; public Context context ; public ArrayList < File > files = new ArrayList <> ( ) ; public LayoutInflater inflater ; public ArrayList < Uri > uris = new ArrayList <> ( ) ; public StatusPagerAdapter ( Context context , ArrayList < File > files , ArrayList < Uri > uris , FullViewDataActivity activity ) { this . context = context ; this . files = files ; this . uris = uris ; this . activity = activity ; this . inflater = LayoutInflater . from ( context ) ; } @Override public void destroyItem ( ViewGroup viewGroup , int i , Object obj ) { viewGroup . removeView ( ( View ) obj ) ; } @Override public int getCount ( ) { return ( this . uris . size ( ) > 0 ? this . uris : this . files ) . size ( ) ; } @Override public int getItemPosition ( Object obj ) { return - 2 ; } @Override public Object instantiateItem ( ViewGroup viewGroup , int i ) { View view = this . inflater . inflate ( R . layout . item_image_status_view , viewGroup , false ) ; ImageView fullImage = ( ImageView ) view . findViewById ( R . id . im_fullViewImage ) ; ImageView playButton = ( ImageView ) view . findViewById ( R . id . im_vpPlay ) ; ImageView shareButton = ( ImageView ) view . findViewById ( R . id . im_share ) ; ImageView deleteButton = ( ImageView ) view . findViewById ( R . id . im_delete ) ; if ( this . uris . size ( ) > 0 ) { Glide . with ( this . context ) . load ( this . uris . get ( i ) ) . into ( fullImage ) ; } else { Glide . with ( this . context ) . load ( this . files . get ( i ) . getPath ( ) ) . into ( fullImage ) ; } String substring = ( this . uris . size ( ) > 0 ? this . uris . get ( i ) . getPath ( ) : this . files . get ( i ) . getName ( ) ) . substring ( ( this . uris . size ( ) > 0 ? this . uris . get ( i ) . getPath ( ) : this . files . get ( i ) . getName ( ) ) . lastIndexOf ( "." ) ) ; viewGroup . addView ( view , 0 ) ; if ( substring . equals ( ".mp4" ) ) { playButton . setVisibility ( 0 ) ; } else { playButton . setVisibility ( 8 ) ; } playButton . setOnClickListener ( new StatusActionListener ( this , i , 0 ) ) ; deleteButton . setOnClickListener ( new StatusActionListener ( this , i , 1 ) ) ; shareButton . setOnClickListener ( new StatusActionListener ( this , i , 2 ) ) ; return view ; } @Override public boolean isViewFromObject ( View view , Object obj ) { return view . equals ( obj ) ; } }
