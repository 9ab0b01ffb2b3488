/*
 * Carries the seven string values of one WeChat Pay order. The constructor fills them all at once,
 * and the setters can replace any of them later. Nothing here checks, signs or formats a value, so
 * each field keeps the text it was given.
 */
package com.calrorio.shenlxy.ui.home.entity;

/**
 * WeChat Pay order parameters read from the order reply (wx_order / thirdOrder).
 */
public class WeChatBean {
    private String appid;
    private String partnerid;//商户号
    private String prepayid;//预支付交易会话ID
    /**
     * Named packageX because package is a reserved word in Java and cannot be a field name.
     */
    private String packageX;//扩展字段（package）
    private String noncestr;//随机字符串
    private String timestamp;//时间戳
    private String sign;//签名

    /**
     * All seven parameters are strings taken by position, so two arguments passed in the wrong
     * order still compile and only fail when the payment is made.
     */
    public WeChatBean(String appid, String partnerid, String prepayid, String packageX, String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageX = packageX;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
