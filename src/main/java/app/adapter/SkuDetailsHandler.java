/*
 * Turns a subscription details reply into a purchase: the first SkuDetails in the list is stored
 * in the shared slot and passed to launchBillingFlow on the manager's activity. The three kinds
 * run the same steps and differ only by which query created them: kind 0 for yearly, 1 for weekly
 * and 2 for monthly. A null list does nothing, and an empty list shows a "No product found" toast.
 */
package app.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final BillingManager owner;
    public final int kind;
    public final SkuDetails[] skuDetailsSlot;

    public SkuDetailsHandler(BillingManager owner, SkuDetails[] skuDetailsSlot, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.skuDetailsSlot = skuDetailsSlot;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        // Only the list decides the outcome; the billingResult response code is not read in any
        // branch.
        switch (kind) {
            case 0: { // case 0
                SkuDetails skuDetails;
                BillingManager billingManager = owner;
                SkuDetails[] skuDetailsArr = skuDetailsSlot;
                Objects.requireNonNull(billingManager);
                if (list != null) {
                    if (list.size() > 0) {
                        // Only the first entry is used. Writing it into index 0 puts the details
                        // in the array shared with the query object that created this handler.
                        skuDetailsArr[0] = (SkuDetails) list.get(0);
                        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                        skuDetails = skuDetailsArr[0];
                        params.setSkuDetails(skuDetails);
                        BillingFlowParams flowParams = params.build();
                        BillingClient billingClient = billingManager.billingClient;
                        Activity appContext = billingManager.activity;
                        // launchBillingFlow needs an Activity. It opens the purchase screen, and
                        // the outcome arrives later through the PurchasesUpdatedListener
                        // registered with the client.
                        billingClient.launchBillingFlow(appContext, flowParams);
                    } else {
                        // An empty reply with no details for the queried ID ends here, with a long
                        // toast on the manager's context rather than its activity.
                        Toast.makeText(billingManager.context, "No product found", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            case 1: { // case 1
                BillingManager billingManager2 = owner;
                SkuDetails[] skuDetailsArr2 = skuDetailsSlot;
                Objects.requireNonNull(billingManager2);
                if (list != null) {
                    if (list.size() > 0) {
                        skuDetailsArr2[0] = (SkuDetails) list.get(0);
                        BillingFlowParams.Builder params2 = BillingFlowParams.newBuilder();
                        SkuDetails details = skuDetailsArr2[0];
                        params2.setSkuDetails(details);
                        // Same flow as kind 0, except that the params, client and activity are
                        // held as Object and cast back at the call.
                        Object skuObj = params2.build();
                        Object bc = billingManager2.billingClient;
                        Object actCtx = billingManager2.activity;
                        ((BillingClient) bc).launchBillingFlow((Activity) actCtx, (BillingFlowParams) skuObj);
                    } else {
                        Toast.makeText(billingManager2.context, "No product found", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                return;
            }
            default: { // case 2
                BillingManager billingManager3 = owner;
                SkuDetails[] skuDetailsArr3 = skuDetailsSlot;
                Objects.requireNonNull(billingManager3);
                // A null list ends this branch silently, unlike an empty one.
                if (list != null) {
                    if (list.size() > 0) {
                        skuDetailsArr3[0] = (SkuDetails) list.get(0);
                        BillingFlowParams.Builder skuDetailsBuilder = BillingFlowParams.newBuilder();
                        SkuDetails skuDetails3 = skuDetailsArr3[0];
                        skuDetailsBuilder.setSkuDetails(skuDetails3);
                        BillingFlowParams skuDetailsParams = skuDetailsBuilder.build();
                        BillingClient clientInstance = billingManager3.billingClient;
                        Activity currentActivity = billingManager3.activity;
                        clientInstance.launchBillingFlow(currentActivity, skuDetailsParams);
                    } else {
                        Toast.makeText(billingManager3.context, "No product found", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }
}
