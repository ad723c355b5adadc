/*
 * Game-side logout listener with one method each for success, cancel and failure.
 */
package com.lanritra.basicprj.callback;

public interface LogoutCallBack {

    void logoutSuccess();

    void logoutCancel();

    void logoutFaild(int code, String msg);
}
