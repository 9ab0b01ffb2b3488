package com.calrorio.shenlxy.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's endpoints as RetrofitUtil calls them. Paths are relative to a base URL ending in
 * "/api/". Every call answers the raw body; the presenters parse the {code, message, data}
 * envelope themselves. Calls that need a login get X-Auth-Token from RetrofitUtil's OkHttp
 * interceptor, so no method declares it. Paging parameters are offsets: start is the index of the
 * first row, limit the number of rows.
 */
public interface ApiService {

    // ---- key exchange, login and registration ----

    /** A fresh AES key and IV, RSA-encrypted: data {key, key_index}. */
    @GET("security/aes-key")
    Observable<ResponseBody> getAesKey();

    /** Parts: encrypt_data (AES of {access_token, token}). */
    @Multipart
    @POST("login/quick")
    Observable<ResponseBody> quickLogin(@PartMap Map<String, RequestBody> params);

    /** Parts: encrypt_data (AES of {mobile, sms_code, verified_token, ext}). */
    @Multipart
    @POST("login/sms")
    Observable<ResponseBody> phoneVerifyCodeLogin(@PartMap Map<String, RequestBody> params);

    /** Parts: type, mobile, ext, time, sign. */
    @Multipart
    @POST("sms/login-code")
    Observable<ResponseBody> getLoginVerifyCode(@PartMap Map<String, RequestBody> params);

    /** Form fields of the new account (mobile, sms_code, verified_token, nickname, school, ...). */
    @FormUrlEncoded
    @POST("register")
    Observable<ResponseBody> completeUserInfo(@FieldMap Map<String, String> params);

    /** Parts: encrypt_data (AES of {openid, access_token, unionid, avatar}). */
    @Multipart
    @POST("login/wechat")
    Observable<ResponseBody> weChatIsBindPhone(@PartMap Map<String, RequestBody> params);

    /** Parts: encrypt_data (AES of the phone, code and WeChat identity). */
    @Multipart
    @POST("login/wechat/bind-phone")
    Observable<ResponseBody> weChatBindPhone(@PartMap Map<String, RequestBody> params);

    /** Parts: encrypt_data (AES of {nickname, password}). */
    @Multipart
    @POST("login/password")
    Observable<ResponseBody> accountPasswordLogin(@PartMap Map<String, RequestBody> params);

    /** Parts: type, mobile, verified_token, sms_code, password. */
    @Multipart
    @POST("password/reset")
    Observable<ResponseBody> resetPassword(@PartMap Map<String, RequestBody> params);

    /** Parts: type, mobile, ext, time, sign. */
    @Multipart
    @POST("sms/code")
    Observable<ResponseBody> getVerifyCode(@PartMap Map<String, RequestBody> params);

    @GET("video/secret")
    Observable<ResponseBody> getPolyvSecret();

    @POST("devices")
    Observable<ResponseBody> uploadDeviceToken(@Body RequestBody body);

    // ---- questionnaire, interests, feedback, preface ----

    @GET("questionnaire/questions")
    Observable<ResponseBody> getQuestionList();

    @POST("questionnaire/later")
    Observable<ResponseBody> nextTimeQuestionnaire();

    @POST("questionnaire/answers")
    Observable<ResponseBody> questionnaire(@Body RequestBody body);

    @GET("me/interest-labels")
    Observable<ResponseBody> getInterestLabelList();

    @PUT("me/interest-labels")
    Observable<ResponseBody> saveInterestLabel(@Body RequestBody body);

    /** Hides the interest-label dialog for fourteen days. */
    @POST("me/interest-labels/dismiss")
    Observable<ResponseBody> fourteenNoShow(@Body RequestBody body);

    @POST("feedback")
    Observable<ResponseBody> feedbackSubmit(@Body RequestBody body);

    @GET("preface/questions")
    Observable<ResponseBody> getPrefaceQuestion();

    @POST("preface/answers")
    Observable<ResponseBody> savePrefaceQuestion(@Body RequestBody body);

    // ---- app ----

    @GET("app/upgrade")
    Observable<ResponseBody> upgrade(@Query("app_id") String app_id, @Query("token") String token);

    /** type carries the app's version name ("v1.0.0"). */
    @GET("app/version")
    Observable<ResponseBody> versionUpdate(@Query("version") String type, @Query("token") String token);

    // ---- catalogue ----

    /** encrypt_data carries the platform ("android"). */
    @GET("home")
    Observable<ResponseBody> getHomeData(@Query("platform") String encrypt_data);

