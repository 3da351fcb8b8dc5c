/*
 * Request carrying only a register code, set through setRegisterCode and not read back in this
 * class.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class RegisterCodeReq implements Serializable {
    private String registerCode;

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }
}
