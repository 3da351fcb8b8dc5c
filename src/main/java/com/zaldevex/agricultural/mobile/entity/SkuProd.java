/*
 * Read-only product data exposed by getters, plus one mutable screen flag. toString shows the
 * name, and unit is a nested ProdUnit rather than an id.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * A sellable product. selected is a screen flag and is not sent.
 */
public class SkuProd implements Serializable {
    private Long id;
    private Long spuId;
    private String name;
    private String shortName;
    private String code;
    private String barCode;
    private Long price;
    private Integer sort;
    private String mfrsName;
    private ProdUnit unit;
    /**
     * Transient, so any Java-serialized copy reads false here whatever the original held.
     */
    private transient boolean selected;

    public Long getId() {
        return id;
    }

    public Long getSpuId() {
        return spuId;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCode() {
        return code;
    }

    public String getBarCode() {
        return barCode;
    }

    public Long getPrice() {
        return price;
    }

    public Integer getSort() {
        return sort;
    }

    public String getMfrsName() {
        return mfrsName;
    }

    public ProdUnit getUnit() {
        return unit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
