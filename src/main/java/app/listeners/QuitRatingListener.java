/*
 * Turns a rating on the quit screen into an action. Low ratings open a mail composer for feedback,
 * high ratings open the app's store page, and any other value does nothing.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.Toast;

import com.example.photogallery.ui.QuitActivity;

public final class QuitRatingListener implements RatingBar.OnRatingBarChangeListener {

    public final QuitActivity activity;

    public QuitRatingListener(QuitActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar's current rating rather than the rating argument. A rating of 1, 2 or 3
        // goes to the else branch; otherwise only exactly 4 or 5 acts, so 0 or a half step such as
        // 3.5 is ignored.
        if (ratingBar.getRating() != 1.0F && ratingBar.getRating() != 2.0F && ratingBar.getRating() != 3.0F) {
            if (ratingBar.getRating() == 4.0F || ratingBar.getRating() == 5.0F) {
                try {
                    // The store app address is tried first; if no activity can handle it, the web
                    // address is used instead.
                    this.activity.startActivity(this.activity.buildStoreIntent("market://details"));
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(this.activity.buildStoreIntent("https://play.google.com/store/apps/details"));
                }
            }
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.setType("text/html");
            // The intent is limited to one mail app package; a missing handler is caught below and
            // reported with a toast.
            emailIntent.setPackage("com.google.android.gm");
            try {
                this.activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.activity.getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
