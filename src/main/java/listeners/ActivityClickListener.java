/*
 * One instance per button, each fixed to a mode; onClick switches on it and returns from every
 * case, so no case falls through.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.videostatus.ui.SaveVideoFileActivity;

import app.state.AppState;

/** Saved-video preview buttons: 0 back, 1 home, 2 WhatsApp, 3 Facebook, 4 Instagram, other: share chooser. */
public class ActivityClickListener implements View.OnClickListener {
    public final SaveVideoFileActivity activity;
    public final int mode;

    public ActivityClickListener(SaveVideoFileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // CLEAR_TOP reuses a Dashboard already in the task and removes the screens above
                // it; finishing this one too leaves the dashboard on top.
                activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                return;
            case 2:
                // Cases 2 to 4 differ only in the package name handed to AppState.share, aiming
                // the share at that one app with the saved file's uri.
                AppState.share(activity, AppState.fileUri(activity, activity.videoUrl), "video/*", "com.whatsapp");
                return;
            case 3:
                AppState.share(activity, AppState.fileUri(activity, activity.videoUrl), "video/*", "com.facebook.katana");
                return;
            case 4:
                AppState.share(activity, AppState.fileUri(activity, activity.videoUrl), "video/*", "com.instagram.android");
                return;
            default:
                AppState.shareVideoPath(activity, activity.videoUrl);
        }
    }
}
