/*
 * One line of an order request: sku and spu ids, sku code and name, price, count and extraA. All
 * fields are write-only and boxed, so any setter left uncalled leaves null in the request.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class OrderItemRequest implements Serializable {
    private Long skuId;
    private Long spuId;
    private String skuCode;
    private String skuName;
    private Long price;
    private Long totalCount;
    private String extraA;

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }
}
