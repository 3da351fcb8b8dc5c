/*
 * Read-only usage row of a product, with crop, objective, usage and effectiveUse as text, held in
 * AgriculturalProduct.getAttributes and serialized with it.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class AgriculturalProductAttribute implements Serializable {
    private String crop;
    private String objective;
    private String usage;
    private String effectiveUse;

    public String getCrop() {
        return crop;
    }

    public String getObjective() {
        return objective;
    }

    public String getUsage() {
        return usage;
    }

    public String getEffectiveUse() {
        return effectiveUse;
    }
}
