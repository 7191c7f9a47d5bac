/*
 * Touch handler that serves two targets, selected by the constructor used. Mode 0 feeds the
 * player's gesture detector and, when the finger lifts, ends volume, brightness and seek gestures.
 * Mode 1 drives pan, pinch and double-tap zoom on a ZoomLayout. It writes the layout's public
 * fields, then applies scale and translation to its child. Target and detector are stored as
 * Object and cast back in onTouch, so each mode relies on the pairing its constructor set.
 */
package app.player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.example.photogallery.ui.player.VideoPlayerActivity;

import iamutkarshtiwari.github.io.ananas.editimage.layout.ZoomLayout;

import java.util.Objects;

public final class PlayerTouchListener implements View.OnTouchListener {
    /**
     * Holds a GestureDetector in mode 0 and a ScaleGestureDetector in mode 1.
     */
    public final Object detector;
    public final Object target;
    public final int mode;

    /**
     * Mode 0 constructor, for the player surface.
     */
    public PlayerTouchListener(VideoPlayerActivity videoPlayerActivity, GestureDetector gestureDetector) {
        this.mode = 0;
        this.target = videoPlayerActivity;
        this.detector = gestureDetector;
    }

    /**
     * Mode 1 constructor, for a zoomable layout.
     */
    public PlayerTouchListener(ZoomLayout zoomCameraView, ScaleGestureDetector scaleGestureDetector) {
        this.mode = 1;
        this.target = zoomCameraView;
        this.detector = scaleGestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int i = this.mode;
        boolean disallowIntercept = true;
        switch (i) {
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                GestureDetector gestureDetector = (GestureDetector) this.detector;
                Objects.requireNonNull(videoPlayerActivity);
                // An event the detector consumes ends handling here, so the lift cleanup below
                // runs only for events it did not consume.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // On lift, savedVolume and savedBrightness are reset to -1 and the three indicator
                // boxes are hidden.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    videoPlayerActivity.savedVolume = -1;
                    videoPlayerActivity.savedBrightness = -1.0f;
                    videoPlayerActivity.volumeBox.setVisibility(View.GONE);
                    videoPlayerActivity.brightnessBox.setVisibility(View.GONE);
                    videoPlayerActivity.fastForwardBox.setVisibility(View.GONE);
                    // A pending seek is committed once, at lift, to lastWindowIndex and
                    // seekTarget, then cleared so the next lift does not repeat it.
                    if (videoPlayerActivity.seeking) {
                        VideoPlayerActivity.player.seekTo(videoPlayerActivity.lastWindowIndex, videoPlayerActivity.seekTarget);
                        videoPlayerActivity.seeking = false;
                    }
                }
                // Returning false leaves the event for other handlers.
                return false;
            default:
                ZoomLayout zoomCameraView = (ZoomLayout) this.target;
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector) this.detector;
                int zoomDefault = ZoomLayout.C;
                Objects.requireNonNull(zoomCameraView);
                // Masking with 255 leaves the action code: 0 down, 1 up, 2 move, 5 second pointer
                // down, 6 pointer up.
                switch (event.getAction() & 255) {
                    case 0:
                        // A second tap within 300 ms toggles between normal and doubled zoom
                        if (!zoomCameraView.firstTouch || System.currentTimeMillis() - zoomCameraView.firstTouchTime > 300L) {
                            // mode is set to 2 only when scale is above 1, so a drag at scale of 1 or less
                            // changes nothing.
                            if (zoomCameraView.scale > 1.0f) {
                                zoomCameraView.mode = 2;
                                zoomCameraView.startX = event.getX() - zoomCameraView.prevDx;
                                zoomCameraView.startY = event.getY() - zoomCameraView.prevDy;
                            }
                            // This tap becomes the first of a possible double tap, timed from now.
                            zoomCameraView.firstTouch = true;
                            zoomCameraView.firstTouchTime = System.currentTimeMillis();
                        } else {
                            if (zoomCameraView.restore) {
                                zoomCameraView.scale = 1.0f;
                                zoomCameraView.restore = false;
                            } else {
                                // Repeated double taps alternate: scale is doubled, then reset to 1.
                                // For example, scale of 1.5 becomes 3.0 and then 1.0.
                                zoomCameraView.scale *= 2.0f;
                                zoomCameraView.restore = true;
                            }
                            // Mode 3 makes the apply block below run for the double tap, even when
                            // the new scale is 1.
                            zoomCameraView.mode = 3;
                            zoomCameraView.firstTouch = false;
                        }
                        break;
                    case 1:
                        // Mode 1 is outside the apply block, so a lift changes no transform.
                        zoomCameraView.mode = 1;
                        // On release, dx and dy become the new base offsets prevDx and prevDy for the next
                        // drag.
                        zoomCameraView.prevDx = zoomCameraView.dx;
                        zoomCameraView.prevDy = zoomCameraView.dy;
                        break;
                    case 2:
                        if (zoomCameraView.mode == 2) {
                            // startX already has the previous offset subtracted, so pans
                            // accumulate across drags. For example, with prevDx 50, a touch at x
                            // 100 sets startX to 50, and moving to 180 gives dx 130.
                            zoomCameraView.dx = event.getX() - zoomCameraView.startX;
                            zoomCameraView.dy = event.getY() - zoomCameraView.startY;
                            break;
                        }
                        break;
                    // A second finger going down (5) or up (6) switches mode between 3 and 1.
                    case 5:
                        zoomCameraView.mode = 3;
                        break;
                    case 6:
                        zoomCameraView.mode = 1;
                        break;
                }
                // The scale detector gets every event, after the switch has set mode.
                scaleGestureDetector.onTouchEvent(event);
                int state = zoomCameraView.mode;
                // Transforms are applied only while dragging at a scale of 1 or more, or in mode
                // 3. The parent is then told not to intercept, so scrolling containers do not take
                // the gesture.
                if ((state == 2 && zoomCameraView.scale >= 1.0f) || state == 3) {
                    zoomCameraView.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                    // The translation limit keeps the scaled content covering the view. With a
                    // width of 1000 and scale of 2, (1000 - 500) / 2 * 2 gives 500, so dx is clamped to
                    // ±500.
                    float width = zoomCameraView.child().getWidth() - (zoomCameraView.child().getWidth() / zoomCameraView.scale);
                    float halfWidth = width / 2.0f;
                    float maxTranslationX = (halfWidth * zoomCameraView.scale) * 1.0f;
                    float height = zoomCameraView.child().getHeight() - (zoomCameraView.child().getHeight() / zoomCameraView.scale);
                    float halfHeight = height / 2.0f;
                    float maxTranslationY = (halfHeight * zoomCameraView.scale) * 1.0f;
                    // At a scale of 1 the limit is 0, so dx and dy are forced to 0 and the content
                    // snaps back to centre.
                    zoomCameraView.dx = Math.min(Math.max(zoomCameraView.dx, -maxTranslationX), maxTranslationX);
                    zoomCameraView.dy = Math.min(Math.max(zoomCameraView.dy, -maxTranslationY), maxTranslationY);
                    zoomCameraView.child().setScaleX(zoomCameraView.scale);
                    zoomCameraView.child().setScaleY(zoomCameraView.scale);
                    zoomCameraView.child().setTranslationX(zoomCameraView.dx);
                    zoomCameraView.child().setTranslationY(zoomCameraView.dy);
                }
                // Mode 1 always returns true, including for the down event, so this view keeps
                // receiving the rest of the gesture.
                return true;
        }
    }
}
