package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityPhoto;

public final class PhotoListClickListener implements View.OnClickListener {
    public final int action;
    public final ListActivityPhoto activity;

    public PhotoListClickListener(ListActivityPhoto activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of action takes the default branch, so each click goes straight to the activity.
        switch (this.action) {
            default:
                ListActivityPhoto.dispatchClick(this.activity, view);
                return;
        }
    }
}
