/*
 * Carries one order line from the order list to its detail screen: what was bought, its two
 * prices, validity fields and whether it can still be renewed. Renewal data sits in the renew list
 * of RenewBean options plus the anyCourseRenew int, the same pair RenewDetailInfoBean holds, so a
 * renewal screen's data can be built from an item by copying targetId, title, cover and those two.
 * Being Serializable, every field, the RenewBean list included, has to stay serializable for
 * Intent extras to work.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One item of an order. Orders go to the detail screen through Intents, so it is Serializable.
 */
public class OrderItemBean implements Serializable {
    private String targetId;//课程ID
    private String targetType;//商品类型，例如 "course"、"invoice"
    private String title;//标题
    private String renewTitle;//续费说明
    private String cover;//封面
    /**
     * Both prices are text; compare them only after parsing, since as strings "100.00" sorts
     * before "99.00".
     */
    private String currentPrice;//现价
    private String originPrice;//原价
    private int courseStatus;//课程状态
    /**
     * Both this and expiryEndDate use "0" for permanent, so test with "0".equals(...) before
     * formatting either one as a date.
     */
    private String deadline;//截止时间，"0" 表示永久
    private String expiryDate;//有效期文字
    private String expiryEndDate;//有效期截止，"0" 表示永久
    /**
     * The field names stand as spelled, and the accessors repeat the Is, as isIsCourseExits and
     * setIsCourseExits.
     */
    private boolean isCourseExits;//课程是否还存在
    private boolean isCourseRenew;//是否可续费
    private boolean isMemberNonExpired;//是否未过期
    private List<RenewBean> renew;//续费选项
    /**
     * An int rather than a boolean; RenewDetailInfoBean's note reads 1 as yes, and a missing key
     * leaves 0.
     */
    private int anyCourseRenew;//是否可任意天数续费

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRenewTitle() {
        return renewTitle;
    }

    public void setRenewTitle(String renewTitle) {
        this.renewTitle = renewTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }

    public boolean isIsCourseExits() {
        return isCourseExits;
    }

    public void setIsCourseExits(boolean isCourseExits) {
        this.isCourseExits = isCourseExits;
    }

    public boolean isIsCourseRenew() {
        return isCourseRenew;
    }

    public void setIsCourseRenew(boolean isCourseRenew) {
        this.isCourseRenew = isCourseRenew;
    }

    public boolean isIsMemberNonExpired() {
        return isMemberNonExpired;
    }

    public void setIsMemberNonExpired(boolean isMemberNonExpired) {
        this.isMemberNonExpired = isMemberNonExpired;
    }

    public List<RenewBean> getRenew() {
        return renew;
    }

    public void setRenew(List<RenewBean> renew) {
        this.renew = renew;
    }

    public int getAnyCourseRenew() {
        return anyCourseRenew;
    }

    public void setAnyCourseRenew(int anyCourseRenew) {
        this.anyCourseRenew = anyCourseRenew;
    }
}
