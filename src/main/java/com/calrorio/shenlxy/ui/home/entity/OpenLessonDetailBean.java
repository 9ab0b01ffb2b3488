/*
 * Holds the open lesson detail reply: outer code and message, then a DataBean pairing a single
 * OpenCourseBean with a list of recommended courses. OpenCourseBean gathers what a detail screen
 * reads: display text, media source and address, live room and replay fields, the viewer's
 * subscribe, sign-up and favourite flags, price, contact fields and a list of teachers with name,
 * title and avatar. Most values arrive as strings, while length and courseStatus are ints and the
 * three viewer flags are booleans, so a missing key yields null, 0 or false in turn. Every value
 * comes in through the setters; the class computes nothing itself.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Open lesson detail reply.
 */
public class OpenLessonDetailBean {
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
        private OpenCourseBean openCourse;//公开课
        private List<RecommendedCoursesBean> recommendCourses;//推荐课程

        public OpenCourseBean getOpenCourse() {
            return openCourse;
        }

        public void setOpenCourse(OpenCourseBean openCourse) {
            this.openCourse = openCourse;
        }

        public List<RecommendedCoursesBean> getRecommendCourses() {
            return recommendCourses;
        }

        public void setRecommendCourses(List<RecommendedCoursesBean> recommendCourses) {
            this.recommendCourses = recommendCourses;
        }

        public static class OpenCourseBean {
            private String id;//公开课ID
            private String title;//标题
            private String subtitle;//副标题
            private String about;//简介
            /**
             * Whole minutes as an int, so 90 means an hour and a half; an absent key reads as 0.
             */
            private int length;//时长（分钟）
            /**
             * Source and address are two separate strings, and nothing in this class checks that
             * both are set.
             */
            private String mediaSource;//视频来源
            private String mediaUri;//视频地址
            /**
             * Raw status value; statusMessage below carries the text, and neither one is computed
             * from the start and end times.
             */
            private String status;//状态
            private String lessonId;//课时ID
            private String startTime;//开始时间
            private String endTime;//结束时间
            /**
             * Kept as text and set independently of status and of the times.
             */
            private String replayStatus;//回放状态
            /**
             * Stays null when the reply has no room; the accessors keep the snake-case name as
             * getRoom_id and setRoom_id.
             */
            private String room_id;//直播间ID
            private String statusMessage;//状态文字
            private String type;//类型
            private String largePicture;//大图
            /**
             * Area code and verified number are held apart, and this class has no method joining
             * them, so a caller showing a full number combines them itself.
             */
            private String telExt;//区号
            private String verifiedMobile;//已验证手机号
            /**
             * Because the field is named isSubscribe, its getter comes out as isIsSubscribe and
             * its setter as setIsSubscribe.
             */
            private boolean isSubscribe;//是否已预约
            /**
             * An int here, while OpenLessonChildBean keeps a courseStatus of the same name as a
             * String label, so values from the two types cannot be swapped.
             */
            private int courseStatus;//课程状态
            /**
             * Price kept as text, for example "199.00", so any arithmetic needs parsing first.
             */
            private String prime;//价格
            /**
             * Same accessor pattern as isSubscribe: isIsMember and setIsMember.
             */
            private boolean isMember;//是否已报名
            private String assistantQrcode;//班主任二维码
            private String miniprogram_url;//添加老师小程序地址
            /**
             * Unlike the two flags above, the accessors here are isFavorite and setFavorite,
             * without the doubled Is.
             */
            private boolean isFavorite;//是否收藏
            /**
             * A string rather than a boolean, read through is_show_pages() with no get prefix;
             * comparing with "1".equals(value) treats null and every other value as not showing.
             */
            private String is_show_pages;//是否显示课件，"1" 是
            /**
             * These teacher entries carry a title as well, unlike the two-field teacher type in
             * OpenLessonChildBean.
             */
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

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getAbout() {
                return about;
            }

            public void setAbout(String about) {
                this.about = about;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public String getMediaSource() {
                return mediaSource;
            }

            public void setMediaSource(String mediaSource) {
                this.mediaSource = mediaSource;
            }

            public String getMediaUri() {
                return mediaUri;
            }

            public void setMediaUri(String mediaUri) {
                this.mediaUri = mediaUri;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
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

            public String getReplayStatus() {
                return replayStatus;
            }

            public void setReplayStatus(String replayStatus) {
                this.replayStatus = replayStatus;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getStatusMessage() {
                return statusMessage;
            }

            public void setStatusMessage(String statusMessage) {
                this.statusMessage = statusMessage;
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

            public String getTelExt() {
                return telExt;
            }

            public void setTelExt(String telExt) {
                this.telExt = telExt;
            }

            public String getVerifiedMobile() {
                return verifiedMobile;
            }

            public void setVerifiedMobile(String verifiedMobile) {
                this.verifiedMobile = verifiedMobile;
            }

            public boolean isIsSubscribe() {
                return isSubscribe;
            }

            public void setIsSubscribe(boolean isSubscribe) {
                this.isSubscribe = isSubscribe;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(int courseStatus) {
                this.courseStatus = courseStatus;
            }

            public String getPrime() {
                return prime;
            }

            public void setPrime(String prime) {
                this.prime = prime;
            }

            public boolean isIsMember() {
                return isMember;
            }

            public void setIsMember(boolean isMember) {
                this.isMember = isMember;
            }

            public String getAssistantQrcode() {
                return assistantQrcode;
            }

            public void setAssistantQrcode(String assistantQrcode) {
                this.assistantQrcode = assistantQrcode;
            }

            public String getMiniprogram_url() {
                return miniprogram_url;
            }

            public void setMiniprogram_url(String miniprogram_url) {
                this.miniprogram_url = miniprogram_url;
            }

            public boolean isFavorite() {
                return isFavorite;
            }

            public void setFavorite(boolean isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String is_show_pages() {
                return is_show_pages;
            }

            public void setIs_show_pages(String is_show_pages) {
                this.is_show_pages = is_show_pages;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public void setTeachers(List<TeachersBean> teachers) {
                this.teachers = teachers;
            }

            /**
             * Shares its simple name with the TeachersBean classes of OpenLessonChildBean and
             * SearchBean but has different fields, so code must name the right enclosing class.
             */
            public static class TeachersBean {
                private String nickname;//昵称
                private String title;//头衔
                private String mediumAvatar;//头像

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

                public String getMediumAvatar() {
                    return mediumAvatar;
                }

                public void setMediumAvatar(String mediumAvatar) {
                    this.mediumAvatar = mediumAvatar;
                }
            }
        }
    }
}
