/*
 * Packs one of four deferred callbacks into a single Runnable. Each constructor stores a task id
 * and three arguments, and run() casts them back by that id and makes the call. Ids 1 and 2
 * deliver an ExoPlayer DRM error or downstream-format change to a listener. Id 4 hands an Intent
 * to an EnhancedIntentService and then completes a TaskCompletionSource, and id 5 passes a key and
 * a ConfigContainer to a BiConsumer. All fields are final, so an instance always makes the same
 * call.
 */
package app.background.tasks;

import android.content.Intent;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Objects;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run(); the constructors set only 1, 2, 4 or 5.
     */
    public final int taskId;
    /**
     * The real types of the three argument slots depend on taskId, and run() casts them to match
     * the constructor that set them.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public TaskRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener listener, Exception exception) {
        this.taskId = 1;
        this.firstArg = eventDispatcher;
        this.secondArg = listener;
        this.thirdArg = exception;
    }

    public TaskRunnable(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, MediaLoadData data) {
        this.taskId = 2;
        this.firstArg = eventDispatcher;
        this.secondArg = listener;
        this.thirdArg = data;
    }

    public TaskRunnable(EnhancedIntentService enhancedIntentService, Intent intent, TaskCompletionSource completion) {
        this.taskId = 4;
        this.firstArg = enhancedIntentService;
        this.secondArg = intent;
        this.thirdArg = completion;
    }

    public TaskRunnable(BiConsumer handler, String key, ConfigContainer value) {
        this.taskId = 5;
        this.firstArg = handler;
        this.secondArg = key;
        this.thirdArg = value;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) this.firstArg;
                DrmSessionEventListener listener = (DrmSessionEventListener) this.secondArg;
                Exception exception = (Exception) this.thirdArg;
                // Both this case and the next forward the eventDispatcher's two fields plus the third
                // argument to the listener.
                listener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, exception);
                return;
            }
            case 2: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.firstArg;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.secondArg;
                MediaLoadData data = (MediaLoadData) this.thirdArg;
                listener.onDownstreamFormatChanged(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, data);
                return;
            }
            case 4: {
                EnhancedIntentService service = (EnhancedIntentService) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                TaskCompletionSource completion = (TaskCompletionSource) this.thirdArg;
                // This check runs before the try, so a null service throws without the completion
                // being set.
                Objects.requireNonNull(service);
                try {
                    service.handleIntent(intent);
                } finally {
                    // always complete the pending task, even if handling the intent failed
                    completion.setResult(null);
                }
                return;
            }
            // Only taskId 5 reaches here, since no constructor sets any id other than 1, 2, 4 or
            // 5.
            default: {
                BiConsumer handler = (BiConsumer) this.firstArg;
                String key = (String) this.secondArg;
                ConfigContainer value = (ConfigContainer) this.thirdArg;
                handler.accept(key, value);
                return;
            }
        }
    }
}
