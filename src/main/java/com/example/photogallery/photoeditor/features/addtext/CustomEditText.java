package com.example.photogallery.photoeditor.features.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import texteditor.TextDialogFragment;

public class CustomEditText extends AppCompatEditText {

    public TextDialogFragment dialogFragment;

    public void setDialogFragment(TextDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handles back before the keyboard consumes it: hides the keyboard, notifies the listener,
     * then dismisses the dialog. dialogFragment must be set first. Returning false lets normal
     * back handling continue.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(CustomEditText.this.getWindowToken(), 0);
            TextDialogFragment.DismissListener editorListener = dialogFragment.dismissListener;
            if (editorListener != null) {
                editorListener.onNoStickersLeft();
            }
            dialogFragment.dismiss();
        }
        return false;
    }

}
