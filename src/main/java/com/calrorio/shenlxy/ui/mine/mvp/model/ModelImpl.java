/*
 * Implements IModel by forwarding each call to the RetrofitUtil singleton. Each method inserts the
 * same base API address as the first argument and then passes the remaining arguments and the
 * callback through. The class keeps no state and does no validation, so nulls, empty strings or
 * out-of-range page numbers reach RetrofitUtil unchanged. The two lesson detail methods are the
 * only ones that add a value of their own, a trailing int constant. The base address is repeated
 * as a literal in each method, so changing it means editing every one.
 */
package com.calrorio.shenlxy.ui.mine.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

/**
 * Has no fields, so an instance holds nothing between calls.
 */
public class ModelImpl implements IModel {
    @Override
    public <T> void getMessageCenter(int page, int pageSize, String token, NetCallBack<T> back) {
        // page, pageSize and token reach RetrofitUtil in the same order as in IModel, so no
        // reordering happens here. Each call fetches RetrofitUtil.getInstance() again instead of
        // caching it in a field.
        RetrofitUtil.getInstance().getMessageCenter("https://www.app-host.example/api/",page,pageSize,token,back);
    }

    @Override
    public <T> void saveAlter(String token, String userName, NetCallBack<T> back) {
        // userName is passed after the token, matching the interface order.
        RetrofitUtil.getInstance().saveAlter("https://www.app-host.example/api/",token,userName,back);
    }

    @Override
    public <T> void getCollectLessons(int page, int pageSize, String token, String userType, NetCallBack<T> back) {
        // userType, the fourth interface argument, is passed last before the callback.
        RetrofitUtil.getInstance().getCollectLessons("https://www.app-host.example/api/",page,pageSize,token,userType,back);
    }

    @Override
    public <T> void billApplyList(int page, int pageSize, String token, NetCallBack<T> back) {
        // billApplyList and billHistoryList both pass page before pageSize. Because both are ints,
        // swapping them would still compile, so only reading the code confirms the order.
        RetrofitUtil.getInstance().billApplyList("https://www.app-host.example/api/",page,pageSize,token,back);
    }

    @Override
    public <T> void billHistoryList(int page, int pageSize, String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().billHistoryList("https://www.app-host.example/api/",page,pageSize,token,back);
    }

    @Override
    public <T> void getLastBillInfo(String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().getLastBillInfo("https://www.app-host.example/api/",token,back);
    }

    @Override
    public <T> void submitBillApply(String token,String id,NetCallBack<T> back){
        // Sends only the token and id; no other invoice details pass through this method.
        RetrofitUtil.getInstance().submitBillApply("https://www.app-host.example/api/",token,id,back);
    }

    @Override
    public <T> void saveAddress(String token, String address, NetCallBack<T> back) {
        RetrofitUtil.getInstance().saveAddress("https://www.app-host.example/api/",token,address,back);
    }

    @Override
    public <T> void versionUpdate(String token, String versionCode, NetCallBack<T> back) {
        // versionCode is forwarded as a String without being parsed.
        RetrofitUtil.getInstance().versionUpdate("https://www.app-host.example/api/",token,versionCode,back);
    }

    @Override
    public <T> void getInterestLabelList(String token, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getInterestLabelList("https://www.app-host.example/api/",token,netCallBack);
    }

    @Override
    public <T> void saveInterestLabel(String token, String ids, NetCallBack<T> back) {
        // ids is forwarded as one String, so several label ids must already be combined into one
        // value before this call.
        RetrofitUtil.getInstance().saveInterestLabel("https://www.app-host.example/api/",token,ids,back);
    }

    @Override
    public <T> void getCommonLessonDetail(String token, String classId, NetCallBack<T> netCallBack) {
        // Passes 0 as the extra int, while getDIYLessonDetail passes 1. Apart from that constant
        // and the RetrofitUtil method called, the two bodies are identical.
        RetrofitUtil.getInstance().getCommonLessonDetail("https://www.app-host.example/api/",token,classId,0,netCallBack);
    }

    @Override
    public <T> void getDIYLessonDetail(String token, String classId, NetCallBack<T> netCallBack) {
        RetrofitUtil.getInstance().getDIYLessonDetail("https://www.app-host.example/api/",token,classId,1,netCallBack);
    }

    @Override
    public <T> void cancelAccountVerify(String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().cancelAccountVerify("https://www.app-host.example/api/",token,back);
    }

    @Override
    public <T> void cancelWeChatBind(String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().cancelWeChatBind("https://www.app-host.example/api/",token,back);
    }

    @Override
    public <T> void cancelAccount(String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().cancelAccount("https://www.app-host.example/api/",token,back);
    }

    @Override
    public <T> void myOrder(String token, int page, int pageSize, String orderType, NetCallBack<T> back) {
        // orderType is forwarded unchanged as a String, after page and pageSize.
        RetrofitUtil.getInstance().myOrder("https://www.app-host.example/api/",token,page,pageSize,orderType,back);
    }

    @Override
    public <T> void aliPayOrder(String token, int orderId, String userType, NetCallBack<T> back) {
        // orderId stays an int all the way to RetrofitUtil, unlike the String ids passed by
        // nonPayOrderDetail and nonPayOrderRenewDetail.
        RetrofitUtil.getInstance().aliPayOrder("https://www.app-host.example/api/",token,orderId,userType,back);
    }

    @Override
    public <T> void weChatOrder(String token, String flag, NetCallBack<T> back) {
        // flag is forwarded in the same slot it has in the interface, right after the token.
        RetrofitUtil.getInstance().weChatOrder("https://www.app-host.example/api/",token,flag,back);
    }



