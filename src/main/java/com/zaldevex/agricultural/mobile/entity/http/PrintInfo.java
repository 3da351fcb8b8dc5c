/*
 * Collects what a receipt needs: the order number, buyer details, sale time, total, a text form of
 * the amount, item lines and prescription lines. Only payType and attention have setters; every
 * other value arrives with the object.
 */
package com.zaldevex.agricultural.mobile.entity.http;

import java.io.Serializable;
import java.util.List;

/**
 * Everything printed on a receipt. payType and attention are filled in by the app.
 */
public class PrintInfo implements Serializable {
    private String orderNo;
    private String payType;
    private String buyerName;
    private String buyerMobile;
    private String buyerAddress;
    /**
     * Boxed, so it is null when no sale time was given.
     */
    private Long saleDate;
    private Long totalPrice;
    private String rmbStr;
    private String attention;
    /**
     * The getters hand out these lists themselves, not copies, so a caller's changes show up here;
     * either list may be null when absent.
     */
    private List<PrintItem> itemList;
    private List<PrintPrescription> presDetails;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public Long getSaleDate() {
        return saleDate;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public String getRmbStr() {
        return rmbStr;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<PrintItem> getItemList() {
        return itemList;
    }

    public List<PrintPrescription> getPresDetails() {
        return presDetails;
    }
}
