/*
 * Routes clicks on the vault home screen by an action code fixed at construction. 0 closes the
 * activity, 1 opens the selected-vault screen, 2 and 3 both show the subscription dialog, and any
 * other value opens the protect screen.
 */
package app.vault;

import android.content.Intent;
import android.view.View;

import app.adapter.SubscriptionDialogFragment;

import com.example.photogallery.ui.vault.VaultHomeActivity;
import com.example.photogallery.ui.vault.VaultSelectedVaultActivity;
import com.example.photogallery.ui.vault.protect.ProtectActivity;

public final class VaultHomeClickListener implements View.OnClickListener {
    public final int action;
    public final VaultHomeActivity activity;

    public VaultHomeClickListener(VaultHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(activity.getContext(), VaultSelectedVaultActivity.class));
                return;
            // Cases 2 and 3 behave the same: each shows a new dialog instance under the same
            // fragment tag.
            case 2:
                new SubscriptionDialogFragment().show(activity.getSupportFragmentManager(), "InAppDialogFragment");
                return;
            case 3:
                new SubscriptionDialogFragment().show(activity.getSupportFragmentManager(), "InAppDialogFragment");
                return;
            // Every value outside 0 to 3, negative ones included, ends up here.
            default:
                activity.startActivity(new Intent(activity.getContext(), ProtectActivity.class));
                return;
        }
    }
}
