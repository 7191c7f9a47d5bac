/*
 * Measures the soft keyboard height with an invisible, zero-width, full-height popup that resizes
 * with the input method. On each layout pass, it subtracts the bottom of the popup's visible frame
 * from the display height and passes that value and the current orientation to the listener.
 * showPopup() works only once the activity's content view is attached to a window.
 */
package app.photos.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class KeyboardHeightPopup extends PopupWindow {

    public View popupView;
    public View anchorView;
    public Activity activity;
    /**
     * May stay null; notifyKeyboardHeight() then drops each measurement.
     */
    public KeyboardHeightListener listener;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup's visible frame shrink when the keyboard opens, which is
        // what the layout listener measures.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering content, while full height lets its bottom
        // track the top of the keyboard.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupView != null) {
                    Point screenSize = new Point();
                    KeyboardHeightPopup.this.activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
                    Rect rect = new Rect();

                    popupView.getWindowVisibleDisplayFrame(rect);

                    int orientation = KeyboardHeightPopup.this.activity.getResources().getConfiguration().orientation;
                    // Example: a display height of 2000 and a frame bottom of 1200 give 800; when
                    // the frame reaches the display bottom, it gives 0.
                    int keyboardHeight = screenSize.y - rect.bottom;

                    notifyKeyboardHeight(keyboardHeight != 0 ? keyboardHeight : 0, orientation);
                }
            }
        });
    }

    public final void notifyKeyboardHeight(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, orientation);
        }
    }

    public void showPopup() {
        if (!isShowing()) {
            // The popup cannot be shown before the anchor has a window token, so the call returns
            // and the caller has to try again later.
            if (anchorView.getWindowToken() == null) {
                return;
            }

            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
