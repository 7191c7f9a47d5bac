/*
 * Shows stored paths as thumbnails in a RecyclerView, loading each with Glide over a card
 * placeholder. Tapping a row hands that position to ActionClickListener, which opens the path in
 * VideoPlayerActivity or, if ForegroundService is already running, passes it to the service. The
 * delete icon gets a handler built from the adapter alone. The paths list is read live on every
 * bind and count, so whoever changes it must notify the adapter.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;

import viewutil.ViewInflater;

import java.util.ArrayList;
import java.util.Objects;

/**
 * getItemViewType returns 1 for a non-null path and 0 for a null one, but onCreateViewHolder
 * ignores the type, so both inflate item_album and a null path still reaches Glide.
 */
public class AlbumAdapter extends RecyclerView.Adapter { public Context context ; public ArrayList < String > paths ; public static class AlbumHolder extends RecyclerView.ViewHolder { public ImageView deleteButton ; public ImageView thumbnail ; public AlbumHolder ( View view ) { super ( view ) ; this . thumbnail = view . findViewById ( R . id . c_myImage ) ; this . deleteButton = view . findViewById ( R . id . delete ) ; } } @Override public void onBindViewHolder ( RecyclerView.ViewHolder viewHolder , int position ) { AlbumHolder albumHolder = ( AlbumHolder ) viewHolder ; Objects . requireNonNull ( albumHolder ) ; Glide . with ( this . context ) . load ( this . paths . get ( position ) ) . placeholder ( R . drawable . bg_card ) . into ( albumHolder . thumbnail ) ; albumHolder . itemView . setOnClickListener ( new ActionClickListener ( this , position ) ) ; albumHolder . deleteButton . setOnClickListener ( new app.ui.handlers.ActionClickListener ( this ) ) ; } @Override public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup viewGroup , int viewType ) { return new AlbumHolder ( ViewInflater . inflate ( viewGroup , R . layout . item_album , viewGroup , false ) ) ; } public AlbumAdapter ( Context context , ArrayList < String > paths ) { this . context = context ; this . paths = paths ; } @Override public int getItemCount ( ) { return this . paths . size ( ) ; } @Override public int getItemViewType ( int position ) { return this . paths . get ( position ) != null ? 1 : 0 ; } }
