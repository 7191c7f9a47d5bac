/*
 * Shows the recycle-bin photos full screen in a pager, starting at the index passed in the
 * "position" intent extra. The photo list is the same list object held by the PhotoApp
 * application, so removals made here change that shared list. The back button finishes the
 * activity. Delete opens a confirmation dialog whose positive button is handled by
 * PhotoDeleteListener. Restore hands the current photo to FileMover with this activity as the
 * listener, and onFilesMoved then drops the photo from the pager and publishes every photo
 * restored so far as the activity result.
 */
package com.example.photogallery.ui.recyclebin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;

import app.databinding.ViewerBinding;
import app.files.FileMover;
import app.files.FileMover.MovedFilesListener;
import gallery.ui.FullscreenAdapter;
import gallery.ui.FullscreenNoOpDialogListener;
import gallery.ui.PhotoDeleteListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FullscreenActivity extends AppCompatActivity implements MovedFilesListener {

  public ViewerBinding binding;
  public List<PhotosDetails> photos;
  public List<PhotosDetails> restoredPhotos;
  public FullscreenAdapter adapter;

  /**
   * Lets other classes route a click into the private onClick.
   */
  public static void dispatchClick(FullscreenActivity activity, View view) {
    activity.onClick(view);
  }

  private void onClick(View view) {
    if (view.getId() == R.id.imageBack) {
      finish();
    } else if (view.getId() == R.id.imageDelete) {
      // show image delete ui
      PhotosDetails photosDetails = photos.get(binding.viewPager.getCurrentItem());
      // The index is captured when the dialog opens, so the listener gets the page that was
      // showing when delete was tapped.
      int currentPosition = binding.viewPager.getCurrentItem();
      AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
      builder.setTitle(R.string.delete);
      builder.setIcon(R.drawable.ic_baseline_delete_24);
      builder.setMessage(R.string.media_will_be_deleted_permanently);
      builder.setPositiveButton(R.string.delete, new PhotoDeleteListener(this, photosDetails, currentPosition))
              .setNegativeButton(R.string.no, new FullscreenNoOpDialogListener(this))
              .show();
    } else if (view.getId() == R.id.imageRestore) {
      ArrayList<PhotosDetails> restoreList = new ArrayList<>();
      restoreList.add(photos.get(binding.viewPager.getCurrentItem()));
      new FileMover(this, restoreList, this).restoreFiles();
    }
  }

  @Override
  public void onFilesMoved(List<PhotosDetails> restored) {
    photos.removeAll(restored);
    // restoredPhotos builds up over the whole session, so each result lists every restore made so
    // far, not just the latest one.
    restoredPhotos.addAll(restored);
    adapter.notifyDataSetChanged();
    // Each call replaces the earlier result, so the caller only sees the full list as it stands
    // when this activity finishes.
    returnResult();
    Toast.makeText(this, R.string.restore, Toast.LENGTH_SHORT).show();
  }


  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen);
    restoredPhotos = new ArrayList<>();
    photos = ((PhotoApp) getApplicationContext()).photosDetails;
    adapter = new FullscreenAdapter(this, photos);
    binding.viewPager.setAdapter(adapter);
    binding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    binding.deleteButton.setOnClickListener(v -> onClick(binding.deleteButton));
    binding.restoreButton.setOnClickListener(v -> onClick(binding.restoreButton));
    binding.backButton.setOnClickListener(v -> onClick(binding.backButton));
  }

  public final void returnResult() {
    // Writes the list as JSON under "list", the key RecyclerBinActivity.onActivityResult reads
    // back.
    String json = new Gson().toJson(restoredPhotos);
    Intent result = new Intent();
    result.putExtra("list", json);
    setResult(RESULT_OK, result);
  }
}
