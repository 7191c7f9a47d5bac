package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;

import app.player.ui.ServiceUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The kind is fixed by the constructor used: 0 album, 1 image gallery, 2 media grid; any other
 * value falls to the media grid branch.
 */
public final class ActionClickListener implements View.OnClickListener { public final int kind ; public final Object target ; public final int position ; @Override public final void onClick ( View view ) { switch ( this . kind ) { case 0 : { AlbumAdapter albumAdapter = ( AlbumAdapter ) target ; int position = this . position ; Objects . requireNonNull ( albumAdapter ) ; ArrayList < String > videoPaths = new ArrayList <> ( ) ; videoPaths . add ( albumAdapter . paths . get ( position ) ) ; if ( ! ServiceUtils . isServiceRunning ( albumAdapter . context , ForegroundService . class ) ) { Intent intent = new Intent ( albumAdapter . context , VideoPlayerActivity . class ) ; intent . putExtra ( "position" , 0 ) ; intent . putStringArrayListExtra ( "videoList" , videoPaths ) ; intent . putExtra ( "currentPosition" , 0 ) ; intent . putExtra ( "flag" , 4 ) ; albumAdapter . context . startActivity ( intent ) ; } else { ForegroundService . startPlayback ( videoPaths , 0 , 0 ) ; } return ; } case 1 : { ImageGalleryAdapter galleryAdapter = ( ImageGalleryAdapter ) target ; int position = this . position ; VideoEditorActivity . EditorListener editorListener = galleryAdapter . editorListener ; Dialog progressDialog = editorListener . activity . progressDialog ; Toast toast ; if ( progressDialog != null && ! progressDialog . isShowing ( ) ) { Intent pickIntent = new Intent ( "android.intent.action.PICK" , MediaStore . Images . Media . EXTERNAL_CONTENT_URI ) ; try { VideoEditorActivity activity = editorListener . activity ; activity . pickPosition = position ; activity . startActivityForResult ( pickIntent , 9162 ) ; return ; } catch ( ActivityNotFoundException e ) { toast = Toast . makeText ( editorListener . activity . context , R . string . crop__pick_error , Toast . LENGTH_SHORT ) ; } } else { try { Objects . requireNonNull ( editorListener . activity ) ; } catch ( Exception e ) { e . printStackTrace ( ) ; } toast = Toast . makeText ( editorListener . activity . context , "Please Wait while Creating Video." , Toast . LENGTH_SHORT ) ; } toast . show ( ) ; return ; } default : { MediaGridAdapter gridAdapter = ( MediaGridAdapter ) target ; Uri uri = gridAdapter . uris . size ( ) > 0 ? gridAdapter . uris . get ( position ) : FileProvider . getUriForFile ( gridAdapter . context . getApplicationContext ( ) , "com.example.photogallery.lyricalvideomaker.provider" , gridAdapter . files . get ( position ) . getAbsoluteFile ( ) ) ; Intent viewIntent = new Intent ( "android.intent.action.VIEW" ) ; viewIntent . setDataAndType ( uri , "video/*" ) ; viewIntent . addFlags ( Intent . FLAG_GRANT_READ_URI_PERMISSION ) ; gridAdapter . context . startActivity ( viewIntent ) ; return ; } } } public ActionClickListener ( AlbumAdapter albumAdapter , int position ) { this . kind = 0 ; this . target = albumAdapter ; this . position = position ; } public ActionClickListener ( ImageGalleryAdapter imageGalleryAdapter , int position ) { this . kind = 1 ; this . target = imageGalleryAdapter ; this . position = position ; } public ActionClickListener ( MediaGridAdapter mediaGridAdapter , int position ) { this . kind = 2 ; this . target = mediaGridAdapter ; this . position = position ; } }
