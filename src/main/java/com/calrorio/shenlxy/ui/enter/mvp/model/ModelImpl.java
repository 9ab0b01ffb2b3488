/*
 * Implements IModel by forwarding each call to the RetrofitUtil singleton. The same base address
 * string is passed as the first argument, and the remaining arguments and the callback follow
 * unchanged. The class keeps no fields, so a call's behaviour depends only on its arguments and on
 * what RetrofitUtil.getInstance() returns.
 */
package com.calrorio.shenlxy.ui.enter.mvp.model;

import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {

    @Override
    public <T> void getPolyvSecret(String video_id, NetCallBack<T> netCallBack) {
        // The base address is written out separately in every method, so changing the host means
        // editing each call here.
        RetrofitUtil.getInstance().getPolyvSecret("https://www.learning-platform.example/api/", video_id, netCallBack);
    }

    @Override
    public <T> void getAesKey(NetCallBack<T> netCallBack) {
        // No request fields are sent, only the base address and the callback.
        RetrofitUtil.getInstance().getAesKey("https://www.learning-platform.example/api/", netCallBack);
    }

    @Override
    public <T> void resetPassword(String mobile, String verifyCode, String password, String isSetPaypwd, String isModify, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().resetPassword("https://www.learning-platform.example/api/", mobile, verifyCode, password, isSetPaypwd, isModify, netCallBack);
    }

    @Override
    public <T> void getVerifyCode(String areaCode, String mobile, String type, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getVerifyCode("https://www.learning-platform.example/api/", areaCode, mobile, type, netCallBack);
    }

    @Override
    public <T> void nextTimeQuestionnaire(String userId, NetCallBack<T> netCallBack) {
        // The value arrives as userId here, while the presenter's matching method takes a token,
        // so callers decide which string is passed.
        RetrofitUtil.getInstance().nextTimeQuestionnaire("https://www.learning-platform.example/api/", userId, netCallBack);
    }

    @Override
    public <T> void getLoginVerifyCode(String areaCode, String mobile, String type, NetCallBack<T> netCallBack) {
        // Arguments are passed to RetrofitUtil positionally, in the order this method declares
        // them.
        RetrofitUtil.getInstance().getLoginVerifyCode("https://www.learning-platform.example/api/", areaCode, mobile, type, netCallBack);
    }

    @Override
    public <T> void questionnaire(String userId, String options, NetCallBack<T> netCallBack) {
        // options goes out as a single string, so any encoding of several choices happens before
        // this call.
        RetrofitUtil.getInstance().questionnaire("https://www.learning-platform.example/api/", userId, options, netCallBack);
    }

    @Override
    public <T> void getQuestionList(String token, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getQuestionList("https://www.learning-platform.example/api/", token, netCallBack);
    }

    @Override
    public <T> void accountPasswordLogin(String mobile, String password, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().accountPasswordLogin("https://www.learning-platform.example/api/", mobile, password, netCallBack);
    }

    @Override
    public <T> void phoneVerifyCodeLogin(String mobile, String verifyCode, String areaCode, String loginType, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().phoneVerifyCodeLogin("https://www.learning-platform.example/api/", mobile, verifyCode, areaCode, loginType, netCallBack);
    }

    @Override
    public <T> void quickLogin(String token, String loginType, String areaCode, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().quickLogin("https://www.learning-platform.example/api/", token, loginType, netCallBack);
    }

    @Override
    public <T> void completeUserInfo(EncodeCompleteUserInfoBean bean, NetCallBack<T> netCallBack) {
        // The bean is forwarded as is, and this method does not read or change its fields.
        RetrofitUtil.getInstance().completeUserInfo("https://www.learning-platform.example/api/", bean, netCallBack);
    }

    @Override
    public <T> void weChatIsBindPhone(String loginType, String token, String nickname, String errorMessage, NetCallBack<T> netCallBack) {
        // The four strings are passed positionally, so their meaning depends on the caller's
        // order.
        RetrofitUtil.getInstance().weChatIsBindPhone("https://www.learning-platform.example/api/", loginType, token, nickname, errorMessage, netCallBack);
    }

    @Override
    public <T> void weChatBindPhone(EncodeCompleteUserInfoBean bean, NetCallBack<T> netCallBack) {
        // Sends the same bean type as completeUserInfo through a different RetrofitUtil call.
        RetrofitUtil.getInstance().weChatBindPhone("https://www.learning-platform.example/api/", bean, netCallBack);
    }


}
