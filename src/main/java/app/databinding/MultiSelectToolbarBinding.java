/*
 * Declares a view-binding type whose constructor takes a root, six image controls and a count text
 * but stores none of them, so it has no fields.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The recycle bin's selection bar, bound from its views (a plain view binding).
 */
public final class MultiSelectToolbarBinding {
    public MultiSelectToolbarBinding(ConstraintLayout root, ImageView back, ImageView delete, ImageView restore,
                                     ImageView selectAll, ImageView share, TextView totalSelected) {
    }
}
