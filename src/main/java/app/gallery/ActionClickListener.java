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
import editoradapter.PanelAdapter;
import editorpanel.PanelCallback;
import editorpanel.PanelFragment;
import editorpanel.PanelTask;
import errors.ErrorUtils;
import observeschedulers.ObserveSchedulers;
import observers.CallbackObserver;
import reactive.Source;
import reactive.WorkScheduler;
import reactiveops.HandoffStage;
import reactiveops.InnerHookStage;
import reactiveops.OuterHookStage;
import reactiveops.TaskSource;
import subscribeschedulers.SubscribeSchedulers;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The kind is fixed by the constructor used: 0 album, 1 image gallery, 2 media grid, 3 panel; any
 * other value falls to the panel branch.
 */
public final class ActionClickListener implements View.OnClickListener { public final int kind ; public final Object target ; public final int position ; @Override public final void onClick ( View view ) { switch ( this . kind ) { case 0 : { AlbumAdapter ala = ( AlbumAdapter ) target ; int position = this . position ; Objects . requireNonNull ( ala ) ; ArrayList < String > videoPaths = new ArrayList <> ( ) ; videoPaths . add ( ala . paths . get ( position ) ) ; if ( ! ServiceUtils . isServiceRunning ( ala . context , ForegroundService . class ) ) { Intent intent = new Intent ( ala . context , VideoPlayerActivity . class ) ; intent . putExtra ( "position" , 0 ) ; intent . putStringArrayListExtra ( "videoList" , videoPaths ) ; intent . putExtra ( "currentPosition" , 0 ) ; intent . putExtra ( "flag" , 4 ) ; ala . context . startActivity ( intent ) ; } else { ForegroundService . startPlayback ( videoPaths , 0 , 0 ) ; } return ; } case 1 : { ImageGalleryAdapter iga = ( ImageGalleryAdapter ) target ; int position = this . position ; VideoEditorActivity . EditorListener el = iga . editorListener ; Dialog progressDialog = el . activity . progressDialog ; Toast toast ; if ( progressDialog != null && ! progressDialog . isShowing ( ) ) { boolean editorFlag = VideoEditorActivity . editorFlag ; Intent pickIntent = new Intent ( "android.intent.action.PICK" , MediaStore . Images . Media . EXTERNAL_CONTENT_URI ) ; try { VideoEditorActivity activity = el . activity ; activity . pickPosition = position ; activity . startActivityForResult ( pickIntent , 9162 ) ; return ; } catch ( ActivityNotFoundException e ) { toast = Toast . makeText ( el . activity . context , R . string . crop__pick_error , 0 ) ; } } else { try { Objects . requireNonNull ( el . activity ) ; } catch ( Exception e ) { e . printStackTrace ( ) ; } toast = Toast . makeText ( el . activity . context , "Please Wait while Creating Video." , 0 ) ; } toast . show ( ) ; return ; } case 2 : { MediaGridAdapter mga = ( MediaGridAdapter ) target ; int i = position ; Uri uri = mga . uris . size ( ) > 0 ? mga . uris . get ( i ) : FileProvider . getUriForFile ( mga . context . getApplicationContext ( ) , "com.example.photogallery.lyricalvideomaker.provider" , mga . files . get ( i ) . getAbsoluteFile ( ) ) ; Intent intent2 = new Intent ( "android.intent.action.VIEW" ) ; intent2 . setDataAndType ( uri , "video/*" ) ; intent2 . addFlags ( 1 ) ; mga . context . startActivity ( intent2 ) ; return ; } default : { PanelAdapter panelAdapter = ( PanelAdapter ) target ; int itemPosition = position ; PanelFragment panelFragment = panelAdapter . panelFragment ; Objects . requireNonNull ( panelFragment ) ; if ( itemPosition != 0 ) { PanelTask panelTask = new PanelTask ( panelFragment , itemPosition ) ; Source source = new TaskSource <> ( panelTask , 1 ) . runOn ( SubscribeSchedulers . instance ) ; WorkScheduler observeScheduler = ObserveSchedulers . get ( ) ; PanelCallback outerCallback = new PanelCallback ( panelFragment , 0 ) ; PanelCallback innerCallback = new PanelCallback ( panelFragment , 1 ) ; PanelCallback firstCallback = new PanelCallback ( panelFragment , 2 ) ; PanelCallback secondCallback = new PanelCallback ( panelFragment , 3 ) ; CallbackObserver callbackObserver = new CallbackObserver <> ( firstCallback , secondCallback ) ; /* wraps the observer in its hook stages and subscribes; non-NPE failures are rethrown as an NPE with the cause attached */ try { InnerHookStage . InnerHookObserver innerObserver = new InnerHookStage . InnerHookObserver <> ( callbackObserver , innerCallback ) ; OuterHookStage . OuterHookObserver outerObserver = new OuterHookStage . OuterHookObserver <> ( innerObserver , outerCallback ) ; source . subscribe ( new HandoffStage . HandoffObserver <> ( outerObserver , observeScheduler ) ) ; } catch ( NullPointerException e ) { throw e ; } catch ( Throwable t ) { ErrorUtils . checkFatal ( t ) ; NullPointerException nullPointerException = new NullPointerException ( "subscribeActual failed" ) ; nullPointerException . initCause ( t ) ; throw nullPointerException ; } panelFragment . disposables . add ( callbackObserver ) ; return ; } EditImageActivity editActivity = panelFragment . editActivity ; editActivity . K . setImageBitmap ( editActivity . g0 ) ; panelFragment . currentBitmap = panelFragment . editActivity . g0 ; return ; } } } public ActionClickListener ( PanelAdapter panelAdapter , int i ) { this . kind = 3 ; this . target = panelAdapter ; this . position = i ; } public ActionClickListener ( AlbumAdapter albumAdapter , int i ) { this . kind = 0 ; this . target = albumAdapter ; this . position = i ; } public ActionClickListener ( ImageGalleryAdapter imageGalleryAdapter , int i ) { this . kind = 1 ; this . target = imageGalleryAdapter ; this . position = i ; } public ActionClickListener ( MediaGridAdapter mediaGridAdapter , int i ) { this . kind = 2 ; this . target = mediaGridAdapter ; this . position = i ; } }
