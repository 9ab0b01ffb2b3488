/*
 * Declares the data calls behind the presenter. Each method takes the request arguments and ends
 * with a NetCallBack that receives the response. The callback's type T is chosen by each caller,
 * and nothing here ties T to a particular endpoint, so the caller decides what type the response
 * is delivered as. Most methods put the token first; the paged list methods put page and pageSize
 * ahead of it.
 */
package com.calrorio.shenlxy.ui.mine.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;

/**
 * Every method returns void, so results arrive only through the trailing callback. Several methods
 * take fewer arguments than the matching IPresenter call; for example, submitBillApply here
 * receives only the token and id.
 */
public interface IModel {
    <T> void getMessageCenter(int page,int pageSize,String token, NetCallBack<T> netCallBack);
    <T> void getCollectLessons(int page,int pageSize,String token,String userType, NetCallBack<T> netCallBack);
    <T> void getCommonLessonDetail( String token, String classId, NetCallBack<T> netCallBack);
    <T> void getDIYLessonDetail( String token, String classId, NetCallBack<T> netCallBack);
    <T> void getDownloadUrl(String token,String classId,NetCallBack<T> back);
    <T> void getInterestLabelList(String token,NetCallBack<T> netCallBack);
    <T> void saveInterestLabel(String token,String ids,NetCallBack<T> back);
    <T> void weChatOrder(String token,String flag,NetCallBack<T> back);
    <T> void cancelWeChatBind(String token,NetCallBack<T> back);
    <T> void cancelAccount(String token,NetCallBack<T> back);
    <T> void cancelAccountVerify(String token,NetCallBack<T> back);
    <T> void aliPayOrder(String token,int orderId,String userType,NetCallBack<T> back);
    <T> void myOrder(String token,int page,int pageSize,String orderType,NetCallBack<T> back);
    <T> void getSecurityCenterStatus(String token,NetCallBack<T> back);
    <T> void getTelVerifyCode(String token,String codeType,String phone,String smsType,NetCallBack<T> back);
    <T> void getEmailVerifyCode(String token,String codeType,String email,NetCallBack<T> back);
    <T> void goTelAuthentication(String token,String phone,String code,String oldPhone,String oldCode,String smsType,NetCallBack<T> back);
    <T> void goEmailAuthentication(String token,String email,String code,String oldEmail,String oldCode,String emailType,NetCallBack<T> back);
    <T> void goPasswordAuthentication(String token,String oldPassword,String newPassword,NetCallBack<T> back);
    <T> void alertTelBindInfo(String token,String oldPhone,String oldCode,String newPhone,String newCode,String smsType,String codeType,NetCallBack<T> back);
    <T> void alertEmailBindInfo(String token,String oldEmail,String oldCode,String newEmail,String newCode,String emailType,NetCallBack<T> back);
    <T> void alertPasswordBindInfo(String token,String oldPassword,String newPassword,NetCallBack<T> back);
    <T> void nonPayOrderRenewDetail(String token,String orderId,NetCallBack<T> back);
    <T> void alertUserInfo(String token,String userName,NetCallBack<T> back);
    <T> void getBuyLessons(String token,String status,int page,int pageSize,String keyword,NetCallBack<T> back);
    <T> void getLastBillInfo(String token,NetCallBack<T> back);
    <T> void discountCouponList(String token,String status,String userType,NetCallBack<T> back);
    <T> void discountConversion(String token,String code,NetCallBack<T> back);
    <T> void nonPayOrderDetail(String token,String id,NetCallBack<T> back);
    <T> void alertAvatar(String token,String avatar,NetCallBack<T> back);
    <T> void billApplyList(int page,int pageSize,String token,NetCallBack<T> back);
    <T> void billHistoryList(int page, int pageSize, String token,NetCallBack<T> back);
    <T> void submitBillApply(String token,String id,NetCallBack<T> back);
    <T> void saveAddress(String token,String address,NetCallBack<T> back);
    <T> void versionUpdate(String token,String versionCode,NetCallBack<T> back);
    <T> void saveAlter(String token,String userName,NetCallBack<T> back);

}
