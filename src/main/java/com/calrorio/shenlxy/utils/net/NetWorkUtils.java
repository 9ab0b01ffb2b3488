/*
 * Declares one method per network request for accounts, sign-in, verification codes, user profile,
 * courses, cart, orders, payments, invoices, certificates and questionnaires. Every method returns
 * void and takes a NetCallBack as its last parameter, so an implementation hands back a result
 * only through that callback's onSuccess or onError. Each method declares its own type parameter
 * T, which is tied to no argument, so the caller fixes the result type when it supplies the
 * callback. Most arguments are plain Strings, with ints for page numbers, page sizes, durations
 * and some types.
 */
package com.calrorio.shenlxy.utils.net;

import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;

/**
 * Callers depend only on this interface, so any implementation must keep every parameter order
 * exactly as declared. Many methods take several adjacent String parameters, such as token,
 * flyUserId and inExt, and the compiler cannot catch two of them swapped at a call site. Paging
 * methods take pageNum and pageSize as ints, but discountCouponList takes pageNum as a String.
 * Only completeUserInfo and weChatBindPhone take an EncodeCompleteUserInfoBean instead of separate
 * fields. Adding a method here forces every implementing class to provide it before the code
 * compiles.
 */
public interface NetWorkUtils {
    <T> void accountPasswordLogin(String account, String password, String token, NetCallBack<T> netCallBack);//账号密码登录

    <T> void quickLogin(String inExt, String code, String token, NetCallBack<T> netCallBack);//快捷登录

    <T> void getVerifyCode(String phone, String token, String type, String flag, NetCallBack<T> netCallBack);//获取验证码

    <T> void phoneVerifyCodeLogin(String phone, String code, String token, String type, String flag, NetCallBack<T> netCallBack);//验证码登录

    <T> void getAesKey(String token, NetCallBack<T> netCallBack);//获取加密的秘钥

    <T> void completeUserInfo(String userId, EncodeCompleteUserInfoBean bean, NetCallBack<T> netCallBack);//完善个人信息

    <T> void weChatIsBindPhone(String inExt, String flyUserId, String token, String phone, String type, NetCallBack<T> netCallBack);//判断微信bunion是否绑定手机号

    <T> void weChatBindPhone(String cellPhone, EncodeCompleteUserInfoBean bean, NetCallBack<T> netCallBack);//微信绑定手机号

    <T> void cancelWeChatBind(String inExt, String token, NetCallBack<T> netCallBack);//取消微信授权绑定

    <T> void getTelVerifyCode(String phone, String token, String type, String userId, String flag, NetCallBack<T> netCallBack);//获取验证码

    <T> void alertTelBindInfo(String phoneBind, String phone, String token, String userId, String flag, String status, String userCode, String un, NetCallBack<T> netCallBack);//修改绑定手机号

    <T> void goTelAuthentication(String phone, String code, String token, String userId, String inExt, String type, String flag, NetCallBack<T> netCallBack);//手机号认证跳转

    <T> void getEmailVerifyCode(String email, String token, String type, String userId, NetCallBack<T> netCallBack);//获取邮箱验证码

    <T> void alertEmailBindInfo(String userId, String token, String inExt, String type, String code, String email, String emailCode, NetCallBack<T> netCallBack);//修改绑定邮箱

    <T> void goEmailAuthentication(String email, String code, String token, String userId, String inExt, String type, String flag, NetCallBack<T> netCallBack);//邮箱认证跳转

    <T> void getLoginVerifyCode(String phone, String token, String flyUserType, String login, NetCallBack<T> netCallBack);//获取登录验证码

    <T> void goPasswordAuthentication(String token, String password, String passwordType, String telCode, NetCallBack<T> netCallBack);//修改登录密码

    <T> void alertPasswordBindInfo(String password, String fromFlyUserId, String token, String inExt, NetCallBack<T> netCallBack);//修改支付密码

    <T> void resetPassword(String inExt, String passwordType, String email, String token, String phone, String userId, NetCallBack<T> netCallBack);//重置登录密码

