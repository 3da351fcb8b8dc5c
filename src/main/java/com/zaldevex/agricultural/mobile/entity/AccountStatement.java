/*
 * Chart item whose shown value, and so its sort order, is the amount; name, color and angle are
 * stored alongside it for drawing.
 */
package com.zaldevex.agricultural.mobile.entity;

import com.zaldevex.agricultural.mobile.widget.SectorChartView;

/**
 * One slice of the sale statement chart; its shown value is the amount.
 */
public class AccountStatement implements SectorChartView.SectorItem {
    private String name;
    private Long amount;
    private int color;
    private float angle;

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public Long getShowValue() {
        return amount;
    }

    @Override
    public int compareTo(SectorChartView.SectorItem o) {
        return getShowValue().compareTo(o.getShowValue());
    }
}
