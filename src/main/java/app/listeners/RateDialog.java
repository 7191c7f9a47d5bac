/*
 * Bottom sheet built from the quit dialog layout. It asks the ad manager to show a native ad
 * inside it and wires up a rating bar plus cancel and exit buttons. Ratings of 1 to 3 open a
 * feedback mail composer, and 4 or 5 open the store page built by createStoreIntent. Cancel only
 * dismisses the sheet, while exit ends the whole app.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapter.AdManager;

public class RateDialog extends BottomSheetDialogFragment {
    public View rootView;

    public RelativeLayout mainArea;

    public RatingBar ratingBar;

    public TextView cancelButton;
    public TextView exitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.app_quit_dialog_layout, container, false);

        mainArea = rootView.findViewById(R.id.main_area);

        ratingBar = rootView.findViewById(R.id.rating_bar);

        cancelButton = rootView.findViewById(R.id.cancel);
        exitButton = rootView.findViewById(R.id.exit);


        // Gets an AdManager for the host activity and has it fill the sheet's template views with
        // the large native layout, passing mainArea along as well.
        AdManager adManager = AdManager.getInstance(getActivity());

        adManager.showNativeAd( rootView.findViewById(R.id.my_template), rootView.findViewById(R.id.fnNativeAd),R.layout.native_large_start,mainArea);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is compared with whole numbers, so only exact values from 1 to
                // 5 act; 0 or a half step such as 2.5 matches neither branch.
                if (ratingBar.getRating() == 1 || ratingBar.getRating() == 2 || ratingBar.getRating() == 3) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("text/html");
                    // Limits the mail intent to one package; if no handler is found, the catch
                    // shows a toast instead.
                    emailIntent.setPackage("com.google.android.gm");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail"));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (ratingBar.getRating() == 4 || ratingBar.getRating() == 5) {

                    try {
                        // Tries the store app scheme first and falls back to the web address when
                        // no activity can open it.
                        startActivity(createStoreIntent("market://details"));
                    } catch (ActivityNotFoundException e) {
                        startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the sheet; the host activity stays open.
                dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the task, finishes every activity in the affinity, then kills the
                // process, so the app fully quits.
                getActivity().finishAndRemoveTask();
                getActivity().finishAffinity();
                System.exit(0);
            }
        });
        return rootView;
    }



    public final Intent createStoreIntent(String storeUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(
                        "%s?id=%s",
                        storeUrl,
                        "com.publisher.photogallery.lyricalvideomaker")
                ));

        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return intent;
    }
}
