/*
 * Read-only property group that carries its list of values; equality and hashing use the id first
 * and fall back to the name.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A property group with its values. Equal by id, or by name when neither has an id.
 */
public class PropertyName implements Serializable {
    private Long id;
    private String name;
    private List<PropertyValue> propertyValueList;

    public String getName() {
        return name;
    }

    public List<PropertyValue> getPropertyValueList() {
        return propertyValueList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyName)) {
            return false;
        }
        PropertyName that = (PropertyName) o;
        // If either side has an id, both must have the same id. Two objects with id 7 are equal
        // whatever their names, but id 7 and no id never match, even with the same name.
        if (id != null || that.id != null) {
            return id != null && id.equals(that.id);
        }
        return name == null ? that.name == null : name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and without ids, equal names do.
        if (id != null) {
            return id.hashCode();
        }
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
