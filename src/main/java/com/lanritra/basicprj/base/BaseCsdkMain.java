/*
 * Gives every CsdkViewInf method a default, so a channel adapter overrides only what its channel
 * needs. Most hooks do nothing. Three differ: exit at once asks for the SDK's own exit dialog,
 * exit-finish finishes the Activity, and setChannelParams returns its argument unchanged.
 */
package com.lanritra.basicprj.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;

import org.json.JSONObject;

/**
 * 默认渠道实现, 渠道适配类继承它并覆盖所需方法
 */
public class BaseCsdkMain implements CsdkViewInf {

    /**
     * Does nothing, so callBackAll gets no events unless a subclass forwards them.
     */
    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
    }

    /**
     * callBack is never called here, so a caller waiting on a login answer hears nothing unless
     * this is overridden.
     */
    @Override
    public void csdkLogin(Activity activity, ActionCallBack callBack) {
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack callBack) {
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack callBack) {
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack callBack) {
    }

    /**
     * Both the game's pay info and the server order are ignored, and callBack is never called.
     */
    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse orderResponse, ActionCallBack callBack) {
    }

    // 默认使用 SDK 自带的退出弹窗
    @Override
    public void csdkExit(Activity activity, ActionCallBack callBack) {
        // Answers before csdkExit returns, so the caller's exit handling runs inside this call.
        callBack.onActionResult(5, null);
    }

    @Override
    public void csdkExitFinish(Activity activity) {
        // The default exit ends by finishing the Activity that was passed in.
        activity.finish();
    }

    @Override
    public void csdkShowFloatView(Activity activity) {
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
    }

    @Override
    public JSONObject setChannelParams(JSONObject jsonObject) {
        // The same object comes back, so no channel parameters are added or removed.
        return jsonObject;
    }

    @Override
    public void csdkOnStart(Activity activity) {
    }

    @Override
    public void csdkOnResume(Activity activity) {
    }

    @Override
    public void csdkOnRestart(Activity activity) {
    }

    @Override
    public void csdkOnStop(Activity activity) {
    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void csdkOnPause(Activity activity) {
    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void csdkOnDestroy(Activity activity) {
    }

    @Override
    public void csdkOnBackPressed(Activity activity) {
    }
}
