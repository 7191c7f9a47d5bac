/*
 * Stateless shared instance whose callback reads neither the result code nor the purchase list, so
 * no update changes app state here.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Listener of the app's start-up billing client, which launches no purchase: updates are ignored. */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public static final PurchasesUpdatedHandler INSTANCE = new PurchasesUpdatedHandler();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
