/*
 * Describes one order as returned: its number, amounts, item count, update time, member and user
 * details, and item lines. All values are read-only, and the numbers are boxed, so missing ones
 * come back null.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    private String orderNo;
    private Long totalAmount;
    private Long custShouldPay;
    private Long receivedAmount;
    private Long totalCount;
    private Long updateDate;
    /**
     * The member object, the user object and the item list are returned as stored, not copied.
     */
    private MemberInfo memberInfoResponse;
    private User user;
    private List<OrderItem> orderItemResponseList;

    public String getOrderNo() {
        return orderNo;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public Long getCustShouldPay() {
        return custShouldPay;
    }

    public Long getReceivedAmount() {
        return receivedAmount;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public MemberInfo getMemberInfoResponse() {
        return memberInfoResponse;
    }

    public User getUser() {
        return user;
    }

    public List<OrderItem> getOrderItemResponseList() {
        return orderItemResponseList;
    }

    /**
     * Both nested classes are static and implement Serializable, because Java serialization of an
     * OrderDetail also writes these fields and would fail with NotSerializableException otherwise.
     */
    public static class User implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One item line of the order, which carries its own pay mode name for that line.
     */
    public static class OrderItem implements Serializable {
        private String skuName;
        private Long totalCount;
        private String extraA;
        private Long price;
        private String payModeName;

        public String getSkuName() {
            return skuName;
        }

        public Long getTotalCount() {
            return totalCount;
        }

        public String getExtraA() {
            return extraA;
        }

        public Long getPrice() {
            return price;
        }

        public String getPayModeName() {
            return payModeName;
        }
    }
}
