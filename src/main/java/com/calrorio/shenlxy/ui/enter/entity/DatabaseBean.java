/*
 * Plain mutable holder for one video's course, video and download fields. Values go in through the
 * nine-argument constructor or the setters and come back unchanged through the getters, with no
 * checks, conversion or shared state.
 */
package com.calrorio.shenlxy.ui.enter.entity;

/**
 * One video row read from the old download database, used to move old downloads into the current
 * task table.
 */
public class DatabaseBean {
    private String courseId;//课程ID
    private String videoId;//视频ID
    private String courseImageUrl;//课程封面
    private String courseName;//课程名
    private String videoUrl;//视频地址
    private String videoTitle;//视频标题
    /**
     * Size is kept as a String and stored as given, with no parsing or unit conversion, so it must
     * be converted before it is compared or summed.
     */
    private String size;//大小
    /**
     * Progress is stored as passed; nothing here bounds it, so its scale is whatever the writer
     * used.
     */
    private float progress;//下载进度
    /**
     * Status is a raw int with no constants or range check here, and it reads 0 when never set.
     */
    private int status;//下载状态

    /**
     * Leaves every String null, progress 0.0f and status 0 until the setters run.
     */
    public DatabaseBean() {
    }

    /**
     * The first six parameters are all Strings (courseId, videoId, courseImageUrl, courseName,
     * videoUrl, videoTitle), so two swapped arguments still compile and silently mix fields; check
     * the order at each call.
     */
    public DatabaseBean(String courseId, String videoId, String courseImageUrl, String courseName, String videoUrl, String videoTitle, String size, float progress, int status) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.courseImageUrl = courseImageUrl;
        this.courseName = courseName;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.size = size;
        this.progress = progress;
        this.status = status;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
