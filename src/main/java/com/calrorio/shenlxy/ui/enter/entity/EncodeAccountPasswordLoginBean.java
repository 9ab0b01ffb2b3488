package com.calrorio.shenlxy.ui.enter.entity;

/**
 * Account and password login body. RetrofitUtil turns it into JSON with Gson and sends it AES-
 * encrypted as encrypt_data.
 */
public class EncodeAccountPasswordLoginBean {
    private String nickname;//账号（手机号、邮箱或用户名）
    private String password;//密码

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
