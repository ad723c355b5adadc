/*
 * Gives each channel event its own method. Unlike LoginCallBack, loginSuccess takes an untyped
 * Object, and the exit success event is the bare exit().
 */
package com.lanritra.basicprj.callback;

// 渠道异步事件的统一回调
public interface CallBackAll {

    void authSuccess();

    void authFail(int code, String msg);

    void loginSuccess(Object data);

    void loginCancel();

    void loginFaild(int code, String errorMsg);

    void logoutSuccess();

    void logoutCancel();

    void logoutFaild(int code, String errorMsg);

    void payChecking();

    void paySuccess(String msg);

    void payCancel();

    void payFail(int code, String errorMsg);

    void exit();

    void exitCancel();

    void exitFail(int code, String errorMsg);
}
