package com.calrorio.shenlxy.ui.mine.entity;

import java.io.Serializable;

/**
 * Profile fields the edit screens change, posted as JSON (Gson). Passed between the edit screens
 * through Intents, so it is Serializable.
 */
public class AlertUserInfoBean implements Serializable {
    private String nickname;//昵称
    private String university;//学校
    private String signature;//个性签名

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
