/*
 * Holds the data a course detail screen works from as one Serializable value object: identity and
 * titles, purchase and membership flags, prices kept as text, renewal data, a prerequisite block,
 * course product texts and links, the outline list, and order and cart data. The two long
 * positional constructors fill different subsets of these fields, and the no-argument constructor
 * fills none. Which constructor built an instance therefore decides which fields are still null, 0
 * or false; the rest arrive through setters. Getters and setters only read and write the fields,
 * with no checks or copying.
 */
package com.calrorio.shenlxy.ui.home.entity;

import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */
public class LessonDetailInfoBean implements Serializable {

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //课程ID
    private String courseId;

    //套餐ID
    private String courseSetId;

    //课程标题
    private String title;

    //课程副标题
    private String subTitle;

    //课程主图
    private String cover;

    //是否已购买
    private boolean isBuy;

    //是否购买过期
    private boolean isBuyExpiry;

    //是否vip
    private boolean isVip;

    //已验证手机号
    private String verifiedMobile;

    //原价
    private String originPrice;

    //会员价
    private String vipPrice;

    //倒计时
    private int countDownTime;

    //是否可订阅
    private int canSubscribe;

    //当前价
    private String currentPrice;

    //原价显示状态
    private int isOriginPrice;

    //课程状态
    private int courseStatus;

    //报名人数
    private int extraStudentNum;

    //会员是否未过期
    private boolean isMemberNonExpired;

    //注册时间判断
    private int isRegisterTime;

    //注册倒计时
    private int registerCountDown;

    //分享链接
    private String share_url;

    //联系方式
    private String telExt;

    //注册时间
    private String registerTime;

    //是否开放下一课程
    private int isOpenNextCourse;

    //是否可续费
    private boolean isCourseRenew;

    //是否显示续费框
    private boolean isRenewFrame;

    //续费集合
    private List<RenewBean> renew;

    //续费数量
    private int renewCount;

    //续费天数
    private int renewDays;

    //添加老师信息
    private AddTeacherInfoBean addTeacherInfoBean;

    //状态备注
    private String statusRemark;

    //是否收藏
    private boolean isFavorite;

    //是否显示名额
    private boolean isShowQuota;

    //是否显示购物车提示
    private boolean isShowCartTip;

    //购物车数量
    private String cartCount;

    //已学进度、已学长度和章节更新提示
    private String learnProgress;
    /**
     * studyLength and chapterUpdateTips share the comment above with learnProgress. All three are
     * text and both constructors set them, so they are null only on instances made by the
     * no-argument constructor until a setter runs.
     */
    private String studyLength;
    private String chapterUpdateTips;

    //是否有课程可续费
    private int anyCourseRenew;

    //是否合并课程
    private boolean isMergeCourse;

    //是否显示详情
    private boolean showDetail;

    //顶部封面图
    private String coverBanner;

    //是否启用角色
    private boolean enableRoles;
    //课程是否完结
    private boolean enableFinish;

    //////////////////////////////////////// 先修课程模块 ////////////////////////////////////////////////////////
    //是否需要先修课
    private boolean isRequirePreface;
    //是否为先修课
    private boolean isPreface;

    //课程标题
    private String courseTitle;

    //课程类别
    private String courseField;

    //课程方向
    private String courseOrientation;

    //授课老师
    private List<TeacherBean> teacherList;

    /**
     * courseFixed is set only by the first constructor and by its setter; an instance built by the
     * second constructor keeps it null.
     */
    private String courseFixed;

    //课程描述
    private String courseDescribe;

    //课程内容
    private String courseContent;

    //课程特色
    private List<CharacteristicsBean> characteristics;

    //课程简介链接
    private String summary_url;

    //服务说明链接
    private String services_url;

    //常见问题链接
    private String question_url;

    //推荐教师
    private List<RecommendTeacherListBean> recommendTeacherList;

    //更多课程
    private List<RecommendCourseListBean> recommendCourseList;

