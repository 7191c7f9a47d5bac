package photopicker;

import android.content.DialogInterface;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

public class AlbumDialogListener implements DialogInterface.OnClickListener {
    public final PickImageActivity activity;

    public AlbumDialogListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.sortType = which;
            new SortAlbumsTask(activity, which).execute(new String[0]);
        } else {
            // The dialog lists date before size, and SortAlbumsTask takes 1 for size and 2 for date;
            // sortType keeps the task's number, which the album reload passes to it.
            activity.sortType = which == 1 ? 2 : 1;
            new SortAlbumsTask(activity, activity.sortType).execute(new String[0]);
        }
    }
}
