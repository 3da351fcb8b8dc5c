/*
 * Request describing one product to be entered: register code, names, price, category, unit,
 * maker, extraA, two boxed time values, dosage, toxicity, expire text, and lists of attributes,
 * effects and specs. Every field is write-only, and anything not set stays null.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProductAttribute;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductEffect;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductSpec;
import java.io.Serializable;
import java.util.List;

public class ProdTypeinReq implements Serializable {
    private String registerCode;
    private String name;
    private String shortName;
    /**
     * Boxed, so a missing price stays null rather than becoming 0.
     */
    private Long price;
    private String categoryName;
    private String unitName;
    private String manufacturer;
    private String extraA;
    /**
     * startDate and endData hold Long values, while expire holds text; endData keeps that spelling
     * in its setter too, setEndData.
     */
    private Long startDate;
    private Long endData;
    private String dosage;
    private String toxicity;
    private String expire;
    /**
     * The three lists are stored as passed, not copied, so a caller that edits its list after
     * setting it changes this request too.
     */
    private List<AgriculturalProductAttribute> attributes;
    private List<AgriculturalProductEffect> effects;
    private List<AgriculturalProductSpec> specList;

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setEndData(Long endData) {
        this.endData = endData;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setToxicity(String toxicity) {
        this.toxicity = toxicity;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setAttributes(List<AgriculturalProductAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setEffects(List<AgriculturalProductEffect> effects) {
        this.effects = effects;
    }

    public void setSpecList(List<AgriculturalProductSpec> specList) {
        this.specList = specList;
    }
}
