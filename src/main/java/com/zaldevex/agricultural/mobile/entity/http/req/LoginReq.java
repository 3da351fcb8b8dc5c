/*
 * Login request: the constructor fills the store code, user name and password, and type stays null
 * until setType is called.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class LoginReq implements Serializable {
    private String storeCode;
    private String userName;
    private String password;
    private String type;

    public LoginReq(String storeCode, String userName, String pwd) {
        this.storeCode = storeCode;
        this.userName = userName;
        this.password = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
