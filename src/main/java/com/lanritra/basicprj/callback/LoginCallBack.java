/*
 * Game-side login listener; SimpleLoginCtol calls loginSuccess on code 1 and loginFaild otherwise.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.UserInfoBean;

public interface LoginCallBack {

    void loginSuccess(UserInfoBean userInfo);

    void loginCancel();

    void loginFaild(int code, String msg);
}
