package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityAudio;

public final class AudioListClickListener implements View.OnClickListener {
    public final int i;
    public final ListActivityAudio activity;

    public AudioListClickListener(ListActivityAudio listActivityAudio, int i) {
        this.i = i;
        this.activity = listActivityAudio;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of i takes the default branch, so each click goes straight to the activity.
        switch (this.i) {
            default:
                ListActivityAudio.dispatchClick(this.activity, view);
                return;
        }
    }
}
