/*
 * AbstractAdListener that ignores every call: each void method discards its arguments, and U0 is
 * synchronized yet still does nothing.
 */
package app.ads;

import com.google.android.gms.internal.ads.AbstractAdListener;
import com.google.android.gms.internal.ads.DelegateValue;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NoOpAdListener extends AbstractAdListener {
    @Override
    public final void A0(IObjectWrapper wrapper) {
    }

    @Override
    public final void M0(String str, IObjectWrapper wrapper) {
    }

    @Override
    public final void Q0(IObjectWrapper wrapper, int i) {
    }

    @Override
    public final synchronized void U0(IObjectWrapper wrapper) {
    }

    @Override
    public final void d0(DelegateValue value) {
    }

    /**
     * Returns null for any string, so callers get no wrapper back.
     */
    @Override
    public final IObjectWrapper p0(String str) {
        return null;
    }

    @Override
    public final void s0(IObjectWrapper wrapper) {
    }

    @Override
    public final void w1(IObjectWrapper wrapper) {
    }
}
