/*
 * Holds the recommend-tab reply as nested plain beans. The top level carries a status code, a
 * message and a data object. The data object holds three lists: banner slides, hot courses, and
 * courses grouped by field, where each group pairs a FieldBean with its own CoursesBean list.
 * Every class only stores and returns what is set on it; nothing validates, copies or fills
 * defaults, so unset objects and lists are null and unset ints are 0. Readers go from data to one
 * of its lists, then read each element through its getters.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Recommend tab reply (older home layout).
 */
public class HomeRecommendBean {
    /**
     * An unset code reads 0, so a check on the code cannot tell a reply that omitted it from one
     * that sent 0.
     */
    private int code;
    private String message;
    /**
     * Null until set, and every list in the reply is reached through it, so a reply without data
     * leaves all three lists out of reach.
     */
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
        private List<TopbannerBean> topbanner;//轮播图
        private List<HotcoursesBean> hotcourses;//热门课程
        private List<FieldsAndCoursesBean> fieldsAndCourses;//按领域分组的课程

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean; an unset list comes back null rather than empty.
         */
        public List<TopbannerBean> getTopbanner() {
            return topbanner;
        }

        public void setTopbanner(List<TopbannerBean> topbanner) {
            this.topbanner = topbanner;
        }

        public List<HotcoursesBean> getHotcourses() {
            return hotcourses;
        }

        public void setHotcourses(List<HotcoursesBean> hotcourses) {
            this.hotcourses = hotcourses;
        }

        public List<FieldsAndCoursesBean> getFieldsAndCourses() {
            return fieldsAndCourses;
        }

        public void setFieldsAndCourses(List<FieldsAndCoursesBean> fieldsAndCourses) {
            this.fieldsAndCourses = fieldsAndCourses;
        }

        /**
         * One banner slide; whether id or href is the field that applies depends on type.
         */
        public static class TopbannerBean {
            private String id;//课程ID（type 2）
            private int type;//1 网页，2 课程
            private String src;//图片
            private String href;//网页地址

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            /**
             * Type is 0 until set, which is neither 1 nor 2, so a slide whose type was never set
             * matches neither value when checked.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }
        }

        public static class HotcoursesBean {
            private String courseId;//课程ID
            private String title;//标题
            private String img;//图片
            /**
             * isNew is an int flag, not a boolean, so its meaning rests on the numbers the reply
             * sends; an unset value reads 0.
             */
            private int isNew;//是否更新中

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }
        }

        /**
         * One group of courses. field and courses are set independently, so a group can have a
         * field with a null course list, or the other way round.
         */
        public static class FieldsAndCoursesBean {
            private FieldBean field;//领域
            private List<CoursesBean> courses;//该领域的课程

            public FieldBean getField() {
                return field;
            }

            public void setField(FieldBean field) {
                this.field = field;
            }

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesBean> courses) {
                this.courses = courses;
            }

            public static class FieldBean {
                private String name;//领域名称

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * A course card inside a field group. It uses cover and defaultCourseId where
             * HotcoursesBean uses img and courseId, so the two card types cannot be swapped for
             * each other.
             */
            public static class CoursesBean {
                private String title;
                private String cover;
                private String courseStage;
                private String courseOrientation;
                /**
                 * All five fields are strings with no defaults, so each reads null until set.
                 */
                private String defaultCourseId;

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

                public String getCourseStage() {
                    return courseStage;
                }

                public void setCourseStage(String courseStage) {
                    this.courseStage = courseStage;
                }

                public String getCourseOrientation() {
                    return courseOrientation;
                }

                public void setCourseOrientation(String courseOrientation) {
                    this.courseOrientation = courseOrientation;
                }

                public String getDefaultCourseId() {
                    return defaultCourseId;
                }

                public void setDefaultCourseId(String defaultCourseId) {
                    this.defaultCourseId = defaultCourseId;
                }
            }
        }
    }
}
