/*
 * Handles the delete, share and move entries of the folder screen's popup menu for the items
 * selected in PhotosByFolderActivity. Each entry first refreshes the activity's selection and
 * shows a toast when nothing is selected. On Android 11 and above, delete copies the files into
 * the recycle bin and then asks the system to delete the originals; on older versions it first
 * asks the user to confirm. Share sends FileProvider URIs in one send intent, and move passes the
 * selection as JSON to an album sheet. The method always returns true, so every click counts as
 * handled.
 */
package app.gallery2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.files.FileMover;
import app.photos.util.StorageUtils;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

import com.google.gson.Gson;
import fileops.FileDeleter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotosMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
  public final PhotosByFolderActivity
    activity;

  @Override
  public boolean onMenuItemClick(MenuItem item){
    int itemId = item.getItemId();
    if (itemId == R.id.delete) {

      // Rear Photos Multiple Selection and send to Delete Function
      activity.selectedMedia = activity.getSelectedMedia();
      if (activity.selectedMedia != null && (activity.selectedMedia.size() > 0)){

        List<MediaSelected> selectedMedia = activity.selectedMedia;

        // Selection positions index the static photoList, so they must match the list the adapter
        // currently shows. uriList and pathList stay parallel, with one entry per selection.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          activity.uriList = new ArrayList<>();
          activity.pathList = new ArrayList<>();
          for (int j = 0; j < selectedMedia.size() ; j++){
            activity.uriList.add(PhotosByFolderActivity.photoList.get(selectedMedia.get(j).getPosition()).getUri());
            activity.pathList.add(selectedMedia.get(j).getPath());
          }

          ArrayList<PhotosDetails> selectedPhotos = new ArrayList<>();
          for (int j = 0; j < selectedMedia.size() ; j++) {
            selectedPhotos.add(PhotosByFolderActivity.photoList.get(selectedMedia.get(j).getPosition()));
          }

          FileMover fileMover =
            new FileMover(activity, selectedPhotos, activity);
          PhotosByFolderActivity.fileMover = fileMover;

          // Copy the selected files into the recycle bin, then remove the originals
          try {
            // The mover's path and URI lists are rebuilt here in file order, so index j in paths
            // matches index j in uris.
            fileMover.movedFiles = new ArrayList<>();
            fileMover.paths = new ArrayList<>();
            fileMover.uris = new ArrayList<>();
            for (PhotosDetails details : fileMover.files) {
              fileMover.paths.add(details.getPath());
              fileMover.uris.add(details.getUri());
            }
            // Creates the bin folder and any missing parent folders; a folder that already exists
            // is left as is.
            new File(StorageUtils.recyclerBinDir).mkdirs();
            for (int j = 0; j < fileMover.paths.size(); j++) {
              File file = new File(fileMover.paths.get(j));
              String binPath = StorageUtils.recyclerBinDir;
              fileMover.copyFile(file, binPath + "/");
              // The copy keeps the original file name inside the bin folder. The move record pairs
              // that bin path with the original parent folder.
              File binFile = new File(binPath + "/", file.getName());
              fileMover.prefs.recordMove(binFile.getPath(), file.getParent());
              fileMover.movedFiles.add(binFile);
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && FileDeleter.delete(file)) {
                fileMover.scanFile(file.getPath());
              }
            }
            // Runs only after every copy has succeeded: the mover's dialog is closed, and on
            // Android 11 and above the originals are removed through requestDelete using the
            // collected content URIs.
            fileMover.dialog.dismiss();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              fileMover.requestDelete(fileMover.uris);
            } else {
              fileMover.doneListener.onComplete();
            }
          } catch (Exception e) {
            // A failed copy stops the move before any original is deleted; the user is told.
            Toast.makeText(activity, "Could not move to the recycle bin", Toast.LENGTH_SHORT).show();
          }

        } else {
          // Below Android 11 nothing is moved yet. The dialog's delete button passes the selection
          // to SelectionDialogListener, and the other button goes to NoOpDialogListener.
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity,R.style.CutShapeAppearance)
            .setTitle(activity.getResources().getString(R.string.delete));
          builder.setIcon(R.drawable.ic_baseline_delete_24);


          String message = activity.getResources().getString(R.string.are_you_sure);

          builder.setMessage(message);

          builder.setPositiveButton(activity.getResources().getString(R.string.delete), new SelectionDialogListener(activity, selectedMedia));
          builder.setNegativeButton(activity.getResources().getString(R.string.no), new NoOpDialogListener(activity));

          builder.show();
        }
      }else {
        Toast.makeText(activity, "Please select any image to delete", Toast.LENGTH_SHORT).show();
      }
    } else if (itemId == R.id.share) {
      activity.selectedMedia = activity.getSelectedMedia();
      if (activity.selectedMedia != null && (activity.selectedMedia.size() > 0)){
        List<MediaSelected> selectedMedia = activity.selectedMedia;

        try {
          // One ACTION_SEND_MULTIPLE intent carries every selected file. The read-URI grant lets
          // the receiving app open the content URIs.
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
          shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          shareIntent.setType("image/*");
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

          ArrayList<Uri> files = new ArrayList<>();
          for(MediaSelected path : selectedMedia) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths; the catch below swallows that case.
            Uri uri = FileProvider.getUriForFile(
              activity, "com.example.photogallery.lyricalvideomaker.provider", new File(path.getPath()));
            files.add(uri);
          }
          shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
          activity.startActivity(shareIntent);
        } catch (IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
          // Sharing failures are ignored
        }

        // The selection is cleared whether or not the share actually started.
        activity.deselectAll();
        activity.hideMultiSelection();
      } else {
        Toast.makeText(activity, "Please select any image to share", Toast.LENGTH_SHORT).show();
      }
    } else if (itemId == R.id.move) {
      activity.selectedMedia = activity.getSelectedMedia();
      if (activity.selectedMedia != null && (activity.selectedMedia.size() > 0)){
        // The selection reaches the sheet as a JSON string, while the mover is built over the
        // whole folder list rather than only the selected items.
        String media = new Gson().toJson(activity.selectedMedia);
        PhotosByFolderActivity.fileMover =
          new FileMover(activity, PhotosByFolderActivity.photoList, activity);
        AlbumSheetDialog albumSheet = AlbumSheetDialog.newInstance("image", "move", media);
        albumSheet.show(activity.getSupportFragmentManager(), "CopyDialog");
      } else {
        Toast.makeText(activity, "Please select any image to Move", Toast.LENGTH_SHORT).show();
      }
    }
    return true;
  }

  public PhotosMenuListener(PhotosByFolderActivity activity) {
    this.activity = activity;
  }
}
