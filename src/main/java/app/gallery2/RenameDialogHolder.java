/*
 * Shared state for a rename dialog and its RenameClickListener: the context, the target file built
 * from the path, and the callback. The constructor leaves view, builder and dialog null.
 */
package app.gallery2;

import android.content.Context;
import android.view.View;

import app.photos.util.MediaPickerCallback;

import java.io.File;

public class RenameDialogHolder {

  public Context context;
  public View view;
  public File file;
  public androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
  public androidx.appcompat.app.AlertDialog dialog;
  public MediaPickerCallback callback;

  public RenameDialogHolder(Context context, String path, MediaPickerCallback callback) {
    this.context = context;
    this.callback = callback;

    file = new File(path);
  }
}
