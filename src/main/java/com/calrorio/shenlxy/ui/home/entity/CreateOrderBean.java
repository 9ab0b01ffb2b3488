/*
 * Serves two order shapes in one class. A single-course order fills targetType, targetId,
 * isVipPrice and show_amount. A cart order sets orderType "courses", orderAmount, excellent and
 * orderData. couponCode and deviceType belong to both. Fields the chosen shape leaves unset stay
 * null, 0 or false. Gson by default drops null fields but still writes 0 and false, so a cart
 * order also sends targetId 0 and isVipPrice 0.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Order creation request posted as JSON (Gson), for one course or for the cart.
 */
public class CreateOrderBean {
    private String targetType;//购买类型
    private int targetId;//课程ID
    private int isVipPrice;//是否按会员价，1 是
    /**
     * Amounts are strings, so the server gets them as text exactly as formatted on the page, for
     * example "99.00" rather than a number.
     */
    private String show_amount;//页面显示的应付金额
    private String orderAmount;//购物车下单的应付金额
    private List<String> couponCode;//使用的优惠券码
    private String deviceType;//设备类型："android"
    private String orderType;//购物车下单时为 "courses"
    /**
     * A primitive, so it is always written; a single-course order sends false.
     */
    private boolean excellent;//是否使用优选（购物车满减）优惠
    private List<OrderLessonChildBean> orderData;//购物车下单的课程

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

    public int getIsVipPrice() {
        return isVipPrice;
    }

    public void setIsVipPrice(int isVipPrice) {
        this.isVipPrice = isVipPrice;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<String> getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isExcellent() {
        return excellent;
    }

    public void setExcellent(boolean excellent) {
        this.excellent = excellent;
    }

    public List<OrderLessonChildBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<OrderLessonChildBean> orderData) {
        this.orderData = orderData;
    }
}
