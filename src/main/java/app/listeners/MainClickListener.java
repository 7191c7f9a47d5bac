/*
 * Passes clicks on to MainActivity's own onClick handler.
 */
package app.listeners;

import android.view.View;

import com.example.photogallery.ui.MainActivity;

public final class MainClickListener implements View.OnClickListener{

    public final int kind;

    public final MainActivity activity;
    public MainClickListener(MainActivity activity,int kind){
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view){
        // Every kind value lands in the default branch, so kind never changes what happens.
        switch (kind){
            default: this.activity.onClick(view);
        }
    }
}
