/*
 * After a successful billing setup, asks the client for subscription details of the monthly,
 * weekly and yearly product IDs in one query, and hands the reply to a DispatchAdapter built with
 * this listener. A failed setup or a disconnection ends without a query or a retry.
 */
package app.adapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public class SubscriptionSetupListener implements BillingClientStateListener {

    public final BillingManager owner;

    public SubscriptionSetupListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            try {
                ArrayList skuIds = new ArrayList();
                skuIds.add(owner.context.getString(R.string.Sub_Monthly_Product_ID));
                skuIds.add(owner.context.getString(R.string.Sub_Weekly_Product_ID));
                skuIds.add(owner.context.getString(R.string.Sub_Yearly_Product_ID));

                // The query receives a separate copy, so later changes to skuIds would not reach
                // subSkus.
                ArrayList subSkus = new ArrayList(skuIds);

                BillingClient manager = owner.billingClient;
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(subSkus).build();

                DispatchAdapter listener = new DispatchAdapter(this);
                manager.querySkuDetailsAsync(params, listener);

            } catch (Exception ex) {
                // Exceptions from reading the string resources or from building and sending the
                // query are printed and dropped.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
