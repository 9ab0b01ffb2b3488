/*
 * Network side of the course contract: each method starts one request and reports through the
 * given NetCallBack instead of returning a value. PresenterImpl uses NetCallBack<String> and so
 * receives the raw reply text.
 */
package com.calrorio.shenlxy.ui.course.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;

public interface IModel {
    <T> void savePrefaceQuestion(String id, String answerId, NetCallBack<T> netCallBack);

    <T> void getPrefaceQuestion(String id, NetCallBack<T> netCallBack);

    <T> void goSort(String courseId, String sort, NetCallBack<T> netCallBack);

    <T> void getBuyLessons(String relation, String keyword, int page, int pageSize, String sort, NetCallBack<T> netCallBack);

    <T> void getMoreRelatedLessons(String id, NetCallBack<T> netCallBack);

    <T> void getCertificateList(int pageSize, int pageNumber, String keyword, NetCallBack<T> netCallBack);

    <T> void certificateSearch(String code, String name, String enName, NetCallBack<T> netCallBack);
}
