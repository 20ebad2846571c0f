/*
 * Drives UcSdkDelegate through init, login, buy, exit, restart and destroy against the stub SDK,
 * printing callbacks, logs and the last toast. It then shows TaskQueue running tasks on a thread
 * other than the test thread.
 */
package com.symenix.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.apmobilesecuritysdk.g.TaskQueue;
import com.symenix.sdk.CommonCallback;
import com.symenix.uc.service.UcSdkDelegate;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Does Unity's part under Robolectric: mvn -B test -Dtest=Example [-DpayInfo=JSON]
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Sends Android log output, including the stub SDK's pay line, to stdout.
        ShadowLog.stream = System.out;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The delegate takes its activity from here; login fails when it is null.
        UnityPlayer.currentActivity = activity;
        CommonCallback print = data -> System.out.println("callback: \"" + data + "\"");
        UcSdkDelegate delegate = new UcSdkDelegate(activity);
        // Delivers the event that initSdk posted, so the SDK is initialized before login.
        main.idle();
        delegate.login(print);
        main.idle();
        // The -DpayInfo system property replaces this default JSON.
        delegate.buy(System.getProperty("payInfo",
                "{\"type\":\"gem\",\"item\":\"5\",\"amount\":\"6\",\"sign\":\"s1\",\"userInfo\":{\"zoneId\":\"3\",\"apiId\":\"u1\"}}"));
        delegate.exit(print);
        main.idle();
        // Restart answers at once, so no idle is needed before onDestroy.
        delegate.restart(print);
        delegate.onDestroy();
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());

        System.out.println("tasks queued from " + Thread.currentThread().getName());
        CountDownLatch done = new CountDownLatch(3);
        TaskQueue queue = new TaskQueue();
        for (int i = 1; i <= 3; i++) {
            int n = i;
            queue.add(() -> {
                System.out.println("task " + n + " on " + Thread.currentThread().getName());
                done.countDown();
            });
        }
        // The await result is ignored, so the run passes even if the tasks never finish.
        done.await(5, TimeUnit.SECONDS);
    }
}
