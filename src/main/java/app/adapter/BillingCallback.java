/*
 * Receives purchase updates from the Play Billing client and forwards the result and purchase list
 * unchanged to BillingManager.acknowledgePurchases with its owner; kind never changes the path,
 * since every case falls to default.
 */
package app.adapter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingCallback implements PurchasesUpdatedListener {
    public final BillingManager owner;
    public final int kind;

    public BillingCallback(BillingManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        switch (kind) {
            default: {
                List list = purchases;
                BillingManager.acknowledgePurchases(owner, billingResult, list);
                return;
            }
        }
    }
}
