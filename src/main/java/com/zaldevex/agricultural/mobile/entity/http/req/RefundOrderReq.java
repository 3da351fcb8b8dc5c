/*
 * Refund request carrying only a trade number, set through setTradeNo and not read back here.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class RefundOrderReq implements Serializable {
    private String tradeNo;

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
