/*
 * One stock warning entry: item name, bar code, maker name, price, saftyLimit and stock count, all
 * read-only.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import java.io.Serializable;

public class WarehouseWarningResp implements Serializable {
    private String itemName;
    private String barCode;
    private String mfrsName;
    private Long price;
    /**
     * This value and stockCount are both boxed, so any comparison between them must check for null
     * before unboxing.
     */
    private Long saftyLimit;
    private Long stockCount;

    public String getItemName() {
        return itemName;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getMfrsName() {
        return mfrsName;
    }

    public Long getPrice() {
        return price;
    }

    public Long getSaftyLimit() {
        return saftyLimit;
    }

    public Long getStockCount() {
        return stockCount;
    }
}
