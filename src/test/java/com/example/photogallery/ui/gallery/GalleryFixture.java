/*
 * Gives the gallery tests a fresh external-storage tree filled with real files, a media content
 * provider registered under the "media" authority, and a fixed SDK level for the code's version
 * checks. setUp must run first in each test: it finds ROOT, wipes and recreates it, and empties
 * FileProvider's root cache. After that, file writes dated files under ROOT, bucket computes the
 * folder id the screens receive as "path", and await runs the looper until background loads have
 * landed.
 */
package com.example.photogallery.ui.gallery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.photos.util.StorageUtils;
import media.MediaStoreProvider;

/** External storage with real files, the media-store stand-in over it, and the looper, for the gallery tests. */
public final class GalleryFixture {
    /** External storage: where StorageUtils, whose paths are fixed once loaded, puts Downloads. */
    public static File ROOT;
    /**
     * Milliseconds in one day, as a long so the products below cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Empty external storage and recycle bin, the media store registered, the real SDK level. */
    public static void setUp() {
        // Points storage at a temp folder before StorageUtils is first touched on the next line,
        // in case that is what loads it.
        ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("java.io.tmpdir"), "gallery-test-storage").toPath());
        // The bin directory sits three levels below the storage root StorageUtils saw when it
        // loaded, so three getParentFile calls give that root back, whichever test loaded it
        // first.
        ROOT = new File(StorageUtils.recyclerBinDir).getParentFile().getParentFile().getParentFile();
        // Removes files left by earlier tests so listings start empty.
        delete(ROOT);
        ROOT.mkdirs();
        // Points Environment back at ROOT so its paths and StorageUtils' agree.
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider keeps the external root it first read; this test's root is a new one.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // 35 is the default; tests that lower it restore it in their @After.
        sdk(35);
    }

    /** Runs the code's Build.VERSION.SDK_INT checks as on the given Android level. */
    public static void sdk(int level) {
        // Replaces the static field by reflection, so every read of SDK_INT after this call sees
        // the new level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    /** A file (a real 8x6 JPEG for .jpg, else 1 KB) under external storage, modified the given number of days ago. */
    public static File file(String dir, String name, int daysAgo) throws IOException {
        File file = new File(ROOT, dir + "/" + name);
        file.getParentFile().mkdirs();
        if (name.endsWith(".jpg")) {
            // A real, decodable image, so code that reads image data or its type gets a valid
            // JPEG.
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file);
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Any other type gets 1024 zero bytes; only its name and date matter.
                out.write(new byte[1024]);
            }
        }
        // For example, daysAgo 2 sets the modified time 172,800,000 ms before now; the int is
        // promoted to long by DAY.
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY);
        return file;
    }

    /** The media store's bucket id of a folder. */
    public static String bucket(File dir) {
        // Lower-cased with Locale.ROOT, so paths that differ only in case get the same id whatever
        // the default locale is.
        return String.valueOf(dir.getPath().toLowerCase(Locale.ROOT).hashCode());
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms of looper time plus 10 ms of real sleep, which gives
        // background threads time to post their results; about ten seconds of looper time in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so the lambda-based callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // A condition still false after all rounds fails the test instead of letting it pass.
        assertTrue(condition.getAsBoolean());
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // delete on a missing path just returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