    //顾问二维码
    private String customQrcode;

    //顾问备注内容
    private String customRemark;

    /////////////////////////////////////// 课程大纲 ///////////////////////////////////////////////////////////////
    //课程大纲
    private List<OutLineBean> videoList;

    ///////////////////////////////////// 订单与购物车 ////////////////////////////////////////////////////////
    //订单号
    private String orderCode;

    //支付ID
    private String payId;

    //购物车集合
    private List<ShoppingCarBean> intentList;

    //总价
    private String totalPrice;

    //是否可免费观看
    private boolean isCanFreeWatch;

    /**
     * 带参构造
     */
    public LessonDetailInfoBean(String courseId, String courseSetId, String title, String subTitle, String cover, boolean isBuy, boolean isBuyExpiry, boolean isVip,
                                String verifiedMobile, String originPrice, String vipPrice, String currentPrice, int isOriginPrice, int extraStudentNum, boolean isMemberNonExpired,
                                String share_url, String telExt, boolean isCourseRenew, boolean isRenewFrame, List<RenewBean> renew, int renewCount, int renewDays, AddTeacherInfoBean addTeacherInfoBean,
                                String statusRemark, boolean isFavorite, boolean isShowQuota, boolean isShowCartTip, String cartCount, String learnProgress, String studyLength, String chapterUpdateTips,
                                int anyCourseRenew, String courseTitle, String courseField, String courseOrientation, List<TeacherBean> teacherList, String courseFixed, String courseDescribe,
                                String courseContent, List<CharacteristicsBean> characteristics, String summary_url, String services_url, String question_url, List<RecommendTeacherListBean> recommendTeacherList,
                                List<RecommendCourseListBean> recommendCourseList, String customQrcode, String customRemark, List<OutLineBean> videoList,
                                boolean enableRoles, boolean enableFinish, String coverBanner, boolean isRequirePreface, boolean isPreface) {
        // Fills the core, price, purchase, renewal, product-text, outline, banner, role and
        // prerequisite fields. It leaves countDownTime, canSubscribe, courseStatus,
        // isRegisterTime, registerCountDown and isOpenNextCourse at 0, isMergeCourse and
        // showDetail false, and registerTime null. Order and cart fields and isCanFreeWatch are
        // left unset too. Every argument binds by position, and runs of same-typed parameters
        // (isBuy, isBuyExpiry, isVip, or the String prices) let a swap compile silently, so calls
        // must follow the signature order exactly.
        this.courseId = courseId;
        this.courseSetId = courseSetId;
        this.title = title;
        this.subTitle = subTitle;
        this.cover = cover;
        this.isBuy = isBuy;
        this.isBuyExpiry = isBuyExpiry;
        this.isVip = isVip;
        this.verifiedMobile = verifiedMobile;
        // originPrice, vipPrice and currentPrice are stored as unparsed strings, so any price
        // comparison or arithmetic elsewhere has to parse them and cope with null or non-numeric
        // text.
        this.originPrice = originPrice;
        this.vipPrice = vipPrice;
        this.currentPrice = currentPrice;
        // isOriginPrice is an int flag rather than a boolean, and it is stored as given with no
        // range check.
        this.isOriginPrice = isOriginPrice;
        this.extraStudentNum = extraStudentNum;
        this.isMemberNonExpired = isMemberNonExpired;
        this.share_url = share_url;
        this.telExt = telExt;

        // The renewal flags, list, count and days are stored independently: renewCount is not
        // derived from renew, so the two can disagree, and renew may be null.
        this.isCourseRenew = isCourseRenew;
        this.isRenewFrame = isRenewFrame;
        // The caller's list reference is kept, not copied, so later changes the caller makes to
        // that list show through getRenew().
        this.renew = renew;
        this.renewCount = renewCount;
        this.renewDays = renewDays;
        this.addTeacherInfoBean = addTeacherInfoBean;
        this.statusRemark = statusRemark;
        this.isFavorite = isFavorite;
        this.isShowQuota = isShowQuota;
        this.isShowCartTip = isShowCartTip;
        this.cartCount = cartCount;
        this.learnProgress = learnProgress;
        this.studyLength = studyLength;
        this.chapterUpdateTips = chapterUpdateTips;
        this.anyCourseRenew = anyCourseRenew;
        //课程产品字段
        this.courseTitle = courseTitle;
        this.courseField = courseField;
        this.courseOrientation = courseOrientation;
        this.teacherList = teacherList;
        this.courseFixed = courseFixed;
        this.courseDescribe = courseDescribe;
        this.courseContent = courseContent;
        this.characteristics = characteristics;
        this.summary_url = summary_url;
        this.services_url = services_url;
        this.question_url = question_url;
        this.recommendTeacherList = recommendTeacherList;
        this.recommendCourseList = recommendCourseList;
        this.customQrcode = customQrcode;
        this.customRemark = customRemark;

        //课纲
        this.videoList = videoList;
        //顶部封面图
        this.coverBanner = coverBanner;

        // Each assignment is independent, so the order of these lines has no effect; coverBanner
        // comes after enableRoles and enableFinish in the parameter list, and only that signature
        // order binds arguments to fields.
        this.enableRoles = enableRoles;
        this.enableFinish = enableFinish;

        // The two prerequisite flags are adjacent booleans, so passing them swapped compiles and
        // marks a course as a prerequisite instead of as requiring one.
        this.isRequirePreface = isRequirePreface;
        this.isPreface = isPreface;
    }

