/*
 * Copies selected media files into a hidden folder for their media type, or into the restore
 * folder when no folder name is given. Each constructor builds and shows a non-cancelable progress
 * dialog at once. startHiding then chooses destPath and mimeType, waits 1.5 s, copies on a worker
 * thread and posts a HideProgressUpdater to the UI thread after each file. After the last copy,
 * the UI thread deletes the originals whose copies exist, rescans them, notifies the callback that
 * was set and dismisses the dialog. Only the first constructor sets action to "unlock", which is
 * what lets unlockListener fire.
 */
package app.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.photos.util.MediaPickerCallback;
import app.photos.util.StoragePaths;
import app.photos.util.StorageUtils;

import com.example.photogallery.model.MediaSelected;

import java.io.File;
import java.util.List;

public class FileHider {
    /**
     * A non-null folderName makes startHiding hide into a type folder, and null makes it restore
     * into restoredDir. destPath stays null until startHiding assigns it.
     */
    public String folderName = null, destPath = null, extra = null;
    public ProgressBar progressBar;
    /**
     * These views come from the progress layout bound in showProgressDialog, and
     * HideProgressUpdater writes to them.
     */
    public TextView percentText, countText, statusText;

    public String mimeType = "*/*";
    public Context context;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public List<MediaSelected> files;
    public MediaPickerCallback unlockListener;
    public HideCallback hideListener;
    public MediaType mediaType;
    /**
     * This is "unlock" only after the first constructor and "" otherwise. startHiding calls
     * unlockListener only when it equals "unlock".
     */
    public String action = "";

    /**
     * This constructor is for unlocking: it leaves folderName and mediaType null, so startHiding
     * takes the restore branch. Because the dialog is shown during construction, context must be
     * able to show a dialog, and startHiding later casts it to Activity.
     */
    public FileHider(
        Context context,
        List<MediaSelected> files,
        MediaPickerCallback unlockListener
    ) {
        this.context = context;
        this.files = files;
        // files must already be assigned here, because showProgressDialog reads files.size() for
        // the bar maximum and the "0/N" text.
        showProgressDialog();
        this.unlockListener = unlockListener;
        this.extra = null;
        this.action = "unlock";
    }

    /**
     * This constructor is for hiding: mediaType chooses the target directory under StoragePaths.
     * action stays "", so no unlock callback fires.
     */
    public FileHider(Context context,
                     List<MediaSelected> files,
                     MediaType mediaType,
                     String folderName, HideCallback hideListener
    ) {
        this.context = context;
        this.files = files;
        this.mediaType = mediaType;
        this.folderName = folderName;
        showProgressDialog();
        this.hideListener = hideListener;
        this.extra = null;
    }

    /**
     * This is the same as the hiding constructor, except that it also stores extra.
     */
    public FileHider(Context context,
                     List<MediaSelected> files,
                     MediaType mediaType,
                     String folderName, HideCallback hideListener,
                     String extra
    ) {
        this.context = context;
        this.files = files;
        this.mediaType = mediaType;
        this.folderName = folderName;
        showProgressDialog();
        this.hideListener = hideListener;
        this.extra = extra;
    }