    <T> void fourteenNoShow(String flyUserId, String token, NetCallBack<T> netCallBack);//十四天免密判断

    <T> void getQuestionList(String inExt, String flyUserId, NetCallBack<T> netCallBack);//获取问卷调查列表

    <T> void nextTimeQuestionnaire(String participateTime, String flyUserId, NetCallBack<T> netCallBack);//下次免设问卷调查

    <T> void  questionnaire(String participateTime, String flyUserId,String quId,NetCallBack<T> netCallBack);//答卷

    <T> void alertUserInfo(String flyUserType, String flyUserId, String inExt, NetCallBack<T> netCallBack);//设置用户信息

    <T> void upgrade(String inExt, String type, String token, NetCallBack<T> netCallBack);//判断是否更新(APP)

    <T> void cancelAccountVerify(String inExt, String token, NetCallBack<T> netCallBack);//账号注销验证

    <T> void cancelAccount(String content, String token, NetCallBack<T> netCallBack);//注销信息提交

    <T> void alertAvatar(String inExt, String flyUserId, String avatar, NetCallBack<T> netCallBack);//修改用户头像

    <T> void saveAddress(String address, String flyUserId, String token, NetCallBack<T> netCallBack);//修改寄件地址

    <T> void feedbackSubmit(String flyUserId, String token, String inExt, NetCallBack<T> netCallBack);//意见反馈提交

    <T> void getMessageCenter(String flyUserId, int pageNum, int pageSize, String token, NetCallBack<T> netCallBack);//获取消息通知

    <T> void getShoppingCart(String inExt, String flyUserId, NetCallBack<T> netCallBack);//购物车接口

    <T> void orderLesson(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);//订单确认页

    <T> void orderOpenLesson(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);

    <T> void lessonProgress(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);

    <T> void saveAlter(String inExt, String token, String planType, NetCallBack<T> netCallBack);//记录科大云平台为操作系统

    <T> void getHomeData(String inExt, String userType, String userId, NetCallBack<T> netCallBack);//首页接口

    <T> void weChatOrder(String batchNo, String inExt, String flyUserId, NetCallBack<T> netCallBack);//微信支付二维码

    <T> void aliPayOrder(String inExt, String token, int type, String purchaserUserId, NetCallBack<T> netCallBack);//阿里支付宝二维码

    <T> void createOrder(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);//课程单买生成订单接口

    <T> void buyLessons(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);//课程支付完 查询接口

    <T> void saveInterestLabel(String inExt, String flyUserId, String markId, NetCallBack<T> netCallBack);//保存用户的兴趣标签

    <T> void getLessonCenterBig(String inExt, String flyUserType, String flyUserId, NetCallBack<T> netCallBack);//课程中心大专业

    <T> void getLessonCenterOpen(String inExt, String token, String flyUserId, NetCallBack<T> netCallBack);//课程中心(开放)

    <T> void getCertificateList(String applyScope, int pageNum, int pageSize, String inExt, NetCallBack<T> netCallBack);//课程证书

    <T> void certificateSearch(String inExt, String certificateNo, String userName, String token, NetCallBack<T> netCallBack);

    <T> void billHistoryList(String fromFlyUserId, int pageNum, int pageSize, String token, NetCallBack<T> netCallBack);//开票历史列表

    <T> void submitBillApply(String fromFlyUserId, String token, String et, NetCallBack<T> netCallBack);//开发票申请

    <T> void billApplyList(String fromFlyUserId, int pageNum, int pageSize, String token, NetCallBack<T> netCallBack);//开票申请的列表

    <T> void getLastBillInfo(String inExt, String fromFlyUserId, NetCallBack<T> netCallBack);//获取上次开票信息

    <T> void getOpenLessonsDetail(String inExt, String lessonId, String id, NetCallBack<T> netCallBack);//课程详情 公开课程

    <T> void getDIYLessonDetail(String inExt, String lessonId, String id, int type, NetCallBack<T> netCallBack);//课程详情 自定义课程