    @Override
    public <T> void getDownloadUrl(String token, String classId, NetCallBack<T> back) {
        // Uses the name getDownloadUrl both here and on RetrofitUtil.
        RetrofitUtil.getInstance().getDownloadUrl("https://www.app-host.example/api/",token,classId,back);

    }

    @Override
    public <T> void discountConversion(String token, String code, NetCallBack<T> back) {
        RetrofitUtil.getInstance().discountConversion("https://www.app-host.example/api/",token,code,back);
    }

    @Override
    public <T> void discountCouponList(String token, String status, String tradeType, NetCallBack<T> back) {
        // The third parameter is named tradeType here and userType in IModel. Java binds arguments
        // by position, so it is the same value.
        RetrofitUtil.getInstance().discountCouponList("https://www.app-host.example/api/",token,status,tradeType,back);
    }

    @Override
    public <T> void alertAvatar(String token, String avatar, NetCallBack<T> back) {
        RetrofitUtil.getInstance().alertAvatar("https://www.app-host.example/api/",token,avatar,back);
    }

    @Override
    public <T> void alertUserInfo(String token, String userName, NetCallBack<T> back) {
        RetrofitUtil.getInstance().alertUserInfo("https://www.app-host.example/api/",token,userName,back);
    }

    @Override
    public <T> void getBuyLessons(String token, String userType, int page, int pageSize, String keyword, NetCallBack<T> back) {
       // The second parameter is named userType here but status in IModel. It goes to RetrofitUtil
       // in third position, ahead of page and pageSize.
       RetrofitUtil.getInstance().getBuyLessons("https://www.app-host.example/api/",token,userType,page,pageSize,keyword,back);
    }

    @Override
    public <T> void getTelVerifyCode(String token, String codeType, String phone, String smsType, NetCallBack<T> back) {
        // codeType and smsType are forwarded as plain Strings, and their values are not checked
        // here.
        RetrofitUtil.getInstance().getTelVerifyCode("https://www.app-host.example/api/",token,codeType,phone,smsType,back);
    }

    @Override
    public <T> void getSecurityCenterStatus(String token, NetCallBack<T> back) {
        RetrofitUtil.getInstance().getSecurityCenterStatus("https://www.app-host.example/api/",token,back);
    }

    @Override
    public <T> void getEmailVerifyCode(String token, String codeType, String email, NetCallBack<T> back) {
        RetrofitUtil.getInstance().getEmailVerifyCode("https://www.app-host.example/api/",token,codeType,email,back);
    }

    @Override
    public <T> void goTelAuthentication(String token, String phone, String code, String oldPhone, String oldCode, String smsType, NetCallBack<T> back) {
        // Passes the new phone and code before the old ones, which is the reverse of
        // alertTelBindInfo below, so the two calls cannot share one argument order.
        RetrofitUtil.getInstance().goTelAuthentication("https://www.app-host.example/api/",token,phone,code,oldPhone,oldCode,smsType,back);
    }

    @Override
    public <T> void goEmailAuthentication(String token, String email, String code, String oldEmail, String oldCode, String emailType, NetCallBack<T> back) {
        // Uses the same new-then-old order as goTelAuthentication, with emailType last before the
        // callback.
        RetrofitUtil.getInstance().goEmailAuthentication("https://www.app-host.example/api/",token,email,code,oldEmail,oldCode,emailType,back);
    }

    @Override
    public <T> void goPasswordAuthentication(String token, String oldPassword, String newPassword, NetCallBack<T> back) {
        RetrofitUtil.getInstance().goPasswordAuthentication("https://www.app-host.example/api/",token,oldPassword,newPassword,back);
    }

    @Override
    public <T> void alertTelBindInfo(String token, String oldPhone, String oldCode, String newPhone, String newCode, String smsType, String codeType, NetCallBack<T> back) {
        // Passes seven Strings by position, with smsType before codeType. This is the reverse of
        // getTelVerifyCode, where codeType comes first.
        RetrofitUtil.getInstance().alertTelBindInfo("https://www.app-host.example/api/",token,oldPhone,oldCode,newPhone,newCode,smsType,codeType,back);
    }

    @Override
    public <T> void alertEmailBindInfo(String token, String oldEmail, String oldCode, String newEmail, String newCode, String emailType, NetCallBack<T> back) {
        RetrofitUtil.getInstance().alertEmailBindInfo("https://www.app-host.example/api/",token,oldEmail,oldCode,newEmail,newCode,emailType,back);
    }

    @Override
    public <T> void alertPasswordBindInfo(String token, String oldPassword, String newPassword, NetCallBack<T> back) {
        // Passes the old password before the new one, the same order goPasswordAuthentication
        // uses.
        RetrofitUtil.getInstance().alertPasswordBindInfo("https://www.app-host.example/api/",token,oldPassword,newPassword,back);
    }

    @Override
    public <T> void nonPayOrderRenewDetail(String token, String orderId, NetCallBack<T> back) {
        RetrofitUtil.getInstance().nonPayOrderRenewDetail("https://www.app-host.example/api/",token,orderId,back);
    }

    @Override
    public <T> void nonPayOrderDetail(String token, String id, NetCallBack<T> back) {
        // Passes the id as a String right after the token, the same shape nonPayOrderRenewDetail
        // uses for orderId.
        RetrofitUtil.getInstance().nonPayOrderDetail("https://www.app-host.example/api/",token,id,back);
    }
}
