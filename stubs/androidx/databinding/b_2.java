// Stand-in for androidx.databinding.DataBinderMapper under its minified name: maps a layout id to its binding.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class b_2 {
    public abstract List<b_2> a();

    public abstract ViewDataBinding b(c_2 component, View view, int layoutId);

    public abstract ViewDataBinding c(c_2 component, View[] views, int layoutId);
}
