/*
 * Holds the SDK's shared configuration: fixed key names, mutable static fields for runtime values,
 * request type codes, local folder and file names for patches and downloads, and the service URLs
 * for hot-update and update checks. Everything here is static, so the values are set once at class
 * initialization and then read or reassigned across the SDK.
 */
package com.rennotia.supersdk.constants;

import com.rennotia.supersdk.model.params.ScreenType;

import java.io.File;

public class YLSuperConstants {
    /**
     * These key strings are final, unlike the runtime value fields further down, which start as
     * null unless they are given a default.
     */
    public static final String APPVERSION_KEY = "AppVersion";

    public static final String GAME_ID_KEY = "GameId";

    public static final String GAME_NAME_KEY = "GameName";

    public static final String PID_KEY = "Pid";

    public static final String INTRODUCTION_KEY = "Introduction";

    public static final String SOURCE_ID_KEY = "SourceId";

    public static final String NEXT_CHANNEL_KEY = "ChannelKey";

    public static final String PKEY_KEY = "PKey";

    public static final String SWITCH_KEY = "Switch";

    public static final String DEBUG_KEY = "Debug";

    public static final String FULL_SCREEN_KEY = "FullScreen";

    public static final String SCREEN_TYPE_KEY = "ScreenType";

    public static final String OTHER_KEY = "Other";

    public static final String PARAM_KEY = "Param";

    public static final String DEEP_CHANNEL_KEY = "DeepChannel";

    public static String GAME_ID;

    public static String GAME_NAME;

    public static String PID;

    public static String INTRODUCTION;

    public static String SOURCE_ID;

    public static String NEXT_CHANNEL;

    public static String APPVERSION;

    public static String PKEY;

    public static String DEEP_CHANNEL;

    /**
     * Defaults before any runtime assignment: landscape screen, full screen on, and PARAM as an
     * empty string rather than null.
     */
    public static int SCREEN_TYPE = ScreenType.SCREEN_LAND;

    public static boolean FULL_SCREEN = true;

    public static String OTHER;

    public static String PARAM = "";

    /**
     * Request type codes, numbered 1 through 6.
     */
    public static final int TYPE_AUTH = 1;

    public static final int TYPE_LOGIN = 2;

    public static final int TYPE_PAY = 3;

    public static final int TYPE_GET_INFO = 4;

    public static final int TYPE_APPLIFE = 5;

    public static final int TYPE_OTHER = 6;

    public static final int CONFIG_TYPE_OUT = 1;

    public static final int CONFIG_TYPE_IN = 2;

    /**
     * The switch selector is the constant 3, which matches neither CONFIG_TYPE_OUT (1) nor
     * CONFIG_TYPE_IN (2), so the default branch runs and the result is always BASE_URL_JUHE_OUT.
     */
    private static final String getJUHEApi() {
        switch (3) {
            case CONFIG_TYPE_OUT:
                return BASE_URL_JUHE_OUT;
            case CONFIG_TYPE_IN:
                return BASE_URL_JUHE_IN;
            default:
                return BASE_URL_JUHE_OUT;
        }
    }

    public static String YD_FOLDER_PATH = "YLSuperSDK";

    public static String YD_FIX_PATH = "YLFixPatch";

    public static String YD_APK_PATH = "YLApkTemp";

    /**
     * Built once at class initialization from the current folder names, e.g. YLSuperSDK/YLFixPatch
     * on Android; reassigning YD_FOLDER_PATH or YD_FIX_PATH later does not change it.
     */
    public static String YD_FIX_DIR = YLSuperConstants.YD_FOLDER_PATH
            + File.separator + YLSuperConstants.YD_FIX_PATH;

    public static String YD_APKDOWNLOAD_DIR = YLSuperConstants.YD_FOLDER_PATH
            + File.separator + YLSuperConstants.YD_APK_PATH;

    public static String YD_FIX_ZIP_NAME = "YLFixPackage.zip";

    public static String YD_RES_NAME = "YLResApk.apk";

    public static String YD_FIX_NAME = "YLFixPatch.apk";

    public static String YD_LOG_PATH = "Log";

    public static String YD_CRASH_PATH = "Crash";

    /**
     * The default is the four-letter text "null", not a null reference.
     */
    public static String PACKAGE_NAME = "null";

    public static final String BASE_URL_JUHE_OUT = "https://api.sdk-service.example/";

    public static final String BASE_URL_JUHE_IN = "https://api.sdk-service.example/";

    // 聚合地址
    public static final String BASE_URL_JUHEAPI = getJUHEApi();

    /**
     * Endpoints are formed by appending a path to the base address, which ends in a slash, so this
     * is the base followed by api/hotUpdata; like the base, they are fixed at class
     * initialization.
     */
    public static String HOT_FIX_URL = BASE_URL_JUHEAPI + "api/hotUpdata";

    public static String ENFORCE_URL = BASE_URL_JUHEAPI + "api/checkUpdata";

}
