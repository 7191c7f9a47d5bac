/*
 * Writes one string through a fresh editor and applies it asynchronously.
 */
package prefs;

import android.content.SharedPreferences;

public final class PrefsWriter {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
