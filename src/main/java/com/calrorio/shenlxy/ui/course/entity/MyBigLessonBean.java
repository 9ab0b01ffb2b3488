/*
 * Holds the learned-lessons reply: a code and message wrap a DataBean with the bought courses, the
 * sort options offered for them, and a list of recommended big lessons. Each CourseBean carries
 * what a list row shows (title, cover, expiry text, progress) plus the course id and a member
 * record id. Each SortBean pairs a code with a display name, so a chosen name can be mapped back
 * to its code.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * "My lessons" reply for relation "learned". total arrives as a string and is parsed by the
 * presenter.
 */
public class MyBigLessonBean {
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
         * total is a String, so using it as a number needs Integer.parseInt or similar. That call
         * throws NumberFormatException on null, on an empty string or on text such as "12
         * lessons"; "12" parses to 12.
         */
        private String total;//课程总数（数字字符串）
        private List<CourseBean> course;//已购课程
        private List<SortBean> sort;//排序方式
        /**
         * recommend is independent of course, so either list can be null or empty while the other
         * has entries.
         */
        private List<BigCourseGeneralBean> recommend;//推荐大课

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

        public List<SortBean> getSort() {
            return sort;
        }

        public void setSort(List<SortBean> sort) {
            this.sort = sort;
        }

        public List<BigCourseGeneralBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<BigCourseGeneralBean> recommend) {
            this.recommend = recommend;
        }

        public static class CourseBean {
            private String id;//课程ID
            /**
             * memberId is distinct from id: id names the course, while memberId names the
             * learner's record of it, so the two must not be swapped when a value is sent back.
             */
            private String memberId;//学员记录ID，自定义排序时回传
            private String title;//标题
            private String largePicture;//封面
            /**
             * expiryDate is ready-made display text, not a parsed date, so it cannot be compared
             * or sorted as a date.
             */
            private String expiryDate;//有效期文字
            private int learnprogress;//学习进度（百分比）

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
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
        }

        public static class SortBean {
            private String code;//排序代码
            private String name;//排序名称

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
    }
}
