package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.w_2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ui.StickerCatalog;
import logging.BillingLogger;
import storage.PreferenceStore;

/**
 * Holds the billing client built by the purchase button and the listener handed to it.
 * SubscriptionClickListener sets activity before each connection.
 */
public class BillingManager {

    public final Context context;
    public PreferenceStore prefs;

    public com.android.billingclient.api.e_2 billingClient;
    public Activity activity;
    public final com.android.billingclient.api.k_2 purchasesListener;

    public BillingManager(Context context2) {
        purchasesListener = new PurchaseUpdateHandler(this, 0);
        this.context = context2;
        prefs = new PreferenceStore(context);
    }

    /**
     * Differs from the other constructor only in the second argument given to
     * PurchaseUpdateHandler; the view parameter is not stored.
     */
    public BillingManager(Context context2, LottieAnimationView view) {
        purchasesListener = new PurchaseUpdateHandler(this, 1);
        this.context = context2;
        prefs = new PreferenceStore(context);
    }

    // Acknowledges every purchased item that has not been acknowledged yet
    public static void acknowledgePurchases(BillingManager manager, com.android.billingclient.api.i_2 result, List purchases) {
        Objects.requireNonNull(manager);
        // Does nothing unless result.a is 0 and the list is non-null.
        if (result.a == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                int eventCode = 2;
                // Missing fields default to state 1 and acknowledged true, so a purchase lacking
                // the flag is skipped, as is any purchase in state 4.
                if ((purchaseState != 4 ? 1 : 2) == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    // The token falls back to "purchaseToken" when "token" is absent.
                    String optString = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (optString == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                    params.a = optString;
                    com.android.billingclient.api.e_2 client = manager.billingClient;
                    MultiTask ackListener = new MultiTask(manager, purchase);
                    com.android.billingclient.api.f_2 clientImpl = (com.android.billingclient.api.f_2) client;
                    w_2 logger;
                    com.android.billingclient.api.i_2 failure;
                    if (!clientImpl.d()) {
                        logger = clientImpl.f;
                        failure = com.android.billingclient.api.r_2.l;
                    } else {
                        String str = params.a;
                        if (TextUtils.isEmpty(str)) {
                            int level = BillingLogger.level;
                            Log.isLoggable("BillingClient", 5);
                            logger = clientImpl.f;
                            eventCode = 26;
                            failure = com.android.billingclient.api.r_2.i;
                        } else if (clientImpl.l) {
                            // The continue skips the shared logging and callback at the end of the
                            // loop. When i() returns null, g()'s result is logged with code 25 and
                            // passed to ackListener instead.
                            if (clientImpl.i(new y_2(clientImpl, params, ackListener), 30000L, new z_2(clientImpl, ackListener), clientImpl.e()) == null) {
                                com.android.billingclient.api.i_2 g2 = clientImpl.g();
                                clientImpl.f.p(StickerCatalog.createLogEvent(25, 3, g2));
                                ackListener.a(g2);
                            }
                            continue;
                        } else {
                            logger = clientImpl.f;
                            eventCode = 27;
                            failure = com.android.billingclient.api.r_2.b;
                        }
                    }
                    // Each failure branch ends here with its own code: 2 when d() is false, 26 for
                    // an empty token, 27 when l is false.
                    logger.p(StickerCatalog.createLogEvent(eventCode, 3, failure));
                    ackListener.a(failure);
                }
            }
        }
    }

}
