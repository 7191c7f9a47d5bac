/*
 * Shows each album as a row holding only its name and reports taps back by list position. getView
 * reuses a recycled row when one is given, rewrites its text and replaces its click handler, so a
 * reused row never reports the position it showed before. The caller sets listener, which is read
 * only when a row is tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.util.List;

import model.PhotoItem;

/** The album rows of the photo picker; a tap opens that album. */
public class AlbumAdapter extends ArrayAdapter<PhotoItem> {
    public AlbumListener listener;
    public final int layoutId;

    public AlbumAdapter(Context context, int layoutId, List<PhotoItem> albums) {
        super(context, layoutId, albums);
        this.layoutId = layoutId;
    }

    public interface AlbumListener {
        void onAlbumSelected(int position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        ((TextView) view.findViewById(R.id.albumName)).setText(getItem(position).name);
        view.setOnClickListener(v -> listener.onAlbumSelected(position));
        return view;
    }
}
