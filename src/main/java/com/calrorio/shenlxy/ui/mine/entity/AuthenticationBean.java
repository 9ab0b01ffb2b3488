/*
 * Holds a user's account-binding state: phone area code and number, email, and three int flags for
 * phone binding, email binding and password setup. It is a plain serializable carrier with no
 * logic, so every rule about these values lives in its callers.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {

    //电话区域
    private String telExt;
    //电话号码
    private String mobile;
    //是否绑定电话号码
    private int is_tel_bind;
    //邮箱号
    private String email;
    //是否绑定邮箱号
    private int is_email_bind;
    //是否设置密码
    private int password;

    public AuthenticationBean() {
    }

    /**
     * Takes arguments in field declaration order; the three flags are ints, so callers compare
     * numbers rather than test booleans.
     */
    public AuthenticationBean(String telExt, String mobile, int is_tel_bind, String email, int is_email_bind, int password) {
        this.telExt = telExt;
        this.mobile = mobile;
        this.is_tel_bind = is_tel_bind;
        this.email = email;
        this.is_email_bind = is_email_bind;
        this.password = password;
    }

    public String getTelExt() {
        return telExt;
    }

    public void setTelExt(String telExt) {
        this.telExt = telExt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_tel_bind() {
        return is_tel_bind;
    }

    public void setIs_tel_bind(int is_tel_bind) {
        this.is_tel_bind = is_tel_bind;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIs_email_bind() {
        return is_email_bind;
    }

    public void setIs_email_bind(int is_email_bind) {
        this.is_email_bind = is_email_bind;
    }

    public int getPassword() {
        return password;
    }

    /**
     * Stores only an int flag; the field has no room for the password text itself.
     */
    public void setPassword(int password) {
        this.password = password;
    }
}
