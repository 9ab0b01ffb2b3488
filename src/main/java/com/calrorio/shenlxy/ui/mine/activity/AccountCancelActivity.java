/*
 * Runs the confirmation step of account cancellation and hands the outcome back to the screen that
 * opened it. initData shows the account identifier passed in as "intent_tel", masked as an email
 * or a phone number. Tapping the confirm button sends the login token to the presenter and
 * disables the button until a callback arrives. On success the user is logged out and
 * AccountCancelResultActivity opens with the returned apply code. When that screen reports result
 * 1, this one returns result 1 to its own caller and closes. Of the many IView callbacks, only
 * getError and cancelAccount do any work.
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
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountCancelActivity extends BaseActivity implements IContract.IView {


    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_sure_cancel)
    TextView tvSureCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;


    /**
     * Created in initView with this activity as its view, so presenter results come back through
     * the IView methods below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Keeps the launch intent so onActivityResult can pass it back as the result data.
     */
    private Intent intent;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        String tel = intent.getStringExtra("intent_tel");
        // The title is set before the null check, so it shows even when no identifier was passed.
        tvTopTitle.setText("账号注销");
        // Without the extra the identifier view keeps its layout text.
        if (tel == null) {
            return;
        }
        // Any value containing "@" is treated as an email; everything else gets phone-number
        // masking.
        if (tel.contains("@")) {
            tvTel.setText(TimeStampUtils.forMatEmail(tel));
        } else {
            tvTel.setText(TimeStampUtils.forMatTel(tel));
        }
    }


    @OnClick({R.id.iv_top_turn, R.id.tv_sure_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_sure_cancel:
                // Reads the stored token through LoginUtil and starts the cancellation request.
                iPresenter.cancelAccount(LoginUtil.getToken(this));
                // Disabling the button blocks repeated requests while one is in flight. Both
                // getError and cancelAccount turn it back on.
                tvSureCancel.setEnabled(false);
                break;
        }
    }

    @Override
    public void getError(String message) {
        tvSureCancel.setEnabled(true);
        ToastsUtils.centerToast(this, message);
    }

    @Override
    public void cancelAccount(int code, String message, String applyCode) {
        tvSureCancel.setEnabled(true);
        // Code 0 means the cancellation was accepted. Any other code only shows the returned
        // message and leaves the user on this screen.
        if (code == 0) {
            // Local login state is cleared through LoginUtil.exitApp before the result screen
            // opens.
            loginOut();
            Intent intent = new Intent(this, AccountCancelResultActivity.class);
            // The apply code from the response is handed on under "intent_apply_code" so the
            // result screen can read it.
            intent.putExtra("intent_apply_code", applyCode);
            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. For example, if the result screen is left with the back key, it
        // reports RESULT_CANCELED (0), and this screen stays open.
        if (requestCode == 1 && resultCode == 1) {
            // Returns result 1 to the caller with the same intent this activity was launched with,
            // so the caller gets back the extras it passed.
            setResult(1, intent);
            finish();
        }
    }

    private void loginOut() {
        // Local logout is delegated to LoginUtil.exitApp.
        LoginUtil.exitApp(this);
    }


    @Override
    public void getDownloadUr(int code, String msg, String url) {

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
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber ) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }


    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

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
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }
}
