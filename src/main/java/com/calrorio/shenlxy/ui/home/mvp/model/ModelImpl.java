/*
 * Forwards every home-module request to the shared RetrofitUtil singleton, so presenters depend on
 * the IModel interface rather than on the networking class. Each method passes HOST as the first
 * argument, then the caller's arguments in the same order, then the NetCallBack. Nothing is
 * returned and no state is kept: results reach the caller only through that callback. Adding an
 * endpoint takes three matching edits: declare it in IModel, add a method of the same shape to
 * RetrofitUtil, and write the one-line delegate here.
 */
package com.calrorio.shenlxy.ui.home.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {
    /**
     * Base address shared by all endpoints. Every delegate passes it as HOST + "", which is just
     * HOST, so changing this one constant redirects every request in the class.
     */
    private final static String HOST = "https://www.academy.example/api/";

    /**
     * Only the token is sent; the callback alone reports the outcome.
     */
    @Override
    public <T> void fourteenNoShow(String userToken, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().fourteenNoShow(HOST + "",userToken , callBack);
    }

    /**
     * The single label id goes through unchanged; nothing here checks it for null or empty.
     */
    @Override
    public <T> void saveInterestLabel(String userToken, String labelId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().saveInterestLabel(HOST + "",userToken, labelId, callBack);
    }

    @Override
    public <T> void getInterestLabelList(String userToken, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getInterestLabelList(HOST + "",userToken,  callBack);
    }

    @Override
    public <T> void feedbackSubmit(String userToken, String content, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().feedbackSubmit(HOST + "",userToken, content, callBack);
    }

    /**
     * Reads the cart for the token's owner. Deleting a single item (goodDelete) or ordering the
     * whole cart (createShopCarOrder) are separate calls.
     */
    @Override
    public <T> void getShoppingCart(String userToken, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getShoppingCart(HOST + "", userToken, callBack);
    }

    @Override
    public <T> void goodDelete(String userToken, String goodsId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().goodDelete(HOST + "", userToken, goodsId, callBack);
    }

    @Override
    public <T> void goodAdd(String userToken, String goodsId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().goodAdd(HOST + "", userToken, goodsId, callBack);
    }

    @Override
    public <T> void openLessonFreeOrder(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().openLessonFreeOrder(HOST + "", userToken, lessonId, callBack);
    }

    /**
     * This is one of only two delegates with no token. Paging arrives as int values here, while
     * discountCouponList takes its page as a String.
     */
    @Override
    public <T> void getSearchLesson(int curPage, int size, String keyWords, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getSearchLesson(HOST + "", curPage, size, keyWords, callBack);
    }

    /**
     * This call takes nothing but the callback, so it is the simplest request in the class.
     */
    @Override
    public <T> void getHotLabel(NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getHotLabel(HOST + "",  callBack);
    }

    @Override
    public <T> void getHomeData(String userToken, String type, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getHomeData(HOST + "", userToken, type, callBack);
    }

    /**
     * Adds the fixed int 1 after the lesson id. It is not part of the IModel signature, so callers
     * cannot change it.
     */
    @Override
    public <T> void getDIYLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getDIYLessonDetail(HOST + "",userToken,lessonId,1,callBack);
    }

    /**
     * Passes the same fixed 1 as getDIYLessonDetail, so both lesson-detail requests are built the
     * same way.
     */
    @Override
    public <T> void getCommonLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getCommonLessonDetail(HOST + "",userToken,lessonId,1,callBack);
    }

    @Override
    public <T> void closeAddTeacher(String userToken, String fileId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().closeAddTeacher(HOST + "",userToken,fileId,callBack);
    }

    /**
     * The interface name is singular, but the call goes to RetrofitUtil.getOpenLessonsDetail
     * (plural). Keep that in mind when searching for the network side.
     */
    @Override
    public <T> void getOpenLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getOpenLessonsDetail(HOST + "",userToken, lessonId, callBack);
    }

    /**
     * The id, type and status strings go through in this order. If the order changes here or in
     * RetrofitUtil, the collect target gets swapped.
     */
    @Override
    public <T> void goCollect(String userToken, String id, String type, String status, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().goCollect(HOST + "",userToken, id, type, status, callBack);
    }

    @Override
    public <T> void getLiveOpenLesson(String userToken, String lessonId, String onlineId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getLiveOpenLesson(HOST + "",userToken, lessonId, onlineId, callBack);
    }

    @Override
    public <T> void getReplayOpenLesson(String userToken, String class_id, String onlineId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getReplayOpenLesson(HOST + "",userToken, class_id, onlineId, callBack);
    }

    @Override
    public <T> void buyLessons(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().buyLessons(HOST + "",userToken, lessonId, callBack);
    }

    @Override
    public <T> void createOrder(String userToken, String lessonIds, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().createOrder(HOST + "",userToken, lessonIds, callBack);
    }

    /**
     * cartIds goes through as one string, so the caller joins several ids before calling.
     */
    @Override
    public <T> void createShopCarOrder(String userToken, String cartIds, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().createShopCarOrder(HOST + "",userToken, cartIds, callBack);
    }

    /**
     * The renewal period is an int, unlike the String ids beside it.
     */
    @Override
    public <T> void getRenewPrice(String userToken, int time, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getRenewPrice(HOST + "",userToken, time, lessonId, callBack);
    }

    @Override
    public <T> void createRenewOrder(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().createRenewOrder(HOST + "",userToken, lessonId, callBack);
    }

    /**
     * The price goes through as an int, with no conversion or rounding here.
     */
    @Override
    public <T> void aliPayOrder(String userToken, int price, String goodNo, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().aliPayOrder(HOST + "",userToken, price, goodNo, callBack);
    }

    @Override
    public <T> void weChatOrder(String userToken, String goodNo, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().weChatOrder(HOST + "",userToken, goodNo, callBack);
    }

    @Override
    public <T> void discountConversion(String userToken, String couponCode, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().discountConversion(HOST + "",userToken, couponCode, callBack);
    }

    /**
     * Type and page are both Strings and are passed exactly as given.
     */
    @Override
    public <T> void discountCouponList(String userToken, String type, String curPage, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().discountCouponList(HOST + "",userToken, type, curPage, callBack);
    }

    @Override
    public <T> void lessonReplayUrl(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().lessonReplayUrl(HOST + "",userToken, lessonId, callBack);
    }

    @Override
    public <T> void getLiveUrl(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getLiveUrl(HOST + "",userToken, lessonId, callBack);
    }

    @Override
    public <T> void getDownloadUrl(String userToken, String fileId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getDownloadUrl(HOST + "",userToken, fileId, callBack);
    }

    @Override
    public <T> void upgrade(String userToken, String version, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().upgrade(HOST + "",userToken, version, callBack);
    }

    /**
     * The verification-code type is passed as given; its allowed values come from the caller.
     */
    @Override
    public <T> void getVerifyCode(String userToken, String phone, String type, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getVerifyCode(HOST + "",userToken, phone, type, callBack);
    }

    @Override
    public <T> void orderLesson(String userToken, String lessonId, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().orderLesson(HOST + "", userToken, lessonId, callBack);
    }

    @Override
    public <T> void orderOpenLesson(String userToken, String lesson_id, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().orderOpenLesson(HOST + "", userToken, lesson_id, callBack);
    }

    @Override
    public <T> void lessonProgress(String userToken, String bigBaseId, NetCallBack<T> callBack) {
        // Same shape as the other token-plus-id calls, passing bigBaseId unchanged.
        RetrofitUtil.getInstance().lessonProgress(HOST + "", userToken, bigBaseId, callBack);
    }
 }
