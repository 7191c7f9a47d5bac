/*
 * Routes one click callback to one of ten UI actions, chosen by the constructor that built the
 * listener. Each constructor stores its argument in target and fixes mode. onClick then casts
 * target back to that same type in the matching branch, so mode and target type must always agree.
 * The actions are a media or storage permission gate that opens the dashboard, a delete
 * confirmation for album items, closing or going back from several screens, colour picking for
 * text or shadow editors, closing a panel, stepping a flipper back, and submitting typed text.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import text.TextSubmitListener;
import colors.TextColorAdapter;
import com.example.photogallery.photoeditor.activities.PermissionsActivity;
import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.videostatus.ui.VideoSavedFilesActivity;
import com.example.photogallery.videostatus.ui.VideoTrimActivity;
import com.example.photogallery.videostatus.ui.whatsapp.WhatsappActivity;
import app.gallery.AlbumAdapter;
import app.gallery.DismissListener;
import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import panels.ColorTarget;
import panels.FlipperFragment;
import panels.PanelFragment;
import panels.TextInputFragment;
import app.photos.util.StorageUtils;
import shadow.ShadowEditorFragment;
import shadow.ShadowEditorView;

import java.util.Objects;

/**
 * One class serves many buttons. Adding an action needs a new constructor, an unused mode number
 * and a case that reads target as that constructor's type.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector from 0 to 9, set only by the constructors. Mode 9 has no case of its own and
     * falls to the default branch.
     */
    public final int mode;
    /**
     * The object the selected branch acts on. It is cast back to the constructor's parameter type
     * at click time, so a mismatched mode would throw a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PermissionsActivity activity = (PermissionsActivity) target;
                int sdkInt = Build.VERSION.SDK_INT;
                // On Android 13 and later media permission is checked, otherwise storage
                // permission. The same version test is repeated below to choose how permissions
                // are requested when this check fails.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU ? StorageUtils.hasMediaPermission(activity) : StorageUtils.hasStoragePermission(activity)) {
                    activity.startActivity(new Intent(activity, DashboardActivity.class));
                    // The flag goes into the private "gallery" preferences after the dashboard is
                    // started. The ad is then shown and this screen finished, so back does not
                    // return to it.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("gallery", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("permissions", true);
                    editor.apply();
                    activity.admobAds.showAd();
                    activity.finish();
                } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // The activity's result handler checks this same request code.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA",
                            "android.permission.POST_NOTIFICATIONS"}, PermissionsActivity.requestCode);
                } else {
                    // Below Android 13 the request is left entirely to StorageUtils.
                    StorageUtils.requestStoragePermissions(activity);
                }
                return;
            case 1:
                // requireNonNull fails fast on a null adapter before the dialog is built from its
                // context.
                AlbumAdapter adapter = (AlbumAdapter)target;
                Objects.requireNonNull(adapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Sure to Delete?");
                builder.setCancelable(true);
                // The clicked view's parent is taken as the list row, and that row's parent must
                // be the RecyclerView for the cast below.
                View item = (View) view.getParent();
                // The adapter position is read at click time, so it reflects rows moved or removed
                // since binding. Only Yes deletes; NO and cancelling just close the dialog.
                builder.setPositiveButton("Yes", new DeleteConfirmListener(adapter, ((RecyclerView) item.getParent()).getChildAdapterPosition(item)))
                        .setNegativeButton("NO", DismissListener.INSTANCE);
                builder.create();
                builder.show();
                return;
            case 2:
                VideoSavedFilesActivity videoSavedFilesActivity = (VideoSavedFilesActivity)target;
                // The ad is shown before the screen is left through its back handling.
                videoSavedFilesActivity.adManager.showAd();
                videoSavedFilesActivity.onBackPressed();
                return;
            case 3:
                VideoTrimActivity videoTrimActivity=(VideoTrimActivity)target;
                // Only replays the activity's click animation on its animated view.
                videoTrimActivity.animatedView.startAnimation(videoTrimActivity.clickAnimation);
                return;
            case 4:
                Activity whatsapp=(WhatsappActivity)target;
                whatsapp.finish();
                return;
            case 5:
                EditImageActivity editor=(EditImageActivity)target;
                editor.onBackPressed();
                return;
            case 6:
                TextColorAdapter.ColorViewHolder holder=(TextColorAdapter.ColorViewHolder)target;
                TextColorAdapter colorAdapter = holder.textColorAdapter;
                TextColorAdapter.ColorSelectListener listener = colorAdapter.listener;
                // With no colour listener set on the adapter, the click does nothing.
                if (listener != null) {
                    // The colour comes from the adapter's colour list at the holder's current
                    // position.
                    int color =
                            colorAdapter.colors.get(holder.getAdapterPosition()).intValue();
                    ColorTarget colorTarget= (ColorTarget) listener;
                    // Kind 1 targets a text input fragment, and every other kind is treated as a
                    // shadow editor fragment.
                    switch (colorTarget.kind){
                        case 1:
                            TextInputFragment textInput=(TextInputFragment)colorTarget.owner;
                            textInput.colorValue =color;
                            // colorValue and the edit text colour are kept in step, because the
                            // default branch later submits colorValue together with the text.
                            textInput.editText.setTextColor(color);
                            break;
                        default:
                            ShadowEditorFragment shadowFragment=(ShadowEditorFragment)colorTarget.owner;
                            // The shadow view is created first when it does not exist yet.
                            if(shadowFragment.shadowEditorView==null) {
                                shadowFragment.ensureShadowView();
                            }
                            ShadowEditorView shadowView=shadowFragment.shadowEditorView;
                            // The colour is stored first, then invalidateShadow redraws using it.
                            shadowView.shadowColor = color;
                            shadowView.invalidateShadow();
                            break;
                    }
                }
                return;
            case 7:
                PanelFragment panelFragment =(PanelFragment) target;
                panelFragment.dismissPanel();
                return;
            case 8:
                FlipperFragment flipperFragment=(FlipperFragment)target;
                // Steps the flipper back by one child.
                flipperFragment.flipper.showPrevious();
                return;
            default:
                // Reached by mode 9, the text input's done action.
                TextInputFragment textInputFragment =(TextInputFragment) target;
                // The keyboard is hidden first, using the clicked view's window token.
                textInputFragment.inputMethodManager.hideSoftInputFromWindow
                        (view.getWindowToken(), 0);
                String text = textInputFragment.editText.getText().toString();
                // Empty text is not submitted, and nothing is sent when no submit listener is set.
                // The input is dismissed in every case.
                if (!TextUtils.isEmpty(text)) {
                    TextSubmitListener submitListener = textInputFragment.onTextSubmitListener;
                    if (submitListener != null) {
                        submitListener.onTextSubmitted(text, textInputFragment.colorValue);
                    }
                }
                textInputFragment.dismissInput(false, false);
                return;
        }
    }

    public ActionClickListener(TextColorAdapter.ColorViewHolder holder) {
        mode = 6;
        target = holder;
    }
    public ActionClickListener(PermissionsActivity activity) {
        mode = 0;
        target = activity;
    }
    public ActionClickListener(VideoSavedFilesActivity videoSavedFilesActivity) {
        mode = 2;
        target = videoSavedFilesActivity;
    }
    public ActionClickListener(VideoTrimActivity videoTrimActivity) {
        mode = 3;
        target = videoTrimActivity;
    }
    public ActionClickListener(WhatsappActivity activity) {
        mode = 4;
        target = activity;
    }
    public ActionClickListener(PanelFragment panelFragment) {
        mode = 7;
        target = panelFragment;
    }
    public ActionClickListener(FlipperFragment flipperFragment) {
        mode = 8;
        target = flipperFragment;
    }
    public ActionClickListener(TextInputFragment textInputFragment) {
        mode = 9;
        target = textInputFragment;
    }
    public ActionClickListener(EditImageActivity editor) {
        mode = 5;
        target = editor;
    }
    public ActionClickListener(AlbumAdapter albumAdapter) {
        mode = 1;
        target = albumAdapter;
    }
}
