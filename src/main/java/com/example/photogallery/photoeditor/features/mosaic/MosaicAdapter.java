/*
 * Horizontal list of mosaic brush choices for the mosaic dialog, with a colored border on the
 * selected cell. A tap records the selection and, by the item's type, rebuilds the dialog's
 * background layer: type 1 blurs the original bitmap, type 2 pixelates it in 50 px blocks, type 3
 * leaves it unchanged. The chosen item is then passed to the dialog's MosaicView and the whole
 * list is rebound to move the border. The listener must be a MosaicDialogFragment, whose
 * originalBitmap, mosaicBitmap, backgroundView and mosaicView the click handler reads and writes.
 */
package com.example.photogallery.photoeditor.features.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DensityUtils;
import viewutil.ViewInflater;
import imaging.BitmapBlur;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MosaicAdapter extends RecyclerView.Adapter {

    public MosaicListener listener;
    public List<MosaicItem> items = new ArrayList<>();
    /**
     * Highlighted cell; starts at 0, matching the blur item the dialog selects when it opens.
     */
    public int selectedIndex;
    public int borderWidth;
    public Context context;

    public static class MosaicItem {
        public int drawableId;
        /**
         * Zero for the first two items, which have no alternate image.
         */
        public int altDrawableId;
        /**
         * Chooses the background effect applied on click: 1 blur, 2 pixelate, 3 none.
         */
        public int type;

        public MosaicItem(int drawableId, int altDrawableId, int type) {
            this.drawableId = drawableId;
            this.type = type;
            this.altDrawableId = altDrawableId;
        }
    }


    public MosaicAdapter(Context context, MosaicListener mosaicListener) {
        this.context = context;
        this.listener = mosaicListener;

        // This width is applied to every cell; only the border color marks the selection.
        this.borderWidth = DensityUtils.dpToPx(this.context, 5);

        items.add(new MosaicItem(R.drawable.blue_mosoic, 0, 1));
        items.add(new MosaicItem(R.drawable.mosaic_2, 0, 2));
        items.add(new MosaicItem(R.drawable.mosaic_3, R.drawable.mosaic_33, 3));
        items.add(new MosaicItem(R.drawable.mosaic_4, R.drawable.mosaic_44, 3));
        items.add(new MosaicItem(R.drawable.mosaic_5, R.drawable.mosaic_55, 3));
        items.add(new MosaicItem(R.drawable.mosaic_6, R.drawable.mosaic_66, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MosaicViewHolder(ViewInflater.inflate(parent, R.layout.splash_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MosaicViewHolder viewHolder = (MosaicViewHolder) holder;
        MosaicItem item = items.get(position);
        Glide.with(this.context).load(item.drawableId).into(viewHolder.imageView);

        // Unselected cells get color 0, a fully transparent border of the same width, so cells
        // keep equal size.
        int borderColor = 0;
        if (selectedIndex == position) {
            borderColor = ContextCompat.getColor(this.context, R.color.colorAccent);
        }
        viewHolder.imageView.setBorderColor(borderColor);
        viewHolder.imageView.setBorderWidth(this.borderWidth);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView imageView;

        public MosaicViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.splash);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition returns -1 while the holder is being rebound or removed, hence
            // the range check before indexing items.
            MosaicAdapter.this.selectedIndex = getAdapterPosition();
            if (MosaicAdapter.this.selectedIndex >= 0 && MosaicAdapter.this.selectedIndex < MosaicAdapter.this.items.size()) {
                MosaicListener mosaicListener = MosaicAdapter.this.listener;
                MosaicItem item = MosaicAdapter.this.items.get(MosaicAdapter.this.selectedIndex);

                // Throws ClassCastException if the listener is any other MosaicListener
                // implementation.
                MosaicDialogFragment mosaicDialogFragment = (MosaicDialogFragment) mosaicListener;
                Objects.requireNonNull(mosaicDialogFragment);

                int type = item.type;
                if (type == 1) {
                    Bitmap blurred = BitmapBlur.blur(mosaicDialogFragment.originalBitmap);
                    mosaicDialogFragment.mosaicBitmap = blurred;
                    mosaicDialogFragment.backgroundView.setImageBitmap(blurred);
                } else if (type == 2) {
                    // Pixelate the image in 50px blocks, each filled with its top-left pixel
                    Bitmap bitmap = mosaicDialogFragment.originalBitmap;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Bitmap pixelated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pixelated);
                    // Example: a 120 px wide bitmap gives ceil(2.4) = 3 columns; the last column
                    // spans 100 to 150 and is clipped to 120 below.
                    int columns = (int) Math.ceil(((float) width) / 50.0f);
                    int rows = (int) Math.ceil(((float) height) / 50.0f);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    for (int column = 0; column < columns; column++) {
                        for (int row = 0; row < rows; row++) {
                            int left = column * 50;
                            int right = left + 50;
                            if (right > width) {
                                right = width;
                            }
                            int top = row * 50;
                            int bottom = top + 50;
                            if (bottom > height) {
                                bottom = height;
                            }
                            // left and top always fall inside the bitmap, because every block
                            // starts below width and height.
                            int pixel = bitmap.getPixel(left, top);
                            Rect rect = new Rect(left, top, right, bottom);
                            paint.setColor(pixel);
                            canvas.drawRect(rect, paint);
                        }
                    }
                    canvas.save();
                    mosaicDialogFragment.mosaicBitmap = pixelated;
                    mosaicDialogFragment.backgroundView.setImageBitmap(pixelated);
                }
                // Type 3 items reach only this call, so the background layer set earlier stays as
                // it is.
                mosaicDialogFragment.mosaicView.setMosaicItem(item);
            }
            // Runs even for an invalid position, so every cell redraws its border from
            // selectedIndex.
            MosaicAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Has no methods; the adapter relies on the implementer being a MosaicDialogFragment.
     */
    public interface MosaicListener {
    }
}
