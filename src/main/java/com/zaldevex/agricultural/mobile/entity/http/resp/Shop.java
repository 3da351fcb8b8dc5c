/*
 * Read-only holder of the shop name and the usr, brand and store ids. The ids are boxed, so a
 * claim that is absent reads as null.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import java.io.Serializable;

/**
 * The claims of the login token.
 */
public class Shop implements Serializable {
    private String shopName;
    private Long usr;
    private Long brandId;
    private Long storeId;

    public String getShopName() {
        return shopName;
    }

    public Long getUsr() {
        return usr;
    }

    public Long getBrandId() {
        return brandId;
    }

    public Long getStoreId() {
        return storeId;
    }
}
