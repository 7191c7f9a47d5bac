package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared views for list screens that can show an empty state. Subclasses pass views in parameter
 * order. frameContainer, emptyContainer, permanentlyDeletedText, recycler and toolbarInclude come from the
 * 2nd, 4th, 6th, 7th and 8th view arguments.
 */
public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final RelativeLayout emptyContainer;
    public final TextView permanentlyDeletedText;
    public final RecyclerView recycler;
    public final ToolbarBackBinding toolbarInclude;

    public EmptyStateBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout adView, FrameLayout frameContainer,
                                    TextView emptyTitle, RelativeLayout emptyContainer, MultiSelectToolbarBinding multiSelectToolbarBinding,
                                    TextView permanentlyDeletedText, RecyclerView recycler, ToolbarBackBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.emptyContainer = emptyContainer;
        this.permanentlyDeletedText = permanentlyDeletedText;
        this.recycler = recycler;
        this.toolbarInclude = toolbarInclude;
    }
}
