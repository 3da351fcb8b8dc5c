/*
 * Member group record. id and createDate are read-only, the rest have setters, and oldName can
 * only be written.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class MemberGroup implements Serializable {
    private Long id;
    private String name;
    private String oldName;
    private String remarks;
    private Long createDate;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getCreateDate() {
        return createDate;
    }

    @Override
    public String toString() {
        return name;
    }
}
