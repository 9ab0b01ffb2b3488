/*
 * Carries the four purchase fields that Gson turns into the request body, and each setter simply
 * overwrites its field. Ints that are never set go out as 0. A couponCode list that is never set
 * stays null, and Gson by default leaves it out of the JSON rather than sending an empty array.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.ArrayList;

/**
 * Purchase request posted as JSON (Gson).
 */
public class BuyLessonBean {
    private String targetType;//购买类型，例如 "course"
    private int targetId;//课程ID
    /**
     * An int flag rather than a boolean; the comment gives a meaning only to 1.
     */
    private int isVipPrice;//是否按会员价，1 是
    private ArrayList<String> couponCode;//使用的优惠券码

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

    public ArrayList<String> getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(ArrayList<String> couponCode) {
        this.couponCode = couponCode;
    }
}
