/*
 * Holds the favourite big-lessons reply: a code and message wrap a DataBean with a total count and
 * a list of BigCourseGeneralBean entries. The entry type is the same one the related-lessons reply
 * uses, so code written for that type fits both lists.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Favourite big lessons reply.
 */
public class CollectBigLessonBean {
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
         * total is kept apart from the list and is not recomputed from it.
         */
        private int total;//收藏总数
        private List<BigCourseGeneralBean> course;//收藏的大课

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<BigCourseGeneralBean> getCourse() {
            return course;
        }

        public void setCourse(List<BigCourseGeneralBean> course) {
            this.course = course;
        }
    }
}
