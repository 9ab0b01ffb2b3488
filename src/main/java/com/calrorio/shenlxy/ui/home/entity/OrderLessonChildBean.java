/*
 * Describes one course within a cart order: its id, its type, the coupon codes applied to it and
 * the amount due for it, kept as text.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * One course of a cart order inside CreateOrderBean.orderData.
 */
public class OrderLessonChildBean {
    private String targetId;//课程ID
    private String targetType;//商品类型："course"
    /**
     * A list, so one course can carry several codes at once.
     */
    private List<String> couponCode;//该课程使用的优惠券码
    /**
     * Text per course, so summing the courses of an order needs each amount parsed first.
     */
    private String amount;//该课程应付金额

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public List<String> getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
