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
public final class ActionClickListener implements View.OnClickListener { public final int kind ; public final Object target ; public final int position ; @Override public final void onClick ( View view ) { switch ( this . kind ) { case 0 : { AlbumAdapter ala = ( AlbumAdapter ) target ; int position = this . position ; Objects . requireNonNull ( ala ) ; ArrayList < String > videoPaths = new ArrayList <> ( ) ; videoPaths . add ( ala . paths . get ( position ) ) ; if ( ! ServiceUtils . isServiceRunning ( ala . context , ForegroundService . class ) ) { Intent intent = new Intent ( ala . context , VideoPlayerActivity . class ) ; intent . putExtra ( "position" , 0 ) ; intent . putStringArrayListExtra ( "videoList" , videoPaths ) ; intent . putExtra ( "currentPosition" , 0 ) ; intent . putExtra ( "flag" , 4 ) ; ala . context . startActivity ( intent ) ; } else { ForegroundService . startPlayback ( videoPaths , 0 , 0 ) ; } return ; } case 1 : { ImageGalleryAdapter iga = ( ImageGalleryAdapter ) target ; int position = this . position ; VideoEditorActivity . EditorListener el = iga . editorListener ; Dialog progressDialog = el . activity . progressDialog ; Toast toast ; if ( progressDialog != null && ! progressDialog . isShowing ( ) ) { Intent pickIntent = new Intent ( "android.intent.action.PICK" , MediaStore . Images . Media . EXTERNAL_CONTENT_URI ) ; try { VideoEditorActivity activity = el . activity ; activity . pickPosition = position ; activity . startActivityForResult ( pickIntent , 9162 ) ; return ; } catch ( ActivityNotFoundException e ) { toast = Toast . makeText ( el . activity . context , R . string . crop__pick_error , 0 ) ; } } else { try { Objects . requireNonNull ( el . activity ) ; } catch ( Exception e ) { e . printStackTrace ( ) ; } toast = Toast . makeText ( el . activity . context , "Please Wait while Creating Video." , 0 ) ; } toast . show ( ) ; return ; } default : { MediaGridAdapter mga = ( MediaGridAdapter ) target ; int i = position ; Uri uri = mga . uris . size ( ) > 0 ? mga . uris . get ( i ) : FileProvider . getUriForFile ( mga . context . getApplicationContext ( ) , "com.example.photogallery.lyricalvideomaker.provider" , mga . files . get ( i ) . getAbsoluteFile ( ) ) ; Intent intent2 = new Intent ( "android.intent.action.VIEW" ) ; intent2 . setDataAndType ( uri , "video/*" ) ; intent2 . addFlags ( 1 ) ; mga . context . startActivity ( intent2 ) ; return ; } } } public ActionClickListener ( AlbumAdapter albumAdapter , int i ) { this . kind = 0 ; this . target = albumAdapter ; this . position = i ; } public ActionClickListener ( ImageGalleryAdapter imageGalleryAdapter , int i ) { this . kind = 1 ; this . target = imageGalleryAdapter ; this . position = i ; } public ActionClickListener ( MediaGridAdapter mediaGridAdapter , int i ) { this . kind = 2 ; this . target = mediaGridAdapter ; this . position = i ; } }
