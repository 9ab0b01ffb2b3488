/*
 * Holds one list entry built by one of two constructors. The nine-argument constructor fills the
 * open-course values: openId, the two status values, the large picture, the start time and the
 * teacher's name, title and head. The eleven-argument constructor fills the course values: id,
 * title, new flag, stage, field, orientation, the two prices and the path. Both constructors set
 * type and courseStatus. Fields the chosen constructor skips keep their initial values, and every
 * value can be changed later through the setters.
 */
package com.calrorio.shenlxy.ui.home.entity;

public class HomeGuessLikeBean {

    /**
     * type is assigned by both constructors and there is no no-argument constructor, so every
     * instance has a type chosen at creation.
     */
    private int type;
    /**
     * The "" initializers run before either constructor body, so a string the chosen constructor
     * does not assign reads "" rather than null. For example, the eleven-argument constructor
     * leaves largePicture and teachersName as "". A null passed as an argument still replaces the
     * "" with null.
     */
    private String bigId = "";//课程ID
    private String title = "";
    /**
     * isNew and openCourseStatus are int flags that start at 0. Each is set by only one
     * constructor, so the other constructor leaves it 0.
     */
    private int isNew;
    private String courseStage = "";
    private String courseField = "";//类型名
    private String courseOrientation = "";//方向名
    private String price = "";
    private String originPrice = "";
    private String path = "";
    private String openId = "";
    /**
     * courseStatus has no initializer, so unlike its neighbours it starts as null. Both
     * constructors assign it, so it stays null only when null is passed in.
     */
    private String courseStatus;
    private int openCourseStatus;
    private String largePicture = "";//大图
    private String startTime = "";//开课时间
    private String teachersName = "";//老师姓名
    private String teachersTitle = "";//老师title
    private String teachersHead = "";

    public HomeGuessLikeBean(int type, String openId, String courseStatus, int openCourseStatus, String largePicture, String startTime,String teachersName,String teachersTitle,String teachersHead) {
        this.type = type;
        this.openId = openId;
        this.courseStatus = courseStatus;
        this.openCourseStatus = openCourseStatus;
        this.largePicture = largePicture;
        this.startTime = startTime;
        this.teachersName = teachersName;
        this.teachersTitle = teachersTitle;
        this.teachersHead = teachersHead;
    }

    public HomeGuessLikeBean(int type, String bigId, String title, int isNew, String courseStage, String courseField, String courseOrientation, String price, String originPrice, String path, String courseStatus) {
        this.type = type;
        this.bigId = bigId;
        this.title = title;
        this.isNew = isNew;
        this.courseStage = courseStage;
        this.courseField = courseField;
        this.courseOrientation = courseOrientation;
        this.price = price;
        this.originPrice = originPrice;
        this.path = path;
        this.courseStatus = courseStatus;
    }

    public String getTeachersHead() {
        return teachersHead;
    }

    public void setTeachersHead(String teachersHead) {
        this.teachersHead = teachersHead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBigId() {
        return bigId;
    }

    public void setBigId(String bigId) {
        this.bigId = bigId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTeachersName() {
        return teachersName;
    }

    public void setTeachersName(String teachersName) {
        this.teachersName = teachersName;
    }

    public String getTeachersTitle() {
        return teachersTitle;
    }

    public void setTeachersTitle(String teachersTitle) {
        this.teachersTitle = teachersTitle;
    }
}
