/*
 * Stock query request with a warehouse id, a category id and a name; each is write-only and null
 * until its setter runs.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class WmsDetailsReq implements Serializable {
    private Long whId;
    private Long categoryId;
    private String name;

    public void setWhId(Long whId) {
        this.whId = whId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
