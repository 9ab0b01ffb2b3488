/*
 * Describes one open lesson as listed under my lessons: identifiers and display text, a status
 * label, a numeric live-or-replay state, raw time strings and a nested list of presenting
 * teachers. MyOpenLessonBean.DataBean carries a list of these.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * One open lesson in "my lessons".
 */
public class OpenLessonChildBean {
    private String id;//公开课ID
    private String title;//标题
    private String largePicture;//大图
    /**
     * A display label string, separate from the numeric state below; this class derives neither
     * one from the other.
     */
    private String courseStatus;//课程标签
    /**
     * The field note names two values, 1 and 2; a missing key leaves 0, which matches neither, so
     * a caller branching on it needs a default case.
     */
    private int openCourseStatus;//1 直播或即将开始，2 回放
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Null when the reply omits teachers, so check it before taking the first presenter.
     */
    private List<TeachersBean> teachers;//主讲老师

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getOpenCourseStatus() {
        return openCourseStatus;
    }

    public void setOpenCourseStatus(int openCourseStatus) {
        this.openCourseStatus = openCourseStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public static class TeachersBean {
        private String nickname;//昵称
        private String mediumAvatar;//头像

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }

        public void setMediumAvatar(String mediumAvatar) {
            this.mediumAvatar = mediumAvatar;
        }
    }
}
