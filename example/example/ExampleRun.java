/*
 * Drives the SDK end to end inside Robolectric. It first sets the server addresses and the
 * channel, then builds GameActivity, then calls login, role upload, pay, account switch, exit and
 * update check in turn. After each step it waits on the main looper until GameActivity.results
 * reaches a running total, so a callback that never arrives fails with a timeout instead of
 * hanging the test.
 */
package example;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.callback.PayCallBack;
import com.lanritra.basicprj.main.MainSDK;
import com.rennotia.fixcore.DroidFix;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.update.SdkUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.ChannelStandIn;
import standin.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

// Runs the example game against the stand-in channel and server; `mvn test -Dtest=ExampleRun`.
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    // Lets the main looper run until the condition holds (server answers arrive on it).
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds after entry; with 10 ms sleeps between checks that allows at
        // most about a thousand polling passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper on each pass runs its queued tasks; without it, callbacks
            // posted to that looper would stay queued and the condition could not turn true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * count is a running total, not a number of new lines, because results is never cleared.
     */
    public static void awaitResults(GameActivity game, int count) {
        await(() -> game.results.size() >= count);
    }

    @Test
    public void run() throws Exception {
        ServerStandIn server = new ServerStandIn(0);
        // Set before the Activity is built, so every request from then on, including any made
        // during onCreate, goes to this server.
        GameActivity.pointSdkAt(server.baseUrl());
        // onCreate passes this static to MainSDK.initCsdk, so it has to be set before
        // buildActivity.
        GameActivity.channel = new ChannelStandIn("player1", false);
        // setup() runs onCreate through onResume, so initSdk, the listeners and initCsdk are all
        // in place by the next line.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        MainSDK.checkAndLogin(game);
        // Two result lines are expected in total at this point.
        awaitResults(game, 2);

        RoleInfoBean role = new RoleInfoBean();
        role.setRole_name("hero");
        role.setRole_level(12);
        role.setServer_id("s1");
        role.setServer_name("server one");
        MainSDK.upRoleMsg(game, role);
        // Waits on the server's state rather than on a callback, because upRoleMsg takes no
        // listener from the game.
        await(() -> !server.roles.isEmpty());
        // This line brings the total to 3, so the pay step below waits for 4.
        game.result("role on server: " + server.roles.keySet());

        PayOrderInfoBean payInfo = new PayOrderInfoBean();
        payInfo.setCp_order_id("cp-1");
        payInfo.setProduct_name("60 gems");
        payInfo.setAmount("600");
        MainSDK.pay(game, payInfo, new PayCallBack() {
            public void paySuccess(String msg) {
                game.result("paySuccess " + msg);
            }

            public void payFail(int code, String msg) {
                // Adds the server's order keys to the line, so a failure also shows whether an
                // order had been created.
                game.result("payFail " + code + " " + msg + " (orders on server: " + server.orders.keySet() + ")");
            }

            public void payCancel() {
                game.result("payCancel");
            }

            public void payChecking() {
                game.result("payChecking");
            }
        });
        awaitResults(game, 4);

        MainSDK.switchAccount(game);
        // One more listener line makes the total 5.
        awaitResults(game, 5);

        MainSDK.exit(game);
        // Idling first lets queued main-looper work run, so the exit dialog is already shown when
        // ShadowDialog is asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // If that dialog comes from DialogManager.showExitGameDialog, its positive button reports
        // exitSuccess, which makes the total 6.
        awaitResults(game, 6);

        server.patchVersion = "3.5";
        // "1001" is the same pid that GameActivity.defaultAuthorInfo sets.
        new SdkUpdater(game).checkUpdate(new YLActionCallBack() {
            public void onActionResult(int actionCode, Object data) {
                game.result("checkUpdate callback " + actionCode);
            }
        }, "3.4", "1001");
        awaitResults(game, 7);
        // Read only after the update callback has arrived, so the line records the state after the
        // check.
        game.result("patch installed: " + DroidFix.installedPatch);
        server.stop();
    }
}
