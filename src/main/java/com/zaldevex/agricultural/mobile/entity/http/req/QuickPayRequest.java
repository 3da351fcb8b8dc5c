/*
 * Serializable request body for a quick payment order. It carries order type, buyer, device,
 * amount, waiter, client address, delivery, dining count, a pid, original order number, store,
 * brand and a list of OrderItemRequest line items. Every field is a reference or boxed type, so
 * any of them can be left null. Nothing here validates a value or supplies a default.
 */
package com.zaldevex.agricultural.mobile.entity.http.req;

import java.io.Serializable;
import java.util.List;

public class QuickPayRequest implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after fields change; a different value
     * makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 7571328495943022140L;

    private String type; //订单类型
    /**
     * Boxed, so null means no buyer was set rather than zero.
     */
    private Long buyer; // 买家ID
    //设备号
    private String deviceNo;
    private String origin;
    //消费的钱
    private Long money;
    //导购id
    private Long waiter;
    private String clientIp;
    private String deliveryType; //配送方式
    private Integer diningNumber; //就餐人数
    private Long pid;
    //原订单编号
    private String originalOrderNo;
    // 涉及门店
    private Long storeId;
    // 品牌Id
    private Long brandId;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getItems.
     */
    private List<OrderItemRequest> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getBuyer() {
        return buyer;
    }

    public void setBuyer(Long buyer) {
        this.buyer = buyer;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public Long getWaiter() {
        return waiter;
    }

    public void setWaiter(Long waiter) {
        this.waiter = waiter;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getDiningNumber() {
        return diningNumber;
    }

    public void setDiningNumber(Integer diningNumber) {
        this.diningNumber = diningNumber;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getOriginalOrderNo() {
        return originalOrderNo;
    }

    public void setOriginalOrderNo(String originalOrderNo) {
        this.originalOrderNo = originalOrderNo;
    }

    public List<OrderItemRequest> getItems() {
        return items;
    }

    public void setItems(List<OrderItemRequest> items) {
        this.items = items;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
