/*
 * Runs the app's home screen: a grid of cards and a navigation drawer, with every tap routed
 * through one click handler that first checks media or storage permission and otherwise only
 * requests it. Most branches build an Intent that is started once after the switch, while others
 * start an activity themselves, show a dialog, or add a fragment to the passcode container. A
 * camera capture is started either from a click or from the permission callback with request code
 * 66; the target file's URI is kept in a field and in saved state, and onActivityResult passes the
 * file's path to the image editor, which is launched through the result launcher registered in
 * onCreate. A timer started in onCreate flips adStatus every 10 seconds, which chooses both the
 * promotion the collage card shows and the store listing it opens; onDestroy cancels that timer.
 */
package com.example.photogallery.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.ui.gallery.TabActivity;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;
import com.example.photogallery.ui.vault.PatternActivity;
import com.example.photogallery.ui.vault.VaultSelectedVaultActivity;
import com.example.photogallery.ui.vault.protect.ProtectActivity;
import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import app.adapter.AdManager;
import app.adapter.DispatchAdapter;
import app.adapter.SubscriptionDialogFragment;
import app.gallery2.AlbumsFragment;
import app.gallery2.AllPhotosFragment;
import app.listeners.DialogRestartListener;
import app.photos.util.StorageUtils;
import app.vault.SecurityQuestionFragment;

import vault.LockSplashDialog;