    @GET("search/hot-labels")
    Observable<ResponseBody> getHotLabel();

    @GET("search")
    Observable<ResponseBody> getSearchLesson(@Query("start") int page, @Query("limit") int pageSize,
                                             @Query("keyword") String order);

    @POST("lesson-center/courses")
    Observable<ResponseBody> getLessonCenterBig(@Body RequestBody body);

    @POST("lesson-center/open-courses")
    Observable<ResponseBody> getLessonCenterOpen(@Body RequestBody body);

    @GET("courses/{id}")
    Observable<ResponseBody> getCommonLessonDetail(@Path("id") String courseId, @Query("product_id") int product_id,
                                                   @Query("version") String versionName);

    @GET("diy-courses/{id}")
    Observable<ResponseBody> getDIYLessonDetail(@Path("id") String courseId, @Query("buyTime") int buyTime);

    @GET("open-courses/{id}")
    Observable<ResponseBody> getOpenLessonsDetail(@Path("id") String id);

    /** Parts: courseId. Closes the add-teacher tip of that lesson for the user. */
    @Multipart
    @POST("courses/assistant-tips/close")
    Observable<ResponseBody> closeAddTeacher(@PartMap Map<String, RequestBody> params);

    /** Books the start notice of a lesson. */
    @POST("courses/subscriptions")
    Observable<ResponseBody> orderLesson(@Body RequestBody body);

    /** Books an open lesson. */
    @POST("open-courses/subscriptions")
    Observable<ResponseBody> orderOpenLesson(@Body RequestBody body);

    /** Free sign-up to a free open lesson; encrypt_data is the open lesson id or a JSON with its id. */
    @FormUrlEncoded
    @POST("open-courses/free-orders")
    Observable<ResponseBody> openLessonFreeOrder(@Field("encrypt_data") String encrypt_data);

    /** Parts: courseId, lessonId. */
    @Multipart
    @POST("open-courses/live-url")
    Observable<ResponseBody> getLiveOpenLesson(@PartMap Map<String, RequestBody> params);

    /** Parts: courseId, lessonId. */
    @Multipart
    @POST("open-courses/replay-url")
    Observable<ResponseBody> getReplayOpenLesson(@PartMap Map<String, RequestBody> params);

    /** Parts: id (task). */
    @Multipart
    @POST("tasks/replay-url")
    Observable<ResponseBody> lessonReplayUrl(@PartMap Map<String, RequestBody> params);

    /** Parts: id (task). */
    @Multipart
    @POST("tasks/live-url")
    Observable<ResponseBody> getLiveUrl(@PartMap Map<String, RequestBody> params);

    @GET("tasks/{id}/download-url")
    Observable<ResponseBody> getDownloadUrl(@Path("id") String id);

    @POST("me/progress")
    Observable<ResponseBody> lessonProgress(@Body RequestBody body);

    // ---- study centre, certificates ----

    @GET("me/courses")
    Observable<ResponseBody> getBuyLessons(@Query("relation") String courseId, @Query("sort") String referer,
                                           @Query("start") int page, @Query("limit") int pageSize);

    @PUT("me/courses/sort")
    Observable<ResponseBody> goSort(@Body RequestBody body);

    @GET("me/related-courses")
    Observable<ResponseBody> getMoreRelatedLessons();

    @GET("me/certificates")
    Observable<ResponseBody> getCertificateList(@Query("start") int page, @Query("limit") int pageSize);

    /** Parts: certNum, origin. */
    @Multipart
    @POST("certificates/search")
    Observable<ResponseBody> certificateSearch(@PartMap Map<String, RequestBody> params);

    @POST("me/certificates/name")
    Observable<ResponseBody> saveAlter(@Body RequestBody body);

    // ---- cart, coupons, orders, payment ----

    @GET("cart")
    Observable<ResponseBody> getShoppingCart();

    @POST("cart")
    Observable<ResponseBody> goodAdd(@Body RequestBody body);

    @POST("cart/delete")
    Observable<ResponseBody> goodDelete(@Body RequestBody body);

    @GET("me/coupons")
    Observable<ResponseBody> discountCouponList(@Query("status") String type, @Query("courseIds") String status);

    @FormUrlEncoded
    @POST("me/coupons/exchange")
    Observable<ResponseBody> discountConversion(@Field("code") String code);

    /** Checks a purchase before its order is created. */
    @POST("orders/check")
    Observable<ResponseBody> buyLessons(@Body RequestBody body);

    @POST("orders")
    Observable<ResponseBody> createOrder(@Body RequestBody body);

