/*
 * Shows saved media from AppState.savedDir in a grid, newest first. onCreateView binds the views,
 * creates an empty fileList and calls loadFiles, which lists the directory, sorts it by
 * modification time, keeps only .png, .jpg and .mp4 entries and installs a new MediaGridAdapter
 * over the result. Swipe-to-refresh is wired to a DispatchAdapter built on this fragment.
 */
package app.statuses.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.DispatchAdapter;
import app.gallery.MediaGridAdapter;
import app.state.AppState;

public class HistoryFragment extends Fragment
        implements MediaGridAdapter.MediaSelectionListener {
    public ArrayList<File> fileList;
    public File[] filesArray;
    public TextView noResultText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                  ViewGroup viewGroup,
                  Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        noResultText = view.findViewById(R.id.tv_NoResult);
        refreshLayout = view.findViewById(R.id.swiperefresh);
        recyclerView = view.findViewById(R.id.rv_fileList);
        fileList = new ArrayList<>();
        loadFiles();
        refreshLayout.setOnRefreshListener(new DispatchAdapter(this));
        getActivity();
        return view;
    }

    /**
     * Appends to fileList without clearing it. The list is created fresh in onCreateView before the first
     * call.
     */
    public final void loadFiles() {
        // listFiles returns null when the directory is missing or unreadable; the empty-message
        // visibility is then left unchanged, but an adapter over the current list is still
        // installed.
        filesArray = new File(AppState.savedDir.getAbsolutePath()).listFiles();
        if (filesArray != null) {
            try {
                // The message depends on every entry, including those the extension filter drops,
                // so a folder holding only other files shows no message and an empty grid.
                if (filesArray.length > 0) {
                    noResultText.setVisibility(View.GONE);
                } else {
                    noResultText.setVisibility(View.VISIBLE);
                }
                Arrays.sort(filesArray, FileComparator.BY_MODIFIED);
                for (int i = 0; i < filesArray.length; i++) {
                    File file = filesArray[i];
                    // The suffix test on the URI string is case-sensitive, so a name ending in
                    // ".JPG" or ".MP4" is skipped.
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg") || Uri.fromFile(file).toString().endsWith(".mp4")) {
                        fileList.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The refresh spinner is stopped here only when listing or sorting fails.
                refreshLayout.setRefreshing(false);
            }
        }
        MediaGridAdapter adapter = new MediaGridAdapter(getActivity(), fileList,
                new ArrayList<>(), HistoryFragment.this);
        recyclerView.setAdapter(adapter);
    }
}
