package gallery.ui;

import android.view.View;

import com.example.photogallery.ui.recyclebin.FullscreenActivity;

public final class FullscreenClickListener implements View.OnClickListener {
    public final int action;
    public final FullscreenActivity activity;

    /**
     * The position is stored as action, but the switch has only a default branch.
     */
    public FullscreenClickListener(FullscreenActivity activity, int position) {
        this.action = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every action value takes the default branch, so all clicks reach dispatchClick.
        switch (action) {
            default:
                FullscreenActivity.dispatchClick(this.activity, view);
                return;
        }
    }
}
