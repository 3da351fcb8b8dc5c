/*
 * One value within a PropertyName, holding only a name that toString returns.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class PropertyValue implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
