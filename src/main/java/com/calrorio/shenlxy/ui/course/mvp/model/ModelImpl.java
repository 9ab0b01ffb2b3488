/*
 * Implements IModel by passing each call, with its arguments unchanged, to
 * RetrofitUtil.getInstance() together with one fixed API base address. Nothing is stored or parsed
 * here, so the callback gets whatever RetrofitUtil delivers.
 */
package com.calrorio.shenlxy.ui.course.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {
    @Override
    public <T> void savePrefaceQuestion(String id, String answerId, NetCallBack<T> netCallBack) {
        // The base address is written out in each of the seven methods, so pointing at another
        // server means editing all seven calls.
        RetrofitUtil.getInstance().savePrefaceQuestion("https://www.course-platform.example/api/", id, answerId, netCallBack);
    }

    @Override
    public <T> void getPrefaceQuestion(String id, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getPrefaceQuestion("https://www.course-platform.example/api/", id, netCallBack);
    }

    @Override
    public <T> void goSort(String courseId, String sort, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().goSort("https://www.course-platform.example/api/", courseId, sort, netCallBack);
    }

    @Override
    public <T> void getBuyLessons(String relation, String keyword, int page, int pageSize, String sort, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getBuyLessons("https://www.course-platform.example/api/", relation, keyword, page, pageSize, sort, netCallBack);
    }

    @Override
    public <T> void getMoreRelatedLessons(String id, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getMoreRelatedLessons("https://www.course-platform.example/api/", id, netCallBack);
    }

    @Override
    public <T> void getCertificateList(int pageSize, int pageNumber, String keyword, NetCallBack<T> netCallBack) {
        // pageSize comes before pageNumber both here and in the RetrofitUtil call; swapping them
        // mixes up page size and page index.
        RetrofitUtil.getInstance().getCertificateList("https://www.course-platform.example/api/", pageSize, pageNumber, keyword, netCallBack);
    }

    @Override
    public <T> void certificateSearch(String code, String name, String enName, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().certificateSearch("https://www.course-platform.example/api/", code, name, enName, netCallBack);
    }
}
