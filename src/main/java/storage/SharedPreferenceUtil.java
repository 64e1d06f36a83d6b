/*
 * Wraps one private SharedPreferences file, named after the package, behind static get and put
 * calls. preferences stays null until init runs, so any call made earlier throws a
 * NullPointerException. Writes use apply, so a value can be read back at once while the disk write
 * happens later.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, in one SharedPreferences file. init is called once by the
 * Application class before any screen reads or writes.
 */
public class SharedPreferenceUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
