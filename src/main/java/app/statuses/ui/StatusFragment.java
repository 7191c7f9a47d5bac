/*
 * Lists status media (.png, .jpg, .mp4) for one status type and shows it in a two-column grid. On
 * Android R and later it reads a fixed document tree through DocumentFile and fills uris, and if
 * that tree is not readable and writable it opens the system folder picker, whose result comes
 * back to onActivityResult. Before R it lists a plain directory on external storage into files.
 * Each successful listing ends in setupRecyclerView, which wraps the current lists in a new
 * adapter. onCreateView binds the views first, because both load paths write to emptyText and
 * recyclerView.
 */
package app.statuses.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.adapter.DispatchAdapter;
import com.google.gson.Gson;
import app.gallery.MediaGridAdapter;
import app.ui.UriUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the adapter's selection listener, so the adapter gets this fragment as its callback.
 */
public class StatusFragment extends Fragment implements MediaGridAdapter.MediaSelectionListener {
    /**
     * Selects the folder, matched exactly against "whatsapp", "Bussiness" and "GB"; the value is
     * restored from the arguments in onCreateView.
     */
    public String type;
    public RecyclerView recyclerView;
    /**
     * Only the pre-R path fills files and only the R-and-later path fills uris; each load clears
     * both lists, so the unused one stays empty.
     */
    public ArrayList<File> files = new ArrayList<>();
    public ArrayList<Uri> uris = new ArrayList<>();
    public TextView emptyText;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView emptyImage;
    /**
     * Raw listing from the last pre-R load, before the suffix filter.
     */
    public File[] statusFiles;
    public MediaGridAdapter adapter;

    /**
     * Each call builds a new adapter over the same files and uris lists, so calling it again after
     * a reload replaces the grid's contents.
     */
    public final void setupRecyclerView() {
        getActivity().getSharedPreferences("gallery", Context.MODE_PRIVATE).edit();
        new Gson();

        adapter = new MediaGridAdapter(getActivity(), files, uris, this);
        RecyclerView recyclerView = this.recyclerView;
        int spanCount = 2;
        int orientation = StaggeredGridLayoutManager.VERTICAL;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        // Lets the staggered grid move items between its two spans to fill gaps left by items of
        // different heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(adapter);
    }


