/*
 * Handles clicks on the video list screen. Mode 0 goes back. Any other mode closes the loading
 * dialog, flags the tracked download task as cancelled, and opens the current video's file from
 * the app data directory.
 */
package app.media.listeners;

import android.view.View;

import com.example.photogallery.videostatus.ui.VideoListActivity;

import java.io.File;

import file.names.Task;
import file.names.TaskHolder;
import file.names.TaskList;

public final class ListClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoListActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                VideoListActivity videoListActivity = this.activity;
                // loadingDialog must not be null here, since it is checked without a null guard.
                if (videoListActivity.loadingDialog.isShowing()) {
                    videoListActivity.loadingDialog.dismiss();
                }
                TaskHolder taskHolder = videoListActivity.downloadHolder;
                if (taskHolder != null) {
                    // Mark the running download as cancelled
                    int downloadId = videoListActivity.downloadId;
                    TaskList taskList = taskHolder.taskList;
                    // Locking the task list keeps other code that synchronizes on it from changing
                    // the list during the scan. Only the first task with a matching id is flagged.
                    synchronized (taskList.tasks) {
                        for (Task task : taskList.tasks) {
                            if (task.id == downloadId) {
                                task.cancelled = true;
                                break;
                            }
                        }
                    }
                }

                // The file is opened whether or not a download holder existed. currentPosition
                // must be a valid index into videos, or get throws.
                String absolutePath = new File(videoListActivity.getDataDir(), videoListActivity.videos.get(videoListActivity.currentPosition).getTitle()).getAbsolutePath();
                videoListActivity.openVideo(new File(absolutePath));

        }
    }

    public ListClickListener(VideoListActivity videoListActivity, int mode) {
        this.mode = mode;
        this.activity = videoListActivity;
    }
}
