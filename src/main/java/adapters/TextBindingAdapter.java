package adapters;

import android.text.TextUtils;
import android.widget.TextView;

// The bindings' text setter (data-binding adapters' TextViewBindingAdapter.setText): sets only a changed text.
public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
