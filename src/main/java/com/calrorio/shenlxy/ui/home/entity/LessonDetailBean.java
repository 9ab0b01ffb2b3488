/*
 * Holds the course detail reply: a code and a message around one DataBean. The DataBean carries
 * the course's identity, purchase and membership state, prices, countdowns, class-teacher contact,
 * renewal options, favourite and cart flags, learning progress and summaries. It also has three
 * lists: the summary outline, the selectable runs and the task tree. Each member only stores and
 * returns what is set, and nothing converts or checks values, so prices stay strings and some
 * yes/no states are ints while others are booleans. Unset strings and lists are null, unset ints
 * are 0 and unset booleans are false.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Common course detail reply. Boolean flags keep the JSON names of DIYLessonDetailBean (isFavorite,
 * is_buy, ...).
 */
public class LessonDetailBean {
    /**
     * An unset code reads 0, the same as a code of 0 sent in the reply.
     */
    private int code;
    private String message;
    /**
     * Null until set, and every course field is reached through it, so it needs a null check
     * before any of them is read.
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

    /**
     * One flat object for the whole detail screen. The three lists are its only nested structure,
     * and each list getter returns the stored list itself, so edits made through a getter change
     * this bean.
     */
    public static class DataBean {
        private String id;//课程ID
        private String courseSetId;//大课ID
        private String title;//标题
        private String subjects;//副标题
        private String cover;//封面
        /**
         * Flags written with an underscore get accessors such as isIs_buy and setIs_buy, while
         * flags like isFavorite get isFavorite and setFavorite, so accessor names follow no single
         * pattern across fields.
         */
        private boolean is_buy;//是否已购买
        /**
         * is_vip and isMemberNonExpired are separate flags, so being a member and having a current
         * membership are read apart.
         */
        private boolean is_vip;//是否会员
        private boolean isMemberNonExpired;//会员是否未过期
        private boolean isbuyExpiry;//是否购买了有效期课程
        private String verifiedMobile;//已验证手机号
        /**
         * The three prices are strings, so any arithmetic or comparison on them needs parsing
         * first, and a null or non-numeric value reaches the caller unchanged.
         */
        private String originPrice;//原价
        private String vipPrice;//会员价
        private String currentPrice;//现价
        /**
         * isOriginPrice, canSuscribe, isRegisterTime, isOpenNextCourse, anyCourseRenew and
         * is_show_coupon hold flags or states as ints. An unset one reads 0, so 0 cannot mark a
         * missing value apart from a real 0.
         */
        private int isOriginPrice;//是否显示原价
        /**
         * The countdowns are plain ints whose unit this class does not fix; they hold whatever was
         * set and do not count down by themselves.
         */
        private int countDown;//倒计时
        private int canSuscribe;//可预约状态
        private int courseStatus;//课程状态
        /**
         * An unset extraStudentNum reads 0.
         */
        private int extraStudentNum;//报名人数
        private String toLearnTask;//继续学习的任务ID
        private int isRegisterTime;//注册时间判断
        private int registerCountDown;//注册倒计时
        private String registerTime;//注册时间
        private int isOpenNextCourse;//是否开放下一期
        /**
         * The underscore stays in the accessor names getShare_url and setShare_url.
         */
        private String share_url;//分享链接
        private String telExt;//区号
        private boolean isAssistantTips;//是否提示添加班主任
        private String assistantTips;//班主任提示文字
        private String assistantRemark;//班主任备注
        private String assistantWechat;//班主任微信
        private String assistantQrcode;//班主任二维码
        private boolean isCourseRenew;//是否可续费
        private boolean isRenewFrame;//是否显示续费框
        /**
         * renew holds RenewBean elements, while renewCount and renewDays are separate numbers;
         * nothing here ties renewCount to the size of the list.
         */
        private List<RenewBean> renew;//续费选项
        private int renewCount;//续费数量
        private int renewDays;//续费天数
        private int anyCourseRenew;//是否可任意天数续费
        private String statusRemark;//状态备注
        private boolean isFavorite;//是否收藏
        private boolean isShowQuota;//是否显示名额
        private boolean isShowCartTip;//是否显示购物车提示
        private String cartCount;//购物车数量
        /**
         * learnProgress, studyLength and cartCount are kept as the strings that were set; no
         * parsing happens in this class.
         */
        private String learnProgress;//学习进度
        private String studyLength;//已学时长
        private String chapterUpdateTips;//章节更新提示
        private String expiryEndDate;//有效期截止
        private boolean isMergeCourse;//是否合并课程
        private boolean showDetail;//是否显示详情
        private boolean isRequirePreface;//是否需要先修课
        private boolean isPreface;//是否为先修课
        private int is_show_coupon;//是否显示优惠券按钮
        /**
         * The accessors keep the m and capitalise it: getMSummary and setMSummary, getMSummary2
         * and setMSummary2.
         */
        private String mSummary;//简介一
        private String mSummary2;//简介二
        private String summary_url;//简介网页，没有时为 ""
        private List<CourseItemsBean> courseItems;//简介里的课程大纲
        /**
         * Elements here are ExpectBean, not the empty CoursesBean declared below, so the runs can
         * only be read through getCourses.
         */
        private List<ExpectBean> courses;//可选的期
        private List<OutLineBean> taskList;//课程大纲（章节、单元、任务）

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

