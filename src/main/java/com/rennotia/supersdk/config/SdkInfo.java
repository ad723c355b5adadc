/*
 * Singleton that returns two version strings: the SDK version from YLVersionConstants and the
 * other from YLFixVersionConstants.
 */
package com.rennotia.supersdk.config;

import com.rennotia.supersdk.constants.YLFixVersionConstants;
import com.rennotia.supersdk.constants.YLVersionConstants;

public class SdkInfo {

	private static final SdkInfo INSTANCE = new SdkInfo();

	public static SdkInfo getInstance() {
		return INSTANCE;
	}

	public String getSDKVersion() {
		return YLVersionConstants.SDK_VERSION;
	}

	public String getFixSDKVersion() {
		return YLFixVersionConstants.SDK_VERSION;
	}
}
