/*
 * Keeps FullViewDataActivity in step with its ViewPager: on each page selection it stores the
 * position, derives fileName from the item's name and picks the action icon from whether that file
 * exists under savePath and from the activity's mode. The scroll callbacks do nothing.
 */
package app.statuses.ui;

import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;

import java.io.File;

import app.photos.util.FilePathResolver;

public class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullViewDataActivity activity;

    public MediaPageChangeListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        // A non-empty uris list takes precedence over files, the same rule FullViewActionListener
        // uses when it reads position.
        if (activity.uris.size() > 0) {
            // The first 12 characters are dropped, e.g. a 20-character name keeps its last 8; a
            // shorter name is kept whole. fileName must match the saved copy's name below.
            String name = new File(FilePathResolver.getFilePath(activity.hostActivity, activity.uris.get(activity.position))).getName();
            activity.fileName = name.length() > 12 ? name.substring(12) : name;
        } else {
            String name = activity.files.get(activity.position).getName();
            activity.fileName = name.length() > 12 ? name.substring(12) : name;
        }
        // In mode 0 the icon reflects whether a saved copy exists, showing saved or download; any
        // other mode shows delete in both cases.
        if (new File(activity.savePath + activity.fileName).exists()) {
            if (activity.mode == 0) {
                activity.actionIcon.setImageResource(R.drawable.ic_saved);
            } else {
                activity.actionIcon.setImageResource(R.drawable.ic_delete_black_24dp);
            }
        } else if (activity.mode == 0) {
            activity.actionIcon.setImageResource(R.drawable.ic_download);
        } else {
            activity.actionIcon.setImageResource(R.drawable.ic_delete_black_24dp);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
