/*
 * Static facade through which game code drives a pluggable channel implementation (CsdkViewInf).
 * It covers configuration setup, channel init, login, account switch, logout, role upload, payment
 * and exit, and it forwards Activity lifecycle events. The action entry points post to the UI
 * thread. The private yl* methods then check preconditions (listeners registered, channel
 * initialised, user logged in) before calling the bound channel through CsdkInstance(). Channel
 * results arrive through the shared CallBackAll built at channel init or through per-call
 * ActionCallBacks, and are relayed to the game's listeners held in static fields. The expected
 * order is initSdk, then the set*CallBack methods, then initCsdk, then checkAndLogin. Pay and role
 * upload need a logged-in user.
 */
package com.lanritra.basicprj.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanritra.basicprj.base.BaseCsdkMain;
import com.lanritra.basicprj.base.BaseYLException;
import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.BeforeLoginInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.AutoCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.lanritra.basicprj.control.BeforeLoginControl;
import com.lanritra.basicprj.control.DeepCreateOrderControl;
import com.lanritra.basicprj.control.DeepSubmitRoleControl;
import com.lanritra.basicprj.control.SimpleLoginCtol;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.manager.DialogManager;
import com.lanritra.basicprj.utils.AppSharedPreferences;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;

import org.json.JSONObject;

/**
 * @Description CSDK对外接口类
 */
public class MainSDK {

    /**
     * Bound channel implementation. Only the first non-null binding in ylCsdkInit is kept; later
     * bindings are logged and ignored. Until it is bound, CsdkInstance() substitutes a
     * BaseCsdkMain.
     */
    private static CsdkViewInf mCsdkInstance;
    /**
     * Game-registered listeners. Channel results are forwarded to them, and each forward is
     * skipped when its listener is null, so an unregistered listener silently drops events.
     */
    private static LoginCallBack mLoginCallBack;
    private static LogoutCallBack mLogoutCallBack;
    private static ExitCallBack mExitCallBack;
    /**
     * Built in ylCsdkInit and passed again to csdkInit when a login retries channel init, so both
     * init attempts report through the same handlers.
     */
    private static CallBackAll mCallBackAll;
    /**
     * Replaced on every pay() call, so channel pay results, whether pushed via CallBackAll or per
     * call, reach the most recent caller's listener.
     */
    private static PayCallBack mPayCallBack;

    /**
     * Set true only after initSdk finishes its whole configuration step, and read through
     * isYLSdkInit().
     */
    private static boolean YLSdkInit = false;
    /**
     * Set by the CallBackAll authSuccess and authFail handlers; ylCsdkLogin refuses to log in
     * while it is false.
     */
    private static boolean ChannelSdkInit = false;
    /**
     * Marks a login requested before channel init succeeded, so authSuccess can resume it.
     */
    private static boolean isAutoLogin = false;

    /**
     * Lifecycle markers. Login stops only when haveOnCreate is false (it is set at the end of
     * ylCsdkInit); missing onStart or onResume is merely logged.
     */
    private static boolean haveOnCreate = false;
    private static boolean haveOnStart = false;
    private static boolean haveOnResume = false;
    private static boolean haveOnPause = false;
    private static boolean haveOnStop = false;
    private static boolean haveOnReStart = false;

