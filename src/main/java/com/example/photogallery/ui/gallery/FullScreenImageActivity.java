/*
 * Shows photos and videos full screen in a pager and runs actions on the current page: share,
 * delete after confirmation, move to a chosen locked folder, edit, set as wallpaper, show details,
 * and a timed slideshow. The list comes either from a single ACTION_VIEW uri or from the list kept
 * on the application object, with a start position taken from the intent. Almost every action
 * reads the item at the pager's current index, so photos and the pager must stay in step.
 * removePhoto keeps them in step by dropping the entry and refreshing the adapter, and it reports
 * removed items through the result intent and two broadcasts.
 */
package com.example.photogallery.ui.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.AdManager;
import app.adapter.DispatchAdapter;

import app.files.FileHider;
import app.files.MediaType;

import app.databinding.SlideshowBinding;

import vault.FolderPickerDialog;

import share.ShareUtils;

import transformer.ImagePageTransformer;

import com.google.gson.Gson;

import app.gallery2.BothWallpaperClickListener;
import app.gallery2.FullScreenDialogNoOpListener;
import app.gallery2.FullScreenImagePagerAdapter;
import app.gallery2.HomeWallpaperClickListener;
import app.gallery2.LockWallpaperClickListener;
import app.gallery2.PhotoDetailsDialog;
import app.gallery2.RecycleBinMoveListener;
import app.gallery2.SlideDurationListener;
import app.gallery2.WallpaperSetTask;

