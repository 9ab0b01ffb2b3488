/*
 * Carries one invoice mailing address as four strings, filled either through the four-argument
 * constructor or through the setters.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;

/**
 * Invoice mailing address. Screens pass it through Intents, so it is Serializable.
 */
public class AddressBean implements Serializable {
    private String recipients;//收件人
    private String mobile;//手机号
    /**
     * String.split takes a regular expression, so splitting this field needs split("\\|"); a bare
     * "|" would split between every character.
     */
    private String address;//省|市|区，用 "|" 分隔
    private String detail_address;//详细地址

    /**
     * Leaves every field null until the setters run.
     */
    public AddressBean() {
    }

    /**
     * Takes the fields in the order recipient, mobile, region, detail; all four are strings, so
     * swapped arguments still compile.
     */
    public AddressBean(String recipients, String mobile, String address, String detail_address) {
        this.recipients = recipients;
        this.mobile = mobile;
        this.address = address;
        this.detail_address = detail_address;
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
}
