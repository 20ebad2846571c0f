/*
 * Reports connectivity from the activity's ConnectivityManager.
 */
package com.symenix.uc.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class APNUtil {
    /**
     * Whether the active network is connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no default network, as the tests force, the info is null, so this gives false
        // instead of dereferencing null.
        return info != null && info.isConnected();
    }
}
