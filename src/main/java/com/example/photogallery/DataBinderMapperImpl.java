/*
 * Resolves a layout resource id and its inflated root view into the generated binding object for
 * that layout. The static table turns the layout id into a small index, getDataBinder switches on
 * that index, checks the root view's tag string and constructs the binding around the view. A
 * layout missing from the table yields null, meaning this mapper does not handle it. A known
 * layout whose root has a wrong or missing tag throws instead.
 */
package com.example.photogallery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GalleryListBindingImpl;
import app.databinding.AudioItemBindingImpl;
import app.databinding.SeekBarListBindingImpl;
import app.databinding.SecurityBindingImpl;
import app.databinding.PhotoItemBindingImpl;
import app.databinding.ViewerBindingImpl;
import app.databinding.ToolbarBackBindingImpl;
import app.databinding.FolderListBindingImpl;
import app.databinding.DocumentItemBindingImpl;
import app.databinding.AlbumListBindingImpl;
import app.databinding.FolderItemBindingImpl;
import app.databinding.DocumentListItemBindingImpl;
import app.databinding.AudioPlayerBindingImpl;
import app.databinding.ImageItemBinding;
import app.databinding.SelectedItemBinding;
import app.databinding.GalleryActivityBinding;
import app.databinding.VideoItemBinding;
import app.databinding.AdsGalleryActivityBinding;
import app.databinding.MediaAudioItemBinding;
import app.databinding.MainScreenBinding;
import app.databinding.ItemPhotoDetailsBinding;
import app.databinding.TitleItemBinding;
import app.databinding.SlideshowBaseBindingImpl;
import app.databinding.PhotoTitleBinding;
import app.databinding.SelectablePhotoBinding;
import app.databinding.VideoPhotoItemBinding;
import app.databinding.PhotoItemSelectionBinding;
import app.databinding.VaultPhotoItemBinding;
import app.databinding.VaultDetailsItemBinding;
import app.databinding.PhotoThumbItemBinding;
import app.databinding.PhotoSelectItemBinding;
import app.databinding.ShapeItemBinding;
import app.databinding.PhotoCheckItemBinding;
import app.databinding.SelectFolderItemBindingImpl;
import app.databinding.VaultVideoItemBindingImpl;
import app.databinding.BucketItemBindingImpl;
import app.databinding.SlideshowBindingImpl;
import app.databinding.MultiSelectionBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.AdLayoutBinding;