public class FullScreenImageActivity extends AppCompatActivity implements FileHider.HideCallback, FolderPickerDialog.FolderSelectListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Index of the page shown first. Later actions read binding.viewPager.getCurrentItem() rather
     * than this field.
     */
    public int currentPosition = 0;
    public FullScreenImagePagerAdapter pagerAdapter;
    public List<PhotosDetails> photos = new ArrayList<>();
    /**
     * Every item removed on this screen, sent back as JSON in the result so the caller can update
     * its own list.
     */
    public List<PhotosDetails> deletedPhotos;
    public SlideshowBinding binding;
    /**
     * Length of one slide in milliseconds. The interval dialog turns it into a checked option
     * index.
     */
    public long slideDuration = 3 * 1000;
    public CountDownTimer slideshowTimer;
    public boolean slideshowRunning = false;
    /**
     * Reset to 0 when a slideshow reaches the last page.
     */
    public int slideshowStep = 0;
    public AlertDialog intervalDialog;
    /**
     * File produced by the hide step. If the system delete request is refused, this file is
     * deleted and the original is kept.
     */
    public File pendingDeleteFile;

    public RelativeLayout adViewLayout;
    public AdManager adManager;
    public FrameLayout bannerLayout;

    /**
     * Opens a full-screen translucent dialog with home, lock and both choices. Each choice's
     * listener gets the activity, the uri and the dialog.
     */
    public static void showWallpaperDialog(FullScreenImageActivity fullScreenImageActivity, Uri uri) {
        Dialog wallpaperDialog = new Dialog(fullScreenImageActivity, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = wallpaperDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wallpaperDialog.setTitle(null);
        wallpaperDialog.setContentView(R.layout.wallpaper_layout);
        wallpaperDialog.setCancelable(true);
        wallpaperDialog.setCanceledOnTouchOutside(true);
        TextView homeScreen = wallpaperDialog.findViewById(R.id.home_Screen);
        TextView lockScreen = wallpaperDialog.findViewById(R.id.lock_Screen);
        TextView bothScreen = wallpaperDialog.findViewById(R.id.both_Screen);
        homeScreen.setOnClickListener(new HomeWallpaperClickListener(fullScreenImageActivity, uri, wallpaperDialog));
        lockScreen.setOnClickListener(new LockWallpaperClickListener(fullScreenImageActivity, uri, wallpaperDialog));
        bothScreen.setOnClickListener(new BothWallpaperClickListener(fullScreenImageActivity, uri, wallpaperDialog));
        wallpaperDialog.show();
    }

    /**
     * Decodes the whole image from the uri into a bitmap on the calling thread, then posts
     * WallpaperSetTask, with the target named by which, to a handler on that thread. Any
     * exception, such as an unreadable uri, ends the call with no wallpaper set.
     */
    public static void setAsWallpaper(FullScreenImageActivity fullScreenImageActivity, String which, Uri uri) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(fullScreenImageActivity.getApplicationContext());
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(fullScreenImageActivity.getContentResolver(), uri);
            new Handler().post(new WallpaperSetTask(fullScreenImageActivity, which, wallpaperManager, bitmap));
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_image);
        // The whole setup sits in one try. A null value, a bad argument or a cursor read out of
        // range anywhere below closes the screen instead of showing a broken pager.
        try {
            currentPosition = 0;
            deletedPhotos = new ArrayList<>();
            Intent intent = getIntent();
            // An external ACTION_VIEW opens a one-item list built from the intent's uri. The file
            // path is looked up through the media store.
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    currentPosition = 0;
                    String filePath = getFilePathFromUri(uri);
                    // When no path is found, getFilePathFromUri returns null, new File throws
                    // NullPointerException, and the catch below closes the screen.
                    File selectedFile = new File(filePath);
                    PhotosDetails photo = new PhotosDetails();
                    photo.setName(selectedFile.getName());
                    photo.setPath(selectedFile.getAbsolutePath());
                    photo.setUri(uri);
                    photo.setMieType(getContentResolver().getType(uri));
                    photos = new ArrayList<>();
                    photos.add(photo);
                } else {
                    // finish does not stop this method. photos is still the empty list from its
                    // field initializer, so the size check below returns.
                    finish();
                }
            } else {
                PhotoApp app = (PhotoApp) getApplicationContext();
                currentPosition = getIntent().getIntExtra("position", 0);
                // The list is the application's own list object, not a copy, so removals on this
                // screen also change app.photosDetails.
                photos = app.photosDetails;
            }
            // A null list passes this check but fails at the first photos.get below, and the catch
            // then closes the screen.
            if (photos != null && photos.size() == 0) {
                finish();
                return;
            }

            adViewLayout = findViewById(R.id.ad_view);
            pagerAdapter = new FullScreenImagePagerAdapter(photos, this);

            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setCurrentItem(currentPosition);
            binding.viewPager.addOnPageChangeListener(this);

            binding.viewPager.setPageTransformer(true, new ImagePageTransformer());
            binding.titleView.setText(photos.get(currentPosition).getName());

            bannerLayout = findViewById(R.id.adaptive_banner);

            binding.shareButton.setOnClickListener(this);
            binding.deleteButton.setOnClickListener(this);
            binding.moreButton.setOnClickListener(this);
            binding.moreButton.setClickable(true);
            binding.slideshowButton.setOnClickListener(this);
            binding.editButton.setOnClickListener(this);
            binding.stopSlideshowButton.setOnClickListener(this);
            binding.slideLayoutTimer.setOnClickListener(this);
            binding.lockButton.setOnClickListener(this);

            // Videos hide edit and slideshow. onPageSelected repeats this check for each later
            // page.
            if (photos.get(currentPosition).getMieType().contains("video")) {
                binding.editButton.setVisibility(View.GONE);
                binding.slideshowButton.setVisibility(View.GONE);
            }

            // registerForActivityResult must be called while the activity is being created, before
            // it starts, so the launcher is registered here.
            registerDeleteLauncher();
        } catch (NullPointerException | IllegalArgumentException | CursorIndexOutOfBoundsException e) {
            finish();
            return;
        }

        // Reached only when setup succeeded, because the catch returns early.
        if (!PhotoApp.adsEnabled)
            adViewLayout.setVisibility(View.GONE);

    }

    public void showPopupMenu(View view) {
        // The path is read once, when the menu opens, so the details and wallpaper items act on
        // the page that was current at that moment.
        String path = photos.get(binding.viewPager.getCurrentItem()).getPath();
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.fullscreen_image_more_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.details:
                            PhotoDetailsDialog photoDetailsDialog = new PhotoDetailsDialog(path, FullScreenImageActivity.this);
                            photoDetailsDialog.showDetails();
                            break;
                        case R.id.wallpaper:
                            // The file is passed on as a content uri from the app's FileProvider,
                            // so the authority string must match the provider the app declares.
                            Uri uri = FileProvider.getUriForFile(FullScreenImageActivity.this, "com.samplestudio.photogallery.lyricalvideomaker.provider", new File(path));
                            if (uri != null) {
                                // Videos stop here with a message. Only images reach the wallpaper
                                // dialog.
                                if (photos.get(binding.viewPager.getCurrentItem()).getMieType().toLowerCase().contains("video")) {
                                    Toast.makeText(FullScreenImageActivity.this, "Video Wallpaper Not Supported", Toast.LENGTH_SHORT).show();
                                } else {
                                    showWallpaperDialog(FullScreenImageActivity.this, uri);
                                }

                            }
                    }
                } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
                }
                // Returning true marks every item as handled, including when an exception was
                // caught above.
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        // One handler serves every button on the screen. The view id picks the action, and each
        // action works on the pager's current item.
        switch (v.getId()) {
            case R.id.delete:

                MaterialAlertDialogBuilder deleteDialog = new MaterialAlertDialogBuilder(this, R.style.CutShapeAppearance)
                        .setTitle(getResources().getString(R.string.delete));
                deleteDialog.setIcon(R.drawable.ic_baseline_delete_24);
                deleteDialog.setMessage(getResources().getString(R.string.are_you_sure_this_image));
                // Nothing happens until the user confirms. The positive listener receives this
                // activity so it can act on the current item.
                deleteDialog.setPositiveButton(getResources().getString(R.string.delete), new RecycleBinMoveListener(this));
                deleteDialog.setNegativeButton(getResources().getString(R.string.no), new FullScreenDialogNoOpListener(this));
                deleteDialog.show();

                break;
            case R.id.edit:
                String mimeType = photos.get(binding.viewPager.getCurrentItem()).getMieType();
                try {
                    // The edited copy goes to a new file under Downloads/Photo Gallery, named
                    // yyyyMMdd_HHmmss.jpg from the current time. Locale.ENGLISH keeps that name in
                    // ASCII digits whatever the device language.
                    String outputPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo Gallery/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg").getAbsolutePath();
                    String imagePath = photos.get(binding.viewPager.getCurrentItem()).getPath();
                    // These extras switch on each editor tool, force portrait, and hide the
                    // editor's action bar.
                    Intent intent = new Intent(this, EditImageActivity.class);
                    intent.putExtra("add_text_feature", true);
                    intent.putExtra("paint_feature", true);
                    intent.putExtra("filter_feature", true);
                    intent.putExtra("rotate_feature", true);
                    intent.putExtra("crop_feature", true);
                    intent.putExtra("brightness_feature", true);
                    intent.putExtra("saturation_feature", true);
                    intent.putExtra("beauty_feature", true);
                    intent.putExtra("sticker_feature", true);
                    intent.putExtra("force_portrait", true);
                    intent.putExtra("support_action_bar_visibility", false);
                    // A null or blank source path throws here. The catch at the end then ends the
                    // edit with nothing launched.
                    boolean pathMissing = imagePath == null || kotlin.text.StringsKt.isBlank(imagePath);
                    if (pathMissing) {
                        throw new Exception("Source image path required. Use withSourcePath(path) to provide the output image path.");
                    }
                    intent.putExtra("source_path", imagePath);
                    // pathMissing is always false by this point, because a true pathMissing has already thrown. This
                    // check therefore depends only on the output path.
                    if (outputPath == null || kotlin.text.StringsKt.isBlank(outputPath)) {
                        pathMissing = true;
                    }
                    if (pathMissing) {
                        throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");
                    }
                    intent.putExtra("output_path", outputPath);
                    // The editor's result comes back through activityLauncher, which onCreate
                    // registered with DispatchAdapter.
                    EditImageActivity.start(activityLauncher, intent, getApplicationContext());
                } catch (Exception e) {
                    e.getMessage();
                }
                break;

            case R.id.lock:
                FolderPickerDialog dialog = null;
                // The picker is opened for videos or photos to match the current item. The chosen
                // folder comes back in onFolderSelected.
                if (photos.get(binding.viewPager.getCurrentItem()).getMieType().toLowerCase().contains("video")) {
                    dialog = new FolderPickerDialog(FullScreenImageActivity.this, MediaType.VIDEO, FullScreenImageActivity.this);
                } else {
                    dialog = new FolderPickerDialog(FullScreenImageActivity.this, MediaType.PHOTO, this);
                }
                dialog.open();
                break;


            case R.id.moree:
                try {
                    showPopupMenu(v);
                } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException ignored) {
                }
                break;
            case R.id.share:
                ShareUtils.shareFile(this, photos.get(binding.viewPager.getCurrentItem()).getPath(), "*/*");
                break;
            case R.id.slideshow:
                binding.topLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);
                // The toolbars are hidden and only the slideshow controls show until the slideshow
                // ends or is stopped.
                binding.slideLayout.setVisibility(View.VISIBLE);
                startSlideshow();
                break;
            case R.id.stop_slideshow:
                // Stop acts only once a timer exists. It cancels the current countdown and brings
                // the toolbars back.
                if (slideshowTimer != null) {
                    slideshowTimer.cancel();
                    binding.slideLayout.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.slideLayout_timer:
                AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this);
                builder.setTitle("Intervals");
                // Option n means n+1 seconds, so the checked index is slideDuration / 1000 - 1.
                // The default 3000 ms checks "3 Sec", index 2, and 1000 to 5000 ms map to indexes
                // 0 to 4.
                String[] options = {"1 Sec", "2 Sec", "3 Sec", "4 Sec", "5 Sec"};
                SlideDurationListener listener = new SlideDurationListener(FullScreenImageActivity.this);
                // Single-choice list of intervals, the current one checked
                builder.setSingleChoiceItems(options, (int) (slideDuration / 1000) - 1, listener);
                intervalDialog = builder.create();
                // Outside touches leave the dialog open. When the slideshow reaches its last page,
                // it dismisses the dialog if it is still showing.
                intervalDialog.setCanceledOnTouchOutside(false);
                intervalDialog.show();
                break;
        }
    }

    @Override
    public void onFileHidden(File hiddenFile) {
        // Kept so that a refused delete request can remove the hidden file again in
        // onActivityResult.
        pendingDeleteFile = hiddenFile;
        // From API 30 the original is removed through a user-confirmed delete request
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList<Uri> collection = new ArrayList<>();
            collection.add(photos.get(binding.viewPager.getCurrentItem()).getUri());
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(FullScreenImageActivity.this.getContentResolver(), collection);
            try {
                // Request code 200 routes the user's answer to onActivityResult, which removes the
                // page when the user approves.
                startIntentSenderForResult(pendingIntent.getIntentSender(), 200, null, (0), (0), 0, null);
            } catch (IntentSender.SendIntentException e) {
            }
        } else {
            // Below API 30 FileHider has already deleted the file; the page goes once it is gone.
            File deleteFile = new File(photos.get(binding.viewPager.getCurrentItem()).getPath());
            // The condition is true when the file is already missing or this delete succeeds. If
            // the delete fails, the page stays.
            if (!deleteFile.exists() || deleteFile.delete()) {
                removePhoto(binding.viewPager.getCurrentItem(), photos.get(binding.viewPager.getCurrentItem()).getMieType());
            }
        }
        // adManager is assigned in onResume, so it is set once the activity has resumed.
        adManager.showInterstitial();

    }

    @Override
    public void onFolderSelected(String path) {
        // Wraps the current item's path as the single selected entry and starts FileHider toward
        // the chosen folder. FileHider reports back through onFileHidden because this activity is
        // passed in as the callback.
        ArrayList<MediaSelected> selected = new ArrayList<>();
        selected.add(new MediaSelected(0, photos.get(binding.viewPager.getCurrentItem()).getPath()));
        FileHider fileHider = null;
        if (photos.get(binding.viewPager.getCurrentItem()).getMieType().toLowerCase().contains("video")) {
            fileHider = new FileHider(FullScreenImageActivity.this, selected, MediaType.VIDEO, path, this);
        } else {
            fileHider = new FileHider(FullScreenImageActivity.this, selected, MediaType.PHOTO, path, this);
        }
        fileHider.startHiding();

    }

    public final void startSlideshow() {
        slideshowRunning = true;

        // The countdown lasts one slide, and its per-second ticks do nothing. Each finish moves
        // the pager on and restarts the same timer, so slideDuration is read only when a timer is
        // built, and a changed value affects only a timer built later.
        slideshowTimer = new CountDownTimer(slideDuration, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                int currentItem = binding.viewPager.getCurrentItem();
                // Example with 5 photos: at index 3 the pager moves to 4 and the timer restarts.
                // At index 4, the last, the slideshow stops and the toolbars return instead of
                // wrapping to the start.
                if (currentItem < photos.size() - 1) {
                    binding.viewPager.setCurrentItem(currentItem + 1);
                    slideshowTimer.start();
                } else {
                    if (intervalDialog != null && intervalDialog.isShowing()) {
                        intervalDialog.dismiss();
                    }
                    slideshowRunning = false;
                    slideshowStep = 0;
                    binding.slideLayout.setVisibility(View.GONE);
                    binding.topLayout.setVisibility(View.VISIBLE);
                    binding.bottomLayout.setVisibility(View.VISIBLE);

                }
            }
        }.start();
    }

    /**
     * Queries the media store's DATA column for the uri and returns the first row's value. A null
     * cursor gives NullPointerException, and an empty result makes getString throw
     * CursorIndexOutOfBoundsException, an IndexOutOfBoundsException. Both return null, and the
     * cursor is closed in finally either way.
     */
    public String getFilePathFromUri(Uri uri) {
        String filePath;
        Cursor cursor = null;
        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
            return filePath;
        } catch (IndexOutOfBoundsException | NullPointerException | IllegalArgumentException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void removePhoto(int position, String type) {
        // Recorded before removal so the result list includes this item.
        deletedPhotos.add(photos.get(position));
        // Asks the media store to rescan the old path so its record follows the file's removal.
        MediaScannerConnection.scanFile(this, new String[]{photos.get(position).getPath()}, null, null);

        photos.remove(position);
        pagerAdapter.notifyDataSetChanged();
        Intent returnIntent = new Intent();
        // The result holds every item removed so far, as JSON, and is set again on each call, so
        // the caller gets the full list after several deletions.
        returnIntent.putExtra("list", new Gson().toJson(deletedPhotos));
        setResult(Activity.RESULT_OK, returnIntent);
        Intent intent = new Intent();
        Intent albumsIntent = new Intent();
        intent.setAction("updatePhoto");
        albumsIntent.setAction("UpdateAlbums");
        // Both broadcasts carry the same UpdateType, video or photo from the mime type, so
        // receivers can tell which kind changed.
        if (type.toLowerCase().contains("video")) {
            intent.putExtra("UpdateType", "video");
            albumsIntent.putExtra("UpdateType", "video");
        } else {
            intent.putExtra("UpdateType", "photo");
            albumsIntent.putExtra("UpdateType", "photo");
        }
        sendBroadcast(intent);
        sendBroadcast(albumsIntent);
        // Once the last item is gone the screen closes, since the pager has nothing left to show.
        if (photos.size() == 0) {
            finish();
        }

    }

    public static final int DEFAULT_CODE = 0;
    public ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Results of activities started through activityLauncher, such as the editor, go to
     * DispatchAdapter together with this activity.
     */
    public final void registerDeleteLauncher() {
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DispatchAdapter(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 199 and 200 both remove the current page on RESULT_OK. Only 200, the delete
        // request from onFileHidden, also handles a refusal, by deleting pendingDeleteFile.
        if (requestCode == 199) {
            if (resultCode == Activity.RESULT_OK) {
                removePhoto(binding.viewPager.getCurrentItem(), photos.get(binding.viewPager.getCurrentItem()).getMieType());
            }
        }
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                removePhoto(binding.viewPager.getCurrentItem(), photos.get(binding.viewPager.getCurrentItem()).getMieType());
            } else {
                pendingDeleteFile.delete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another banner and interstitial load is requested each time the screen resumes,
        // including after the editor or a system dialog closes.
        adManager = AdManager.getInstance(this);
        adManager.loadBanner(bannerLayout, false);
        adManager.loadInterstitial();
    }

    @Override
    public void onDestroy() {
        // A running slideshow would otherwise keep restarting and moving this screen's pager.
        if (slideshowTimer != null) {
            // Cancelling here stops the restart chain in onFinish.
            slideshowTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates the title and shows or hides edit and slideshow for each new page. The
        // slideshow's setCurrentItem calls also reach this method.
        binding.titleView.setText(photos.get(position).getName());
        if (photos.get(binding.viewPager.getCurrentItem()).getMieType().contains("video")) {
            binding.editButton.setVisibility(View.GONE);
            binding.slideshowButton.setVisibility(View.GONE);
        } else {
            binding.editButton.setVisibility(View.VISIBLE);
            binding.slideshowButton.setVisibility(View.VISIBLE);
        }


    }
}
