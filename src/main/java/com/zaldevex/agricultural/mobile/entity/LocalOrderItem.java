/*
 * Mutable cart row filled through setters. Only some fields have getters; shortName, code and sort
 * can be written but not read back through this class. orderedNum is the quantity kept for each
 * product.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * A cart row: the product fields copied from SkuProd plus the ordered count.
 */
public class LocalOrderItem implements Serializable {
    /**
     * Primitive, so an unset id reads 0 rather than null, unlike spuId.
     */
    private long id;
    private Long spuId;
    private String name;
    private String shortName;
    private String code;
    private String barCode;
    /**
     * Boxed and nullable; unboxing a missing price for arithmetic throws NullPointerException.
     */
    private Long price;
    private Integer sort;
    private String mfrsName;
    /**
     * Defaults to 0 until set.
     */
    private int orderedNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getMfrsName() {
        return mfrsName;
    }

    public void setMfrsName(String mfrsName) {
        this.mfrsName = mfrsName;
    }

    public int getOrderedNum() {
        return orderedNum;
    }

    public void setOrderedNum(int orderedNum) {
        this.orderedNum = orderedNum;
    }
}
