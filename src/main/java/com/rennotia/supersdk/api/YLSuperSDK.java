/*
 * Public accessor that returns the deep channel stored in YLSuperConstants during initialization.
 */
package com.rennotia.supersdk.api;

import com.rennotia.supersdk.constants.YLSuperConstants;

public class YLSuperSDK {

	// 聚合初始化(MainSDK.initSdk)设置的深度渠道
	public static String getDeepChannel() {
		return YLSuperConstants.DEEP_CHANNEL;
	}
}
