// Stand-in for androidx.databinding.DataBinderMapper (not served): maps a layout id to its binding.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    /**
     * The library gives this an empty-list default; here it is abstract.
     */
    public abstract List<DataBinderMapper> collectDependencies();

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);
}
