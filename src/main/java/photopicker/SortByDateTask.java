/*
 * Sorts the activity's photoList by file modification time on a background thread with
 * DateSortComparator. Afterwards it calls refreshPhotoList on the UI thread to show the new order.
 * SortDialogListener starts it for choice 1.
 */
package photopicker;

import android.os.AsyncTask;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

public class SortByDateTask extends AsyncTask
{
    public final PickImageActivity activity;

    public SortByDateTask(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] objectArr) {
        Collections.sort(activity.photoList, new DateSortComparator(this));
        return null;
    }

    @Override
    public void onPostExecute(Object obj)
    {
        super.onPostExecute((Void) obj);
        // Runs only after doInBackground has finished, so the refresh always sees the fully sorted
        // list.
        activity.refreshPhotoList();
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
}
