/*
 * Shows a toast, mapping a millisecond hint onto Android's two fixed durations.
 */
package com.rennotia.supersdk.utils;

import android.content.Context;
import android.widget.Toast;

public class YLToastUtil {

	// 超过 2 秒用长提示
	public static void showToast(Context context, String msg, int millis) {
		// Exactly 2000 still gives LENGTH_SHORT.
		Toast.makeText(context, msg, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
