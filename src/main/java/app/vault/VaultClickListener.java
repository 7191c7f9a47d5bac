/*
 * Routes a click on one vault-chooser button by the action code fixed when the listener was made:
 * 0 shows the subscription dialog on the activity's fragment manager, 1 to 3 start the photo,
 * video or audio vault screen, and every other code acts as the back key.
 */
package app.vault;

import android.content.Intent;
import android.view.View;

import app.adapter.SubscriptionDialogFragment;

import com.example.photogallery.ui.vault.VaultSelectedVaultActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedAudioActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedPhotosActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedVideoActivity;

/** The vault chooser's buttons: 0 upgrade, 1 photos, 2 videos, 3 audios, 4 back. */
public final class VaultClickListener implements View.OnClickListener {
    public final VaultSelectedVaultActivity activity;
    /**
     * Set once per button, so each button needs its own listener; nothing checks the range.
     */
    public final int action;

    public VaultClickListener(VaultSelectedVaultActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                new SubscriptionDialogFragment().show(activity.getSupportFragmentManager(), "InAppDialogFragment");
                return;
            case 1:
                activity.startActivity(new Intent(activity, VaultSelectedPhotosActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, VaultSelectedVideoActivity.class));
                return;
            case 3:
                activity.startActivity(new Intent(activity, VaultSelectedAudioActivity.class));
                return;
            // Reached by 4 and equally by any unlisted code, negative ones included.
            default:
                activity.onBackPressed();
        }
    }
}
