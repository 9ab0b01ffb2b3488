/*
 * Represents one course line for buying: either a cart entry read from the cart reply, or a single
 * course taken from its detail page. The full constructor fills every field, while the short one
 * fills only the ten values a detail page has and leaves the rest at Java defaults, so code
 * reading a bean must handle both shapes. Prices, counts, IDs and most flags are strings, while
 * courseStatus, is_show_coupon, isVip, isMergeCourse and select are primitives.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;

import java.io.Serializable;

/**
 * One course in the cart, or the course being bought from a detail page. Built by the presenters
 * from org.json replies, and carried through Intents inside ShoppingCarDetailInfoBean, so it is
 * Serializable.
 */
public class ShoppingCarBean implements Serializable {
    private String id;//商品（课程）ID
    private String userId;//用户ID
    private String targetId;//课程ID
    private String count;//数量
    private String orderId;//订单ID
    private String targetType;//商品类型
    private String source;//来源
    private String createdTime;//加入时间
    private String updatedTime;//更新时间
    private String cartId;//购物车记录ID
    private String title;//标题
    private String courseSetId;//大课ID
    private String cover;//封面
    private String startTime;//开课时间
    private String isCertain;//开课时间是否确定
    /**
     * currentPrice, originPrice and vipPrice are strings, so parse them before comparing. For
     * example, new BigDecimal("9.9").compareTo(new BigDecimal("9.90")) is 0, while
     * "9.9".equals("9.90") is false.
     */
    private String currentPrice;//现价
    private String originPrice;//原价
    /**
     * An int, so on a bean from the short or no-arg constructor it is 0, not 5; test it with ==
     * against the number.
     */
    private int courseStatus;//课程状态，5 已下架
    private String vipPrice;//会员价
    private boolean isVip;//是否会员
    private String status;//状态
    /**
     * Serializing the bean also writes this object when it is non-null. AddTeacherInfoBean must
     * therefore be serializable, or putting the bean into an Intent throws
     * NotSerializableException.
     */
    private AddTeacherInfoBean addTeacherInfoBean;//班主任信息
    /**
     * Strings, not booleans, so test with "0".equals(isNew). On a bean from the short constructor
     * the value is null, which matches no literal.
     */
    private String isNew;//是否更新中，"0" 否
    private String courseSetStatus;//课程标签，例如 "new"
    private String expiryEndDate;//有效期截止，"0" 表示永久
    private boolean isMergeCourse;//是否合并课程
    private boolean select;//是否选中（本地状态）
    /**
     * An int flag rather than a boolean, so test it against a number. It is 0 unless a constructor
     * or setIs_show_coupon sets it.
     */
    private int is_show_coupon;//是否显示优惠券按钮

    /**
     * Leaves every field null, 0 or false, so callers must fill it through the setters.
     */
    public ShoppingCarBean() {
    }

    /**
     * Cart list item, every field read from the cart reply.
     */
    public ShoppingCarBean(String id, String userId, String targetId, String count, String orderId, String targetType, String source, String createdTime, String updatedTime, String cartId, String title, String courseSetId, String cover, String startTime, String isCertain, String currentPrice, String originPrice, int courseStatus, String vipPrice, boolean isVip, String status, AddTeacherInfoBean addTeacherInfoBean, String isNew, String courseSetStatus, String expiryEndDate, boolean isMergeCourse, boolean select, int is_show_coupon) {
        this.id = id;
        this.userId = userId;
        this.targetId = targetId;
        this.count = count;
        this.orderId = orderId;
        this.targetType = targetType;
        this.source = source;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.cartId = cartId;
        this.title = title;
        this.courseSetId = courseSetId;
        this.cover = cover;
        this.startTime = startTime;
        this.isCertain = isCertain;
        this.currentPrice = currentPrice;
        this.originPrice = originPrice;
        this.courseStatus = courseStatus;
        this.vipPrice = vipPrice;
        this.isVip = isVip;
        this.status = status;
        this.addTeacherInfoBean = addTeacherInfoBean;
        this.isNew = isNew;
        this.courseSetStatus = courseSetStatus;
        this.expiryEndDate = expiryEndDate;
        this.isMergeCourse = isMergeCourse;
        // select is taken as an argument here. A list rebuilt from a fresh reply therefore starts
        // from whatever the caller passes, not from earlier ticks.
        this.select = select;
        this.is_show_coupon = is_show_coupon;
    }

    /**
     * The course on a detail page, bought on its own.
     */
    public ShoppingCarBean(String id, String targetId, String title, String courseSetId, String cover, String currentPrice, String originPrice, AddTeacherInfoBean addTeacherInfoBean, String expiryEndDate, int is_show_coupon) {
        // userId, count, orderId, targetType, source, both times, cartId, startTime, isCertain,
        // vipPrice, status, isNew and courseSetStatus stay null here. courseStatus is 0, and
        // isVip, isMergeCourse and select are false, so cart-only values such as cartId read as
        // null on a bean built this way.
        this.id = id;
        this.targetId = targetId;
        this.title = title;
        this.courseSetId = courseSetId;
        this.cover = cover;
        this.currentPrice = currentPrice;
        this.originPrice = originPrice;
        this.addTeacherInfoBean = addTeacherInfoBean;
        this.expiryEndDate = expiryEndDate;
        this.is_show_coupon = is_show_coupon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsCertain() {
        return isCertain;
    }

    public void setIsCertain(String isCertain) {
        this.isCertain = isCertain;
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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * Named isVip and setVip, so bean tools that infer a property from the accessors call it
     * "vip", not "isVip".
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AddTeacherInfoBean getAddTeacherInfoBean() {
        return addTeacherInfoBean;
    }

    public void setAddTeacherInfoBean(AddTeacherInfoBean addTeacherInfoBean) {
        this.addTeacherInfoBean = addTeacherInfoBean;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getCourseSetStatus() {
        return courseSetStatus;
    }

    public void setCourseSetStatus(String courseSetStatus) {
        this.courseSetStatus = courseSetStatus;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }

    /**
     * Same pattern as isVip: the property derived from these accessors is "mergeCourse", while the
     * field is isMergeCourse.
     */
    public boolean isMergeCourse() {
        return isMergeCourse;
    }

    public void setMergeCourse(boolean isMergeCourse) {
        this.isMergeCourse = isMergeCourse;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIs_show_coupon() {
        return is_show_coupon;
    }

    public void setIs_show_coupon(int is_show_coupon) {
        this.is_show_coupon = is_show_coupon;
    }
}
