/*
 * Holds a received amount as a Long together with a display string; the amount can be replaced
 * later, while the string is fixed once constructed.
 */
package com.zaldevex.agricultural.mobile.print.bean;

import java.io.Serializable;

public class PrintItemReceived implements Serializable {
    private Long received;
    private String rmbStr;

    public PrintItemReceived(Long received, String rmbStr) {
        this.received = received;
        this.rmbStr = rmbStr;
    }

    public String getRmbStr() {
        return rmbStr;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }
}
