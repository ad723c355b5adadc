/*
 * Mutable switches shared by the whole process; LogUtil reads the two log flags on every call.
 */
package com.lanritra.basicprj.common;

public class SwitchConstants {

    // 聚合类型, 由 initSdk 根据渠道标识设置
    public static int MERGE_SWITCH = 0;

    /**
     * False by default, so LogUtil prints nothing until this is set.
     */
    public static boolean LOG_SWITCH = false;

    public static boolean LOG_SDCARD_SWITCH = false;
}
