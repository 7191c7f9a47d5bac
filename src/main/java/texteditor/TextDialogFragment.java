/*
 * Inflates the text dialog, pre-fills it when editing existing textStickerData, and on Done hands
 * the result to dismissListener and dismisses.
 */
package texteditor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.features.addtext.CustomEditText;

/** Asks for a sticker's text; Done reports it, empty text or Back reports that none was added. */
public class TextDialogFragment extends DialogFragment {
    public TextStickerData textStickerData;
    /**
     * Must be set before Done is pressed; the handler calls it without a null check.
     */
    public DismissListener dismissListener;
    public CustomEditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_dialog, container, false);
        editText = view.findViewById(R.id.add_text_edit_text);
        // Gives the edit text a reference to this dialog.
        editText.setDialogFragment(this);
        if (textStickerData != null) {
            editText.setText(textStickerData.text);
        }
        view.findViewById(R.id.add_text_done).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Only truly empty text counts; a single space still makes a sticker.
            if (text.isEmpty()) {
                dismissListener.onNoStickersLeft();
            } else {
                // An edited sticker keeps its colour; a new one starts white.
                dismissListener.onTextAdded(new TextStickerData(text, textStickerData != null ? textStickerData.textColor : Color.WHITE));
            }
            dismiss();
        });
        return view;
    }

    public interface DismissListener {
        void onTextAdded(TextStickerData data);

        void onNoStickersLeft();
    }
}
