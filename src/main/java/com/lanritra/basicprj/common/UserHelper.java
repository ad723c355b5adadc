/*
 * Keeps the current user in one static field shared by the whole process. isLogin() is just a null
 * check, so clearing the field is what logging out means here. SimpleLoginCtol sets the field and
 * DialogManager's exit confirm clears it.
 */
package com.lanritra.basicprj.common;

import com.lanritra.basicprj.bean.UserInfoBean;

// 当前登录用户
public class UserHelper {

    private static UserInfoBean mUserInfo;

    public static boolean isLogin() {
        return mUserInfo != null;
    }

    public static UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
    }

    public static void clearUserMsg() {
        mUserInfo = null;
    }
}
