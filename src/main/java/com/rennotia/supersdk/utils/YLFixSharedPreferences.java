/*
 * Stores strings in the private preferences file named by NAME; other code can open the same file
 * by that public name.
 */
package com.rennotia.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

// 热更新补丁状态存储
public class YLFixSharedPreferences {

	public static final String NAME = "yl_fix";
	private SharedPreferences mPreferences;

	private YLFixSharedPreferences(Context context) {
		// The application context keeps the wrapper from holding on to an Activity.
		mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static YLFixSharedPreferences getInstance(Context context) {
		// Each call builds a new wrapper, and all of them share one file through NAME.
		return new YLFixSharedPreferences(context);
	}

	public void saveKey(String key, String value) {
		// apply() writes to disk asynchronously, while the in-memory value is visible at once.
		mPreferences.edit().putString(key, value).apply();
	}
}
