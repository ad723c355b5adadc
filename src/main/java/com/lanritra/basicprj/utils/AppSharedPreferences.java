/*
 * Reads and writes string values in the private "yl_app" preferences file.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {

    public static final String NAME = "yl_app";
    public static final String OTHER = "OTHER";
    private SharedPreferences mPreferences;

    private AppSharedPreferences(Context context) {
        // Uses the application context, so the wrapper keeps no reference to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AppSharedPreferences getInstance(Context context) {
        // Builds a new wrapper on each call, but every wrapper reads the same file.
        return new AppSharedPreferences(context);
    }

    public String loadKey(String key) {
        // Returns null when the key was never saved.
        return mPreferences.getString(key, null);
    }

    public void saveKey(String key, String value) {
        // apply() writes to disk in the background, but a later loadKey sees the new value at
        // once.
        mPreferences.edit().putString(key, value).apply();
    }
}
