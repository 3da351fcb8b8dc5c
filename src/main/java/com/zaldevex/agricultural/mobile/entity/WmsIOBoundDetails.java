/*
 * Holds one product line of a bound record: the record's id, the item's id, name and unit, the
 * maker's name, a price and a count, plus a selection flag for the screen. Callers fill it through
 * the setters, and boundId and itemUnit can be written but are never read back in this class.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * One product row of a bound record. checked is a screen flag and is not sent.
 */
public class WmsIOBoundDetails implements Serializable {
    private Long boundId;
    /**
     * This is a primitive long, so an unset item id reads as 0, while the Long fields read as
     * null.
     */
    private long itemId;
    private String itemName;
    private String itemUnit;
    private String mfrsName;
    private Long price;
    private Long inputCount;
    private transient boolean checked;

    public void setBoundId(Long boundId) {
        this.boundId = boundId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getMfrsName() {
        return mfrsName;
    }

    public void setMfrsName(String mfrsName) {
        this.mfrsName = mfrsName;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getInputCount() {
        return inputCount;
    }

    public void setInputCount(Long inputCount) {
        this.inputCount = inputCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
