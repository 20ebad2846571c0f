/*
 * Read-only holder of the zone and API ids; nothing here sets them.
 */
package com.symenix.base.dto;

/**
 * The player's account, part of the game's pay info.
 */
public class User {
    private String zoneId;
    private String apiId;

    public String getZoneId() {
        return zoneId;
    }

    public String getApiId() {
        return apiId;
    }
}
