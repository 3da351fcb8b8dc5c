/*
 * One item line on a receipt, read-only here. price and totalCount are boxed, so unboxing a
 * missing value throws a NullPointerException.
 */
package com.zaldevex.agricultural.mobile.entity.http;

import java.io.Serializable;

public class PrintItem implements Serializable {
    private String skuName;
    private String skuCode;
    private Long price;
    private Long totalCount;

    public String getSkuName() {
        return skuName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public Long getPrice() {
        return price;
    }

    public Long getTotalCount() {
        return totalCount;
    }
}