    /********************************数据接口********************************/
    // 初始化SDK
    public static void initSdk(final Activity activity, AuthorInfoBean autoInfoBean, final AutoCallBack autoCallBack) {
        try {
            // parseBoolean yields false for null or anything other than "true" (case-insensitive),
            // so the resource package is initialised unless the asset config explicitly says
            // "true".
            boolean resPlugins = Boolean.parseBoolean(FileUtil.getStrConfigFassets(activity, "SPLASH_VIEW_OPEN"));
            if (!resPlugins) {
                FileUtil.initResourceApk(activity);
            }
        } catch (BaseYLException ylEx) {
            // A resource failure ends init early with code -1, and none of the configuration below
            // is applied.
            ylEx.printStackTrace();
            YLSdkInit = false;
            autoCallBack.onFail(-1, "sdk初始化失败(资源包初始化失败)!");
            return;
        }
        try {
            // parseInt throws on a null or non-numeric screen type; the outer catch turns that
            // into onFail(-1, "数据初始化异常").
            int screentype = Integer.parseInt(autoInfoBean.getScreentype());
            boolean fullScreen = Boolean.parseBoolean(autoInfoBean.getFullScreen());
            boolean switchFunction = Boolean.valueOf(autoInfoBean.getSwitchAco());
            String pid = autoInfoBean.getPid();
            String pKey = autoInfoBean.getpKey();
            String introduction = autoInfoBean.getIntroduction();
            String sourceid = autoInfoBean.getSourceId();
            String other = autoInfoBean.getOther();
            // The values are copied into static YDContants fields, which other SDK code reads
            // after this point.
            YDContants.PID = pid;
            YDContants.PKEY = pKey;
            YDContants.FULL_SCREEN = fullScreen;
            YDContants.SCREEN_TYPE = screentype;
            YDContants.SWITCH_FUNCTION = switchFunction;
            YDContants.PACKAGE_NAME = activity.getPackageName();
            YDContants.DEEP_CHANNEL = autoInfoBean.getDeepChannel();
            // 根据渠道标识设置聚合类型
            if ("yx116".equals(autoInfoBean.getChannelKey())) {
                SwitchConstants.MERGE_SWITCH = 2;
            } else if ("xzgame".equals(autoInfoBean.getChannelKey())) {
                SwitchConstants.MERGE_SWITCH = 4;
            } else if ("ylwl".equals(autoInfoBean.getChannelKey())) {
                SwitchConstants.MERGE_SWITCH = 1;
            } else if ("hongxie".equals(autoInfoBean.getChannelKey())) {
                SwitchConstants.MERGE_SWITCH = 3;
            } else if ("TMSDK".equals(autoInfoBean.getChannelKey())) {
                SwitchConstants.MERGE_SWITCH = 5;
            }

            // Attribution values saved by an earlier initSdk run.
            String introductionOld = AppSharedPreferences.getInstance(activity).loadKey("INTRODUCTION");
            String otherOld = AppSharedPreferences.getInstance(activity).loadKey(AppSharedPreferences.OTHER);
            String sourceidOld = AppSharedPreferences.getInstance(activity).loadKey("SOURCEID");

            // When the new introduction is empty or "0" and a meaningful one is stored, all three
            // stored values are restored together. Example: stored introduction "abc" with new
            // introduction "0" gives introduction "abc", and other and sourceid also come from
            // storage, even if the new ones were non-empty.
            if ((TextUtils.isEmpty(introduction) || introduction.equals("0")) && !TextUtils.isEmpty(introductionOld) && !introductionOld.equals("0")) {
                introduction = introductionOld;
                other = otherOld;
                sourceid = sourceidOld;
            }
            // Saving after the fallback rewrites the restored values unchanged, while new
            // meaningful values overwrite the stored ones.
            AppSharedPreferences.getInstance(activity).saveKey("SOURCEID", sourceid);
            AppSharedPreferences.getInstance(activity).saveKey("INTRODUCTION", introduction);
            AppSharedPreferences.getInstance(activity).saveKey(AppSharedPreferences.OTHER, other);
            YDContants.INTRODUCTION = introduction;
            YDContants.SOURCEID = sourceid;
            YDContants.OTHER = other;

            // Assigning the switch in finally covers both paths. A read failure becomes "false",
            // and a null config also parses to false, so logging is off unless the config says
            // "true".
            String openLog = null;
            try {
                openLog = FileUtil.getStrConfigFassets(activity, "CHANNEL_LOG");
            } catch (Exception e) {
                e.printStackTrace();
                openLog = "false";
            } finally {
                SwitchConstants.LOG_SWITCH = Boolean.parseBoolean(openLog);
            }

            String sdLog = null;
            try {
                sdLog = FileUtil.getStrConfigFassets(activity, "CHANNEL_SDCARD_LOG");
            } catch (Exception e) {
                e.printStackTrace();
                sdLog = "false";
            } finally {
                SwitchConstants.LOG_SDCARD_SWITCH = Boolean.parseBoolean(sdLog);
            }

            // Reached only when every configuration step above has completed without an exception.
            YLSdkInit = true;
            if (autoCallBack != null) {
                autoCallBack.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            YLSdkInit = false;
            autoCallBack.onFail(-1, "数据初始化异常");
        }
    }

    // 初始化渠道SDK
    public static void initCsdk(final Activity activity, final CsdkViewInf csdkClass) {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so callers
        // may use any thread. The same applies to the other action entry points below.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkInit(activity, csdkClass);
            }
        });
    }

    // 检查登陆并登陆
    public static void checkAndLogin(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkLogin(activity);
            }
        });
    }

    // 切换账号
    public static void switchAccount(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkSwitch(activity);
            }
        });
    }

    // 注销
    public static void logout(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkLogout(activity);
            }
        });
    }

    // 上传角色信息
    public static void upRoleMsg(final Activity activity, final RoleInfoBean roleInfoBean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkUpRoleMsg(activity, roleInfoBean);
            }
        });
    }

    // 发起支付
    public static void pay(final Activity activity, final PayOrderInfoBean ylPayInfo, final PayCallBack callBack) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkPay(activity, ylPayInfo, callBack);
            }
        });
    }

    // 退出
    public static void exit(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ylCsdkExit(activity);
            }
        });
    }

    // 打开悬浮窗
    public static void showFloatView(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float view opens only for a logged-in user; onResume calls this on every
                // resume.
                if (UserHelper.isLogin()) {
                    LogUtil.i("开启第三方悬浮窗");
                    CsdkInstance().csdkShowFloatView(activity);
                }
            }
        });
    }

    // 关闭悬浮窗
    public static void closeFloatView(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("关闭第三方悬浮窗");
                // Closing is not gated on login, so logout paths can call it after the user state
                // has been cleared.
                CsdkInstance().csdkCloseFloatView(activity);
            }
        });
    }

    /********************************聚合接入********************************/
    // 初始化渠道SDK
    private static void ylCsdkInit(final Activity activity, CsdkViewInf csdkClass) {
        // The first binding wins. A second initCsdk keeps the old channel but still rebuilds
        // mCallBackAll and re-runs csdkInit.
        if (mCsdkInstance == null) {
            LogUtil.i("mCsdkInstance 对象绑定成功");
            mCsdkInstance = csdkClass;
        } else {
            LogUtil.e("mCsdkInstance 重复绑定，原因请排查！");
        }
        // Each init builds a new handler set that captures this activity. The channel pushes
        // asynchronous events here, and they are relayed to the game listeners.
        mCallBackAll = new CallBackAll() {
            @Override
            public void authSuccess() {
                LogUtil.i("渠道初始化成功");
                ChannelSdkInit = true;
                // Resumes a login that ylCsdkLogin deferred while channel init was incomplete.
                if (isAutoLogin) {
                    ylCsdkLogin(activity);
                }
            }

            @Override
            public void authFail(int code, String msg) {
                LogUtil.i("渠道初始化失败:" + msg);
                ChannelSdkInit = false;
            }

            @Override
            public void loginSuccess(Object data) {
                // The channel must deliver a CsdkLoginBean here; any other type throws
                // ClassCastException.
                CsdkLoginBean loginBean = (CsdkLoginBean) data;
                loginForResultSuccess(loginBean, activity);
            }

            @Override
            public void loginCancel() {
                LogUtil.i("取消登录");
                if (mLoginCallBack != null) {
                    mLoginCallBack.loginCancel();
                }
            }

            @Override
            public void loginFaild(int code, String errorMsg) {
                LogUtil.i("登录失败:code=" + code + ";errorMsg=" + errorMsg);
                if (mLoginCallBack != null) {
                    // The channel's code and message are only logged; the game always receives 0
                    // and "fail" here.
                    mLoginCallBack.loginFaild(0, "fail");
                }
            }

            @Override
            public void logoutSuccess() {
                LogUtil.i("账号注销成功");
                if (mLogoutCallBack != null) {
                    // User state is cleared and the float view closed only when a logout listener
                    // is registered.
                    closeFloatView(activity);
                    UserHelper.clearUserMsg();
                    mLogoutCallBack.logoutSuccess();
                }
            }

            @Override
            public void logoutCancel() {
                LogUtil.i("取消账号注册");
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.logoutCancel();
                }
            }

            @Override
            public void logoutFaild(int code, String errorMsg) {
                LogUtil.i("账号注销失败:code=" + code + ";errorMsg=" + errorMsg);
                if (mLogoutCallBack != null) {
                    mLogoutCallBack.logoutFaild(0, "fail");
                }
            }


            @Override
            public void payChecking() {
                LogUtil.i("支付结果检测中");
                if (mPayCallBack != null) {
                    mPayCallBack.payChecking();
                }
            }


            @Override
            public void paySuccess(String msg) {
                LogUtil.i("支付成功");
                if (mPayCallBack != null) {
                    // The channel's message is dropped and the fixed string "success" is passed
                    // on.
                    mPayCallBack.paySuccess("success");
                }
            }

            @Override
            public void payCancel() {
                LogUtil.i("取消支付");
                if (mPayCallBack != null) {
                    mPayCallBack.payCancel();
                }
            }

            @Override
            public void payFail(int code, String errorMsg) {
                LogUtil.i("支付失败:" + errorMsg);
                if (mPayCallBack != null) {
                    mPayCallBack.payFail(0, "fail");
                }
            }

            @Override
            public void exit() {
                LogUtil.i("退出应用");
                if (mExitCallBack != null) {
                    mExitCallBack.exitSuccess();
                }
            }

            @Override
            public void exitCancel() {
                LogUtil.i("取消退出应用");
                if (mExitCallBack != null) {
                    mExitCallBack.exitCancel();
                }
            }

            @Override
            public void exitFail(int code, String errorMsg) {
                LogUtil.i("退出应用失败:code=" + code + ";errorMsg=" + errorMsg);
                if (mExitCallBack != null) {
                    // Unlike the other failure handlers, the exit failure code and message pass
                    // through unchanged.
                    mExitCallBack.exitFail(code, errorMsg);
                }
            }
        };
        LogUtil.i("开始渠道初始化");
        // haveOnCreate is set after csdkInit has been called, so initCsdk itself counts as the
        // onCreate hook for the login check.
        CsdkInstance().csdkInit(activity, mCallBackAll);
        haveOnCreate = true;
    }

    // 登陆
    private static void ylCsdkLogin(final Activity activity) {
        // Checks run in a fixed order. A missing onCreate or login listener aborts; a missing
        // onStart or onResume is only logged; an unfinished channel init defers the login.
        if (!haveOnCreate) {
            Toast.makeText(activity, "未检测到OnCreate接入！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!haveOnStart) {
            LogUtil.i("未检测到onStart接入");
        }
        if (!haveOnResume) {
            LogUtil.i("未检测到onResume接入");
        }
        if (mLoginCallBack == null) {
            Toast.makeText(activity, "请先设置登陆回调监听！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Deferred path: isAutoLogin is set and the channel is re-initialised. On authSuccess,
        // ylCsdkLogin runs again without the game calling it. After authFail the flag stays set,
        // so a later successful init still logs in.
        if (!ChannelSdkInit) {
            Toast.makeText(activity, "资源初始化失败，重新初始化中！", Toast.LENGTH_SHORT).show();
            isAutoLogin = true;
            LogUtil.i("重新请求渠道初始化");
            CsdkInstance().csdkInit(activity, mCallBackAll);
            return;
        }
        // Clearing the flag stops a later authSuccess from starting a second login.
        isAutoLogin = false;
        LogUtil.i("开始渠道登录");
        CsdkInstance().csdkLogin(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // 1 means channel login success and 2 means failure; other codes are ignored. Code
                // 2 calls data.toString(), so the channel must supply non-null data.
                if (actionCode == 1) {
                    CsdkLoginBean loginBean = (CsdkLoginBean) data;
                    loginForResultSuccess(loginBean, activity);
                } else if (actionCode == 2) {
                    LogUtil.i("渠道登录失败:" + data.toString());
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaild(0, "fail");
                    }
                }
            }
        });
    }

    // 渠道登录成功后进行聚合登录，需要时先获取UID
    private static void loginForResultSuccess(final CsdkLoginBean data, final Activity activity) {
        final CsdkLoginBean loginBean = data;
        // Some channels need a server lookup to turn their login message into a user id before the
        // aggregation login; others supply an openId that is used directly.
        if (data.isNeedGetUid()) {
            LogUtil.i("渠道登陆成功，准备获取UID:" + data.toString());
            BeforeLoginControl beforeLoginControl = new BeforeLoginControl(activity);
            beforeLoginControl.beforeLoginGet(data.getGetUidMsg(), new ActionCallBack() {
                @Override
                public void onActionResult(int actionCode, Object data) {
                    // Only a successful lookup continues; other action codes end here without
                    // notifying mLoginCallBack.
                    if (actionCode == 1) {
                        BeforeLoginInfoBean dataBean = (BeforeLoginInfoBean) data;
                        LogUtil.i("获取UID成功3:userId=" + dataBean.getUserId());
                        // The aggregation login gets the fetched user id, the channel token and
                        // the current time in milliseconds as a string; SimpleLoginCtol reports to
                        // the game's login listener.
                        SimpleLoginCtol loginCtol = new SimpleLoginCtol(activity, mLoginCallBack);
                        loginCtol.login(dataBean.getUserId(), loginBean.getToken(), System.currentTimeMillis() + "");
                    }
                }
            });
        } else {
            LogUtil.i("渠道登陆成功，准备聚合登录:" + data.toString());
            SimpleLoginCtol loginCtol = new SimpleLoginCtol(activity, mLoginCallBack);
            // The openId is concatenated with an empty string to get the String the login call
            // takes.
            loginCtol.login(data.getOpenId() + "", data.getToken(), System.currentTimeMillis() + "");
        }
    }

    // 切换账号
    private static void ylCsdkSwitch(final Activity activity) {
        // A switch requires a logout listener and a logged-in user, because a successful switch is
        // reported as a logout.
        if (mLogoutCallBack == null) {
            Toast.makeText(activity, "请先设置注销回调！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("开始渠道切换账号");
        CsdkInstance().csdkSwitchAccount(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // Codes: 1 success (close float view, clear user, logoutSuccess), 2 failure, 3
                // cancel. The game receives no login event from a switch.
                if (actionCode == 1 && mLogoutCallBack != null) {
                    LogUtil.i("账号切换成功");
                    closeFloatView(activity);
                    UserHelper.clearUserMsg();
                    mLogoutCallBack.logoutSuccess();
                } else if (actionCode == 2 && mLogoutCallBack != null) {
                    LogUtil.i("账号切换失败:" + data.toString());
                    mLogoutCallBack.logoutFaild(0, "fail");
                } else if (actionCode == 3 && mLogoutCallBack != null) {
                    LogUtil.i("取消切换注销");
                    mLogoutCallBack.logoutCancel();
                }
            }
        });
    }

    // 注销
    private static void ylCsdkLogout(final Activity activity) {
        if (mLogoutCallBack == null) {
            Toast.makeText(activity, "请先设置注销回调！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("开始渠道账号注销");
        CsdkInstance().csdkLogout(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // Same code mapping as account switch: 1 clears the user and reports success, 2
                // reports failure with code 0 and "fail", and 3 reports a cancel.
                if (actionCode == 1 && mLogoutCallBack != null) {
                    LogUtil.i("账号注销成功");
                    closeFloatView(activity);
                    UserHelper.clearUserMsg();
                    mLogoutCallBack.logoutSuccess();
                } else if (actionCode == 2 && mLogoutCallBack != null) {
                    LogUtil.i("账号注销失败:" + data.toString());
                    mLogoutCallBack.logoutFaild(0, "fail");
                } else if (actionCode == 3 && mLogoutCallBack != null) {
                    LogUtil.i("取消账号注销");
                    mLogoutCallBack.logoutCancel();
                }
            }
        });
    }

    // 上传角色信息
    private static void ylCsdkUpRoleMsg(final Activity context, final RoleInfoBean roleInfoBean) {
        // A login is required because the username comes from the stored user info.
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Role data goes to two independent destinations: the aggregation server here and the
        // channel below. Their results are only logged and never reach the game.
        DeepSubmitRoleControl deepSubmitRoleControl = new DeepSubmitRoleControl(context);
        // The role level is turned into a String for the server request.
        deepSubmitRoleControl.submitRoleData(UserHelper.getUserInfo().getUsername(), roleInfoBean.getRole_level() + "", roleInfoBean.getRole_name(),
                roleInfoBean.getServer_id(), roleInfoBean.getServer_name(), new ActionCallBack() {
                    @Override
                    public void onActionResult(int actionCode, Object data) {
                        if (actionCode == 1) {
                            LogUtil.i("星河角色信息采集成功");
                        } else if (actionCode == 2) {
                            LogUtil.i("星河角色信息采集失败");
                        }
                    }
                });
        LogUtil.i("开始渠道信息采集;\n" + roleInfoBean.toString());
        CsdkInstance().csdkUpRoleMsg(context, roleInfoBean, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                if (actionCode == 1) {
                    LogUtil.i("渠道信息采集成功");
                } else if (actionCode == 2) {
                    LogUtil.i("渠道信息采集失败:" + data.toString());
                }
            }
        });


    }

    // 发起支付
    private static void ylCsdkPay(final Activity activity, final PayOrderInfoBean ylPayInfo, PayCallBack callBack) {
        // The listener is stored before the login check, so even a rejected call replaces the
        // previous pay listener.
        mPayCallBack = callBack;
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录！", Toast.LENGTH_SHORT).show();
            // Closes any loading dialog that may still be showing; this call has not opened one
            // yet.
            DialogManager.getInstance().closeLoadingDialog();
            return;
        }
        // The dialog covers server order creation. It is closed at the end of the result handler
        // on both branches, right after the channel pay is started, not when payment finishes.
        DialogManager.getInstance().showLoadingDialog(activity, "创建订单中...");
        DeepCreateOrderControl deepCreateOrderControl = new DeepCreateOrderControl(activity);
        deepCreateOrderControl.deepCreateOrder(ylPayInfo, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                if (actionCode == 1) {
                    // The server's order response goes to the channel together with the game's
                    // order info.
                    DeepCreateResponse payResponse = (DeepCreateResponse) data;
                    LogUtil.i(ylPayInfo.toString());
                    LogUtil.i("开始渠道支付;\n" + ylPayInfo.toString());
                    CsdkInstance().csdkPay(activity, ylPayInfo, payResponse, new ActionCallBack() {
                        @Override
                        public void onActionResult(int actionCode, Object data) {
                            // The listener is read when the result arrives. Codes: 1 success, 2
                            // failure, 3 cancel, 4 result pending; other codes are ignored.
                            if (mPayCallBack != null) {
                                if (actionCode == 1) {
                                    LogUtil.i("支付成功");
                                    mPayCallBack.paySuccess("success");
                                } else if (actionCode == 2) {
                                    LogUtil.i("支付失败:" + data.toString());
                                    mPayCallBack.payFail(0, "fail");
                                } else if (actionCode == 3) {
                                    LogUtil.i("支付取消");
                                    mPayCallBack.payCancel();
                                } else if (actionCode == 4) {
                                    LogUtil.i("支付检测中");
                                    mPayCallBack.payChecking();
                                }
                            }
                        }
                    });
                } else {
                    // On failure the data is expected to be a String message. An empty or null
                    // message shows a generic toast, and the message is still passed to payFail.
                    String msg = (String) data;
                    if (TextUtils.isEmpty(msg)) {
                        Toast.makeText(activity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.e("pay onFailed:" + msg);
                    mPayCallBack.payFail(0, msg);
                }
                DialogManager.getInstance().closeLoadingDialog();
            }
        });
    }

    // 退出游戏
    private static void ylCsdkExit(final Activity context) {
        // Exit requires an exit listener, because both completion paths below report to it.
        if (mExitCallBack == null) {
            Toast.makeText(context, "请先设置退出回调！", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("开始退出");
        CsdkInstance().csdkExit(context, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                // Code 5 hands confirmation to DialogManager's exit dialog together with the
                // game's listener. Code 1 clears the user, finishes the channel exit, then reports
                // exitSuccess. Other codes are ignored.
                if (actionCode == 5) {
                    DialogManager.getInstance().showExitGameDialog(context, mExitCallBack);
                } else if (actionCode == 1) //聚合渠道退出回调
                {
                    UserHelper.clearUserMsg();
                    exitSDK(context);
                    mExitCallBack.exitSuccess();
                }
            }
        });
    }

    // 退出游戏
    public static void exitSDK(Activity activity) {
        // Also public, so game code can finish the channel exit directly without the exit flow.
        CsdkInstance().csdkExitFinish(activity);
        LogUtil.i("退出成功");
    }


    /********************************聚合接入其他********************************/
    public static void setLoginCallBack(LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    public static LoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public static LogoutCallBack getLogoutCallBack() {
        return mLogoutCallBack;
    }

    public static void setLogoutCallBack(LogoutCallBack logoutCallBack) {
        mLogoutCallBack = logoutCallBack;
    }

    public static ExitCallBack getExitCallBack() {
        return mExitCallBack;
    }

    public static void setExitCallBack(ExitCallBack exitCallBack) {
        mExitCallBack = exitCallBack;
    }

    public static boolean isLogin() {
        return UserHelper.isLogin();
    }

    public static UserInfoBean getUserInfo() {
        // Returns UserHelper's current user info, or null when it has none.
        if (UserHelper.getUserInfo() != null) {
            return UserHelper.getUserInfo();
        } else {
            return null;
        }
    }

    public static boolean isYLSdkInit() {
        return YLSdkInit;
    }

    public static JSONObject setChannelParams(JSONObject jsonObject) {
        // The channel may add or change fields in the given JSON; its return value is handed back
        // to the caller.
        return CsdkInstance().setChannelParams(jsonObject);
    }

    /********************************渠道生命周期回调********************************/
    public static void onStart(Activity activity) {
        LogUtil.i("----  lifeMethod onStart  ----");
        haveOnStart = true;
        CsdkInstance().csdkOnStart(activity);
    }

    public static void onResume(Activity activity) {
        LogUtil.i("----  lifeMethod onResume  ----");
        haveOnResume = true;
        // Paired with onPause closing the float view, so it shows only while the activity is in
        // the foreground and a user is logged in.
        showFloatView(activity);
        CsdkInstance().csdkOnResume(activity);
    }

    public static void onRestart(Activity activity) {
        LogUtil.i("----  lifeMethod onRestart  ----");
        haveOnReStart = true;
        CsdkInstance().csdkOnRestart(activity);
    }

    public static void onStop(Activity activity) {
        LogUtil.i("----  lifeMethod onStop  ----");
        haveOnStop = true;
        CsdkInstance().csdkOnStop(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("----  lifeMethod onActivityResult  ----");
        CsdkInstance().csdkOnActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Unlike the other lifecycle forwards, this is an instance method and must be called on a
     * MainSDK object.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i("----  lifeMethod onRequestPermissionsResult  ----");
        CsdkInstance().csdkOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        LogUtil.i("----  lifeMethod onNewIntent  ----");
        CsdkInstance().csdkOnNewIntent(activity, intent);
    }

    public static void onPause(Activity activity) {
        LogUtil.i("----  lifeMethod onPause  ----");
        haveOnPause = true;
        closeFloatView(activity);
        CsdkInstance().csdkOnPause(activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogUtil.i("----  lifeMethod onConfigurationChanged  ----");
        CsdkInstance().csdkOnConfigurationChanged(activity, newConfig);
    }

    public static void onDestroy(Activity activity) {
        LogUtil.i("----  lifeMethod onDestroy  ----");
        CsdkInstance().csdkOnDestroy(activity);
    }

    public static void onBackPressed(Activity activity) {
        LogUtil.i("----  lifeMethod onBackPressed  ----");
        CsdkInstance().csdkOnBackPressed(activity);
    }

    /********************************************************************************/
    public static CsdkViewInf CsdkInstance() {
        // Before ylCsdkInit binds a channel, each call logs an error and returns a new
        // BaseCsdkMain that is not stored. Its state does not carry over between calls, and a
        // later init can still bind the real channel.
        CsdkViewInf instance;
        if (mCsdkInstance != null) {
            instance = mCsdkInstance;
        } else {
            LogUtil.e("----  mCsdkInstance 对象为空，请排查问题！  ----");
            instance = new BaseCsdkMain();
        }
        return instance;
    }
}
