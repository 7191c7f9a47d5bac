/*
 * Opens the recycle bin screen from the gallery menu, whatever item is clicked.
 */
package app.gallery2;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.example.photogallery.ui.gallery.TabActivity;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;

/**
 * The gallery's recycle-bin menu: its item opens the recycle bin.
 */
public class RecyclerBinMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TabActivity activity;

    public RecyclerBinMenuListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item is not checked, so every entry of this menu leads to the same screen; returning
        // true consumes the click.
        activity.startActivity(new Intent(activity, RecyclerBinActivity.class));
        return true;
    }
}
