/*
 * Thin static wrappers over one private SharedPreferences file; each call looks the file up from
 * the given context. Writes go through apply, so later reads see the value at once, while the
 * write to disk happens later. put and get choose the stored type from the runtime type of their
 * argument, so a value written with put must be read back with a default of the matching kind.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one SharedPreferences file.
 */
public final class PreferenceHelper {
    private static final String FILE_NAME = "app_preferences";

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores a Boolean as a boolean; any other value is stored as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean becomes text: a value of 0 is stored as "0", and
            // null as "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads a boolean when the default is a Boolean, else a string.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences prefs = prefs(context);
        if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        }
        // A default that is neither a Boolean nor a String fails at this cast with
        // ClassCastException.
        return prefs.getString(key, (String) defValue);
    }
}
