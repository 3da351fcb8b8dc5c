/*
 * Read-only warehouse with an id and a name; toString gives the name.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * isDefault "0" marks the default warehouse.
 */
public class Warehouse implements Serializable {
    private Long id;
    private String name;
    private String isDefault;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A String flag compared as text; null means the server sent no value.
     */
    public String getIsDefault() {
        return isDefault;
    }

    @Override
    public String toString() {
        return name;
    }
}
