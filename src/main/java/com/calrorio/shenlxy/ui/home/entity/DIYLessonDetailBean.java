/*
 * Holds one course-detail response as plain data. The outer class carries an integer code, a
 * message and a DataBean payload. DataBean in turn holds the course's text, price, flag, count and
 * URL values, plus lists of nested records, one of them the VideoListBean defined below. Every
 * member is a private field with a public getter and setter that only read or assign it, so
 * nothing is computed, checked or converted here. A field never set keeps the Java default: null
 * for objects, 0 for int and false for boolean.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * data is null until setData runs, so a call such as getData().getTitle() on a response whose
 * payload was never filled throws a NullPointerException.
 */
public class DIYLessonDetailBean
{

    /**
     * The code is stored as given, with no range check. An unset code reads as 0, which a caller
     * cannot tell apart from a 0 that was actually assigned.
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

    /**
     * Returns the same DataBean object this response holds, so changes made through it are seen by
     * every other reader of this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it can be created without an outer instance, as new
     * DIYLessonDetailBean.DataBean(), and holds no reference to an enclosing response.
     */
    public static class DataBean
    {
        private String id;
        private String courseSetId;
        /**
         * title and courseTitle are separate fields with their own accessors; setting one never
         * fills the other.
         */
        private String title;
        private String courseTitle;
        private String subjects;
        private String courseFixed;
        private String courseDescribe;
        private String courseContent;
        private String courseField;
        private String courseOrientation;
        private String cover;
        private String coverBanner;
        /**
         * For the is-prefixed booleans the accessors drop the prefix. Field isRequirePreface is
         * read by isRequirePreface() and written by setRequirePreface(...), so by JavaBeans naming
         * the property is requirePreface rather than the field name.
         */
        private boolean isRequirePreface;
        private boolean isPreface;
        /**
         * characteristics, renew, taskList, videoList, recommendTeacherList, recommendCourseList
         * and teacherList start as null rather than empty, so a loop over getTaskList() needs a
         * null check when the list was never set.
         */
        private List<CharacteristicsBean> characteristics;
        private String expiryEndDate;
        /**
         * Prices are kept as String, so currentPrice, originPrice and vipPrice must be parsed
         * before any arithmetic or comparison. Compared as text, "9.9" sorts after "10.0".
         */
        private String currentPrice;
        private int extraStudentNum;
        private String statusRemark;
        private String originPrice;
        private String vipPrice;
        private List<RenewBean> renew;
        private boolean enableRoles;
        private boolean enableFinish;
        private String chapterUpdateTips;
        private List<OutLineBean> taskList;
        private String toLearnTask;
        private String learnProgress;
        /**
         * renewCount and renewDays are ints kept apart from the renew list, so renewCount is not
         * the size of that list unless whoever fills the bean makes it so.
         */
        private int renewCount;
        private int renewDays;
        private boolean isCourseRenew;
        private boolean isCourseChapter;

        private List<VideoListBean> videoList;
        private int newNotificationNum;
        private List<RecommendTeacherListBean> recommendTeacherList;
        private List<RecommendCourseListBean> recommendCourseList;
        private int anyCourseRenew;
        /**
         * memberDeadline is typed Object, so it holds whatever object or null was assigned, and a
         * reader must test its type with instanceof before casting.
         */
        private Object memberDeadline;
        private String verifiedMobile;
        private String telExt;

        /**
         * is_buy and is_vip keep the underscore, and their getters, isIs_buy() and isIs_vip(), are
         * built by putting is before the whole field name.
         */
        private boolean is_buy;
        private String assistantTips;
        private String assistantWechat;
        private String customQrcode;
        private String customRemark;
        private boolean is_vip;
        private String assistantQrcode;
        private String assistantRemark;
        private int type;
        /**
         * isOriginPrice and is_show_coupon are int flags rather than booleans, so the bean accepts
         * any integer. An unset one reads 0, the same as an explicit 0.
         */
        private int isOriginPrice;//课程是否有原价
        private List<TeacherBean> teacherList;
        /**
         * currentMaxNum is a String although it holds a count. Comparing it with an int such as
         * extraStudentNum needs Integer.parseInt, which throws NumberFormatException on a blank or
         * non-numeric value.
         */
        private String currentMaxNum;//当前名额
        /**
         * newNotifications is a List<?>, so elements come out as Object and no non-null element
         * can be added through this reference. newNotificationNum is a separate int and is never
         * derived from this list's size.
         */
        private List<?> newNotifications;

