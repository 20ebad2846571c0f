/*
 * Tests UcSdkDelegate against the stub UCGameSdk under Robolectric. The stub posts its answers to
 * the main looper, so tests idle it before checking callbacks, toasts or logs. Each test builds
 * its delegate through start.
 */
package com.symenix.uc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import com.symenix.sdk.CommonCallback;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UcSdkDelegateTest {
    private Activity activity;
    private UcSdkDelegate delegate;
    private final List<String> results = new ArrayList<String>();
    private final CommonCallback callback = results::add;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The delegate reads its activity from UnityPlayer.currentActivity;
        // loginFailuresBecomeToasts nulls it to make the SDK throw.
        UnityPlayer.currentActivity = activity;
    }

    @After
    public void tearDown() {
        // Every test calls start first, so delegate is never null here.
        delegate.onDestroy();
    }

    private void start() {
        delegate = new UcSdkDelegate(activity);
        // Runs the init result that the stub's initSdk posted.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void networkOff() {
        // With no active network, APNUtil reports false and the stub's login posts its no-network
        // failure.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static boolean logged(int level, String text) {
        return ShadowLog.getLogsForTag(UcSdkDelegate.class.getName()).stream().anyMatch(item -> item.type == level && item.msg.contains(text));
    }

    private static void assertToast(String start, String text) {
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(start) && toast.contains(text));
    }

    @Test
    public void startInitsSdk() {
        start();
        assertTrue(logged(Log.INFO, "初始化成功:"));
    }

    @Test
    public void noNetworkShowsDialogAndSdkStaysUninitialized() {
        networkOff();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button must open the system settings for a result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Init was skipped, so each call fails the stub's init check and only a toast results.
        delegate.login(callback);
        assertToast("", "not initialized");
        delegate.buy("{\"userInfo\":{}}");
        assertToast("charge failed - Exception: ", "not initialized");
        delegate.exit(callback);
        assertToast("exit failed - Exception: ", "not initialized");
        // Nothing was posted, so idling must leave results empty.
        idle();
        assertTrue(results.isEmpty());
    }

    @Test
    public void loginGivesTokenJson() {
        start();
        delegate.login(callback);
        idle();
        // Expected form: status 0, loginType UC and a non-empty token, here the stub's random
        // UUID.
        assertTrue(results.get(0), results.get(0).matches("\\{\"status\":0,\"loginType\":\"UC\",\"token\":\"[^\"]+\"}"));
    }

    @Test
    public void loginFailuresBecomeToasts() {
        start();
        // A null activity makes the stub throw AliLackActivityException; the toast shown must also
        // be logged at ERROR.
        UnityPlayer.currentActivity = null;
        delegate.login(callback);
        assertTrue(logged(Log.ERROR, ShadowToast.getTextOfLatestToast()));

        UnityPlayer.currentActivity = activity;
        // The network goes off after init, so login reaches the stub and fails there
        // asynchronously, hence the idle.
        networkOff();
        delegate.login(callback);
        idle();
        assertToast("", "no network");
    }

    @Test
    public void buyHandsPayParamsToSdk() {
        start();
        delegate.buy("{\"type\":\"gem\",\"item\":\"5\",\"amount\":\"6.00\",\"sign\":\"abc\",\"userInfo\":{\"zoneId\":\"3\",\"apiId\":\"u1\"}}");
        // The first log tagged UCGameSdk is the stub's pay line, which prints the params map as
        // key=value pairs.
        String pay = ShadowLog.getLogsForTag("UCGameSdk").get(0).msg;
        // From the input, type gem, item 5 and zone 3 give callbackInfo=type=gem#item=5#zone=3,
        // apiId u1 becomes accountId, and the delegate adds signType MD5.
        for (String param : new String[] {"callbackInfo=type=gem#item=5#zone=3", "amount=6.00", "accountId=u1", "signType=MD5", "sign=abc"}) {
            assertTrue(pay, pay.contains(param));
        }
    }

    @Test
    public void exitGivesEmptyString() {
        start();
        delegate.exit(callback);
        idle();
        // The stub's exit event arrives only after idling and yields one empty string.
        assertEquals(List.of(""), results);
    }

    @Test
    public void restartGivesEmptyString() {
        start();
        delegate.restart(callback);
        // No idle here: restart answers synchronously.
        assertEquals(List.of(""), results);
    }

    @Test
    public void onDestroyStopsEvents() {
        start();
        // After onDestroy, the login answer must not reach the callback.
        delegate.onDestroy();
        delegate.login(callback);
        idle();
        assertTrue(results.isEmpty());
    }
}
