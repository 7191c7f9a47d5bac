package app.player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.example.photogallery.ui.player.VideoPlayerActivity;

import iamutkarshtiwari.github.io.ananas.editimage.layout.ZoomLayout;

import java.util.Objects;

/**
 * Mode 0 routes player touches through a GestureDetector. Mode 1 handles tap, drag and pinch on a
 * ZoomLayout. The constructor used fixes the mode and the casts in onTouch.
 */
public final class PlayerTouchListener implements View.OnTouchListener {
    public final Object detector;
    public final Object target;
    public final int mode;

    public PlayerTouchListener(VideoPlayerActivity videoPlayerActivity, GestureDetector gestureDetector) {
        this.mode = 0;
        this.target = videoPlayerActivity;
        this.detector = gestureDetector;
    }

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
                // Events the gesture detector consumes skip the release handling below.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // On finger up (ACTION_UP), the saved values are reset to -1 and all overlay boxes
                // are hidden.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    videoPlayerActivity.savedVolume = -1;
                    videoPlayerActivity.savedBrightness = -1.0f;
                    videoPlayerActivity.volumeBox.setVisibility(View.GONE);
                    videoPlayerActivity.brightnessBox.setVisibility(View.GONE);
                    videoPlayerActivity.fastForwardBox.setVisibility(View.GONE);
                    // A pending seek is applied only once, on release, so dragging does not seek
                    // on every move.
                    if (videoPlayerActivity.seeking) {
                        VideoPlayerActivity.player.seekTo(videoPlayerActivity.lastWindowIndex, videoPlayerActivity.seekTarget);
                        videoPlayerActivity.seeking = false;
                    }
                }
                // Returning false leaves the event to the view as well.
                return false;
            default:
                ZoomLayout zoomCameraView = (ZoomLayout) this.target;
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector) this.detector;
                int zoomDefault = ZoomLayout.C;
                Objects.requireNonNull(zoomCameraView);
                switch (event.getAction() & 255) {
                    case 0:
                        // A second tap within 300 ms toggles between normal and doubled zoom
                        if (!zoomCameraView.z || System.currentTimeMillis() - zoomCameraView.A > 300L) {
                            // q is set to 2 only when r is above 1, so a drag at r of 1 or less
                            // changes nothing.
                            if (zoomCameraView.r > 1.0f) {
                                zoomCameraView.q = 2;
                                zoomCameraView.t = event.getX() - zoomCameraView.x;
                                zoomCameraView.u = event.getY() - zoomCameraView.y;
                            }
                            zoomCameraView.z = true;
                            zoomCameraView.A = System.currentTimeMillis();
                        } else {
                            if (zoomCameraView.B) {
                                zoomCameraView.r = 1.0f;
                                zoomCameraView.B = false;
                            } else {
                                // Repeated double taps alternate: r is doubled, then reset to 1.
                                // For example, r of 1.5 becomes 3.0 and then 1.0.
                                zoomCameraView.r *= 2.0f;
                                zoomCameraView.B = true;
                            }
                            zoomCameraView.q = 3;
                            zoomCameraView.z = false;
                        }
                        break;
                    case 1:
                        zoomCameraView.q = 1;
                        // On release, v and w become the new base offsets x and y for the next
                        // drag.
                        zoomCameraView.x = zoomCameraView.v;
                        zoomCameraView.y = zoomCameraView.w;
                        break;
                    case 2:
                        if (zoomCameraView.q == 2) {
                            zoomCameraView.v = event.getX() - zoomCameraView.t;
                            zoomCameraView.w = event.getY() - zoomCameraView.u;
                            break;
                        }
                        break;
                    // A second finger going down (5) or up (6) switches q between 3 and 1.
                    case 5:
                        zoomCameraView.q = 3;
                        break;
                    case 6:
                        zoomCameraView.q = 1;
                        break;
                }
                // The scale detector gets every event, after the switch has set q.
                scaleGestureDetector.onTouchEvent(event);
                int state = zoomCameraView.q;
                if ((state == 2 && zoomCameraView.r >= 1.0f) || state == 3) {
                    // Only while these states hold does the parent stop intercepting, so scrolling
                    // containers do not steal the gesture.
                    zoomCameraView.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                    // The translation limit keeps the scaled content covering the view. With a
                    // width of 1000 and r of 2, (1000 - 500) / 2 * 2 gives 500, so v is clamped to
                    // ±500.
                    float width = zoomCameraView.a().getWidth() - (zoomCameraView.a().getWidth() / zoomCameraView.r);
                    float halfWidth = width / 2.0f;
                    float maxTranslationX = (halfWidth * zoomCameraView.r) * 1.0f;
                    float height = zoomCameraView.a().getHeight() - (zoomCameraView.a().getHeight() / zoomCameraView.r);
                    float halfHeight = height / 2.0f;
                    float maxTranslationY = (halfHeight * zoomCameraView.r) * 1.0f;
                    zoomCameraView.v = Math.min(Math.max(zoomCameraView.v, -maxTranslationX), maxTranslationX);
                    zoomCameraView.w = Math.min(Math.max(zoomCameraView.w, -maxTranslationY), maxTranslationY);
                    zoomCameraView.a().setScaleX(zoomCameraView.r);
                    zoomCameraView.a().setScaleY(zoomCameraView.r);
                    zoomCameraView.a().setTranslationX(zoomCameraView.v);
                    zoomCameraView.a().setTranslationY(zoomCameraView.w);
                }
                // Touches are always consumed in mode 1, even when no transform is applied.
                return true;
        }
    }
}