    /**
     * Refills the grid for the current type; emptyText and recyclerView must already be bound.
     */
    public final void loadStatuses() {
        files.clear();
        files.removeAll(files);
        uris.clear();
        uris.removeAll(uris);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String startFolder = "";
            getActivity().getContentResolver().getOutgoingPersistedUriPermissions();

            // A null result means the tree is missing or lacks read or write access, which is when
            // the picker is launched instead.
            DocumentFile[] allItemsOnScreen = getStatusDocuments();
            if (allItemsOnScreen != null) {
                for (int i = 0; i < allItemsOnScreen.length; i++) {

                    Uri uri = allItemsOnScreen[i].getUri();
                    // The suffix test lowercases the URI, so "a.JPG" is kept here, while the pre-R
                    // check below is case-sensitive and would skip it.
                    if (uri.toString().toLowerCase().endsWith(".png") ||
                            uri.toString().toLowerCase().endsWith(".jpg") ||
                            uri.toString().toLowerCase().endsWith(".mp4")) {
                        uris.add(uri);
                    }
                }
                emptyText.setVisibility(uris.size() > 0 ? View.GONE : View.VISIBLE);
                setupRecyclerView();
            } else {

                // An unrecognised type leaves startFolder empty, so the picker gets no folder
                // hint.
                if (type.equals("whatsapp")) {
                    startFolder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                } else if (type.equals("Bussiness")) {
                    startFolder = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
                } else if (type.equals("GB")) {
                    startFolder = "GBWhatsApp%2FMedia%2F.Statuses";
                }

                StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
                Intent intent = null;

                // The volume's own picker intent supplies a root URI that the folder path is built
                // onto.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
                    String rootUri = uri.toString();
                    // Switches the root URI to a document URI so that, after UriUtils.join adds
                    // the encoded colon and folder, the picker can open at that folder.
                    rootUri = rootUri.replace("/root/", "/document/");
                    startFolder = UriUtils.join(rootUri, "%3A", startFolder);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                }
                // Whichever intent was built, the folder hint and the read, write, persistable and
                // prefix grants are added before launch.
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(startFolder));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // The result arrives in onActivityResult, which does not check this request code.
                startActivityForResult(intent, 111);
            }
        } // not android R  Device

        else {

            files.clear();
            files.removeAll(files);
            uris.clear();
            uris.removeAll(uris);

            String statusPath = "";
            if (type.equals("whatsapp")) {
                statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            } else if (type.equals("Bussiness")) {
                statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
            } else if (type.equals("GB")) {
                statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses";
            }
            File statusDir = new File(statusPath);
            // Creating a missing folder lets listFiles return an empty array, so the empty text is
            // shown instead of nothing happening.
            if (!statusDir.exists()) {
                statusDir.mkdirs();
            }

            this.statusFiles = statusDir.listFiles();
            if (this.statusFiles != null) {

                try {
                    for (int i2 = 0; i2 < statusFiles.length; i2++) {

                        File file = statusFiles[i2];
                        // Each file's URI form is matched on its exact lower-case suffix.
                        if (Uri.fromFile(file).toString().endsWith(".png") ||
                                Uri.fromFile(file).toString().endsWith(".jpg") ||
                                Uri.fromFile(file).toString().endsWith(".mp4")) {
                            files.add(file);
                        }
                    }
                    // Visibility depends only on the entries the suffix filter kept.
                    if (files.size() > 0) {
                        emptyText.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    setupRecyclerView();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
         }
    }

    /**
     * Maps type to a fixed external-storage tree URI; any type other than "Bussiness" or "GB"
     * resolves to the same tree as "whatsapp".
     */
    public final DocumentFile[] getStatusDocuments() {

        String treeUri;
        // Any value that is not "whatsapp" and not "GB" either takes the "Bussiness" tree or falls
        // through to the default tree.
        if (!type.equals("whatsapp")) {
            if (type.equals("Bussiness")) {
                treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
            } else if (!type.equals("GB")) {
                treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
            } else {
                treeUri = "content://com.android.externalstorage.documents/tree/primary%3AGBWhatsApp%2FMedia%2F.Statuses";
            }
        } else {
            treeUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        }
        Uri uri = Uri.parse(treeUri);
        Context context = requireContext().getApplicationContext();
        // The tree must exist, be a directory, and be readable and writable; then its direct
        // children are listed (an empty folder gives a zero-length array).
        DocumentFile documentRef = DocumentFile.fromTreeUri(context, uri);
        if (documentRef.exists() && documentRef.isDirectory() && documentRef.canRead() && documentRef.canWrite()) {
            return documentRef.listFiles();
        }
        return null;
    }


    /**
     * Handles the folder picker result from loadStatuses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        files.clear();
        files.removeAll(files);
        uris.clear();
        uris.removeAll(uris);
        // A cancelled picker returns no data, which leaves the grid empty and shows the empty
        // text.
        if (data == null || data.getData() == null) {
            emptyText.setVisibility(View.VISIBLE);

        } else {
            emptyText.setVisibility(View.GONE);
            // Keeps the read and write grant for the chosen URI across restarts, so later loads
            // can reach it through getStatusDocuments without the picker.
            getActivity().getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Lists the fixed tree for the type rather than the chosen URI, so items are found
            // only if access to that tree is now held.
            DocumentFile[] allItemsOnScreen = getStatusDocuments();
            if (allItemsOnScreen != null && allItemsOnScreen.length > 0) {
                for (int i3 = 0; i3 < allItemsOnScreen.length; i3++) {
                    Uri uri = allItemsOnScreen[i3].getUri();
                    if (uri.toString().toLowerCase().endsWith(".png") ||
                            uri.toString().toLowerCase().endsWith(".jpg") ||
                            uri.toString().toLowerCase().endsWith(".mp4")) {
                        uris.add(uri);
                    }
                }
                setupRecyclerView();
            } else {
                Toast.makeText(getActivity(), "Something went Wrong,Please try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Stores type in the arguments as well as the field, so an instance rebuilt through the
     * no-argument constructor still finds it.
     */
    public StatusFragment(String statusType) {
        this.type = statusType;
        Bundle args = new Bundle();
        args.putString("type", statusType);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; its type then comes from the saved arguments.
     */
    public StatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, so an instance must carry a "type"
        // argument before its view is created.
        type = requireArguments().getString("type");
        View inflate = inflater.inflate(R.layout.fragment_history, container, false);

        emptyText = inflate.findViewById(R.id.tv_NoResult);
        recyclerView = inflate.findViewById(R.id.rv_fileList);
        swipeRefresh = inflate.findViewById(R.id.swiperefresh);
        TextView openFolder = inflate.findViewById(R.id.open_folder);
        emptyImage = inflate.findViewById(R.id.emptyimage);


        // The swipe gesture is handed to DispatchAdapter with this fragment as its target.
        swipeRefresh.setOnRefreshListener(new DispatchAdapter(this));
        loadStatuses();
        getActivity();
        return inflate;
    }
}
