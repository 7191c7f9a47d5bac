// Stand-in for an ananas image editor internal (not served) that ActionClickListener modes 6 and 9 use: the text input panel.
package panels;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import text.TextSubmitListener;

public class TextInputFragment {
    public InputMethodManager inputMethodManager;
    public EditText editText;
    public TextSubmitListener onTextSubmitListener;
    public int colorValue;

    public void dismissInput(boolean animate, boolean keepText) {
    }
}
