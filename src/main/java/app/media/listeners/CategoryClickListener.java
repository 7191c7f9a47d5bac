/*
 * Handles a tap on a category row. It records the row's position and category name on the
 * activity, redraws the category list so the selection can be shown, then loads videos for that
 * category. The activity, position, model and adapter are all captured when the listener is
 * constructed.
 */
package app.media.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.photogallery.model.CategoryModel;
import com.example.photogallery.videostatus.ui.VideoStatusListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final VideoStatusListActivity activity;
    public final int position;
    public final CategoryModel model;
    public final VideoStatusListActivity.CategoryAdapter adapterHolder;

    @Override
    public final void onClick(View view) {
        VideoStatusListActivity videoStatusListActivity = this.activity;
        int index = this.position;
        CategoryModel categoryModel = this.model;
        RecyclerView.Adapter adapter = this.adapterHolder;
        // The Kotlin null checks throw NullPointerException, naming the argument, before any
        // activity state changes.
        Intrinsics.checkNotNullParameter(videoStatusListActivity, "this$0");
        Intrinsics.checkNotNullParameter(categoryModel, "$model");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // Both selection fields are updated before the redraw and the load, and the load reads
        // currentCategory back.
        videoStatusListActivity.selectedCategoryIndex = index;
        String str = categoryModel.getCategory();
        // A null category throws here, after selectedCategoryIndex has already changed and before
        // currentCategory does.
        Intrinsics.checkNotNullExpressionValue(str, "model.category");
        videoStatusListActivity.currentCategory = str;
        // Refresh the category list so the new selection is shown
        adapter.notifyDataSetChanged();
        videoStatusListActivity.loadVideos(videoStatusListActivity.currentCategory);
    }

    public CategoryClickListener(VideoStatusListActivity videoStatusListActivity, int position, CategoryModel categoryModel, VideoStatusListActivity.CategoryAdapter categoryAdapter) {
        this.activity = videoStatusListActivity;
        this.position = position;
        this.model = categoryModel;
        this.adapterHolder = categoryAdapter;
    }
}
