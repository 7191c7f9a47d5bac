/*
 * Shared stateless instance that scans the returned purchases and only ever clears
 * PhotoApp.adsEnabled, never sets it back.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.example.photogallery.PhotoApp;

import java.util.List;

/** Answers the start-up query of existing subscriptions: a purchased, acknowledged one turns ads off. */
public final class BillingErrorHandler implements PurchasesResponseListener {
    public static final BillingErrorHandler INSTANCE = new BillingErrorHandler();

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query leaves adsEnabled as it was.
        if (billingResult.getResponseCode() != 0) return;
        for (Purchase purchase : purchases) {
            // Pending or not yet acknowledged purchases are skipped; one qualifying purchase is
            // enough, and later ones change nothing.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                PhotoApp.adsEnabled = false;
            }
        }
    }
}
