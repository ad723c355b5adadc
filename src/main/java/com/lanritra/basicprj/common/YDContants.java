/*
 * The URL fields are built once, when the class initialises, from BASE_URL_JUHEAPI. Changing that
 * base later does not move them, so redirecting requests means assigning the URL fields directly,
 * as GameActivity.pointSdkAt does.
 */
package com.lanritra.basicprj.common;

import com.rennotia.supersdk.constants.YLSuperConstants;

// 聚合常量: 与 YLSuperConstants 共用同一组静态字段, 只补充其缺少的部分
public class YDContants extends YLSuperConstants {

    public static boolean SWITCH_FUNCTION = false;

    public static String SOURCEID;

    public static String LOGIN_URL = BASE_URL_JUHEAPI + "api/login";

    public static String GET_UID_URL = BASE_URL_JUHEAPI + "api/getUid";

    public static String CREATE_ORDER_URL = BASE_URL_JUHEAPI + "api/createOrder";

    public static String SUBMIT_ROLE_URL = BASE_URL_JUHEAPI + "api/submitRole";
}
