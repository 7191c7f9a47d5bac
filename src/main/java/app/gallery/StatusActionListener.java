/*
 * Handles the three buttons on a StatusPagerAdapter page: kind 0 plays, 1 deletes, and any other
 * value shares. The owner's uris list is used whenever it is non-empty and files otherwise, the
 * same choice the pager makes when counting and drawing pages. Playing a uri opens
 * StatusVideoPlayer. Playing a file opens VideoPlayerActivity with a one-item list, or passes it
 * to ForegroundService if that service is already running. A successful delete reports the
 * position with "uri" or "file" to the owning activity through onItemDeleted; a failed delete
 * reports nothing.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;
import com.example.photogallery.videostatus.ui.whatsapp.StatusVideoPlayer;

import app.player.ui.ServiceUtils;
import app.state.AppState;

import java.util.ArrayList;

/**
 * Sharing chooses video or image from the text after the last dot in the uri path or file name.
 * Only an exact ".mp4" counts as video, so "clip.MP4" or "clip.mkv" goes to the image share calls.
 * Every name must contain a dot, because lastIndexOf would return -1 and substring would throw.
 */
public final class StatusActionListener implements View.OnClickListener { public final int kind ; public final StatusPagerAdapter owner ; public final int position ; @Override public final void onClick ( View view ) { String listKind = "uri" ; switch ( this . kind ) { case 0 : { StatusPagerAdapter adapter = this . owner ; int position = this . position ; if ( adapter . uris . size ( ) > 0 ) { Intent intent = new Intent ( adapter . context , StatusVideoPlayer . class ) ; intent . putExtra ( "uri" , adapter . uris . get ( position ) . toString ( ) ) ; adapter . context . startActivity ( intent ) ; } else { ArrayList < String > videoPaths = new ArrayList <> ( ) ; videoPaths . add ( adapter . files . get ( position ) . getPath ( ) ) ; if ( ! ServiceUtils . isServiceRunning ( adapter . context , ForegroundService . class ) ) { Intent intent2 = new Intent ( adapter . context , VideoPlayerActivity . class ) ; intent2 . putExtra ( "position" , 0 ) ; intent2 . putStringArrayListExtra ( "videoList" , videoPaths ) ; intent2 . putExtra ( "currentPosition" , 0 ) ; intent2 . putExtra ( "flag" , 4 ) ; adapter . context . startActivity ( intent2 ) ; } else { ForegroundService . startPlayback ( videoPaths , 0 , 0 ) ; } } return ; } case 1 : { StatusPagerAdapter adapter = this . owner ; int position = this . position ; boolean deleted ; if ( adapter . uris . size ( ) > 0 ) { deleted = DocumentFile . fromSingleUri ( adapter . context , adapter . uris . get ( position ) ) . delete ( ) ; } else { deleted = adapter . files . get ( position ) . delete ( ) ; listKind = "file" ; } if ( deleted ) { adapter . activity . onItemDeleted ( position , listKind ) ; } return ; } default : { StatusPagerAdapter adapter = this . owner ; int position = this . position ; String name = adapter . uris . size ( ) > 0 ? adapter . uris . get ( position ) . getPath ( ) : adapter . files . get ( position ) . getName ( ) ; if ( name . substring ( name . lastIndexOf ( "." ) ) . equals ( ".mp4" ) ) { if ( adapter . uris . size ( ) > 0 ) { AppState . shareVideoUri ( adapter . context , adapter . uris . get ( position ) ) ; return ; } AppState . shareVideoPath ( adapter . context , adapter . files . get ( position ) . getPath ( ) ) ; return ; } else if ( adapter . uris . size ( ) > 0 ) { AppState . shareImageUri ( adapter . context , adapter . uris . get ( position ) ) ; return ; } else { AppState . shareImagePath ( adapter . context , adapter . files . get ( position ) . getPath ( ) ) ; return ; } } } } public StatusActionListener ( StatusPagerAdapter owner , int position , int kind ) { this . kind = kind ; this . owner = owner ; this . position = position ; } }
