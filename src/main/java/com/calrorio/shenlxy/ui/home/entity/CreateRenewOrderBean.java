/*
 * Holds the renewal order request: the course given by targetType and targetId, the amount shown
 * on the page, the coupon codes, and the renewal length given by buyType and buyDay. Nothing here
 * ties buyDay to buyType, so keeping them consistent is up to the caller. A buyDay that is never
 * set goes out as 0.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Renewal order request posted as JSON (Gson).
 */
public class CreateRenewOrderBean {
    private String targetType;//购买类型
    private int targetId;//课程ID
    private String show_amount;//页面显示的应付金额
    /**
     * Left null when no coupon is used; Gson's default settings then leave the key out of the
     * JSON.
     */
    private List<String> couponCode;//使用的优惠券码
    private String buyType;//续费方式
    private int buyDay;//续费天数

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public List<String> getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public int getBuyDay() {
        return buyDay;
    }

    public void setBuyDay(int buyDay) {
        this.buyDay = buyDay;
    }
}
