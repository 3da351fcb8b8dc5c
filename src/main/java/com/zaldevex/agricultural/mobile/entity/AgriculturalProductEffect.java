/*
 * Read-only pair of effective and effectiveContent text, listed under
 * AgriculturalProduct.getEffects.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class AgriculturalProductEffect implements Serializable {
    private String effective;
    private String effectiveContent;

    public String getEffective() {
        return effective;
    }

    public String getEffectiveContent() {
        return effectiveContent;
    }
}
