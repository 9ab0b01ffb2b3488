package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One recommended teacher on a course detail page (the JSON name of the introduction is "abount").
 */
public class RecommendTeacherListBean implements Serializable {
    private String nickname;//昵称
    private String avatar;//头像
    private String abount;//简介

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAbount() {
        return abount;
    }

    public void setAbount(String abount) {
        this.abount = abount;
    }
}
