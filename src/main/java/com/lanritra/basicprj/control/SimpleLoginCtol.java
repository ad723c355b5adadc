/*
 * Completes the aggregate login. It posts uid, token and time with the pid to LOGIN_URL. On result
 * code 1 it stores the returned UserInfoBean in UserHelper and then tells the game's
 * LoginCallBack. Any other code goes to loginFaild as the failure code, with data cast to String
 * as the message.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

// 聚合登录
public class SimpleLoginCtol {

    private Activity mActivity;
    private LoginCallBack mLoginCallBack;

    public SimpleLoginCtol(Activity activity, LoginCallBack loginCallBack) {
        this.mActivity = activity;
        this.mLoginCallBack = loginCallBack;
    }

    public void login(String uid, String token, String time) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pid", YDContants.PID);
        params.put("uid", uid);
        params.put("token", token);
        params.put("time", time);
        HttpRequest.postAsync(mActivity, YDContants.LOGIN_URL, params, UserInfoBean.class, new YLActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                if (actionCode == 1) {
                    // Stored first, so the game's loginSuccess already sees UserHelper.isLogin()
                    // return true.
                    UserHelper.setUserInfo((UserInfoBean) data);
                    mLoginCallBack.loginSuccess((UserInfoBean) data);
                } else {
                    // For example, code 2 with message m becomes loginFaild(2, m); data must be a
                    // String here or the cast throws.
                    mLoginCallBack.loginFaild(actionCode, (String) data);
                }
            }
        });
    }
}
