/*
 * Holds a layout with a RecyclerView and a SeekBar but stores neither as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SeekBarListBinding extends ViewDataBinding {

    public SeekBarListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recStroke, SeekBar seekbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
