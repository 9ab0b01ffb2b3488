package com.calrorio.shenlxy.ui.enter.entity;

/**
 * WeChat "is this account bound" body, sent AES-encrypted as encrypt_data.
 */
public class EncodeWeChatBindBean {
    private String openid;//微信 openid
    private String access_token;//微信 access_token
    private String unionid;//微信 unionid
    private String avatar;//微信头像

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