    @POST("orders/cart")
    Observable<ResponseBody> createShopCarOrder(@Body RequestBody body);

    @GET("courses/{id}/renew-price")
    Observable<ResponseBody> getRenewPrice(@Path("id") String orderId, @Query("days") int period);

    @POST("orders/renew")
    Observable<ResponseBody> createRenewOrder(@Body RequestBody body);

    @POST("orders/{sn}/alipay")
    Observable<ResponseBody> aliPayOrder(@Path("sn") String orderId, @Query("source") int source);

    @POST("orders/{sn}/wxpay")
    Observable<ResponseBody> weChatOrder(@Path("sn") String orderId);

    @GET("me/orders")
    Observable<ResponseBody> myOrder(@Query("status") String status, @Query("start") int page,
                                     @Query("limit") int pageSize);

    @GET("orders/{sn}")
    Observable<ResponseBody> nonPayOrderDetail(@Path("sn") String orderId);

    @GET("orders/{sn}/renew-detail")
    Observable<ResponseBody> nonPayOrderRenewDetail(@Path("sn") String orderId);

    // ---- invoices ----

    @GET("invoices/applicable")
    Observable<ResponseBody> billApplyList(@Query("start") int page, @Query("limit") int pageSize);

    @GET("invoices")
    Observable<ResponseBody> billHistoryList(@Query("start") int page, @Query("limit") int pageSize);

    @GET("invoices/last")
    Observable<ResponseBody> getLastBillInfo();

    @POST("invoices")
    Observable<ResponseBody> submitBillApply(@Body RequestBody body);

    // ---- me: profile, favourites, messages ----

    @PUT("me/address")
    Observable<ResponseBody> saveAddress(@Body RequestBody body);

    @PUT("me/avatar")
    Observable<ResponseBody> alertAvatar(@Body RequestBody body);

    @PUT("me/profile")
    Observable<ResponseBody> alertUserInfo(@Body RequestBody body);

    /** Parts: courseSetId, status ("1" add, "0" remove), type ("course" or "openCourse"). */
    @Multipart
    @POST("me/favorites")
    Observable<ResponseBody> goCollect(@PartMap Map<String, RequestBody> params);

    @GET("me/favorites")
    Observable<ResponseBody> getCollectLessons(@Query("start") int page, @Query("limit") int pageSize,
                                               @Query("type") String from);

    @GET("me/messages")
    Observable<ResponseBody> getMessageCenter(@Query("start") int page, @Query("limit") int pageSize);

    // ---- account security and cancellation ----

    @GET("me/security")
    Observable<ResponseBody> getSecurityCenterStatus();

    /** Parts: type, mobile, ext, time, sign. */
    @Multipart
    @POST("me/sms-code")
    Observable<ResponseBody> getTelVerifyCode(@PartMap Map<String, RequestBody> params);

    /** Parts: type, email. */
    @Multipart
    @POST("me/email-code")
    Observable<ResponseBody> getEmailVerifyCode(@PartMap Map<String, RequestBody> params);

    /** id "mobile". Parts: mobile, sms_code, sms_type, verified_token. */
    @Multipart
    @POST("me/security/verify/{type}")
    Observable<ResponseBody> goTelAuthentication(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    /** id "email". Parts: email, email_code, email_type, verified_token. */
    @Multipart
    @POST("me/security/verify/{type}")
    Observable<ResponseBody> goEmailAuthentication(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    /** id "password". Parts: password. */
    @Multipart
    @POST("me/security/verify/{type}")
    Observable<ResponseBody> goPasswordAuthentication(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    /** id "mobile". Parts: mobile, sms_code, sms_type, verified_token, tel_ext. */
    @Multipart
    @PUT("me/security/bind/{type}")
    Observable<ResponseBody> alertTelBindInfo(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    /** id "email". Parts: email, email_code, email_type, verified_token. */
    @Multipart
    @PUT("me/security/bind/{type}")
    Observable<ResponseBody> alertEmailBindInfo(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    /** id "password". Parts: password. */
    @Multipart
    @PUT("me/security/bind/{type}")
    Observable<ResponseBody> alertPasswordBindInfo(@Path("type") String id, @PartMap Map<String, RequestBody> params);

    @DELETE("me/wechat")
    Observable<ResponseBody> cancelWeChatBind();

    @GET("me/cancellation/check")
    Observable<ResponseBody> cancelAccountVerify();

    @POST("me/cancellation")
    Observable<ResponseBody> cancelAccount();
}