    public void startHiding() {
        if (folderName != null) {
            if (mediaType == MediaType.PHOTO) {
                destPath = StoragePaths.photoDir + "/" + folderName + "/";
                statusText.setText("Hiding Photos...");
                new File(destPath).mkdirs();
                mimeType = "image/*";
            } else if (mediaType == MediaType.VIDEO) {
                destPath = StoragePaths.videoDir + "/" + folderName + "/";
                statusText.setText("Hiding Videos...");
                new File(destPath).mkdirs();
                mimeType = "video/*";
            } else if (mediaType == MediaType.AUDIO) {
                destPath = StoragePaths.audioDir + "/" + folderName + "/";
                statusText.setText("Hiding Audios...");
                new File(destPath).mkdirs();
                mimeType = "audio/*";
            } else if (mediaType == MediaType.DOCUMENT) {
                destPath = StoragePaths.documentDir + "/" + folderName + "/";
                statusText.setText("Hiding Document...");
                new File(destPath).mkdirs();

                mimeType = "document/*";
            } else {
                // Any mediaType other than the four above, including APK and null, falls through
                // to apkDir.
                destPath = StoragePaths.apkDir + "/" + folderName + "/";
                statusText.setText("Hiding Apk...");
                new File(destPath).mkdirs();
                mimeType = "apk/*";
            }

        } else {
            destPath = StorageUtils.restoredDir + "/";
            statusText.setText("Restoring...");
        }

        // An empty list moves nothing, so the dialog is closed here and no callback fires.
        if (files.isEmpty()) dialog.dismiss();
        // Handler() binds to the calling thread's Looper, so startHiding must be called from a
        // thread that has one. 1.5 s later the files are copied on a new thread; progress and the
        // final cleanup, callbacks and dismiss run back on the UI thread.
        new Handler().postDelayed(() -> new Thread(() -> {
            // This loop runs on the worker thread. An empty list never enters it, so no cleanup or
            // callback is scheduled.
            for (int i = 0; i < files.size(); i++) {
                File inputFile = new File(files.get(i).getPath());

                // The copy result is not inspected here. Whether the original is deleted is
                // decided later by the existence check in the cleanup.
                fileutil.Functions.getInstance().copyFile(inputFile,
                    destPath + "/", context);

                ((Activity) context).runOnUiThread(new HideProgressUpdater(this, i));

                // runOnUiThread called from this worker thread queues the cleanup behind the last
                // progress update, so the bar reaches N/N before the dialog closes.
                if (i == files.size() - 1) {
                    ((Activity) context).runOnUiThread(() -> {
                        for (MediaSelected file : files) {
                            File original = new File(file.getPath());
                            // The check matches by name only: any file called original.getName()
                            // inside destPath counts as the copy.
                            if (original.exists() && new File(destPath, original.getName()).exists()) {
                                // An original is removed only once its copy stands in destPath, and
                                // then rescanned, so the media index drops it.
                                boolean deleted = fileops.FileDeleter.delete(original);
                                if (deleted) {
                                    scanMedia(file.getPath());
                                }
                            }
                        }

                        // The unlock callback receives a new empty list, not the processed files.
                        if (unlockListener != null) {
                            if (action.equals("unlock")) {
                                unlockListener.onMediaSelected(new java.util.ArrayList<>());
                            }
                        }
                        // hideListener hears once, with only the first file's getFile(). files is
                        // non-empty whenever this runs.
                        if (hideListener != null) {
                            hideListener.onFileHidden(files.get(0).getFile());
                        }

                        // destroy the progress dialog here
                        dialog.dismiss();
                    });
                }
            }
        }).start(), 1500);
    }

    /**
     * The dialog can't be closed by back or by an outside touch. It closes only through
     * startHiding's cleanup or its empty-list check.
     */
    public final void showProgressDialog() {
        LayoutInflater layoutInflater =
            (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(com.aleezy.photogallery.lyricalvideomaker.R.layout.progress_layout, null);
        progressBar = customView.findViewById(com.aleezy.photogallery.lyricalvideomaker.R.id.progressBar2);
        statusText = customView.findViewById(com.aleezy.photogallery.lyricalvideomaker.R.id.textView15);
        countText = customView.findViewById(com.aleezy.photogallery.lyricalvideomaker.R.id.textView16);
        percentText = customView.findViewById(com.aleezy.photogallery.lyricalvideomaker.R.id.textView17);
        progressBar.setMax(files.size());
        countText.setText(
            ("0/") + files.size());
        dialogBuilder =
            new AlertDialog.Builder(context);
        dialogBuilder.setView(customView);
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Submits one path with the current mimeType to the media scanner. The completion callback
     * does nothing.
     */
    public final synchronized void scanMedia(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    public final void showSuccessToast() {
        Toast.makeText(context, "Hide Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called once per startHiding, after all copies, with the first selected file.
     */
    public interface HideCallback {
        void onFileHidden(File file);
    }
}
