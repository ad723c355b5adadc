/*
 * Wires the SDK into one Activity. Static settings chosen before creation (channel, authorInfo and
 * the server addresses) are used in onCreate. onCreate starts the SDK, registers the login, logout
 * and exit listeners, then binds the channel. After that every lifecycle callback goes on to
 * MainSDK, and each init or listener outcome becomes one line in results, which ExampleRun counts.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.callback.AutoCallBack;
import com.lanritra.basicprj.callback.ExitCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.callback.LogoutCallBack;
import com.lanritra.basicprj.common.YDContants;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.main.MainSDK;

import java.util.ArrayList;
import java.util.List;

// The game's part: init, listeners, channel binding and lifecycle forwards. Each listener result
// is printed and kept in results.
public class GameActivity extends Activity {

    /**
     * Static so a test can choose the channel before the Activity exists; onCreate hands it to
     * MainSDK.initCsdk.
     */
    public static CsdkViewInf channel;
    /**
     * Set once when the class loads; assign another bean before the Activity is created to start
     * the SDK with other parameters.
     */
    public static AuthorInfoBean authorInfo = defaultAuthorInfo();
    /**
     * Grows only through result(); its size is the running total that ExampleRun waits on.
     */
    public final List<String> results = new ArrayList<String>();

    // The SDK's server-address settings, pointed at the stand-in server.
    public static void pointSdkAt(String base) {
        // base must end with a slash, because each path is appended directly: a base of "X/" gives
        // "X/api/login".
        YDContants.LOGIN_URL = base + "api/login";
        YDContants.GET_UID_URL = base + "api/getUid";
        YDContants.CREATE_ORDER_URL = base + "api/createOrder";
        YDContants.SUBMIT_ROLE_URL = base + "api/submitRole";
        // ENFORCE_URL and HOT_FIX_URL are not declared in YDContants, so these two writes go to
        // the static fields it inherits from YLSuperConstants.
        YDContants.ENFORCE_URL = base + "api/checkUpdata";
        YDContants.HOT_FIX_URL = base + "api/hotUpdata";
    }

    /**
     * Returns a new bean on each call, with pid "1001" and the other fixed values.
     */
    public static AuthorInfoBean defaultAuthorInfo() {
        AuthorInfoBean info = new AuthorInfoBean();
        info.setPid("1001");
        info.setpKey("demo-key");
        info.setVersion("1.0");
        info.setScreentype("0");
        info.setFullScreen("true");
        info.setSwitchAco("false");
        info.setChannelKey("ylwl");
        info.setDeepChannel("demo");
        info.setIntroduction("intro-1");
        info.setSourceId("src-1");
        info.setOther("other-1");
        return info;
    }

    /**
     * Prints the line with a "[game] " prefix but stores it without the prefix.
     */
    public void result(String line) {
        System.out.println("[game] " + line);
        results.add(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSdk runs first; whichever way it ends, it adds exactly one line to results.
        MainSDK.initSdk(this, authorInfo, new AutoCallBack() {
            public void onSuccess() {
                result("initSdk onSuccess");
            }

            public void onFail(int code, String msg) {
                result("initSdk onFail " + code + " " + msg);
            }
        });
        // The listeners are registered before initCsdk binds the channel, so they are set by the
        // time the channel is attached.
        MainSDK.setLoginCallBack(new LoginCallBack() {
            public void loginSuccess(UserInfoBean userInfo) {
                result("loginSuccess " + userInfo.getUsername());
            }

            public void loginCancel() {
                result("loginCancel");
            }

            public void loginFaild(int code, String msg) {
                result("loginFaild " + code + " " + msg);
            }
        });
        MainSDK.setLogoutCallBack(new LogoutCallBack() {
            public void logoutSuccess() {
                result("logoutSuccess");
            }

            public void logoutCancel() {
                result("logoutCancel");
            }

            public void logoutFaild(int code, String msg) {
                result("logoutFaild " + code + " " + msg);
            }
        });
        MainSDK.setExitCallBack(new ExitCallBack() {
            public void exitSuccess() {
                result("exitSuccess");
            }

            public void exitCancel() {
                result("exitCancel");
            }

            public void exitFail(int code, String msg) {
                result("exitFail " + code + " " + msg);
            }
        });
        // Binds the channel held in the static field, which must be chosen before the Activity is
        // created.
        MainSDK.initCsdk(this, channel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MainSDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        // Forwarded before super, so the SDK sees the pause before the Activity completes it;
        // stop, destroy and back use the same order.
        MainSDK.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        MainSDK.onStop(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwarded after super, like start, resume and new-intent.
        MainSDK.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        MainSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainSDK.onNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // The SDK is told first because Activity.onBackPressed finishes the Activity by default.
        MainSDK.onBackPressed(this);
        super.onBackPressed();
    }
}
