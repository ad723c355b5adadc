/*
 * Robolectric tests that drive MainSDK through a GameActivity, the shared CHANNEL and a local
 * server, covering init, login, account switch and logout, role upload, payment and exit. Each
 * test starts from a freshly built activity whose setup has already run initSdk, so results[0] is
 * the init outcome and a login adds results[1]. Callbacks append strings to game.results, and
 * awaitResults waits until that list reaches a given size before the test asserts. Because CHANNEL
 * lives across tests, setUp resets the fields tests change, and the paid test restores its own
 * flag.
 */
package com.lanritra.basicprj.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.lanritra.basicprj.utils.AppSharedPreferences;
import com.rennotia.supersdk.api.YLSuperSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import example.GameActivity;
import standin.ChannelStandIn;
import standin.ServerStandIn;

import static example.ExampleRun.await;
import static example.ExampleRun.awaitResults;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainSDKTest {

    // MainSDK keeps the first channel it binds for the whole run, so every test shares this one.
    private static final ChannelStandIn CHANNEL = new ChannelStandIn("player1", false);
    /**
     * A new server per test, stopped in tearDown, so recorded orders and roles never carry over.
     */
    private ServerStandIn server;
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        server = new ServerStandIn(0);
        // Points SDK requests at this test's server.
        GameActivity.pointSdkAt(server.baseUrl());
        GameActivity.channel = CHANNEL;
        GameActivity.authorInfo = GameActivity.defaultAuthorInfo();
        // CHANNEL is shared, so every field a test changes is reset here; paid is package-private
        // and is reset by the test that sets it.
        CHANNEL.account = "player1";
        CHANNEL.needGetUid = false;
        CHANNEL.actionCode = 1;
        CHANNEL.exitCode = 5;
        CHANNEL.initFailures = 0;
        // Clears any user signed in by an earlier test.
        UserHelper.clearUserMsg();
        // setup() runs create, start and resume; the tests expect initSdk to have reported by
        // then, as results[0].
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login() {
        // Waits for two results: init at index 0 and login at index 1, for example "loginSuccess
        // userplayer1".
        MainSDK.checkAndLogin(game);
        awaitResults(game, 2);
    }

    private void idle() {
        // Runs the tasks queued on the paused main looper, so posted lifecycle or dialog work
        // happens before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Init must fill PID, the key, the deep channel, the source id and the three switches from the
     * default author info and the init reply.
     */
    @Test
    public void initSdkFillsConstantsAndSwitches() {
        assertEquals(Arrays.asList("initSdk onSuccess"), game.results);
        assertTrue(MainSDK.isYLSdkInit());
        assertEquals("1001", YDContants.PID);
        assertEquals("demo-key", YDContants.PKEY);
        assertEquals("demo", YLSuperSDK.getDeepChannel());
        assertEquals("src-1", YDContants.SOURCEID);
        assertEquals(1, SwitchConstants.MERGE_SWITCH);
        assertTrue(SwitchConstants.LOG_SWITCH);
        assertFalse(SwitchConstants.LOG_SDCARD_SWITCH);
    }

    /**
     * With introduction "0", init must keep the stored introduction and other values over the new
     * "other-2", write other back to AppSharedPreferences, and set MERGE_SWITCH to 5 for channel
     * key TMSDK.
     */
    @Test
    public void initSdkRestoresStoredAttributionForEmptyIntroduction() {
        GameActivity.authorInfo.setIntroduction("0");
        GameActivity.authorInfo.setOther("other-2");
        GameActivity.authorInfo.setChannelKey("TMSDK");
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals("intro-1", YDContants.INTRODUCTION);
        assertEquals("other-1", YDContants.OTHER);
        assertEquals("other-1", AppSharedPreferences.getInstance(game).loadKey(AppSharedPreferences.OTHER));
        assertEquals(5, SwitchConstants.MERGE_SWITCH);
    }

    /**
     * Reads the new activity's results, not game's: a non-numeric screen type must fail init with
     * code -1 and leave isYLSdkInit false.
     */
    @Test
    public void initSdkFailsOnNonNumericScreenType() {
        GameActivity.authorInfo.setScreentype("land");
        GameActivity other = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("initSdk onFail -1 数据初始化异常", other.results.get(0));
        assertFalse(MainSDK.isYLSdkInit());
    }

    /**
     * A second activity offers a different channel, yet CsdkInstance must still be the first one
     * bound; setChannelParams must return JSON equal to its input.
     */
    @Test
    public void initCsdkKeepsTheFirstChannel() throws Exception {
        GameActivity.channel = new ChannelStandIn("other", false);
        Robolectric.buildActivity(GameActivity.class).setup();
        assertSame(CHANNEL, MainSDK.CsdkInstance());
        assertEquals("{\"a\":1}", MainSDK.setChannelParams(new JSONObject("{\"a\":1}")).toString());
    }

    /**
     * After login, pausing must hide the channel float view and resuming must show it again.
     */
    @Test
    public void loginByOpenIdThenFloatViewFollowsLifecycle() {
        login();
        assertEquals("loginSuccess userplayer1", game.results.get(1));
        assertTrue(MainSDK.isLogin());
        assertEquals("player1", MainSDK.getUserInfo().getUserId());
        controller.pause();
        idle();
        assertFalse(CHANNEL.floatViewShown);
        controller.resume();
        idle();
        assertTrue(CHANNEL.floatViewShown);
    }

    /**
     * With needGetUid set, the user id comes from the server (10001), not from the channel account
     * p2.
     */
    @Test
    public void loginByGetUidMsgUsesTheServersUserId() {
        CHANNEL.needGetUid = true;
        CHANNEL.account = "p2";
        login();
        assertEquals("loginSuccess user10001", game.results.get(1));
    }

    /**
     * csdkInit fails while initFailures is above zero, counting it down each time. With two queued
     * failures, the first checkAndLogin must only toast the re-initializing message and stay
     * logged out, and the second must log in.
     */
    @Test
    public void loginAfterFailedChannelInitIsDeferredUntilReInit() {
        CHANNEL.initFailures = 2;
        GameActivity other = Robolectric.buildActivity(GameActivity.class).setup().get();
        MainSDK.checkAndLogin(other);
        assertEquals("资源初始化失败，重新初始化中！", ShadowToast.getTextOfLatestToast());
        assertFalse(MainSDK.isLogin());
        MainSDK.checkAndLogin(other);
        awaitResults(other, 2);
        assertEquals("loginSuccess userplayer1", other.results.get(1));
    }

    /**
     * Switching before login is refused with a toast. After login, results 2 to 4 must be: switch
     * with code 3 gives logoutCancel, logout with 2 gives "logoutFaild 0 fail", and logout with 1
     * gives logoutSuccess and ends the login. A null logout callback is then refused with a toast.
     */
    @Test
    public void switchAndLogoutMapChannelCodes() {
        MainSDK.switchAccount(game);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        login();
        CHANNEL.actionCode = 3;
        MainSDK.switchAccount(game);
        CHANNEL.actionCode = 2;
        MainSDK.logout(game);
        CHANNEL.actionCode = 1;
        MainSDK.logout(game);
        assertEquals(Arrays.asList("logoutCancel", "logoutFaild 0 fail", "logoutSuccess"), game.results.subList(2, 5));
        assertFalse(MainSDK.isLogin());
        MainSDK.setLogoutCallBack(null);
        MainSDK.logout(game);
        assertEquals("请先设置注销回调！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upRoleMsgReachesTheServer() {
        login();
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_name("hero");
        role.setRole_level(7);
        role.setServer_id("s1");
        MainSDK.upRoleMsg(game, role);
        // Upload finishes off the test thread, so this polls until the server has recorded a role.
        await(() -> !server.roles.isEmpty());
        // Level 7 arrives as the string "7" under the key userplayer1@s1.
        assertEquals("7", server.roles.get("userplayer1@s1").get("level"));
    }

    /**
     * Pays the given amount for order cp-9 and waits for the given result count: 1 when only init
     * has reported, 3 after login plus one pay outcome. payCancel and payChecking record nothing.
     */
    private List<String> pay(String amount, int results) {
        PayOrderInfoBean info = new PayOrderInfoBean();
        info.setCp_order_id("cp-9");
        info.setAmount(amount);
        MainSDK.pay(game, info, new PayCallBack() {
            public void paySuccess(String msg) {
                game.result("paySuccess " + msg);
            }

            public void payFail(int code, String msg) {
                game.result("payFail " + code + " " + msg);
            }

            public void payCancel() {
            }

            public void payChecking() {
            }
        });
        awaitResults(game, results);
        return game.results;
    }

    /**
     * Paying without login adds no result and shows the login toast; a null login callback makes
     * checkAndLogin show its own toast.
     */
    @Test
    public void missingLoginOrListenerShowsToast() {
        pay("600", 1);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        MainSDK.setLoginCallBack(null);
        MainSDK.checkAndLogin(game);
        assertEquals("请先设置登陆回调监听！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * CHANNEL answers code 2, which reaches the game as "payFail 0 fail". The order keeps amount
     * 600, and the server stored it with userId player1 under the same order id.
     */
    @Test
    public void payCreatesOrderAndChannelAnswersUnpaid() {
        login();
        assertEquals("payFail 0 fail", pay("600", 3).get(2));
        assertEquals("600", CHANNEL.lastOrder.getAmount());
        assertEquals("player1", server.orders.get(CHANNEL.lastOrder.getOrderId()).get("userId"));
    }

    /**
     * paid is package-private in another package, so it is set by reflection, and finally puts it
     * back because CHANNEL is shared.
     */
    @Test
    public void payPaidByChannelReportsSuccess() throws Exception {
        java.lang.reflect.Field paid = ChannelStandIn.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(CHANNEL, true);
        try {
            login();
            assertEquals("paySuccess success", pay("600", 3).get(2));
        } finally {
            paid.setBoolean(CHANNEL, false);
        }
    }

    /**
     * The server refuses amount -5; its message must reach both payFail and a toast, and no order
     * may be stored.
     */
    @Test
    public void payRefusedOrderPassesServerMessage() {
        login();
        assertEquals("payFail 0 订单金额无效: -5", pay("-5", 3).get(2));
        assertEquals("订单金额无效: -5", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());
    }

    /**
     * exitCode 5 makes MainSDK show its own dialog. The negative button must report exitCancel;
     * the positive button must report exitSuccess, end the login and finish the activity.
     */
    @Test
    public void exitThroughSdkDialog() {
        login();
        MainSDK.exit(game);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainSDK.exit(game);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("exitCancel", "exitSuccess"), game.results.subList(2, 4));
        assertFalse(MainSDK.isLogin());
        assertTrue(game.isFinishing());
    }

    /**
     * exitCode 1 means the channel exited on its own, so exitSuccess arrives without a dialog; a
     * null exit callback is then refused with a toast.
     */
    @Test
    public void exitThroughChannel() {
        CHANNEL.exitCode = 1;
        login();
        MainSDK.exit(game);
        assertEquals("exitSuccess", game.results.get(2));
        assertFalse(MainSDK.isLogin());
        assertTrue(game.isFinishing());
        MainSDK.setExitCallBack(null);
        MainSDK.exit(game);
        assertEquals("请先设置退出回调！", ShadowToast.getTextOfLatestToast());
    }
}
