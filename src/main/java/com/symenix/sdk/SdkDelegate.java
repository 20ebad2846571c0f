/*
 * Game-side calls; those taking a CommonCallback answer through it rather than by a return value.
 */
package com.symenix.sdk;

public interface SdkDelegate {
    void login(CommonCallback loginCallback);

    void postLogin(String data);

    void buy(String payInfo);

    void exit(CommonCallback exitCallback);

    void restart(CommonCallback callback);
}
