/*
 * Shows a palette of colour strings as circle swatches, reports the tapped colour to a
 * ColorPickListener, and rebinds the list so the selection styling moves. Each entry is a hex
 * string parsed with Color.parseColor, and the fully transparent entry gets a special "none"
 * background instead of its own colour.
 */
package app.brushes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.github.pavlospt.CircleView;

import viewutil.ViewInflater;
import app.ui.ListFactory;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled from ListFactory when the adapter is created; the three-argument constructor inserts
     * one more entry at index 0, which moves every other colour down by one position.
     */
    public List<String> colors = ListFactory.getColors();
    public Context context;
    public ColorPickListener listener;
    /**
     * Position of the selected swatch; it defaults to 0, which is the transparent entry when the
     * three-argument constructor was used.
     */
    public int selectedIndex;


    public ColorAdapter(Context context,ColorPickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ColorAdapter(Context context,ColorPickListener listener,boolean addNone) {
        this.context = context;
        this.listener = listener;
        // The transparent "none" entry is always put first, whatever addNone says
        colors.add(0,"#00000000");
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(ViewInflater.inflate(parent,R.layout.color_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        // Fill and stroke start as the entry's own colour, and the branches below then change the
        // background and, for a selected transparent entry, the stroke as well.
        viewHolder.circleView.setFillColor(Color.parseColor(colors.get(position)));
        viewHolder.circleView.setStrokeColor(Color.parseColor(colors.get(position)));
        // A selected swatch gets a white background, or for the transparent entry a clear
        // background with a #FF4081 stroke. An unselected swatch gets the none drawable or its own
        // colour.
        if (selectedIndex == position){
            if (colors.get(position).equals("#00000000")){
                viewHolder.circleView.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.circleView.setStrokeColor(Color.parseColor("#FF4081"));
            }else {
                viewHolder.circleView.setBackgroundColor(Color.WHITE);
            }
        }
        else {
            if(colors.get(position).equals("#00000000")){
                viewHolder.circleView.setBackground(context.getDrawable(R.drawable.none));
            }else {
                viewHolder.circleView.setBackgroundColor(Color.parseColor(colors.get(position)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public CircleView circleView;
        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            circleView  = itemView.findViewById(R.id.color);

            circleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive while the holder has no adapter position, such as
                    // during a removal, so colors.get is never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedIndex = getAdapterPosition();
                    // The listener receives the raw hex string, for example "#00000000" for the
                    // none entry.
                    listener.onColorPicked(colors.get(selectedIndex));
                    ColorAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

}