        public String getSubjects() {
            return subjects;
        }

        public void setSubjects(String subjects) {
            this.subjects = subjects;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public boolean isIsMemberNonExpired() {
            return isMemberNonExpired;
        }

        public void setIsMemberNonExpired(boolean isMemberNonExpired) {
            this.isMemberNonExpired = isMemberNonExpired;
        }

        public boolean isIsbuyExpiry() {
            return isbuyExpiry;
        }

        public void setIsbuyExpiry(boolean isbuyExpiry) {
            this.isbuyExpiry = isbuyExpiry;
        }

        public String getVerifiedMobile() {
            return verifiedMobile;
        }

        public void setVerifiedMobile(String verifiedMobile) {
            this.verifiedMobile = verifiedMobile;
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

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getIsOriginPrice() {
            return isOriginPrice;
        }

        public void setIsOriginPrice(int isOriginPrice) {
            this.isOriginPrice = isOriginPrice;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public int getCanSuscribe() {
            return canSuscribe;
        }

        public void setCanSuscribe(int canSuscribe) {
            this.canSuscribe = canSuscribe;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public int getExtraStudentNum() {
            return extraStudentNum;
        }

        public void setExtraStudentNum(int extraStudentNum) {
            this.extraStudentNum = extraStudentNum;
        }

        public String getToLearnTask() {
            return toLearnTask;
        }

        public void setToLearnTask(String toLearnTask) {
            this.toLearnTask = toLearnTask;
        }

        public int getIsRegisterTime() {
            return isRegisterTime;
        }

        public void setIsRegisterTime(int isRegisterTime) {
            this.isRegisterTime = isRegisterTime;
        }

        public int getRegisterCountDown() {
            return registerCountDown;
        }

        public void setRegisterCountDown(int registerCountDown) {
            this.registerCountDown = registerCountDown;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public int getIsOpenNextCourse() {
            return isOpenNextCourse;
        }

        public void setIsOpenNextCourse(int isOpenNextCourse) {
            this.isOpenNextCourse = isOpenNextCourse;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTelExt() {
            return telExt;
        }

        public void setTelExt(String telExt) {
            this.telExt = telExt;
        }

        /**
         * The boolean flag is read with isAssistantTips, while getAssistantTips returns the text
         * field.
         */
        public boolean isAssistantTips() {
            return isAssistantTips;
        }

        /**
         * This boolean setter shares its name with the String setter below, and Java picks between
         * them by argument type. setAssistantTips(true) sets the flag and setAssistantTips with
         * text sets the message. A null argument goes to the String version, because a primitive
         * boolean cannot take null.
         */
        public void setAssistantTips(boolean isAssistantTips) {
            this.isAssistantTips = isAssistantTips;
        }

        public String getAssistantTips() {
            return assistantTips;
        }

        public void setAssistantTips(String assistantTips) {
            this.assistantTips = assistantTips;
        }

        public String getAssistantRemark() {
            return assistantRemark;
        }

        public void setAssistantRemark(String assistantRemark) {
            this.assistantRemark = assistantRemark;
        }

        public String getAssistantWechat() {
            return assistantWechat;
        }

        public void setAssistantWechat(String assistantWechat) {
            this.assistantWechat = assistantWechat;
        }

        public String getAssistantQrcode() {
            return assistantQrcode;
        }

        public void setAssistantQrcode(String assistantQrcode) {
            this.assistantQrcode = assistantQrcode;
        }

        /**
         * From here to isPreface the setters drop the is prefix, so setCourseRenew, setRenewFrame,
         * setFavorite and the others write the isX fields.
         */
        public boolean isCourseRenew() {
            return isCourseRenew;
        }

        public void setCourseRenew(boolean isCourseRenew) {
            this.isCourseRenew = isCourseRenew;
        }

        public boolean isRenewFrame() {
            return isRenewFrame;
        }

        public void setRenewFrame(boolean isRenewFrame) {
            this.isRenewFrame = isRenewFrame;
        }

        public List<RenewBean> getRenew() {
            return renew;
        }

        public void setRenew(List<RenewBean> renew) {
            this.renew = renew;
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

        public int getAnyCourseRenew() {
            return anyCourseRenew;
        }

        public void setAnyCourseRenew(int anyCourseRenew) {
            this.anyCourseRenew = anyCourseRenew;
        }

        public String getStatusRemark() {
            return statusRemark;
        }

        public void setStatusRemark(String statusRemark) {
            this.statusRemark = statusRemark;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public boolean isShowQuota() {
            return isShowQuota;
        }

        public void setShowQuota(boolean isShowQuota) {
            this.isShowQuota = isShowQuota;
        }

        public boolean isShowCartTip() {
            return isShowCartTip;
        }

        public void setShowCartTip(boolean isShowCartTip) {
            this.isShowCartTip = isShowCartTip;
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

        public String getStudyLength() {
            return studyLength;
        }

        public void setStudyLength(String studyLength) {
            this.studyLength = studyLength;
        }

        public String getChapterUpdateTips() {
            return chapterUpdateTips;
        }

        public void setChapterUpdateTips(String chapterUpdateTips) {
            this.chapterUpdateTips = chapterUpdateTips;
        }

        public String getExpiryEndDate() {
            return expiryEndDate;
        }

        public void setExpiryEndDate(String expiryEndDate) {
            this.expiryEndDate = expiryEndDate;
        }

        public boolean isMergeCourse() {
            return isMergeCourse;
        }

        public void setMergeCourse(boolean isMergeCourse) {
            this.isMergeCourse = isMergeCourse;
        }

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }

        public boolean isRequirePreface() {
            return isRequirePreface;
        }

        public void setRequirePreface(boolean isRequirePreface) {
            this.isRequirePreface = isRequirePreface;
        }

        public boolean isPreface() {
            return isPreface;
        }

        public void setPreface(boolean isPreface) {
            this.isPreface = isPreface;
        }

        /**
         * The name reads as yes/no, but the value is an int, and the getter returns it
         * unconverted.
         */
        public int getIs_show_coupon() {
            return is_show_coupon;
        }

        public void setIs_show_coupon(int is_show_coupon) {
            this.is_show_coupon = is_show_coupon;
        }

        public String getMSummary() {
            return mSummary;
        }

        public void setMSummary(String mSummary) {
            this.mSummary = mSummary;
        }

        public String getMSummary2() {
            return mSummary2;
        }

        public void setMSummary2(String mSummary2) {
            this.mSummary2 = mSummary2;
        }

        public String getSummary_url() {
            return summary_url;
        }

        public void setSummary_url(String summary_url) {
            this.summary_url = summary_url;
        }

        public List<CourseItemsBean> getCourseItems() {
            return courseItems;
        }

        public void setCourseItems(List<CourseItemsBean> courseItems) {
            this.courseItems = courseItems;
        }

        public List<ExpectBean> getCourses() {
            return courses;
        }

        public void setCourses(List<ExpectBean> courses) {
            this.courses = courses;
        }

        public List<OutLineBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<OutLineBean> taskList) {
            this.taskList = taskList;
        }

        /**
         * One outline entry. type marks it as a chapter, unit or lesson, and list holds the
         * entries beneath it as OutLineIntroduceBean, null when unset.
         */
        public static class CourseItemsBean {
            private String type;//chapter、unit 或 lesson
            private String title;//标题
            private List<OutLineIntroduceBean> list;//下级条目

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the list itself, so appending to it adds children to this entry.
             */
            public List<OutLineIntroduceBean> getList() {
                return list;
            }

            public void setList(List<OutLineIntroduceBean> list) {
                this.list = list;
            }
        }

        /**
         * Name that older view callbacks use for the course runs; the reply carries them as courses
         * (ExpectBean).
         */
        public static class CoursesBean {
        }
    }
}
