/*
 * Holds one big lesson's display data as private fields with a getter and setter each, and has no
 * logic of its own. Status and flag values are stored as given, so callers read the codes listed
 * beside each field. An unset field keeps the Java default: null for strings, 0 for ints and false
 * for booleans.
 */
package com.calrorio.shenlxy.ui.course.entity;

/**
 * One big lesson (course set) as listed in favourites, related lessons and the recommend list of
 * "my lessons". Same shape wherever it appears, so one class serves every list.
 */
public class BigCourseGeneralBean {
    private String title;//标题
    private String path;//封面图片
    private String courseStage;//学习阶段
    private String courseOrientation;//方向
    private String defaultCourseId;//默认课程ID
    /**
     * An unset status stays 0, which matches none of the listed states 1 to 3.
     */
    private int courseSetStatus;//大课状态：1 预约中，2 已开课，3 名额有限
    private int studentNum;//报名（预约）人数或剩余名额
    /**
     * An unset value of 0 matches the stated "cannot subscribe" case.
     */
    private int canSuscribe;//可预约状态，0 不可预约
    private boolean member;//当前用户是否已报名
    private boolean isOpenNextCourse;//是否可预约下一期
    /**
     * A String, so callers compare it as text; an unset value is null, not "0".
     */
    private String isNew;//是否更新中，"0" 否
    /**
     * Holds a single tag string, which callers compare against the listed values.
     */
    private String courseStatus;//课程标签：new、hot、limitfree、offline、increase

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isIsOpenNextCourse() {
        return isOpenNextCourse;
    }

    public void setIsOpenNextCourse(boolean isOpenNextCourse) {
        this.isOpenNextCourse = isOpenNextCourse;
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
}
