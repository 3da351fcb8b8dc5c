/*
 * Spec row whose identity is its two names, so it can serve as a set element or map key. equals
 * and hashCode both use only groupName and valueName, and both accept nulls set through the
 * setters.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * A spec row: property group name and value name. Equal when both names are equal; the picked
 * PropertyName is kept for the screen only and is not sent.
 */
public class AgriculturalProductSpec implements Serializable {
    /**
     * Both names start out non-null; only a setter can make them null.
     */
    private String groupName = "";
    private String valueName = "";
    /**
     * Transient, so Java serialization drops it and a deserialized copy has null here.
     */
    private transient PropertyName propertyName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public PropertyName getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(PropertyName propertyName) {
        this.propertyName = propertyName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgriculturalProductSpec)) {
            return false;
        }
        AgriculturalProductSpec that = (AgriculturalProductSpec) o;
        return (groupName == null ? that.groupName == null : groupName.equals(that.groupName))
                && (valueName == null ? that.valueName == null : valueName.equals(that.valueName));
    }

    @Override
    public int hashCode() {
        // Matches equals: for group "A" and value "B" this is 31 * 65 + 66 = 2081, and a null name
        // counts as 0.
        return 31 * (groupName == null ? 0 : groupName.hashCode()) + (valueName == null ? 0 : valueName.hashCode());
    }
}
