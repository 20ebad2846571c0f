/*
 * Carries one string result, such as login JSON or an empty string.
 */
package com.symenix.sdk;

// Handed in by the game.
public interface CommonCallback {
    void invoke(String data);
}
