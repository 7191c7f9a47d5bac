/*
 * Connection listener that, on success, queries subscriptions and routes the result to the app's
 * billingErrorListener.
 */
package listeners;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.example.photogallery.PhotoApp;

/** Once the start-up billing client connects, asks it for the existing subscriptions. */
public final class BillingConnectionHandler implements BillingClientStateListener {
    public final PhotoApp app;

    public BillingConnectionHandler(PhotoApp app) {
        this.app = app;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingClient's OK code; any other setup result ends here without a query.
        if (billingResult.getResponseCode() == 0) {
            app.billingClient.queryPurchasesAsync("subs", app.billingErrorListener);
        }
    }

    /**
     * A lost connection is not retried here.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
