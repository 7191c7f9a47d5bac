/*
 * Builds the list of background choices shown as square swatches in a horizontal RecyclerView and
 * tracks which one is selected. The constructor fills one list with a blur entry, resource-backed
 * colors and gradients, then palette colors parsed to ARGB ints. Binding paints each swatch from
 * its item and draws a border around the selected position. A tap records the new position, passes
 * the item to the listener cast to RatioDialogFragment, and rebinds every row so only one border
 * shows.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.ui.ListFactory;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter {
    public Context context;


    /**
     * Adapter position equals index here: Blur, White, Black, fourteen gradient drawables, then
     * the palette colors.
     */
    public List<BackgroundItem> items = new ArrayList<>();
    /**
     * Position drawn with the highlighted border; it starts at 0, so the Blur entry is marked
     * before any tap.
     */
    public int selectedIndex;

    public BackgroundListener listener;

    public BackgroundAdapter(Context context, BackgroundListener listener) {
        this.context = context;
        this.listener = listener;
        items.add(new BackgroundItem(R.drawable.background_blur, "Blur"));
        items.add(new BackgroundItem(R.color.white, "White"));
        items.add(new BackgroundItem(R.color.black, "Black"));
        items.add(new BackgroundItem(R.drawable.gradient_1, "G1"));
        items.add(new BackgroundItem(R.drawable.gradient_2, "G2"));
        items.add(new BackgroundItem(R.drawable.gradient_3, "G3"));
        items.add(new BackgroundItem(R.drawable.gradient_4, "G4"));
        items.add(new BackgroundItem(R.drawable.gradient_5, "G5"));
        items.add(new BackgroundItem(R.drawable.gradient_11, "G11"));
        items.add(new BackgroundItem(R.drawable.gradient_10, "G10"));
        items.add(new BackgroundItem(R.drawable.gradient_6, "G6"));
        items.add(new BackgroundItem(R.drawable.gradient_7, "G7"));
        items.add(new BackgroundItem(R.drawable.gradient_13, "G13"));
        items.add(new BackgroundItem(R.drawable.gradient_14, "G14"));
        items.add(new BackgroundItem(R.drawable.gradient_16, "G16"));
        items.add(new BackgroundItem(R.drawable.gradient_17, "G17"));
        items.add(new BackgroundItem(R.drawable.gradient_18, "G18"));

        // The last two palette entries are not offered as backgrounds
        List<String> colors = ListFactory.getColors();
        // With a 10-entry palette, i runs from 0 to 7 and adds 8 color items; an empty or
        // one-entry list gives a negative bound and adds none. Parsing happens here, so a
        // malformed string throws while the adapter is built.
        for (int i = 0; i < colors.size() - 2; i++) {
            // isColor true marks value as an ARGB color int rather than a resource id; these
            // entries carry an empty label.
            items.add(new BackgroundItem(Color.parseColor(colors.get(i)), "", true));
        }
    }

    public interface BackgroundListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_view_item, parent, false);
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundHolder holder = (BackgroundHolder) viewHolder;
        BackgroundItem item = this.items.get(position);
        // The flag decides how value is read, since a color int passed to setBackgroundResource
        // would be treated as a resource id.
        if (item.isColor) {
            holder.squareView.setBackgroundColor(item.value);
        } else {
            holder.squareView.setBackgroundResource(item.value);
        }
        // Every bind resets the wrapper border, so a recycled row never keeps a stale highlight.
        if (selectedIndex == position) {
            holder.wrapSquareView.setBackground(context.getDrawable(R.drawable.border_view));
        } else {
            holder.wrapSquareView.setBackground(context.getDrawable(R.drawable.border_transparent_view));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class BackgroundItem {
        public int value;
        public String label;
        public boolean isColor;

        /**
         * Leaves isColor false, so value is handled as a resource id; this includes the R.color
         * entries, which setBackgroundResource accepts.
         */
        public BackgroundItem(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public BackgroundItem(int value, String label, boolean isColor) {
            this.value = value;
            this.label = label;
            this.isColor = isColor;
        }
    }

    public class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ConstraintLayout wrapSquareView;

        public BackgroundHolder(View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.squareView);
            wrapSquareView = itemView.findViewById(R.id.wrapSquareView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the row is being removed or rebound; indexing items with it
            // would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            selectedIndex = getAdapterPosition();
            // The item goes to the dialog, which reads label "Blur" to switch on the blurred image
            // view.
            BackgroundItem item = items.get(selectedIndex);
            ((RatioDialogFragment) listener).applyBackground(item);
            // Rebinding all rows clears the border from the previously selected swatch.
            notifyDataSetChanged();
        }
    }
}
