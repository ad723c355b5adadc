/*
 * Sends the channel's getUidMsg with the pid to GET_UID_URL through HttpRequest.postAsync,
 * expecting a BeforeLoginInfoBean. The caller's callback goes to that call unchanged, so this
 * class adds no result handling of its own.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.response.BeforeLoginInfoBean;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.YDContants;
import com.rennotia.supersdk.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

// 用渠道的登录信息向服务器换取用户 id: 1 成功(BeforeLoginInfoBean), 2 失败(错误信息)
public class BeforeLoginControl {

    private Activity mActivity;

    public BeforeLoginControl(Activity activity) {
        this.mActivity = activity;
    }

    public void beforeLoginGet(String getUidMsg, ActionCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // YDContants.PID is read when the call is made, not at construction, so it must be set by
        // then.
        params.put("pid", YDContants.PID);
        params.put("getUidMsg", getUidMsg);
        HttpRequest.postAsync(mActivity, YDContants.GET_UID_URL, params, BeforeLoginInfoBean.class, callBack);
    }
}
