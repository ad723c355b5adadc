/*
 * A singleton for the SDK's dialogs. The loading indicator is handed to LoadingDialogManager, and
 * the exit confirmation is an AlertDialog built here.
 */
package com.lanritra.basicprj.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.main.MainSDK;
import com.rennotia.supersdk.manager.LoadingDialogManager;

public class DialogManager {

    /**
     * Created when the class loads; the class holds no other state.
     */
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Activity activity, String msg) {
        LoadingDialogManager.getInstance().showLoading(activity, msg);
    }

    public void closeLoadingDialog() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    // 确认: 清除用户, 结束渠道退出并回调 exitSuccess; 取消: exitCancel
    public void showExitGameDialog(final Activity activity, final ExitCallBack exitCallBack) {
        // setCancelable(false) stops the back key from dismissing the dialog, so the game hears
        // exitSuccess or exitCancel only through one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user is cleared and the SDK exit started before the game hears
                        // exitSuccess, so the game's handler already sees isLogin() return false.
                        UserHelper.clearUserMsg();
                        MainSDK.exitSDK(activity);
                        exitCallBack.exitSuccess();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitCallBack.exitCancel();
                    }
                }).show();
    }
}
