/*
 * Renames the dialog's file within its own folder after rejecting an empty name or a name already
 * in use, and reports each outcome by toast. On success it calls the callback's onDismissed and
 * then closes the dialog.
 */
package app.gallery2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {

  public final RenameDialogHolder
    dialogHolder;
  public final EditText
    nameInput;

  @Override
  public void onClick(View v) {
    try {
      String name = nameInput.getText().toString().trim();

      if (name.isEmpty())
        Toast.makeText(dialogHolder.context,
          "Please enter a name", Toast.LENGTH_SHORT).show();
      else {
        // The typed name replaces the whole file name, extension included: renaming /a/b.jpg to
        // "c" gives /a/c.
        String newFilePath = dialogHolder.file.getParent() + "/" + name;
        File newFile = new File(newFilePath);
        if (newFile.exists())
          Toast.makeText(dialogHolder.context,
            "File with this name already exists, please try a different name",
            Toast.LENGTH_SHORT).show();
        else {
          boolean renamed = dialogHolder.file.renameTo(newFile);

          if (renamed) {
            Toast.makeText(dialogHolder.context,
              "Name change Successfully", Toast.LENGTH_SHORT).show();
            dialogHolder.callback.onDismissed();
            dialogHolder.dialog.dismiss();
          } else Toast.makeText(dialogHolder.context,
            "unable to change name, please try again", Toast.LENGTH_SHORT).show();
        }
      }
    } catch (Exception e) {
      // Any exception is only printed; no toast is shown.
      e.printStackTrace();
    }
  }

  public RenameClickListener(RenameDialogHolder dialogHolder, EditText nameInput) {
    this.dialogHolder = dialogHolder;
    this.nameInput = nameInput;
  }
}
