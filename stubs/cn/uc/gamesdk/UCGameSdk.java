// Stand-in for the UC game SDK (sign-in and billing, not rebuilt): it answers each call with an
// event on the main looper to its receivers' @Subscribe methods. Billing answers unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    // Initialized for the activity that initSdk last accepted.
    private Activity initialized;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("initSdk: no activity");
        }
        Object game = params.get("gameParams");
        // Only the game id's sign is checked, unlike the real SDK, whose init contacts UC's
        // servers.
        if (game instanceof ParamInfo && ((ParamInfo) game).getGameId() > 0) {
            initialized = activity;
            post(1, null);
        } else {
            post(2, "no positive game id in gameParams");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("login: no activity");
        }
        checkInit(activity);
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            post(5, "login failed: no network");
        } else {
            // The token is a random UUID made here, unlike the real SDK, which issues a session id
            // after the user signs in through its own screens.
            post(4, UUID.randomUUID().toString());
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException {
        checkInit(activity);
        // Only logs the params, where the real SDK opens its payment screen.
        Log.i("UCGameSdk", "pay " + params);
        post(8, new OrderInfo());
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException {
        checkInit(activity);
        post(15, null);
    }

    private void checkInit(Activity activity) throws AliNotInitException {
        if (activity == null || activity != initialized) {
            throw new AliNotInitException("the SDK is not initialized");
        }
    }

    private void post(int event, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : receivers) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == event) {
                        method.setAccessible(true);
                        try {
                            method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] {data});
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
