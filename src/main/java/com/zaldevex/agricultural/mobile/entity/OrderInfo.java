/*
 * Read-only order summary with order number, total amount as a nullable Long, and creation and
 * update times, exposed only through getters.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String orderNo;
    private Long totalAmount;
    private Long createDate;
    private Long updateDate;

    public String getOrderNo() {
        return orderNo;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }
}
