/*
 * Request that carries one order number, written through setOrderNo and read by nothing in this
 * class.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class ClearAccountReq implements Serializable {
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
