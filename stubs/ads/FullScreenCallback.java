// Stand-in for AdMob's full-screen content callback.
package ads;

import adserrors.AdError;

public abstract class FullScreenCallback {
    public FullScreenCallback(int kind) {
    }

    public abstract void onDismissed();

    public abstract void onShowFailed(AdError error);

    public abstract void onShown();
}
