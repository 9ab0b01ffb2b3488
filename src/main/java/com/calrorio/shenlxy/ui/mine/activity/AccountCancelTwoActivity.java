/*
 * Shows the second step of account cancellation: the account's phone number, and either a next
 * button or a WeChat unbind button depending on the bind flag the caller passes in. The incoming
 * Intent supplies an AuthenticationBean and the isBind string, and that same Intent object is
 * reused as the result Intent. Unbind asks for confirmation and then calls the presenter; the
 * reply arrives in cancelWeChatBind, which switches the screen to the unbound state. Next starts
 * AccountCancelVerifyActivity with request code 1, and a result code 1 from it is passed on as
 * result code 1 before this screen finishes. Back returns 3 and the turn button returns 2.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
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
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 账号注销
 */
public class AccountCancelTwoActivity extends BaseActivity implements IContract.IView {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_unbind_weChat)
    TextView tvUnbindWeChat;
    @BindView(R.id.tv_cancel_bind_weChat)
    TextView tvCancelBindWeChat;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    /**
     * Account data received from the caller; its mobile is shown here and the whole bean is
     * forwarded to the verification screen.
     */
    private AuthenticationBean authenticationBean;
    /**
     * The Intent that started this screen, kept so it can be handed back through setResult with
     * the current isBind attached.
     */
    private Intent intent;
    /**
     * Presenter built in initView with this Activity as its view; cancelWeChatBind is the only
     * request sent to it from this screen, and its reply comes back through the IView callbacks
     * below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * WeChat bind flag kept as a string. initIsBind treats "0" as not bound and any other value as
     * bound. It starts from the caller's extra and becomes "0" after a successful unbind.
     */
    private String isBind;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_two;
    }

    @Override
    protected void initView() {
        // initData reads both authenticationBean and isBind, so it depends on this method having
        // stored them first.
        intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        isBind = intent.getStringExtra("intent_is_bind");
        tvTopTitle.setText("账号注销");
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The mobile number goes through TimeStampUtils.forMatTel before it is placed in the
        // sentence, so the caller must supply the intent_authentication_bean extra.
        tvAccountName.setText("将" + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + "帐号注销");
        initIsBind(isBind);

    }

    @OnClick({R.id.iv_top_turn, R.id.tv_turn, R.id.tv_next, R.id.tv_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The top back icon acts like the system back key. It returns result code 3 with the
            // current isBind in the returned Intent, so the caller can learn whether an unbind
            // happened here.
            case R.id.iv_top_turn:
                setResult(3, intent);
                intent.putExtra("intent_is_bind", isBind);
                finish();
                break;
            // Returns result code 2 without touching the bind extra, an exit the caller can tell
            // apart from code 3.
            case R.id.tv_turn:
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_next:
                // A click that NoFastClickUtils reports as fast is dropped, so repeated taps do
                // not open the verification screen twice.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // Only the authentication bean is sent, so intent_type falls back to its default
                // on the next screen. Request code 1 is the one onActivityResult checks for.
                Intent verifyIntent = new Intent(this, AccountCancelVerifyActivity.class);
                verifyIntent.putExtra("intent_authentication_bean", authenticationBean);
                startActivityForResult(verifyIntent, 1);
                break;
            case R.id.tv_unbind:
                // The unbind request is sent only from the dialog's positive button; the negative
                // handler is empty.
                new CommonDialog(this).builder()
                        .setTitle(null)
                        .setMessage("是否取消绑定微信服务号？")
                        .setCancelable(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request carries the stored login token, and its reply is
                                // handled in cancelWeChatBind.
                                iPresenter.cancelWeChatBind(LoginUtil.getToken(AccountCancelTwoActivity.this));

                            }
                        }).show();
                break;
        }
    }

    /**
     * @Description: 返回键
     */
    @Override
    public void onBackPressed() {
        // Same exit as the top back icon: result code 3, with the latest isBind attached to the
        // returned Intent so an unbind done here is reported to the caller.
        setResult(3, intent);
        intent.putExtra("intent_is_bind", isBind);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the verification chain ends this screen, and it passes code 1
        // further up. Any other result leaves the user here.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, intent);
            finish();
        }
    }

    /**
     * @Description: is_bind是否绑定 1是，0否
     */
    private void initIsBind(String is_bind) {
        // is_bind must not be null, because equals is called on it. Example: "0" shows the
        // not-bound text and the next button. "1", or any other value, shows the bound text and
        // the unbind button, and next stays hidden until an unbind succeeds.
        if (is_bind.equals("0")) {
            tvUnbindWeChat.setVisibility(View.VISIBLE);
            tvCancelBindWeChat.setVisibility(View.GONE);
            tvUnbind.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvUnbindWeChat.setVisibility(View.GONE);
            tvCancelBindWeChat.setVisibility(View.VISIBLE);
            tvUnbind.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void getError(String mes) {
        // Shows the presenter's error message as a centered toast; isBind and the visible buttons
        // stay as they are.
        ToastsUtils.centerToast(this,mes);
    }

    /**
     * The callbacks from here on belong to IContract.IView but stay empty, because
     * cancelWeChatBind is the only presenter request this Activity makes.
     */
    @Override
    public void alertAvatar(int code, String msg,String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type,String cartCount,String newNotificationNum) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void getInterestLabelList(int code, String msg,String isOpen,List<InterestLabelBean.DataBean.ListBean> listBeans,ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg,int dataLength) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {
        // Code 0 means success. isBind becomes "0" and initIsBind swaps the unbind button for
        // next. Any other code shows the returned message and keeps the bound state.
        if (code==0){
            ToastsUtils.centerToast(this,"取消绑定成功");
            isBind="0";
            initIsBind(isBind);
        }else {
            ToastsUtils.centerToast(this,msg);
        }
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }
}
