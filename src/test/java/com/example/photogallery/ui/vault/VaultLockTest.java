/*
 * Robolectric tests of the vault lock. Each test stores a lock state directly through
 * PreferenceStore, then drives either the dashboard's vault tile or a lock or settings screen.
 * Passcodes are entered digit by digit through PasscodeView.press and patterns by synthesized
 * touch gestures. The checks read back the stored preferences, toasts, started activities and
 * shadow camera and fingerprint state. Tests that turn paid features on set the static
 * PhotoApp.adsEnabled flag, and the @After step restores it so later tests run unpaid.
 */
package com.example.photogallery.ui.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.andrognito.patternlockview.PatternLockView;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.ui.DashboardActivity;
import com.example.photogallery.ui.vault.passcode.PasscodeView;
import com.example.photogallery.ui.vault.protect.ChangePasswordActivity;
import com.example.photogallery.ui.vault.protect.ProtectActivity;
import com.example.photogallery.ui.vault.protect.SecuritySettingsActivity;
import com.example.photogallery.ui.vault.protect.UnlockSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.adapter.SubscriptionDialogFragment;
import app.vault.SecurityQuestionFragment;
import media.MediaStoreProvider;
import prefs.PreferenceStore;

/** Vault lock: setup, passcode and pattern unlock, forgotten pattern, fingerprint, intruder capture, settings. */
@RunWith(RobolectricTestRunner.class)
public class VaultLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads back what the screens store and seeds lock state before a screen starts.
     */
    private final PreferenceStore store = new PreferenceStore(app);

    @After
    public void unpaid() {
        // adsEnabled is static, so a test that cleared it would otherwise leave later tests in the
        // paid state.
        PhotoApp.adsEnabled = true;
    }

    private DashboardActivity tapVaultTile() {
        // The media and storage permissions are granted before the dashboard starts, so the tile
        // click runs with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.btnGalleryVault).performClick();
        // Idling zero seconds runs only the tasks already due, such as the fragment or intent the
        // click posted.
        idle(0);
        return dashboard;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void type(PasscodeView view, String digits) {
        for (char digit : digits.toCharArray()) {
            view.press(String.valueOf(digit));
        }
        // Three seconds of fake time let any delayed handling of the last digit run before the
        // caller checks the result.
        idle(3);
    }

    private void lockWith(String passcode, int type, String pattern) {
        // Lock type 1 is used with a passcode and 2 with a pattern. The pattern is stored as cell
        // digits under "APPLOCKPASSWORD", and the answer "Rex" is what the forgotten-pattern flow
        // compares against.
        store.setSavedLock(passcode);
        store.setLockType(type);
        store.editor.putString("APPLOCKPASSWORD", pattern).putString("question", "Whats your pet's name?").putString("answer", "Rex").apply();
    }

    private static <T extends AppCompatActivity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Draws the cells (row * 3 + column) on the pattern view with one touch. */
    static void draw(PatternLockView view, int... cells) {
        // Cell c sits in column c % 3 and row c / 3; each point is that cell's centre. For cell 5:
        // column 2, row 1, so x = width × 2.5 / 3 and y = height × 1.5 / 3. The first event is
        // DOWN, the rest MOVE, and UP ends the gesture, so "0124" is drawn as cells 0, 1, 2, 4.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = view.getWidth() * (cells[i] % 3 + 0.5f) / 3, y = view.getHeight() * (cells[i] / 3 + 0.5f) / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String next(AppCompatActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Every start checked here is explicit, so the component is never null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstSetupStoresQuestionAnswerAndPasscode() {
        DashboardActivity dashboard = tapVaultTile();
        SecurityQuestionFragment question = (SecurityQuestionFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.flPasscode);
        // Spinner entry 3 is expected to be the pet question, and the answer is stored with its
        // spaces trimmed.
        question.binding.questionSpinner.setSelection(3);
        idle(0);
        question.binding.answerField.setText(" Rex ");
        question.binding.okButton.performClick();
        idle(0);
        assertEquals("Whats your pet's name?", store.preferences.getString("question", null));
        assertEquals("Rex", store.preferences.getString("answer", null));

        DialogFragment setPassword = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("set password");
        // The code is typed twice, first to enter it and then to confirm it, before it is saved
        // with lock type 1.
        type((PasscodeView) setPassword.getView(), "1234");
        type((PasscodeView) setPassword.getView(), "1234");
        assertEquals("1234", store.getSavedLock());
        assertEquals(1, store.getLockType());
    }

    @Test
    public void aCreatedPasscodeMustBeConfirmedTheSame() {
        ChangePasswordActivity activity = start(ChangePasswordActivity.class);
        PasscodeView view = (PasscodeView) ((ViewGroup) activity.findViewById(R.id.flFragment)).getChildAt(0);
        type(view, "1234");
        // A confirmation that differs saves nothing; entry then starts over with a new code.
        type(view, "9999");
        assertNull(store.getSavedLock());
        type(view, "5678");
        type(view, "5678");
        assertEquals("5678", store.getSavedLock());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightPasscodeOpensTheVault() {
        lockWith("1234", 1, null);
        DashboardActivity dashboard = tapVaultTile();
        DialogFragment splash = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("locksplashcreeen");
        type((PasscodeView) splash.getView(), "1234");
        assertEquals(VaultSelectedVaultActivity.class.getName(), next(dashboard));
    }

    @Test
    public void wrongPasscodeIsRefusedAndMayBeRetried() {
        lockWith("1234", 1, null);
        DashboardActivity dashboard = tapVaultTile();
        PasscodeView view = (PasscodeView) ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("locksplashcreeen")).getView();
        type(view, "4321");
        assertNull(next(dashboard));
        // After a refused code the title shows the failure text, and the same view accepts a
        // retry.
        assertEquals(view.failureTitle, view.titleView.getText().toString());
        type(view, "1234");
        assertEquals(VaultSelectedVaultActivity.class.getName(), next(dashboard));
    }

    @Test
    public void rightPatternOpensTheVaultAndAWrongOneIsRefused() {
        lockWith("1234", 2, "0124");
        assertEquals(PatternActivity.class.getName(), next(tapVaultTile()));
        PatternActivity activity = start(PatternActivity.class);
        // This pattern differs from the stored "0124" only in its last cell, yet it is refused and
        // nothing starts.
        draw(activity.patternView, 0, 1, 2, 5);
        assertEquals("Wrong Pattern Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        draw(activity.patternView, 0, 1, 2, 4);
        assertEquals(VaultSelectedVaultActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPatternIsResetThroughTheSecurityAnswer() {
        lockWith("1234", 2, "0124");
        PatternActivity activity = start(PatternActivity.class);
        activity.findViewById(R.id.txtForgotPassword).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText answer = dialog.findViewById(R.id.ed_answer);
        // "rex" is refused and "Rex " is accepted, so the answer check is case-sensitive but
        // ignores the trailing space.
        answer.setText("rex");
        dialog.findViewById(R.id.bt_submit).performClick();
        assertEquals("Answer not matched", ShadowToast.getTextOfLatestToast());
        answer.setText("Rex ");
        dialog.findViewById(R.id.bt_submit).performClick();
        assertEquals(PatternResetActivity.class.getName(), next(activity));

        PatternResetActivity reset = start(PatternResetActivity.class);
        // The pattern view is found by position: the second child of the content root's first
        // child.
        PatternLockView view = (PatternLockView) ((ViewGroup) ((ViewGroup) reset.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Drawing 642 and then 641 is a mismatch, and a third 642 still saves nothing. Only two
        // 642s in a row replace the stored "0124" with "642", after which the screen finishes.
        draw(view, 6, 4, 2);
        draw(view, 6, 4, 1);
        draw(view, 6, 4, 2);
        assertEquals("0124", store.preferences.getString("APPLOCKPASSWORD", null));
        draw(view, 6, 4, 2);
        assertEquals("642", store.preferences.getString("APPLOCKPASSWORD", null));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void fingerprintUnlocksThePatternScreenAndIsTurnedOnInProtect() {
        // The shadow sensor reports hardware and one enrolled fingerprint, and the paid flag is
        // cleared so the fingerprint switch is allowed.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        PhotoApp.adsEnabled = false;
        ProtectActivity protect = start(ProtectActivity.class);
        protect.fingerprintSwitch.setChecked(true);
        assertEquals(View.VISIBLE, protect.fingerprintFrame.getVisibility());
        sensor.authenticationFails();
        idle(0);
        // A failed scan shows the error text; a later success turns fingerprint unlock on in the
        // store.
        assertEquals("Fingerprint didn't match", protect.errorText.getText().toString());
        sensor.authenticationSucceeds();
        assertTrue(store.isFingerprintEnabled());

        lockWith("1234", 2, "0124");
        PatternActivity activity = start(PatternActivity.class);
        // With fingerprint enabled, a successful scan on the pattern screen opens the vault
        // without drawing.
        sensor.authenticationSucceeds();
        assertEquals(VaultSelectedVaultActivity.class.getName(), next(activity));
    }

    @Test
    public void fourthWrongPatternPhotographsTheIntruder() {
        // The provider and the front camera registered at id 0 let the capture save a photo.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        store.setIntruderEnabled(true);
        lockWith("1234", 2, "0124");
        PatternActivity activity = start(PatternActivity.class);
        for (int i = 0; i < 3; i++) {
            draw(activity.patternView, 3, 4, 5);
        }
        // list() is null while Pictures doesn't exist, so three wrong patterns have taken no
        // photo.
        assertNull(pictures.list());
        draw(activity.patternView, 3, 4, 5);
        assertTrue(pictures.list()[0].endsWith(".jpg"));
        // The fourth wrong pattern saves a .jpg, and the pattern screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidOnlySwitchesOpenTheSubscriptionWhenUnpaid() {
        ProtectActivity protect = start(ProtectActivity.class);
        protect.intruderSwitch.setChecked(true);
        idle(0);
        assertTrue(protect.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment") instanceof SubscriptionDialogFragment);
        // When unpaid, the switch is turned back off and nothing is stored; the subscription
        // dialog is shown instead.
        assertTrue(!protect.intruderSwitch.isChecked() && !store.isIntruderEnabled());

        UnlockSettingsActivity settings = start(UnlockSettingsActivity.class);
        settings.btnPattern.performClick();
        idle(0);
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("InAppDialogFragment") instanceof SubscriptionDialogFragment);
        // The pattern button also opens the subscription dialog, and the lock type stays 0.
        assertEquals(0, store.getLockType());
    }

    @Test
    public void protectAsksForTheCameraAndOpensUnlockSettings() {
        PhotoApp.adsEnabled = false;
        ProtectActivity protect = start(ProtectActivity.class);
        protect.intruderSwitch.setChecked(true);
        // The request code is 1. In the results, -1 is PERMISSION_DENIED and 0 is
        // PERMISSION_GRANTED; a denial turns the intruder feature back off.
        assertEquals(1, shadowOf(protect).getLastRequestedPermission().requestCode);
        protect.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(!store.isIntruderEnabled() && !protect.intruderSwitch.isChecked());
        // The app permission is granted as well as reported in the result, so the activity's own
        // permission check agrees.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        protect.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertTrue(store.isIntruderEnabled() && protect.intruderSwitch.isChecked());
        protect.findViewById(R.id.llUnlockSettings).performClick();
        assertEquals(UnlockSettingsActivity.class.getName(), next(protect));
    }

    @Test
    public void unlockSettingsChooseTheLockAndStoreVibration() {
        PhotoApp.adsEnabled = false;
        store.setSavedLock("1234");
        UnlockSettingsActivity settings = start(UnlockSettingsActivity.class);
        settings.btnPattern.performClick();
        // With no pattern stored, the pattern button opens the reset screen and leaves the lock
        // type at 0.
        assertEquals(PatternResetActivity.class.getName(), next(settings));
        assertEquals(0, store.getLockType());

        store.editor.putString("APPLOCKPASSWORD", "0124").apply();
        settings.btnPattern.performClick();
        // Once a pattern is stored, the same button switches the lock type to 2; the password
        // button later switches it to 1.
        assertEquals(2, store.getLockType());
        ((Switch) settings.findViewById(R.id.switchVibratePhonePattern)).setChecked(true);
        assertTrue(store.preferences.getBoolean("IsVibrationEnabledPattern", false));
        settings.btnPassword.performClick();
        assertEquals(1, store.getLockType());
        ((Switch) settings.findViewById(R.id.switchVibratePhonePassword)).setChecked(true);
        assertTrue(store.preferences.getBoolean("IsVibrationEnabledPassword", false));

        settings.btnChangePattern.performClick();
        assertEquals(PatternResetActivity.class.getName(), next(settings));
        settings.btnChangePassword.performClick();
        idle(0);
        DialogFragment setPassword = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("set password");
        // Change password reuses the set-password dialog, with entry and confirmation, and the
        // lock type becomes 1.
        type((PasscodeView) setPassword.getView(), "4321");
        type((PasscodeView) setPassword.getView(), "4321");
        assertEquals("4321", store.getSavedLock());
        assertEquals(1, store.getLockType());
        // This only checks that SecuritySettingsActivity sets up without throwing.
        assertTrue(start(SecuritySettingsActivity.class) != null);
    }
}
