/*
 * Shows whether the account's phone, email and password are set and opens the screens that change
 * them or cancel the account. initView registers this screen with EventBus and builds the
 * presenter, then initData asks the presenter for the status using the login token. The answer
 * comes back through getSecurityCenterStatus, or through getError on failure. Each
 * RefreshBindInfoEvent sends the same request again, so other screens can make this one reload.
 * The last AuthenticationBean received is passed on to the next screen, and the rows do nothing
 * until one has arrived.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calrorio.shenlxy.ui.mine.entity.RefreshBindInfoEvent;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;//标题

    @BindView(R.id.tv_tel_is_bind)
    TextView tvTelIsBind;
    @BindView(R.id.tv_email_is_bind)
    TextView tvEmailIsBind;
    @BindView(R.id.tv_password_is_bind)
    TextView tvPasswordIsBind;
    /**
     * Covers the rows while a request is pending; both reply paths hide it through
     * isLoadingViewVisible.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    private IContract.IPresenter iPresenter;
    /**
     * Latest status from the server. It is null until the first reply, and the phone, email,
     * password and cancel clicks return early while it is null. Every reply except 502 overwrites
     * it, even when the code is not 0.
     */
    private AuthenticationBean authenticationBean;
    /**
     * Launching intent, kept so onActivityResult can hand it back unchanged as the result data.
     */
    private Intent intent;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_security;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without this line onMessageEvent is never
        // delivered.
        EventBus.getDefault().register(this);

        // The presenter is given this view, so its replies land in the IView methods below.
        iPresenter = new PresenterImpl(AccountSecurityActivity.this);

        intent = getIntent();

        tvTopTitle.setText("账号安全");
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        // The result arrives in getSecurityCenterStatus, or in getError if the request fails.
        iPresenter.getSecurityCenterStatus(LoginUtil.getToken(AccountSecurityActivity.this));
    }

    /**
     * The event's contents are not read; it only repeats the status request that initData sends,
     * so the rows show the new binding state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBindInfoEvent refreshBindInfoEvent) {
        iPresenter.getSecurityCenterStatus(LoginUtil.getToken(AccountSecurityActivity.this));
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_tel, R.id.rl_email, R.id.rl_password, R.id.rl_cancel_account})
    public void onViewClicked(View view) {
        // The phone, email and password rows open the same AuthenticationActivity with the same
        // bean and differ only in intent_type: 1, 2 and 3.
        switch (view.getId()) {
            case R.id.iv_top_turn://返回
                finish();
                break;
            case R.id.rl_tel://手机
                if (authenticationBean == null) {
                    return;
                }
                // This local variable hides the intent field, which stays the launching intent.
                Intent intent = new Intent(AccountSecurityActivity.this, AuthenticationActivity.class);
                intent.putExtra("intent_authentication_bean", authenticationBean);
                intent.putExtra("intent_type", 1);
                startActivity(intent);
                break;
            case R.id.rl_email://电子
                if (authenticationBean == null) {
                    return;
                }
                Intent intent1 = new Intent(AccountSecurityActivity.this, AuthenticationActivity.class);
                intent1.putExtra("intent_authentication_bean", authenticationBean);
                intent1.putExtra("intent_type", 2);
                startActivity(intent1);
                break;
            case R.id.rl_password://密码
                if (authenticationBean == null) {
                    return;
                }
                Intent intent2 = new Intent(AccountSecurityActivity.this, AuthenticationActivity.class);
                intent2.putExtra("intent_authentication_bean", authenticationBean);
                intent2.putExtra("intent_type", 3);
                startActivity(intent2);
                break;
            case R.id.rl_cancel_account://注销账号
                // Only the cancel row adds NoFastClickUtils on top of the debounce that every
                // bound click listener already has.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (authenticationBean == null) {
                    return;
                }
                Intent intent3 = new Intent(AccountSecurityActivity.this, AccountCancelOneActivity.class);
                intent3.putExtra("intent_authentication_bean", authenticationBean);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent3, 1);
                break;
        }
    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {
        // Hidden before any branch, so the loader clears on every outcome, including 502.
        isLoadingViewVisible(View.GONE);

        // On 502 the message is shown, LoginUtil.exitApp runs and this screen closes without
        // storing the bean.
        if (code == 502) {
            ToastsUtils.centerToast(AccountSecurityActivity.this, msg);
            LoginUtil.exitApp(AccountSecurityActivity.this);
            finish();
            return;
        }

        // Stored before code is checked, so a non-zero code that comes with a null bean sets the
        // field back to null and disables the rows again.
        this.authenticationBean = authenticationBean;

        if (code == 0) {

            // For phone, and for email below: flag 0 with no value shows "未绑定", and flag 0 with a
            // value shows the formatted value plus "(未绑定)". Any non-zero flag shows only the
            // formatted value.
            if (authenticationBean.getIs_tel_bind() == 0) {
                if (TextUtils.isEmpty(authenticationBean.getMobile())) {
                    tvTelIsBind.setText("未绑定");
                } else {
                    tvTelIsBind.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()) + "(未绑定)");
                }
            } else {
                tvTelIsBind.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()));
            }

            if (authenticationBean.getIs_email_bind() == 0) {
                if (TextUtils.isEmpty(authenticationBean.getEmail())) {
                    tvEmailIsBind.setText("未绑定");
                } else {
                    tvEmailIsBind.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()) + "(未绑定)");
                }
            } else {
                tvEmailIsBind.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()));
            }

            // A password value of 0 shows the prompt to set a password; any other value shows
            // "修改密码".
            if (authenticationBean.getPassword() == 0) {
                tvPasswordIsBind.setText("为了保证您的账号安全，请设置密码");
            } else {
                tvPasswordIsBind.setText("修改密码");
            }
        } else {
            // Any other code only shows the server message; the three rows keep their previous
            // text.
            ToastsUtils.centerToast(AccountSecurityActivity.this, msg);
        }
    }

    @Override
    public void getError(String msg) {
        // A failure only hides the loader and logs the message. authenticationBean is left
        // unchanged, so clicks still use the last status received.
        isLoadingViewVisible(View.GONE);
        LogcatUtil.d("请求失败", msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and call it on
        // later events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载动画
     *
     * @param status 状态
     */
    private void isLoadingViewVisible(int status) {
        // llLoadingView is null after the binding's unbind has run, so this check stops a late
        // reply from crashing the screen.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 from AccountCancelOneActivity closes this screen, and it
        // then returns result 1 with the original launching intent to its own caller.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, intent);
            finish();
        }
    }

    /**
     * getSecurityCenterStatus and getError are the only IView callbacks with a body; this one and
     * every callback after it do nothing on this screen.
     */
    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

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
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

}