/**
 * Maps layout resource ids to their generated binding classes; the pairing lives only in layoutIds
 * and the switch in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids from R.layout and values are binding indices 1 through 40. Both
     * getDataBinder overloads read it, and a missing key reads back as 0, which both treat as an
     * unknown layout.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 40 equals the number of put calls below, so filling the table
        // needs no growth. Adding a layout past 40 still works, since SparseIntArray grows on
        // demand.
        layoutIds = new SparseIntArray(40);
        // Each index here must match a case label in getDataBinder. A new
        // layout needs both a put and a case, or getDataBinder falls
        // through to default.
        layoutIds.put(R.layout.activity_full_screen_image, 1);
        // Indices run 1 to 40 with no gap or repeat, so each layout reaches exactly one case.
        // Reusing an index would send two layouts into one case, where the tag check written for
        // the first layout would reject the second.
        layoutIds.put(R.layout.activity_fullscreen, 2);
        layoutIds.put(R.layout.activity_list, 3);
        layoutIds.put(R.layout.activity_list_audio, 4);
        layoutIds.put(R.layout.activity_list_document, 5);
        layoutIds.put(R.layout.activity_list_video, 6);
        layoutIds.put(R.layout.activity_main, 7);
        layoutIds.put(R.layout.activity_recycler_bin, 8);
        layoutIds.put(R.layout.activity_slide_show, 9);
        layoutIds.put(R.layout.activity_vault, 10);
        layoutIds.put(R.layout.activity_vault_home, 11);
        layoutIds.put(R.layout.folders_layout, 12);
        layoutIds.put(R.layout.fragment_albums, 13);
        layoutIds.put(R.layout.fragment_security_question_dialog, 14);
        layoutIds.put(R.layout.fragment_vault_add_media_file, 15);
        layoutIds.put(R.layout.item_albums, 16);
        layoutIds.put(R.layout.item_bottomsheet, 17);
        layoutIds.put(R.layout.item_fullscreen_image, 18);
        layoutIds.put(R.layout.item_header, 19);
        layoutIds.put(R.layout.item_header_new, 20);
        layoutIds.put(R.layout.item_photobyfolder, 21);
        layoutIds.put(R.layout.item_photos, 22);
        layoutIds.put(R.layout.item_rec_full_screen, 23);
        layoutIds.put(R.layout.item_recyclerbin, 24);
        layoutIds.put(R.layout.item_select_folder, 25);
        layoutIds.put(R.layout.item_vault_audio, 26);
        layoutIds.put(R.layout.item_vault_audio_list, 27);
        layoutIds.put(R.layout.item_vault_document, 28);
        layoutIds.put(R.layout.item_vault_document_list, 29);
        layoutIds.put(R.layout.item_vault_media_apk, 30);
        layoutIds.put(R.layout.item_vault_media_audio, 31);
        layoutIds.put(R.layout.item_vault_media_document, 32);
        layoutIds.put(R.layout.item_vault_media_photo, 33);
        layoutIds.put(R.layout.item_vault_media_video_new, 34);
        layoutIds.put(R.layout.item_vault_photo, 35);
        layoutIds.put(R.layout.item_vault_photo_list, 36);
        layoutIds.put(R.layout.item_vault_video_list, 37);
        layoutIds.put(R.layout.item_vault_video_new, 38);
        layoutIds.put(R.layout.stroke_layout, 39);
        // toolbar_back holds the top index, 40. A new layout would take 41 and needs a matching
        // case 41, or the default branch returns null for it.
        layoutIds.put(R.layout.toolbar_back, 40);
    }

    /**
     * Returns one extra mapper, for the androidx data binding base adapters library, so binding
     * lookups can also reach that library's layouts. A new list is built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * Takes the layout id and the inflated root view, looks up the index, checks the root's tag
     * against the tag string expected for that layout, and constructs the binding with the
     * component and view. Example: activity_main maps to 7, case 7 expects the tag
     * layout/activity_main_0, and a match yields a new MainScreenBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, so an unknown layout yields 0
        // here.
        int bindingIndex = layoutIds.get(layoutId);
        // Index 0 means the layout is not in this table. Returning null here, before the tag is
        // read, lets an untagged view pass through for layouts this mapper does not handle.
        if (bindingIndex <= 0) {
            return null;
        }
        // Each case compares the tag with String.equals, so it must be exactly the expected
        // string. A tag of another type, or with other text, fails the match.
        Object tag = view.getTag();
        // A registered layout whose root has no tag is an error, not a null result, unlike an
        // unregistered layout above.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every case has the same shape: an exact tag match returns a new binding for the view,
        // and any other tag throws IllegalArgumentException naming the layout and quoting the
        // received tag. Nothing falls through between cases, because each one ends in return or
        // throw.
        switch (bindingIndex) {
            case 1:
                // Example: a view inflated from activity_full_screen_image carries
                // layout/activity_full_screen_image_0 and gets a SlideshowBindingImpl. The same
                // view tagged layout/activity_fullscreen_0 throws here, even though that string is
                // valid for case 2.
                if ("layout/activity_full_screen_image_0".equals(tag)) {
                    return new SlideshowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_full_screen_image is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_fullscreen_0".equals(tag)) {
                    return new ViewerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fullscreen is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_list_0".equals(tag)) {
                    return new AudioPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_list_audio_0".equals(tag)) {
                    return new AlbumListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_audio is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_list_document_0".equals(tag)) {
                    return new GalleryActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_document is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_list_video_0".equals(tag)) {
                    return new AdsGalleryActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_video is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_recycler_bin_0".equals(tag)) {
                    return new MultiSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_recycler_bin is invalid. Received: " + tag);
            case 9:
                // The binding class paired with each layout is fixed only by its case. Changing
                // which class a layout gets means editing the constructor call in that case, while
                // its index in layoutIds stays the same.
                if ("layout/activity_slide_show_0".equals(tag)) {
                    return new SlideshowBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_slide_show is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_vault_0".equals(tag)) {
                    return new ProgressItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vault is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_vault_home_0".equals(tag)) {
                    return new AdLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_vault_home is invalid. Received: " + tag);
            case 12:
                if ("layout/folders_layout_0".equals(tag)) {
                    return new BucketItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for folders_layout is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_albums_0".equals(tag)) {
                    return new GalleryListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_albums is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_security_question_dialog_0".equals(tag)) {
                    return new SecurityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_security_question_dialog is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_vault_add_media_file_0".equals(tag)) {
                    return new FolderListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vault_add_media_file is invalid. Received: " + tag);
            case 16:
                if ("layout/item_albums_0".equals(tag)) {
                    return new FolderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_albums is invalid. Received: " + tag);
            case 17:
                if ("layout/item_bottomsheet_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bottomsheet is invalid. Received: " + tag);
            case 18:
                if ("layout/item_fullscreen_image_0".equals(tag)) {
                    return new VideoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fullscreen_image is invalid. Received: " + tag);
            case 19:
                if ("layout/item_header_0".equals(tag)) {
                    return new TitleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
            case 20:
                if ("layout/item_header_new_0".equals(tag)) {
                    return new PhotoTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_header_new is invalid. Received: " + tag);
            case 21:
                if ("layout/item_photobyfolder_0".equals(tag)) {
                    return new VideoPhotoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photobyfolder is invalid. Received: " + tag);
            case 22:
                if ("layout/item_photos_0".equals(tag)) {
                    return new VaultPhotoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_photos is invalid. Received: " + tag);
            case 23:
                if ("layout/item_rec_full_screen_0".equals(tag)) {
                    return new PhotoThumbItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rec_full_screen is invalid. Received: " + tag);
            case 24:
                if ("layout/item_recyclerbin_0".equals(tag)) {
                    return new ShapeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recyclerbin is invalid. Received: " + tag);
            case 25:
                if ("layout/item_select_folder_0".equals(tag)) {
                    return new SelectFolderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_folder is invalid. Received: " + tag);
            case 26:
                if ("layout/item_vault_audio_0".equals(tag)) {
                    return new AudioItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_audio is invalid. Received: " + tag);
            case 27:
                if ("layout/item_vault_audio_list_0".equals(tag)) {
                    return new PhotoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_audio_list is invalid. Received: " + tag);
            case 28:
                if ("layout/item_vault_document_0".equals(tag)) {
                    return new DocumentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_document is invalid. Received: " + tag);
            case 29:
                if ("layout/item_vault_document_list_0".equals(tag)) {
                    return new DocumentListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_document_list is invalid. Received: " + tag);
            case 30:
                if ("layout/item_vault_media_apk_0".equals(tag)) {
                    return new SelectedItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_media_apk is invalid. Received: " + tag);
            case 31:
                if ("layout/item_vault_media_audio_0".equals(tag)) {
                    return new MediaAudioItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_media_audio is invalid. Received: " + tag);
            case 32:
                if ("layout/item_vault_media_document_0".equals(tag)) {
                    return new ItemPhotoDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_media_document is invalid. Received: " + tag);
            case 33:
                if ("layout/item_vault_media_photo_0".equals(tag)) {
                    return new SelectablePhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_media_photo is invalid. Received: " + tag);
            case 34:
                if ("layout/item_vault_media_video_new_0".equals(tag)) {
                    return new PhotoItemSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_media_video_new is invalid. Received: " + tag);
            case 35:
                if ("layout/item_vault_photo_0".equals(tag)) {
                    return new VaultDetailsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_photo is invalid. Received: " + tag);
            case 36:
                if ("layout/item_vault_photo_list_0".equals(tag)) {
                    return new PhotoSelectItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_photo_list is invalid. Received: " + tag);
            case 37:
                if ("layout/item_vault_video_list_0".equals(tag)) {
                    return new PhotoCheckItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_video_list is invalid. Received: " + tag);
            case 38:
                if ("layout/item_vault_video_new_0".equals(tag)) {
                    return new VaultVideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_vault_video_new is invalid. Received: " + tag);
            case 39:
                if ("layout/stroke_layout_0".equals(tag)) {
                    return new SeekBarListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stroke_layout is invalid. Received: " + tag);
            case 40:
                // As the highest index, this case must stay in step with the final put in the
                // static block.
                if ("layout/toolbar_back_0".equals(tag)) {
                    return new ToolbarBackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_back is invalid. Received: " + tag);
            // Reached only for a positive index with no case. The table as filled never produces
            // one, since every value from 1 to 40 has a case. It returns null, as for an unknown
            // layout.
            default:
                return null;
        }
    }

    /**
     * Overload for layouts whose root is several views. It never constructs a binding. It returns
     * null when the array is null or empty, when the layout is not in layoutIds, or when the first
     * view has a tag. Otherwise, that is for a known layout whose first view has no tag, it
     * throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks short-circuit left to right, so views[0] is read only after the array is
        // known to be non-null and non-empty. Views after the first are not examined.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
