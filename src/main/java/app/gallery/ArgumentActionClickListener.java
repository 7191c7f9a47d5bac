/*
 * Performs one of four click actions chosen at construction. Kind 0 checks connectivity, records
 * the tapped video in AppState and opens the list screen at that row. Kind 1 cancels the editor's
 * render and closes it, and kind 2 closes the trim dialog, deletes the trim activity's file,
 * cancels its task and finishes. Kind 3 takes a sticker view off its overlay. Instances share
 * nothing, and each listener only touches the objects it was built with.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.photogallery.videostatus.VideoviewModel;
import com.example.photogallery.videostatus.ui.VideoEditorActivity;
import com.example.photogallery.videostatus.ui.VideoListActivity;
import com.example.photogallery.videostatus.ui.VideoStatusListActivity;
import com.example.photogallery.videostatus.ui.VideoTrimActivity;

import app.photos.util.NetworkUtils;
import app.state.AppState;
import stickers.StickerOverlay;

import java.io.File;
import java.util.Objects;

/**
 * One listener type serves four click actions. Each constructor fixes kind together with the types
 * that onClick later casts target and argument back to.
 */
public final class ArgumentActionClickListener implements View.OnClickListener {
    // Selects which of the actions below onClick performs
    public final int kind;
    /**
     * Object the action runs on; onClick casts it without a check, so only the constructors keep
     * its type in step with kind.
     */
    public final Object target;
    /**
     * Second object of the action: the tapped video item, the dialog to close, or the sticker view
     * to remove.
     */
    public final Object argument;

    public ArgumentActionClickListener(MixedMediaAdapter.VideoViewHolder holder, VideoviewModel item) {
        this.kind = 0;
        this.target = holder;
        this.argument = item;
    }

    public ArgumentActionClickListener(VideoEditorActivity activity, Dialog dialog) {
        this.kind = 1;
        this.target = activity;
        this.argument = dialog;
    }

    public ArgumentActionClickListener(VideoTrimActivity activity, Dialog dialog) {
        this.kind = 2;
        this.target = activity;
        this.argument = dialog;
    }

    public ArgumentActionClickListener(StickerOverlay overlay, View view) {
        this.kind = 3;
        this.target = overlay;
        this.argument = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 is a video row tap; every message and the launch use the adapter's
                // activity as context.
                MixedMediaAdapter.VideoViewHolder videoViewHolder = (MixedMediaAdapter.VideoViewHolder) this.target;
                VideoviewModel videoviewModel = (VideoviewModel) this.argument;
                // Connectivity is checked first, so nothing is changed while offline.
                if (!NetworkUtils.isNetworkAvailable(videoViewHolder.adapter.activity)) {
                    Toast.makeText(videoViewHolder.adapter.activity, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (videoviewModel != null) {
                    // The shared current video is set before the link check, so it stays set even
                    // when the link is null.
                    AppState.currentVideo = videoviewModel;
                    if (videoviewModel.getVideo_link() != null) {
                        // The full adapter list and this row's position go to the list screen,
                        // which can then start at the tapped item.
                        videoViewHolder.adapter.activity.startActivity(new Intent(videoViewHolder.adapter.activity, VideoListActivity.class).putExtra("mdata", videoViewHolder.adapter.models).putExtra("position", videoViewHolder.getAdapterPosition()));
                        if (videoViewHolder.adapter.activity instanceof VideoStatusListActivity) {
                            return;
                        }
                        return;
                    }
                    // Reached when the item has no link; currentVideo has already been replaced by
                    // it.
                    Toast.makeText(videoViewHolder.adapter.activity, "Slow Network Connection. Try Again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null item only shows this message and leaves currentVideo unchanged.
                Toast.makeText(videoViewHolder.adapter.activity, "Something went wrong! please check internet connection.", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Kind 1 stops the editor's render and leaves the screen.
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.target;
                Dialog dialog = (Dialog) this.argument;
                // The render is cancelled before the dialog closes and the activity finishes.
                videoEditorActivity.renderTask.cancel(true);
                dialog.dismiss();
                videoEditorActivity.finish();
                return;
            case 2:
                VideoTrimActivity videoTrimActivity = (VideoTrimActivity) this.target;
                Dialog trimDialog = (Dialog) this.argument;
                // Throws a NullPointerException before the dialog is touched if no activity was
                // given.
                Objects.requireNonNull(videoTrimActivity);
                // The dialog is dismissed before cleanup, so it closes even if deleting or
                // cancelling throws.
                trimDialog.dismiss();
                // Failures here are only logged; finish() below still runs.
                try {
                    // The file at filePath is removed; a missing file skips both the delete and
                    // the reload.
                    File file = new File(videoTrimActivity.filePath);
                    // The reload only happens when the file existed and the delete succeeded.
                    if (file.exists() && file.delete()) {
                        videoTrimActivity.reloadAfterDelete();
                    }
                    // This sits inside the try after the delete, so an exception from the file
                    // steps or the reload skips the cancel.
                    videoTrimActivity.trimTask.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoTrimActivity.finish();
                return;
            default:
                // The default branch handles kind 3, the only other value a constructor sets.
                StickerOverlay stickerOverlay = (StickerOverlay) this.target;
                View stickerView = (View) this.argument;
                // The sticker is dropped from both the container and the tracked list, then the
                // container is redrawn and the selection cleared.
                stickerOverlay.container.removeView(stickerView);
                // views is the overlay's own list of stickers; removing the view only from the
                // container would leave that list out of step.
                stickerOverlay.views.remove(stickerView);
                stickerOverlay.container.invalidate();
                // Clearing the selection keeps the overlay from pointing at a view that is no
                // longer shown.
                stickerOverlay.setSelectedView(null);
                return;
        }
    }
}
