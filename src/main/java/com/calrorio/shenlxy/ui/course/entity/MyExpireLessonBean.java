/*
 * Holds the expired-lessons reply: a code and message wrap a DataBean with a string total and a
 * list of CourseBean entries. Besides the usual title, cover, expiry text and progress, each entry
 * carries renewal data: whether renewal is offered, a list of RenewBean options, and whether any
 * number of days may be chosen. It also has the isLookCourse flag, which says whether the lesson
 * can still be watched after it expires.
 */
package com.calrorio.shenlxy.ui.course.entity;

import com.calrorio.shenlxy.ui.home.entity.RenewBean;

import java.util.List;

/**
 * Bought lessons reply for relation "expired" (also used by the cache screen to know which lessons
 * can still be watched).
 */
public class MyExpireLessonBean {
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
         * As in the learned-lessons reply, total is text and must be parsed before any arithmetic;
         * a null or non-numeric value fails to parse.
         */
        private String total;//课程总数（数字字符串）
        private List<CourseBean> course;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        public static class CourseBean {
            private String id;//课程ID
            private String title;//标题
            private String largePicture;//封面
            private String expiryDate;//有效期文字
            private int learnprogress;//学习进度（百分比）
            /**
             * The accessors drop the "is" prefix (isCourseRenew() and setCourseRenew()), so the
             * bean property is named courseRenew while the field is isCourseRenew. Code that maps
             * by property and code that maps by field therefore see different names.
             */
            private boolean isCourseRenew;//是否可续费
            private List<RenewBean> renew;//续费选项
            /**
             * anyCourseRenew is an int, not a boolean like isCourseRenew, so it has to be compared
             * as a number.
             */
            private int anyCourseRenew;//是否可任意天数续费
            /**
             * Same int form and meaning as LessonExpiredBean.isLookCourse: 0 means it cannot be
             * watched, and any other value means it can.
             */
            private int isLookCourse;//过期后是否还能看，0 不能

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

            public String getLargePicture() {
                return largePicture;
            }

            public void setLargePicture(String largePicture) {
                this.largePicture = largePicture;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public int getLearnprogress() {
                return learnprogress;
            }

            public void setLearnprogress(int learnprogress) {
                this.learnprogress = learnprogress;
            }

            public boolean isCourseRenew() {
                return isCourseRenew;
            }

            public void setCourseRenew(boolean isCourseRenew) {
                this.isCourseRenew = isCourseRenew;
            }

            public List<RenewBean> getRenew() {
                return renew;
            }

            public void setRenew(List<RenewBean> renew) {
                this.renew = renew;
            }

            public int getAnyCourseRenew() {
                return anyCourseRenew;
            }

            public void setAnyCourseRenew(int anyCourseRenew) {
                this.anyCourseRenew = anyCourseRenew;
            }

            public int getIsLookCourse() {
                return isLookCourse;
            }

            public void setIsLookCourse(int isLookCourse) {
                this.isLookCourse = isLookCourse;
            }
        }
    }
}
