/*
 * Shows image files for the video editor, with a row count taken from the constructor's count
 * argument rather than from the array length. Each bound image loads its path with Glide and gets
 * an ActionClickListener. If the editor activity's progress dialog exists and is not showing, that
 * listener records the position in the activity and opens the system image picker with request
 * code 9162. Otherwise it shows a toast.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;

import viewutil.ViewInflater;

import java.io.File;

/**
 * count must not exceed filePaths.length, because onBindViewHolder indexes the array directly for
 * every position below count.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter { public Context context ; public int count = 0 ; public VideoEditorActivity.EditorListener editorListener ; public String [ ] filePaths ; public static class ImageHolder extends RecyclerView.ViewHolder { public ImageView image ; public ImageHolder ( View view ) { super ( view ) ; this . image = view . findViewById ( R . id . gallery ) ; } } @Override public void onBindViewHolder ( RecyclerView.ViewHolder viewHolder , int position ) { ImageHolder imageHolder = ( ImageHolder ) viewHolder ; Glide . with ( this . context ) . asDrawable ( ) . load ( new File ( this . filePaths [ position ] ) ) . into ( imageHolder . image ) ; imageHolder . image . setOnClickListener ( new ActionClickListener ( this , position ) ) ; } @Override public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup viewGroup , int viewType ) { return new ImageHolder ( ViewInflater . inflate ( viewGroup , R . layout . item_img_list_ , viewGroup , false ) ) ; } public ImageGalleryAdapter ( Context context , int count , String [ ] filePaths , VideoEditorActivity.EditorListener editorListener ) { this . context = context ; this . count = count ; this . filePaths = filePaths ; this . editorListener = editorListener ; } @Override public int getItemCount ( ) { return this . count ; } }
