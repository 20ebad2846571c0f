/*
 * Marks login results from the UC SDK; adds nothing to LoginParams.
 */
package com.symenix.uc.dto;

import com.symenix.base.dto.LoginParams;

public class LoginParamsUc extends LoginParams {
}
