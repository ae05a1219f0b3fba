/*
 * String and boolean get/put over the app-private "config" preferences file. Every getInstance
 * call makes a new wrapper over the same file.
 */
package com.bririlor.sxsf.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String NAME = "config";
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // With a null context, Utils.getContext() is used, which needs Utils.init to have run
        // first.
        return new SharedPreferencesUtil(context != null ? context : Utils.getContext());
    }

    public void saveKey(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putString(key, value).apply();
    }

    public String loadKey(String key) {
        // A missing key reads as "".
        return preferences.getString(key, "");
    }

    public void saveBooleanKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean loadBooleanKey(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
