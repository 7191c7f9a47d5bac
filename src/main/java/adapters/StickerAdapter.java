/*
 * Fills a list with fixed-size sticker images, one per drawable resource id, and adds the tapped
 * one to the editing activity's photo view as a new sticker. Views are built in code rather than
 * inflated, and binding only swaps the image resource.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.photogallery.photoeditor.activities.EditImageActivity;

import java.util.List;

import app.ui.DensityUtils;
import stickers.DrawableSticker;

/** One tab's stickers; a tap puts that sticker on the photo. */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<Integer> stickers;
    public final int tab;
    public final EditImageActivity activity;

    public StickerAdapter(Context context, List<Integer> stickers, int tab, EditImageActivity activity) {
        this.context = context;
        this.stickers = stickers;
        this.tab = tab;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Every cell is a 64 dp square, converted to pixels for the current screen density.
        int size = DensityUtils.dpToPx(context, 64);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Declared as an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is looked up when the cell is tapped, not when it is bound, so a recycled
        // holder adds the sticker it currently shows.
        view.setOnClickListener(v -> activity.photoEditorView.addSticker(
                new DrawableSticker(context.getDrawable(stickers.get(holder.getAdapterPosition())))));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(stickers.get(position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
