/*
 * Plain data holder for one big-course entry in the lesson-center list. It has sixteen private
 * fields, each with a getter/setter pair, and no parsing, validation or other logic.
 * LessonCenterBigFragment receives a list of these in getLessonCenterBig and passes it to the list
 * adapter. When a row is tapped, the fragment reads getDefaultCourseId to choose the course that
 * the detail screen opens.
 */
package com.calrorio.shenlxy.ui.lessoncenter.entity;

/**
 * 描述：大课列表里的大课信息
 */

public class CourseSetsBean {

    /**
     * 大课ID
     */
    private String id;
    /**
     * 状态
     */
    private String status;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String subjects;
    /**
     * 是否更新中
     */
    private String isNew;
    /**
     * 课程状态
     */
    private String courseStatus;
    /**
     * 是否开启下一课程
     */
    private boolean isOpenNextCourse;
    /**
     * 可预约状态
     */
    private int canSuscribe;
    /**
     * 是否预约
     */
    private boolean member;
    /**
     * 封面图片
     */
    private String cover;
    /**
     * 学习阶段
     */
    private String courseStage;
    /**
     * 领域
     */
    private String courseField;
    /**
     * 方向
     */
    private String courseOrientation;
    /**
     * 默认课程ID
     */
    private String defaultCourseId;
    /**
     * 大课的状态
     */
    private int courseSetStatus;
    /**
     * 大课学习人数
     */
    private int studentNum;

    /**
     * The String fields stay null and the primitive fields stay 0 or false until their setter
     * runs, so every getter can return those defaults.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    /**
     * isNew is kept as a String even though it describes a yes/no state; the class never converts
     * it, so code that reads it must compare the text itself.
     */
    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    /**
     * The boolean getter puts an extra "is" before the field name, giving isIsOpenNextCourse;
     * renaming either the field or the accessor changes this public method name.
     */
    public boolean isIsOpenNextCourse() {
        return isOpenNextCourse;
    }

    public void setIsOpenNextCourse(boolean isOpenNextCourse) {
        this.isOpenNextCourse = isOpenNextCourse;
    }

    /**
     * canSuscribe is an int rather than a boolean, so it can carry more than two states; no range
     * is enforced here.
     */
    public int getCanSuscribe() {
        return canSuscribe;
    }

    public void setCanSuscribe(int canSuscribe) {
        this.canSuscribe = canSuscribe;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCourseStage() {
        return courseStage;
    }

    public void setCourseStage(String courseStage) {
        this.courseStage = courseStage;
    }

    public String getCourseField() {
        return courseField;
    }

    public void setCourseField(String courseField) {
        this.courseField = courseField;
    }

    public String getCourseOrientation() {
        return courseOrientation;
    }

    public void setCourseOrientation(String courseOrientation) {
        this.courseOrientation = courseOrientation;
    }

    /**
     * LessonCenterBigFragment.setOnItem stores this value through LoginUtil.setCourseId before
     * opening the course detail screen, so that screen shows this course rather than the set's id.
     */
    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(String defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }

    public int getCourseSetStatus() {
        return courseSetStatus;
    }

    public void setCourseSetStatus(int courseSetStatus) {
        this.courseSetStatus = courseSetStatus;
    }

    /**
     * studentNum is a plain int with no lower bound checked; it is 0 until the setter runs.
     */
    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
}
