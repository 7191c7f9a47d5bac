package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Collections;
import java.util.List;

import na.d5_2;
import na.g5_2;

/**
 * Fallback settings manager. Setters are ignored, the adapter status list is empty, and initialize
 * only logs and posts a task.
 */
public final class NoOpSettingsManager extends AbstractSettingsManager {
    public na.c2_2 settingsManager;
    @Override
    public final List getAdapterStatuses() {
        return Collections.emptyList();
    }

    @Override
    public final void initialize() {
        g5_2.c("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        d5_2.a.post(new com.android.billingclient.api.p_2(this));
    }

    @Override
    public final void setAppIdWithListener(String str, IObjectWrapper wrapper) {
    }

    @Override
    public final void setAppSettings(na.o2_2 options) {
    }

    @Override
    public final void setPluginName(String str) {
    }

    @Override
    public final void setSettingsManager(na.c2_2 manager) {
        // This is the only state kept. The task posted from initialize receives this object.
        this.settingsManager = manager;
    }
}
