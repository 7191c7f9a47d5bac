/*
 * Activity registered as a FileHider hide callback; onCreate only hands the saved state to the
 * superclass and sets no layout, and the private onClick handler closes the screen with finish.
 */
package com.example.photogallery.ui.vault;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.files.FileHider;

import java.io.File;

public class VaultActivity
        extends AppCompatActivity
        implements FileHider.HideCallback {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    private void onClick(View view) {
        finish();
    }

    @Override
    public void onFileHidden(@NonNull File file) {
        throw null;
    }
}
