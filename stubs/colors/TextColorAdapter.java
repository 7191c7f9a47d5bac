// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 6 uses: the text colour list,
// its selection listener and its row holder.
package colors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TextColorAdapter {
    public final List<Integer> colors = new ArrayList<>();
    public ColorSelectListener listener;

    public interface ColorSelectListener {
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public final TextColorAdapter textColorAdapter;

        public ColorViewHolder(View itemView, TextColorAdapter textColorAdapter) {
            super(itemView);
            this.textColorAdapter = textColorAdapter;
        }
    }
}
