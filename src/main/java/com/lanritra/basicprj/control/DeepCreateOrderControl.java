/*
 * Builds the createOrder parameters from the game's PayOrderInfoBean plus the logged-in user's id.
 * It passes them to HttpRequest.postAsync with DeepCreateResponse as the expected type, and the
 * caller's callback receives the outcome directly.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.rennotia.supersdk.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

// 服务器下单: 1 成功(DeepCreateResponse), 2 失败(服务器的错误信息)
public class DeepCreateOrderControl {

    private Activity mActivity;

    public DeepCreateOrderControl(Activity activity) {
        this.mActivity = activity;
    }

    public void deepCreateOrder(PayOrderInfoBean payInfo, ActionCallBack callBack) {
        // A LinkedHashMap keeps insertion order: pid, userId, cpOrderId, productName, amount,
        // roleId, serverId.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pid", YDContants.PID);
        // Precondition: a user must be logged in, because getUserInfo() is null otherwise and this
        // call would throw a NullPointerException.
        params.put("userId", UserHelper.getUserInfo().getUserId());
        params.put("cpOrderId", payInfo.getCp_order_id());
        params.put("productName", payInfo.getProduct_name());
        params.put("amount", payInfo.getAmount());
        params.put("roleId", payInfo.getRole_id());
        params.put("serverId", payInfo.getServer_id());
        HttpRequest.postAsync(mActivity, YDContants.CREATE_ORDER_URL, params, DeepCreateResponse.class, callBack);
    }
}
