/*
 * Handles clicks on the video status list screen by mode. Mode 0 finishes the activity and mode 1
 * opens the ChooseWhatsapp screen. Any other mode retries loading after a failure. When the
 * network is up, the retry hides the failure layout, shows the progress bar and reloads the
 * current category. When it is not, it shows a toast.
 */
package app.media.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.photogallery.videostatus.ui.VideoStatusListActivity;
import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

import app.photos.util.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StatusClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoStatusListActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity2 = this.activity;
                // checkNotNullParameter throws NullPointerException naming this$0 when the
                // activity is null.
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.finish();
                return;
            case 1:
                Activity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intent intent = new Intent(activity3, ChooseWhatsapp.class);
                activity3.startActivity(intent);
                return;
            default:
                VideoStatusListActivity videoStatusListActivity = this.activity;
                Intrinsics.checkNotNullParameter(videoStatusListActivity, "this$0");
                // A null result fails the next check, so the unboxing into isAvailable never sees
                // null.
                Boolean networkAvailable = NetworkUtils.isNetworkAvailable(videoStatusListActivity);
                Intrinsics.checkNotNullExpressionValue(networkAvailable, "isNetworkAvailable(this)");
                boolean isAvailable = networkAvailable;
                if (isAvailable) {
                    // Hide the error layout and reload the current category
                    RelativeLayout failedLayout = videoStatusListActivity.failedLayout;
                    // A null failedLayout or progressBar is treated as an uninitialised lateinit
                    // property. UninitializedPropertyAccessException is thrown and loadVideos
                    // never runs.
                    if (failedLayout != null) {
                        failedLayout.setVisibility(View.GONE);
                        ProgressBar progressBar = videoStatusListActivity.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            // failedLayout is hidden before progressBar is checked, so a missing
                            // bar throws after the failure layout is already gone.
                            videoStatusListActivity.loadVideos(videoStatusListActivity.currentCategory);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            // The helper always throws, and throw null only ends the branch for
                            // Java's flow rules.
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("failedLayout");
                        throw null;
                    }
                } else {
                    Toast.makeText(videoStatusListActivity, "No internet conenction", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public StatusClickListener(VideoStatusListActivity videoStatusListActivity, int mode) {
        this.mode = mode;
        this.activity = videoStatusListActivity;
    }
}
