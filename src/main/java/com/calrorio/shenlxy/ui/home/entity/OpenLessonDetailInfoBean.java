/*
 * Holds the detail data of one course or lesson: ids, title, subtitle and about text, media source
 * and address, cover, times, length, replay status, room id and contact values. It also holds
 * flags for favorite, subscription, membership and page display. It declares no constructor, so a
 * new instance starts with every string null, every boolean false and courseStatus at 0, and is
 * then filled through setters. Being Serializable, it can be passed whole through Java
 * serialization. Each getter returns its field exactly as stored, with no conversion.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.io.Serializable;

public class OpenLessonDetailInfoBean implements Serializable {

    /**
     * Read with isShowPages() but written with setIsShowPages(), so code that sets it must use
     * that exact setter name.
     */
    private boolean isShowPages;

    /**
     * Stays false unless setFavorite(true) is called; nothing in this class toggles it.
     */
    private boolean isFavorite;                      //收藏

    private String addTeacherProgram;
    private String id;  // 课程id
    private String prime;
    /**
     * Two separate status values are kept: this text status and the int courseStatus below. No
     * method links or syncs them, so each must be set on its own.
     */
    private String status;    //当前课程状态
    /**
     * Defaults to 0 when never set, and no range is enforced.
     */
    private int courseStatus; //课程状态
    /**
     * Kept apart from id with its own accessors; the class never derives one from the other.
     */
    private String lessonId;//课程活动id
    private String statusMessage;//是否有效信息
    private String courseType;//课程类型
    private String courseTitle; //课时标题
    private String courseAbout;//课程简介
    private String courseSubTitle;//课程副标题
    private String courseMediaSource;//课程视频类型
    private String courseReplayStatus; //回放状态
    private String courseCover; //课程封面
    private String courseStartTime;//课程开始时间
    private String courseEndTime; //课程结束时间
    /**
     * Kept as text, not a number, so any parsing happens outside this class.
     */
    private String courseLength;  // 课程时长
    private String courseMediaUri; // 课时视频地址

    /**
     * Held as a plain string, with no format check.
     */
    private String polyvRoomId; //房间id
    private String verifiedMobile; //校验
    private String telExt;//客服电话
    private String assistantQrcode; // 小助手二维码
    /**
     * Subscription and membership are independent booleans, both false until set.
     */
    private boolean isSubscribe; //是否订阅
    private boolean isMember; //是否会员


    public boolean isShowPages() {
        return isShowPages;
    }

    public void setIsShowPages(boolean showPages) {
        isShowPages = showPages;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getAddTeacherProgram() {
        return addTeacherProgram;
    }

    public void setAddTeacherProgram(String addTeacherProgram) {
        this.addTeacherProgram = addTeacherProgram;
    }

    public String getAssistantQrcode() {
        return assistantQrcode;
    }

    public void setAssistantQrcode(String assistantQrcode) {
        this.assistantQrcode = assistantQrcode;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getPrime() {
        return prime;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    public void setVerifiedMobile(String verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public String getTelExt() {
        return telExt;
    }

    public void setTelExt(String telExt) {
        this.telExt = telExt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public String getCourseLength() {
        return courseLength;
    }

    public void setCourseLength(String courseLength) {
        this.courseLength = courseLength;
    }

    public String getCourseMediaUri() {
        return courseMediaUri;
    }

    public void setCourseMediaUri(String courseMediaUri) {
        this.courseMediaUri = courseMediaUri;
    }

    public String getCourseAbout() {
        return courseAbout;
    }

    public void setCourseAbout(String courseAbout) {
        this.courseAbout = courseAbout;
    }

    public String getCourseMediaSource() {
        return courseMediaSource;
    }

    public void setCourseMediaSource(String courseMediaSource) {
        this.courseMediaSource = courseMediaSource;
    }

    public String getCourseReplayStatus() {
        return courseReplayStatus;
    }

    public void setCourseReplayStatus(String courseReplayStatus) {
        this.courseReplayStatus = courseReplayStatus;
    }

    public String getPolyvRoomId() {
        return polyvRoomId;
    }

    public void setPolyvRoomId(String polyvRoomId) {
        this.polyvRoomId = polyvRoomId;
    }
}
