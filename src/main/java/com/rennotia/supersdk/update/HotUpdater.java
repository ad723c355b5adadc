/*
 * Checks for a hot patch, downloads it, installs it and reports the outcome. checkHotUpdate stores
 * the user values and starts a RequestTask with this object as its callback, so doInBackground
 * runs the HTTP query and onResponse receives the result. When the server reports a nonzero update
 * state, onResponse fills the shared bundleInfo and hands it, with mHandler, to a
 * PatchDownloadTask; that task's messages then drive installation, toasts and, for mandatory
 * updates, a process restart. The mandatory flag set in onResponse decides in showResultToast
 * whether the app exits or the caller's callback is told to continue.
 */
package com.rennotia.supersdk.update;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.rennotia.fixcore.DroidFix;
import com.rennotia.supersdk.api.YLSuperException;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.YLSuperConstants;
import com.rennotia.supersdk.net.HttpRequest;
import com.rennotia.supersdk.task.PatchDownloadTask;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.manager.LoadingDialogManager;
import com.rennotia.supersdk.model.bean.BundleInfo;
import com.rennotia.supersdk.model.bean.HotUpdataResponse;
import com.rennotia.supersdk.utils.Utils;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;
import com.rennotia.supersdk.utils.YLToastUtil;

import java.io.File;

public class HotUpdater extends BaseUpdater implements YLRequestCallBack {
	
	private RequestTask requestTask;
	private YLActionCallBack callBack;
	private String superVersion;
	private String userId,token,phone,code;
	private BundleInfo bundleInfo;
	private boolean mandatory;
	
	// 3: patch downloaded, 4/5: download or md5 check failed, 6: restart
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler was built without a Looper, so messages run on the looper of the thread
			// that created this HotUpdater; unknown codes fall through with no action.
			switch(msg.what){
			case 3:
				// Saves the bundle's state, folder and both versions before installing, so the
				// stored keys match the patch that is installed next.
				YLFixSharedPreferences.getInstance(mContext).saveKey("patch_path_updata_status",bundleInfo.getUpdataState());
				YLFixSharedPreferences.getInstance(mContext).saveKey("patch_path_now", bundleInfo.getPath());
				YLFixSharedPreferences.getInstance(mContext).saveKey("patch_version_super_updata", bundleInfo.getSuperVersion());
				YLFixSharedPreferences.getInstance(mContext).saveKey("patch_version_sdk_updata", bundleInfo.getSdkVersion());
				
				// The patch file is looked for inside the bundle folder, e.g.
				// <folder>/YLFixPatch.apk.
				File fixPatchFilePath = new File(bundleInfo.getPath()+File.separator +YLSuperConstants.YD_FIX_NAME);  
				DroidFix.installPatch(mContext, fixPatchFilePath);
				
				
				showResultToast(1);
				return;
				
			case 4:
				showResultToast(0);
				return;
			case 5:
				showResultToast(0);
				return;
			case 6:
				restartApp();
				return;
			default:
			}
		}
	};
	
	/**
	 * Kills the background processes of this package, then ends the current process with
	 * killProcess and System.exit.
	 */
	private void restartApp(){
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(mContext.getPackageName());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
	
	/**
	 * Status 1 means success and 0 means failure. In mandatory mode the loading dialog opened in
	 * onResponse is closed, a toast is shown, and message 6 restarts the app 3000 ms later.
	 * Otherwise the caller gets onActionResult(1, null) for both outcomes, so a failed optional
	 * patch does not stop it.
	 */
	private void showResultToast(int status){
		if(mandatory){
			LoadingDialogManager.getInstance().dismissLoading();
			if(status == 1){
				YLToastUtil.showToast(mContext,"(YL)系统资源更新完毕，重启后生效，即将退出游戏", 2500);
				mHandler.sendEmptyMessageDelayed(6, 3000);
			}else if(status == 0){
				YLToastUtil.showToast(mContext,"(YL)系统资源更新失败，重启后重新更新，即将退出游戏", 2500);
				mHandler.sendEmptyMessageDelayed(6, 3000);
			}
		}else{
			callBack.onActionResult(1, null);
		}
	}


	public HotUpdater(Context context) {
		super(context);
	}
	
	/**
	 * Keeps the arguments in fields because doInBackground reads them later on a worker thread. A
	 * new BundleInfo is created for each check, and any unfinished earlier request is cancelled
	 * before the new task replaces it.
	 */
	public void checkHotUpdate(YLActionCallBack callBack,String superVersion,String userId,String token,String phone,String code){
		this.callBack = callBack;
		this.superVersion = superVersion;
		this.userId=userId;
		this.token=token;
		this.phone=phone;
		this.code=code;
		bundleInfo = new BundleInfo();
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
		HotUpdataResponse response = null;
		try {
			response = HttpRequest.requestHotUpdate(HotUpdataResponse.class,superVersion,userId,token,phone,code);
		} catch (Exception exp) {
			throw new YLSuperException("绑定手机号失败，请稍后重试！");
		}

		return response;
	}


	@Override
	public void onPreExecute() {

	}

	@Override
	public void onResponse(int operatestatus, String msg, Object result) {
		if(operatestatus == 1) {
			HotUpdataResponse hotUpdataResponse = (HotUpdataResponse) result;
			if(hotUpdataResponse != null && hotUpdataResponse.getUpdataState() != null) {
				if(Integer.parseInt(hotUpdataResponse.getUpdataState())!=0){
					bundleInfo.setUpdataState(hotUpdataResponse.getUpdataState());
					bundleInfo.setSuperVersion(hotUpdataResponse.getSuperver());
					bundleInfo.setSdkVersion(hotUpdataResponse.getSdkver());
					bundleInfo.setDownLoadUrl(hotUpdataResponse.getDownloadUrl());
					bundleInfo.setMd5(hotUpdataResponse.getMd5());
					// The folder is keyed by both versions, e.g. super version 1.2 and SDK version
					// 3.4 give <filesDir>/YLSuperSDK/YLFixPatch/1.2/3.4.
					String patchFixFilePath = mContext.getApplicationContext().getFilesDir().getAbsolutePath()
							+ File.separator + YLSuperConstants.YD_FIX_DIR
							+ File.separator + hotUpdataResponse.getSuperver()
							+ File.separator + hotUpdataResponse.getSdkver();
					File fixFile = new File(patchFixFilePath);
					// An existing folder for the same versions is deleted before the path is
					// reused.
					if (fixFile.exists() && fixFile.isDirectory()){
						fixFile.delete();
					}
					bundleInfo.setPath(patchFixFilePath);
					
					// Only mandatory updates show the loading dialog, and showResultToast
					// dismisses it only in that mode, so the two branches stay paired.
					if(hotUpdataResponse.getMandatoryUpdate()==1){
						LoadingDialogManager.getInstance().showLoading(mContext, "加载中...");
						mandatory=true;
					}else{
						mandatory=false;
					}
					
					// Hands over bundleInfo and mHandler, so results come back as handler messages
					// and not through this callback.
					PatchDownloadTask patchTask = new PatchDownloadTask(mContext,bundleInfo,mHandler);
					//文件下载
					if (Utils.hasHoneycomb())
						patchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						patchTask.execute();
					
				}else{
					
					//其他标识：跳过升级
					callBack.onActionResult(1, null);
					return;
				}
				
			}else{
				callBack.onActionResult(0, null);
			}
		}else{
			callBack.onActionResult(0, null);
		}
	}
	
	/**
	 * Cancels only a task that exists and has not finished; if no task was ever started, it does
	 * nothing.
	 */
	public void cancelRequest() {
		if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
			requestTask.onCancel();
		}
	}

}
