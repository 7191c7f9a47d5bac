package gallery.ui;

import android.view.View;

import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;

/**
 * The position is stored as action, but the switch has only a default branch, so every click is
 * forwarded.
 */
public final class RecyclerBinClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerBinActivity activity;

    public RecyclerBinClickListener(RecyclerBinActivity activity, int position) {
        this.action = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                RecyclerBinActivity.dispatchClick(this.activity, view);
                return;
        }
    }
}
