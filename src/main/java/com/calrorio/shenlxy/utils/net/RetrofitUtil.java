/*
 * Sends the app's HTTP requests through Retrofit and hands each raw response body to a NetCallBack
 * as a String. Each public interface method forwards to a private worker. The worker first
 * rebuilds the shared apiServices proxy with one of three client setups: no headers, token headers
 * with the shared disk cache, or token headers without a cache. It then builds the request data as
 * a JSON RequestBody, as multipart parts from generateRequestBody, as one AES-encrypted
 * encrypt_data part, or as a signed verification-code form. Finally it subscribes on the io
 * scheduler and observes on the Android main thread. apiServices is overwritten by every call, so
 * each worker reads it after its own setup call, inside the same method.
 */
package com.calrorio.shenlxy.utils.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.api.ApiService;
import com.calrorio.shenlxy.ui.enter.entity.EncodeAccountPasswordLoginBean;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.EncodeQuickLoginBean;
import com.calrorio.shenlxy.ui.enter.entity.EncodeVerifyLoginBean;
import com.calrorio.shenlxy.ui.enter.entity.EncodeWeChatBindBean;
import com.calrorio.shenlxy.utils.App;
import com.calrorio.shenlxy.utils.tool.AESUtils;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements NetWorkUtils by pairing each interface method with a private worker of the same name
 * plus Method. The overrides only forward their arguments, so all behaviour lives in the workers
 * further down. The only shared mutable state is apiServices and okCache.
 */
public class RetrofitUtil implements NetWorkUtils{

    /**
     * Holds the single instance once getInstance has run and is null before that. In the shown
     * code only getInstance assigns it.
     */
    public static RetrofitUtil retrofitUtils;

