/*
 * Member request with a brand id, a mobile number and a name; each field is write-only here and
 * stays null if its setter is never called.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class MemberReq implements Serializable {
    private Long brandId;
    private String mobile;
    private String name;

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
