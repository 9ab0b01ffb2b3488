/*
 * Collects one invoice application, either new or an edit of an earlier one, together with the
 * order IDs it covers. Every field except order_ids is a string, including the flags and the
 * amount, so the values sent are exactly the text set here. Gson names each JSON key after the
 * field, so renaming a field changes the request. With default settings, Gson also leaves a null
 * field out of the JSON instead of sending it.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice application posted as JSON (Gson). Passed between the application screens through
 * Intents, so it is Serializable.
 */
public class SubmitBillApplyBean implements Serializable {
    private String invoiceId;//修改时的申请ID，新申请为 ""
    private String isUpdate;//"1" 修改已有申请
    /**
     * Set exactly "electron" or "paper"; the text is sent as is, so a different case or spelling
     * goes out unchanged.
     */
    private String invoice_type;//"electron" 或 "paper"
    private String payment;//纸质发票邮费的支付方式："alipay"、"wxpay" 或 ""
    private String deviceType;//设备类型："android"
    private String title;//发票抬头
    private String identityNumber;//税号
    private String content;//开票内容代码
    /**
     * Text, not a number, so set it from a formatted value. For example, new
     * BigDecimal("12.5").setScale(2).toPlainString() gives "12.50".
     */
    private String rate;//开票金额
    private String address_tel;//注册地址电话
    private String account;//开户行及账号
    private String remark;//备注
    private String email;//邮箱
    private String recipients;//收件人
    private String mobile;//收件手机号
    /**
     * One string in the order province|city|district. To split it back, use split("\\|"), because
     * split takes a regex and a bare "|" splits between every character.
     */
    private String address;//省|市|区
    private String detail_address;//详细地址
    /**
     * Serializing the bean writes this list too, so its runtime class must be serializable. An
     * ArrayList of String is serializable, but some view lists, such as ArrayList.subList results,
     * are not.
     */
    private List<String> order_ids;//开票的订单ID

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAddress_tel() {
        return address_tel;
    }

    public void setAddress_tel(String address_tel) {
        this.address_tel = address_tel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public List<String> getOrder_ids() {
        return order_ids;
    }

    public void setOrder_ids(List<String> order_ids) {
        this.order_ids = order_ids;
    }
}
