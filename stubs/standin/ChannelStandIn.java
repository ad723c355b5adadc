/*
 * Stand-in for an outside channel (sign-in and billing) SDK that a game binds with
 * MainSDK.initCsdk. Its pay always answers unpaid; only code among the tests may set paid.
 */
package standin;

import android.app.Activity;

import com.lanritra.basicprj.base.BaseCsdkMain;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

public class ChannelStandIn extends BaseCsdkMain {

    /** The signed-in account; needGetUid selects the getUidMsg kind of login over the openId kind. */
    public String account;
    public boolean needGetUid;
    /** Inits that fail (authFail) before one succeeds. */
    public int initFailures;
    /** Code answered to switch, logout and role upload. */
    public int actionCode = 1;
    /** Code answered to exit: 5 (SDK dialog) or 1 (the channel exited). */
    public int exitCode = 5;
    boolean paid;
    public DeepCreateResponse lastOrder;
    public boolean floatViewShown;

    public ChannelStandIn(String account, boolean needGetUid) {
        this.account = account;
        this.needGetUid = needGetUid;
    }

    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
        if (initFailures > 0) {
            initFailures--;
            callBackAll.authFail(2, "channel init failed");
        } else {
            callBackAll.authSuccess();
        }
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack callBack) {
        CsdkLoginBean bean = new CsdkLoginBean();
        bean.setNeedGetUid(needGetUid);
        bean.setToken("token-" + account);
        if (needGetUid) {
            bean.setGetUidMsg("account=" + account);
        } else {
            bean.setOpenId(account);
        }
        callBack.onActionResult(1, bean);
    }

    @Override
    public void csdkSwitchAccount(Activity activity, ActionCallBack callBack) {
        callBack.onActionResult(actionCode, "switch " + actionCode);
    }

    @Override
    public void csdkLogout(Activity activity, ActionCallBack callBack) {
        callBack.onActionResult(actionCode, "logout " + actionCode);
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfoBean, ActionCallBack callBack) {
        callBack.onActionResult(actionCode, roleInfoBean.getRole_name());
    }

    @Override
    public void csdkPay(Activity activity, PayOrderInfoBean payInfo, DeepCreateResponse orderResponse, ActionCallBack callBack) {
        lastOrder = orderResponse;
        if (paid) {
            callBack.onActionResult(1, orderResponse.getOrderId());
        } else {
            callBack.onActionResult(2, "unpaid " + orderResponse.getOrderId());
        }
    }

    @Override
    public void csdkExit(Activity activity, ActionCallBack callBack) {
        callBack.onActionResult(exitCode, null);
    }

    @Override
    public void csdkShowFloatView(Activity activity) {
        floatViewShown = true;
    }

    @Override
    public void csdkCloseFloatView(Activity activity) {
        floatViewShown = false;
    }
}
