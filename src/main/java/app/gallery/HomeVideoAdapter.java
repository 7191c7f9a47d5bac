/*
 * Binds VideoviewModel items to full-size item_home rows, each with download, share and use-now
 * buttons. Each button gets its own VideoActionListener that carries the position, the model and a
 * kind of 0, 1 or 2. The listener casts the callback to DispatchAdapter and calls onItemAction, so
 * the callback passed here must be one. The activity constructor argument is not stored.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.VideoviewModel;

import java.util.ArrayList;

/**
 * Rows are inflated with a null parent, so the layout root's own params are dropped. Setting
 * MATCH_PARENT in both directions then makes each row fill the RecyclerView. VideoActionCallback
 * declares no methods and only serves as the type that the listeners cast.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter { public VideoActionCallback callback ; public ArrayList < VideoviewModel > videos ; public static class HomeVideoHolder extends RecyclerView.ViewHolder { public ImageView downloadButton ; public ImageView shareButton ; public ImageView useNowButton ; public HomeVideoHolder ( View view ) { super ( view ) ; this . shareButton = view . findViewById ( R . id . share ) ; this . downloadButton = view . findViewById ( R . id . download ) ; this . useNowButton = view . findViewById ( R . id . useNow ) ; } } public interface VideoActionCallback { } @Override public void onBindViewHolder ( RecyclerView.ViewHolder viewHolder , int position ) { HomeVideoHolder homeVideoHolder = ( HomeVideoHolder ) viewHolder ; VideoviewModel videoviewModel = this . videos . get ( position ) ; VideoActionCallback videoActionCallback = this . callback ; homeVideoHolder . downloadButton . setOnClickListener ( new VideoActionListener ( videoActionCallback , position , videoviewModel , 0 ) ) ; homeVideoHolder . shareButton . setOnClickListener ( new VideoActionListener ( videoActionCallback , position , videoviewModel , 1 ) ) ; homeVideoHolder . useNowButton . setOnClickListener ( new VideoActionListener ( videoActionCallback , position , videoviewModel , 2 ) ) ; } @Override public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup viewGroup , int viewType ) { View view = LayoutInflater . from ( viewGroup . getContext ( ) ) . inflate ( R . layout . item_home , null ) ; view . setLayoutParams ( new RecyclerView . LayoutParams ( RecyclerView . LayoutParams . MATCH_PARENT , RecyclerView . LayoutParams . MATCH_PARENT ) ) ; return new HomeVideoHolder ( view ) ; } public HomeVideoAdapter ( Activity activity , ArrayList < VideoviewModel > videos , VideoActionCallback videoActionCallback ) { this . videos = videos ; this . callback = videoActionCallback ; } @Override public int getItemCount ( ) { return this . videos . size ( ) ; } }
