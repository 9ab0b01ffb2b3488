/*
 * Describes one open lesson: its id, cover image, length in minutes, start time, a status code
 * with its display text, and the list of presenting teachers, each with a nickname and an avatar.
 * Values are kept as received; the start time stays a string and the status a plain int.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * One open lesson as listed in favourites and in the lesson centre. Adapters read the first teacher
 * without a check, so the list should hold at least one.
 */
public class OpenCourseGeneralBean {
    private String id;//公开课ID
    private String largePicture;//大图
    private int length;//课程时长（分钟）
    /**
     * startTime has to be checked for "0" before it is parsed. A parsed value is in seconds, so it
     * must be multiplied by 1000 before use with millisecond time APIs such as Date.
     */
    private String startTime;//开课时间（秒级时间戳，"0" 表示未定）
    /**
     * Only the values 1 and 2 are described, so code that switches on this field needs a default
     * branch for any other value.
     */
    private int openCourseStatus;//1 直播中或即将开始，2 可看回放
    private String statusMessage;//状态文字，例如预约人数
    private List<TeachersBean> teachers;//主讲老师

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getOpenCourseStatus() {
        return openCourseStatus;
    }

    public void setOpenCourseStatus(int openCourseStatus) {
        this.openCourseStatus = openCourseStatus;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public static class TeachersBean {
        private String nickname;//昵称
        private String largeAvatar;//头像

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLargeAvatar() {
            return largeAvatar;
        }

        public void setLargeAvatar(String largeAvatar) {
            this.largeAvatar = largeAvatar;
        }
    }
}
