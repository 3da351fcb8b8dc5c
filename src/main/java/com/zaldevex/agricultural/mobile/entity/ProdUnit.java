/*
 * Product unit holding only a name, which toString returns for display.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class ProdUnit implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
