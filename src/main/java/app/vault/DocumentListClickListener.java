package app.vault;

import android.view.View;

import com.example.photogallery.ui.vault.ListActivityDocument;

public final class DocumentListClickListener implements View.OnClickListener {
    public final int i;
    public final ListActivityDocument activity;

    public DocumentListClickListener(ListActivityDocument listActivityDocument, int i) {
        this.i = i;
        this.activity = listActivityDocument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every value of i takes the default branch, so each click goes straight to the activity.
        switch (this.i) {
            default:
                ListActivityDocument.dispatchClick(this.activity, view);
                return;
        }
    }
}
