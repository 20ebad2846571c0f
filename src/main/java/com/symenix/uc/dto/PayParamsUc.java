/*
 * Read-only purchase request with the buyer nested as a User. The delegate test shows type, item
 * and zone joined into callbackInfo, while amount, apiId and sign are passed on.
 */
package com.symenix.uc.dto;

import com.symenix.base.dto.User;

/**
 * The game's pay info; the field names are its JSON keys.
 */
public class PayParamsUc {
    private User userInfo;
    private String type;
    private String item;
    private String amount;
    private String sign;

    public User getUserInfo() {
        return userInfo;
    }

    public String getType() {
        return type;
    }

    public String getItem() {
        return item;
    }

    public String getAmount() {
        return amount;
    }

    public String getSign() {
        return sign;
    }
}
