/*
 * Robolectric tests for SdkUpdater and HotUpdater against a local server, whose latest version,
 * patch version and corrupt flag each test sets as needed. Each code the updaters pass to the
 * callback is collected in codes. The installed patch is read from DroidFix.installedPatch, and
 * the saved patch state is read back through YLFixSharedPreferences.NAME. setUp clears
 * installedPatch because it is static and would otherwise carry over between tests.
 */
package com.rennotia.supersdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rennotia.fixcore.DroidFix;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.constants.YLSuperConstants;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import example.GameActivity;
import standin.ServerStandIn;

import static example.ExampleRun.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {

    private ServerStandIn server;
    private Activity activity;
    /**
     * Filled by callBack in call order; tests wait for it to become non-empty.
     */
    private final List<Integer> codes = new ArrayList<Integer>();
    private final YLActionCallBack callBack = new YLActionCallBack() {
        public void onActionResult(int actionCode, Object data) {
            codes.add(actionCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ServerStandIn(0);
        GameActivity.pointSdkAt(server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DroidFix.installedPatch = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SharedPreferences fixKeys() {
        // Mode 0 is Context.MODE_PRIVATE, the mode YLFixSharedPreferences uses for the same file.
        return activity.getSharedPreferences(YLFixSharedPreferences.NAME, 0);
    }

    /**
     * Server version 3.5, above the app's 3.4, must show the update dialog. Confirming must start
     * the package installer for an APK saved under YD_APKDOWNLOAD_DIR with the server's exact
     * bytes, and the callback must receive no code.
     */
    @Test
    public void checkUpdateConfirmDownloadsApkAndStartsInstaller() throws Exception {
        server.latestVersion = "3.5";
        new SdkUpdater(activity).checkUpdate(callBack, "3.4", "1001");
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        File apk = new File(intent.getData().getPath());
        assertEquals(new File(activity.getFilesDir(), YLSuperConstants.YD_APKDOWNLOAD_DIR), apk.getParentFile());
        assertArrayEquals(server.apk, Files.readAllBytes(apk.toPath()));
        assertEquals(0, codes.size());
    }

    /**
     * With no newer version the check goes on to the hot update, which finds no patch: code 1, no
     * dialog, nothing installed.
     */
    @Test
    public void checkUpdateWithoutUpdateRunsHotUpdate() {
        new SdkUpdater(activity).checkUpdate(callBack, "3.4", "1001");
        await(() -> !codes.isEmpty());
        assertEquals(Integer.valueOf(1), codes.get(0));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(DroidFix.installedPatch);
    }

    /**
     * Patch 3.5 with a matching MD5 must be installed and report 1, and the patch version and the
     * patch's directory must be stored in the preferences.
     */
    @Test
    public void hotUpdateInstallsPatchWithMatchingMd5() throws Exception {
        server.patchVersion = "3.5";
        new HotUpdater(activity).checkHotUpdate(callBack, "3.4", "3.4", "3.4", "3.4", "demo");
        await(() -> !codes.isEmpty());
        assertEquals(Integer.valueOf(1), codes.get(0));
        assertArrayEquals(server.patch, Files.readAllBytes(DroidFix.installedPatch.toPath()));
        assertEquals("3.5", fixKeys().getString("patch_version_super_updata", null));
        assertEquals(DroidFix.installedPatch.getParent(), fixKeys().getString("patch_path_now", null));
        // the real server's metadata (link, MD5) must not travel in cleartext
        assertTrue(YLSuperConstants.BASE_URL_JUHEAPI.startsWith("https://"));
    }

    /**
     * With corrupt set, the downloaded bytes fail the MD5 check, so nothing is installed and no
     * patch path is stored.
     */
    @Test
    public void hotUpdateRejectsPatchWithWrongMd5() {
        server.patchVersion = "3.5";
        server.corrupt = true;
        new HotUpdater(activity).checkHotUpdate(callBack, "3.4", "3.4", "3.4", "3.4", "demo");
        await(() -> !codes.isEmpty());
        assertNull(DroidFix.installedPatch);
        assertFalse(fixKeys().contains("patch_path_now"));
    }

    /**
     * Stopping the server first makes the request fail, which must reach the callback as code 0.
     */
    @Test
    public void hotUpdateWithUnreachableServerAnswersZero() {
        server.stop();
        new HotUpdater(activity).checkHotUpdate(callBack, "3.4", "3.4", "3.4", "3.4", "demo");
        await(() -> !codes.isEmpty());
        assertEquals(Integer.valueOf(0), codes.get(0));
    }
}
