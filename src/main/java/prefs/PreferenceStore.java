/*
 * Wraps one private SharedPreferences file with a single editor created at construction and shared
 * by every setter; each setter stages one key and applies it, which updates memory at once and
 * writes to disk in the background. Getters fall back to defaults when a key is absent.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's settings, on the SharedPreferences file "gallery".
 */
public class PreferenceStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final Gson serializer = new Gson();

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("gallery", Context.MODE_PRIVATE);
        // Since the editor is shared, an apply also commits anything else staged on it.
        editor = preferences.edit();
    }

    public boolean isPolicyAccepted() {
        return preferences.getBoolean("privacy_policy", false);
    }

    public void setOpenAdmob(boolean enabled) {
        editor.putBoolean("OPEN_ADMOB", enabled).apply();
    }

    public void setSplashAds(boolean enabled) {
        editor.putBoolean("SPLASH_ADS", enabled).apply();
    }

    /** The app-open ad unit id that the welcome screen copies from remote config; "" until then. */
    public String getAdUnitId() {
        return preferences.getString("MANDLEBROT_GALLERY_MESSAGE_KEY_APPOPEN_IDS", "");
    }

    public int getColumnCount() {
        // Three grid columns until a size is saved.
        return preferences.getInt("gridsize", 3);
    }

    /** Remembers the folder a file came from, under the path it was moved to. */
    public void recordMove(String movedPath, String originalFolder) {
        // The moved path itself is the key, so moving another file to the same path replaces the
        // entry.
        editor.putString(movedPath, originalFolder).apply();
    }

    /** The vault's passcode; the pattern is kept apart, under "APPLOCKPASSWORD". */
    public String getSavedLock() {
        // null means no passcode has been set.
        return preferences.getString("PASSCODE", null);
    }

    public void setSavedLock(String lock) {
        editor.putString("PASSCODE", lock).apply();
    }

    public int getLockType() {
        // 0 until a lock type is saved.
        return preferences.getInt("LOCK_TYPE", 0);
    }

    public void setLockType(int type) {
        editor.putInt("LOCK_TYPE", type).apply();
    }

    public boolean isFingerprintEnabled() {
        // Fingerprint unlock and intruder capture are off by default.
        return preferences.getBoolean("FINGERPRINT", false);
    }

    public void setFingerprintEnabled(boolean enabled) {
        editor.putBoolean("FINGERPRINT", enabled).apply();
    }

    /** The unlock screens photograph an intruder while intruder capture is on. */
    public boolean isIntruderEnabled() {
        return preferences.getBoolean("INTRUDER_SELFIE", false);
    }

    public void setIntruderEnabled(boolean enabled) {
        editor.putBoolean("INTRUDER_SELFIE", enabled).apply();
    }
}
