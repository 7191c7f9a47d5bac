/*
 * Both permission requests end in onRequestPermissionsResult, which ignores the results array and
 * re-checks the real grant state; when it is granted it clicks Allow in code, so the button's
 * handler moves on as if tapped again.
 */
package com.example.photogallery.photoeditor.activities;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;

import app.adapter.AdManager;
import app.photos.util.StorageUtils;
import app.ui.handlers.ActionClickListener;

/**
 * Permission gate between consent and the dashboard. Allow asks for storage or media access (request
 * 99 below API 33, 199 from 33); once it is granted, Allow's handler stores it and opens the dashboard.
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int requestCode = 199;

    public AdManager admobAds;
    public Button allowButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permissions);
        admobAds = AdManager.getInstance(this);
        allowButton = findViewById(R.id.btnAllow);
        allowButton.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(code, permissions, results);
        // Either code passes at any API level; the level only picks the check, so on API 33 a
        // reply to code 99 is judged by media permission.
        if ((code == requestCode || code == 99)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? StorageUtils.hasMediaPermission(this) : StorageUtils.hasStoragePermission(this))) {
            allowButton.performClick();
        }
    }
}
