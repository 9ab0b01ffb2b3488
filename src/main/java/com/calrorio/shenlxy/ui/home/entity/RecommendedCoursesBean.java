/*
 * Mutable data holder for one course record: sixteen private fields, each read and written only
 * through a plain getter and setter pair that stores or returns the value unchanged, with no
 * validation, conversion or defaults beyond Java's own (null for the strings, false for the
 * booleans, 0 for the ints).
 */
package com.calrorio.shenlxy.ui.home.entity;

public class RecommendedCoursesBean {

    private String id;
    private String title;
    private String status;
    private String subjects;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves; getIsNew
     * returns it as stored.
     */
    private String isNew;
    private String courseStatus;
    /**
     * The getter for this flag is isIsOpenNextCourse while the setter is setIsOpenNextCourse, so
     * under JavaBeans rules both name the property isOpenNextCourse.
     */
    private boolean isOpenNextCourse;
    private boolean member;
    /**
     * An int, not a boolean; the shown code attaches no meaning to particular values and accepts
     * any int.
     */
    private int canSuscribe;
    private String path;
    private String courseStage;
    private String courseField;
    private String courseOrientation;
    private String defaultCourseId;
    /**
     * Also an int, unlike the String courseStatus above; the two are stored independently and
     * never checked against each other.
     */
    private int courseSetStatus;
    /**
     * Stays 0 until setStudentNum is called; negative values are accepted as given.
     */
    private int studentNum;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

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

    public boolean isIsOpenNextCourse() {
        return isOpenNextCourse;
    }

    public void setIsOpenNextCourse(boolean isOpenNextCourse) {
        this.isOpenNextCourse = isOpenNextCourse;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getCanSuscribe() {
        return canSuscribe;
    }

    public void setCanSuscribe(int canSuscribe) {
        this.canSuscribe = canSuscribe;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }
}
