/*
 * Holds the related-lessons reply in three nested levels: a status code and message, then a
 * DataBean whose only content is a list of BigCourseGeneralBean entries. Callers reach the lessons
 * through getData().getCourse(), and either step can return null if the reply left that part
 * unset.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Reply of the "more related lessons" request.
 */
public class BigLessonBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BigCourseGeneralBean> course;//相关大课

        public List<BigCourseGeneralBean> getCourse() {
            return course;
        }

        public void setCourse(List<BigCourseGeneralBean> course) {
            this.course = course;
        }
    }
}