    <T> void getCommonLessonDetail(String inExt, String lessonId, String id, int type, NetCallBack<T> netCallBack);//课程详情 普通课程

    <T> void goCollect(String inExt, String lessonId, String token, String flyUserId, String complete, NetCallBack<T> netCallBack);

    <T> void getCollectLessons(String inExt, int pageNum, int pageSize, String collectFlag, String flyUserId, NetCallBack<T> netCallBack);//获取收藏课程列表

    <T> void goSort(String inExt, String sort, String token, NetCallBack<T> netCallBack);

    <T> void getInterestLabelList(String inExt, String fromFlyUserId, NetCallBack<T> netCallBack);//获取用户的兴趣标签列表

    <T> void getSecurityCenterStatus(String ver, String fromFlyUserId, NetCallBack<T> netCallBack);//获取安全中心状态

    <T> void getSearchLesson(String flyUserId, int pageNum, int pageSize, String keywords, NetCallBack<T> netCallBack);//搜索接口

    <T> void getBuyLessons(String applyScope, String inExt, String flyUserId, int pageNum, int pageSize, String token, NetCallBack<T> netCallBack);//完成学习的课程

    <T> void goodAdd(String lessonId, String fromFlyUserId, String token, NetCallBack<T> netCallBack);//加入购物车

    <T> void goodDelete(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);//从购物车移除

    <T> void getHotLabel(String inExt, NetCallBack<T> netCallBack);

    <T> void getDownloadUrl(String inExt, String lessonId, String flyUserId, NetCallBack<T> netCallBack);

    <T> void lessonReplayUrl(String flyUserId, String inExt, String liveFlyId, NetCallBack<T> netCallBack);

    <T> void getRenewPrice(String id, String logo, int duration, String inExt, NetCallBack<T> netCallBack);//续期接口

    <T> void getPrefaceQuestion(String inExt, String flyUserId, NetCallBack<T> netCallBack);

    <T> void savePrefaceQuestion(String inExt, String flyUserId, String answer, NetCallBack<T> netCallBack);

    <T> void getLiveUrl(String inExt, String lessonId, String fromFlyUserId, NetCallBack<T> netCallBack);

    <T> void versionUpdate(String fromFlyUserId, String token, String inExt, NetCallBack<T> netCallBack);

    <T> void  getPolyvSecret(String inExt,String escape,NetCallBack<T> callBack);

    <T> void createShopCarOrder(String shopCartList, String token, String userId, NetCallBack<T> netCallBack);//购物车生成单子接口

    <T> void createRenewOrder(String inExt, String renewId, String flyUserId, NetCallBack<T> netCallBack);//生成续期订单

    <T> void getReplayOpenLesson(String vodId, String compliantFlyId, String lessonId, String courseId, NetCallBack<T> netCallBack);

    <T> void getLiveOpenLesson(String fromFlyUserId, String scope, String logo, String inExt, NetCallBack<T> netCallBack);

    <T> void getMoreRelatedLessons(String inExt, String lessonTree, NetCallBack<T> netCallBack);

    <T> void closeAddTeacher(String flyUserId, String userName, String userType, NetCallBack<T> callBack);

    <T> void discountConversion(String purchaserUserId, String purchaserUserName, String purchaserUserType, NetCallBack<T> callBack);

    <T> void discountCouponList(String fromFlyUserId, String courseId, String pageNum, String keyword, NetCallBack<T> callBack);

    <T> void  myOrder(String beginTime, String endTime, int pageNum, int pageSize, String state, NetCallBack<T> callBack);

    <T> void  nonPayOrderDetail(String orderNo, String purchaserUserId, String token, NetCallBack<T> callBack);  //查询非续期订单未支付订单详情接口

    <T> void  nonPayOrderRenewDetail(String orderNo, String purchaserUserId, String token, NetCallBack<T> callBack);  //查询续期订单未支付订单详情接口

    <T> void openLessonFreeOrder(String currentVersion, String inExt, String lessonId, NetCallBack<T> callBack);
}
