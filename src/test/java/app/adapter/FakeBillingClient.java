/*
 * Test double for the Play billing client that is always connected and answers every call at once,
 * on the caller's thread, with OK. Tests fill skus or purchases first, put the fake into the
 * code's billingClient field, and then call the setup listener themselves. Afterwards they read
 * lastQuery, launches and acknowledgedToken. The static helpers build the OK result and the SKU
 * and purchase objects from minimal JSON. Calls the tests never make throw
 * UnsupportedOperationException, so reaching one fails the test.
 */
package app.adapter;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/** Test-only billing client: a connected Play service that answers with what the test gives it. */
public final class FakeBillingClient extends BillingClient {
    /**
     * Lists are filled by the test before a query. Each answer hands out a copy, so the code under
     * test cannot change these lists.
     */
    public final List<SkuDetails> skus = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    /**
     * Holds the parameters of the most recent SKU query, so tests can check its type and product
     * ids.
     */
    public SkuDetailsParams lastQuery;
    /**
     * Counts calls to launchBillingFlow; no purchase screen is shown.
     */
    public int launches;
    /**
     * Token of the last purchase acknowledged, which is set before the listener is told OK.
     */
    public String acknowledgedToken;

    public static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    /**
     * The JSON carries only productId, a subs type and the price string, which is enough for the
     * price and id that the code reads.
     */
    public static SkuDetails sku(String id, String price) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\"}");
    }

    /**
     * purchaseState 1 marks the purchase as purchased, and the token "token-" plus the id lets a
     * test match the acknowledgement. The signature is empty.
     */
    public static Purchase purchase(String id, boolean acknowledged) throws Exception {
        return new Purchase("{\"productId\":\"" + id + "\",\"purchaseState\":1,\"purchaseToken\":\"token-" + id
                + "\",\"acknowledged\":" + acknowledged + "}", "");
    }

    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    @Override public boolean isReady() { return true; }
    /**
     * The listener runs before startConnection returns, so the code under test finishes setup
     * synchronously.
     */
    @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(ok()); }
    @Override public void endConnection() { }
    @Override public BillingResult isFeatureSupported(String feature) { return ok(); }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        lastQuery = params;
        // The listener runs at once with a copy of skus. An empty list is answered as an OK
        // response with no products.
        listener.onSkuDetailsResponse(ok(), new ArrayList<>(skus));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launches++;
        return ok();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        acknowledgedToken = params.getPurchaseToken();
        listener.onAcknowledgePurchaseResponse(ok());
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // Returns every stored purchase for any skuType, since the argument is ignored.
        listener.onQueryPurchasesResponse(ok(), new ArrayList<>(purchases));
    }

    @Override public Purchase.PurchasesResult queryPurchases(String skuType) { throw new UnsupportedOperationException(); }
    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { throw new UnsupportedOperationException(); }
    @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) { throw new UnsupportedOperationException(); }
    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        throw new UnsupportedOperationException();
    }
}
