/*
 * Horizontal picker built on ViewPager that shows a row of image or color swatches with several
 * pages visible at once. CarouselAdapter inflates one view per PickerItem, showing either its
 * drawable or a color fill parsed from its string. The picker sizes itself to its tallest child
 * and sets a negative page margin, so each page advances by itemWidth instead of the full pager
 * width. setAdapter keeps every page alive rather than letting far pages be destroyed.
 */
package com.example.photogallery.photoeditor.features;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.ui.DensityUtils;

import java.util.List;

public class CarouselPicker extends ViewPager {
    /**
     * Read once in the constructor; index 0 of the resulting TypedArray is item_width.
     */
    public static final int[] ATTRIBUTE_IDS = new int[]{R.attr.item_width};

    public Context context;
    /**
     * Spacing between consecutive pages, read as an int and converted with DensityUtils.dpToPx in
     * onMeasure; 15 when the attribute is absent.
     */
    public int itemWidth;

    /**
     * An item is image-backed when isDrawable is true, otherwise color-backed through getColor;
     * the adapter checks isDrawable first.
     */
    public interface PickerItem {
        public boolean isDrawable();

        public String getColor();

        public Bitmap getBitmap();

        public Drawable getDrawable();
    }

    public static class DrawableItem implements PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
            this.bitmap = ((BitmapDrawable) drawable).getBitmap(); // Convert the drawable to a bitmap
        }

        @Override
        public boolean isDrawable() {
            return true;
        }

        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }

    public static class ColorItem implements PickerItem {
        /**
         * Must be a string Color.parseColor accepts, such as "#FF0000"; anything else throws
         * IllegalArgumentException when its page is built.
         */
        public String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isDrawable() {
            return false;
        }

        @Override
        public String getColor() {
            return color;
        }

        @Override
        public Bitmap getBitmap() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    }

    public static class CarouselAdapter extends PagerAdapter {
        public Context context;
        public int layoutId;

        public List<PickerItem> items;

        public CarouselAdapter(Context context, List<PickerItem> items, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
            this.items = items;

            // A layoutId of 0 falls back to carousel_picker, which must contain the icon and color
            // views.
            if (this.layoutId == 0) {
                this.layoutId = R.layout.carousel_picker;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without a parent and attached to the container below; the returned view is
            // also the page key compared in isViewFromObject.
            View view = LayoutInflater.from(context).inflate(layoutId, null);

            ImageView icon = view.findViewById(R.id.icon);
            View color = view.findViewById(R.id.color);


            PickerItem item = items.get(position);
            icon.setVisibility(View.VISIBLE);
            // An item that is neither drawable nor has a color keeps both views at their layout
            // visibility with no content set.
            if (item.isDrawable()) {
                icon.setVisibility(View.VISIBLE);
                color.setVisibility(View.GONE);
                icon.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                icon.setVisibility(View.GONE);
                color.setVisibility(View.VISIBLE);
                color.setBackgroundColor(Color.parseColor(item.getColor()));
            }
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Prevent clipping at the root
        this.setClipChildren(false);

        // Hide the fading edges
        this.setFadingEdgeLength(0);

        // Get and apply the item width
        TypedArray ta = this.context.obtainStyledAttributes(attrs, ATTRIBUTE_IDS, 0, 0);

        this.itemWidth = ta.getInt(0, 15);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;

        // Get the largest height from the children
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // Children report their natural height under an unspecified spec; the largest becomes
            // an exact height for the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Apply the negative page width
        int pageMargin = -this.getMeasuredWidth();
        // Example: a measured width of 1080 px and dpToPx returning 45 give a margin of -1035, so
        // each page starts 45 px after the previous one.
        pageMargin += DensityUtils.dpToPx(context, this.itemWidth);

        this.setPageMargin(pageMargin);
    }

    /**
     * Every page is kept off screen because the limit equals getCount; a null adapter throws on
     * that call.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Call the parent class first
        super.setAdapter(adapter);

        // Set the off screen page limit
        this.setOffscreenPageLimit(adapter.getCount());
    }
}