    /**
     * 带参构造
     */
    public LessonDetailInfoBean(String courseId, String courseSetId, String title, String subTitle, String cover, boolean isBuy, boolean isBuyExpiry, boolean isVip,
                                String verifiedMobile, String originPrice, String vipPrice, int countDownTime, int canSubscribe, String currentPrice, int isOriginPrice,
                                int courseStatus, int extraStudentNum, boolean isMemberNonExpired, int isRegisterTime, int registerCountDown, String share_url,
                                String telExt, String registerTime, int isOpenNextCourse, boolean isCourseRenew, boolean isRenewFrame, List<RenewBean> renew, int renewCount,
                                int renewDays, AddTeacherInfoBean addTeacherInfoBean, String statusRemark, boolean isFavorite, boolean isShowQuota, boolean isShowCartTip,
                                String cartCount, String learnProgress, String studyLength, String chapterUpdateTips, int anyCourseRenew, boolean isMergeCourse, boolean showDetail,
                                boolean isRequirePreface, boolean isPreface) {
        // Fills the core, countdown, subscription, status, registration, next-course, merge and
        // detail fields plus the renewal and prerequisite flags. It leaves every product text,
        // link, teacher, recommendation and adviser field, videoList and coverBanner null, and
        // enableRoles and enableFinish false. Order, cart and isCanFreeWatch stay unset here as in
        // the other constructor.
        this.courseId = courseId;
        this.courseSetId = courseSetId;
        this.title = title;
        this.subTitle = subTitle;
        this.cover = cover;
        this.isBuy = isBuy;
        this.isBuyExpiry = isBuyExpiry;
        this.isVip = isVip;
        this.verifiedMobile = verifiedMobile;
        this.originPrice = originPrice;
        this.vipPrice = vipPrice;
        // countDownTime and registerCountDown are plain ints taken as given. The first constructor
        // leaves both at 0, so a 0 here cannot tell a zero countdown from one that was never
        // supplied.
        this.countDownTime = countDownTime;
        this.canSubscribe = canSubscribe;
        this.currentPrice = currentPrice;
        this.isOriginPrice = isOriginPrice;
        this.courseStatus = courseStatus;
        this.extraStudentNum = extraStudentNum;
        this.isMemberNonExpired = isMemberNonExpired;
        this.isRegisterTime = isRegisterTime;
        this.registerCountDown = registerCountDown;
        this.share_url = share_url;
        this.telExt = telExt;
        // registerTime is text while isRegisterTime is an int flag; they are stored separately and
        // nothing here keeps them consistent.
        this.registerTime = registerTime;
        this.isOpenNextCourse = isOpenNextCourse;

        this.isCourseRenew = isCourseRenew;
        this.isRenewFrame = isRenewFrame;
        this.renew = renew;
        this.renewCount = renewCount;
        this.renewDays = renewDays;
        this.addTeacherInfoBean = addTeacherInfoBean;
        this.statusRemark = statusRemark;
        this.isFavorite = isFavorite;
        this.isShowQuota = isShowQuota;
        this.isShowCartTip = isShowCartTip;
        this.cartCount = cartCount;
        this.learnProgress = learnProgress;
        this.studyLength = studyLength;
        this.chapterUpdateTips = chapterUpdateTips;
        this.anyCourseRenew = anyCourseRenew;
        // isMergeCourse and showDetail are set only by this constructor; instances from the first
        // one read false for both.
        this.isMergeCourse = isMergeCourse;
        this.showDetail = showDetail;
        this.isRequirePreface = isRequirePreface;
        this.isPreface = isPreface;
    }

