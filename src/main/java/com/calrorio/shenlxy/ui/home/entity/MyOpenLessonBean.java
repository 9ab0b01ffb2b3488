/*
 * Wraps the my-lessons reply: code and message sit beside a DataBean whose course list holds
 * OpenLessonChildBean entries and whose total is a count kept as text.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * "My lessons" reply for relation "open_course".
 */
public class MyOpenLessonBean {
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
         * Kept as a String, so a caller needing a number must parse it, for example
         * Integer.parseInt("12") gives 12, while a null total would throw there.
         */
        private String total;//公开课总数（数字字符串）
        /**
         * A reply without this key leaves it null, which is a different state from an empty list.
         */
        private List<OpenLessonChildBean> course;//我的公开课

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<OpenLessonChildBean> getCourse() {
            return course;
        }

        public void setCourse(List<OpenLessonChildBean> course) {
            this.course = course;
        }
    }
}
