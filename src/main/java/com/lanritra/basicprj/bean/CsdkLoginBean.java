/*
 * Plain holder for one channel login result; toString prints all four fields, token included.
 */
package com.lanritra.basicprj.bean;

// 渠道登录结果: needGetUid 为 true 时需用 getUidMsg 向服务器换取用户 id, 否则直接用 openId
public class CsdkLoginBean {

    /**
     * Starts as false, which selects the openId path described above.
     */
    private boolean needGetUid;
    private String getUidMsg;
    private String openId;
    private String token;

    public boolean isNeedGetUid() {
        return needGetUid;
    }

    public void setNeedGetUid(boolean needGetUid) {
        this.needGetUid = needGetUid;
    }

    public String getGetUidMsg() {
        return getUidMsg;
    }

    public void setGetUidMsg(String getUidMsg) {
        this.getUidMsg = getUidMsg;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "CsdkLoginBean{" + "needGetUid=" + needGetUid + ", " + "getUidMsg=" + getUidMsg + ", " + "openId=" + openId + ", " + "token=" + token + "}";
    }
}
