/*
 * Adapts a YLRequestCallBack to AsyncTask. onPreExecute and onResponse run on the main thread and
 * doInBackground runs on a worker. A YLSuperException thrown in the background becomes status 0
 * with its message, and a normal return becomes status 1 with the returned object.
 */
package com.rennotia.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rennotia.supersdk.api.YLSuperException;
import com.rennotia.supersdk.callback.YLRequestCallBack;

public class RequestTask extends AsyncTask<Void, Void, Object> {

	private Context mContext;
	private YLRequestCallBack callBack;
	/**
	 * Written on the worker and read in onPostExecute; AsyncTask makes the worker's writes visible
	 * to the main thread.
	 */
	private String errorMsg;

	public RequestTask(Context context, YLRequestCallBack callBack) {
		this.mContext = context;
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		callBack.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return callBack.doInBackground();
		} catch (YLSuperException e) {
			errorMsg = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (errorMsg == null) {
			callBack.onResponse(1, null, result);
		} else {
			callBack.onResponse(0, errorMsg, null);
		}
	}

	/**
	 * cancel(true) may interrupt the worker; AsyncTask then calls onCancelled instead of
	 * onPostExecute, so callBack.onResponse is not called.
	 */
	public void onCancel() {
		cancel(true);
	}
}
