package com.calrorio.shenlxy.ui.enter.entity;

import java.io.Serializable;

/**
 * User details sent when completing a new account or binding a phone to WeChat. Screens pass it
 * through Intents, so it is Serializable. Gson leaves null fields out of the JSON.
 */
public class EncodeCompleteUserInfoBean implements Serializable {
    private String mobile;//手机号
    private String sms_code;//短信验证码
    private String verified_token;//验证码令牌
    private String ext;//区号
    private String nickname;//昵称
    private String school;//学校
    private String from;//来源
    private String is_bind;//"1" 绑定微信
    private String is_one_click;//"1" 一键登录
    private String openid;//微信 openid
    private String unionid;//微信 unionid
    private String access_token;//微信 access_token
    private String avatar;//微信头像
    private String bind_type;//绑定类型，例如 "weixinmob"
    private String password;//注册时设置的密码（注册页）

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getIs_one_click() {
        return is_one_click;
    }

    public void setIs_one_click(String is_one_click) {
        this.is_one_click = is_one_click;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * RetrofitUtil sends the fields as a form map, which may hold no null value, and reads is_bind
     * with equals. The callers leave some fields unset (the SMS login sets no one-click flag, the
     * one-click login no SMS code), so those get their neutral values here before sending.
     */
    public void fillDefaults() {
        if (mobile == null) mobile = "";
        if (sms_code == null) sms_code = "";
        if (verified_token == null) verified_token = "";
        if (ext == null || ext.isEmpty()) ext = "86";
        if (is_bind == null || is_bind.isEmpty()) is_bind = "0";
        if (is_one_click == null || is_one_click.isEmpty()) is_one_click = "0";
        if (from == null || from.isEmpty()) from = "android";
        if ("1".equals(is_bind)) {
            if (openid == null) openid = "";
            if (unionid == null) unionid = "";
            if (access_token == null) access_token = "";
            if (avatar == null) avatar = "";
            if (bind_type == null) bind_type = "";
        }
    }
}
