/*
 * Lists a vault's documents as a RecyclerView with view type 0 for a document row and type 1 for
 * an ad row, choosing each document row's icon from its file name. The row count comes from the
 * AsyncListDiffer's current list. Row types, binding and openDocument index the static photos
 * list, and the menu and selection code use the hosting ListActivityDocument's files,
 * selectedPaths and selectionMode. Opening a document builds a view intent carrying a FileProvider
 * content URI and a MIME type picked from the extension, then starts it through a chooser. Menu
 * taps in selection mode and long presses toggle a selection that is kept on the activity and
 * keyed by position.
 */
package ui.vault.list;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListActivityDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding.DocumentListItemBinding;

import app.gallery2.SelectionCounter;
import app.files.MediaType;
import vault.VaultItemMenu;
import viewutil.ViewInflater;

public class DocumentVaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * The screen this adapter was built for; openDocument and the row holders use it.
     */
    public Context context;
    /** The app's FileProvider, declared in the manifest over external storage. */
    static final String AUTHORITY = "com.example.photogallery.lyricalvideomaker.provider";
    /**
     * Identity and contents both compare only paths, so a list change that keeps paths but alters
     * names or selection sends no change events and leaves rows as they were drawn.
     */
    public DiffUtil.ItemCallback<PhotosDetails> diffCallback = new DiffUtil.ItemCallback<>() {
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areItemsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            return newItem.getPath().equals(oldItem.getPath());
        }

        @Override
        public boolean areContentsTheSame(PhotosDetails oldItem, PhotosDetails newItem) {
            return newItem.getPath().equals(oldItem.getPath());
        }
    };

    /**
     * Diffs run off the main thread and their update events go to this adapter; only getItemCount
     * reads this differ's current list.
     */
    public androidx.recyclerview.widget.AsyncListDiffer<PhotosDetails> differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, diffCallback);
    /**
     * Static, unlike context. openDocument reads it, and each new adapter replaces it with an
     * empty list.
     */
    public static List<PhotosDetails> photos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only types 0 and 1 get a holder; any other type value yields null.
        switch (type) {
            case 0 -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The cast requires item_vault_document_list to generate DocumentListItemBinding.
                DocumentListItemBinding binding = (DocumentListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vault_document_list, parent, false, null);
                return new DocumentViewHolder(binding);
            }
            case 1 -> {
                return new DocumentAdViewHolder(ViewInflater.inflate(parent, R.layout.item_ad, parent, false));
            }
            default -> {
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unlike getItemCount, binding reads the static photos list, so each position must be
        // valid in photos as well as within the differ's count.
        if (photos != null && photos.size() > 0) {
            PhotosDetails photo = photos.get(position);
            switch (photo.getType()) {
                case 0 -> {
                    DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
                    // The icon match below is case-sensitive, while openDocument lower-cases:
                    // "report.PDF" gets the generic document icon yet still opens as a PDF. Every
                    // branch sets the thumbnail, so a recycled row never keeps the previous
                    // document's icon.
                    documentHolder.binding.setPhotosDetails(photo);
                    // The match is on the name's extension. For example, "doctor.xls" gets the xls
                    // icon and "notes.txt.pdf" the pdf icon.
                    if (photo.getName().endsWith(".txt")) {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_txt);
                    } else if (photo.getName().endsWith(".pdf")) {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_pdf);
                    } else if (photo.getName().endsWith(".doc") || photo.getName().endsWith(".docx")) {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_doc);
                    } else if (photo.getName().endsWith(".ppt") || photo.getName().endsWith(".pptx")) {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_ppt);
                    } else if (photo.getName().endsWith(".xls") || photo.getName().endsWith(".xlsx")) {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_xls);
                    } else {
                        documentHolder.binding.thumbnail.setImageResource(R.drawable.ic_document);
                    }
                }
                // Ad rows have nothing to bind
                case 1 -> Objects.requireNonNull((DocumentAdViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the static photos list, so that list must hold at least as many items as the
        // differ's current list that getItemCount reports.
        return photos.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    /**
     * Each construction replaces the shared static photos with a new empty list and submits that
     * list to the differ, so the adapter starts with zero rows.
     */
    public DocumentVaultAdapter(Context context) {
        this.context = context;
        photos = new ArrayList<>();
        differ.submitList(photos);
    }
    
    /**
     * context must be able to start an activity, and position must be a valid index into photos.
     */
    public void openDocument(int position) {
        // The extension keeps its dot and is lower-cased: "/docs/plan.PDF" gives ".pdf". A path
        // with no dot is taken whole and matches no type.
        String ext = photos.get(position).getPath().substring(Math.max(0, photos.get(position).getPath().lastIndexOf("."))).toLowerCase();
        // The File is built from the full stored path, which FileProvider then maps to a content
        // URI under AUTHORITY.
        File file = new File(photos.get(position).getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An extension not listed leaves the intent with no data or type. The file goes out as a
        // content URI of the app's FileProvider, which the viewer may read.
        if (ext.equals(".pdf")) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths, and nothing here catches it.
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.setDataAndType(uri, "application/pdf");
        } else if (ext.equals(".doc") || ext.equals(".docx")) {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            // The newer formats share the MIME type of the older one: "plan.docx" is offered as
            // application/msword, and ".pptx" and ".xlsx" likewise get the ppt and xls types.
            intent.setDataAndType(uri, "application/msword");
        } else if (ext.equals(".txt")) {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.setDataAndType(uri, "text/plain");
        } else if (ext.equals(".ppt") || ext.equals(".pptx")) {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (ext.equals(".xls") || ext.equals(".xlsx")) {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        }
        // setFlags replaces any existing flags. NO_HISTORY keeps the opened viewer out of the back
        // stack once the user leaves it; the grant lets it read the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser wraps the intent, so the user is shown the app picker each time rather than
        // a saved default.
        Intent chooser = Intent.createChooser(intent, "Open File");
        try {
            // If no activity can take the chooser, the exception is caught and the tap ends with
            // nothing shown.
            context.startActivity(chooser);
        } catch(ActivityNotFoundException ex) { }
    }
    
    public static class DocumentAdViewHolder extends RecyclerView.ViewHolder {
        public DocumentAdViewHolder(View view) {
            super(view);
        }
    }
    
    /**
     * Tapping the thumbnail or name opens the file. The menu button opens the item menu, or
     * toggles selection while in selection mode. A long press on the content, name or thumbnail enters
     * selection mode and toggles the item.
     */
    public class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public DocumentListItemBinding binding;

        public DocumentViewHolder(DocumentListItemBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            // contentLayout gets only a long-click listener, so a plain tap on it, away from the
            // name, thumbnail and menu button, does nothing here.
            binding.nameContainer.setOnClickListener(this);
            binding.thumbnail.setOnClickListener(this);
            binding.menuButton.setOnClickListener(this);
            binding.contentLayout.setOnLongClickListener(this);
            binding.nameContainer.setOnLongClickListener(this);
            binding.thumbnail.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Views are matched by id; a click from any view whose id matches none of these three
            // is ignored.
            if (view.getId() == binding.thumbnail.getId() || view.getId() == binding.nameContainer.getId()) {
                openDocument(getAdapterPosition());
            } else if (view.getId() == binding.menuButton.getId()) {
                // With any other kind of context, the menu button does nothing.
                if (context instanceof ListActivityDocument) {
                    ListActivityDocument activity = (ListActivityDocument) context;
                    int position = getAdapterPosition();
                    if (!activity.selectionMode) {
                        // The menu path is read from the activity's files list at this adapter
                        // position, not from the static photos list.
                        VaultItemMenu menu = new VaultItemMenu(activity, activity, activity.files.get(position).getPath(), MediaType.DOCUMENT, position);
                        menu.showOptionsDialog();
                    } else {
                        // Keys are positions written as strings, not paths: a tap on row 4 toggles
                        // "4".
                        String key = String.valueOf(position);
                        PhotosDetails item = activity.files.get(position);
                        // A selected item is cleared and loses its key. An unselected item gets
                        // its key added, only when absent so it is never duplicated, and is marked
                        // selected.
                        if (item.isSelected()) {
                            item.setSelected(false);
                            if (activity.selectedPaths.contains(key)) {
                                activity.selectedPaths.remove(key);
                            }
                        } else {
                            if (!activity.selectedPaths.contains(key)) {
                                activity.selectedPaths.add(key);
                            }
                            item.setSelected(true);
                        }
                        activity.files.set(position, item);
                        // The row must be rebound explicitly, since the path-only diff callback
                        // never reports a selection change.
                        activity.adapter.notifyItemChanged(position);
                        // When the last key is removed, selection mode ends in both the activity
                        // flag and the bound layout.
                        if (activity.selectedPaths.size() == 0) {
                            activity.selectionMode = false;
                            activity.binding.setSelectionMode(false);
                        }
                        // Runs after every toggle, including one that empties the keys, with the
                        // final key collection.
                        SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (context instanceof ListActivityDocument) {
                ListActivityDocument activity = (ListActivityDocument) context;
                int position = getAdapterPosition();
                // Selection mode is switched on first, so a long press that clears the only
                // selected item turns the mode straight back off in the check below.
                activity.selectionMode = true;
                activity.binding.setSelectionMode(true);
                String key = String.valueOf(position);
                PhotosDetails item = activity.files.get(position);
                if (item.isSelected()) {
                    item.setSelected(false);
                    if (activity.selectedPaths.contains(key)) {
                        activity.selectedPaths.remove(key);
                    }
                } else {
                    if (!activity.selectedPaths.contains(key)) {
                        activity.selectedPaths.add(key);
                    }
                    item.setSelected(true);
                }
                activity.files.set(position, item);
                activity.adapter.notifyItemChanged(position);
                if (activity.selectedPaths.size() == 0) {
                    activity.selectionMode = false;
                    activity.binding.setSelectionMode(false);
                }
                SelectionCounter.updateCount(activity.selectedPaths, activity.binding.numImages);
            }
            // Returning true consumes the long press, so no click is delivered for it as well.
            return true;
        }
    }
}
