/*
 * Editable supplier record; almost every field has a getter and a setter. The fields fall into
 * groups: identity (id, name, fullName, code), category, licence texts, contact details and tax
 * details, all held as strings apart from the ids. The category is read as a nested
 * SupplierCategory but written as a categoryId, so a value set through setCategoryId does not
 * change what getCategory returns on the same object. toString returns the short name, not
 * fullName.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;

public class Supplier implements Serializable {
    private Long id;
    private String name;
    private String fullName;
    /**
     * code has only a getter, so it can be read but not changed through this class.
     */
    private String code;
    /**
     * Only read here; setCategoryId writes the separate id field and leaves this object as it was.
     */
    private SupplierCategory category;
    /**
     * Only written here; with no getter, it cannot be read back through this class.
     */
    private Long categoryId;
    /**
     * The three licence fields hold text, not files or numbers, and nothing here checks their
     * content.
     */
    private String businessLicence;
    private String businessWarrant;
    private String productionLicense;
    private String contact;
    /**
     * Telephone fields are plain strings with no format check, so leading zeros and separators are
     * kept as given.
     */
    private String telphone;
    private String url;
    private String zipCode;
    private String email;
    private String contractNo;
    private String qq;
    private String address;
    /**
     * The tax fields form a block separate from the contact fields; taxTelphone and taxAddress are
     * distinct from telphone and address and are never copied from them.
     */
    private String taxTitle;
    private String taxBankName;
    private String taxBankAmt;
    private String taxIdentification;
    private String taxTelphone;
    private String taxAddress;

    public Long getId() {
        return id;
    }

    /**
     * The id is settable, unlike most other record ids in these entities, which have only getters.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCode() {
        return code;
    }

    public SupplierCategory getCategory() {
        return category;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getBusinessWarrant() {
        return businessWarrant;
    }

    public void setBusinessWarrant(String businessWarrant) {
        this.businessWarrant = businessWarrant;
    }

    public String getProductionLicense() {
        return productionLicense;
    }

    public void setProductionLicense(String productionLicense) {
        this.productionLicense = productionLicense;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTaxTitle() {
        return taxTitle;
    }

    public void setTaxTitle(String taxTitle) {
        this.taxTitle = taxTitle;
    }

    public String getTaxBankName() {
        return taxBankName;
    }

    public void setTaxBankName(String taxBankName) {
        this.taxBankName = taxBankName;
    }

    public String getTaxBankAmt() {
        return taxBankAmt;
    }

    public void setTaxBankAmt(String taxBankAmt) {
        this.taxBankAmt = taxBankAmt;
    }

    public String getTaxIdentification() {
        return taxIdentification;
    }

    public void setTaxIdentification(String taxIdentification) {
        this.taxIdentification = taxIdentification;
    }

    public String getTaxTelphone() {
        return taxTelphone;
    }

    public void setTaxTelphone(String taxTelphone) {
        this.taxTelphone = taxTelphone;
    }

    public String getTaxAddress() {
        return taxAddress;
    }

    public void setTaxAddress(String taxAddress) {
        this.taxAddress = taxAddress;
    }

    @Override
    public String toString() {
        return name;
    }
}
