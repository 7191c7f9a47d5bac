/*
 * Lists the files in the recycle-bin directory as a grid, sorted with PhotoDateComparator. While
 * loading, it deletes any file whose last-modified day is more than 30 days before today.
 * toggleSelection opens the selection bar and keeps selectedPhotos, the count text and the
 * select-all button in step. The bar's share, delete and restore buttons act on selectedPhotos.
 * Restore goes through FileMover, and its onFilesMoved callback clears the selection through
 * removeDeleted. Back presses work in stages: clear the selection, then hide the bar, then finish
 * and show an interstitial ad. selectionMode is static, so every instance shares it, and it is
 * reset on destroy.
 */
package com.example.photogallery.ui.recyclebin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;

import app.adapter.AdManager;
import app.databinding.EmptyStateBaseBinding;
import app.files.FileMover;
import app.files.FileMover.MovedFilesListener;
import app.gallery2.SelectionCounter;
import app.photos.util.StorageUtils;
import app.ui.handlers.DeleteConfirmListener;
import decoration.GridSpacingItemDecoration;
import fileops.FileDeleter;
import gallery.ui.PhotoDateComparator;
import gallery.ui.RecyclerBinAdapter;
import gallery.ui.RecyclerBinNoOpDialogListener;
import com.google.gson.Gson;
import share.ShareUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecyclerBinActivity extends AppCompatActivity implements MovedFilesListener {

  public RelativeLayout adContainer;
  public TextView selectedCountText;
  public ImageView selectAllButton;
  public RecyclerBinAdapter adapter;
  public List<PhotosDetails> photos;
  public EmptyStateBaseBinding binding;
  public int gridItemWidth;
  public View multiSelectionLayout;
  /**
   * Static, so it outlives this activity instance; it is set back to false in handleBackPress,
   * removeDeleted and onDestroy.
   */
  public static boolean selectionMode;
  public GridSpacingItemDecoration gridSpacingDecoration;

  public AdManager adManager;
  public Context context;
  /**
   * Kept equal to selectAllButton's selected state by every path that changes either one.
   */
  public boolean allSelected = false;
  public List<PhotosDetails> selectedPhotos;

  public static void dispatchClick(RecyclerBinActivity activity, View view) {
    activity.onClick(view);
  }

  private void onClick(View view) {
    // The toolbar's back and the selection bar's back_ share the back steps.
    if (view.getId() == R.id.back || view.getId() == R.id.back_) {
      handleBackPress();
    }
    else if (view.getId() == R.id.selectall) {
      // selectedPhotos is rebuilt from scratch: it ends up holding every photo when selecting all,
      // and stays empty when deselecting.
      allSelected = !allSelected;
      selectedPhotos = new ArrayList<>();
      selectAllButton.setSelected(allSelected);
      for (int i = 0; i < photos.size(); i++) {
        PhotosDetails photosDetails = photos.get(i);
        photosDetails.setSelected(allSelected);
        photos.set(i, photosDetails);
        adapter.replaceItem(i, photosDetails);
        if (allSelected) {
          selectedPhotos.add(photosDetails);
        }
      }
      SelectionCounter.updateCount(selectedPhotos, selectedCountText);
    }
    else if (view.getId() == R.id.share) {
      if (selectedPhotos != null && selectedPhotos.size() > 0) {
         ShareUtils.share(this, selectedPhotos,"*/*");
      }
    }
    else if (view.getId() == R.id.delete) {
      if (selectedPhotos != null && selectedPhotos.size() > 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        builder.setTitle(R.string.delete);
        // The count is prefixed to the text, so 3 selected items gives "3 " followed by the
        // string.
        String message = selectedPhotos.size() + " " +
                getString(R.string.media_files_will_be_permanently_deleted);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.no, new RecyclerBinNoOpDialogListener(this))
                .show();
      }
    }
    else if (view.getId() == R.id.restore) {
      if (selectedPhotos != null && selectedPhotos.size() > 0) {
        // This activity is passed as the MovedFilesListener, so the restored items come back
        // through onFilesMoved.
        new FileMover(this, selectedPhotos, this).restoreFiles();
      }
    }
  }

  /**
   * Each press does one step: if items are selected it clears them and keeps the bar open; if the
   * bar is open with nothing selected it hides the bar; otherwise it leaves the screen.
   */
  public final void handleBackPress() {
    if (multiSelectionLayout.getVisibility() == View.VISIBLE){
      if(selectedPhotos != null && selectedPhotos.size() > 0) {
        selectedPhotos = new ArrayList<>();
        selectedCountText.setText("0");
        allSelected = false;
        selectAllButton.setSelected(false);
        for (int i=0; i< photos.size(); i++){
          PhotosDetails photosDetails = photos.get(i);
          // Only items whose flag actually changes are refreshed, rather than rebinding the whole
          // grid.
          if(photosDetails.isSelected()) {
            photosDetails.setSelected(false);
            photos.set(i,photosDetails);
            adapter.refreshItem(i);
          }
        }
      }
      else {
        selectionMode = false;
        hideSelectionBar();
      }
    }
    else {
      finish();
      adManager.showInterstitial();
    }
  }

  /**
   * The caller passes the photo with its selected flag already set; this writes it back at its
   * position and notifies with it as the payload. The photo is added to or removed from
   * selectedPhotos depending on whether that list already contains it.
   */
  public void toggleSelection(PhotosDetails photosDetails, int position) {
    photos.set(position, photosDetails);
    adapter.notifyItemChanged(position, photosDetails);
    multiSelectionLayout.setVisibility(View.VISIBLE);
    binding.toolbarInclude.backButton.setVisibility(View.GONE);
    if (selectedPhotos.contains(photosDetails)) {
      selectedPhotos.remove(photosDetails);
    }
    else {
      selectedPhotos.add(photosDetails);
    }
    // Select-all is worked out by comparing sizes: with 5 photos, selecting the fifth sets it;
    // deselecting any one of them (4 of 5) clears it.
    if (selectedPhotos.size() == photos.size()) {
      allSelected = true;
      selectAllButton.setSelected(true);
    }
    else {
      allSelected = false;
      selectAllButton.setSelected(false);
    }
    SelectionCounter.updateCount(selectedPhotos, selectedCountText);
  }


  /**
   * Resets only the list and the count text; the per-photo selected flags and allSelected are left
   * for the caller to reset.
   */
  public final void hideSelectionBar() {
    binding.toolbarInclude.backButton.setVisibility(View.VISIBLE);
    multiSelectionLayout.setVisibility(View.GONE);
    selectedCountText.setText("0");
    selectedPhotos = new ArrayList<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_bin);
    selectedPhotos = new ArrayList<>();
    binding.toolbarInclude.title.setText(R.string.recycle_bin);
    context = this;
    binding.toolbarInclude.backButton.setOnClickListener(v -> onClick(binding.toolbarInclude.backButton));
    adContainer = findViewById(R.id.ad_view);
    SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("gallery", MODE_PRIVATE);
    // Each cell width is the screen width divided by the saved column count (default 3), minus one
    // margin: for example 1080 / 3 = 360, less the margin.
    gridItemWidth = getResources().getDisplayMetrics().widthPixels / sharedPrefs.getInt("gridsize", 3);
    int gridMargin = getResources().getDimensionPixelOffset(R.dimen._5sdp);
    gridItemWidth -= gridMargin;
    gridSpacingDecoration = new GridSpacingItemDecoration(sharedPrefs.getInt("gridsize", 3), gridMargin, false);
    binding.recycler.setHasFixedSize(true);
    GridLayoutManager manager = new GridLayoutManager(this.getApplicationContext(), sharedPrefs.getInt("gridsize", 3));
    // Type 2 items take a full row, and every other item takes one column.
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        try {
          // Type 2 items fill every span of the row. A position past the end of photos falls back
          // to one span instead of throwing.
          if (photos.get(position).getType() == 2) {
            return manager.getSpanCount();
          }
        } catch (IndexOutOfBoundsException ignored) {
        }
        return 1;
      }
    });
    binding.recycler.setLayoutManager(manager);
    ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
    binding.recycler.addItemDecoration(gridSpacingDecoration);
    adapter = new RecyclerBinAdapter(this);
    binding.recycler.setAdapter(adapter);

    multiSelectionLayout = findViewById(R.id.multiSelectionLayout);
    ImageView selectionBackButton = findViewById(R.id.back_);
    selectedCountText = findViewById(R.id.totalSelected);
    ImageView shareButton = findViewById(R.id.share);
    ImageView deleteButton = findViewById(R.id.delete);
    selectAllButton = findViewById(R.id.selectall);
    ImageView restoreButton = findViewById(R.id.restore);

    selectionBackButton.setOnClickListener(v -> onClick(selectionBackButton));
    shareButton.setOnClickListener(v -> onClick(shareButton));
    deleteButton.setOnClickListener(v -> onClick(deleteButton));
    selectAllButton.setOnClickListener(v -> onClick(selectAllButton));
    restoreButton.setOnClickListener(v -> onClick(restoreButton));

    // ads
    adManager = AdManager.getInstance(context);
    FrameLayout adContainerView = findViewById(R.id.adaptive_banner);
    adManager.showBanner(adContainerView, false);
    adManager.loadAd();

    // The banner is still requested above; when ads are disabled, only its container is hidden.
    if (!PhotoApp.adsEnabled) {
      adContainer.setVisibility(View.GONE);
    }

    Calendar currentDate = Calendar.getInstance();
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    String todayDate;
    photos = new ArrayList<>();
    // listFiles returns null when the directory is missing or cannot be read, so the null check
    // below covers that case.
    File[] binFiles = new File(StorageUtils.recyclerBinDir + "/").listFiles();
    long difference = 0;
    if (binFiles != null && binFiles.length > 0) {
      for (File binFile : binFiles) {
        PhotosDetails binPhoto = new PhotosDetails();
        binPhoto.setPath(binFile.getAbsolutePath());
        binPhoto.setName(binFile.getName().toLowerCase());
        Date lastModifiedDate = new Date(binFile.lastModified());
        String lastModifiedDateString = formatter.format(lastModifiedDate);
        // Today is rebuilt from the same Calendar on every pass, so every file is compared against
        // the same day.
        Date today = new Date(currentDate.getTime().getTime());
        todayDate = formatter.format(today);

        try {
          // Parsing the dd/MM/yyyy strings drops the time of day, so the gap counts calendar days:
          // a file modified on 01/03 checked on 31/03 is 30 days old; checked on 01/04 it is 31.
          Date todayDay = formatter.parse(todayDate);
          Date modifiedDay = formatter.parse(lastModifiedDateString);
          long differenceMilliseconds = todayDay.getTime() - modifiedDay.getTime();
          difference = TimeUnit.DAYS.convert(differenceMilliseconds, TimeUnit.MILLISECONDS); //convert the milliseconds difference into days
        } catch (Exception e) {
          e.printStackTrace();
          // A parse failure counts as 0 days, so that file is kept.
          difference = 0;
        }

        // Strictly more than 30 days: a file exactly 30 days old stays in the bin.
        if ((int) difference > 30) {
          File expired = new File(binFile.getAbsolutePath());
          if (expired.exists()) {
            FileDeleter.delete(expired);
          }
        } else {
          // The date is stored as the last-modified milliseconds written out as a string.
          binPhoto.setDateCreated(String.valueOf(binFile.lastModified()));
          binPhoto.setSelected(false);
          photos.add(binPhoto);
        }
      }
    }

    // The notice about permanent deletion is shown only when the bin has items.
    if (photos.size() > 0) {
      binding.permanentlyDeletedText.setVisibility(View.VISIBLE);
      Collections.sort(photos, new PhotoDateComparator(this));
      // The adapter holds this same list object, so the later removeAll calls plus
      // notifyDataSetChanged act on what it displays.
      adapter.photos = photos;
      adapter.differ.submitList(photos);
      binding.frameContainer.setVisibility(View.VISIBLE);
    } else {
      binding.emptyContainer.setVisibility(View.VISIBLE);
      binding.frameContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    handleBackPress();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reads the JSON list stored under "list", the key FullscreenActivity.returnResult writes, and
    // removes those items from the grid.
    if (requestCode == 99 && resultCode == RESULT_OK) {
      String result = data.getStringExtra("list");
      List<PhotosDetails> deleted = new Gson().fromJson(result, new TypeToken<List<PhotosDetails>>() {
      }.getType());
      photos.removeAll(deleted);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Used after both deletion and restore, since in either case the items leave the bin; it also
   * fully exits selection mode.
   */
  public final void removeDeleted(List<PhotosDetails> deleted) {
    photos.removeAll(deleted);
    adapter.notifyDataSetChanged();
    allSelected = false;
    selectionMode = false;
    selectAllButton.setSelected(false);
    selectedPhotos = new ArrayList<>();
    hideSelectionBar();
  }

  @Override
  public void onFilesMoved(List<PhotosDetails> restored) {
    removeDeleted(restored);
    Toast.makeText(this, "Restored", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onDestroy() {
    // Clears the static flag so a later instance does not start in selection mode.
    selectionMode = false;
    allSelected = false;
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
