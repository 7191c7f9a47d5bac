// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the settings manager base.
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.SettingsManagerListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class AbstractSettingsManager {
    public abstract List getAdapterStatuses();

    public abstract void initialize();

    public abstract void setAppIdWithListener(String appId, IObjectWrapper wrapper);

    public abstract void setAdapterCreator(AdapterCreator adapterCreator);

    public abstract void setPluginName(String pluginName);

    public abstract void setSettingsManager(SettingsManagerListener manager);
}
