/*
 * Models the home page reply: code and message around one DataBean, which groups the banner, the
 * field entries and the hot, open, recommended and guess-you-like sections. Each section is its
 * own static nested class, so the same JSON name in two sections, such as teachers, maps to
 * different classes with different fields. A section the reply omits stays null, so screens must
 * check before iterating. Links come in two forms picked by an int: a banner reads href for type 1
 * and id for type 2, and a hot course reads link for linkType 1 and linkId otherwise.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Home page reply.
 */
public class HomeBean {
    /**
     * Nothing here checks the code, so on an error reply data may be null or only partly filled.
     */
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
        private List<TopbannerBean> topbanner;//轮播图
        private List<FieldsInfoBean> fieldsInfo;//领域入口
        private List<HotcoursesBean> hotcourses;//热门课程
        private List<OpenCoursesBean> openCourses;//公开课
        private List<RecommendedCoursesBean> recommendedCourses;//推荐课程
        /**
         * A single object rather than a list, because it holds two lists of its own, courses and
         * open courses, each with a different shape.
         */
        private FavoriteCoursesBean favoriteCourses;//猜你喜欢

        public List<TopbannerBean> getTopbanner() {
            return topbanner;
        }

        public void setTopbanner(List<TopbannerBean> topbanner) {
            this.topbanner = topbanner;
        }

        public List<FieldsInfoBean> getFieldsInfo() {
            return fieldsInfo;
        }

        public void setFieldsInfo(List<FieldsInfoBean> fieldsInfo) {
            this.fieldsInfo = fieldsInfo;
        }

        public List<HotcoursesBean> getHotcourses() {
            return hotcourses;
        }

        public void setHotcourses(List<HotcoursesBean> hotcourses) {
            this.hotcourses = hotcourses;
        }

        public List<OpenCoursesBean> getOpenCourses() {
            return openCourses;
        }

        public void setOpenCourses(List<OpenCoursesBean> openCourses) {
            this.openCourses = openCourses;
        }

        public List<RecommendedCoursesBean> getRecommendedCourses() {
            return recommendedCourses;
        }

        public void setRecommendedCourses(List<RecommendedCoursesBean> recommendedCourses) {
            this.recommendedCourses = recommendedCourses;
        }

        public FavoriteCoursesBean getFavoriteCourses() {
            return favoriteCourses;
        }

        public void setFavoriteCourses(FavoriteCoursesBean favoriteCourses) {
            this.favoriteCourses = favoriteCourses;
        }

        /**
         * One slide: src is the picture, and whether href or id is used on tap depends on type. A
         * type other than 1 or 2 matches neither branch in the field comments.
         */
        public static class TopbannerBean {
            /**
             * A course id kept as a string, unlike the int targetId in the order requests, so it
             * must be converted before it goes into one.
             */
            private String id;//课程ID（type 2）
            /**
             * An int, so a missing value parses as 0, which is neither of the two listed kinds.
             */
            private int type;//1 网页，2 课程
            private String src;//图片
            private String href;//网页地址（type 1）

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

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

        /**
         * One field entry: only a name and an icon, with no id, so anything that follows the entry
         * has only the name to go on.
         */
        public static class FieldsInfoBean {
            private String name;//领域名称
            private String icon;//图标

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * One hot course card. Which link is used hangs on linkType, the way a banner's does on
         * type.
         */
        public static class HotcoursesBean {
            private String title;//标题
            private String img;//图片
            /**
             * Any value but 1 counts as a course, so a missing linkType parses as 0 and falls into
             * the course branch, making linkId the one read.
             */
            private int linkType;//1 网页，其他为课程
            private String link;//网页地址
            private String linkId;//课程ID
            /**
             * 0 means not updating; any other value marks the course as still updating.
             */
            private int isNew;//是否更新中，0 否
            private String courseStatus;//课程标签
            private String courseStage;//阶段
            private String courseField;//领域
            private String courseOrientation;//方向
            /**
             * Prices are strings, so sums or comparisons need parsing, and a value that can't be
             * parsed fails there, not while the reply is read.
             */
            private String price;//现价
            private String originPrice;//原价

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

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public String getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(String courseStatus) {
                this.courseStatus = courseStatus;
            }

            public String getCourseStage() {
                return courseStage;
            }

            public void setCourseStage(String courseStage) {
                this.courseStage = courseStage;
            }

            public String getCourseField() {
                return courseField;
            }

            public void setCourseField(String courseField) {
                this.courseField = courseField;
            }

            public String getCourseOrientation() {
                return courseOrientation;
            }

            public void setCourseOrientation(String courseOrientation) {
                this.courseOrientation = courseOrientation;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }
        }

