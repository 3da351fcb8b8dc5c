/*
 * Wraps a single total price; only the constructor writes it, so the value stays fixed once the
 * object is built.
 */
package com.zaldevex.agricultural.mobile.print.bean;

import java.io.Serializable;

public class PrintItemRemarks implements Serializable {
    private Long totalPrice;

    public PrintItemRemarks(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }
}
