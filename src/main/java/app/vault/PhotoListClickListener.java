package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityPhoto;

public final class PhotoListClickListener implements View.OnClickListener {
    public final int i;
    public final ListActivityPhoto activity;

    public PhotoListClickListener(ListActivityPhoto listActivityPhoto, int i) {
        this.i = i;
        this.activity = listActivityPhoto;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of i takes the default branch, so each click goes straight to the activity.
        switch (this.i) {
            default:
                ListActivityPhoto.dispatchClick(this.activity, view);
                return;
        }
    }
}
