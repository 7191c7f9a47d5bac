/*
 * Pages full screen through status items that arrive either as Files or as content Uris in the
 * intent extras. The Uri list wins whenever it is non-empty. onCreate builds a StatusPagerAdapter
 * over both lists and opens at "Position". Because the page listener is added after
 * setCurrentItem, it is called once by hand for that first page. The action buttons share
 * FullViewActionListener, each with its own code. downloadFile copies the item at position into
 * savedDir. onItemDeleted shrinks the right list and closes the screen once it is empty.
 */
package com.example.photogallery.videostatus.ui.whatsapp;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import app.gallery.StatusPagerAdapter;
import app.state.AppState;
import app.statuses.ui.FullViewActionListener;
import app.statuses.ui.MediaPageChangeListener;

/** Pages through status files or URIs full screen: download, delete, share, repost. */
public class FullViewDataActivity extends AppCompatActivity {
    public static int DEFAULT_MODE = 0;
    /**
     * Both fields hold this activity.
     */
    public Context context, hostActivity;
    public ArrayList<File> files = new ArrayList<>();
    public ArrayList<Uri> uris = new ArrayList<>();
    /**
     * onCreate sets position from the "Position" extra and nothing in this class changes it later.
     * The parameter of onItemDeleted shadows it.
     */
    public int position, mode;
    /**
     * fileName names the copy under savePath and must be set before downloadFile runs.
     */
    public String savePath, fileName = "";
    public ImageView actionIcon;
    public ViewPager viewPager;
    public StatusPagerAdapter adapter;
    public MediaPageChangeListener pageListener;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view_data);
        context = this;
        hostActivity = this;
        // A missing extra leaves the empty list in place, so both lists are never null.
        if (getIntent().getSerializableExtra("ImageDataFile") != null) {
            files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        }
        if (getIntent().getSerializableExtra("ImageDataUri") != null) {
            uris = (ArrayList<Uri>) getIntent().getSerializableExtra("ImageDataUri");
        }
        mode = getIntent().getIntExtra("isStatus", DEFAULT_MODE);
        position = getIntent().getIntExtra("Position", 0);
        // The trailing separator lets savePath + fileName form a full path.
        savePath = AppState.savedDir.getAbsolutePath() + File.separator;
        actionIcon = findViewById(R.id.actionIcon);
        viewPager = findViewById(R.id.viewPager);
        adapter = new StatusPagerAdapter(this, files, uris, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        pageListener = new MediaPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // This call delivers the starting page that the listener missed.
        pageListener.onPageSelected(position);
        actionIcon.setOnClickListener(new FullViewActionListener(this, 0));
        findViewById(R.id.share).setOnClickListener(new FullViewActionListener(this, 2));
        findViewById(R.id.repost).setOnClickListener(new FullViewActionListener(this, 3));
        findViewById(R.id.back).setOnClickListener(new FullViewActionListener(this, 4));
    }

    /** Copies the current file or URI to savePath + fileName and marks it saved. */
    public void downloadFile() throws URISyntaxException {
        File target = new File(savePath + fileName);
        // The parent folder is created so the FileOutputStream can open.
        target.getParentFile().mkdirs();
        // A non-empty uris list means the item is read through the content resolver; otherwise it
        // is read from files. Both streams close automatically.
        try (InputStream in = uris.size() > 0 ? getContentResolver().openInputStream(uris.get(position))
                : new java.io.FileInputStream(files.get(position)); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan adds the copy to the media store so gallery apps list it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, null);
        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        actionIcon.setImageResource(R.drawable.ic_saved);
    }

    /** Drops the deleted item ("file" or "uri") from its list; closes when nothing is left. */
    public void onItemDeleted(int position, String kind) {
        // Only "uri" selects the Uri list; any other kind removes from files.
        if (kind.equals("uri")) {
            uris.remove(position);
        } else {
            files.remove(position);
        }
        // The emptiness check falls back to files when uris is empty. Removing the last Uri
        // therefore checks files, which is usually empty, and the screen closes.
        if ((uris.size() > 0 ? uris : files).isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        // The listener is re-run for whatever page the pager shows after the removal.
        pageListener.onPageSelected(viewPager.getCurrentItem());
    }
}
