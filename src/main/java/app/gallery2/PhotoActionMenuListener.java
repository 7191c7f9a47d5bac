/*
 * Consumes every menu click and does nothing else; the activity is not kept.
 */
package app.gallery2;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.example.photogallery.ui.gallery.TabActivity;

/**
 * Menu of the tab screen's selection bar, which nothing shows; a click is only consumed.
 */
public class PhotoActionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public PhotoActionMenuListener(TabActivity activity) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // true marks the click as handled.
        return true;
    }
}
