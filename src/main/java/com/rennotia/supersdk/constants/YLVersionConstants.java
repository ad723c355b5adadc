/*
 * Holds the SDK version string that SdkUpdater passes on to the hot update.
 */
package com.rennotia.supersdk.constants;

public class YLVersionConstants {
	public static final String SDK_VERSION = "3.4";

}
