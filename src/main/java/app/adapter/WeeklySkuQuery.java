/*
 * On billing setup success, requests subscription details for the weekly product ID alone and
 * passes them to a SkuDetailsHandler of kind 1, which launches the purchase flow with the first
 * result. Any other setup result, an exception while building the query, or a disconnection ends
 * without a purchase screen.
 */
package app.adapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Objects;

public class WeeklySkuQuery implements BillingClientStateListener {
    public final BillingManager owner;

    public WeeklySkuQuery(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != 0) return; // only proceed if success

        BillingManager manager = owner;
        Objects.requireNonNull(manager);

        // A new one-element slot is made for each setup callback, so each query writes its own
        // SkuDetails into index 0.
        SkuDetails[] slot = new SkuDetails[]{null};

        try {
            ArrayList idList = new ArrayList();
            idList.add(manager.context.getString(R.string.Sub_Weekly_Product_ID));

            ArrayList subs = new ArrayList(idList);

            BillingClient fetcher = manager.billingClient;
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(subs).build();

            SkuDetailsHandler handler = new SkuDetailsHandler(manager, slot, 1);
            fetcher.querySkuDetailsAsync(params, handler);

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
