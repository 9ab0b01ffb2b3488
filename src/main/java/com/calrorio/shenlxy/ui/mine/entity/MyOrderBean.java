/*
 * Holds the user's orders: an int code, a message, and a DataBean with a total and a list of
 * orders. Each order carries its serial number, type, paid amount, price breakdown, creation time
 * and purchased items. Every money value is a string, so code showing or combining them must parse
 * first.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import com.calrorio.shenlxy.ui.home.entity.OrderItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Order list reply. One order (ListBean) goes to the detail screen through an Intent, so it is
 * Serializable.
 */
public class MyOrderBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Read independently of list, so list.size() may differ from total; nothing here keeps
         * them equal.
         */
        private int total;//订单总数
        private List<ListBean> list;//订单

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing one order also writes its item list. The list's runtime class and each
         * OrderItemBean must therefore be serializable, or writeObject throws
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private String sn;//订单编号
            /**
             * Compare with the literal first: "course".equals(targetType) is null-safe, while
             * targetType.equals("course") throws when the reply leaves the field out.
             */
            private String targetType;//"course"、"course_renew" 或 "invoice"
            private String amount;//实付金额
            private String totalPrice;//原价合计
            private String couponDiscount;//优惠券抵扣
            private String stageDiscount;//限时优惠
            private String excellentAmount;//优秀学员抵扣
            private String cartAmount;//多门课优惠
            /**
             * Seconds, while java.util.Date and System.currentTimeMillis() use milliseconds. Parse
             * it with Long.parseLong and multiply by 1000, so "1000" gives 1000000 ms.
             */
            private String createdTime;//下单时间（秒级时间戳）
            private List<OrderItemBean> item;//订单里的商品

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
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

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(String couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public String getStageDiscount() {
                return stageDiscount;
            }

            public void setStageDiscount(String stageDiscount) {
                this.stageDiscount = stageDiscount;
            }

            public String getExcellentAmount() {
                return excellentAmount;
            }

            public void setExcellentAmount(String excellentAmount) {
                this.excellentAmount = excellentAmount;
            }

            public String getCartAmount() {
                return cartAmount;
            }

            public void setCartAmount(String cartAmount) {
                this.cartAmount = cartAmount;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public List<OrderItemBean> getItem() {
                return item;
            }

            public void setItem(List<OrderItemBean> item) {
                this.item = item;
            }
        }
    }
}
