/*
 * Lists the magic brush packs as circular icons in a RecyclerView and tracks which one is
 * selected. The pack list lives in a static field that loadBrushes fills once and then reuses, so
 * every adapter instance shares the same packs. Binding draws each pack's icon and gives a border
 * only to the selected row. Tapping an icon records its position, hands that pack to the editor's
 * brush drawing view, and rebinds the list so the border moves.
 */
package app.brushes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import viewutil.ViewInflater;
import app.magic.MagicBrushPack;
import app.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BrushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it; once it holds entries, loadBrushes returns it unchanged
     * and builds no packs.
     */
    public static List<MagicBrushPack> brushes = new ArrayList<>();
    /**
     * Adapter position of the highlighted pack; it starts at 0, so the first pack shows the border
     * before any tap.
     */
    public int selectedPosition;

    public MagicBrushListener listener;
    /**
     * Selection border thickness in pixels, converted from 2 dp in the constructor; unselected
     * rows use 0.
     */
    public int borderWidth = 0;

    public BrushAdapter(Context context,MagicBrushListener listener) {
        super();
        borderWidth = DensityUtils.dpToPx(context,2);
        this.listener = listener;
        // Assigns the static list to what loadBrushes returns, which after the first build is that
        // same list.
        brushes = loadBrushes(context);
    }


    /**
     * On first use, each pack pairs an icon drawable with the list of drawables it paints, and the
     * order below fixes each pack's adapter position. If the list already has entries it is
     * returned without adding anything, so repeated calls never duplicate packs.
     */
    public static List<MagicBrushPack> loadBrushes(Context context){
        if (brushes != null && !brushes.isEmpty()){
            return brushes;
        }

        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.drawable.b4);
        images.add(R.drawable.b5);
        images.add(R.drawable.b6);
        images.add(R.drawable.b7);
        images.add(R.drawable.b8);
        images.add(R.drawable.b9);
        images.add(R.drawable.b10);
        images.add(R.drawable.b11);
        images.add(R.drawable.b12);
        images.add(R.drawable.b13);
        images.add(R.drawable.b14);
        images.add(R.drawable.b15);
        brushes.add(new MagicBrushPack(R.drawable.butterfly,images,true,context));

        ArrayList<Integer> images1 = new ArrayList<>();
        images1.add(R.drawable.magic21);
        images1.add(R.drawable.magic22);
        images1.add(R.drawable.magic23);
        images1.add(R.drawable.magic24);
        brushes.add(new MagicBrushPack(R.drawable.heart_1,images1,true,context));

        ArrayList<Integer> images2 = new ArrayList<>();
        // This pack repeats one drawable, so its image list holds two identical entries; the packs
        // below built the same way do the same.
        images2.add(R.drawable.f1);
        images2.add(R.drawable.f1);
        brushes.add(new MagicBrushPack(R.drawable.f1_icon,images2,true,context));

        ArrayList<Integer> images3 = new ArrayList<>();
        images3.add(R.drawable.s1);
        images3.add(R.drawable.s1);
        brushes.add(new MagicBrushPack(R.drawable.s1_icon,images3,true,context));

        ArrayList<Integer> images4 = new ArrayList<>();
        images4.add(R.drawable.b1);
        images4.add(R.drawable.b2);
        images4.add(R.drawable.b3);
        brushes.add(new MagicBrushPack(R.drawable.b1_icon,images4,true,context));

        ArrayList<Integer> images5 = new ArrayList<>();
        images5.add(R.drawable.f3);
        images5.add(R.drawable.f7);
        images5.add(R.drawable.f5);
        images5.add(R.drawable.f6);
        brushes.add(new MagicBrushPack(R.drawable.f2_icon,images5,true,context));

        ArrayList<Integer> images7 = new ArrayList<>();
        images7.add(R.drawable.m1);
        images7.add(R.drawable.m2);
        images7.add(R.drawable.m3);
        images7.add(R.drawable.m4);
        brushes.add(new MagicBrushPack(R.drawable.bb2_icon,images7,true,context));

        ArrayList<Integer> images8 = new ArrayList<>();
        images8.add(R.drawable.ss1);
        images8.add(R.drawable.ss2);
        images8.add(R.drawable.ss3);
        images8.add(R.drawable.ss5);
        brushes.add(new MagicBrushPack(R.drawable.f3_icon,images8,true,context));


        ArrayList<Integer> images9 = new ArrayList<>();
        images9.add(R.drawable.s17);
        images9.add(R.drawable.s17);

        brushes.add(new MagicBrushPack(R.drawable.smile_icon1,images9,true,context));

        ArrayList<Integer> images10 = new ArrayList<>();
        images10.add(R.drawable.s21);
        images10.add(R.drawable.s21);

        brushes.add(new MagicBrushPack(R.drawable.smile_icon2,images10,true,context));
        return brushes;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrushViewHolder(ViewInflater.inflate(parent,R.layout.magic_brush_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrushViewHolder viewHolder = (BrushViewHolder) holder;
        // The position indexes straight into the shared static list, so rows appear in the order
        // loadBrushes built.
        viewHolder.imageView.setImageResource(brushes.get(position).iconRes);
        // Unselected rows are reset to 0 because a recycled holder keeps the border width from its
        // last bind.
        viewHolder.imageView.setBorderWidth(selectedPosition == position ? borderWidth : 0);
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }

    public class BrushViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;
        public BrushViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.magicBrush);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row becomes the selection first, and that position then picks the
                    // pack handed to the activity's brush drawing view.
                    selectedPosition = getAdapterPosition();

                    ((EditImageActivity) listener).photoEditorView.brushDrawingView.setCurrentMagicBrush(brushes.get(selectedPosition));
                    // Rebinds every row, which clears the old border and draws the new one.
                    BrushAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }


}
