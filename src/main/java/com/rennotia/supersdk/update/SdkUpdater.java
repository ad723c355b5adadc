/*
 * Asks the server whether a full SDK update is needed and otherwise moves on to the hot-patch
 * check. checkUpdate saves the version and pid, cancels any unfinished request and starts a
 * RequestTask that calls back into doInBackground and onResponse. A response with update status 1
 * opens the update dialog and ends the flow there. Every other outcome, including a failed request
 * or a missing status, starts the hot update through SdkCallbackManager with the same callback.
 */
package com.rennotia.supersdk.update;

import android.content.Context;
import android.os.AsyncTask;

import com.rennotia.supersdk.api.YLSuperException;
import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.config.SdkInfo;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.YLFixVersionConstants;
import com.rennotia.supersdk.constants.YLVersionConstants;
import com.rennotia.supersdk.net.HttpRequest;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.manager.SdkCallbackManager;
import com.rennotia.supersdk.manager.UpdateDialogManager;
import com.rennotia.supersdk.model.bean.UpdataResponse;
import com.rennotia.supersdk.utils.Utils;

public class SdkUpdater extends BaseUpdater implements YLRequestCallBack {
	
	private UpdataResponse mUpdataResponse;
	private RequestTask requestTask;
	private YLActionCallBack callBack;
	private String version;
	private String pid;
	
	public SdkUpdater(Context context) {
		super(context);
	}
	
	
	public void checkUpdate(YLActionCallBack callback,String version,String pid){
		this.callBack = callback;
		this.version = version;
		this.pid = pid;
		cancelRequest();
		requestTask = new RequestTask(mContext,this);
    	//判断版本
    	if (Utils.hasHoneycomb())
    		requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
        	requestTask.execute();
	}


	@Override
	public Object doInBackground() throws YLSuperException {
		UpdataResponse response = null;
		try {
			response = HttpRequest.requestUpdate(UpdataResponse.class,version,pid);
		} catch (Exception exp) {
			throw new YLSuperException("升级检查失败，请重试！");
		}

		return response;
	}


	@Override
	public void onPreExecute() {

	}

	@Override
	public void onResponse(int operatestatus, String msg, Object result) {
		if(operatestatus == 1) {
			mUpdataResponse = (UpdataResponse) result;
			if(mUpdataResponse != null && mUpdataResponse.getUpdataStatus() != null && Integer.parseInt(mUpdataResponse.getUpdataStatus())==1) {
				UpdateDialogManager.getInstance().showUpdateDialog(mContext, mUpdataResponse);
				return;
			}
		}
		
		//其他标识：跳过升级
		SdkCallbackManager.getInstance().startHotUpdate(mContext, callBack, YLVersionConstants.SDK_VERSION, SdkInfo.getInstance().getSDKVersion(), YLFixVersionConstants.SDK_VERSION, SdkInfo.getInstance().getFixSDKVersion(), YLSuperSDK.getDeepChannel());
	}
	
	/**
	 * Same guard as in HotUpdater: only an existing, unfinished task is cancelled.
	 */
	public void cancelRequest() {
		if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
			requestTask.onCancel();
		}
	}

}
