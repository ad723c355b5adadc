/*
 * RequestTask calls onPreExecute first, then doInBackground on a worker thread, then onResponse
 * with the outcome.
 */
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.api.YLSuperException;

public interface YLRequestCallBack {

	// 后台线程执行
	Object doInBackground() throws YLSuperException;

	void onPreExecute();

	// 主线程回调: operatestatus 1 成功(result), 否则失败(msg)
	void onResponse(int operatestatus, String msg, Object result);
}
