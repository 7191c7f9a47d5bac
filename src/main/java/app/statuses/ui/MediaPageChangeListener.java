package app.statuses.ui;

import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;

import java.io.File;
import java.net.URISyntaxException;

import app.photos.util.FilePathResolver;

public class MediaPageChangeListener implements ViewPager.i_2 {
    public final FullViewDataActivity activity;

    public MediaPageChangeListener(FullViewDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void m(int i, float v, int i1) {

    }

    @Override
    public void t(int position) {
        activity.position = position;
        if (activity.uris.size() > 0) {
            try {
                // substring(12) drops the first 12 characters, e.g. a 20-character name keeps its
                // last 8. A name shorter than 12 characters throws. fileName must match the saved
                // copy's name for the exists check below.
                activity.fileName = new File(FilePathResolver.getFilePath(activity.hostActivity, activity.uris.get(activity.position))).getName().substring(12);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            activity.fileName = activity.files.get(activity.position).getName().substring(12);
        }
        if (new File(activity.savePath + activity.fileName).exists()) {
            // Mode 0 shows saved or download state. Every other mode shows delete whether or not
            // the file exists.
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
    public void p(int i) {

    }
}
