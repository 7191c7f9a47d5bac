package com.example.photogallery.photoeditor.features.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.i_2;

import textdialog.TextDialogFragment;

public class CustomEditText extends i_2 {

    public TextDialogFragment dialogFragment;

    public void setDialogFragment(TextDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handles back before the keyboard consumes it: hides the keyboard, notifies the listener,
     * then runs E0(false, false). dialogFragment must be set first. Returning false lets normal
     * back handling continue.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(CustomEditText.this.getWindowToken(), 0);
            TextDialogFragment.EditorListener editorListener = dialogFragment.editorListener;
            if (editorListener != null) {
                editorListener.onBackPressed();
            }
            dialogFragment.E0(false, false);
        }
        return false;
    }

}
