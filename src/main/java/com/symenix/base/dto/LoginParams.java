/*
 * Write-only holder: setters fill the status, login type and token, and no getter returns them.
 */
package com.symenix.base.dto;

/**
 * The login result for the game; the field names are its JSON keys.
 */
public class LoginParams {
    private int status;
    private String loginType;
    private String token;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
