/*
 * Declares the data-binding base for a back toolbar, keeping the arrow image, the toolbar layout
 * and the title for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar_back binding: a back arrow inside a card and a title.
 */
public abstract class ToolbarBackBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ConstraintLayout toolbarLayout;
    public final TextView title;

    public ToolbarBackBinding(Object bindingComponent, View root, int localFieldCount, ImageView back, CardView btnBack, ConstraintLayout toolbarLayout, TextView title) {
        super(bindingComponent, root, localFieldCount);
        // backButton takes the image parameter back, not btnBack; the card passed as btnBack is
        // not stored.
        this.backButton = back;
        this.toolbarLayout = toolbarLayout;
        this.title = title;
    }
}
