/*
 * Pages full-screen status images and videos in a ViewPager, from the uri list whenever it is
 * non-empty and from the file list otherwise. Each page loads its item with Glide and shows the
 * play icon only for an ".mp4" extension. It wires play, delete and share to StatusActionListener
 * kinds 0, 1 and 2. The inflated page view is itself the key object, which destroyItem removes and
 * isViewFromObject compares by equality.
 */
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
 * getItemPosition always returns POSITION_NONE, so after a list change and notifyDataSetChanged
 * every page is rebuilt. The rebuilt pages get listeners that hold their new positions, since each
 * listener keeps the position it was built with. The extension check in instantiateItem needs a
 * dot in every name, because substring throws on the -1 that lastIndexOf returns otherwise.
 */
public class StatusPagerAdapter extends PagerAdapter { public FullViewDataActivity activity ; public Context context ; public ArrayList < File > files = new ArrayList <> ( ) ; public LayoutInflater inflater ; public ArrayList < Uri > uris = new ArrayList <> ( ) ; public StatusPagerAdapter ( Context context , ArrayList < File > files , ArrayList < Uri > uris , FullViewDataActivity activity ) { this . context = context ; this . files = files ; this . uris = uris ; this . activity = activity ; this . inflater = LayoutInflater . from ( context ) ; } @Override public void destroyItem ( ViewGroup viewGroup , int position , Object object ) { viewGroup . removeView ( ( View ) object ) ; } @Override public int getCount ( ) { return ( this . uris . size ( ) > 0 ? this . uris : this . files ) . size ( ) ; } @Override public int getItemPosition ( Object object ) { return POSITION_NONE ; } @Override public Object instantiateItem ( ViewGroup viewGroup , int position ) { View view = this . inflater . inflate ( R . layout . item_image_status_view , viewGroup , false ) ; ImageView fullImage = view . findViewById ( R . id . im_fullViewImage ) ; ImageView playButton = view . findViewById ( R . id . im_vpPlay ) ; ImageView shareButton = view . findViewById ( R . id . im_share ) ; ImageView deleteButton = view . findViewById ( R . id . im_delete ) ; if ( this . uris . size ( ) > 0 ) { Glide . with ( this . context ) . load ( this . uris . get ( position ) ) . into ( fullImage ) ; } else { Glide . with ( this . context ) . load ( this . files . get ( position ) . getPath ( ) ) . into ( fullImage ) ; } String extension = ( this . uris . size ( ) > 0 ? this . uris . get ( position ) . getPath ( ) : this . files . get ( position ) . getName ( ) ) . substring ( ( this . uris . size ( ) > 0 ? this . uris . get ( position ) . getPath ( ) : this . files . get ( position ) . getName ( ) ) . lastIndexOf ( "." ) ) ; viewGroup . addView ( view , 0 ) ; if ( extension . equals ( ".mp4" ) ) { playButton . setVisibility ( View . VISIBLE ) ; } else { playButton . setVisibility ( View . GONE ) ; } playButton . setOnClickListener ( new StatusActionListener ( this , position , 0 ) ) ; deleteButton . setOnClickListener ( new StatusActionListener ( this , position , 1 ) ) ; shareButton . setOnClickListener ( new StatusActionListener ( this , position , 2 ) ) ; return view ; } @Override public boolean isViewFromObject ( View view , Object object ) { return view . equals ( object ) ; } }
