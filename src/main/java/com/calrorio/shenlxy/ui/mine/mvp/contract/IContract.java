/*
 * Defines the contract between a presenter and a view for the account, order, billing, coupon,
 * security and lesson screens. A view calls an IPresenter method with the user's input and token,
 * and the result comes back through the IView method of the same name. Every IView callback except
 * getError starts with a numeric code and a message; getError has no presenter counterpart and
 * carries only a message. The presenter's argument order often differs from IModel's, where the
 * token usually comes first, so forwarding a call means matching arguments by meaning, not by
 * position.
 */
package com.calrorio.shenlxy.ui.mine.mvp.contract;

import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayRenewOrderDetailInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no members of its own and only groups IPresenter and IView, so a screen and its presenter
 * each implement one half of a matching pair.
 */
public interface IContract {
    /**
     * 数据请求
     */
    interface IPresenter{
        /**
         * The paged requests take page and pageSize: getMessageCenter, getCollectLessons, myOrder,
         * getBuyLessons, billApplyList and billHistoryList. All of their IView callbacks except
         * billApplyList's return a total alongside that page's rows.
         */
        void getMessageCenter(int page,int pageSize,String token);
        void getCollectLessons(int page,int pageSize,String token,String type);
        /**
         * courseId is an int here, but IModel's lesson detail methods take a String classId, so
         * the value has to be converted when it is forwarded. The IView callback returns the
         * lesson and outline lists plus type, isMergeCourse and lessonId, while the DIY variant
         * below returns neither of the last two.
         */
        void getCommonLessonDetail(int courseId, String token, String userType, M3U8TaskDao m3U8TaskDao, List<M3U8Task> unFinishedTasks);
        void getDIYLessonDetail(int courseId, String token, String userType, M3U8TaskDao m3U8TaskDao, List<M3U8Task> unFinishedTasks);
        /**
         * Named getDownloadUr in both halves of this contract, while IModel's method is
         * getDownloadUrl, so each call must use the name exactly as its interface declares it.
         */
        void getDownloadUr(String token,String classId);
        /**
         * The int type has no counterpart in IModel.getInterestLabelList, which takes only the
         * token and a callback.
         */
        void getInterestLabelList(String token,int type);
        void saveInterestLabel(String token,String labels);
        /**
         * orderId is a String here but an int in aliPayOrder; IModel's weChatOrder has a parameter
         * named flag in the same slot after the token.
         */
        void weChatOrder(String token,String orderId);
        void cancelWeChatBind(String token);
        void cancelAccount(String token);
        void cancelAccountVerify(String token);
        /**
         * The third argument is named flag here and userType in IModel.aliPayOrder.
         */
        void aliPayOrder(String token,int orderId,String flag);
        void myOrder(String token,int page,int pageSize,String type);
        void getSecurityCenterStatus(String token);
        /**
         * Verification calls here put the token last, while IModel puts it first. For example,
         * getTelVerifyCode(codeType, phone, smsType, token) here corresponds to
         * getTelVerifyCode(token, codeType, phone, smsType, back) there.
         */
        void getTelVerifyCode(String codeType,String phone,String smsType,String token);
        void getEmailVerifyCode(String codeType,String email,String token);
        void goTelAuthentication(String phone,String code,String oldPhone,String oldCode,String smsType,String token);
        void goEmailAuthentication(String email,String code,String oldEmail,String oldCode,String emailType,String token);
        void goPasswordAuthentication(String oldPassword,String newPassword,String token);
        /**
         * Sends the old phone and code together with the new ones in one request;
         * alertEmailBindInfo and alertPasswordBindInfo use the same old-then-new order.
         */
        void alertTelBindInfo(String oldPhone,String oldCode,String newPhone,String newCode,String smsType,String codeType,String token);
        void alertEmailBindInfo(String oldEmail,String oldCode,String newEmail,String newCode,String emailType,String token);
        void alertPasswordBindInfo(String oldPassword,String newPassword,String token);
        void nonPayOrderRenewDetail(String orderId,String token);
        void alertUserInfo(String name,String token);
        void getBuyLessons(String token,String status,int page,int pageSize,String keyword);
        void getLastBillInfo(String token);
        /**
         * childBeans has no matching parameter in IModel.discountCouponList, which takes only the
         * token, status and userType.
         */
        void discountCouponList(String status,String token,List<CouponCodeChildBean> childBeans,String userType);
        void discountConversion(String token,String code);
        void nonPayOrderDetail(String id,String token);
        void alertAvatar(String avatar,String token);
        void billApplyList(int page,int pageSize,String token);
        void billHistoryList(int page,int pageSize,String token);
        /**
         * invoiceInfo and addressInfo have no matching parameters in IModel.submitBillApply, which
         * takes only the token and id.
         */
        void submitBillApply(String id,String invoiceInfo,String addressInfo,String token);
        void saveAddress(String address,String token);
        /**
         * os sits in the position IModel.versionUpdate names versionCode.
         */
        void versionUpdate(String os,String token);
        void saveAlter(String userName,String token);
    }
    /**
     * 更新UI
     */
    interface IView{
        void getMessageCenter(int code, String msg,List<MessageCenterBean.DataBean.ListBean> listBeans,int total);
        /**
         * Returns two separate course lists, one of BigCourseGeneralBean and one of
         * OpenCourseGeneralBean, with a single total.
         */
        void getCollectLessons(int code,String msg,List<BigCourseGeneralBean> lessonBeans,List<OpenCourseGeneralBean> openCourseList,int total);
        void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList,int type,boolean isMergeCourse,String lessonId);
        void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList,int type);
        void getDownloadUr(int code,String msg,String url);
        /**
         * isOpen arrives as a String rather than a boolean, and selectIds as an ArrayList of
         * Integer, together with an int maxNumber and the label list.
         */
        void getInterestLabelList(int code,String msg,String isOpen,List<InterestLabelBean.DataBean.ListBean> listBeans,ArrayList<Integer> selectIds,int maxNumber);
        void saveInterestLabel(int code,String msg,int dataLength);
        void weChatOrder(int code,String msg,WeChatBean weChatBean);
        void cancelWeChatBind(int code,String msg);
        /**
         * isWx and isStudent arrive as Strings, not booleans, so any check on them is a text
         * comparison.
         */
        void cancelAccountVerify(int code,String msg,String isWx,String isStudent);
        void cancelAccount(int code,String msg,String applyCode);
        void aliPayOrder(int code,String msg,String alipayOrder);
        void myOrder(int code,String msg,List<MyOrderBean.DataBean.ListBean> listBeans,int total);
        void getSecurityCenterStatus(int code,String msg,AuthenticationBean authenticationBean);
        /**
         * Returns the phone together with a verifiedToken; getEmailVerifyCode below likewise
         * returns the email with an emailToken.
         */
        void getTelVerifyCode(int code,String msg,String phone,String verifiedToken);
        void getEmailVerifyCode(int code,String msg,String email,String emailToken);
        void goTelAuthentication(int code,String msg);
        void goEmailAuthentication(int code,String msg);
        void goPasswordAuthentication(int code,String msg);
        void alertTelBindInfo(int code,String msg);
        void alertEmailBindInfo(int code,String msg);
        void alertPasswordBindInfo(int code,String msg);
        void nonPayOrderRenewDetail(int code,String msg,NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean);
        void alertUserInfo(int code,String msg);
        void getBuyLessons(int code,String msg,List<MyExpireLessonBean.DataBean.CourseBean> courseBeans,int total);
        /**
         * The bill info, the address and the haveAddress flag arrive together in one callback.
         * The view gets them as a unit, not in separate calls.
         */
        void getLastBillInfo(int code,String msg,LastBillInfoBean.DataBean billInfoBean,AddressBean addressBean,boolean haveAddress);
        void discountCouponList(int code,String msg,List<CouponCodeBean> couponCodeBeanList,ConfigBean configBean);
        void discountConversion(int code,String msg);
        /**
         * Returns the order detail together with a list of AddTeacherInfoBean in one call.
         */
        void nonPayOrderDetail(int code,String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList);
        void alertAvatar(int code,String msg,String avatar);
        /**
         * Unlike the other list callbacks, this one returns no total; explain and tips come with
         * the rows instead.
         */
        void billApplyList(int code,String msg,List<ApplyBillBean.DataBean.ListBean> listBeans,String explain,String tips);
        void billHistoryList(int code,String msg,List<BillHistoryBean.DataBean.ListBean> listBeans,int total,List<InvoiceTextBean> invoiceTextBeans,String tips);
        /**
         * Carries payment and invoiceType along with both an alipayOrder string and a WeChatBean,
         * so both payment payload types share this one callback.
         */
        void submitBillApply(int code,String msg,String payment,String invoiceType,String alipayOrder,WeChatBean weChatBean);
        void saveAddress(int code,String msg);
        /**
         * version (e.g. "v2.3.1") arrives as a String while type is an int. Compare them by those
         * types, not as numbers parsed from each other.
         */
        void versionUpdate(int code, String msg,String version, String url, String note, int type,String cartCount,String newNotificationNum);
        void saveAlter(int code,String msg);
        void getError(String msg);

    }
}
