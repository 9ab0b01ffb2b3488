/*
 * Holds the reply for one unpaid order: an int code, a message and a DataBean with the price
 * breakdown, creation time and the courses in the order. Each CourseListBean carries a course's
 * ID, title, cover, type and expiry. It also holds the class-teacher contact details (tips,
 * remark, WeChat ID and QR code) and a flag for whether to show them. Unlike MyOrderBean.ListBean,
 * there is no paid-amount field, and none of these classes is Serializable, so they cannot go into
 * an Intent as Serializable extras.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.List;

/**
 * Detail of an unpaid order.
 */
public class NoPayOrderDetailInfoBean {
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
         * All five price fields are strings, so parse them before arithmetic. For example, new
         * BigDecimal("100.00").subtract(new BigDecimal("20.00")) gives 80.00 exactly, where
         * doubles can add rounding error.
         */
        private String totalPrice;//原价合计
        private String couponDiscount;//优惠券抵扣
        private String stageDiscount;//限时优惠
        private String excellentAmount;//优秀学员抵扣
        private String cartAmount;//多门课优惠
        /**
         * Multiply by 1000 before handing it to java.util.Date, which counts milliseconds, so "60"
         * becomes 60000 ms.
         */
        private String createdTime;//下单时间（秒级时间戳）
        /**
         * Null when the reply has no course list, so callers see a missing list differently from
         * an empty one.
         */
        private List<CourseListBean> courseList;//订单里的课程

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

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListBean {
            private String courseSetId;//课程ID
            private String title;//标题
            private String renewTitle;//续费说明
            private String courseCover;//封面
            private String targetType;//商品类型
            /**
             * Test "0".equals(expiryEndDate) before parsing it as a date: a permanent course has
             * no date to parse, and the literal-first form also survives null.
             */
            private String expiryEndDate;//有效期截止，"0" 表示永久
            /**
             * False when the reply omits it, so by default this reads as no tip. The accessors
             * keep the field's Is prefix, giving isIsAssistantTips and setIsAssistantTips.
             */
            private boolean isAssistantTips;//是否提示添加班主任
            private String assistantTips;//班主任提示文字
            private String assistantRemark;//班主任备注
            private String assistantWechat;//班主任微信
            /**
             * These assistant strings may each be null whatever the flag says, because nothing
             * here ties them together, so check each before use.
             */
            private String assistantQrcode;//班主任二维码

            public String getCourseSetId() {
                return courseSetId;
            }

            public void setCourseSetId(String courseSetId) {
                this.courseSetId = courseSetId;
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

            public String getCourseCover() {
                return courseCover;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }

            public String getTargetType() {
                return targetType;
            }

            public void setTargetType(String targetType) {
                this.targetType = targetType;
            }

            public String getExpiryEndDate() {
                return expiryEndDate;
            }

            public void setExpiryEndDate(String expiryEndDate) {
                this.expiryEndDate = expiryEndDate;
            }

            public boolean isIsAssistantTips() {
                return isAssistantTips;
            }

            public void setIsAssistantTips(boolean isAssistantTips) {
                this.isAssistantTips = isAssistantTips;
            }

            public String getAssistantTips() {
                return assistantTips;
            }

            public void setAssistantTips(String assistantTips) {
                this.assistantTips = assistantTips;
            }

            public String getAssistantRemark() {
                return assistantRemark;
            }

            public void setAssistantRemark(String assistantRemark) {
                this.assistantRemark = assistantRemark;
            }

            public String getAssistantWechat() {
                return assistantWechat;
            }

            public void setAssistantWechat(String assistantWechat) {
                this.assistantWechat = assistantWechat;
            }

            public String getAssistantQrcode() {
                return assistantQrcode;
            }

            public void setAssistantQrcode(String assistantQrcode) {
                this.assistantQrcode = assistantQrcode;
            }
        }
    }
}
