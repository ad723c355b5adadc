/*
 * Posts one role report, built only from strings, to SUBMIT_ROLE_URL, giving Object.class as the
 * response type; the caller's callback receives the outcome directly.
 */
package com.lanritra.basicprj.control;

import android.content.Context;

import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.YDContants;
import com.rennotia.supersdk.net.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

// 角色信息上报: 1 成功, 2 失败
public class DeepSubmitRoleControl {

    /**
     * A Context is enough here, whereas the other controls keep an Activity.
     */
    private Context mContext;

    public DeepSubmitRoleControl(Context context) {
        this.mContext = context;
    }

    /**
     * Every argument is a String, so a caller must convert RoleInfoBean's int level (12 becomes
     * "12"); the map keeps the parameters in this argument order.
     */
    public void submitRoleData(String username, String level, String roleName, String serverId, String serverName, ActionCallBack callBack) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pid", YDContants.PID);
        params.put("username", username);
        params.put("level", level);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        HttpRequest.postAsync(mContext, YDContants.SUBMIT_ROLE_URL, params, Object.class, callBack);
    }
}
