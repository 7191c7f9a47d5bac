/*
 * Activity that shows one image file from the "path" intent extra, loading it into the view with
 * Glide and listing its file name, its size as formatted by PhotoDetailsDialog and its resolution;
 * the back view finishes the activity.
 */
package com.example.photogallery.ui.vault.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.gallery2.PhotoDetailsDialog;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class ImageViewDialog
extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.view_image);
        // The extra must be present: new File below throws a NullPointerException when path is
        // null.
        String path= getIntent().getStringExtra("path");
        TextView sizeText = findViewById(R.id.textView21);
        TextView title = findViewById(R.id.title);
        TextView resolutionText = findViewById(R.id.textView24);
        ImageView image =findViewById(R.id.imageView3);
        ImageView back = findViewById(R.id.back);
        PhotoDetailsDialog details = new PhotoDetailsDialog(path);
        File file = new File(path);
        // File.length returns 0 for a missing file, so a bad path gets the formatted size of zero,
        // not an error.
        sizeText.setText(details.formatSize(file.length()));
        resolutionText.setText(details.getResolution());
        title.setText(file.getName());
        Glide.with(this).load(path).into(image);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
