/*
 * Adds to a RecyclerView adapter base one static helper that loads a string model into an
 * ImageView with Glide, using automatic disk caching and a placeholder image.
 */
package ui.vault.list;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public abstract class GlideImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public static void loadImage(ImageView view, String url) {
        RequestManager manager = Glide.with(view.getContext());
        // applyDefaultRequestOptions changes the request manager's own defaults, so later loads
        // through the same manager also get these options.
        manager.applyDefaultRequestOptions(requestOptions);
        RequestBuilder requestBuilder = manager.asDrawable();
        // Sets the model to load
        requestBuilder = requestBuilder.load(url);
        // The placeholder drawable is shown until the load finishes.
        requestBuilder = (RequestBuilder) requestBuilder.placeholder(R.drawable.placeholder);
        requestBuilder.into(view);
    }
}
