package com.calrorio.shenlxy.ui.home.entity;

/**
 * One run ("期") of a course, listed in the course detail so the user can pick one.
 */
public class ExpectBean {
    private String id;//课程（期）ID
    private String title;//标题
    private String startTime;//开课时间
    private String status;//"published" 已发布
    private String isCertain;//开课时间是否确定，"1" 是
    private int courseStatus;//1 可报名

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsCertain() {
        return isCertain;
    }

    public void setIsCertain(String isCertain) {
        this.isCertain = isCertain;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }
}
