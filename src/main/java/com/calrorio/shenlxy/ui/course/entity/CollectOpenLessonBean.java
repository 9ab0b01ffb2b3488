/*
 * Holds the favourite open-lessons reply: a code and message wrap a DataBean with a total count
 * and a list of OpenCourseGeneralBean entries. It has the same shape as the favourite big-lessons
 * reply except for the entry type, so the two lists need separate handling.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Favourite open lessons reply.
 */
public class CollectOpenLessonBean {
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
        /**
         * total is an int held apart from the list and is never recomputed from it.
         */
        private int total;//收藏总数
        private List<OpenCourseGeneralBean> course;//收藏的公开课

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<OpenCourseGeneralBean> getCourse() {
            return course;
        }

        public void setCourse(List<OpenCourseGeneralBean> course) {
            this.course = course;
        }
    }
}