        /**
         * One open course on the home page. Its state is given twice: openCourseStatus as an int
         * for logic and statusMessage as ready-made text.
         */
        public static class OpenCoursesBean {
            private String id;//公开课ID
            private String largePicture;//大图
            /**
             * Minutes as an int, so 90 means an hour and a half; any longer format has to be built
             * by the caller.
             */
            private int length;//时长（分钟）
            private String startTime;//开课时间
            /**
             * Only 1 and 2 are described, so a missing value, which parses as 0, matches neither
             * state.
             */
            private int openCourseStatus;//1 直播或即将开始，2 回放
            private String statusMessage;//状态文字
            /**
             * These TeachersBean carry no title, unlike the guess-you-like section's TeachersBean,
             * and the two classes are not interchangeable.
             */
            private List<TeachersBean> teachers;//主讲老师

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLargePicture() {
                return largePicture;
            }

            public void setLargePicture(String largePicture) {
                this.largePicture = largePicture;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getOpenCourseStatus() {
                return openCourseStatus;
            }

            public void setOpenCourseStatus(int openCourseStatus) {
                this.openCourseStatus = openCourseStatus;
            }

            public String getStatusMessage() {
                return statusMessage;
            }

            public void setStatusMessage(String statusMessage) {
                this.statusMessage = statusMessage;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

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
         * Guess-you-like section. Courses and open courses are kept apart because their fields
         * differ, so each needs its own null check.
         */
        public static class FavoriteCoursesBean {
            private List<CourseBean> course;//猜你喜欢的课程
            private List<OpenCourseBean> openCourse;//猜你喜欢的公开课

            public List<CourseBean> getCourse() {
                return course;
            }

            public void setCourse(List<CourseBean> course) {
                this.course = course;
            }

            public List<OpenCourseBean> getOpenCourse() {
                return openCourse;
            }

            public void setOpenCourse(List<OpenCourseBean> openCourse) {
                this.openCourse = openCourse;
            }

            /**
             * A course card like a hot course, but with id in place of linkType, link and linkId,
             * and path in place of img, so code drawing both kinds must call different getters.
             */
            public static class CourseBean {
                private String id;
                private String title;
                /**
                 * An int flag like HotcoursesBean.isNew.
                 */
                private int isNew;//是否更新中
                private String courseStage;
                private String courseField;
                private String courseOrientation;
                private String price;
                private String originPrice;
                private String path;//封面
                private String courseStatus;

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

                public int getIsNew() {
                    return isNew;
                }

                public void setIsNew(int isNew) {
                    this.isNew = isNew;
                }

                public String getCourseStage() {
                    return courseStage;
                }

                public void setCourseStage(String courseStage) {
                    this.courseStage = courseStage;
                }

                public String getCourseField() {
                    return courseField;
                }

                public void setCourseField(String courseField) {
                    this.courseField = courseField;
                }

                public String getCourseOrientation() {
                    return courseOrientation;
                }

                public void setCourseOrientation(String courseOrientation) {
                    this.courseOrientation = courseOrientation;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getOriginPrice() {
                    return originPrice;
                }

                public void setOriginPrice(String originPrice) {
                    this.originPrice = originPrice;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getCourseStatus() {
                    return courseStatus;
                }

                public void setCourseStatus(String courseStatus) {
                    this.courseStatus = courseStatus;
                }
            }

            /**
             * A guessed open course. It has no length or statusMessage, unlike the section-level
             * OpenCoursesBean, but it adds courseStatus.
             */
            public static class OpenCourseBean {
                private String id;
                /**
                 * A label string, separate from the int openCourseStatus that carries the live or
                 * replay state.
                 */
                private String courseStatus;
                private int openCourseStatus;
                private String largePicture;
                private String startTime;
                private List<TeachersBean> teachers;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCourseStatus() {
                    return courseStatus;
                }

                public void setCourseStatus(String courseStatus) {
                    this.courseStatus = courseStatus;
                }

                public int getOpenCourseStatus() {
                    return openCourseStatus;
                }

                public void setOpenCourseStatus(int openCourseStatus) {
                    this.openCourseStatus = openCourseStatus;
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

                public List<TeachersBean> getTeachers() {
                    return teachers;
                }

                public void setTeachers(List<TeachersBean> teachers) {
                    this.teachers = teachers;
                }

                /**
                 * Adds a title to each teacher; code written for the other TeachersBean won't
                 * compile against this one without changes.
                 */
                public static class TeachersBean {
                    private String nickname;//昵称
                    private String title;//头衔
                    private String largeAvatar;//头像

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getLargeAvatar() {
                        return largeAvatar;
                    }

                    public void setLargeAvatar(String largeAvatar) {
                        this.largeAvatar = largeAvatar;
                    }
                }
            }
        }
    }
}
