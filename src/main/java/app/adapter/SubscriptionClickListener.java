/*
 * One click listener class serves every control of the subscription dialog, choosing its behaviour
 * by the index given at construction. Indices 0 to 3 close the dialog, open the terms or privacy
 * link, or show an ad and close. Indices 4 to 6 highlight one plan image, reset the other two and
 * record that plan's name in the dialog's selectedPlan. Any other index reads that name, builds a
 * new BillingClient on the dialog's BillingManager and starts a connection with a callback for
 * that plan. The dialog's binding, adsHelper and billingManager fields must be set before a click,
 * as onViewCreated does.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.photogallery.PhotoApp;

import app.databinding.SubscriptionBinding;
import app.photos.util.NetworkUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 6 each have a case, and every other value falls to the
     * purchase branch.
     */
    public final int index;
    public final SubscriptionDialogFragment dialog;

    /**
     * The switch has only a default, so every index stores the dialog in the same way.
     */
    public SubscriptionClickListener(SubscriptionDialogFragment dialogFragment, int buttonIndex) {
        index = buttonIndex;
        switch (buttonIndex) {
            default:
                this.dialog = dialogFragment;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        SubscriptionDialogFragment dialogFragment;
        switch (index) {
            // Cross button: closes the dialog and does nothing else.
            case 0: {
                DialogFragment fragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                // Throws on a null dialog before dismiss is reached.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }
            case 1: {
                Fragment fragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Builds a VIEW intent whose data is the terms string parsed as a URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragment.getString(R.string.terms_of_service)));
                // resolveActivity returns null when no installed app handles the link, and then
                // the click does nothing rather than letting startActivity throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.requireActivity().startActivity(intent);
                    return;
                }
                return;
            }
            case 2: {
                dialogFragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // The ad is shown only when ads are enabled and the network is up, but dismiss()
                // runs in every case. adsHelper is set in onViewCreated before this
                // listener is attached, so the throw is reached only if that order changes.
                if (PhotoApp.adsEnabled) {
                    // Checked on each click, so losing the network after the dialog opened only
                    // skips the ad, and the dialog still closes.
                    Boolean active = NetworkUtils.isNetworkAvailable(dialogFragment.requireContext());
                    Intrinsics.checkNotNullExpressionValue(active, "isNetworkAvailable(requireContext())");
                    if (active.booleanValue()) {
                        AdManager adManager = dialogFragment.adsHelper;
                        if (adManager != null) {
                            adManager.showAd();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("admobAds");
                            throw null;
                        }
                    }
                }
                dialogFragment.dismiss();
                return;
            }
            case 3: {
                Fragment fragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same flow as the terms case, with the privacy string as the URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(fragment.getString(R.string.action_privacy)));
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    fragment.requireActivity().startActivity(intent);
                    return;
                }
                return;
            }
            case 4: {
                dialogFragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Every binding read is checked, so a click that arrives while binding is null
                // throws.
                SubscriptionBinding binding = dialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Yearly takes drawable y while monthly and weekly go back to their own drawables;
                // cases 5 and 6 follow the same pattern for their plans.
                binding.IVYearly.setImageResource(R.drawable.y);
                SubscriptionBinding binding2 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.IVmonthly.setImageResource(R.drawable.monthly);
                SubscriptionBinding binding3 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.IVweekly.setImageResource(R.drawable.weekly);
                // This string is what the purchase branch matches, so it must be exactly weekly,
                // monthly or yearly for a purchase to start.
                dialogFragment.selectedPlan = "yearly";
                return;
            }
            case 5: {
                dialogFragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                SubscriptionBinding binding = dialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Monthly takes drawable m, and the other two images are reset.
                binding.IVmonthly.setImageResource(R.drawable.m);
                SubscriptionBinding binding2 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.IVYearly.setImageResource(R.drawable.yearly);
                SubscriptionBinding binding3 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.IVweekly.setImageResource(R.drawable.weekly);
                dialogFragment.selectedPlan = "monthly";
                return;
            }
            case 6: {
                dialogFragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                SubscriptionBinding binding = dialogFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Weekly takes drawable w, and the other two images are reset.
                binding.IVweekly.setImageResource(R.drawable.w);
                SubscriptionBinding binding2 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.IVYearly.setImageResource(R.drawable.yearly);
                SubscriptionBinding binding3 = dialogFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.IVmonthly.setImageResource(R.drawable.monthly);
                dialogFragment.selectedPlan = "weekly";
                return;
            }
            default: {
                dialogFragment = this.dialog;
                int code = SubscriptionDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // selectedPlan starts as monthly in the dialog, so a purchase click before any
                // plan tap takes the monthly branch.
                String plan = dialogFragment.selectedPlan;
                // Start a billing connection for the selected plan
                int hashCode = plan.hashCode();
                // The hash comparison only narrows the choice and equals confirms it; a plan that
                // matches no branch reaches the return with no client built.
                if (hashCode == -791707519) {
                    if (plan.equals("weekly")) {
                        BillingManager com2 = dialogFragment.billingManager;
                        Intrinsics.checkNotNull(com2);
                        // The activity is stored on the manager before the client is built, so it
                        // is in place when the connection callback runs.
                        com2.activity = dialogFragment.requireActivity();
                        Context firstElem = com2.context;
                        PurchasesUpdatedListener purchasesUpdatedListener = com2.purchasesListener;
                        // context is final and set in the constructor, so this throws only if a
                        // null context was given there.
                        if (firstElem == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        } else if (purchasesUpdatedListener != null) {
                            // Each purchase click builds a fresh client and overwrites
                            // billingClient, so this manager no longer holds any earlier client.
                            BillingClient client = BillingClient.newBuilder(firstElem).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
                            com2.billingClient = client;
                            // Only the weekly branch skips startConnection() when isReady() already
                            // reports true on the new client. The yearly and monthly branches call
                            // startConnection() unconditionally.
                            if (!client.isReady()) {
                                BillingClient client1 = com2.billingClient;
                                // WeeklySkuQuery gets the manager so that the connection callback
                                // can reach its client and activity.
                                WeeklySkuQuery callback = new WeeklySkuQuery(com2);
                                client1.startConnection(callback);
                            }
                        } else {
                            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                        }
                    }
                } else if (hashCode == -734561654) {
                    if (plan.equals("yearly")) {
                        BillingManager com4 = dialogFragment.billingManager;
                        Intrinsics.checkNotNull(com4);
                        com4.activity = dialogFragment.requireActivity();
                        Context firstElem = com4.context;
                        PurchasesUpdatedListener purchasesUpdatedListener = com4.purchasesListener;
                        if (firstElem == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        } else if (purchasesUpdatedListener != null) {
                            // Same build as the weekly branch, but startConnection follows without
                            // an isReady check.
                            BillingClient client = BillingClient.newBuilder(firstElem).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
                            com4.billingClient = client;
                            BillingClient client2 = com4.billingClient;
                            // YearlySkuQuery receives the connection result for the yearly plan.
                            YearlySkuQuery callback = new YearlySkuQuery(com4);
                            client2.startConnection(callback);
                        } else {
                            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                        }
                    }
                } else if (hashCode == 1236635661 && plan.equals("monthly")) {
                    BillingManager com6 = dialogFragment.billingManager;
                    Intrinsics.checkNotNull(com6);
                    com6.activity = dialogFragment.requireActivity();
                    Context firstElem = com6.context;
                    PurchasesUpdatedListener purchasesUpdatedListener = com6.purchasesListener;
                    if (firstElem == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    } else if (purchasesUpdatedListener != null) {
                        BillingClient client = BillingClient.newBuilder(firstElem).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
                        com6.billingClient = client;
                        BillingClient client3 = com6.billingClient;
                        // MonthlySkuQuery receives the connection result for the monthly plan.
                        MonthlySkuQuery callback = new MonthlySkuQuery(com6);
                        client3.startConnection(callback);
                    } else {
                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                    }

                }
                return;
            }
        }
    }
}
