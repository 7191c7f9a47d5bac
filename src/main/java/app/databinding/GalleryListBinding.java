/*
 * Holds the views of a list screen: a progress bar, an empty-state text, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. It binds no data values, so its fields are
 * fixed view references set once in the constructor and never replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.ads.nativetemplates.TemplateView;

public abstract class GalleryListBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Some parameter names differ from the field names they fill: bar becomes progressBar and
     * recyclerview becomes recyclerView.
     */
    public GalleryListBinding(Object _bindingComponent, View _root, int _localFieldCount, TemplateView adLayout, FrameLayout adaptiveBanner, ProgressBar bar, ConstraintLayout rootLayout, TextView emptyView, RecyclerView recyclerview, SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = bar;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerview;
        this.swipeRefresh = swipeRefresh;
    }
}
