/*
 * Bound record filled through setters for id, type, status, supplierId, warehouseId and
 * detailsList, while code, the two names and createDate can only be read.
 */
package com.zaldevex.agricultural.mobile.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An in/out bound record. type "0" is inbound; status "0" is not stocked yet, "1" stocked.
 */
public class WmsIOBound implements Serializable {
    private Long id;
    private String code;
    private String type;
    private String status;
    /**
     * supplierName and warehouseName have no setters, so setting an id here leaves the matching
     * name as it was.
     */
    private Long supplierId;
    private String supplierName;
    private Long warehouseId;
    private String warehouseName;
    private Long createDate;
    /**
     * Null until set. setDetailsList stores the given list itself, so later changes to that list
     * show here.
     */
    private List<WmsIOBoundDetails> detailsList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Write-only: there is no getter for type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public List<WmsIOBoundDetails> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<WmsIOBoundDetails> detailsList) {
        this.detailsList = detailsList;
    }
}
