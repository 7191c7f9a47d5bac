package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityAudio;

public final class AudioListClickListener implements View.OnClickListener {
    public final int action;
    public final ListActivityAudio activity;

    public AudioListClickListener(ListActivityAudio activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of action takes the default branch, so each click goes straight to the activity.
        switch (this.action) {
            default:
                ListActivityAudio.dispatchClick(this.activity, view);
                return;
        }
    }
}
