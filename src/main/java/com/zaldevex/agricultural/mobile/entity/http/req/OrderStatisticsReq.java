/*
 * Request holding a start date and an end date as plain strings; nothing here checks their format
 * or order.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;

public class OrderStatisticsReq implements Serializable {
    private String startDate;
    private String endDate;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
