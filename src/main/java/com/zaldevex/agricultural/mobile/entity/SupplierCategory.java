/*
 * Supplier category with id and code read-only and name and status editable; toString gives the
 * name.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

/**
 * status "0" is enabled, "1" disabled.
 */
public class SupplierCategory implements Serializable {
    private Long id;
    private String name;
    private String code;
    private String status;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * status is text, so compare it with "0" or "1" using equals, not ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return name;
    }
}
