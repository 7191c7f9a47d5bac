/*
 * Lists the device's other media folders as albums and, on a pick or a new name, hands the
 * selected items to the shared FileMover of PhotosByFolderActivity. newInstance packs the media
 * type, action and JSON selection into arguments, and onCreateView decodes them and queries
 * MediaStore. moveTo maps selection positions back to that activity's static photoList, so the
 * list must still match when the sheet is used.
 */
package app.gallery2;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.PhotosByFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks the destination album (or a new one under Pictures) and copies or moves
 * the selected items of PhotosByFolderActivity there through its FileMover.
 */
public class AlbumSheetDialog extends BottomSheetDialogFragment {

    /**
     * selection is a JSON array of MediaSelected; action is passed unchanged to moveFiles and to
     * the completion callback.
     */
    public static AlbumSheetDialog newInstance(String mediaType, String action, String selection) {
        AlbumSheetDialog dialog = new AlbumSheetDialog();
        Bundle args = new Bundle();
        args.putString("mediaType", mediaType);
        args.putString("action", action);
        args.putString("selection", selection);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_sheet_dialog, container, false);
        List<MediaSelected> selected = new Gson().fromJson(requireArguments().getString("selection"),
                new TypeToken<List<MediaSelected>>() {}.getType());
        // The first selected item's folder is the source and is left out of the list; an empty
        // selection excludes no real folder.
        String current = selected.isEmpty() ? "" : new File(selected.get(0).getPath()).getParent();
        // Any media type other than "video" lists image folders.
        int mediaType = "video".equals(requireArguments().getString("mediaType"))
                ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        List<String> folders = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Newest-modified first, so an album's place follows its most recent item.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME},
                "media_type=?", new String[]{String.valueOf(mediaType)}, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String folder = new File(cursor.getString(0)).getParent();
                // Each folder is kept once, at its first hit; names and folders grow together, so
                // an index points to the same album in both.
                if (!folders.contains(folder) && !folder.equals(current)) {
                    folders.add(folder);
                    names.add(cursor.getString(1));
                }
            }
            cursor.close();
        }
        ListView albumList = view.findViewById(R.id.album_list);
        albumList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        // position indexes folders, which matches the names shown by the adapter.
        albumList.setOnItemClickListener((parent, item, position, id) -> moveTo(folders.get(position), selected));
        EditText newAlbum = view.findViewById(R.id.new_album_name);
        view.findViewById(R.id.create_album).setOnClickListener(v -> {
            String name = newAlbum.getText().toString().trim();
            // A blank name does nothing; otherwise the target is that name under the public
            // Pictures folder.
            if (!name.isEmpty()) {
                moveTo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name).getPath(), selected);
            }
        });
        return view;
    }

    /**
     * Sends the matched items to the file mover, then closes the sheet before notifying the host.
     */
    public void moveTo(String folder, List<MediaSelected> selected) {
        String action = requireArguments().getString("action");
        List<PhotosDetails> details = new ArrayList<>();
        for (MediaSelected item : selected) {
            details.add(PhotosByFolderActivity.photoList.get(item.getPosition()));
        }
        PhotosByFolderActivity.fileMover.moveFiles(details, folder, action);
        dismiss();
        // true is always passed, whatever moveFiles did; a host that is not a CompleteListener
        // gets no call.
        if (getActivity() instanceof CompleteListener) {
            ((CompleteListener) getActivity()).clearSelectionState(action, true);
        }
    }
}
