/*
 * Keeps at most one blocking progress dialog on screen, through a shared singleton.
 */
package com.rennotia.supersdk.manager;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogManager {

	private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
	private ProgressDialog mDialog;

	public static LoadingDialogManager getInstance() {
		return INSTANCE;
	}

	public void showLoading(Context context, String msg) {
		// Dismissing first makes a second showLoading replace the earlier dialog rather than stack
		// on it.
		dismissLoading();
		mDialog = new ProgressDialog(context);
		mDialog.setMessage(msg);
		// The dialog cannot be closed with Back, so only dismissLoading removes it.
		mDialog.setCancelable(false);
		mDialog.show();
	}

	public void dismissLoading() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// The field is cleared even when the dialog was not showing, so later calls never touch a
		// stale dialog.
		mDialog = null;
	}
}
