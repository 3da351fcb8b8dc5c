/*
 * Carries the text of one prescription row (spuName, dosage, cropsName, insectName and useage)
 * plus two flags marking the row as the top or last of its group. Every value is set and read
 * through plain accessors with no checks.
 */
package com.zaldevex.agricultural.mobile.print.bean;

import java.io.Serializable;

/**
 * 处方明细 纵向展示对象
 */
public class PrintPrescriptionDetails implements Serializable {

    private String spuName;
    private String dosage;
    private String cropsName;
    private String insectName;
    private String useage;
    /**
     * Both flags default to false, and nothing here keeps them apart, so a single row may be both
     * top and last.
     */
    private boolean isLast;
    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getCropsName() {
        return cropsName;
    }

    public void setCropsName(String cropsName) {
        this.cropsName = cropsName;
    }

    public String getInsectName() {
        return insectName;
    }

    public void setInsectName(String insectName) {
        this.insectName = insectName;
    }

    public String getUseage() {
        return useage;
    }

    public void setUseage(String useage) {
        this.useage = useage;
    }
}
