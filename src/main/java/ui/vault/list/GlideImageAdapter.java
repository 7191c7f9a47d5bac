package ui.vault.list;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import loading.LoadStrategy;
import request.NativeAdHolder;

public abstract class GlideImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One static instance, so every loadImage call applies the same default load strategy.
     */
    public static NativeAdHolder requestOptions = new NativeAdHolder()
            .withStrategy(LoadStrategy.DEFAULT);

    /**
     * Glide.with uses the view's context, so the request follows that context's lifecycle.
     */
    public static void loadImage(ImageView view, String url) {
        RequestManager manager = Glide.with(view.getContext());
        manager.p(requestOptions);
        RequestBuilder requestBuilder = manager.i();
        // Sets the model to load and marks it as set
        requestBuilder.V = url;
        requestBuilder.Y = true;
        requestBuilder = (RequestBuilder) requestBuilder.j(R.drawable.placeholder);
        requestBuilder.into(view);
    }
}
