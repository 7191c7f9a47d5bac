/*
 * Hosts an Albums tab and an All tab in a ViewPager linked to a TabLayout, and opens on the tab
 * index given by the "position" extra. The back, select-all, copy, more and recycle-bin buttons
 * all lead to one private click handler. Back presses go through handleBack, which leaves
 * multi-selection before the activity can finish. A copy sends selectedItems as JSON to an album
 * sheet dialog, and a finished move calls resetSelection through onComplete.
 */
package com.example.photogallery.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.videostatus.ui.whatsapp.WhatsappActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdManager;
import app.files.FileMover;
import app.gallery2.AlbumSheetDialog;
import app.gallery2.AlbumsFragment;
import app.gallery2.AllPhotosFragment;
import app.gallery2.FragmentTabAdapter;
import app.gallery2.PhotoActionMenuListener;
import app.gallery2.RecyclerBinMenuListener;
import com.google.gson.Gson;

public class TabActivity extends AppCompatActivity implements FileMover.MoveDoneListener {
    /**
     * Tab used when the launch intent has no "position" extra; index 0 is the Albums tab.
     */
    public static final int DEFAULT_POSITION = 0;
    public ImageView selectAllButton;
    public TabLayout tabLayout;
    public RelativeLayout adContainer;
    /**
     * Set to an empty list in onCreate, so it is non-null afterwards; copy and handleBack check
     * that it is not empty.
     */
    public List<PhotosDetails> selectedItems;
    public View multiSelectionView;
    public AdManager adManager;
    public ImageView recyclerBinButton;
    public boolean multiSelectionActive = false;

    /**
     * Registered as a method reference on all five toolbar buttons in onCreate and dispatched by
     * view id.
     */
    private void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_) {
            handleBack();
        } else if (viewId == R.id.selectall) {
            if (!multiSelectionActive) {
                multiSelectionActive = true;
                selectAllButton.setSelected(true);
                // always ends in a NullPointerException
                throw null;
            } else {
                selectAllButton.setSelected(false);
                multiSelectionActive = false;
                selectAllButton.setSelected(false);
                multiSelectionActive = false;
                selectedItems = new ArrayList<PhotosDetails>();
                // always ends in a NullPointerException
                throw null;
            }
        } else if (viewId == R.id.copy) {

            // Copy proceeds only when at least one item is selected, and passes the selection as
            // JSON with the "video" and "copy" arguments.
            if (selectedItems != null && selectedItems.size() > 0) {
                String selectionJson = new Gson().toJson(selectedItems);
                AlbumSheetDialog.newInstance("video", "copy", selectionJson)
                        .show(this.getSupportFragmentManager(), "CopyDialog");
            } else {
                Toast.makeText(TabActivity.this, "Please select any null to Copy", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.more) {
            PopupMenu popup = new PopupMenu(this, v);
            popup.getMenuInflater().inflate(R.menu.tab_activity_more_options, popup.getMenu());
            popup.setOnMenuItemClickListener(new PhotoActionMenuListener(this));
            popup.show();
        } else if (viewId == R.id.more_recyclerbin) {
            // The recycle-bin button has its own menu and listener, separate from the general more
            // menu.
            PopupMenu popup = new PopupMenu(this, v);
            popup.getMenuInflater().inflate(R.menu.recyclerbin_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new RecyclerBinMenuListener(this));
            popup.show();
        }
    }

    public void resetSelection() {
        // always ends in a NullPointerException
        throw null;
    }

    /**
     * Handles three cases: with items selected it resets the selection; with the selection bar
     * open but empty it closes the bar, re-enables the tabs and shows the bin button again;
     * otherwise it finishes the activity.
     */
    public final void handleBack() {
        if (multiSelectionView.getVisibility() == View.VISIBLE) {
            if (selectedItems != null && selectedItems.size() > 0) {
                resetSelection();
            } else {
                multiSelectionActive = false;
                tabLayout.setEnabled(true);
                recyclerBinButton.setVisibility(View.VISIBLE);
                multiSelectionView.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onComplete() {
        resetSelection();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        selectedItems = new ArrayList<>();
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With this behaviour, only the visible tab's fragment reaches the resumed state.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), FragmentTabAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        tabLayout = findViewById(R.id.tabLayout);


        adContainer = findViewById(R.id.ad_view);


        recyclerBinButton = findViewById(R.id.more_recyclerbin);
        multiSelectionView = findViewById(R.id.multi_selection);
        // Fragments and titles are appended in pairs, so each title index must match its fragment:
        // 0 is Albums and 1 is All.
        tabAdapter.fragments.add(new AlbumsFragment());
        tabAdapter.titles.add("Albums");
        tabAdapter.fragments.add(new AllPhotosFragment());
        tabAdapter.titles.add("All");
        viewPager.setAdapter(tabAdapter);

        // A limit of 2 covers both pages, so neither fragment is torn down while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(2);

        // pass viewPager to tabLayout
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so that the tab indicator follows the chosen page;
        // ViewPager clamps an out-of-range index to a valid page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", DEFAULT_POSITION));

        ImageView backButton = findViewById(R.id.back_);
        ImageView moreButton = findViewById(R.id.more);
        ImageView copyButton = findViewById(R.id.copy);
        selectAllButton = findViewById(R.id.selectall);


        backButton.setOnClickListener(this::onClick);
        moreButton.setOnClickListener(this::onClick);
        copyButton.setOnClickListener(this::onClick);
        selectAllButton.setOnClickListener(this::onClick);
        recyclerBinButton.setOnClickListener(this::onClick);

        findViewById(R.id.btnWhatsApp).setOnClickListener(view -> startActivity(new Intent(TabActivity.this, WhatsappActivity.class)));

        adManager = AdManager.getInstance(this);
        FrameLayout bannerLayout = findViewById(R.id.adaptive_banner);
        adManager.loadBanner(bannerLayout, true);
        // The banner is still requested, and only its container is hidden when ads are off.
        if (!PhotoApp.adsEnabled) {
            adContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
