/*
 * Holds the game id passed to the UC SDK at initialisation.
 */
package com.symenix.uc.constant;

public class UCSdkConfig {
    public static final int    gameId          = 557623;

}
