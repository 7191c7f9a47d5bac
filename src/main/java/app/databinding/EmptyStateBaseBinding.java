package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared views for list screens that can show an empty state. Subclasses pass views in parameter
 * order. frameContainer, emptyContainer, emptyTitle, recycler and toolbarInclude come from the
 * 2nd, 4th, 6th, 7th and 8th view arguments.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final RelativeLayout emptyContainer;
    public final TextView emptyTitle;
    public final RecyclerView recycler;
    public final ToolbarBackBinding toolbarInclude;

    public EmptyStateBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout, FrameLayout frameLayout,
                                    TextView textView, RelativeLayout relativeLayout2, MultiSelectToolbarBinding multiSelectToolbarBinding,
                                    TextView textView2, RecyclerView recyclerView, ToolbarBackBinding toolbarBackBinding) {
        super(obj, view, i);
        this.frameContainer = frameLayout;
        this.emptyContainer = relativeLayout2;
        this.emptyTitle = textView2;
        this.recycler = recyclerView;
        this.toolbarInclude = toolbarBackBinding;
    }
}
