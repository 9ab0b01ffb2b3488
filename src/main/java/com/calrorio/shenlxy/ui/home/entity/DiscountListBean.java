/*
 * Maps a reply whose data is a list of coupons, each carrying only a code and a status string.
 * Checking for a state such as "unused" is a string comparison the caller makes. A reply without
 * data leaves the list null, not empty.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Coupon list of one course (older list form).
 */
public class DiscountListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String code;//优惠券码
        /**
         * Free text from the server; a status the caller doesn't compare against simply matches
         * nothing.
         */
        private String coupon_status;//使用状态，例如 "unused"

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }
    }
}
