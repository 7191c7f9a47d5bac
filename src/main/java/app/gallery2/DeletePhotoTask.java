/*
 * Runs as the file mover's completion for one slideshow slide.
 */
package app.gallery2;

import com.example.photogallery.ui.gallery.SlideShowActivity;

import app.files.FileMover;

/**
 * After a slide's file went to the recycle bin: drops the slide, and closes the slideshow when
 * none is left.
 */
public class DeletePhotoTask implements FileMover.MoveDoneListener {
    public final SlideShowActivity activity;
    /**
     * Index fixed when the task was built; it must still name the same slide when onComplete runs.
     */
    public final int position;

    public DeletePhotoTask(SlideShowActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onComplete() {
        activity.getPhotos().remove(position);
        activity.getAdapter().notifyDataSetChanged();
        if (activity.getPhotos().isEmpty()) {
            activity.finish();
        }
    }
}
