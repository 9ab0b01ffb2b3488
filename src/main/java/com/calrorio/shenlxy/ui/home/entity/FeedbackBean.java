/*
 * Groups four text values (fields, course content, a phone number and a device string), each read
 * and written through a plain getter and setter. With no declared constructor, all four stay null
 * until set.
 */
package com.calrorio.shenlxy.ui.home.entity;

public class FeedbackBean {
    private String fields;
    private String courseContent;
    /**
     * The phone number is a String, so leading zeros and signs such as + are kept as given.
     */
    private String telphone;
    private String device;

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
