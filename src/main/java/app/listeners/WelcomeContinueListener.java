/*
 * Decides where the welcome screen's continue button leads, based on stored policy and permission
 * state.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.photogallery.photoeditor.activities.PermissionsActivity;
import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.ui.PrivacyPolicyFragment;
import com.example.photogallery.ui.WelcomeDialog;

public class WelcomeContinueListener implements View.OnClickListener{

    public final WelcomeDialog dialog;


    public WelcomeContinueListener(WelcomeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Policy acceptance is checked first, so a user who hasn't accepted it goes to the policy
        // screen even if permissions were granted.
        if (!this.dialog.preferenceStore.isPolicyAccepted()) {
            this.dialog.startActivity(new Intent(this.dialog, PrivacyPolicyFragment.class));
        }
        else if (this.dialog.preferenceStore.preferences.getBoolean("permissions", false)) {
            // The permissions flag defaults to false, so a missing key sends the user to the
            // permissions screen in the last branch. Only when it is set does the dashboard open
            // and an ad show.
            this.dialog.startActivity(new Intent(this.dialog, DashboardActivity.class));
            this.dialog.adManager.showAd();
        }
        else {
            this.dialog.startActivity(new Intent(this.dialog, PermissionsActivity.class));
        }
    }
}
