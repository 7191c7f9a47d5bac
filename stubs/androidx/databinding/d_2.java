// Stand-in for androidx.databinding.DataBindingUtil under its minified name: c(...) is inflate(...).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class d_2 {
    public static <T extends ViewDataBinding> T c(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
