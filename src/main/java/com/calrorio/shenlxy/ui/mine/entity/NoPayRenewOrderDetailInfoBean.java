/*
 * Carries the detail of an order that is not yet paid: order id, product title and cover, VIP
 * flag, current, original, VIP and discount prices, creation time, course and renewal titles,
 * teacher info, amount, target type and expiry end date. Every price, amount and date is held as a
 * String, so any parsing or formatting is left to callers; the class itself only stores and
 * returns values.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes addTeacherInfoBean, which fails at run time
 * with NotSerializableException if that object's class is not Serializable.
 */
public class NoPayRenewOrderDetailInfoBean implements Serializable {

    //订单id
    private String orderId;
    //商品名称
    private String title;
    //封面
    private String cover;
    //是否vip
    private boolean isVip;
    //现价
    private String currentPrice;
    //原价
    private String originPrice;
    //会员价
    private String vipPrice;
    //创建时间
    private String createdTime;
    //折扣价
    private String discountPrice;

    /**
     * Held apart from title; both are plain strings set only through the full constructor or their
     * setters.
     */
    private String courseTitle;

    private String renewTitle;

    /**
     * Is null when the bean is built with the no-argument constructor and never set.
     */
    private AddTeacherInfoBean addTeacherInfoBean;

    private String amount;

    private String targetType;

    private String expiryEndDate;

    public NoPayRenewOrderDetailInfoBean() {
    }

    /**
     * The parameter order differs from the field order: targetType comes first, discountPrice
     * precedes createdTime, and amount then expiryEndDate follow the teacher info. Because the
     * four prices and most other arguments are all Strings, neighbouring arguments can be swapped
     * unnoticed.
     */
    public NoPayRenewOrderDetailInfoBean(String targetType, String orderId, String title, String cover, boolean isVip, String currentPrice, String originPrice, String vipPrice, String discountPrice, String createdTime, String courseTitle, String renewTitle, AddTeacherInfoBean addTeacherInfoBean, String amount, String expiryEndDate) {
        this.targetType = targetType;
        this.orderId = orderId;
        this.title = title;
        this.cover = cover;
        this.isVip = isVip;
        this.currentPrice = currentPrice;
        this.originPrice = originPrice;
        this.vipPrice = vipPrice;
        this.createdTime = createdTime;
        this.discountPrice = discountPrice;
        this.courseTitle = courseTitle;
        this.renewTitle = renewTitle;
        this.addTeacherInfoBean = addTeacherInfoBean;
        this.amount = amount;
        this.expiryEndDate = expiryEndDate;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getRenewTitle() {
        return renewTitle;
    }

    public void setRenewTitle(String renewTitle) {
        this.renewTitle = renewTitle;
    }

    public AddTeacherInfoBean getAddTeacherInfoBean() {
        return addTeacherInfoBean;
    }

    public void setAddTeacherInfoBean(AddTeacherInfoBean addTeacherInfoBean) {
        this.addTeacherInfoBean = addTeacherInfoBean;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The boolean field isVip is exposed as isVip and setVip, following the JavaBeans naming for a
     * boolean property named vip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
