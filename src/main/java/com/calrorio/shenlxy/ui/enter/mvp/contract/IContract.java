/*
 * Declares both sides of the login and onboarding MVP contract. IPresenter takes user input such
 * as phone, password, tokens and beans, and IView receives each outcome as flattened arguments
 * rather than a response object. Every IView callback except getError has an IPresenter method of
 * the same name. Most callbacks open with a numeric code and message, followed by the same profile
 * block: token, user id, nickname, avatar, signature, VIP level and due time, and university.
 */
package com.calrorio.shenlxy.ui.enter.mvp.contract;

import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;

import java.util.List;

public interface IContract {
    interface IView {

        void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university);

        void resetPassword(int code, String message, String userId);

        /**
         * Adds isNew, the phone number, ext, the SMS code and verifiedToken ahead of the shared
         * profile block.
         */
        void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university);

        /**
         * Adds type and phoneNumber after the profile block instead of before it, so argument
         * order differs from the other login callbacks.
         */
        void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber);

        void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university);

        /**
         * Adds the WeChat identifiers (openid, accessToken, unionid) and the WeChat avatar next to
         * isNew. The plain avatar argument later in the list is a separate value.
         */
        void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university);

        void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university);

        /**
         * Delivers the caller's request tag, the AES key and the IV rather than a code and message,
         * so a failure here can only arrive through getError.
         */
        void getAesKey(String publicKeyIndex, String aesKey, String iv);

        void getVerifyCode(int code, String message, String verifiedToken);

        void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken);

        void questionnaire(int code, String message);

        /**
         * closeTime comes as a long, unlike the string fields elsewhere.
         */
        void nextTimeQuestionnaire(int code, String message, long closeTime);

        /**
         * The first three questions use nested bean types, while the fourth is a list of
         * QuestionList4Bean. isOpenLabel travels alongside them as a flag.
         */
        void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel);

        /**
         * Returns three secret-related strings plus a user id and app id, not the profile block.
         */
        void getPolyvSecret(int code, String message, String encryptStr, String userId, String appId, String appSecret);

        /**
         * Carries only a message string, with no code.
         */
        void getError(String errorMsg);
    }

    interface IPresenter {

        /**
         * vid is the only input. The IModel counterpart names this parameter video_id.
         */
        void getPolyvSecret(String vid);

        void getAesKey(String data);

        void resetPassword(String mobile, String verifyCode, String password, String isSetPaypwd, String isModify);

        void getVerifyCode(String areaCode, String mobile, String type);

        void nextTimeQuestionnaire(String token);

        void getLoginVerifyCode(String token, String areaCode, String mobile);

        void questionnaire(String token, String options);

        void getQuestionList(String token);

        void accountPasswordLogin(String username, String password);

        void phoneVerifyCodeLogin(String mobile, String verifyCode, String areaCode, String loginType);

        void quickLogin(String token, String loginType, String areaCode);

        /**
         * Shares its argument type with weChatBindPhone, so both send the same
         * EncodeCompleteUserInfoBean shape.
         */
        void completeUserInfo(EncodeCompleteUserInfoBean encodeCompleteUserInfoBean);

        void weChatIsBindPhone(String loginType, String token, String errorMessage, String isPayAttention);

        void weChatBindPhone(EncodeCompleteUserInfoBean encodeCompleteUserInfoBean);
    }
}
