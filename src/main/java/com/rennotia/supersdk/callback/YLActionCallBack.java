/*
 * Callback that receives an integer result code and an untyped payload.
 */
package com.rennotia.supersdk.callback;

public interface YLActionCallBack {

	void onActionResult(int actionCode, Object data);
}
