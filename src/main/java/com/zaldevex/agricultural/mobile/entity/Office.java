/*
 * Read-only office record with just a name and an address, both text.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class Office implements Serializable {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
