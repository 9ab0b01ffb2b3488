/*
 * Runs the first step of account cancellation: it checks whether the signed-in account may be
 * cancelled and then sends the user on to the next step. initView reads the AuthenticationBean
 * passed in by the caller and asks the presenter to verify the account when a token exists. The
 * answer arrives in cancelAccountVerify, which hides the loading view, stores the WeChat binding
 * flag in is_bind and shows either the cancellation notice or a refusal for permission accounts.
 * The start button reads is_bind to choose the next screen, and onActivityResult either passes a
 * successful cancellation up to the caller or refreshes is_bind.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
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
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号注销申请界面（条件验证）
 */
public class AccountCancelOneActivity extends BaseActivity implements IContract.IView{
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Hidden through isLoadingViewVisible as soon as the verify response arrives, whether it
     * succeeded or not.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    /**
     * Shows either the account to be cancelled, with its email or phone masked, or the refusal
     * message for permission accounts.
     */
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Visible only for ordinary accounts, together with tvStartCancel; permission accounts get
     * tvTurn instead.
     */
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.tv_start_cancel)
    TextView tvStartCancel;
    @BindView(R.id.tv_turn)
    TextView tvTurn;
    /**
     * Created in initView; this activity uses only its cancelAccountVerify request, whose answer
     * comes back through the cancelAccountVerify callback below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * The launching intent is kept so that setResult(1, intent) can hand it back to the caller
     * after a successful cancellation.
     */
    private Intent intent;
    /**
     * Comes from the "intent_authentication_bean" extra and is forwarded under the same key; when
     * the extra is absent it is null and the start button does nothing.
     */
    private AuthenticationBean authenticationBean;
    /**
     * Filled from isWx by the verify response and replaced by result code 3; only the value "1"
     * sends the user to AccountCancelTwoActivity.
     */
    private String is_bind;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_one;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this); //遵循MVP思想，创建p实例用于连接P
        intent = getIntent();
        // The caller must put the bean under this exact key, because the next screens read it
        // under the same key.
        authenticationBean = (AuthenticationBean)intent.getSerializableExtra("intent_authentication_bean");
        tvTopTitle.setText("账号注销");
        // Without a token no request is sent, so no verify callback arrives and this class never
        // hides the loading view or fills in the texts.
        if (LoginUtil.getToken(this)!=null)iPresenter.cancelAccountVerify(LoginUtil.getToken(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Both iv_top_turn and tv_turn close the screen without setting a result; only tv_start_cancel
     * moves the flow forward.
     */
    @OnClick({R.id.tv_start_cancel,R.id.iv_top_turn,R.id.tv_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_start_cancel:
                // Drops a repeated tap so that a second child screen is not started on top of the
                // first.
                if (NoFastClickUtils.isFastClick())return;
                if (authenticationBean==null)return;
                //1代表已绑定，其他代表未绑定
                if (is_bind.equals("1")){
                    // Bound accounts go to AccountCancelTwoActivity, which receives both the bean
                    // and the current binding flag.
                    Intent intent1 = new Intent(AccountCancelOneActivity.this, AccountCancelTwoActivity.class);
                    intent1.putExtra("intent_authentication_bean",authenticationBean);
                    intent1.putExtra("intent_is_bind",is_bind);
                    // Request code 1 is the only code that onActivityResult handles, so both
                    // routes must use it.
                    startActivityForResult(intent1,1);
                }else{
                    // Any other binding value goes to AccountCancelVerifyActivity, which receives
                    // only the bean.
                    Intent intent2 = new Intent(AccountCancelOneActivity.this, AccountCancelVerifyActivity.class);
                    intent2.putExtra("intent_authentication_bean",authenticationBean);
                    startActivityForResult(intent2,1);
                }
                break;
            case R.id.tv_turn:
                finish();
                break;
        }
    }

    /**
     * Result codes from either child screen: 1 means the cancellation succeeded, 2 means the user
     * turned it down, and 3 means the binding state changed while the flow stays on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (resultCode == 1){ //注销帐号成功
                // Passes the success on as result 1 with this screen's own launching intent, so
                // the caller can react to the cancellation in the same way.
                setResult(1,intent);
                finish();
            }
            if (resultCode == 2){ //拒绝注销帐号
                finish();
            }
            // For example, if the child returns "1", the next tap on the start button goes to
            // AccountCancelTwoActivity instead of the verify screen.
            if (resultCode == 3){
                 is_bind = data.getStringExtra("intent_is_bind"); //手机号绑定状态已变更
            }
        }
    }

    /**
     * Presenter failures are only shown as a toast; the screen stays open and the loading view
     * stays as it is.
     */
    @Override
    public void getError(String errorMsg) {
        ToastsUtils.centerToast(this, errorMsg);
    }
    /**
     * This callback and the other empty IView methods are needed by the interface, but this screen
     * does nothing with them; only getError and cancelAccountVerify act.
     */
    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    /**
     * Code 0 means verification succeeded, and the layout then depends on isStudent; any other
     * code closes the screen and shows the server message.
     */
    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {
        isLoadingViewVisible(View.GONE);
        if (code == 0){
            // Saved before anything else, so the start button has a binding flag as soon as it
            // becomes visible.
            is_bind = isWx;
            if (isStudent.equals("1")){  //1为普通账号，其他为权限账号
                // When no phone is bound, the masked email names the account; otherwise, for
                // example with is_tel_bind 1, the text becomes "将" plus the masked mobile number
                // plus "帐号注销".
                if (authenticationBean.getIs_tel_bind() == 0)
                    tvAccountName.setText("将"+ TimeStampUtils.forMatEmail(authenticationBean.getEmail())+"帐号注销");
                else
                    tvAccountName.setText("将"+TimeStampUtils.forMatTel(authenticationBean.getMobile())+"帐号注销");
                tvDetail.setText("注意！注销帐号后以下信息将被清空并无法找回");
                llDescribe.setVisibility(View.VISIBLE);
                tvStartCancel.setVisibility(View.VISIBLE);
                tvTurn.setVisibility(View.GONE);
            }else{
                // Any isStudent value other than "1" ends the flow here: the start button is
                // hidden and only tvTurn is left for leaving the screen.
                tvAccountName.setText("对不起，当前为权限账号！");
                tvDetail.setText("暂时不支持注销！");
                llDescribe.setVisibility(View.GONE);
                tvStartCancel.setVisibility(View.GONE);
                tvTurn.setVisibility(View.VISIBLE);
            }
        }else{
            // The toast is shown with this activity's context after finish has been requested, so
            // the message still appears as the screen closes.
            finish();
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }
    /**
     * Skips the change when the bound field is null, such as after the view bindings have been
     * cleared.
     */
    private void isLoadingViewVisible(int visibility){
        if ( llLoadingView != null)llLoadingView.setVisibility(visibility);
    }
}
