/*
 * Holds what a Play Billing purchase needs: the context, a preference store, a purchases listener
 * made once per instance, and the client and activity that the purchase click in
 * SubscriptionClickListener fills in later. The static acknowledgePurchases walks a purchase list
 * and sends an acknowledgement for each purchased item not yet acknowledged. Each result goes to a
 * MultiTask built with the manager and that purchase.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import prefs.PreferenceStore;

public class BillingManager {

    public final Context context;
    public PreferenceStore prefs;

    /**
     * Null until a purchase click builds a client, and replaced on each such click, so
     * acknowledgePurchases must not run before one.
     */
    public BillingClient billingClient;
    public Activity activity;
    public final PurchasesUpdatedListener purchasesListener;

    public BillingManager(Context context2) {
        purchasesListener = new BillingCallback(this, 0);
        this.context = context2;
        prefs = new PreferenceStore(context);
    }

    /**
     * Differs from the other constructor only in the second argument given to
     * BillingCallback; the view parameter is not stored.
     */
    public BillingManager(Context context2, LottieAnimationView view) {
        purchasesListener = new BillingCallback(this, 1);
        this.context = context2;
        prefs = new PreferenceStore(context);
    }

    // Acknowledges every purchased item that has not been acknowledged yet
    public static void acknowledgePurchases(BillingManager manager, BillingResult result, List purchases) {
        // This checks only the manager; a null result throws at getResponseCode instead.
        Objects.requireNonNull(manager);
        // Does nothing unless the response code is 0 and the list is non-null.
        if (result.getResponseCode() == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                int purchaseState = purchase.getPurchaseState();
                // Pending or other states are skipped, and purchases already acknowledged are not
                // sent again.
                if (purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    String optString = purchase.getPurchaseToken();
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                    // Reads the manager's current client at call time, so a client built by a
                    // later click is the one used.
                    BillingClient client = manager.billingClient;
                    MultiTask ackListener = new MultiTask(manager, purchase);
                    client.acknowledgePurchase(params, ackListener);
                }
            }
        }
    }

}
