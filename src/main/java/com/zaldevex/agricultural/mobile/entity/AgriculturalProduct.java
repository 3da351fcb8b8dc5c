/*
 * Read-only product record exposing only getters. Besides its own text fields it holds lists of
 * attributes and effects, each a separate Serializable type, so the whole graph can be serialized
 * together.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Registered product record. Dates are epoch millis; expire is a number of days as text.
 */
public class AgriculturalProduct implements Serializable {
    private String registerCode;
    private String name;
    private String manufacturer;
    private String toxicity;
    private String dosage;
    private Long startDate;
    private Long endDate;
    /**
     * Held as text, so any arithmetic on the day count needs parsing first.
     */
    private String expire;
    /**
     * Not initialized here, so both lists are null until filled.
     */
    private List<AgriculturalProductAttribute> attributes;
    private List<AgriculturalProductEffect> effects;

    public String getRegisterCode() {
        return registerCode;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getToxicity() {
        return toxicity;
    }

    public String getDosage() {
        return dosage;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getExpire() {
        return expire;
    }

    public List<AgriculturalProductAttribute> getAttributes() {
        return attributes;
    }

    public List<AgriculturalProductEffect> getEffects() {
        return effects;
    }
}