import listener.DismissCallback;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import prefs.PreferenceStore;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements DismissCallback so that the lock dialog shown for the vault can call
 * openSelectedVault on this activity.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, DismissCallback
{
    /**
     * Set to the activity itself in onCreate; it is the context passed to FileProvider, AdManager,
     * PreferenceStore and the vault intents.
     */
    public Context appContext;

    public CardView btnCamera;
    public CardView btnGalleryVault;
    public CardView btnPhotos;
    public CardView btnStatusMaker;
    public CardView btnStatusSaver;
    public CardView btnVideos;

    public CardView btnSecurity;
    public CardView btnRecycle;
    public CardView btn_collage_maker;

    public FragmentManager fragmentManager;
    public RelativeLayout layoutShare,layoutRemoveAds,layoutPhotoEditor,layoutCollageMaker;
    /**
     * Written by the promotion timer's background thread and read on the UI thread in onClick,
     * hence volatile; true means the eraser promotion is currently showing on the collage card.
     */
    public volatile boolean adStatus= false;
    public RelativeLayout layoutVault,layoutPrivacyPolicy;
    public RelativeLayout layoutRateUs,layoutStatusMaker,layoutStatusSaver;
    public RelativeLayout adView;
    public RelativeLayout eraserPromo;
    public RelativeLayout collagePromo;
    public PreferenceStore preferenceStore;
    public LottieAnimationView imgUpgrade;
    public ImageView premium_icon;
    public ActionBarDrawerToggle mDrawerToggle;
    public AdManager adManager;

    public Toolbar toolbar;
    public DrawerLayout mDrawerLayout;
    /**
     * Holds the file: URI of the camera output file, as opposed to the content URI handed to the
     * camera app, so onActivityResult can turn it back into a File.
     */
    public Uri outPutfileUri;
    /**
     * Registered in onCreate with a DispatchAdapter callback; the image editor is started through
     * it, so the editor's result arrives there and not in onActivityResult.
     */
    public ActivityResultLauncher<Intent> startForResult;
    public Timer promoTimer;

    /**
     * Hosts the SecurityQuestionFragment shown when no vault lock is saved yet; onBackPressed
     * hides it when it is visible.
     */
    public FrameLayout flPasscode;
    public RelativeLayout theme;

    @Override
    public void onClick(View view)
    {
        // Collects the activity to open; it is started once after the switch only if non-null, so
        // branches that launch something themselves leave it null.
        Intent intent = null;

        // On API 33 and above the granular media permissions are checked, and on older releases
        // storage permission. Without them no card or drawer entry acts; the tap only triggers a
        // permission request and must be repeated after granting.
        if (Build.VERSION.SDK_INT >= 33 ? StorageUtils.hasMediaPermission(this) : StorageUtils.hasStoragePermission(this))
        {

            switch (view.getId()) {
                case R.id.btnCollageMaker:
                {
                    // The timer decides which listing this card opens: with adStatus true it is
                    // the eraser promotion, otherwise the collage one. The market: scheme is tried
                    // first; if no store app handles it, the web URL is put in intent and started
                    // after the switch.
                    if (adStatus) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=bgeraser.autobgremover.backgrounderaser.photoeditor.imagebackgroundchanger")));
                        } catch (ActivityNotFoundException anfe) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=bgeraser.autobgremover.backgrounderaser.photoeditor.imagebackgroundchanger"));
                        }
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=photogrid.collagemaker.photoeditor.piccollage.frame.layout.squarefit")));
                        } catch (ActivityNotFoundException anfe) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=photogrid.collagemaker.photoeditor.piccollage.frame.layout.squarefit"));
                        }
                    }
                    break;
                }
                case R.id.btnCamera:
                {
                    // An empty builder yields a VM policy with no checks enabled, and it replaces
                    // whatever policy the process had.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    // Request code 1 is answered in onRequestPermissionsResult, which starts the
                    // same capture once the camera permission is granted.
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        }
                        else {
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is fixed, so each capture overwrites the previous one in
                        // the Photo Gallery folder under public Downloads.
                        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS + "/" + "Photo Gallery").getAbsolutePath(), "camera_image.jpg");
                        // The camera app writes through a content URI of the FileProvider declared
                        // for the app; the authority must match it, or getUriForFile throws.
                        // outPutfileUri keeps the file's own URI for onActivityResult. Keep this
                        // block in step with the copy in onRequestPermissionsResult.
                        outPutfileUri = Uri.fromFile(file);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(appContext, "com.example.photogallery.provider", file));
                        // Request code 66 is the one onActivityResult matches to pick up the
                        // captured photo.
                        startActivityForResult(captureIntent, 66);
                    }
                    break;
                }

                case R.id.btnGalleryVault:
                case R.id.rlVault:
                {
                    // The drawer entry and the card share one branch; only the drawer entry needs
                    // the drawer closed first.
                    if (view.getId() == R.id.rlVault) {
                        closeDrawer();
                    }

                    // With no saved lock the vault is not set up, so the security question
                    // fragment is shown instead. Lock type 1 shows LockSplashDialog, which is
                    // given this activity as its dismiss callback; any other lock type opens
                    // PatternActivity after the switch.
                    if (preferenceStore.getSavedLock() != null) {
                        if (preferenceStore.getLockType() == 1) {
                            LockSplashDialog lockSplashDialog = new LockSplashDialog();
                            lockSplashDialog.dismissCallback = this;
                            lockSplashDialog.show(getSupportFragmentManager(), "locksplashcreeen");
                        } else {
                            intent = new Intent(appContext, PatternActivity.class);
                        }

                    }else {
                        Fragment securityFragment = new SecurityQuestionFragment();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.flPasscode, securityFragment);
                        // The fragment goes on the back stack under this name, but onBackPressed
                        // hides the container itself when it is shown, rather than passing the
                        // press on to the fragment manager.
                        fragmentTransaction.addToBackStack("securityFragment");
                        fragmentTransaction.commit();
                        flPasscode.setVisibility(View.VISIBLE);
                    }

                    break;
                }
                case R.id.btnPhotos: {
                    // These static fields are process-wide and persist until another branch
                    // overwrites them. For example, the photo editor drawer entry sets only
                    // albumSource, so mode keeps whatever value the last card left.
                    AlbumsFragment.albumSource = "photos";
                    AllPhotosFragment.mode = "photos";
                    intent = new Intent(DashboardActivity.this, TabActivity.class);
                    intent.putExtra("position", 0);
                    break;
                }

                case R.id.btnVideos:
                {
                    AlbumsFragment.albumSource = "videos";
                    AllPhotosFragment.mode = "videos";
                    intent = new Intent(DashboardActivity.this, TabActivity.class);
                    intent.putExtra("position", 0);
                    break;
                }

                case R.id.btnRecycleBin:
                {
                    intent = new Intent(DashboardActivity.this, RecyclerBinActivity.class);
                    break;
                }

                case R.id.btnSecurity: {
                    intent = new Intent(DashboardActivity.this, ProtectActivity.class);
                    break;
                }

                // No break, so execution falls into the upgrade case and shows the subscription
                // dialog once the drawer is closed.
                case R.id.rlRemoveAds:
                {
                    closeDrawer();
                    // no break
                }
                // Reached both from the upgrade icon and by fall-through from the remove-ads
                // drawer entry.
                case R.id.imgUpgrade:
                {
                    SubscriptionDialogFragment inAppDialogFragment = new SubscriptionDialogFragment();
                    inAppDialogFragment.show(getSupportFragmentManager(), "InAppDialogFragment");
                    break;
                }
                case R.id.btnStatusSaver:
                case R.id.rlStatusSaver:
                {
                    if (view.getId() == R.id.rlStatusSaver) {
                        closeDrawer();
                    }
                    intent = new Intent(DashboardActivity.this, ChooseWhatsapp.class);
                    break;
                }
                case R.id.btnStatusMaker:
                case R.id.rlStatusMaker: {
                    if (view.getId() == R.id.rlStatusMaker) {
                        closeDrawer();
                    }
                    intent = new Intent(DashboardActivity.this, StatusActivity.class);
                    break;
                }

                case R.id.rlCollageMaker: {
                    closeDrawer();
                    // Unlike the collage card, this drawer entry goes straight to the web listing
                    // without trying the market: scheme first.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=photogrid.collagemaker.photoeditor.piccollage.frame.layout.squarefit"));
                    break;
                }
                case R.id.rlShare:
                {
                    closeDrawer();
                    // The chooser is started here directly, so intent stays null and nothing else
                    // is launched after the switch.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this amazing app \nhttps://play.google.com/store/apps/details?id=com.example.photogallery");
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                        break;
                }


                case R.id.theme: {
                    closeDrawer();
                    Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.setTitle(null);
                    dialog.setContentView(R.layout.theme_layout);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView themeType = (TextView) dialog.findViewById(R.id.dark_theme);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.theme_icon);
                    // uiMode packs the night bits and the UI type bits into one value, so this
                    // equality holds only for the normal type with night on. A different type with
                    // night on, or night off, falls to the else branch and offers "Dark Mode".
                    int currentNightMode = this.getResources().getConfiguration().uiMode;
                    // A normal UI type with night mode on offers the light theme
                    if (currentNightMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) {
                        themeType.setText("Light Mode");
                        Glide.with(DashboardActivity.this).load(R.drawable.ic_sun_icon).into(imageView);
                    } else {
                        themeType.setText("Dark Mode");
                        Glide.with(DashboardActivity.this).load(R.drawable.ic_moon).into(imageView);
                    }

                    // The restart listener receives the dialog as well as the activity, so it can
                    // act on both when the theme text is tapped.
                    themeType.setOnClickListener(new DialogRestartListener(DashboardActivity.this, dialog));

                }
                    break;
                case R.id.rlRateUs: {
                    closeDrawer();
                    try {
                        startActivity(buildMarketIntent("market://details"));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(buildMarketIntent("https://play.google.com/store/apps/details"));
                    }
                    break;
                }

                case R.id.rlPrivacyPolicy:
                {
                    closeDrawer();
                    // The privacy policy URL comes from a string resource and is opened by
                    // whatever app handles ACTION_VIEW for it.
                    String url = getResources().getString(R.string.action_privacy);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    break;
                }

                case R.id.rlPhotoEditor:
                {
                    closeDrawer();
                    AlbumsFragment.albumSource = "photos";
                    intent = new Intent(DashboardActivity.this, TabActivity.class);
                    intent.putExtra("position", 0);
                    break;
                }
            }
            // This is the single launch point for branches that only prepared an Intent.
            if (null != intent) {
                startActivity(intent);
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 99);
        }else {
            StorageUtils.requestStoragePermissions(this);
        }

    }

    /**
     * Binds the views, attaches this activity as click listener, sets up the drawer toggle, ads,
     * the result launcher and the promotion timer. onClick reads preferenceStore and
     * fragmentManager, which are only assigned further down; that is fine because clicks cannot be
     * dispatched before onCreate returns.
     */
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_dashboard);
        appContext = this;
        // A capture's output survives the process being killed while the camera app is open.
        if (bundle != null) outPutfileUri = bundle.getParcelable("outPutfileUri");

        this.adView = findViewById(R.id.ad_view);
        this.btnCamera = findViewById(R.id.btnCamera);
        this.btnPhotos = findViewById(R.id.btnPhotos);
        this.btnVideos = findViewById(R.id.btnVideos);
        this.btn_collage_maker = findViewById(R.id.btnCollageMaker);
        this.collagePromo = findViewById(R.id.pic_collage);
        this.eraserPromo = findViewById(R.id.eraser_ad);

        this.btnGalleryVault = findViewById(R.id.btnGalleryVault);
        this.btnStatusMaker = findViewById(R.id.btnStatusMaker);
        this.btnStatusSaver = findViewById(R.id.btnStatusSaver);
        this.btnRecycle = findViewById(R.id.btnRecycleBin);
        this.btnSecurity = findViewById(R.id.btnSecurity);
        this.theme = findViewById(R.id.theme);
        this.layoutRemoveAds = findViewById(R.id.rlRemoveAds);
        this.layoutPhotoEditor = findViewById(R.id.rlPhotoEditor);
        this.layoutCollageMaker = findViewById(R.id.rlCollageMaker);
        this.layoutStatusMaker = findViewById(R.id.rlStatusMaker);
        this.layoutVault = findViewById(R.id.rlVault);
        this.layoutStatusSaver = findViewById(R.id.rlStatusSaver);
        this.layoutPrivacyPolicy = findViewById(R.id.rlPrivacyPolicy);
        this.layoutRateUs = findViewById(R.id.rlRateUs);
        this.layoutShare = findViewById(R.id.rlShare);
        RelativeLayout removeAdsView = findViewById(R.id.removeAds);
        this.flPasscode = findViewById(R.id.flPasscode);
        this.imgUpgrade = findViewById(R.id.imgUpgrade);
        this.premium_icon = findViewById(R.id.premium_icon);
        this.mDrawerLayout = findViewById(R.id.drawer);
        toolbar = findViewById(R.id.toolbar);
        TemplateView template = findViewById(R.id.template);

        NativeAdLayout fnNativeAd = findViewById(R.id.fnNativeAd);
        setSupportActionBar(toolbar);

        // Adding the toggle as a drawer listener and then calling syncState makes the toolbar icon
        // match the drawer's current open or closed state; setNavigationIcon afterwards swaps in
        // the app's own drawer icon.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.mDrawerToggle = drawerToggle;
        mDrawerLayout.addDrawerListener(drawerToggle);
        mDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_drawer);

        this.btnCamera.setOnClickListener(this);
        this.btnPhotos.setOnClickListener(this);
        this.btnVideos.setOnClickListener(this);
        this.btn_collage_maker.setOnClickListener(this);
        this.btnGalleryVault.setOnClickListener(this);
        this.btnStatusMaker.setOnClickListener(this);
        this.btnStatusSaver.setOnClickListener(this);
        this.btnRecycle.setOnClickListener(this);
        this.btnSecurity.setOnClickListener(this);
        this.layoutRemoveAds.setOnClickListener(this);
        this.layoutPhotoEditor.setOnClickListener(this);
        this.layoutCollageMaker.setOnClickListener(this);
        this.layoutStatusMaker.setOnClickListener(this);
        this.layoutVault.setOnClickListener(this);
        this.layoutStatusSaver.setOnClickListener(this);
        this.layoutPrivacyPolicy.setOnClickListener(this);
        this.layoutRateUs.setOnClickListener(this);
        this.layoutShare.setOnClickListener(this);
        this.imgUpgrade.setOnClickListener(this);
        this.theme.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // preferenceStore must exist before any click reaches the vault branch, which reads the
        // saved lock and lock type from it.
        adManager = AdManager.getInstance(appContext);
        preferenceStore = new PreferenceStore(appContext);

        // When PhotoApp.adsEnabled is false, the remove-ads entry, the upgrade icon and the ad
        // area are hidden; otherwise a banner is loaded into its container and further ads are
        // preloaded.
        if (!PhotoApp.adsEnabled) {
            layoutRemoveAds.setVisibility(View.GONE);
            imgUpgrade.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        } else {
            FrameLayout adContainerView = findViewById(R.id.adaptive_banner);
            adManager.loadBanner(adContainerView, true);
            adManager.preload();

            Animation vanishAfter = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation);
            // Fill-after keeps the animation's final state on screen once it ends, and the same
            // Animation object drives both the upgrade icon and the premium icon.
            vanishAfter.setFillAfter(true);
            imgUpgrade.startAnimation(vanishAfter);
            imgUpgrade.setVisibility(View.VISIBLE);
            premium_icon.startAnimation(vanishAfter);
        }

        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, so it is done here in onCreate and not when the editor is launched.
        startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchAdapter(this));
        // This animation is captured by the timer's runnables and replayed on the collage card at
        // each switch.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fadeOutAnimation.reset();
        btn_collage_maker.clearAnimation();

        // Switches between the collage and eraser promotions every 10 seconds
        promoTimer = new Timer();
        // The task runs on the Timer's own thread, so adStatus is flipped there and the view
        // changes are posted with runOnUiThread. With zero delay the first run happens
        // immediately: adStatus starts false, becomes true, and the eraser promotion is shown
        // first.
        promoTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(adStatus) {
                    adStatus = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_collage_maker.startAnimation(fadeOutAnimation);
                            eraserPromo.setVisibility(View.GONE);
                            collagePromo.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                       adStatus = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_collage_maker.startAnimation(fadeOutAnimation);
                            eraserPromo.setVisibility(View.VISIBLE);
                            collagePromo.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 0, 10000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so a photo captured while the activity was recreated can still be
        // found in onActivityResult.
        outState.putParcelable("outPutfileUri", outPutfileUri);
    }

    @Override
    public void onDestroy() {
        // The promotion timer's thread would otherwise outlive this screen and keep it in memory.
        promoTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void openSelectedVault() {
        Intent intent = new Intent(appContext, VaultSelectedVaultActivity.class);
        startActivity(intent);
    }

    /**
     * Only closes the start drawer when it is open, so card branches can share code with drawer
     * entries without side effects.
     */
    public final void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public final Intent buildMarketIntent(String storeUrl) {
        // The store base URL and the app id are joined as base?id=app. The flags open the store as
        // a separate document in its own task and keep it out of the history once the user leaves
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", new Object[]{storeUrl, "com.example.photogallery"})));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }
    public final void launchImageEditor(String path) {
        try {
            // The output goes to Downloads/Photo Gallery with a name built from the pattern
            // yyyyMMdd_HHmmss, so each edit gets a new file unless two start within the same
            // second.
            final String editedPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Photo Gallery" + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) +  ".jpg").getAbsolutePath();

            // These extras switch on each editor tool, force portrait orientation and hide the
            // editor's action bar.
            Intent intent = new Intent(DashboardActivity.this, EditImageActivity.class);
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


            // Any exception in this block, including the two thrown for blank paths, ends the call
            // without opening the editor; its message is only read into a local.
            if (kotlin.text.StringsKt.isBlank(path))
                throw new Exception("Source image path required. Use withSourcePath(path) to provide the output image path.");
            intent.putExtra("source_path", path);

            if ((null != editedPath && !kotlin.text.StringsKt.isBlank(editedPath)))
                intent.putExtra("output_path", editedPath);
            else
                throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");

            // Starting through startForResult sends the edited result to the DispatchAdapter
            // registered in onCreate.
            EditImageActivity.start(startForResult, intent, getApplicationContext());
        } catch (Exception e) {
            String message =e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera capture started with request code 66 is handled here; a non-OK result,
        // such as the user cancelling the camera, does nothing.
        if (requestCode == 66) {
            if (resultCode == RESULT_OK) {
                try {

                    File imageFile;
                    // outPutfileUri is the file's own URI, set when a capture starts and kept in
                    // the saved state. If it is null here, the NullPointerException branch below
                    // ends this with no message.
                    String uri = outPutfileUri.toString();
                    // outPutfileUri was built with Uri.fromFile, so its string is a file: URI that
                    // java.net.URI and File turn back into the same path.
                    imageFile= new File(new URI(uri));

                    // The camera can return OK without having written the file, so existence is
                    // checked before the path is handed to the editor.
                    if (imageFile.exists())
                    {
                        String imagePath= imageFile.getAbsolutePath();
                        launchImageEditor(imagePath);
                    } else {
                        Toast.makeText(getApplicationContext(),"Image Does't Exist ", Toast.LENGTH_SHORT).show();
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "error capturing image please try again", Toast.LENGTH_SHORT).show();
                }

                catch (NullPointerException | CursorIndexOutOfBoundsException ne) {

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isShown is true only if the container and all its ancestors are visible; hiding it
        // consumes the back press without popping the fragment back stack.
        if (flPasscode.isShown()) {
            flPasscode.setVisibility(View.GONE);
            return;
        }
        // Outside the passcode view, back opens QuitActivity and does not call super, so this
        // activity is not finished here.
        Intent intent = new Intent(DashboardActivity.this, QuitActivity.class);
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Gallery directories are created only when the media request (code 99) returns both image
        // and video permissions granted; an IOException while creating them is ignored.
        if (requestCode == 99 && !(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            try {
                StorageUtils.createGalleryDirectories();
            } catch (IOException unused) {
            }
        }
        if (requestCode == 1) {
            // On denial the user sees a toast and has to tap the camera card again to retry.
            if (requestCode != 1 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please Allow Permission For Using this Application", Toast.LENGTH_SHORT).show();
                return;
            }

            // Mirrors the camera branch of onClick: outPutfileUri is set before the capture starts
            // so onActivityResult can find the file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + "Photo Gallery").getAbsolutePath(), "camera_image.jpg");
                outPutfileUri = Uri.fromFile(file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(appContext, "com.example.photogallery.provider", file));
                startActivityForResult(intent, 66);
            }
            else {
                // If the camera permission is still not granted here, it is requested again with
                // the same code, which brings control back to this method.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
    }

}
