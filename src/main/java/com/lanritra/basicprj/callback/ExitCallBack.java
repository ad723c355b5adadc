/*
 * Game-side exit listener; DialogManager's exit dialog calls exitSuccess or exitCancel.
 */
package com.lanritra.basicprj.callback;

public interface ExitCallBack {

    void exitSuccess();

    void exitCancel();

    void exitFail(int code, String msg);
}
