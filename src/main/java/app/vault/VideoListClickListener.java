package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListVideoActivity;

public final class VideoListClickListener implements View.OnClickListener {
    public final int i;
    public final ListVideoActivity activity;

    public VideoListClickListener(ListVideoActivity listVideoActivity, int i) {
        this.i = i;
        this.activity = listVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of i takes the default branch, so each click goes straight to the activity.
        switch (this.i) {
            default:
                ListVideoActivity.dispatchClick(this.activity, view);
                return;
        }
    }
}
