package com.calrorio.shenlxy.ui.enter.entity;

/**
 * One-tap login body, sent AES-encrypted as encrypt_data.
 */
public class EncodeQuickLoginBean {
    private String access_token;//一键登录 access token
    private String token;//一键登录 token

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
