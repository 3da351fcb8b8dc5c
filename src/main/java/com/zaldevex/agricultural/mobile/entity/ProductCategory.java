/*
 * Read-only category with id, name and product count; toString gives the name, and productCount
 * defaults to 0.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class ProductCategory implements Serializable {
    private Long id;
    private String name;
    private int productCount;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getProductCount() {
        return productCount;
    }

    @Override
    public String toString() {
        return name;
    }
}
