/*
 * Shows gallery images and videos in a RecyclerView grid, loading thumbnails with Glide.
 * Thumbnails come from a list of Uris, or from a list of Files when the Uri list is empty.
 * getItemCount and onBindViewHolder make the same choice, so a position always indexes the list
 * being shown. Tapping an item starts FullViewDataActivity with both lists and the tapped position
 * as intent extras. The play icon gets its own click listener.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import com.google.gson.Gson;
import viewutil.ViewInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type ids are compared in onCreateViewHolder and onBindViewHolder to choose
     * between the ad and media holders.
     */
    public int adViewType = 12;
    public Context context;
    public ArrayList<File> files = new ArrayList<>();
    public int mediaViewType = 13;
    public ArrayList<Uri> uris = new ArrayList<>();

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;

        public MediaViewHolder(View view) {
            super(view);
            // Both views are looked up once here, in the items_whatsapp_view layout, and reused on
            // every bind.
            this.image = (ImageView) view.findViewById(R.id.iv_image);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Every position reports the same type, so one holder layout serves the whole grid.
        return this.mediaViewType;
    }

    public MediaGridAdapter(Context context, ArrayList<File> files, ArrayList<Uri> uris, MediaSelectionListener listener) {
        this.context = context;
        // The lists are kept by reference, not copied. A caller that changes them must notify the
        // adapter so the counts and binds stay in step.
        this.files = files;
        this.uris = uris;
        context.getSharedPreferences("gallery", Context.MODE_PRIVATE).edit();
        new Gson();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (this.mediaViewType == this.adViewType && PhotoApp.showNativeAds) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            Objects.requireNonNull(adViewHolder);
        } else {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            // Content URIs take precedence over plain files when both are supplied
            if (this.uris.size() > 0) {
                Glide.with(this.context).load(this.uris.get(position)).centerCrop().into(mediaViewHolder.image);
                // The play icon shows only for paths ending in the exact lower-case ".mp4". For
                // example, "clip.MP4" hides it.
                if (!this.uris.get(position).getPath().endsWith(".mp4")) {
                    mediaViewHolder.playIcon.setVisibility(View.GONE);
                } else {
                    mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached only when uris is empty, in line with getItemCount.
                Glide.with(this.context).load(this.files.get(position).getAbsolutePath()).centerCrop().into(mediaViewHolder.image);
                // This is the same case-sensitive ".mp4" test, applied to the file's absolute
                // path.
                if (!this.files.get(position).getAbsolutePath().endsWith(".mp4")) {
                    mediaViewHolder.playIcon.setVisibility(View.GONE);
                } else {
                    mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                }
            }
            // The listener receives the adapter and this bind's position, so it is replaced each
            // time a recycled holder is rebound.
            mediaViewHolder.playIcon.setOnClickListener(new ActionClickListener(this, position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Intent intent = new Intent(MediaGridAdapter.this.context, FullViewDataActivity.class);
                    // Both lists are sent whichever one filled the grid. Position indexes the list
                    // that did.
                    intent.putExtra("ImageDataFile", MediaGridAdapter.this.files);
                    intent.putExtra("ImageDataUri", MediaGridAdapter.this.uris);
                    intent.putExtra("isStatus", 0);
                    intent.putExtra("Position", position);
                    MediaGridAdapter.this.context.startActivity(intent);
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // This must make the same choice as onBindViewHolder, or positions would index the wrong
        // list or run past its end.
        if (this.uris.size() > 0) {
            return this.uris.size();
        }
        return this.files.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The ad layout is inflated only when native ads are enabled and the requested type is the
        // ad type. Any other case gets the media layout.
        if (PhotoApp.showNativeAds && viewType == this.adViewType) {
            return new AdViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_ad, viewGroup, false));
        }
        return new MediaViewHolder(ViewInflater.inflate(viewGroup, R.layout.items_whatsapp_view, viewGroup, false));
    }

    public interface MediaSelectionListener {
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
            Executors.newSingleThreadExecutor();
            TemplateView templateView = (TemplateView) view.findViewById(R.id.template);
            NativeAdLayout nativeAdLayout = (NativeAdLayout) view.findViewById(R.id.fnNativeAd);
        }
    }
}
