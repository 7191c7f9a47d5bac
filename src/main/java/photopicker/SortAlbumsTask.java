/*
 * Sorts the activity's albumList in place on a background thread by the mode it was given: 0 for
 * name, 1 for size, 2 for date. Then, on the UI thread, it builds a new AlbumAdapter over the
 * sorted list and sets it on albumListView. AlbumDialogListener starts it. Any other mode leaves
 * the list unsorted but still rebuilds the adapter.
 */
package photopicker;

import android.os.AsyncTask;
import android.view.View;

import adapter.AlbumAdapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

public class SortAlbumsTask extends AsyncTask {
    public final int sortMode;
    public final PickImageActivity activity;

    public SortAlbumsTask(PickImageActivity activity, int sortMode) {
        this.activity = activity;
        this.sortMode = sortMode;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objectArr) {
        // Only the name sort is guarded. An exception from it, such as from a null name, is
        // dropped, and the task still goes on to onPostExecute.
        if (sortMode == 0) {
            try {
                Collections.sort(activity.albumList, new NameComparator(this));
            } catch (Exception e) {
            }
        } else if (sortMode == 1) {
            Collections.sort(activity.albumList, new SizeComparator(this));
        } else if (sortMode == 2) {
            Collections.sort(activity.albumList, new DateComparator(this));
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        // A new adapter over the same list, with the activity as its listener, makes the view show
        // the new order.
        activity.albumAdapter = new AlbumAdapter(activity, R.layout.piclist_row_list_album, activity.albumList);
        activity.albumAdapter.listener = activity;
        activity.albumListView.setAdapter(activity.albumAdapter);
        // The list is hidden and then shown again.
        activity.albumListView.setVisibility(View.GONE);
        activity.albumListView.setVisibility(View.VISIBLE);
    }
}
