/*
 * Settings manager whose initialize only logs that MobileAdsSettingsManager was not created and
 * queues a FallbackOutcomeTask; the app id, adapter creator and plugin name setters discard their
 * input.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsHandlers;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.FallbackOutcomeTask;
import com.google.android.gms.internal.ads.SettingsManagerListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Collections;
import java.util.List;

public final class NoOpSettingsManager extends AbstractSettingsManager {
    /**
     * Keeps the listener from setSettingsManager; null until that is called.
     */
    public SettingsManagerListener settingsManager;
    @Override
    public final List getAdapterStatuses() {
        // An immutable empty list, so callers can iterate it but not add to it.
        return Collections.emptyList();
    }

    @Override
    public final void initialize() {
        AdsLog.error("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        AdsHandlers.main.post(new FallbackOutcomeTask(this));
    }

    @Override
    public final void setAppIdWithListener(String appId, IObjectWrapper wrapper) {
    }

    @Override
    public final void setAdapterCreator(AdapterCreator adapterCreator) {
    }

    @Override
    public final void setPluginName(String pluginName) {
    }

    @Override
    public final void setSettingsManager(SettingsManagerListener manager) {
        this.settingsManager = manager;
    }
}
