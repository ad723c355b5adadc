/*
 * Downloads one hot-update patch on a worker thread and checks its MD5 against BundleInfo. The
 * outcome code goes to the caller's Handler on the main thread as an empty message, with the code
 * as its what field. Code 5 also deletes the downloaded file.
 */
package com.rennotia.supersdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.rennotia.supersdk.constants.YLSuperConstants;
import com.rennotia.supersdk.model.bean.BundleInfo;
import com.rennotia.supersdk.net.HttpRequest;
import com.rennotia.supersdk.utils.Utils;

import java.io.File;

// 补丁下载: 成功发送 3, 下载失败 4, md5 校验失败 5
public class PatchDownloadTask extends AsyncTask<Void, Void, Integer> {

	private Context mContext;
	private BundleInfo bundleInfo;
	private Handler mHandler;

	public PatchDownloadTask(Context context, BundleInfo bundleInfo, Handler handler) {
		this.mContext = context;
		this.bundleInfo = bundleInfo;
		this.mHandler = handler;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// The patch is saved under the name YD_FIX_NAME inside bundleInfo's path directory.
		File patchFile = new File(bundleInfo.getPath(), YLSuperConstants.YD_FIX_NAME);
		try {
			HttpRequest.download(bundleInfo.getDownLoadUrl(), patchFile);
		} catch (Exception e) {
			return 4;
		}
		// Utils.md5 returns "" on a read error, and a null expected MD5 makes equalsIgnoreCase
		// false; both cases end in code 5 with the file deleted.
		if (!Utils.md5(patchFile).equalsIgnoreCase(bundleInfo.getMd5())) {
			patchFile.delete();
			return 5;
		}
		return 3;
	}

	@Override
	protected void onPostExecute(Integer what) {
		// Runs on the main thread.
		mHandler.sendEmptyMessage(what);
	}
}
