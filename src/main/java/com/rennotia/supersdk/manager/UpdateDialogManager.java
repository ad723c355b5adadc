/*
 * Shows a non-cancelable new-version dialog built from an UpdataResponse. Confirming it puts up a
 * loading dialog and downloads the package on a RequestTask. When the download finishes, the
 * loading dialog closes and the file is opened with the system package installer, or the error
 * message is shown as a toast. The dialog has only a positive button, so the user cannot decline.
 */
package com.rennotia.supersdk.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.rennotia.supersdk.api.YLSuperException;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.YLSuperConstants;
import com.rennotia.supersdk.model.bean.UpdataResponse;
import com.rennotia.supersdk.net.HttpRequest;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.utils.YLToastUtil;

import java.io.File;

// 版本更新弹窗: 确认后下载安装包并交给系统安装器
public class UpdateDialogManager {

	private static final UpdateDialogManager INSTANCE = new UpdateDialogManager();

	public static UpdateDialogManager getInstance() {
		return INSTANCE;
	}

	public void showUpdateDialog(final Context context, final UpdataResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + response.getVersion())
				.setMessage(response.getContent())
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadAndInstall(context, response.getDownloadUrl());
					}
				}).show();
	}

	private void downloadAndInstall(final Context context, final String url) {
		// The file has the fixed name update.apk inside YD_APKDOWNLOAD_DIR under the app's private
		// files directory, so each download overwrites the last one; HttpRequest.download creates
		// the directory.
		final File apk = new File(context.getFilesDir(), YLSuperConstants.YD_APKDOWNLOAD_DIR + File.separator + "update.apk");
		LoadingDialogManager.getInstance().showLoading(context, "下载中...");
		// THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
		// it behind them.
		new RequestTask(context, new YLRequestCallBack() {
			@Override
			public Object doInBackground() throws YLSuperException {
				// Any exception from the download becomes one fixed user-facing message, which
				// RequestTask hands to onResponse as msg.
				try {
					HttpRequest.download(url, apk);
				} catch (Exception e) {
					throw new YLSuperException("下载失败，请稍后重试！");
				}
				return apk;
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onResponse(int operatestatus, String msg, Object result) {
				// Dismissed before branching, so the loading dialog closes on both success and
				// failure.
				LoadingDialogManager.getInstance().dismissLoading();
				if (operatestatus != 1) {
					// 2000 is not above YLToastUtil's 2000 threshold, so this shows a short toast.
					YLToastUtil.showToast(context, msg, 2000);
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				// Needed because context may not be an Activity; starting an activity from another
				// context without this flag throws.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
