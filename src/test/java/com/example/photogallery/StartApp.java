/*
 * Walks the app's start-up path under Robolectric: it readies the providers the app expects,
 * launches the launcher intent, and then repeats show, wait and start for each screen. Each wait
 * moves the main looper on one second at a time. It grants any permission request, and from the
 * tenth second it taps the first ready view in ACCEPT. The walk ends when an intent leaves the
 * app, when thirty seconds pass with no new activity, or after eight screens.
 */
package com.example.photogallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import documents.DeviceStorage;
import media.MediaStoreProvider;

/**
 * Starts the app under Robolectric as a device would: the manifest's Application and start-up providers
 * (and the device's media index and external-storage documents), then the launcher activity. It lets the main looper run the start chain's delays, follows every
 * activity the app starts, acts as a user who accepts the privacy policy and allows each permission the
 * app asks for, and prints each screen it reaches (class and visible texts) with a PNG under
 * target/screens. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The views a user who accepts taps, in this order, when the app waits for them. */
    private static final String[] ACCEPT = {"cbPrivacy", "agree_btn", "btnAllow"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // The device's media index, which the gallery screens query.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The device's external-storage documents, primary volume and URI grants, which the status saver reads.
        DeviceStorage.register(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(launch);
        // activity becomes null when an intent leaves the app or nothing new starts, so either
        // case stops the walk early.
        for (int screen = 1; activity != null && screen <= 8; screen++) {
            show(activity, screen);
            Intent next = waitForNext(activity);
            activity = next == null ? null : start(next);
        }
    }

    /**
     * Builds only an explicit intent naming a class in this app's package; implicit intents and
     * other packages are printed and yield null. setup() takes the activity through create, start
     * and resume, so its views exist before show draws them.
     */
    private Activity start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("-> leaves the app: " + intent);
            return null;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the looper until the activity starts another one, acting as an accepting user when it waits. */
    private Intent waitForNext(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Each step first looks for a new start, then reacts, then moves the clock on. A start
        // caused by a tap or a permission answer is therefore seen on the next step.
        for (int second = 0; second < 30; second++) {
            Intent next = shadow.getNextStartedActivity();
            // Permission requests are recorded as started activities with this action, so they are
            // passed over here and answered by allowPermissions instead.
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
            // Taps wait until the tenth second, leaving time for the start chain's delays, and are
            // skipped in a step that just answered a request. One tap per step: for example, the
            // privacy box is ticked in one second and the agree button pressed in the next.
            if (!allowPermissions(activity) && second >= 10) {
                for (String name : ACCEPT) {
                    View view = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
                    if (view != null && view.isShown() && view.isEnabled() && !(view instanceof CheckBox && ((CheckBox) view).isChecked())) {
                        System.out.println("   user taps " + name);
                        view.performClick();
                        break;
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return shadow.getNextStartedActivity();
    }

    /**
     * The last request already answered, kept across steps so the same request object is not
     * answered again each second.
     */
    private ShadowActivity.PermissionsRequest answered;

    /**
     * The result array is freshly allocated, so every entry is 0, which is PERMISSION_GRANTED. The
     * method therefore returns true whenever it answered a new request, and false when there was
     * none.
     */
    private boolean allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        System.out.println("   user allows permissions " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return results.length == 0 || results[0] == PackageManager.PERMISSION_GRANTED;
    }

    private void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A decor view never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so a 1080 by 1920 canvas is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    /**
     * Depth-first, in child order. isShown is false when the view or any ancestor is hidden, so a
     * hidden branch is skipped whole. Buttons and check boxes are TextViews, so their labels are
     * included.
     */
    private void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
