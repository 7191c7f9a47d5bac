/*
 * Holds eleven views of a dialog layout as public final fields so callers can wire them without
 * lookups: IVYearly, IVmonthly, IVweekly, TVmonthly, TVweekly, TVyearly, btnpurchase, continueads,
 * cross, privacy and term.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the subscription dialog (a plain view binding).
 */
public final class SubscriptionBinding {
    public final ImageView IVYearly;
    public final ImageView IVmonthly;
    public final ImageView IVweekly;
    public final TextView TVmonthly;
    public final TextView TVweekly;
    public final TextView TVyearly;
    public final ImageView btnpurchase;
    public final TextView continueads;
    public final ImageView cross;
    public final TextView privacy;
    public final TextView term;

    /**
     * Every view of the layout arrives here, but root, the six constraintLayout containers,
     * ivMiddle, textView6 and view2 are dropped. Each kept field takes the parameter of the same
     * name, so the argument order at the call site decides which view it gets.
     */
    public SubscriptionBinding(ConstraintLayout root, ImageView IVYearly, ImageView IVmonthly, ImageView IVweekly,
                               TextView TVmonthly, TextView TVweekly, TextView TVyearly, ImageView btnpurchase,
                               ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
                               ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8,
                               TextView continueads, ImageView cross, ImageView ivMiddle, TextView privacy, TextView term,
                               TextView textView6, View view2) {
        this.IVYearly = IVYearly;
        this.IVmonthly = IVmonthly;
        this.IVweekly = IVweekly;
        this.TVmonthly = TVmonthly;
        this.TVweekly = TVweekly;
        this.TVyearly = TVyearly;
        this.btnpurchase = btnpurchase;
        this.continueads = continueads;
        this.cross = cross;
        this.privacy = privacy;
        this.term = term;
    }
}
