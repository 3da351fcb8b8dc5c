/*
 * Serializable holder pairing one product name with its list of prescription detail rows; the
 * print dialog copies the name onto every row and adds the rows to its page list.
 */
package com.zaldevex.agricultural.mobile.entity.http;

import com.zaldevex.agricultural.mobile.print.bean.PrintPrescriptionDetails;

import java.io.Serializable;
import java.util.List;

public class PrintPrescription implements Serializable {
    private List<PrintPrescriptionDetails> details;
    private String spuName;

    public List<PrintPrescriptionDetails> getDetails() {
        return details;
    }

    public void setDetails(List<PrintPrescriptionDetails> details) {
        this.details = details;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
