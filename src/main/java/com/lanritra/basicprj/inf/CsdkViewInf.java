/*
 * Has two groups of methods. Action methods answer through an ActionCallBack, while the Activity
 * lifecycle hooks return nothing. csdkInit instead gets a CallBackAll for events that the channel
 * raises on its own. BaseCsdkMain gives a default for every method.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * 渠道接入接口: 每个渠道实现一个, 由 MainSDK.initCsdk 绑定
 */
public interface CsdkViewInf {

    void csdkInit(Activity activity, CallBackAll callBackAll);

    void csdkLogin(Activity activity, ActionCallBack callBack);

    void csdkSwitchAccount(Activity activity, ActionCallBack callBack);

    void csdkLogout(Activity activity, ActionCallBack callBack);

    void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack callBack);

    /**
     * Receives the server's DeepCreateResponse together with the game's order, so the server order
     * exists before the channel is asked to pay.
     */
    void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse orderResponse, ActionCallBack callBack);

    // 回调码 5: 使用 SDK 的退出弹窗; 1: 渠道已确认退出
    void csdkExit(Activity activity, ActionCallBack callBack);

    /**
     * Completes an exit; the default finishes the Activity.
     */
    void csdkExitFinish(Activity activity);

    void csdkShowFloatView(Activity activity);

    void csdkCloseFloatView(Activity activity);

    /**
     * The returned object is the one used; the default returns its argument unchanged.
     */
    JSONObject setChannelParams(JSONObject jsonObject);

    /**
     * The lifecycle hooks from here on mirror the Activity callbacks with the same names.
     */
    void csdkOnStart(Activity activity);

    void csdkOnResume(Activity activity);

    void csdkOnRestart(Activity activity);

    void csdkOnStop(Activity activity);

    void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void csdkOnNewIntent(Activity activity, Intent intent);

    void csdkOnPause(Activity activity);

    void csdkOnConfigurationChanged(Activity activity, Configuration newConfig);

    void csdkOnDestroy(Activity activity);

    void csdkOnBackPressed(Activity activity);
}
