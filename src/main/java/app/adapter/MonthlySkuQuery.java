/*
 * Once the billing client reports setup success, queries subscription details for the monthly
 * product ID alone and passes the reply to a SkuDetailsHandler of kind 2, which launches the
 * purchase flow on the manager's activity. A failed setup or a disconnection ends the sequence
 * without a retry.
 */
package app.adapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Objects;

public class MonthlySkuQuery implements BillingClientStateListener {
    public final BillingManager owner;

    public MonthlySkuQuery(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Response code 0 is BillingResponseCode.OK; any other code returns before a query is
        // built.
        if (result.getResponseCode() != 0) return;

        BillingManager billingManager = owner;
        Objects.requireNonNull(billingManager);

        // One-element array shared with the handler, which writes the first returned SkuDetails
        // into index 0.
        SkuDetails[] mutableSlot = new SkuDetails[]{null};

        try {
            ArrayList idBuffer = new ArrayList();
            idBuffer.add(billingManager.context.getString(R.string.Sub_Monthly_Product_ID));

            ArrayList storedIds = new ArrayList(idBuffer);

            BillingClient connectionManager = billingManager.billingClient;
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(storedIds).build();

            SkuDetailsResponseListener handler = new SkuDetailsHandler(billingManager, mutableSlot, 2);

            connectionManager.querySkuDetailsAsync(params, handler);

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