        private boolean isbuyExpiry;//是否买了有效期课程

        private boolean isFavorite;

        /**
         * mSummary and mSummary2 keep the m prefix in their accessor names, giving getmSummary()
         * and setmSummary2(...).
         */
        private String mSummary;
        private String mSummary2;

        /**
         * The boolean isAssistantTips and the String assistantTips share one accessor stem; see
         * the overloaded setters below.
         */
        private boolean isAssistantTips;
        private boolean isShowCartTip;
        private boolean isRenewFrame;

        private boolean isMemberNonExpired;
        /**
         * The four url fields are stored as raw strings, with no URL parsing or validation in this
         * class.
         */
        private String share_url;
        private String summary_url;
        private String services_url;
        private String question_url;
        private boolean isShowQuota;
        private int is_show_coupon;//是否显示优惠券按钮
        /**
         * cartCount is also a String, so a count such as "3" must be parsed before it is
         * incremented. An unset value is null, not "0".
         */
        private String cartCount;//当前登录用户购物车数量


        public int getIs_show_coupon() {
            return is_show_coupon;
        }

        public void setIs_show_coupon(int is_show_coupon) {
            this.is_show_coupon = is_show_coupon;
        }

        public boolean isRequirePreface() {
            return isRequirePreface;
        }

        public void setRequirePreface(boolean requirePreface) {
            isRequirePreface = requirePreface;
        }

        public boolean isPreface() {
            return isPreface;
        }

        public void setPreface(boolean preface) {
            isPreface = preface;
        }

        public String getCoverBanner() {
            return coverBanner;
        }

        public void setCoverBanner(String coverBanner) {
            this.coverBanner = coverBanner;
        }

        public boolean isEnableRoles() {
            return enableRoles;
        }

        public void setEnableRoles(boolean enableRoles) {
            this.enableRoles = enableRoles;
        }

        public boolean isEnableFinish() {
            return enableFinish;
        }

        public void setEnableFinish(boolean enableFinish) {
            this.enableFinish = enableFinish;
        }

        public boolean isIs_buy() {
            return is_buy;
        }

