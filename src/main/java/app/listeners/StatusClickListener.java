/*
 * Routes clicks on the status screen by kind: 0 closes the screen, 1 opens the saved video files,
 * 2 opens the video status list, and any other value opens the subscription dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.photogallery.ui.StatusActivity;
import com.example.photogallery.videostatus.ui.VideoSavedFilesActivity;
import com.example.photogallery.videostatus.ui.VideoStatusListActivity;

import app.adapter.SubscriptionDialogFragment;

public final class StatusClickListener implements View.OnClickListener{

    public final int kind;

    public final StatusActivity activity;
    public StatusClickListener(StatusActivity activity,int kind){
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view){
        switch (kind){
            case 0:{
                // Finishes only this screen and starts nothing, returning to whatever launched it.
                this.activity.finish();
            }
            break;
            case 1:{
                this.activity.startActivity(new Intent(this.activity, VideoSavedFilesActivity.class));
            }
            break;
            case 2:{
                this.activity.startActivity(new Intent(this.activity, VideoStatusListActivity.class));
            }
            break;
            default:{
                // Any kind outside 0 to 2, such as 3, ends up here and shows the subscription
                // dialog under the tag InAppDialogFragment.
                new SubscriptionDialogFragment().show(this.activity.getSupportFragmentManager(), "InAppDialogFragment");
            }
        }
    }
}
