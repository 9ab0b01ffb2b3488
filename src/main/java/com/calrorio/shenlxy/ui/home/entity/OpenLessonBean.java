/*
 * Holds the open-lesson tab reply of the older home layout: an outer code and message plus a
 * DataBean with two independent lists. The categories list supplies code and name pairs, and
 * openCourses supplies the cards, each carrying an id, title, sign-up count, type, picture and a
 * start and end time as text. No field ties a course to a category, though each course does carry
 * its own type string. Keys the reply leaves out stay at Java defaults, so lists come back null
 * and the count 0, and callers check before iterating.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Open-lesson tab reply (older home layout).
 */
public class OpenLessonBean {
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
         * Each category is a code and name pair, the same shape that OpenLessonTabBean holds under
         * other names.
         */
        private List<CategoriesBean> categories;//分类
        private List<OpenCoursesBean> openCourses;//公开课

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public List<OpenCoursesBean> getOpenCourses() {
            return openCourses;
        }

        public void setOpenCourses(List<OpenCoursesBean> openCourses) {
            this.openCourses = openCourses;
        }

        public static class CategoriesBean {
            private String code;//分类代码
            private String name;//分类名称

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class OpenCoursesBean {
            private String id;
            private String title;
            /**
             * An int, unlike the text totals in other replies, so a missing key reads as 0 rather
             * than null.
             */
            private int studentNum;//报名人数
            private String type;//公开课类型
            private String largePicture;
            /**
             * Start and end times stay as the server's raw strings; any formatting or comparison
             * is left to the caller.
             */
            private String startTime;
            private String endTime;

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

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
