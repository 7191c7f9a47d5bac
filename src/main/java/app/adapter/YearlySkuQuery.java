/*
 * Follows the same setup-then-query path as the other single-product listeners, here for the
 * yearly product ID with a SkuDetailsHandler of kind 0. That handler launches the purchase flow
 * for the first returned details, or shows a toast when the list is empty.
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

public class YearlySkuQuery implements BillingClientStateListener {

    public final BillingManager owner;

    public YearlySkuQuery(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any setup code other than 0 (OK) returns at once, and no details query runs.
        if (billingResult.getResponseCode() != 0) return;

        BillingManager bm = owner;
        Objects.requireNonNull(bm);
        SkuDetails[] detailsHolder = new SkuDetails[]{null};

        try {
            ArrayList rawIds = new ArrayList();
            rawIds.add(bm.context.getString(R.string.Sub_Yearly_Product_ID));
            ArrayList filtered = new ArrayList(rawIds);

            BillingClient client = bm.billingClient;
            SkuDetailsParams query = SkuDetailsParams.newBuilder().setType("subs").setSkusList(filtered).build();

            SkuDetailsResponseListener handler = new SkuDetailsHandler(bm, detailsHolder, 0);
            // The query is asynchronous: this method returns before the handler runs, and the
            // handler alone launches the flow.
            client.querySkuDetailsAsync(query, handler);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
