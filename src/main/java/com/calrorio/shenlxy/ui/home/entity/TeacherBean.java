/*
 * Holds a teacher's nickname and avatar string; being Serializable, it can be carried in an Intent
 * extra or a Bundle.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

/**
 * One teacher of a course.
 */
public class TeacherBean implements Serializable {
    private String nickname;//昵称
    private String avatar;//头像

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
}
