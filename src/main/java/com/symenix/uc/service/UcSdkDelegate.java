/*
 * Bridges the game's SdkDelegate calls to the UC game SDK. The constructor checks the network,
 * initialises the SDK with a fixed game id in landscape, then registers an event receiver. Login
 * and exit store a CommonCallback and start an SDK action; the result arrives later as an SDK
 * event, and the receiver answers through the stored callback. buy turns a JSON order into SDK pay
 * parameters, and onDestroy detaches the receiver.
 */
package com.symenix.uc.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.google.gson.Gson;
import com.symenix.base.dto.User;
import com.symenix.sdk.CommonCallback;
import com.symenix.sdk.SdkDelegate;
import com.symenix.uc.constant.UCSdkConfig;
import com.symenix.uc.dto.LoginParamsUc;
import com.symenix.uc.dto.PayParamsUc;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UcSdkDelegate implements SdkDelegate {
    /**
     * Set by login; invoked from the event 4 handler with the login result as JSON.
     */
    private CommonCallback loginCallback;
    /**
     * Set by exit; invoked with an empty string when the SDK reports event 15.
     */
    private CommonCallback exitCallback;

    // Receives UC SDK events; the numbers are the SDK's event ids.
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {

        // Only logs the outcome; no callback is told about initialisation.
        @Subscribe(event = 1)
        private void onInitSucc() {
            UcSdkDelegate.log("初始化成功:");
        }

        @SuppressWarnings("unused")
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            UcSdkDelegate.log("初始化失败:" + data);
        }

        @SuppressWarnings("unused")
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Wraps the SDK session id as the token of a success result with status 0 and type
            // "UC", then passes it to the caller as Gson JSON.
            LoginParamsUc loginParams = new LoginParamsUc();

            loginParams.setStatus(0);
            loginParams.setLoginType("UC");
            loginParams.setToken(sid);

            loginCallback.invoke(new Gson().toJson(loginParams));
        }

        @SuppressWarnings("unused")
        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
            // A failed login only shows the SDK's message; loginCallback is not invoked, so the
            // caller gets no answer.
            Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
        }



        @SuppressWarnings("unused")
        @Subscribe(event = 15)
        private void onExit(String data) {
            // The SDK confirmed the exit; the caller receives an empty string and decides what to
            // do next.
            exitCallback.invoke("");
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String data) {

        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
        }
    };

    private Activity activity;
    private Handler handler;

    /**
     * Initialisation runs before the receiver is registered; the intent's data string is handed to
     * the init path.
     */
    public UcSdkDelegate(Activity activity) {
        this.activity = activity;

        handler = new Handler(Looper.getMainLooper());

        ucNetworkAndInitUCGameSDK(this.activity.getIntent().getDataString());

        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    /**
     * Logs at info level, tagged with this class's full name.
     */
    private static void log(final String text) {

        Log.i(UcSdkDelegate.class.getName(), text);


    }

    /**
     * Logs the text and then shows it as a long toast; used for login errors.
     */
    private void toast(final String message) {

        Log.i(UcSdkDelegate.class.getName(), message);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void login(CommonCallback loginCallback) {
        // Stored before calling the SDK, since the result comes back through the event receiver,
        // not from this call.
        this.loginCallback = loginCallback;

        try {
            // Uses UnityPlayer.currentActivity rather than the stored activity. Both SDK
            // exceptions are reported by toast and log only, and loginCallback is not invoked.
            UCGameSdk.defaultSdk().login(UnityPlayer.currentActivity, null);
        } catch (AliLackActivityException e) {
            toast(e.getMessage());
            Log.e(UcSdkDelegate.class.getName(), e.getMessage(), e);
        } catch (AliNotInitException e) {
            toast(e.getMessage());
            Log.e(UcSdkDelegate.class.getName(), e.getMessage(), e);
        }
    }

    @Override
    public void postLogin(String data){
    }

    @Override
    public void buy(String payInfo) {
        // payInfo is JSON parsed into PayParamsUc; its user info supplies the zone and account id.
        final PayParamsUc payParams = new Gson().fromJson(payInfo, PayParamsUc.class);

        User userInfo = payParams.getUserInfo();
        // Packs type, item and zone into one string, e.g. type 1, item gem and zone 3 give
        // "type=1#item=gem#zone=3".
        String callbackInfo = String.format("type=%s#item=%s#zone=%s", payParams.getType(), payParams.getItem(), userInfo.getZoneId());

        Map<String, String> ext = new HashMap<String, String>();
        ext.put("callbackInfo", callbackInfo);
        // The amount is sent as its decimal text.
        ext.put("amount", String.valueOf(payParams.getAmount()));
        ext.put("accountId", userInfo.getApiId());
        // The sign arrives precomputed in payInfo; this entry only names its algorithm.
        ext.put("signType", "MD5");

        SDKParams sdkParams = new SDKParams();

        sdkParams.putAll(ext);

        sdkParams.put("sign", payParams.getSign());

        try {
            // Any exception from pay is caught and shown as a short toast with its text.
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "charge failed - Exception: " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void exit(CommonCallback exitCallback) {
        // Stored first so the event 15 handler can answer it.
        this.exitCallback = exitCallback;

        // The SDK exit call is posted to the UI thread, so this method returns at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(activity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "exit failed - Exception: " + e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void restart(CommonCallback callback) {
        // Answers at once with an empty string; no SDK call is made.
        callback.invoke("");
    }

    public void onDestroy() {
        // After this the receiver field is null, so the delegate receives no more SDK events.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
        eventReceiver = null;
    }

    public void ucNetworkAndInitUCGameSDK(String data) {
        // Without a network, only a dialog is shown and the SDK is not initialised in this call;
        // its settings button opens the system settings screen with request code 0, and its exit
        // button ends the process through System.exit(0).
        if (!APNUtil.isNetworkAvailable(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("网络未连接,请设置网络");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    activity.startActivityForResult(intent, 0);
                }
            });

            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }

            });
            builder.show();
        } else {
            ucSdkInit(data);
        }
    }

    private void ucSdkInit(String data) {
        // Game id from UCSdkConfig, landscape orientation and user switching turned off.
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(UCSdkConfig.gameId);
        gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        gameParamInfo.setEnableUserChange(false);

        SDKParams sdkParams = new SDKParams();
        // The game parameters are passed under the key "gameParams".
        sdkParams.put("gameParams", gameParamInfo);

        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);

        } catch (AliLackActivityException e) {
            // A missing activity is rethrown unchecked, so when this runs from the constructor the
            // delegate is not created.
            throw new RuntimeException(e);
        }
    }

}
