/*
 * Serializable holder for one lesson's id, cover and title, together with assistant fields: a tips
 * flag, a tips text, a remark, a Wechat string and a Qrcode string. It is either filled all at
 * once by the eight-argument constructor, or created with only the lesson id and completed through
 * setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

public class AddTeacherInfoBean implements Serializable {

    private String lessonId;
    private String lessonCover;
    private String lessonTitle;
    /**
     * A boolean flag that shares its accessor names with the String assistantTips field below.
     * isAssistantTips and setAssistantTips(boolean) reach this field.
     */
    private boolean isAssistantTips;
    private String assistantTips;
    private String assistantRemark;
    private String assistantWechat;
    private String assistantQrcode;

    public AddTeacherInfoBean(String lessonId, String lessonCover, String lessonTitle, boolean isAssistantTips, String assistantTips, String assistantRemark, String assistantWechat, String assistantQrcode) {
        this.lessonId = lessonId;
        this.lessonCover = lessonCover;
        this.lessonTitle = lessonTitle;
        this.isAssistantTips = isAssistantTips;
        this.assistantTips = assistantTips;
        this.assistantRemark = assistantRemark;
        this.assistantWechat = assistantWechat;
        this.assistantQrcode = assistantQrcode;
    }

    /**
     * Every other field stays null and the flag stays false until the setters fill them.
     */
    public AddTeacherInfoBean(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonCover() {
        return lessonCover;
    }

    public void setLessonCover(String lessonCover) {
        this.lessonCover = lessonCover;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public boolean isAssistantTips() {
        return isAssistantTips;
    }

    /**
     * Overloaded with setAssistantTips(String): a boolean argument sets the flag, while a String
     * argument sets the tips text.
     */
    public void setAssistantTips(boolean assistantTips) {
        this.isAssistantTips = assistantTips;
    }

    /**
     * Returns the text, not the flag; the flag is read through isAssistantTips.
     */
    public String getAssistantTips() {
        return assistantTips;
    }


    public void setAssistantTips(String assistantTips) {
        this.assistantTips = assistantTips;
    }

    public String getAssistantRemark() {
        return assistantRemark;
    }

    public void setAssistantRemark(String assistantRemark) {
        this.assistantRemark = assistantRemark;
    }

    public String getAssistantWechat() {
        return assistantWechat;
    }

    public void setAssistantWechat(String assistantWechat) {
        this.assistantWechat = assistantWechat;
    }

    public String getAssistantQrcode() {
        return assistantQrcode;
    }

    public void setAssistantQrcode(String assistantQrcode) {
        this.assistantQrcode = assistantQrcode;
    }
}
