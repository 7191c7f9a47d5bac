package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListVideoActivity;

public final class VideoListClickListener implements View.OnClickListener {
    public final int action;
    public final ListVideoActivity activity;

    public VideoListClickListener(ListVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of action takes the default branch, so each click goes straight to the activity.
        switch (this.action) {
            default:
                ListVideoActivity.dispatchClick(this.activity, view);
                return;
        }
    }
}
