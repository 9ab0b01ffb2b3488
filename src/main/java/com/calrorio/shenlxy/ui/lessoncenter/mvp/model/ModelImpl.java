/*
 * Implements the model by forwarding each request, with one fixed API base address, to the shared
 * RetrofitUtil instance.
 */
package com.calrorio.shenlxy.ui.lessoncenter.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {
    @Override
    public <T> void getLessonCenterBig(String type, String query, NetCallBack<T> callBack) {
        // type and query are passed through unchanged; both requests use the same base address.
        RetrofitUtil.getInstance().getLessonCenterBig("https://www.api-host.example/api/",type,query,callBack);
    }

    @Override
    public <T> void getLessonCenterOpen(String category, String queryMap, NetCallBack<T> callBack) {
        RetrofitUtil.getInstance().getLessonCenterOpen("https://www.api-host.example/api/",category,queryMap,callBack);
    }
}
