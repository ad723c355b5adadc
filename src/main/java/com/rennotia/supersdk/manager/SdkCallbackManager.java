/*
 * Singleton entry point for a hot-update check. Each startHotUpdate call builds a new HotUpdater
 * for the given context and passes the callback and the five strings straight through.
 */
package com.rennotia.supersdk.manager;

import android.content.Context;

import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.update.HotUpdater;

public class SdkCallbackManager {

	private static final SdkCallbackManager INSTANCE = new SdkCallbackManager();

	public static SdkCallbackManager getInstance() {
		return INSTANCE;
	}

	public void startHotUpdate(Context context, YLActionCallBack callBack, String superVersion, String userId, String token, String phone, String code) {
		new HotUpdater(context).checkHotUpdate(callBack, superVersion, userId, token, phone, code);
	}
}
