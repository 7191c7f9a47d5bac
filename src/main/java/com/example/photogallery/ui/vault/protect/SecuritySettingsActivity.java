/*
 * Empty activity: onCreate only calls the superclass and sets no content view.
 */
package com.example.photogallery.ui.vault.protect;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SecuritySettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
