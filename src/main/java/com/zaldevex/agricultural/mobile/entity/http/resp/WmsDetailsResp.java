/*
 * One stock row with name, bar code, maker name, price and stock count, all read-only. The numbers
 * are boxed and may be null when absent.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import java.io.Serializable;

public class WmsDetailsResp implements Serializable {
    private String name;
    private String barCode;
    private String mfrsName;
    private Long price;
    private Long stockCount;

    public String getName() {
        return name;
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

    public Long getStockCount() {
        return stockCount;
    }
}
