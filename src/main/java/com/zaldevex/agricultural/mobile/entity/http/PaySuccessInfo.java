/*
 * Carries the order number of a paid order; it has a getter but no setter.
 */
package com.zaldevex.agricultural.mobile.entity.http;

import java.io.Serializable;

public class PaySuccessInfo implements Serializable {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
