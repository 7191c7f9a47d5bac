package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityDocument;

public final class DocumentListClickListener implements View.OnClickListener {
    public final int action;
    public final ListActivityDocument activity;

    public DocumentListClickListener(ListActivityDocument activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of action takes the default branch, so each click goes straight to the activity.
        switch (this.action) {
            default:
                ListActivityDocument.dispatchClick(this.activity, view);
                return;
        }
    }
}
