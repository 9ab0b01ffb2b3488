package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * One group of coupons (one course, or the coupons that work for every course). Built by the
 * presenters from data.list[] of the coupon list reply: title, courseSetId, targetType and
 * coupon[].
 */
public class CouponCodeBean {
    private String title;//课程（组）标题
    private String courseSetId;//课程ID
    private String targetType;//课程类型
    private List<CouponCodeChildBean> couponCodeChildBeanList;//该组的优惠券

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseSetId() {
        return courseSetId;
    }

    public void setCourseSetId(String courseSetId) {
        this.courseSetId = courseSetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public List<CouponCodeChildBean> getCouponCodeChildBeanList() {
        return couponCodeChildBeanList;
    }

    public void setCouponCodeChildBeanList(List<CouponCodeChildBean> couponCodeChildBeanList) {
        this.couponCodeChildBeanList = couponCodeChildBeanList;
    }
}
