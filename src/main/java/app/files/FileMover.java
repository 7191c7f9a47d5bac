/*
 * Moves gallery files into a recycle-bin directory and back, and copies or moves files to a chosen
 * folder. Both constructors make sure the bin directory exists and build a progress dialog without
 * showing it; they differ in which listener they store. moveToRecycleBin and restoreFiles show the
 * dialog, then after one second on the main looper call moveFile for each index. moveFile copies
 * the file, records success in copiedFiles, posts a MoveProgressUpdater, and at the last index
 * deletes the originals of the copied files and notifies the listeners. PreferenceStore maps each
 * bin path to the folder its file came from; restoreFiles reads it, and holdsOtherFile uses it to
 * protect bin copies.
 */
package app.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.photos.util.StorageUtils;

import com.example.photogallery.model.PhotosDetails;

import prefs.PreferenceStore;
import fileops.FileDeleter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileMover {
    /**
     * moveFile's position indexes this list, and the last index triggers cleanup.
     */
    public List<PhotosDetails> files;
    public Context context;
    public MoveDoneListener doneListener;
    public MovedFilesListener filesListener;
    /**
     * prefs.preferences is keyed by recycle-bin path, and each value is the folder the file came
     * from.
     */
    public PreferenceStore prefs;
    /**
     * Only the MoveDoneListener constructor sets this. moveFiles and requestDelete read it.
     */
    public Activity activity;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView percentText, countText, statusText;

    /**
     * This constructor reports moved files through filesListener and leaves activity and
     * doneListener null.
     */
    public FileMover(Context context,
                     List<PhotosDetails> files,
                     MovedFilesListener listener) {
        this.files = files;
        this.context = context;
        this.filesListener = listener;
        prefs = new PreferenceStore(context);
        // The bin directory is created up front, so copies into it find their parent.
        File recBin = new File(StorageUtils.recyclerBinDir);
        if (!recBin.exists()) {
            recBin.mkdirs();
        }

        // This must follow the files assignment, since setupDialog reads files.size(). The dialog
        // is only built here; each operation shows it.
        setupDialog();
    }



    public FileMover(Context context,
                     List<PhotosDetails> files,
                     MoveDoneListener listener) {
        this.files = files;
        this.context = context;
        this.doneListener = listener;
        prefs = new PreferenceStore(context);
        // A context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
        File recBin = new File(StorageUtils.recyclerBinDir);
        if (!recBin.exists()) {
            recBin.mkdirs();
        }

        setupDialog();
    }

    /**
     * This runs after a one-second delay on the main looper, so every copy runs on the main
     * thread. Example: /sdcard/DCIM/a.jpg becomes bin/a.jpg, recorded as bin/a.jpg ->
     * /sdcard/DCIM.
     */
    public void moveToRecycleBin() {
        statusText.setText("Move to Recycle bin");
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    File original = new File(files.get(i).getPath());
                    // dest is built the same way moveFile builds its target, so the recorded key
                    // matches the bin file's path.
                    File dest = new File(StorageUtils.recyclerBinDir + "/", original.getName());
                    // Key is the file's bin path and value is its original folder; restoreFiles
                    // looks files up by their current path. A bin copy of another folder's file
                    // under the same name keeps its record, and moveFile leaves it in place.
                    if (!holdsOtherFile(original, dest)) prefs.recordMove(dest.getPath(), original.getParent());
                    // Passing i ties the copy to files.get(i), both for copiedFiles and for the
                    // progress update.
                    moveFile(FileMover.this, files.get(i).getPath(), StorageUtils.recyclerBinDir + "/", i);

                }
            }
        }, 1000);

    }

    /**
     * Copies src into destDirPath under the same name, overwriting an existing file unless it is
     * src itself or the bin copy of another folder's file; both throw IOException. A missing src
     * leaves an empty dest, and then opening src throws FileNotFoundException.
     */
    public final synchronized void copyFile(File src, String destDirPath) throws IOException {

        // dest keeps src's name. Its parent directory is created when missing.
        File dest = new File(destDirPath, src.getName());

        if (!dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        // Comparing canonical paths catches the same file reached through a different path, for
        // example through "..", or a symlink.
        if (dest.getCanonicalFile().equals(src.getCanonicalFile()) || holdsOtherFile(src, dest)) {
            throw new IOException(dest + " cannot be overwritten");
        }
        if (!src.exists()) dest.createNewFile();

        // The copy works in 2048-byte chunks until read reports the end of the stream.
        try (InputStream in = new FileInputStream(src)) {

            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buff = new byte[2048];
                int len;
                while ((len = in.read(buff)) > 0) {
                    out.write(buff, 0, len);
                }
                in.close();
                scanFile(dest.getAbsolutePath());
                scanFile(destDirPath);
                out.close();

            }
        }
    }

    /**
     * This is static, so every mover shares it. Each moveFiles call replaces it with a new dialog.
     */
    public static ProgressDialog progressDialog;
    public List<File> movedFiles;
    /** The files of this mover whose copy finished: only their originals are deleted and reported. */
    public List<PhotosDetails> copiedFiles = new ArrayList<>();
    /**
     * uris and paths are built in parallel from the same files, in the same order, at the start of
     * moveFiles.
     */
    public List<Uri> uris;
    public List<String> paths;

    /**
     * Runs entirely on the calling thread. Any exception, such as copyFile refusing a target,
     * stops the loop and shows one error dialog; files copied before that stay copied, and their
     * originals stay. With action "move", Android 11 and above ask the user to approve deletion
     * through requestDelete, while older versions delete directly and call doneListener. Any other
     * action only copies.
     */
    public void moveFiles(List<PhotosDetails> files, String destPath, String action) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMax(files.size());
        progressDialog.setMessage("Moving files... ");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        movedFiles = new ArrayList<>();
        uris = new ArrayList<>();
        paths = new ArrayList<>();
        try {
            for (PhotosDetails file : files) {
                paths.add(file.getPath());
                uris.add(file.getUri());
            }
            // The progress is set to i before each copy, so it shows how many files have already
            // finished.
            for (int i = 0; i < paths.size(); i++) {
                progressDialog.setProgress(i);
                File originalFile = new File(paths.get(i));
                copyFile(originalFile, destPath + "/");
                File newFile = new File(destPath + "/", originalFile.getName());
                movedFiles.add(newFile);
            }
            dialog.hide();
            // Build.VERSION_CODES.R is Android 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (action.equals("move")) {
                    new AlertDialog.Builder(context)
                        .setTitle("Moved successfully")
                        .setCancelable(false)
                        .setMessage("If you want to delete file(s) from original folder, please " +
                            "allow delete permission request")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation
                                requestDelete(uris);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                }
            } else {
                // Below Android 11 the originals are removed directly, and each successful delete
                // is rescanned.
                if (action.equals("move")) {
                    for (String path : paths) {
                        File original = new File(path);
                        if (original.exists()) {
                            boolean deleted = FileDeleter.delete(original);
                            if (deleted) {
                                scanFile(path);
                            }
                        }
                    }
                    doneListener.onComplete();
                }
            }
        } catch (Exception e) {
            // Every failure in the try block ends here, including copy errors and listener
            // exceptions, and all of them show the same message.
            e.printStackTrace();
            new AlertDialog.Builder(context)
                .setTitle("Error")
                .setMessage("Moving to this folder is not allowed")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        }


        // This runs after both the success and the error paths, closing the shared progress dialog
        // and the layout dialog.
        progressDialog.dismiss();
        progressDialog.hide();
        dialog.hide();


    }

    /**
     * Builds the same progress layout as FileHider's, with the bar maximum set to files.size(). It
     * is not shown here.
     */
    public final void setupDialog() {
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
    }

    /**
     * On Android 11 and above, the system shows its own deletion confirmation. The outcome reaches
     * the activity's result callback with request code 199, and no file is deleted in this method.
     * On older versions it does nothing.
     */
    public final void requestDelete(List<Uri> uriList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContentResolver resolver = activity.getContentResolver();
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver, uriList);

            try {
                activity
                    .startIntentSenderForResult(
                        pendingIntent.getIntentSender(),
                        199, null,
                        0, 0, 0, null);
            } catch (IntentSender.SendIntentException e) {
                // the delete request could not be shown; ignored
            }
        }
    }

    /**
     * Locks on mover, so this serialises with that mover's synchronized methods and concurrent moves
     * on it.
     */
    public static void moveFile(FileMover mover, String src, String destPath, int position) {
        synchronized (mover) {
            try {
                File source = new File(src);
                // dest keeps the source name inside destPath.
                File dest = new File(destPath, source.getName());

                if (!dest.getParentFile().exists()) {
                    dest.getParentFile().mkdirs();
                }
                // A missing source yields an empty dest, and then opening source throws.
                if (!source.exists()) dest.createNewFile();

                try (InputStream in = new FileInputStream(source)) {
                    // This check comes before FileOutputStream is opened, because opening it would
                    // truncate the existing bin copy.
                    if (mover.holdsOtherFile(source, dest)) throw new IOException(dest + " holds another file");
                    try (OutputStream out = new FileOutputStream(dest)) {
                        // Transfer bytes from in to out
                        byte[] buf = new byte[2048];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();
                        // A file is added only after all its bytes were written. Any exception
                        // before this point leaves it out, so its original is never deleted.
                        mover.copiedFiles.add(mover.files.get(position));
                    }
                } finally {
                    // This finally block runs even when the copy failed, so progress and the
                    // last-index cleanup still happen. After it, the exception reaches the outer
                    // catch.
                    mover.scanFileWithType(dest.getAbsolutePath(),"*/*");
                    // The update is posted to the main looper and runs when that looper is next
                    // free.
                    new Handler(Looper.getMainLooper()).post(new MoveProgressUpdater(mover, position));
                    // Cleanup runs once, at the last index, and covers every file whose copy finished.
                    if (position == mover.files.size() - 1) {
                        // Each original is deleted from its own path and rescanned with the file's
                        // own MIME type.
                        for (PhotosDetails file : mover.copiedFiles) {
                            File original = new File(file.getPath());
                            if (original.exists()) {
                                boolean deleted = FileDeleter.delete(original);
                                if (deleted) {
                                    mover.scanFileWithType(file.getPath(), file.getMieType());
                                }
                            }
                        }
                        // Listeners hear only of the files that moved, and nothing when none did.
                        // A file whose copy failed is unselected first, so a done listener that
                        // takes the selection off its list keeps that file.
                        if (mover.doneListener != null && !mover.copiedFiles.isEmpty()) {
                            for (PhotosDetails file : mover.files) {
                                if (!mover.copiedFiles.contains(file)) file.setSelected(false);
                            }
                            mover.doneListener.onComplete();
                        }
                        if (mover.filesListener != null && !mover.copiedFiles.isEmpty()) {
                            mover.filesListener.onFilesMoved(mover.copiedFiles);
                        }

                        // The progress dialog closes only here, at the last index.
                        mover.dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                // The failure is only printed. The caller's loop continues with the next index.
                e.printStackTrace();
            }
        }
    }


    /**
     * Each file's current path is its bin path, which is looked up for the original folder.
     * Example: bin/a.jpg recorded as /sdcard/DCIM is copied to /sdcard/DCIM/a.jpg. A file with no
     * record goes to the public Downloads directory.
     */
    public void restoreFiles() {
        statusText.setText("Restoring...");
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    moveFile(FileMover.this, files.get(i).getPath(),
                        prefs.preferences.getString(files.get(i).getPath(),
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/").getAbsolutePath()),
                        i);
                }
            }
        }, 1000);

    }

    /**
     * True when dest holds the bin copy of a file from another folder than src's, which a copy
     * must not overwrite.
     */
    public final boolean holdsOtherFile(File src, File dest) {
        // Example: src /sdcard/DCIM/a.jpg with dest bin/a.jpg recorded as /sdcard/Pictures gives
        // true. When dest has no record, the default is src's own parent, so the result is false
        // and the existing file may be overwritten.
        return dest.exists() && !src.getParent().equals(prefs.preferences.getString(dest.getPath(), src.getParent()));
    }

    /**
     * Submits one path with the given MIME type. The completion callback does nothing.
     */
    public final synchronized void scanFileWithType(String path, String mime) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mime}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    public final synchronized void scanFile(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"*/*"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    /**
     * moveFile calls this only when at least one file copied. moveFiles calls it on older Android
     * versions after deleting.
     */
    public interface MoveDoneListener {
        void onComplete();
    }

    /**
     * It receives the mover's own copiedFiles list, not a copy.
     */
    public interface MovedFilesListener {
        void onFilesMoved(List<PhotosDetails> files);
    }
}
