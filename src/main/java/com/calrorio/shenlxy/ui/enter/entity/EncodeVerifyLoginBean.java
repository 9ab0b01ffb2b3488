/*
 * Holds the four values of an SMS-code login (phone number, code, the code's token and the area
 * code) as plain fields with getters and setters and no defaults, so any field not set stays null.
 */
package com.calrorio.shenlxy.ui.enter.entity;

/**
 * SMS code login body, sent AES-encrypted as encrypt_data.
 */
public class EncodeVerifyLoginBean {
    private String mobile;//手机号
    private String sms_code;//短信验证码
    private String verified_token;//验证码令牌
    /**
     * Unlike fillDefaults in EncodeCompleteUserInfoBean, nothing here puts "86" into an empty ext,
     * so the caller must set it.
     */
    private String ext;//区号

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getVerified_token() {
        return verified_token;
    }

    public void setVerified_token(String verified_token) {
        this.verified_token = verified_token;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
