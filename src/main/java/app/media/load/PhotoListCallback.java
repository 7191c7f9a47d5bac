/*
 * Receives the loaded photo list so a screen can display it.
 */
package app.media.load;

import com.example.photogallery.model.PhotosDetails;

import java.util.List;

public interface PhotoListCallback {
    void showPhotos(List<PhotosDetails> photos);
}
