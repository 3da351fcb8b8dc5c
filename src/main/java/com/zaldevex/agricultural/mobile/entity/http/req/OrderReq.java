/*
 * Request naming one order by its number together with a status string; both fields are write-only
 * and null until set.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class OrderReq implements Serializable {
    private String orderNo;
    private String orderStatus;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
