/*
 * Holds a search reply: code and message around a DataBean that returns two result kinds side by
 * side, regular courses and open courses, each with its own total. The totals are ints set from
 * the reply, separately from the lists, and nothing here checks that they match the list sizes.
 * Course hits carry a title, cover, default course id and a tag list; open-course hits carry an
 * id, title, picture, status label and teachers with a large avatar.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Search reply.
 */
public class SearchBean {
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
         * Set from the reply, not counted from courses, so it can differ from courses.size().
         */
        private int courseTotal;//课程总数
        private List<CoursesBean> courses;//课程
        /**
         * Likewise set on its own and not tied to openCourses.size().
         */
        private int openCourseTotal;//公开课总数
        private List<OpenCoursesBean> openCourses;//公开课

        public int getCourseTotal() {
            return courseTotal;
        }

        public void setCourseTotal(int courseTotal) {
            this.courseTotal = courseTotal;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public int getOpenCourseTotal() {
            return openCourseTotal;
        }

        public void setOpenCourseTotal(int openCourseTotal) {
            this.openCourseTotal = openCourseTotal;
        }

        public List<OpenCoursesBean> getOpenCourses() {
            return openCourses;
        }

        public void setOpenCourses(List<OpenCoursesBean> openCourses) {
            this.openCourses = openCourses;
        }

        public static class CoursesBean {
            private String title;//标题
            private String cover;//封面
            /**
             * Same field name and type as in RecommendCourseListBean.
             */
            private String defaultCourseId;//默认课程ID
            /**
             * The spelling allFileds is used by the field and by both accessors.
             */
            private List<String> allFileds;//领域与方向标签

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDefaultCourseId() {
                return defaultCourseId;
            }

            public void setDefaultCourseId(String defaultCourseId) {
                this.defaultCourseId = defaultCourseId;
            }

            public List<String> getAllFileds() {
                return allFileds;
            }

            public void setAllFileds(List<String> allFileds) {
                this.allFileds = allFileds;
            }
        }

        public static class OpenCoursesBean {
            private String id;//公开课ID
            private String title;//标题
            private String largePicture;//大图
            /**
             * A text label here, like OpenLessonChildBean's courseStatus but unlike
             * OpenLessonDetailBean's int field of the same name.
             */
            private String courseStatus;//课程标签
            private List<TeachersBean> teachers;//主讲老师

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

            public String getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(String courseStatus) {
                this.courseStatus = courseStatus;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            /**
             * This teacher type holds largeAvatar, while the teacher types in OpenLessonChildBean
             * and OpenLessonDetailBean hold mediumAvatar, so avatar code for one cannot read the
             * other as is.
             */
            public static class TeachersBean {
                private String nickname;//昵称
                private String largeAvatar;//头像

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getLargeAvatar() {
                    return largeAvatar;
                }

                public void setLargeAvatar(String largeAvatar) {
                    this.largeAvatar = largeAvatar;
                }
            }
        }

        /**
         * Name that older view callbacks use for search results; the reply carries them as courses.
         */
        public static class CoursedataBean {

            public static class CoursesBean {
            }
        }
    }
}
