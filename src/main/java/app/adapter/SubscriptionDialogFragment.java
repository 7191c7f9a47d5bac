/*
 * Shows the subscription offer as a full-screen dialog with a transparent background and no title.
 * onCreate sets a translucent style, onCreateDialog shapes the window, and onCreateView inflates
 * the layout and builds a SubscriptionBinding, throwing if any view it needs is missing.
 * onViewCreated then fills the three price labels from stored preferences, loads an ad when the
 * network is up, creates the BillingManager and attaches SubscriptionClickListener instances with
 * indices 0 to 7. Those listeners read and write this fragment's public fields, so the values set
 * here are the state every click depends on.
 */
package app.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.databinding.SubscriptionBinding;
import app.photos.util.NetworkUtils;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceStore;

public final class SubscriptionDialogFragment extends DialogFragment {
    /**
     * Set in onViewCreated; the continue-with-ads click reads it and throws if it is still null.
     */
    public AdManager adsHelper;
    /**
     * Set by onCreateView and read by every listener that changes plan images.
     */
    public SubscriptionBinding binding;
    /**
     * Created in onViewCreated; the purchase click checks it for null and throws when it is
     * missing.
     */
    public BillingManager billingManager;
    public PreferenceStore prefs;
    /**
     * Used as the cross button's index, and value 0 selects the dismiss case in the listener.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Preselected plan; plan image taps overwrite it, and the purchase click chooses its billing
     * branch from it.
     */
    public String selectedPlan = "monthly";

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // getTheme returns the style set by setStyle in onCreate, so the translucent theme reaches
        // this dialog.
        Dialog dialog = new Dialog(getContext(), getTheme());
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // requestFeature must run before the dialog gets
        // content, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // Replaces the default window background so that only the layout's own drawing shows.
        window2.setBackgroundDrawableResource(android.R.color.transparent);
        Window window3 = dialog.getWindow();
        Intrinsics.checkNotNull(window3);
        // The window fills the screen in both directions.
        window3.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View root = layoutInflater.inflate(R.layout.activityinappmain, viewGroup, false);
        // id always holds the view being looked up, so the error below can name the one that was
        // missing.
        int id = R.id.IVYearly;
        // Each lookup is nested inside the previous success, and the first null skips the rest and
        // reaches the throw.
        ImageView yearlyImage = (ImageView) ViewBindings.findChildViewById(root, R.id.IVYearly);
        if (yearlyImage != null) {
            id = R.id.IVmonthly;
            ImageView monthlyImage = (ImageView) ViewBindings.findChildViewById(root, R.id.IVmonthly);
            if (monthlyImage != null) {
                id = R.id.IVweekly;
                ImageView weeklyImage = (ImageView) ViewBindings.findChildViewById(root, id);
                if (weeklyImage != null) {
                    id = R.id.TVmonthly;
                    TextView monthlyText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (monthlyText != null) {
                        id = R.id.TVweekly;
                        TextView weeklyText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (weeklyText != null) {
                            id = R.id.TVyearly;
                            TextView yearlyText = (TextView) ViewBindings.findChildViewById(root, id);
                            if (yearlyText != null) {
                                id = R.id.btnpurchase;
                                ImageView purchaseButton = (ImageView) ViewBindings.findChildViewById(root, id);
                                if (purchaseButton != null) {
                                    id = R.id.constraintLayout3;
                                    ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                    if (layout3 != null) {
                                        id = R.id.constraintLayout4;
                                        ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                        if (layout4 != null) {
                                            id = R.id.constraintLayout5;
                                            ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                            if (layout5 != null) {
                                                id = R.id.constraintLayout6;
                                                ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                if (layout6 != null) {
                                                    id = R.id.constraintLayout7;
                                                    ConstraintLayout layout7 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                    if (layout7 != null) {
                                                        id = R.id.constraintLayout8;
                                                        ConstraintLayout layout8 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                        if (layout8 != null) {
                                                            id = R.id.continueads;
                                                            TextView continueAds = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (continueAds != null) {
                                                                id = R.id.cross;
                                                                ImageView cross = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                if (cross != null) {
                                                                    id = R.id.ivMiddle;
                                                                    ImageView middleImage = (ImageView) ViewBindings.findChildViewById(root, id);
                                                                    if (middleImage != null) {
                                                                        id = R.id.privacy;
                                                                        TextView privacy = (TextView) ViewBindings.findChildViewById(root, id);
                                                                        if (privacy != null) {
                                                                            id = R.id.term;
                                                                            TextView term = (TextView) ViewBindings.findChildViewById(root, id);
                                                                            if (term != null) {
                                                                                id = R.id.textView6;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(root, id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.view2;
                                                                                    View view2 = ViewBindings.findChildViewById(root, id);
                                                                                    if (view2 != null) {
                                                                                        // The root must itself be a ConstraintLayout, or
                                                                                        // this cast throws ClassCastException.
                                                                                        ConstraintLayout layout = (ConstraintLayout) root;
                                                                                        // The binding is stored before the root is returned,
                                                                                        // so binding is non-null once onViewCreated runs.
                                                                                        this.binding = new SubscriptionBinding(layout, yearlyImage, monthlyImage, weeklyImage, monthlyText, weeklyText, yearlyText, purchaseButton, layout3, layout4, layout5, layout6, layout7, layout8, continueAds, cross, middleImage, privacy, term, textView6, view2);
                                                                                        Intrinsics.checkNotNull(this.binding);
                                                                                        return layout;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without the term view
        // fails here with the term id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // prefs is created first because each price label below reads from it.
        prefs = new PreferenceStore(requireContext());
        // adsHelper is assigned before any listener is attached, which the continue-with-ads click
        // relies on.
        AdManager init = AdManager.init(requireContext());
        Intrinsics.checkNotNullExpressionValue(init, "init(requireContext())");
        this.adsHelper = init;

        SubscriptionBinding binding = this.binding;
        // A null binding skips the label instead of throwing.
        TextView weeklyPrice = binding != null ? binding.TVweekly : null;

        if (weeklyPrice != null) {
            PreferenceStore store = prefs;
            Intrinsics.checkNotNull(store);
            // Falls back to an empty string when no weekly price was stored, so the label shows
            // blank text.
            weeklyPrice.setText(store.preferences.getString("WEEKLY_PRICE", ""));
        }
        SubscriptionBinding binding1 = this.binding;
        TextView yearlyPrice = binding1 != null ? binding1.TVyearly : null;
        if (yearlyPrice != null) {
            PreferenceStore store = prefs;
            Intrinsics.checkNotNull(store);
            yearlyPrice.setText(store.preferences.getString("YEARLY_PRICE", ""));
        }
        SubscriptionBinding binding2 = this.binding;
        TextView monthlyPrice = binding2 != null ? binding2.TVmonthly : null;
        if (monthlyPrice != null) {
            PreferenceStore store = prefs;
            Intrinsics.checkNotNull(store);
            monthlyPrice.setText(store.preferences.getString("MONTHLY_PRICE", ""));
        }
        // The ad loads only when the network is up; the continue-with-ads click checks the network
        // again before showing one.
        Boolean active = NetworkUtils.isNetworkAvailable(requireContext());
        Intrinsics.checkNotNullExpressionValue(active, "isNetworkAvailable(requireContext())");
        if (active.booleanValue()) {
            AdManager adManager = this.adsHelper;
            if (adManager != null) {
                adManager.loadAd();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("admobAds");
                throw null;
            }
        }
        SubscriptionBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // Indices map cross to 0, terms to 1, continue-with-ads to 2 and privacy to 3; the plan
        // images take 4 to 6 and purchase takes 7.
        binding3.cross.setOnClickListener(new SubscriptionClickListener(this, DEFAULT_CODE));
        SubscriptionBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        binding4.term.setOnClickListener(new SubscriptionClickListener(this, 1));
        SubscriptionBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.continueads.setOnClickListener(new SubscriptionClickListener(this, 2));
        SubscriptionBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.privacy.setOnClickListener(new SubscriptionClickListener(this, 3));
        // billingManager must exist before the purchase button can be clicked, or the listener's
        // checkNotNull throws. The null view only selects the constructor that passes 1 to
        // BillingCallback.
        this.billingManager = new BillingManager(requireActivity(), null);
        SubscriptionBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        // Plan image taps only change the selection, and nothing is bought until the purchase
        // button is pressed.
        binding7.IVYearly.setOnClickListener(new SubscriptionClickListener(this, 4));
        SubscriptionBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        binding8.IVmonthly.setOnClickListener(new SubscriptionClickListener(this, 5));
        SubscriptionBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        binding9.IVweekly.setOnClickListener(new SubscriptionClickListener(this, 6));
        SubscriptionBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        // 7 has no case of its own in the listener, so it reaches the default purchase branch.
        binding10.btnpurchase.setOnClickListener(new SubscriptionClickListener(this, 7));

    }

    @Override
    public void onCreate(Bundle bundle) {
        // setStyle has to run before the dialog is created, and onCreate runs before
        // onCreateDialog.
        super.onCreate(bundle);
        // The translucent theme without a title bar pairs
        // with the transparent, full-screen window set in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

}