    /**
     * Double-checked lazy creation. The unlocked null test lets every call after the first return
     * without taking the class lock. The lock is taken only while the instance may still be
     * missing.
     */
    public static RetrofitUtil getInstance() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtil.class) {
                // Checked again under the lock because two threads can both pass the outer test.
                // The second thread to enter finds the instance already assigned and does not
                // create another.
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitUtil();
                }
            }
        }
        return retrofitUtils;
    }

    /**
     * Private, so instances come only from getInstance. It builds nothing: apiServices stays null
     * until the first worker runs one of the use*Retrofit setups.
     */
    private RetrofitUtil() {

    }

    //构建网络请求
    private ApiService apiServices;

    // Disk cache shared by every client that useHeaderRetrofit builds; opened on first use.
    private Cache okCache;

    /**
     * Builds a client with no extra headers and no disk cache, and stores its proxy in
     * apiServices. Workers for calls without a login token use this, including the login,
     * verification-code, hot-label and search flows. The token-optional workers also fall back to
     * it when token is null.
     */
    private void useRetrofit(String apiUrl) {

        // No client(...) is set, so Retrofit creates a plain OkHttpClient of its own for this
        // instance. A new Retrofit and client are built on every call. Retrofit rejects a base URL
        // whose path does not end in a slash, so ApiConstants.server has to return one for apiUrl.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.server(apiUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Replaces whatever proxy an earlier call stored. The worker must read apiServices after
        // this line and before any other setup runs on the same instance; otherwise it would send
        // through another call's client.
        apiServices = retrofit.create(ApiService.class);

    }

    /**
     * Client for calls that need the login token. Every request gets X-Auth-Token, a JSON
     * Content-Type and no-cache, and responses go through a 10 MB disk cache that answers only
     * what the server confirms is current.
     * App.mActivity is read each time this runs, so it must be set before any authenticated call.
     */
    private void useHeaderRetrofit(String apiUrl, String token) {

        // 指定缓存路径,缓存大小10Mb
        File cacheFiles = new File(App.mActivity.getCacheDir(), "okCache");
        // The cache directory File is rebuilt on each call, but only the first call uses it. Later
        // calls reuse okCache, so the cache stays bound to the directory and size chosen the first
        // time.
        if (okCache == null) {
            // 1024 * 1024 * 10 = 10,485,760 bytes. Once stored responses exceed this, OkHttp
            // evicts the least recently used entries.
            okCache = new Cache(cacheFiles, 1024 * 1024 * 10);
        }
        Cache cache = okCache;
        // A fresh OkHttpClient.Builder on each call means a new client, and with it a new
        // connection pool, per request. Only the Cache object is shared among these clients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Registered with addInterceptor, so it runs before OkHttp's own cache step. The
        // Cache-Control it sets is therefore what the cache sees when deciding whether to use a
        // stored response.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // newBuilder copies the outgoing request, and addHeader appends rather than
                // replaces. A header of the same name declared on the ApiService method would
                // therefore be sent alongside these values. The token is the one captured when
                // this client was built. A null token makes addHeader throw a NullPointerException
                // when the request runs; the token-optional workers avoid this by taking
                // useRetrofit when token is null.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("X-Auth-Token", token)
                        .addHeader("Content-Type", "application/json;charset=utf-8")
                        .cacheControl(new CacheControl
                                .Builder()
                                .noCache()
                                .build())
                        .build();

                // proceed hands the rewritten request to the rest of the chain. For requests with
                // a body, OkHttp's bridge step later sets Content-Type from the body's own media
                // type. The JSON header added above therefore takes effect mainly on requests
                // without a body.
                return chain.proceed(request);

            }
        });

        // Same converter and call adapter as useRetrofit, but with the client built above. The
        // header interceptor and the shared cache apply to every ApiService call made through this
        // proxy.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.server(apiUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Overwrites apiServices. From here on, any worker reading the field sends this token
        // until another setup replaces it.
        apiServices = retrofit.create(ApiService.class);
    }

    /**
     * Same headers as useHeaderRetrofit with a max-stale of two hours, but no Cache is attached to
     * the client. Nothing is stored or served locally, and the max-stale directive only travels to the
     * server in the request header. billHistoryListMethod and myOrderMethod use this builder.
     */
    private void useHeadernoCacheRetrofit(String apiUrl, String token) {

        // The missing builder.cache(...) call and the max-stale are the differences from
        // useHeaderRetrofit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Adds the same two headers as useHeaderRetrofit on every request made through this
        // client. The captured token has the same non-null requirement.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // maxStale(60 * 60 * 2, SECONDS) gives 7200 seconds, sent as Cache-Control:
                // max-stale=7200. With no Cache on this client nothing is read locally, so only
                // the server or a cache in between can act on the directive.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("X-Auth-Token", token)
                        .addHeader("Content-Type", "application/json;charset=utf-8")
                        .cacheControl(new CacheControl
                                .Builder()
                                .maxStale(60 * 60 * 2, TimeUnit.SECONDS)
                                .build())
                        .build();

                return chain.proceed(request);

            }
        });

        // Built per call like the other setups. The resulting proxy replaces apiServices, and
        // billHistoryListMethod and myOrderMethod read it right after.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.server(apiUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(builder.build())
                .build();
        apiServices = retrofit.create(ApiService.class);
    }

    /**
     * 将Map<String, String>类型转换成Map<String, RequestBody>集合,作为retrofit上传文件时候的@part参数
     *
     * @param map 传给后台的值
     * @return 返回转换后的Map<String, RequestBody>集合
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> map) {
        // Uses a HashMap, so the order of the resulting parts is unspecified. Each part name
        // appears once because map keys are unique.
        Map<String, RequestBody> parameterMap = new HashMap<>();
        for (String key : map.keySet()) {
            // Each value becomes a part typed multipart/form-data, and a null value is sent as an
            // empty body instead of failing. Example: {mobile=100, ext=null} yields two parts,
            // mobile with body 100 and ext with an empty body.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), map.get(key) == null ? "" : map.get(key));
            parameterMap.put(key, requestBody);
        }
        // An empty input map gives an empty result map. The input map itself is only read, never
        // changed.
        return parameterMap;
    }


    /**
     * 获取本地版本名应用
     * @return 版本名
     */
    public String getVersionName(){
        // Reads App.mActivity, so that activity must already be set, as for useHeaderRetrofit.
        // getCommonLessonDetailMethod calls this on every request, with or without a token.
        PackageManager packageManager = App.mActivity.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Looks up the running app's own package with flags 0. versionName is part of the
            // basic PackageInfo, so no extra flags are needed.
            packInfo = packageManager.getPackageInfo(App.mActivity.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName is whatever the manifest declares and can be null when none is set. The
        // value is returned unchanged.
        String version = packInfo.versionName;
        return version;
    }




    /**
     * Each override from here to the end of the interface block passes its arguments unchanged, in
     * the same order, to the private worker of the matching name. getAesKey takes no token, and
     * its worker uses the header-less client, so it can run before any login.
     */
    @Override
    public <T> void getAesKey(String url, NetCallBack<T> callback) {
        getAesKeyMethod(url, callback);
    }

    /**
     * The worker posts an empty JSON body with the token header; token must be non-null.
     */
    @Override
    public <T> void fourteenNoShow(String url, String token, NetCallBack<T> callback) {
        fourteenNoShowMethod(url, token, callback);
    }

    @Override
    public <T> void getQuestionList(String url, String token, NetCallBack<T> callback) {
        getQuestionListMethod(url, token, callback);
    }

    @Override
    public <T> void nextTimeQuestionnaire(String url, String token, NetCallBack<T> callback) {
        nextTimeQuestionnaireMethod(url, token, callback);
    }

    /**
     * encrypt_data is forwarded as given. The worker wraps it as a UTF-8 JSON body without
     * encrypting or changing it. The same holds for every other override here that takes an
     * encrypt_data string.
     */
    @Override
    public <T> void questionnaire(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        questionnaireMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void feedbackSubmit(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        feedbackSubmitMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void savePrefaceQuestion(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        savePrefaceQuestionMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getPrefaceQuestion(String url, String token, NetCallBack<T> callback) {
        getPrefaceQuestionMethod(url, token, callback);
    }

    @Override
    public <T> void goSort(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        goSortMethod(url, encrypt_data, token, callback);
    }

    /**
     * Both access_token and token travel inside the AES-encrypted encrypt_data part, not as an
     * X-Auth-Token header. quickLoginMethod uses the header-less client.
     */
    @Override
    public <T> void quickLogin(String url, String access_token, String token, NetCallBack<T> callback) {
        quickLoginMethod(url, access_token, token, callback);
    }

    @Override
    public <T> void getInterestLabelList(String url, String token, NetCallBack<T> callback) {
        getInterestLabelListMethod(url, token, callback);
    }

    @Override
    public <T> void saveInterestLabel(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        saveInterestLabelMethod(url, encrypt_data, token, callback);
    }

    /**
     * The four login values are encrypted together into one encrypt_data part by
     * phoneVerifyCodeLoginMethod, so none of them travels as a separate field.
     */
    @Override
    public <T> void phoneVerifyCodeLogin(String url, String mobile, String sms_code, String verified_token, String ext, NetCallBack<T> callback) {
        phoneVerifyCodeLoginMethod(url, mobile, sms_code, verified_token, ext, callback);
    }

    /**
     * The worker adds a time field and a sign computed from type, mobile, ext and that time. The
     * caller supplies only the three data fields.
     */
    @Override
    public <T> void getLoginVerifyCode(String url, String type, String mobile, String ext, NetCallBack<T> callback) {
        getLoginVerifyCodeMethod(url, type, mobile, ext, callback);
    }

    /**
     * The bean's is_bind value decides whether the third-party binding fields are sent.
     * completeUserInfoMethod calls equals on it, so it must not be null.
     */
    @Override
    public <T> void completeUserInfo(String url, EncodeCompleteUserInfoBean bean, NetCallBack<T> callback) {
        completeUserInfoMethod(url, bean, callback);
    }

    @Override
    public <T> void weChatIsBindPhone(String url, String openid, String access_token, String unionid, String avatar, NetCallBack<T> callback) {
        weChatIsBindPhoneMethod(url, openid, access_token, unionid, avatar, callback);
    }

    /**
     * Takes the same bean type as completeUserInfo, but its worker copies a different subset of
     * fields and sends them encrypted.
     */
    @Override
    public <T> void weChatBindPhone(String url, EncodeCompleteUserInfoBean bean, NetCallBack<T> callback) {
        weChatBindPhoneMethod(url, bean, callback);
    }

    @Override
    public <T> void accountPasswordLogin(String url, String nickname, String password, NetCallBack<T> callback) {
        accountPasswordLoginMethod(url, nickname, password, callback);
    }

    /**
     * Unlike the login calls, these five fields go out as plain multipart parts, with no AES
     * encryption, no signature and no token header.
     */
    @Override
    public <T> void resetPassword(String url, String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<T> callback) {
        resetPasswordMethod(url, type, mobile, verified_token, sms_code, password, callback);
    }

    @Override
    public <T> void getVerifyCode(String url, String type, String mobile, String ext, NetCallBack<T> callback) {
        getVerifyCodeMethod(url, type, mobile, ext, callback);
    }

    @Override
    public <T> void getPolyvSecret(String url, String token, NetCallBack<T> callback) {
        getPolyvSecretMethod(url, token, callback);
    }

    /**
     * token goes to the ApiService method as an argument. The client used has no X-Auth-Token
     * header.
     */
    @Override
    public <T> void upgrade(String url, String app_id, String token, NetCallBack<T> callback) {
        upgradeMethod(url, app_id, token, callback);
    }

    /**
     * token is used twice: as the X-Auth-Token header and as an argument to the ApiService method.
     */
    @Override
    public <T> void versionUpdate(String url, String type, String token, NetCallBack<T> callback) {
        versionUpdateMethod(url, type, token, callback);
    }

    /**
     * No token parameter, so the worker uses the header-less client.
     */
    @Override
    public <T> void getHotLabel(String url, NetCallBack<T> callback) {
        getHotLabelMethod(url, callback);
    }

    @Override
    public <T> void getShoppingCart(String url, String token, NetCallBack<T> callback) {
        getShoppingCartMethod(url, token, callback);
    }

    @Override
    public <T> void goodDelete(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        goodDeleteMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void goodAdd(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        goodAddMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void openLessonFreeOrder(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        openLessonFreeOrderMethod(url, encrypt_data, token, callback);
    }

    /**
     * No token parameter, so the search is requested without login headers; page, pageSize and
     * order are passed as given.
     */
    @Override
    public <T> void getSearchLesson(String url, int page, int pageSize, String order, NetCallBack<T> callback) {
        getSearchLessonMethod(url, page, pageSize, order, callback);
    }

    /**
     * token may be null; the worker then uses the header-less client instead of adding
     * X-Auth-Token. getLessonCenterBig, getLessonCenterOpen, getDIYLessonDetail,
     * getCommonLessonDetail and getOpenLessonsDetail follow the same rule.
     */
    @Override
    public <T> void getHomeData(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        getHomeDataMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getLiveOpenLesson(String url, String courseId, String lessonId, String token, NetCallBack<T> callback) {
        getLiveOpenLessonMethod(url, courseId, lessonId, token, callback);
    }

    @Override
    public <T> void goCollect(String url, String courseSetId, String status, String type, String token, NetCallBack<T> callback) {
        goCollectMethod(url, courseSetId, status, type, token, callback);
    }

    @Override
    public <T> void getReplayOpenLesson(String url, String courseId, String lessonId, String token, NetCallBack<T> callback) {
        getReplayOpenLessonMethod(url, courseId, lessonId, token, callback);
    }

    @Override
    public <T> void getLessonCenterBig(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        getLessonCenterBigMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getLessonCenterOpen(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        getLessonCenterOpenMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getDIYLessonDetail(String url, String courseId, String token, int buyTime, NetCallBack<T> callback) {
        getDIYLessonDetailMethod(url, courseId, token, buyTime, callback);
    }

    /**
     * Besides courseId and product_id, the worker sends the app's version name from
     * getVersionName.
     */
    @Override
    public <T> void getCommonLessonDetail(String url, String courseId, String token, int product_id, NetCallBack<T> callback) {
        getCommonLessonDetailMethod(url, courseId, token, product_id, callback);
    }

    @Override
    public <T> void closeAddTeacher(String url, String courseId, String token, NetCallBack<T> callback) {
        closeAddTeacherMethod(url, courseId, token, callback);
    }

    @Override
    public <T> void orderLesson(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        orderLessonMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void orderOpenLesson(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        orderOpenLessonMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void lessonProgress(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        lessonProgressMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void billApplyList(String url, int page, int pageSize, String token, NetCallBack<T> callback) {
        billApplyListMethod(url, page, pageSize, token, callback);
    }

    /**
     * Routed through useHeadernoCacheRetrofit, so responses are never written to okCache. myOrder
     * is the only other override that does this.
     */
    @Override
    public <T> void billHistoryList(String url, int page, int pageSize, String token, NetCallBack<T> callback) {
        billHistoryListMethod(url, page, pageSize, token, callback);
    }

    @Override
    public <T> void getLastBillInfo(String url, String token, NetCallBack<T> callback) {
        getLastBillInfoMethod(url, token, callback);
    }

    @Override
    public <T> void submitBillApply(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        submitBillApplyMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void saveAddress(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        saveAddressMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void cancelAccountVerify(String url, String token, NetCallBack<T> callback) {
        cancelAccountVerifyMethod(url, token, callback);
    }

    @Override
    public <T> void cancelWeChatBind(String url, String token, NetCallBack<T> callback) {
        cancelWeChatBindMethod(url, token, callback);
    }

    @Override
    public <T> void cancelAccount(String url, String token, NetCallBack<T> callback) {
        cancelAccountMethod(url, token, callback);
    }

    @Override
    public <T> void getOpenLessonsDetail(String url, String id, String token, NetCallBack<T> callback) {
        getOpenLessonsDetailMethod(url, id, token, callback);
    }

    @Override
    public <T> void buyLessons(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        buyLessonsMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void createOrder(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        createOrderMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void createShopCarOrder(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        createShopCarOrderMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getRenewPrice(String url, String orderId, int period, String token, NetCallBack<T> callback) {
        getRenewPriceMethod(url, orderId, period, token, callback);
    }

    @Override
    public <T> void createRenewOrder(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        createRenewOrderMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void aliPayOrder(String url, String orderId, int source, String token, NetCallBack<T> callback) {
        aliPayOrderMethod(url, orderId, source, token, callback);
    }

    @Override
    public <T> void weChatOrder(String url, String orderId, String token, NetCallBack<T> callback) {
        weChatOrderMethod(url, orderId, token, callback);
    }

    @Override
    public <T> void discountConversion(String url, String code, String token, NetCallBack<T> callback) {
        discountConversionMethod(url, code, token, callback);
    }

    @Override
    public <T> void discountCouponList(String url, String type, String status, String token, NetCallBack<T> callback) {
        discountCouponListMethod(url, type, status, token, callback);
    }

    @Override
    public <T> void lessonReplayUrl(String url, String id, String token, NetCallBack<T> callback) {
        lessonReplayUrlMethod(url, id, token, callback);
    }

    @Override
    public <T> void getLiveUrl(String url, String id, String token, NetCallBack<T> callback) {
        getLiveUrlMethod(url, id, token, callback);
    }

    @Override
    public <T> void getCertificateList(String url, int page, int pageSize, String token, NetCallBack<T> callback) {
        getCertificateListMethod(url, page, pageSize, token, callback);
    }

    /**
     * Needs no token. The worker sends certNum and origin as multipart parts on the header-less
     * client.
     */
    @Override
    public <T> void certificateSearch(String url, String certNum, String origin, String extra, NetCallBack<T> callback) {
        certificateSearchMethod(url, certNum, origin, extra, callback);
    }

    @Override
    public <T> void getBuyLessons(String url, String courseId, String referer, int page, int pageSize, String token, NetCallBack<T> callback) {
        getBuyLessonsMethod(url, courseId, referer, page, pageSize, token, callback);
    }

    @Override
    public <T> void getMoreRelatedLessons(String url, String token, NetCallBack<T> callback) {
        getMoreRelatedLessonsMethod(url, token, callback);
    }

    @Override
    public <T> void getMessageCenter(String url, int page, int pageSize, String token, NetCallBack<T> callback) {
        getMessageCenterMethod(url, page, pageSize, token, callback);
    }

    @Override
    public <T> void saveAlter(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        saveAlterMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void getCollectLessons(String url, int page, int pageSize, String from, String token, NetCallBack<T> callback) {
        getCollectLessonsMethod(url, page, pageSize, from, token, callback);
    }

    @Override
    public <T> void getDownloadUrl(String url, String id, String token, NetCallBack<T> callback) {
        getDownloadUrlMethod(url, id, token, callback);
    }

    /**
     * Uses the no-cache client like billHistoryList; status, page and pageSize are passed to
     * ApiService as given.
     */
    @Override
    public <T> void myOrder(String url, String status, int page, int pageSize, String token, NetCallBack<T> callback) {
        myOrderMethod(url, status, page, pageSize, token, callback);
    }

    @Override
    public <T> void alertAvatar(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        alertAvatarMethod(url, encrypt_data, token, callback);
    }

    @Override
    public <T> void alertUserInfo(String url, String encrypt_data, String token, NetCallBack<T> callback) {
        alertUserInfoMethod(url, encrypt_data, token, callback);
    }

    /**
     * The value named accesstoken here becomes the worker's token argument and is sent as the
     * X-Auth-Token header.
     */
    @Override
    public <T> void getTelVerifyCode(String url, String accesstoken, String type, String mobile, String ext, NetCallBack<T> callback) {
        getTelVerifyCodeMethod(url, accesstoken, type, mobile, ext, callback);
    }

    @Override
    public <T> void getSecurityCenterStatus(String url, String token, NetCallBack<T> callback) {
        getSecurityCenterStatusMethod(url, token, callback);
    }

    @Override
    public <T> void getEmailVerifyCode(String url, String token, String type, String email, NetCallBack<T> callback) {
        getEmailVerifyCodeMethod(url, token, type, email, callback);
    }

    /**
     * id is passed to the ApiService method on its own, and the remaining fields become multipart
     * parts. goEmailAuthentication, goPasswordAuthentication and the three alert*BindInfo
     * overrides follow the same split.
     */
    @Override
    public <T> void goTelAuthentication(String url, String token, String id, String mobile, String smsCode, String smsType, String verifiedToken, NetCallBack<T> callback) {
        goTelAuthenticationMethod(url, token, id, mobile, smsCode, smsType, verifiedToken, callback);
    }

    @Override
    public <T> void goEmailAuthentication(String url, String token, String id, String email, String emailCode, String emailType, String verifiedToken, NetCallBack<T> callback) {
        goEmailAuthenticationMethod(url, token, id, email, emailCode, emailType, verifiedToken, callback);
    }

    @Override
    public <T> void goPasswordAuthentication(String url, String token, String id, String password, NetCallBack<T> callback) {
        goPasswordAuthenticationMethod(url, token, id, password, callback);
    }

    @Override
    public <T> void alertTelBindInfo(String url, String token, String id, String mobile, String smsCode, String smsType, String verifiedToken, String telExt, NetCallBack<T> callback) {
        alertTelBindInfoMethod(url, token, id, mobile, smsCode, smsType, verifiedToken, telExt, callback);
    }

    @Override
    public <T> void alertEmailBindInfo(String url, String token, String id, String email, String emailCode, String emailType, String verifiedToken, NetCallBack<T> callback) {
        alertEmailBindInfoMethod(url, token, id, email, emailCode, emailType, verifiedToken, callback);
    }

    @Override
    public <T> void alertPasswordBindInfo(String url, String token, String id, String password, NetCallBack<T> callback) {
        alertPasswordBindInfoMethod(url, token, id, password, callback);
    }

    /**
     * Here token comes before orderId, unlike most overrides where token comes last. The worker
     * keeps the same order, so callers must match it.
     */
    @Override
    public <T> void nonPayOrderRenewDetail(String url, String token, String orderId, NetCallBack<T> callback) {
        nonPayOrderRenewDetailMethod(url, token, orderId, callback);
    }

    @Override
    public <T> void nonPayOrderDetail(String url, String token, String orderId, NetCallBack<T> callback) {
        nonPayOrderDetailMethod(url, token, orderId, callback);
    }

    /**
     * Requests through the header-less client and hands the raw body text to callBack. It is the
     * only worker that also calls callBack.onError when reading the body throws an IOException.
     * The other workers only print the stack trace in that case, and their callback receives
     * nothing.
     */
    private <T> void getAesKeyMethod(String url, NetCallBack<T> callBack) {
        useRetrofit(url);
        Observable<ResponseBody> observable = apiServices.getAesKey();
        // subscribeOn(Schedulers.io()) moves the HTTP call to an io thread wherever it sits in the
        // chain. observeOn(mainThread()) delivers onNext and onError on the Android main thread,
        // so the callback may touch views directly.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    // Left empty because the whole result is handled in onNext. Retrofit's
                    // Observable emits one body and then completes, or fails without calling
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With Retrofit's RxJava adapter, a non-2xx status arrives here as an
                        // HttpException whose message carries the status code and reason.
                        // Connection failures arrive as IOExceptions. getMessage can return null,
                        // and that null is passed to the callback as it is.
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body into memory, decodes it with the
                            // charset from Content-Type (UTF-8 when none is given) and closes the
                            // body. It can be called only once per body.
                            String bodyStr = body.string();
                            // Because of erasure, the unchecked cast does nothing at run time: the
                            // callback receives a String whatever T is. A caller that declared
                            // another T gets a ClassCastException where it uses the value.
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onError(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Uses the token client with the shared cache and posts a body with no content. token must be
     * non-null, and a failure reading the response is only printed.
     */
    private <T> void fourteenNoShowMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        // RequestBody.create with "" gives a body of length 0 typed application/json;
        // charset=utf-8. OkHttp sends Content-Length: 0 and takes Content-Type from this body.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable<ResponseBody> observable = apiServices.fourteenNoShow(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Unlike the other workers, this one is public and has no forwarding override in this class.
     * It posts encrypt_data unchanged as a JSON body on the header-less client, so no login token
     * is involved.
     */
    public <T> void uploadDeviceToken(String url, String encrypt_data, NetCallBack<T> callBack) {
        useRetrofit(url);
        // RequestBody.create reads the string's bytes right away on the calling thread, so a null
        // encrypt_data throws here, before anything is subscribed.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.uploadDeviceToken(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Requests the list with no arguments besides the token header. It goes through okCache, which
     * answers from a stored copy only after the server confirms it.
     */
    private <T> void getQuestionListMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getQuestionList();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same shape as getQuestionListMethod: token client, no request data, raw body text to the
     * callback. A null token fails inside the interceptor and reaches onError.
     */
    private <T> void nextTimeQuestionnaireMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.nextTimeQuestionnaire();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends encrypt_data as a UTF-8 JSON body on the token client. The string is not modified
     * here, so any encryption its name suggests has to be done by the caller.
     */
    private <T> void questionnaireMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.questionnaire(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for HTTP error statuses as well as connection failures, because
                        // the ApiService call returns the bare body type rather than a Response
                        // wrapper.
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the feedback payload as a JSON body with the token header; encrypt_data must be
     * non-null, for the same reason as in uploadDeviceToken.
     */
    private <T> void feedbackSubmitMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.feedbackSubmit(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts encrypt_data as a JSON body with the token header. The response text is handed back
     * unparsed, so the caller decides whether the save succeeded.
     */
    private <T> void savePrefaceQuestionMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.savePrefaceQuestion(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reads the saved preface answers through the token client. Stored copies in okCache are used
     * only after the server revalidates them, because of the no-cache directive.
     */
    private <T> void getPrefaceQuestionMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getPrefaceQuestion();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the sort request as a JSON body on the token client. The body is built before
     * subscribing, so a null encrypt_data throws on the caller's thread instead of reaching
     * onError.
     */
    private <T> void goSortMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.goSort(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds a bean from the two tokens, turns it into JSON with Gson, AES-encrypts the JSON with
     * the key and IV from LoginUtil, and sends the result as a single multipart part named
     * encrypt_data on the header-less client. Neither token is sent as a header.
     */
    private <T> void quickLoginMethod(String url, String access_token, String token, NetCallBack<T> callBack) {
        useRetrofit(url);
        Map<String, String> maps = new HashMap<>();
        EncodeQuickLoginBean encodeQuickLoginBean = new EncodeQuickLoginBean();
        encodeQuickLoginBean.setAccess_token(access_token);
        encodeQuickLoginBean.setToken(token);

        // Gson names the JSON keys after the bean's fields and, by default, leaves out fields that
        // are null. A null access_token therefore produces JSON without that key.
        String json1 = new Gson().toJson(encodeQuickLoginBean);
        try {
            // If encrypt throws, the stack trace is printed and json1 still holds the unencrypted
            // Gson JSON. That JSON is then put into encrypt_data and sent as it is.
            json1 = AESUtils.encrypt(json1,
                    "utf-8",
                    LoginUtil.getAES_KEY(),
                    LoginUtil.getAES_IV());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogcatUtil.d("传给后台的加密json", json1);
        maps.put("encrypt_data", json1);

        // generateRequestBody turns the single map entry into one multipart/form-data part named
        // encrypt_data.
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.quickLogin(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the interest label list through the token client with the shared cache; no request
     * data beyond the header.
     */
    private <T> void getInterestLabelListMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getInterestLabelList();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Packs mobile, sms_code, verified_token and ext into one bean, encrypts its JSON like
     * quickLoginMethod and sends it as the encrypt_data part. Nothing here adds the time and sign
     * fields that the verification-code workers compute.
     */
    private <T> void phoneVerifyCodeLoginMethod(String url, String mobile, String sms_code, String verified_token, String ext, NetCallBack<T> callBack) {
        useRetrofit(url);

        Map<String, String> maps = new HashMap<>();

        EncodeVerifyLoginBean bean = new EncodeVerifyLoginBean();
        bean.setMobile(mobile);
        bean.setSms_code(sms_code);
        bean.setVerified_token(verified_token);
        bean.setExt(ext);

        // Gson drops null bean fields by default, so, for example, a null ext leaves that key out
        // of the encrypted JSON instead of sending a null value.
        String json1 = new Gson().toJson(bean);
        try {
            // On failure json1 keeps the plain JSON, which is then sent as encrypt_data; only the
            // printed stack trace shows that encryption failed.
            json1 = AESUtils.encrypt(json1,
                    "utf-8",
                    LoginUtil.getAES_KEY(),
                    LoginUtil.getAES_IV());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogcatUtil.d("传给后台的加密json", json1);
        maps.put("encrypt_data", json1);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        // The parts map holds exactly one entry, so the request carries a single multipart part.
        Observable<ResponseBody> observable = apiServices.phoneVerifyCodeLogin(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the chosen labels as a JSON body with the token header; the string is sent byte for
     * byte as UTF-8.
     */
    private <T> void saveInterestLabelMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.saveInterestLabel(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends type, mobile, ext and a fresh time, plus a sign derived from them and
     * ApiConstants.encryptKey, as multipart parts on the header-less client.
     */
    private <T> void getLoginVerifyCodeMethod(String url, String type, String mobile, String ext, NetCallBack<T> callBack) {
        useRetrofit(url);

        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("mobile", mobile);
        maps.put("ext", ext);
        // The time is taken once, so the value in the time part is exactly the one included in the
        // sign.
        String time = TimeStampUtils.getStringTime();
        maps.put("time", time);

        // 签名: 参数以&拼接后先MD5再SHA1
        String sign1 = type + '&' + mobile + '&' + ext + '&' + time + '&' + ApiConstants.encryptKey;
        // Example with type "login", mobile "100", ext "86" and time value T. sign1 is
        // "login&100&86&T&" followed by ApiConstants.encryptKey. sign2 is the MD5 result of that
        // text, and sign is the SHA1 result of sign2. The char '&' is joined as text because the
        // left operand is already a String.
        String sign2 = EncryptUtils.encryptWithMD5(sign1);

        String sign = EncryptUtils.encryptWithSHA1(sign2);
        // A null field is signed as the text "null" by string concatenation but sent as an empty
        // part, because generateRequestBody turns null into "".
        maps.put("sign", sign);

        // type, mobile, ext, time and sign give five multipart parts, in no fixed order.
        Map<String, RequestBody> maps2 = generateRequestBody(maps);

        Observable<ResponseBody> observable = apiServices.getLoginVerifyCode(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Copies the caller's bean into a fresh one, builds a plain string map from the copy and sends
     * it without encryption on the header-less client. The binding fields are included only when
     * is_bind is "1", and password only when the caller set one.
     */
    private <T> void completeUserInfoMethod(String url, EncodeCompleteUserInfoBean beans, NetCallBack<T> callBack) {
        useRetrofit(url);

        EncodeCompleteUserInfoBean bean = new EncodeCompleteUserInfoBean();
        bean.setMobile(beans.getMobile());
        bean.setIs_one_click(beans.getIs_one_click());
        bean.setSms_code(beans.getSms_code());
        bean.setVerified_token(beans.getVerified_token());
        bean.setNickname(beans.getNickname());
        bean.setFrom(beans.getFrom());
        bean.setSchool(beans.getSchool());
        bean.setExt(beans.getExt());
        bean.setIs_bind(beans.getIs_bind());
        // equals is called on beans.getIs_bind(), so a null is_bind throws a NullPointerException
        // here, before any request is built.
        if (beans.getIs_bind().equals("1")){
            bean.setOpenid(beans.getOpenid());
            bean.setAccess_token(beans.getAccess_token());
            bean.setUnionid(beans.getUnionid());
            bean.setAvatar(beans.getAvatar());
            bean.setBind_type(beans.getBind_type());
        }
        // Values come from the copied bean. Fields the caller left null stay null in this map;
        // unlike in generateRequestBody, they are not replaced with empty strings.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", bean.getMobile());
        maps.put("sms_code", bean.getSms_code());
        maps.put("verified_token", bean.getVerified_token());
        maps.put("nickname", bean.getNickname());
        maps.put("school", bean.getSchool());
        maps.put("from", bean.getFrom());
        maps.put("ext", bean.getExt());
        maps.put("is_bind", bean.getIs_bind());
        maps.put("is_one_click", bean.getIs_one_click());
        // The register screen sets a password with the account; the other callers leave it out.
        if (beans.getPassword() != null) {
            maps.put("password", beans.getPassword());
        }
        // Uses the null-safe form, but is_bind is already known to be non-null from the check
        // above. Both tests agree, so the binding fields are copied and sent together. Example:
        // is_bind "0" with no password gives 9 keys; is_bind "1" with a password gives 9 + 5 + 1 =
        // 15.
        if ("1".equals(bean.getIs_bind())){
            maps.put("openid", bean.getOpenid());
            maps.put("unionid", bean.getUnionid());
            maps.put("access_token", bean.getAccess_token());
            maps.put("avatar", bean.getAvatar());
            maps.put("bind_type", bean.getBind_type());
        }
        // Logs only the key names, not the values, so the debug log shows which fields went out
        // without showing their contents.
        LogcatUtil.d("传给后台的form-urlencoded",maps.keySet().toString());


        // The plain Map<String, String> goes straight to ApiService. How it is encoded is decided
        // by that method's declaration, not by generateRequestBody.
        Observable<ResponseBody> observable = apiServices.completeUserInfo(maps);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Logs before calling the callback, the reverse of the other workers; the
                        // callback still receives e.getMessage().
                        LogcatUtil.d("failed", "e:" + e);
                        callBack.onError(e.getMessage());

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Puts the four third-party sign-in values into a bean, encrypts its JSON with the LoginUtil
     * key and IV and sends it as the encrypt_data part on the header-less client. Null values are
     * dropped from the JSON by Gson.
     */
    private <T> void weChatIsBindPhoneMethod(String url, String openid, String access_token, String unionid, String avatar,NetCallBack<T> callBack) {
        useRetrofit(url);
        EncodeWeChatBindBean encodeWeChatBindBean = new EncodeWeChatBindBean();
        encodeWeChatBindBean.setOpenid(openid);
        encodeWeChatBindBean.setAccess_token(access_token);
        encodeWeChatBindBean.setUnionid(unionid);
        encodeWeChatBindBean.setAvatar(avatar);

        // The encrypted payload is built before subscribing, so Gson and AESUtils run on the
        // caller's thread, not on the io scheduler.
        String json1 = new Gson().toJson(encodeWeChatBindBean);
        try {
            json1 = AESUtils.encrypt(json1,
                    "utf-8",
                    LoginUtil.getAES_KEY(),
                    LoginUtil.getAES_IV());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogcatUtil.d("传给后台的加密json", json1);
        Map<String, String> maps = new HashMap<>();
        maps.put("encrypt_data", json1);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);


        Observable<ResponseBody> observable = apiServices.weChatIsBindPhone(maps2);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Copies eight fields from the caller's bean into a fresh one, encrypts its JSON and sends it
     * as encrypt_data. The bean's other fields, such as nickname, school and avatar, are not
     * copied. They stay null and Gson leaves them out.
     */
    private <T> void weChatBindPhoneMethod(String url, EncodeCompleteUserInfoBean bean, NetCallBack<T> callBack) {
        useRetrofit(url);
        EncodeCompleteUserInfoBean bean1 = new EncodeCompleteUserInfoBean();
        bean1.setMobile(bean.getMobile());
        bean1.setExt(bean.getExt());
        bean1.setSms_code(bean.getSms_code());
        bean1.setVerified_token(bean.getVerified_token());
        bean1.setOpenid(bean.getOpenid());
        bean1.setUnionid(bean.getUnionid());
        bean1.setAccess_token(bean.getAccess_token());
        bean1.setBind_type(bean.getBind_type());
        // Serialising bean1 rather than the caller's bean is what limits the JSON to the eight
        // copied fields.
        String json1 = new Gson().toJson(bean1);
        try {
            json1 = AESUtils.encrypt(json1,
                    "utf-8",
                    LoginUtil.getAES_KEY(),
                    LoginUtil.getAES_IV());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogcatUtil.d("传给后台的加密json", json1);
        Map<String, String> maps = new HashMap<>();

        maps.put("encrypt_data", json1);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);

        Observable<ResponseBody> observable = apiServices.weChatBindPhone(maps2);

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Encrypts nickname and password together into the encrypt_data part and posts it on the
     * header-less client. If encryption throws, the plain JSON containing both values is sent
     * instead.
     */
    private <T> void accountPasswordLoginMethod(String url, String nickname, String password, NetCallBack<T> callBack) {
        useRetrofit(url);

        EncodeAccountPasswordLoginBean bean = new EncodeAccountPasswordLoginBean();
        bean.setNickname(nickname);
        bean.setPassword(password);

        String json1 = new Gson().toJson(bean);
        try {
            json1 = AESUtils.encrypt(json1,
                    "utf-8",
                    LoginUtil.getAES_KEY(),
                    LoginUtil.getAES_IV());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogcatUtil.d("传给后台的加密json", json1);

        Map<String, String> maps = new HashMap<>();
        maps.put("encrypt_data", json1);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.accountPasswordLogin(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends type, mobile, verified_token, sms_code and password as five plain multipart parts on
     * the header-less client. There is no AES step and no sign, unlike the login and
     * verification-code workers.
     */
    private <T> void resetPasswordMethod(String url, String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<T> callBack) {
        useRetrofit(url);

        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("mobile", mobile);
        maps.put("verified_token", verified_token);
        maps.put("sms_code", sms_code);
        maps.put("password", password);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.resetPassword(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same signing as getLoginVerifyCodeMethod: five parts including time and the MD5-then-SHA1
     * sign. The only difference is the ApiService method it calls.
     */
    private <T> void getVerifyCodeMethod(String url, String type, String mobile, String ext, NetCallBack<T> callBack) {
        useRetrofit(url);

        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("mobile", mobile);
        maps.put("ext", ext);
        // Taken just before signing. The server receives the same time string in the time part, so
        // the two can be checked against each other.
        String time = TimeStampUtils.getStringTime();
        maps.put("time", time);

        // 签名: 参数以&拼接后先MD5再SHA1
        String sign1 = type + '&' + mobile + '&' + ext + '&' + time + '&' + ApiConstants.encryptKey;
        String sign2 = EncryptUtils.encryptWithMD5(sign1);

        String sign = EncryptUtils.encryptWithSHA1(sign2);
        maps.put("sign", sign);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.getVerifyCode(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Fetches the player secret through the token client. The response is not parsed here, and the
     * caller gets the raw JSON text.
     */
    private <T> void getPolyvSecretMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getPolyvSecret();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Uses the header-less client but passes token to ApiService as an ordinary argument, so it
     * reaches the server only in the way the ApiService declaration places it.
     */
    private <T> void upgradeMethod(String url, String app_id, String token, NetCallBack<T> callBack) {
        useRetrofit(url);
        Observable<ResponseBody> observable = apiServices.upgrade(app_id, token);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Combines both routes: the token client adds X-Auth-Token, and the same token is also passed
     * to ApiService with type.
     */
    private <T> void versionUpdateMethod(String url, String type, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.versionUpdate(type, token);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * No token and no request data: header-less client, raw body text to the callback.
     */
    private <T> void getHotLabelMethod(String url, NetCallBack<T> callBack) {
        useRetrofit(url);
        Observable<ResponseBody> observable = apiServices.getHotLabel();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reads the shopping cart through the token client. Success and failure are logged under their
     * own cart tag instead of success and failed, so cart traffic can be filtered in the log.
     */
    private <T> void getShoppingCartMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getShoppingCart();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("购物车列表R", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("购物车列表R", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the item change as a JSON body with the token header. It shares its log tag with
     * goodAddMethod, so both cart-count changes appear under one tag.
     */
    private <T> void goodDeleteMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.goodDelete(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("购物车数量改变R", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("购物车数量改变R", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Mirror of goodDeleteMethod with apiServices.goodAdd: the same JSON body, client and log tag.
     */
    private <T> void goodAddMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.goodAdd(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("购物车数量改变R", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("购物车数量改变R", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Passes encrypt_data to ApiService as a String, not as a RequestBody. Its encoding on the
     * wire is set by that method's declaration.
     */
    private <T> void openLessonFreeOrderMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.openLessonFreeOrder(encrypt_data);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Header-less paged search; page, pageSize and order go to ApiService unchanged, with no range
     * check here.
     */
    private <T> void getSearchLessonMethod(String url, int page, int pageSize, String order, NetCallBack<T> callBack) {
        useRetrofit(url);
        Observable<ResponseBody> observable = apiServices.getSearchLesson(page, pageSize, order);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token-optional: a non-null token selects the token client with the shared cache, and null
     * selects the header-less client. An empty string is not null, so it still produces an
     * X-Auth-Token header with an empty value.
     */
    private <T> void getHomeDataMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {

        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {
            useRetrofit(url);
        }
        // encrypt_data is passed as a plain String, as in openLessonFreeOrderMethod, so ApiService
        // decides how it is sent.
        Observable<ResponseBody> observable = apiServices.getHomeData(encrypt_data);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends courseId and lessonId as two multipart parts with the token header. A null id becomes
     * an empty part rather than an error.
     */
    private <T> void getLiveOpenLessonMethod(String url, String courseId, String lessonId, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("courseId", courseId);
        maps.put("lessonId", lessonId);


        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.getLiveOpenLesson(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Three multipart parts, courseSetId, status and type, on the token client. Whether this adds
     * or removes a favourite depends on the status value the caller passes.
     */
    private <T> void goCollectMethod(String url, String courseSetId, String status, String type, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("courseSetId", courseSetId);
        maps.put("status", status);
        maps.put("type", type);


        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.goCollect(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same two parts as getLiveOpenLessonMethod but calls the replay endpoint of ApiService.
     */
    private <T> void getReplayOpenLessonMethod(String url, String courseId, String lessonId, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("courseId", courseId);
        maps.put("lessonId", lessonId);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.getReplayOpenLesson(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token-optional like getHomeDataMethod, but the payload goes as a UTF-8 JSON RequestBody, so
     * a null encrypt_data throws before subscription.
     */
    private <T> void getLessonCenterBigMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {

            useRetrofit(url);
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.getLessonCenterBig(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same client choice and JSON body as getLessonCenterBigMethod, calling the open-lesson list
     * instead.
     */
    private <T> void getLessonCenterOpenMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {

            useRetrofit(url);
        }
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.getLessonCenterOpen(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token-optional. courseId and the int buyTime are passed to ApiService unchanged.
     */
    private <T> void getDIYLessonDetailMethod(String url, String courseId, String token, int buyTime, NetCallBack<T> callBack) {
        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {

            useRetrofit(url);
        }
        Observable<ResponseBody> observable = apiServices.getDIYLessonDetail(courseId, buyTime);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token-optional, and it adds the app version name to every request. Through getVersionName it
     * therefore depends on App.mActivity even when no token is given.
     */
    private <T> void getCommonLessonDetailMethod(String url, String courseId, String token, int product_id, NetCallBack<T> callBack) {
        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {

            useRetrofit(url);
        }

        // Read on the caller's thread before subscribing, so a failure inside getVersionName
        // surfaces to the caller, not to callBack.onError.
        String versionName = getVersionName();
        Observable<ResponseBody> observable = apiServices.getCommonLessonDetail(courseId, product_id,versionName);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * One multipart part, courseId, with the token header. The response is passed back as raw
     * text.
     */
    private <T> void closeAddTeacherMethod(String url, String courseId, String token, NetCallBack<T> callBack) {

        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("courseId", courseId);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.closeAddTeacher(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the lesson order payload as a JSON body with the token header. The server's answer
     * reaches the caller unparsed through onSuccess.
     */
    private <T> void orderLessonMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.orderLesson(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same as orderLessonMethod but calls orderOpenLesson; the body, client and callbacks are
     * identical.
     */
    private <T> void orderOpenLessonMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.orderOpenLesson(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts progress as a JSON body on the token client. Because that client carries no-cache, a
     * cached answer is never returned for this request without the server's confirmation.
     */
    private <T> void lessonProgressMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.lessonProgress(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Paged list on the token client with the shared cache; page and pageSize are forwarded
     * unchanged.
     */
    private <T> void billApplyListMethod(String url, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.billApplyList(page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same paging as billApplyListMethod, but built with useHeadernoCacheRetrofit. Responses skip
     * okCache, and max-stale=7200 is sent instead of no-cache.
     */
    private <T> void billHistoryListMethod(String url, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeadernoCacheRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.billHistoryList(page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client, no request data, raw body text to the callback.
     */
    private <T> void getLastBillInfoMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getLastBillInfo();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the application payload as a JSON body with the token header; the string must be
     * non-null because the body is built before subscribing.
     */
    private <T> void submitBillApplyMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.submitBillApply(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the address as a JSON body on the token client. Reading failures are printed only, so
     * the callback may receive neither result.
     */
    private <T> void saveAddressMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.saveAddress(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client with no request data. The response text, not the HTTP status alone, tells the
     * caller whether cancellation may proceed.
     */
    private <T> void cancelAccountVerifyMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.cancelAccountVerify();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client, no request data. As everywhere here, a non-2xx status goes to onError and
     * onNext never runs.
     */
    private <T> void cancelWeChatBindMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.cancelWeChatBind();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client, no request data. The header carries the account's token, so calling this with
     * another token acts on that token's account.
     */
    private <T> void cancelAccountMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.cancelAccount();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token-optional like getHomeDataMethod; id is forwarded to ApiService unchanged.
     */
    private <T> void getOpenLessonsDetailMethod(String url, String id, String token, NetCallBack<T> callBack) {
        if (token != null) {
            useHeaderRetrofit(url, token);
        } else {

            useRetrofit(url);
        }
        Observable<ResponseBody> observable = apiServices.getOpenLessonsDetail(id);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the purchase payload as a JSON body with the token header.
     */
    private <T> void buyLessonsMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.buyLessons(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the order payload as a JSON body with the token header. Each call builds a new client,
     * so two quick calls are independent requests.
     */
    private <T> void createOrderMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.createOrder(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same shape as createOrderMethod but calls the shopping-cart order endpoint.
     */
    private <T> void createShopCarOrderMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.createShopCarOrder(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * orderId and the int period go to ApiService unchanged on the token client; there is no check
     * on period here.
     */
    private <T> void getRenewPriceMethod(String url, String orderId, int period, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.getRenewPrice(orderId, period);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the renewal order as a JSON body with the token header. The caller gets the raw answer
     * text to parse.
     */
    private <T> void createRenewOrderMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.createRenewOrder(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * orderId and the int source go to ApiService unchanged on the token client. The raw response
     * text is passed back as the caller receives it.
     */
    private <T> void aliPayOrderMethod(String url, String orderId, int source, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.aliPayOrder(orderId, source);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * orderId only, on the token client. The raw response text is handed to the caller unchanged.
     */
    private <T> void weChatOrderMethod(String url, String orderId, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.weChatOrder(orderId);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends the redemption code to ApiService unchanged on the token client; the code is not
     * trimmed or checked here.
     */
    private <T> void discountConversionMethod(String url, String code, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.discountConversion(code);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * type and status filter the coupon list and are forwarded unchanged with the token header.
     */
    private <T> void discountCouponListMethod(String url, String type, String status, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Observable<ResponseBody> observable = apiServices.discountCouponList(type, status);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * One multipart part, id, on the token client. A null id is sent as an empty part.
     */
    private <T> void lessonReplayUrlMethod(String url, String id, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.lessonReplayUrl(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same single id part as lessonReplayUrlMethod, calling the live address endpoint instead.
     */
    private <T> void getLiveUrlMethod(String url, String id, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.getLiveUrl(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Paged list on the token client; page and pageSize are passed through.
     */
    private <T> void getCertificateListMethod(String url, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getCertificateList(page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Header-less lookup with two multipart parts, certNum and origin.
     */
    private <T> void certificateSearchMethod(String url, String certNum, String origin, String extra, NetCallBack<T> callBack) {
        useRetrofit(url);
        Map<String, String> maps = new HashMap<>();
        maps.put("certNum", certNum);
        maps.put("origin", origin);
        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.certificateSearch(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * courseId, referer, page and pageSize go to ApiService unchanged, with the token header.
     */
    private <T> void getBuyLessonsMethod(String url, String courseId, String referer, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getBuyLessons(courseId, referer, page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client, no request data, raw body text to the callback.
     */
    private <T> void getMoreRelatedLessonsMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getMoreRelatedLessons();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Paged message list on the token client. Stored copies in okCache are used only after the
     * server confirms them.
     */
    private <T> void getMessageCenterMethod(String url, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getMessageCenter(page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the change as a JSON body with the token header; encrypt_data must be non-null.
     */
    private <T> void saveAlterMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.saveAlter(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * page, pageSize and from are forwarded unchanged on the token client.
     */
    private <T> void getCollectLessonsMethod(String url, int page, int pageSize, String from, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getCollectLessons(page, pageSize, from);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * id only, on the token client; the returned address comes back inside the raw response text.
     */
    private <T> void getDownloadUrlMethod(String url, String id, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getDownloadUrl(id);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Uses useHeadernoCacheRetrofit, so order pages are never stored in okCache; status, page and
     * pageSize are forwarded unchanged.
     */
    private <T> void myOrderMethod(String url, String status, int page, int pageSize, String token, NetCallBack<T> callBack) {
        useHeadernoCacheRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.myOrder(status, page, pageSize);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the avatar payload as a JSON body with the token header. The string is sent as UTF-8
     * text, so any image data has to be encoded into it by the caller.
     */
    private <T> void alertAvatarMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.alertAvatar(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts profile changes as a JSON body on the token client.
     */
    private <T> void alertUserInfoMethod(String url, String encrypt_data, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encrypt_data);
        Observable<ResponseBody> observable = apiServices.alertUserInfo(body);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The same five signed parts as getVerifyCodeMethod, but on the token client, so X-Auth-Token
     * is added as well. Here token must be non-null, while the sign itself does not involve the
     * token.
     */
    private <T> void getTelVerifyCodeMethod(String url, String token, String type, String mobile, String ext, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("mobile", mobile);
        maps.put("ext", ext);
        String time = TimeStampUtils.getStringTime();
        maps.put("time", time);

        // 签名: 参数以&拼接后先MD5再SHA1
        String sign1 = type + '&' + mobile + '&' + ext + '&' + time + '&' + ApiConstants.encryptKey;
        String sign2 = EncryptUtils.encryptWithMD5(sign1);

        String sign = EncryptUtils.encryptWithSHA1(sign2);
        maps.put("sign", sign);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);

        Observable<ResponseBody> observable = apiServices.getTelVerifyCode(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Token client, no request data; the caller parses the security settings from the raw response
     * text.
     */
    private <T> void getSecurityCenterStatusMethod(String url, String token, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.getSecurityCenterStatus();
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends type and email as two multipart parts with the token header. Unlike the phone workers,
     * it adds no time or sign.
     */
    private <T> void getEmailVerifyCodeMethod(String url, String token, String type, String email, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);
        Map<String, String> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("email", email);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);

        Observable<ResponseBody> observable = apiServices.getEmailVerifyCode(maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends mobile, sms_code, sms_type and verified_token as four parts and passes id separately
     * to ApiService. All of it goes with the token header.
     */
    private <T> void goTelAuthenticationMethod(String url, String token, String id, String mobile, String smsCode, String smsType, String verifiedToken, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("sms_code", smsCode);
        maps.put("sms_type", smsType);
        maps.put("verified_token", verifiedToken);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.goTelAuthentication(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Email counterpart of goTelAuthenticationMethod: four parts named email, email_code,
     * email_type and verified_token, plus id as a separate argument.
     */
    private <T> void goEmailAuthenticationMethod(String url, String token, String id, String email, String emailCode, String emailType, String verifiedToken, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("email", email);
        maps.put("email_code", emailCode);
        maps.put("email_type", emailType);
        maps.put("verified_token", verifiedToken);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.goEmailAuthentication(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * A single password part plus id as a separate argument, on the token client. The password is
     * not encrypted here.
     */
    private <T> void goPasswordAuthenticationMethod(String url, String token, String id, String password, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("password", password);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.goPasswordAuthentication(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The same four parts as goTelAuthenticationMethod plus tel_ext, five in all, with id passed
     * separately on the token client.
     */
    private <T> void alertTelBindInfoMethod(String url, String token, String id, String mobile, String smsCode, String smsType, String verifiedToken, String telExt, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", mobile);
        maps.put("sms_code", smsCode);
        maps.put("sms_type", smsType);
        maps.put("verified_token", verifiedToken);
        maps.put("tel_ext", telExt);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.alertTelBindInfo(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same four email parts as goEmailAuthenticationMethod, sent to the bind-change endpoint with
     * id separately.
     */
    private <T> void alertEmailBindInfoMethod(String url, String token, String id, String email, String emailCode, String emailType, String verifiedToken, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("email", email);
        maps.put("email_code", emailCode);
        maps.put("email_type", emailType);
        maps.put("verified_token", verifiedToken);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.alertEmailBindInfo(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * A single password part with id passed separately, on the token client. The caller's value is
     * sent unchanged.
     */
    private <T> void alertPasswordBindInfoMethod(String url, String token, String id, String password, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Map<String, String> maps = new HashMap<>();
        maps.put("password", password);

        Map<String, RequestBody> maps2 = generateRequestBody(maps);
        Observable<ResponseBody> observable = apiServices.alertPasswordBindInfo(id, maps2);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * orderId only, on the token client; the parameters arrive with token before orderId, as in
     * the override.
     */
    private <T> void nonPayOrderRenewDetailMethod(String url, String token, String orderId, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.nonPayOrderRenewDetail(orderId);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Same as nonPayOrderRenewDetailMethod but calls nonPayOrderDetail. The raw body text reaches
     * the callback on the main thread.
     */
    private <T> void nonPayOrderDetailMethod(String url, String token, String orderId, NetCallBack<T> callBack) {
        useHeaderRetrofit(url, token);

        Observable<ResponseBody> observable = apiServices.nonPayOrderDetail(orderId);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e.getMessage());
                        LogcatUtil.d("failed", "e:" + e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String bodyStr = body.string();
                            callBack.onSuccess((T) bodyStr);
                            LogcatUtil.d("success", bodyStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
