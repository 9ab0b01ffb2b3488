/*
 * Describes one coupon as flat string fields plus a local select flag, each with a plain getter
 * and setter. The meaning of rate depends on type: with "minus" it is an amount taken off,
 * otherwise a discount. A useType of "all" means targetId and targetCourseTitle don't limit where
 * the coupon applies. The class is Serializable but declares no serialVersionUID, so Java computes
 * one from the class shape, and adding or removing a field changes it.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One coupon. Screens pass lists of these through Intents, so it is Serializable.
 */
public class CouponCodeChildBean implements Serializable {
    private String code;//优惠券码
    /**
     * A string, so callers must parse it, and type decides whether the number is money or a rate.
     */
    private String rate;//优惠金额或折扣
    private String type;//"minus" 减金额，其他为折扣
    private String useType;//"all" 全场通用，否则限定课程
    private String targetId;//可用的课程ID
    private String targetCourseTitle;//可用的课程标题
    private String createdTime;//领取时间
    private String deadline;//截止时间
    private String coupon_status;//领取状态，例如 "received"
    private String cop_status;//使用状态，例如 "unused"
    /**
     * Not sent by the server but set on the device; since it is not transient, it travels with the
     * object through an Intent, so a selection survives the move between screens.
     */
    private boolean select;//是否选中（本地状态）

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetCourseTitle() {
        return targetCourseTitle;
    }

    public void setTargetCourseTitle(String targetCourseTitle) {
        this.targetCourseTitle = targetCourseTitle;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCop_status() {
        return cop_status;
    }

    public void setCop_status(String cop_status) {
        this.cop_status = cop_status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
