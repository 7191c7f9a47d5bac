/*
 * Routes clicks on the video editor screen by a mode fixed at construction. Modes 0 and 1 switch
 * between the two tabs, and mode 1 also opens a video picker. Mode 2 goes back, 3 starts a
 * conversion, and 4 leaves the intro view for the editor. Any other mode asks for confirmation
 * before leaving while conversion progress is below 100. Everything read or changed lives on the
 * VideoEditorActivity passed in.
 */
package app.media.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;

import java.util.Objects;

import app.gallery.ArgumentActionClickListener;

public final class EditorClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoEditorActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                VideoEditorActivity activity = this.activity;
                // Selecting tab 0 gives the first tab the highlighted background and white text
                // and the second plain styling, and shows only the first tab's content.
                activity.firstTabLayout.setBackgroundResource(R.drawable.orangegradient);
                activity.secondTabLayout.setBackgroundResource(R.drawable.round_white);
                activity.firstTabText.setTextColor(activity.getColor(R.color.white));
                activity.secondTabText.setTextColor(activity.getColor(R.color.colorPrimary));
                activity.firstTabContent.setVisibility(View.VISIBLE);
                activity.secondTabContent.setVisibility(View.GONE);

                return;
            case 1:
                // Tab 1 restyles both tabs but leaves the content visibility as it was.
                activity = this.activity;
                activity.firstTabLayout.setBackgroundResource(R.drawable.round_white);
                activity.secondTabLayout.setBackgroundResource(R.drawable.orangegradient);
                activity.secondTabText.setTextColor(activity.getColor(R.color.white));
                activity.firstTabText.setTextColor(activity.getColor(R.color.colorPrimary));
                // The picker opens only when no progress dialog exists or it is hidden, so it
                // never starts over a visible conversion dialog.
                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    // Fall back to a chooser when no gallery app handles the pick intent
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    if (intent.resolveActivity(this.activity.getPackageManager()) == null) {
                        Intent contentIntent = new Intent();
                        contentIntent.setType("video/*");
                        contentIntent.setAction(Intent.ACTION_GET_CONTENT);
                        intent = Intent.createChooser(contentIntent, this.activity.getString(R.string.label_select_video));
                    }
                    // Request code 1001 identifies this pick when the result returns to the
                    // activity.
                    this.activity.startActivityForResult(intent, 1001);
                    return;
                }
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            case 3:
                // prepareConversion runs first, before the dialog is shown and the task started.
                this.activity.prepareConversion();
                if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                }
                // Shows the progress dialog only if it exists and is hidden. When the dialog is
                // null, the code goes straight to starting the task.
                if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.show();
                }
                VideoEditorActivity renderingActivity = this.activity;
                // A new ConvertTask is created and stored on each click, because an AsyncTask
                // instance can be executed only once.
                renderingActivity.renderTask = renderingActivity.new ConvertTask();
                this.activity.renderTask.execute(new Void[0]);
                return;
            case 4:
                // The content layout is made visible before setupEditor runs.
                this.activity.introLayout.setVisibility(View.GONE);
                this.activity.contentLayout.setVisibility(View.VISIBLE);
                this.activity.setupEditor();
                return;
            default:
                VideoEditorActivity videoEditorActivity = this.activity;

                Objects.requireNonNull(videoEditorActivity);
                // Any exception while building the dialog, for example from a missing view, is
                // printed, and the click then does nothing more.
                try {
                    // Ask for confirmation only while the conversion is still running
                    if (videoEditorActivity.progressBar.getProgress() < 100.0d) {
                        // At progress 100 or above, no dialog appears and the click has no effect.
                        // Otherwise a full-screen, untitled dialog with a transparent window
                        // background is built.
                        Dialog dialog = new Dialog(videoEditorActivity.context, android.R.style.Theme_NoTitleBar_Fullscreen);
                        dialog.setContentView(R.layout.dialog_confirm_back);
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Non-cancelable, so only its buttons close it. Cancel and No both just
                        // dismiss, while Yes is handed to ArgumentActionClickListener along with
                        // the activity and the dialog.
                        dialog.setCancelable(false);
                        ((ImageView) dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissListener(dialog, 0));
                        ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new ArgumentActionClickListener(videoEditorActivity, dialog));
                        ((Button) dialog.findViewById(R.id.no)).setOnClickListener(new DialogDismissListener(dialog, 1));
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public EditorClickListener(VideoEditorActivity videoEditorActivity, int mode) {
        this.mode = mode;
        this.activity = videoEditorActivity;
    }
}
