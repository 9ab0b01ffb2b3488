/*
 * Holds the open-lesson list reply: code and message, then a DataBean with the total, the category
 * filter options and the open courses. The course entries reuse OpenCourseGeneralBean from the
 * course package instead of a nested type, so changes to that class change what this reply holds.
 */
package com.calrorio.shenlxy.ui.lessoncenter.entity;

import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;

import java.util.List;

/**
 * Lesson-centre open-lesson list reply.
 */
public class LessonCenterOpenBean {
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
         * An int, so when absent it reads 0, the same as a real zero.
         */
        private int total;//公开课总数
        private List<CategoriesBean> categories;//分类筛选项
        private List<OpenCourseGeneralBean> openCourses;//公开课列表

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public List<OpenCourseGeneralBean> getOpenCourses() {
            return openCourses;
        }

        public void setOpenCourses(List<OpenCourseGeneralBean> openCourses) {
            this.openCourses = openCourses;
        }

        /**
         * Category filter option, as an id and name pair of strings.
         */
        public static class CategoriesBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