        public void setIs_buy(boolean is_buy) {
            this.is_buy = is_buy;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public boolean isMemberNonExpired() {
            return isMemberNonExpired;
        }

        public void setMemberNonExpired(boolean memberNonExpired) {
            isMemberNonExpired = memberNonExpired;
        }

        /**
         * The getter doubles the prefix because the field is named isbuyExpiry, with a lowercase
         * b, and the getter name is built from the whole field name.
         */
        public boolean isIsbuyExpiry() {
            return isbuyExpiry;
        }

        public void setIsbuyExpiry(boolean isbuyExpiry) {
            this.isbuyExpiry = isbuyExpiry;
        }

        public boolean isShowQuota() {
            return isShowQuota;
        }

        public void setShowQuota(boolean showQuota) {
            isShowQuota = showQuota;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public String getmSummary() {
            return mSummary;
        }

        public void setmSummary(String mSummary) {
            this.mSummary = mSummary;
        }

        public String getmSummary2() {
            return mSummary2;
        }

        public void setmSummary2(String mSummary2) {
            this.mSummary2 = mSummary2;
        }

        /**
         * isAssistantTips() returns the boolean flag, while getAssistantTips() returns the String
         * text. They are independent fields, so setting one leaves the other unchanged.
         */
        public boolean isAssistantTips() {
            return isAssistantTips;
        }

        /**
         * setAssistantTips is overloaded. A boolean argument, as in setAssistantTips(true), sets
         * the flag here, and a String argument sets the text further down. A null literal can
         * match only the String version, because boolean is primitive.
         */
        public void setAssistantTips(boolean assistantTips) {
            isAssistantTips = assistantTips;
        }

        public boolean isCourseRenew() {
            return isCourseRenew;
        }

        public void setCourseRenew(boolean courseRenew) {
            isCourseRenew = courseRenew;
        }

        public boolean isCourseChapter() {
            return isCourseChapter;
        }

        public void setCourseChapter(boolean courseChapter) {
            isCourseChapter = courseChapter;
        }

        public boolean isShowCartTip() {
            return isShowCartTip;
        }

        public void setShowCartTip(boolean showCartTip) {
            isShowCartTip = showCartTip;
        }

        public boolean isRenewFrame() {
            return isRenewFrame;
        }

        public void setRenewFrame(boolean renewFrame) {
            isRenewFrame = renewFrame;
        }

        public String getCustomQrcode() {
            return customQrcode;
        }

        public void setCustomQrcode(String customQrcode) {
            this.customQrcode = customQrcode;
        }

        public String getCustomRemark() {
            return customRemark;
        }

        public void setCustomRemark(String customRemark) {
            this.customRemark = customRemark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseSetId() {
            return courseSetId;
        }

        public void setCourseSetId(String courseSetId) {
            this.courseSetId = courseSetId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getSubjects() {
            return subjects;
        }

        public void setSubjects(String subjects) {
            this.subjects = subjects;
        }

        public String getCourseFixed() {
            return courseFixed;
        }

        public void setCourseFixed(String courseFixed) {
            this.courseFixed = courseFixed;
        }

        public String getCourseDescribe() {
            return courseDescribe;
        }

        public void setCourseDescribe(String courseDescribe) {
            this.courseDescribe = courseDescribe;
        }

        public String getCourseContent() {
            return courseContent;
        }

        public void setCourseContent(String courseContent) {
            this.courseContent = courseContent;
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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns the list this bean holds, not a copy, so adding or removing items through it
         * changes the bean. The other list getters behave the same way.
         */
        public List<CharacteristicsBean> getCharacteristics() {
            return characteristics;
        }

        public void setCharacteristics(List<CharacteristicsBean> characteristics) {
            this.characteristics = characteristics;
        }

        public List<TeacherBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherBean> teacherList) {
            this.teacherList = teacherList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExpiryEndDate() {
            return expiryEndDate;
        }

        public void setExpiryEndDate(String expiryEndDate) {
            this.expiryEndDate = expiryEndDate;
        }

        public int getAnyCourseRenew() {
            return anyCourseRenew;
        }

        public void setAnyCourseRenew(int anyCourseRenew) {
            this.anyCourseRenew = anyCourseRenew;
        }

        public Object getMemberDeadline() {
            return memberDeadline;
        }

        public void setMemberDeadline(Object memberDeadline) {
            this.memberDeadline = memberDeadline;
        }

        public String getVerifiedMobile() {
            return verifiedMobile;
        }

        public void setVerifiedMobile(String verifiedMobile) {
            this.verifiedMobile = verifiedMobile;
        }

        public String getTelExt() {
            return telExt;
        }

        public void setTelExt(String telExt) {
            this.telExt = telExt;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getAssistantWechat() {
            return assistantWechat;
        }

        public void setAssistantWechat(String assistantWechat) {
            this.assistantWechat = assistantWechat;
        }

        public String getAssistantTips() {
            return assistantTips;
        }

        /**
         * This String overload shares its name with the boolean one above. Calls are routed by
         * argument type at compile time, so a Boolean object is unboxed and goes to the flag
         * version, not to this one.
         */
        public void setAssistantTips(String assistantTips) {
            this.assistantTips = assistantTips;
        }

        public String getAssistantRemark() {
            return assistantRemark;
        }

        public void setAssistantRemark(String assistantRemark) {
            this.assistantRemark = assistantRemark;
        }

        public String getAssistantQrcode() {
            return assistantQrcode;
        }

        public void setAssistantQrcode(String assistantQrcode) {
            this.assistantQrcode = assistantQrcode;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getExtraStudentNum() {
            return extraStudentNum;
        }

        public void setExtraStudentNum(int extraStudentNum) {
            this.extraStudentNum = extraStudentNum;
        }

        public int getIsOriginPrice() {
            return isOriginPrice;
        }

        public void setIsOriginPrice(int isOriginPrice) {
            this.isOriginPrice = isOriginPrice;
        }

        public String getCurrentMaxNum() {
            return currentMaxNum;
        }

        public void setCurrentMaxNum(String currentMaxNum) {
            this.currentMaxNum = currentMaxNum;
        }

        public String getStatusRemark() {
            return statusRemark;
        }

        public void setStatusRemark(String statusRemark) {
            this.statusRemark = statusRemark;
        }

        public int getRenewCount() {
            return renewCount;
        }

        public void setRenewCount(int renewCount) {
            this.renewCount = renewCount;
        }

        public int getRenewDays() {
            return renewDays;
        }

        public void setRenewDays(int renewDays) {
            this.renewDays = renewDays;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getSummary_url() {
            return summary_url;
        }

        public void setSummary_url(String summary_url) {
            this.summary_url = summary_url;
        }

        public String getServices_url() {
            return services_url;
        }

        public void setServices_url(String services_url) {
            this.services_url = services_url;
        }

        public String getQuestion_url() {
            return question_url;
        }

        public void setQuestion_url(String question_url) {
            this.question_url = question_url;
        }

        public String getCartCount() {
            return cartCount;
        }

        public void setCartCount(String cartCount) {
            this.cartCount = cartCount;
        }

        public String getLearnProgress() {
            return learnProgress;
        }

        public void setLearnProgress(String learnProgress) {
            this.learnProgress = learnProgress;
        }

        public String getChapterUpdateTips() {
            return chapterUpdateTips;
        }

        public void setChapterUpdateTips(String chapterUpdateTips) {
            this.chapterUpdateTips = chapterUpdateTips;
        }

        public String getStudyLength() {
            return studyLength;
        }

        public void setStudyLength(String studyLength) {
            this.studyLength = studyLength;
        }

        /**
         * Declared after its accessors, which Java allows because a field's position in the class
         * body does not limit access to it. It stays null until setStudyLength runs.
         */
        private String studyLength;

        public List<RenewBean> getRenew() {
            return renew;
        }

        public void setRenew(List<RenewBean> renew) {
            this.renew = renew;
        }

        public List<OutLineBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<OutLineBean> taskList) {
            this.taskList = taskList;
        }

        public String getToLearnTask() {
            return toLearnTask;
        }

        public void setToLearnTask(String toLearnTask) {
            this.toLearnTask = toLearnTask;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public int getNewNotificationNum() {
            return newNotificationNum;
        }

        public void setNewNotificationNum(int newNotificationNum) {
            this.newNotificationNum = newNotificationNum;
        }

        public List<?> getNewNotifications() {
            return newNotifications;
        }

        public void setNewNotifications(List<?> newNotifications) {
            this.newNotifications = newNotifications;
        }

        public List<RecommendTeacherListBean> getRecommendTeacherList() {
            return recommendTeacherList;
        }

        public void setRecommendTeacherList(List<RecommendTeacherListBean> recommendTeacherList) {
            this.recommendTeacherList = recommendTeacherList;
        }

        public List<RecommendCourseListBean> getRecommendCourseList() {
            return recommendCourseList;
        }

        public void setRecommendCourseList(List<RecommendCourseListBean> recommendCourseList) {
            this.recommendCourseList = recommendCourseList;
        }

        /**
         * videoCount is kept apart from videoList, so setVideoList does not update it.
         * getVideoCount() returns 0 until it is set, even when videoList has items.
         */
        private int videoCount;

        /**
         * VideoListBean is a flat record of nine String fields for one entry of videoList. It is
         * static, so entries can be built without a DataBean.
         */
        public static class VideoListBean
        {
            private String id;
            private String title;
            private String courseSetId;
            private String type;
            private String url;
            /**
             * sort is a String, so ordering entries by it directly gives text order: "10" comes
             * before "9". Parse it to an int first for numeric order.
             */
            private String sort;
            /**
             * length is stored as text and is not parsed here, so a caller that needs a number
             * converts it.
             */
            private String length;
            /**
             * createdTime and updatedTime are plain strings with no date parsing. Comparing them
             * as text gives time order only when both use the same fixed-width format.
             */
            private String createdTime;
            private String updatedTime;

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

            public String getCourseSetId() {
                return courseSetId;
            }

            public void setCourseSetId(String courseSetId) {
                this.courseSetId = courseSetId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }
        }
    }



}
