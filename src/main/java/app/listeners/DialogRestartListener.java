/*
 * Switches the app between light and dark themes when the dialog's button is tapped. It then
 * dismisses the dialog and relaunches the dashboard in a fresh task, so the new mode applies.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.photogallery.ui.DashboardActivity;

public class DialogRestartListener  implements View.OnClickListener{

    public final DashboardActivity activity;
    public final Dialog dialog;

    public DialogRestartListener(DashboardActivity activity, Dialog dialog) {
        this.activity  = activity ;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Night is detected only when uiMode exactly equals NIGHT_YES combined with TYPE_NORMAL;
        // any other combination counts as day, so the toggle then selects night.
        boolean isNightModeActive = activity.getResources().getConfiguration().uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL);

        // Switch to the opposite theme and restart the dashboard
        AppCompatDelegate.setDefaultNightMode(isNightModeActive ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);

        dialog.dismiss();

        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // setFlags replaces the flag added above, so the intent carries only NEW_TASK and
        // CLEAR_TASK, which clear the old task before the dashboard starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
