/*
 * Builds the pages of the sticker picker. There are 13 pages, each an inflated layout holding a
 * four-column grid whose StickerAdapter shows one StickerCatalog set chosen by page index. A page
 * is added to the container when created and removed when destroyed. The page view itself is the
 * key object the pager uses to match pages.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import adapters.StickerAdapter;
import app.ui.StickerCatalog;
import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.photoeditor.activities.EditImageActivity;

public class StickerPagerAdapter extends PagerAdapter {
    public final EditImageActivity activity;
    public StickerPagerAdapter(EditImageActivity act) {
        activity=act;
    }
    @Override
    public int getCount() {
        // Must stay equal to the number of cases in instantiateItem. A page index without a case
        // would get a grid with no adapter.
        return 13;
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object is the same view instantiateItem returned, so equals matches each page to
        // its view.
        return view.equals(object);
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added by instantiateItem, since the pager leaves this to the adapter.
        container.removeView((View) object);
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater= LayoutInflater.from(activity.getBaseContext());
        @SuppressLint("InflateParams")
        View view=inflater.inflate(R.layout.sticker_items,null,false);
        RecyclerView recyclerView=view.findViewById(R.id.rv);
        // Fixed size lets the grid skip remeasuring when its item set changes.
        recyclerView.setHasFixedSize(true);
        // Four stickers per row, using the application context.
        recyclerView.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(),4));
        StickerAdapter stickerAdapter;
        // Each page shows one sticker set
        switch (position){
            case 0: {
                // The adapter also receives the page index and the activity alongside the sticker
                // set. Page 0 uses the first catalog set, and each later page uses the next set in
                // order up to page 12.
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.firstTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 1: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.secondTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 2: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.thirdTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 3: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.fourthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 4: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.fifthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 5: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.sixthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 6: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.seventhTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 7: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.eighthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 8: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.ninthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 9: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.tenthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 10: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.eleventhTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 11: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.twelfthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
            case 12: {
                stickerAdapter=new StickerAdapter(activity.getApplicationContext(),StickerCatalog.thirteenthTabStickers(),position,activity);
                recyclerView.setAdapter(stickerAdapter);
            }
            break;
        }
        // The page is attached here before returning, because PagerAdapter leaves adding views to
        // instantiateItem.
        container.addView(view);
        return view;
    }
}
