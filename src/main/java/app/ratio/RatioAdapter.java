/*
 * Shows eight fixed width:height ratios as text cells built in code, and calls the listener with
 * the tapped one.
 */
package app.ratio;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.aspect.AspectRatio;

/** A row of aspect ratios; a tap hands the ratio to the listener. */
public class RatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before the first tap, since the click handler calls it directly.
     */
    public RatioListener listener;
    public final AspectRatio[] ratios = {new AspectRatio(1, 1), new AspectRatio(4, 5), new AspectRatio(3, 4),
            new AspectRatio(2, 3), new AspectRatio(9, 16), new AspectRatio(4, 3), new AspectRatio(3, 2), new AspectRatio(16, 9)};

    public RatioAdapter(boolean fixedOnly) {
    }

    public interface RatioListener {
        void applyRatio(AspectRatio aspectRatio);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Each cell is as wide as its label and fills the row's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(24, 0, 24, 0);
        view.setTextColor(Color.WHITE);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at click time, so it follows the row even after the adapter moves
        // it.
        view.setOnClickListener(v -> listener.applyRatio(ratios[holder.getAdapterPosition()]));
        return holder;
    }

    /**
     * Labels a cell as width, colon, height; the fifth entry reads "9:16".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(ratios[position].width + ":" + ratios[position].height);
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }
}