    /**
     * Boolean accessors drop the field's is prefix: the field isRequirePreface is read by
     * isRequirePreface() and written by setRequirePreface(boolean), so JavaBeans-style
     * introspection sees the property name requirePreface.
     */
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

    /**
     * showDetail has no is prefix as a field, but its getter adds one, so the field and the getter
     * are named differently.
     */
    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public String getCoverBanner() {
        return coverBanner;
    }

    public void setCoverBanner(String coverBanner) {
        this.coverBanner = coverBanner;
    }

    /**
     * The field isMergeCourse and the method isMergeCourse() share a name, which Java allows
     * because fields and methods live in separate namespaces.
     */
    public boolean isMergeCourse() {
        return isMergeCourse;
    }

    public void setMergeCourse(boolean mergeCourse) {
        isMergeCourse = mergeCourse;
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

    /**
     * Leaves every reference null, every int 0 and every boolean false, so callers must fill what
     * they use through setters; boolean getters on such an instance return false.
     */
    public LessonDetailInfoBean() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes outline items
     * changes this bean's outline as well.
     */
    public List<OutLineBean> getVideoList() {
        return videoList;
    }

    /**
     * Stores the given reference as is, so null is accepted and later reads return null.
     */
    public void setVideoList(List<OutLineBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * isCanFreeWatch is set by no constructor, so it reads false until setCanFreeWatch(true) is
     * called.
     */
    public boolean isCanFreeWatch() {
        return isCanFreeWatch;
    }

    public void setCanFreeWatch(boolean canFreeWatch) {
        isCanFreeWatch = canFreeWatch;
    }

    /**
     * customQrcode and customRemark are filled only by the first constructor; otherwise they come
     * only from these setters.
     */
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
     * The three link fields keep their underscore names in the accessors (getSummary_url and so
     * on) and hold plain strings with no URL validation.
     */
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

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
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

    /**
     * Like the other list getters, this returns the live list reference, so sorting or filtering
     * it in place also alters this bean.
     */
    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherBean> teacherList) {
        this.teacherList = teacherList;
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

    public List<CharacteristicsBean> getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(List<CharacteristicsBean> characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * anyCourseRenew is an int while isCourseRenew is a boolean; they are stored separately and
     * nothing here keeps them consistent.
     */
    public int getAnyCourseRenew() {
        return anyCourseRenew;
    }

    public void setAnyCourseRenew(int anyCourseRenew) {
        this.anyCourseRenew = anyCourseRenew;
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

    /**
     * cartCount is text, so showing it as a number needs parsing. It is not computed from
     * intentList, so the two can differ.
     */
    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public boolean isShowCartTip() {
        return isShowCartTip;
    }

    public void setShowCartTip(boolean showCartTip) {
        isShowCartTip = showCartTip;
    }

    /**
     * intentList, totalPrice, orderCode and payId are set by no constructor and only through their
     * setters, so they are null on every freshly built instance.
     */
    public List<ShoppingCarBean> getIntentList() {
        return intentList;
    }

    public void setIntentList(List<ShoppingCarBean> intentList) {
        this.intentList = intentList;
    }

    /**
     * totalPrice is stored text, not a sum over intentList; nothing here recomputes it when the
     * list changes.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public boolean isShowQuota() {
        return isShowQuota;
    }

    public void setShowQuota(boolean showQuota) {
        isShowQuota = showQuota;
    }

    /**
     * isFavorite is set by both constructors and flips only through setFavorite, so a cached
     * instance reflects the favorite state only as last written.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public AddTeacherInfoBean getAddTeacherInfoBean() {
        return addTeacherInfoBean;
    }

    public void setAddTeacherInfoBean(AddTeacherInfoBean addTeacherInfoBean) {
        this.addTeacherInfoBean = addTeacherInfoBean;
    }

    public boolean isCourseRenew() {
        return isCourseRenew;
    }

    public void setCourseRenew(boolean courseRenew) {
        isCourseRenew = courseRenew;
    }

    public boolean isRenewFrame() {
        return isRenewFrame;
    }

    public void setRenewFrame(boolean renewFrame) {
        isRenewFrame = renewFrame;
    }

    public List<RenewBean> getRenew() {
        return renew;
    }

    public void setRenew(List<RenewBean> renew) {
        this.renew = renew;
    }

    /**
     * renewCount is returned as stored, not as renew.size(); for example, a list of 2 items can
     * sit beside a renewCount of 0.
     */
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


    public String getCourseSetId() {
        return courseSetId;
    }

    public void setCourseSetId(String courseSetId) {
        this.courseSetId = courseSetId;
    }

    /**
     * Int flags keep the full field name in their accessors (getIsOpenNextCourse,
     * setIsOpenNextCourse), unlike boolean fields, whose accessors drop the is prefix.
     */
    public int getIsOpenNextCourse() {
        return isOpenNextCourse;
    }

    public void setIsOpenNextCourse(int isOpenNextCourse) {
        this.isOpenNextCourse = isOpenNextCourse;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getTelExt() {
        return telExt;
    }

    public void setTelExt(String telExt) {
        this.telExt = telExt;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * isRegisterTime is an int set only by the second constructor, so it reads 0 on instances from
     * the first one.
     */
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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * isBuy and isBuyExpiry are independent booleans, so both can be true at once; code deciding
     * access has to check both.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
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

    /**
     * countDownTime and canSubscribe are set only by the second constructor, and 0 is their value
     * otherwise.
     */
    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(int canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * getIsOriginPrice returns the raw int; this class assigns no meaning to particular values.
     */
    public int getIsOriginPrice() {
        return isOriginPrice;
    }

    public void setIsOriginPrice(int isOriginPrice) {
        this.isOriginPrice = isOriginPrice;
    }

    /**
     * courseStatus comes only from the second constructor or the setter and is stored without any
     * check on its value.
     */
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

    /**
     * isMemberNonExpired is kept apart from isVip, so a VIP flag with an expired membership is
     * representable and must be handled by the reader.
     */
    public boolean isMemberNonExpired() {
        return isMemberNonExpired;
    }

    public void setMemberNonExpired(boolean memberNonExpired) {
        isMemberNonExpired = memberNonExpired;
    }

    /**
     * setBuyExpiry writes the field isBuyExpiry; as with the other booleans, the is prefix is
     * dropped only in the accessor names.
     */
    public boolean isBuyExpiry() {
        return isBuyExpiry;
    }

    public void setBuyExpiry(boolean buyExpiry) {
        isBuyExpiry = buyExpiry;
    }

}
