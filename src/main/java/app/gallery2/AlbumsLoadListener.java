/*
 * Callback that receives the album list once loading has produced it.
 */
package app.gallery2;

import com.example.photogallery.model.PhotosDetails;

import java.util.List;

public interface AlbumsLoadListener {
    void onAlbumsLoaded(List<PhotosDetails> albums);
}
