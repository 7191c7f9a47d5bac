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
import app.ui.ViewFinder;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceStore;

/**
 * Full-screen subscription dialog: it shows stored prices, offers three plans, and routes every
 * button to SubscriptionClickListener.
 */
public final class SubscriptionDialogFragment extends DialogFragment {
    public AdManager adsHelper;
    public SubscriptionBinding binding;
    public BillingManager billingManager;
    public PreferenceStore prefs;
    /**
     * Also used as the listener index for the close button.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Defaults to "monthly", so pressing purchase without choosing a plan starts the monthly
     * connection.
     */
    public String selectedPlan = "monthly";

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getContext(), getTheme());
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature must run before the dialog gets
        // content, or Android throws.
        window.requestFeature(1);
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // A transparent window background lets the inflated layout define everything visible.
        window2.setBackgroundDrawableResource(android.R.color.transparent);
        Window window3 = dialog.getWindow();
        Intrinsics.checkNotNull(window3);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window3.setLayout(-1, -1);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching; the fragment adds the returned view itself.
        View root = layoutInflater.inflate(R.layout.activityinappmain, viewGroup, false);
        // Views are looked up in a fixed order, and id always holds the one being sought, so the
        // exception below names the first view the layout lacks.
        int id = R.id.IVYearly;
        ImageView findChildViewById = (ImageView) ViewFinder.findChildViewById(root, R.id.IVYearly);
        if (findChildViewById != null) {
            id = R.id.IVmonthly;
            ImageView findChildViewById2 = (ImageView) ViewFinder.findChildViewById(root, R.id.IVmonthly);
            if (findChildViewById2 != null) {
                id = R.id.IVweekly;
                ImageView findChildViewById3 = (ImageView) ViewFinder.findChildViewById(root, id);
                if (findChildViewById3 != null) {
                    id = R.id.TVmonthly;
                    TextView findChildViewById4 = (TextView) ViewFinder.findChildViewById(root, id);
                    if (findChildViewById4 != null) {
                        id = R.id.TVweekly;
                        TextView findChildViewById5 = (TextView) ViewFinder.findChildViewById(root, id);
                        if (findChildViewById5 != null) {
                            id = R.id.TVyearly;
                            TextView findChildViewById6 = (TextView) ViewFinder.findChildViewById(root, id);
                            if (findChildViewById6 != null) {
                                id = R.id.btnpurchase;
                                ImageView findChildViewById7 = (ImageView) ViewFinder.findChildViewById(root, id);
                                if (findChildViewById7 != null) {
                                    id = R.id.constraintLayout3;
                                    ConstraintLayout findChildViewById8 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                    if (findChildViewById8 != null) {
                                        id = R.id.constraintLayout4;
                                        ConstraintLayout findChildViewById9 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                        if (findChildViewById9 != null) {
                                            id = R.id.constraintLayout5;
                                            ConstraintLayout findChildViewById10 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                            if (findChildViewById10 != null) {
                                                id = R.id.constraintLayout6;
                                                ConstraintLayout findChildViewById11 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                                if (findChildViewById11 != null) {
                                                    id = R.id.constraintLayout7;
                                                    ConstraintLayout findChildViewById12 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                                    if (findChildViewById12 != null) {
                                                        id = R.id.constraintLayout8;
                                                        ConstraintLayout findChildViewById13 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
                                                        if (findChildViewById13 != null) {
                                                            id = R.id.continueads;
                                                            TextView findChildViewById14 = (TextView) ViewFinder.findChildViewById(root, id);
                                                            if (findChildViewById14 != null) {
                                                                id = R.id.cross;
                                                                ImageView findChildViewById15 = (ImageView) ViewFinder.findChildViewById(root, id);
                                                                if (findChildViewById15 != null) {
                                                                    id = R.id.ivMiddle;
                                                                    ImageView findChildViewById16 = (ImageView) ViewFinder.findChildViewById(root, id);
                                                                    if (findChildViewById16 != null) {
                                                                        id = R.id.privacy;
                                                                        TextView findChildViewById17 = (TextView) ViewFinder.findChildViewById(root, id);
                                                                        if (findChildViewById17 != null) {
                                                                            id = R.id.term;
                                                                            TextView findChildViewById18 = (TextView) ViewFinder.findChildViewById(root, id);
                                                                            if (findChildViewById18 != null) {
                                                                                id = R.id.textView6;
                                                                                TextView findChildViewById19 = (TextView) ViewFinder.findChildViewById(root, id);
                                                                                if (findChildViewById19 != null) {
                                                                                    id = R.id.view2;
                                                                                    View findChildViewById20 = ViewFinder.findChildViewById(root, id);
                                                                                    if (findChildViewById20 != null) {
                                                                                        // The root must be a ConstraintLayout; any other
                                                                                        // root type throws ClassCastException here.
                                                                                        ConstraintLayout layout = (ConstraintLayout) root;
                                                                                        this.binding = new SubscriptionBinding(layout, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9, findChildViewById10, findChildViewById11, findChildViewById12, findChildViewById13, findChildViewById14, findChildViewById15, findChildViewById16, findChildViewById17, findChildViewById18, findChildViewById19, findChildViewById20);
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
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireActivity().getSharedPreferences("MY_ADS_ID", 0);
        prefs = new PreferenceStore(requireContext());
        // adsHelper must be set before the continue-with-ads listener is attached, since that
        // listener throws when it is null.
        AdManager init = AdManager.init(requireContext());
        Intrinsics.checkNotNullExpressionValue(init, "init(requireContext())");
        this.adsHelper = init;

        SubscriptionBinding binding = this.binding;
        // Prices come from stored preferences and show as empty text when not yet saved. A null
        // binding leaves the field unchanged.
        TextView textView = binding != null ? binding.TVweekly : null;

        if (textView != null) {
            PreferenceStore preferences = prefs;
            Intrinsics.checkNotNull(preferences);
            textView.setText(preferences.preferences.getString("WEEKLY_PRICE", ""));
        }
        SubscriptionBinding binding1 = this.binding;
        TextView textView1 = binding1 != null ? binding1.TVyearly : null;
        if (textView1 != null) {
            PreferenceStore preferences = prefs;
            Intrinsics.checkNotNull(preferences);
            textView1.setText(preferences.preferences.getString("YEARLY_PRICE", ""));
        }
        SubscriptionBinding binding2 = this.binding;
        TextView textView2 = binding2 != null ? binding2.TVmonthly : null;
        if (textView2 != null) {
            PreferenceStore preferences = prefs;
            Intrinsics.checkNotNull(preferences);
            textView2.setText(preferences.preferences.getString("MONTHLY_PRICE", ""));
        }
        // The ad is preloaded only when the network is available. Case 2 of the listener shows it
        // later under the same check.
        Boolean active = NetworkUtils.isNetworkAvailable(requireContext());
        Intrinsics.checkNotNullExpressionValue(active, "isNetworkAvailable(requireContext())");
        if (active.booleanValue()) {
            AdManager comAdmob = this.adsHelper;
            if (comAdmob != null) {
                comAdmob.loadAd();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("admobAds");
                throw null;
            }
        }
        SubscriptionBinding binding2Aa = this.binding;
        Intrinsics.checkNotNull(binding2Aa);
        // Indices here must match the cases in SubscriptionClickListener.onClick; any index above
        // 6 means purchase.
        binding2Aa.cross.setOnClickListener(new SubscriptionClickListener(this, DEFAULT_CODE));
        SubscriptionBinding binding1Aa = this.binding;
        Intrinsics.checkNotNull(binding1Aa);
        binding1Aa.term.setOnClickListener(new SubscriptionClickListener(this, 1));
        SubscriptionBinding binding3Aa = this.binding;
        Intrinsics.checkNotNull(binding3Aa);
        binding3Aa.continueads.setOnClickListener(new SubscriptionClickListener(this, 2));
        SubscriptionBinding binding4Aa = this.binding;
        Intrinsics.checkNotNull(binding4Aa);
        binding4Aa.privacy.setOnClickListener(new SubscriptionClickListener(this, 3));
        // billingManager must exist before the purchase button can be clicked, or the listener's
        // checkNotNull throws. The null view only selects the constructor that passes 1 to
        // BillingCallback.
        this.billingManager = new BillingManager(requireActivity(), null);
        SubscriptionBinding binding5Aa = this.binding;
        Intrinsics.checkNotNull(binding5Aa);
        binding5Aa.IVYearly.setOnClickListener(new SubscriptionClickListener(this, 4));
        SubscriptionBinding binding6Sa = this.binding;
        Intrinsics.checkNotNull(binding6Sa);
        binding6Sa.IVmonthly.setOnClickListener(new SubscriptionClickListener(this, 5));
        SubscriptionBinding binding7Pa = this.binding;
        Intrinsics.checkNotNull(binding7Pa);
        binding7Pa.IVweekly.setOnClickListener(new SubscriptionClickListener(this, 6));
        SubscriptionBinding binding8Lea = this.binding;
        Intrinsics.checkNotNull(binding8Lea);
        binding8Lea.btnpurchase.setOnClickListener(new SubscriptionClickListener(this, 7));

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL. The translucent theme without a title bar pairs
        // with the transparent, full-screen window set in onCreateDialog.
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar);
    }

}
