/*
 * Init outcome listener; GameActivity records each onSuccess or onFail as one result line.
 */
package com.lanritra.basicprj.callback;

public interface AutoCallBack {

    void onSuccess();

    void onFail(int code, String msg);
}
