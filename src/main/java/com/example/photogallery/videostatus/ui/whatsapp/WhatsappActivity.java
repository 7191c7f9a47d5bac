/*
 * Two-tab screen: a StatusFragment for the chosen app type and a HistoryFragment, shown in a
 * ViewPager with a TabLayout. Tab order follows the order of the adds. fragments and titles must
 * stay paired index for index.
 */
package com.example.photogallery.videostatus.ui.whatsapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.material.tabs.TabLayout;

import app.gallery2.FragmentTabAdapter;
import app.statuses.ui.HistoryFragment;
import app.statuses.ui.StatusFragment;
import app.ui.handlers.ActionClickListener;

/** The statuses of the chosen app ("type" extra, default "whatsapp") and the saved ones. */
public class WhatsappActivity extends AppCompatActivity {
    public static int requestCode = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        String type = getIntent().getStringExtra("type");
        // The extra is absent when the screen is opened without a choice, so WhatsApp is the
        // fallback.
        if (type == null) {
            type = "whatsapp";
        }
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this));
        ViewPager viewPager = findViewById(R.id.viewPager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), 1);
        adapter.fragments.add(new StatusFragment(type));
        adapter.titles.add("Status");
        adapter.fragments.add(new HistoryFragment());
        adapter.titles.add("History");
        // The adapter is set before the TabLayout is linked so the tabs take its titles.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
