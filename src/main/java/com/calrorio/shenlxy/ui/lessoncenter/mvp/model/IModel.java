/*
 * Abstracts the two lesson-center network requests; each reports its response through the supplied
 * NetCallBack.
 */
package com.calrorio.shenlxy.ui.lessoncenter.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;

public interface IModel {

    <T> void getLessonCenterBig(String type, String query, NetCallBack<T> callBack);

    <T> void getLessonCenterOpen(String type, String query, NetCallBack<T> callBack);

}
