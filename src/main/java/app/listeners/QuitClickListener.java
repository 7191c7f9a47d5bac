/*
 * Handles the quit screen's buttons: kind 0 returns to the dashboard, and any other kind closes
 * the app.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.ui.QuitActivity;

public final class QuitClickListener implements View.OnClickListener{

    public final int kind;

    public final QuitActivity activity;
    public QuitClickListener(QuitActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view){
        switch (kind){
            case 0:{
                // Opens the dashboard and finishes the quit screen, so pressing back doesn't
                // return to it.
                this.activity.startActivity(new Intent(this.activity, DashboardActivity.class));
                this.activity.finish();
            }
            break;
            default:{
                // Removes the task, finishes every activity in the affinity, then ends the process
                // with System.exit(0), so nothing after this line runs.
                this.activity.finishAndRemoveTask();
                this.activity.finishAffinity();
                System.exit(0);
            }
        }
    }
}
