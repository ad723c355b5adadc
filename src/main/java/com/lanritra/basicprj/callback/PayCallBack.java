/*
 * Game-side payment listener; payChecking is a fourth outcome besides success, failure and cancel.
 */
package com.lanritra.basicprj.callback;

public interface PayCallBack {

    void paySuccess(String msg);

    void payFail(int code, String msg);

    void payCancel();

    void payChecking();
}
