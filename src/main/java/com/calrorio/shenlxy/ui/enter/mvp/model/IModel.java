/*
 * Declares the network operations behind the login contract. Each method takes the request fields
 * and a NetCallBack, and returns void, so any result reaches the caller only through that
 * callback.
 */
package com.calrorio.shenlxy.ui.enter.mvp.model;

import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.utils.net.NetCallBack;

/**
 * T is chosen per call, so one callback-based interface can serve responses of different types.
 */
public interface IModel {
    <T> void getPolyvSecret(String video_id, NetCallBack<T> netCallBack);

    <T> void getAesKey(NetCallBack<T> netCallBack);

    <T> void resetPassword(String mobile, String verifyCode, String password, String isSetPaypwd, String isModify, NetCallBack<T> netCallBack);

    <T> void getVerifyCode(String areaCode, String mobile, String type, NetCallBack<T> netCallBack);

    <T> void nextTimeQuestionnaire(String userId, NetCallBack<T> netCallBack);

    <T> void getLoginVerifyCode(String mobile, String areaCode, String type, NetCallBack<T> netCallBack);

    <T> void questionnaire(String userId, String options, NetCallBack<T> netCallBack);

    <T> void getQuestionList(String token, NetCallBack<T> netCallBack);

    <T> void accountPasswordLogin(String mobile, String password, NetCallBack<T> netCallBack);

    <T> void phoneVerifyCodeLogin(String mobile, String verifyCode, String areaCode, String loginType, NetCallBack<T> netCallBack);

    <T> void quickLogin(String token, String loginType, String areaCode, NetCallBack<T> netCallBack);

    <T> void completeUserInfo(EncodeCompleteUserInfoBean encodeCompleteUserInfoBean, NetCallBack<T> netCallBack);

    <T> void weChatIsBindPhone(String token, String openId, String nickname, String failedMessage, NetCallBack<T> netCallBack);

    <T> void weChatBindPhone(EncodeCompleteUserInfoBean encodeCompleteUserInfoBean, NetCallBack<T> netCallBack);


}
