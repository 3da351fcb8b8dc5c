/*
 * Member record that can be cloned, so changes can be made on a copy while the original stays as
 * it was. Both a nested group and a groupId are kept. setGroup and setGroupId are independent, so
 * nothing keeps the two in step. brandId can only be written.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class MemberInfo implements Serializable, Cloneable {
    private Long id;
    private String code;
    private String name;
    private String mobile;
    private String address;
    private String photo;
    private String idPhoto;
    private String remarks;
    /**
     * Not linked to groupId; setting one leaves the other unchanged.
     */
    private MemberGroup group;
    private Long groupId;
    private Long brandId;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public MemberGroup getGroup() {
        return group;
    }

    public void setGroup(MemberGroup group) {
        this.group = group;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    @Override
    public MemberInfo clone() {
        try {
            return (MemberInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; the AssertionError marks that.
            throw new AssertionError(e);
        }
    }
}
