/*
 * Checks the subscription screen and its billing flow under Robolectric. A FakeBillingClient is
 * placed into the billingClient field of BillingManager or of the app, and setup listeners are
 * called directly with OK results in place of a real connection. Other tests use the real client
 * that the code builds, which finds no Play service. Dialogs are opened in a fresh
 * FragmentActivity and the main looper is idled after each step so fragment transactions and
 * clicks complete. The static PhotoApp.adsEnabled flag is reset around every test, since purchases
 * turn it off.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.ui.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import listeners.BillingConnectionHandler;
import prefs.PreferenceStore;

/**
 * The Robolectric runner gives each test a new application instance, so stored prices and billing
 * clients do not carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionBillingTest {
    /**
     * The same tag is used when showing the dialog here and when finding what the dashboard and
     * the code opened.
     */
    private static final String TAG = "InAppDialogFragment";
    private final PhotoApp app = (PhotoApp) RuntimeEnvironment.getApplication();
    /**
     * Set by openDialog; tests that read host must open a dialog first.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        // adsEnabled is static and outlives a test, so it is reset both before and after each one.
        PhotoApp.adsEnabled = true;
    }

    @After
    public void tearDown() {
        PhotoApp.adsEnabled = true;
    }

    /**
     * Idling after show commits the transaction and creates the view, so binding and requireView
     * are ready when the fragment is returned.
     */
    private SubscriptionDialogFragment openDialog() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SubscriptionDialogFragment().show(host.getSupportFragmentManager(), TAG);
        idle();
        return (SubscriptionDialogFragment) host.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view is looked up in the dialog's own layout, and the looper is idled so the click's
     * effects can be asserted right away.
     */
    private void click(SubscriptionDialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        idle();
    }

    /**
     * Product ids come from string resources, so tests use the same values as the code.
     */
    private String s(int id) {
        return app.getString(id);
    }

    // The Dashboard's remove-ads row opens the subscription dialog under its tag.
    @Test
    public void dashboardRemoveAdsOpensTheDialog() {
        // Image and video read permissions are granted before the dashboard is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.rlRemoveAds).performClick();
        idle();
        Object dialog = dashboard.getSupportFragmentManager().findFragmentByTag(TAG);
        assertTrue(dialog instanceof SubscriptionDialogFragment);
        assertTrue(((SubscriptionDialogFragment) dialog).getDialog().isShowing());
    }

    // The start-up query's three prices are stored and shown; with none stored the fields are empty.
    @Test
    public void startupPricesAreStoredAndShown() throws Exception {
        // With no prices stored yet, the weekly field shows empty text.
        assertEquals("", openDialog().binding.TVweekly.getText().toString());
        BillingManager manager = new BillingManager(app);
        FakeBillingClient client = new FakeBillingClient();
        // The SKUs are listed monthly, weekly, yearly, so prices must be matched to plans by
        // product id, not by list order. The prices also test number handling: "$1,299.50" loses
        // its comma and reads as 1299.5, and "$29" reads as 29.0.
        client.skus.addAll(Arrays.asList(FakeBillingClient.sku(s(R.string.Sub_Monthly_Product_ID), "$4.99"),
                FakeBillingClient.sku(s(R.string.Sub_Weekly_Product_ID), "$1,299.50"),
                FakeBillingClient.sku(s(R.string.Sub_Yearly_Product_ID), "$29")));
        manager.billingClient = client;
        // Calling the listener by hand stands in for a finished connection, and it sends the price
        // query to the fake.
        new SubscriptionSetupListener(manager).onBillingSetupFinished(FakeBillingClient.ok());
        assertEquals("subs", client.lastQuery.getSkuType());
        assertEquals(3, client.lastQuery.getSkusList().size());

        SubscriptionDialogFragment dialog = openDialog();
        // Each price is shown as a parsed number in parentheses, so "$1,299.50" becomes
        // "($1299.5)" and "$29" becomes "($29.0)".
        assertEquals("($1299.5)", dialog.binding.TVweekly.getText().toString());
        assertEquals("($4.99)", dialog.binding.TVmonthly.getText().toString());
        assertEquals("($29.0)", dialog.binding.TVyearly.getText().toString());
    }

    // Fewer than three products store nothing instead of throwing.
    @Test
    public void fewerThanThreeSkusStoreNoPrices() throws Exception {
        BillingManager manager = new BillingManager(app);
        FakeBillingClient client = new FakeBillingClient();
        client.skus.add(FakeBillingClient.sku(s(R.string.Sub_Monthly_Product_ID), "$4.99"));
        client.skus.add(FakeBillingClient.sku(s(R.string.Sub_Weekly_Product_ID), "$1.99"));
        manager.billingClient = client;
        new SubscriptionSetupListener(manager).onBillingSetupFinished(FakeBillingClient.ok());
        // Only two prices came back, so not even the monthly price that was present is stored.
        assertFalse(new PreferenceStore(app).preferences.contains("MONTHLY_PRICE"));
    }

    // Each plan image selects its plan; monthly is the default.
    @Test
    public void planImagesSelectAPlan() {
        SubscriptionDialogFragment dialog = openDialog();
        // A new dialog starts on the monthly plan before any image is tapped.
        assertEquals("monthly", dialog.selectedPlan);
        click(dialog, R.id.IVweekly);
        assertEquals("weekly", dialog.selectedPlan);
        click(dialog, R.id.IVYearly);
        assertEquals("yearly", dialog.selectedPlan);
        click(dialog, R.id.IVmonthly);
        assertEquals("monthly", dialog.selectedPlan);
    }

    // Billing unavailable: the purchase tap connects a real client, which finds no Play service, so nothing
    // is bought and ads stay on.
    @Test
    public void purchaseTapWithBillingUnavailableStaysUnpaid() {
        SubscriptionDialogFragment dialog = openDialog();
        click(dialog, R.id.IVweekly);
        click(dialog, R.id.btnpurchase);
        // The purchase tap creates a real client, which cannot become ready under Robolectric.
        assertNotNull(dialog.billingManager.billingClient);
        assertFalse(dialog.billingManager.billingClient.isReady());
        // No toast appears because no query answer ever arrives.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(PhotoApp.adsEnabled);
    }

    // Given a connected store (the test's own client), the plan's query launches the flow, and an
    // acknowledged purchase turns ads off.
    @Test
    public void purchaseIsLaunchedAcknowledgedAndTurnsAdsOff() throws Exception {
        SubscriptionDialogFragment dialog = openDialog();
        BillingManager manager = dialog.billingManager;
        // The billing flow is launched from the manager's activity, so it is pointed at the
        // dialog's host.
        manager.activity = host;
        FakeBillingClient client = new FakeBillingClient();
        String weekly = s(R.string.Sub_Weekly_Product_ID);
        client.skus.add(FakeBillingClient.sku(weekly, "$1.99"));
        manager.billingClient = client;
        // The weekly query asks for the weekly id alone and launches the flow once. Ads stay on,
        // because launching is not buying.
        new WeeklySkuQuery(manager).onBillingSetupFinished(FakeBillingClient.ok());
        assertEquals(Arrays.asList(weekly), client.lastQuery.getSkusList());
        assertEquals(1, client.launches);
        assertTrue(PhotoApp.adsEnabled);

        // An unacknowledged purchase is acknowledged with its own token, and only then do ads turn
        // off and the success toast appear.
        manager.purchasesListener.onPurchasesUpdated(FakeBillingClient.ok(), Arrays.asList(FakeBillingClient.purchase(weekly, false)));
        assertEquals("token-" + weekly, client.acknowledgedToken);
        assertFalse(PhotoApp.adsEnabled);
        assertEquals("Purchase Successful", ShadowToast.getTextOfLatestToast());
    }

    // No SKU found: the query answers an empty list, so the user is told and no flow starts.
    @Test
    public void noProductFoundWhenTheStoreHasNoSku() {
        SubscriptionDialogFragment dialog = openDialog();
        FakeBillingClient client = new FakeBillingClient();
        dialog.billingManager.billingClient = client;
        // The fake has no SKUs, so the query answers with an empty list, which leads to the toast
        // and no launch.
        new MonthlySkuQuery(dialog.billingManager).onBillingSetupFinished(FakeBillingClient.ok());
        assertEquals(0, client.launches);
        assertEquals("No product found", ShadowToast.getTextOfLatestToast());
        assertTrue(PhotoApp.adsEnabled);
    }

    // Continue-with-ads and the cross close the dialog.
    @Test
    public void continueWithAdsAndCrossDismiss() {
        SubscriptionDialogFragment dialog = openDialog();
        // Each close removes the fragment under its tag. The second check opens a new dialog in a
        // new host.
        click(dialog, R.id.continueads);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(TAG));
        click(openDialog(), R.id.cross);
        assertNull(host.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    // Terms opens its page when a browser can; without one the tap does nothing.
    @Test
    public void termsOpensOnlyWhenABrowserResolves() {
        SubscriptionDialogFragment dialog = openDialog();
        // With no activity able to handle the https link, the tap starts nothing.
        click(dialog, R.id.term);
        assertNull(shadowOf(host).getNextStartedActivity());

        // A fake browser activity is registered that accepts https VIEW intents with the default
        // category, so the link can resolve.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(dialog, R.id.term);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The started intent's data is the terms_of_service string itself.
        assertEquals(s(R.string.terms_of_service), started.getDataString());
    }

    // At start-up no subscription is found; a purchased, acknowledged one (the test's own) turns ads off.
    @Test
    public void startupSubscriptionCheck() throws Exception {
        // The app builds a real client at start-up, and it is not ready under Robolectric, so ads
        // stay on.
        assertNotNull(app.billingClient);
        assertFalse(app.billingClient.isReady());
        assertTrue(PhotoApp.adsEnabled);

        FakeBillingClient client = new FakeBillingClient();
        // A purchased yearly subscription that is not yet acknowledged does not turn ads off.
        client.purchases.add(FakeBillingClient.purchase(s(R.string.Sub_Yearly_Product_ID), false));
        app.billingClient = client;
        new BillingConnectionHandler(app).onBillingSetupFinished(FakeBillingClient.ok());
        assertTrue(PhotoApp.adsEnabled);

        // The purchase list now holds both entries, and the acknowledged one is enough to turn ads
        // off.
        client.purchases.add(FakeBillingClient.purchase(s(R.string.Sub_Yearly_Product_ID), true));
        new BillingConnectionHandler(app).onBillingSetupFinished(FakeBillingClient.ok());
        assertFalse(PhotoApp.adsEnabled);
    }
}
