/*
 * Blurs a background image off the main thread and sets the result as the puzzle view's
 * background. The activity's loading indicator is shown before the work starts and hidden when it
 * ends.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import background.BlurUtils;
import imaging.BitmapBlur;
import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;

public class LoadBlurBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    public final PuzzleViewActivity activity;
    public final BlurUtils.BlurSource source;

    public LoadBlurBackgroundTask(PuzzleViewActivity act, BlurUtils.BlurSource source) {
        activity=act;
        this.source=source;
    }

    @Override
    public void onPreExecute() {
        activity.showLoading(true);
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        // The source drawable must be a BitmapDrawable for this cast. It is blurred with radius 5.
        return BitmapBlur.blur(((BitmapDrawable)source.drawable).getBitmap(),5.0f);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // This runs on the main thread, so views can be changed here. Loading is hidden before the
        // background is set.
        activity.showLoading(false);
        Drawable drawable=new BitmapDrawable(activity.getResources(),bitmap);
        activity.puzzleView.setBackground(drawable);
    }
}
