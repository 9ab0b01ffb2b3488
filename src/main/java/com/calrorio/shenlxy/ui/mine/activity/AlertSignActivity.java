/*
 * Lets the user edit the profile signature. initView fills an EditText from the AlertUserInfoBean
 * passed in the launching Intent. A TextWatcher keeps a live "n/80" counter and cuts text past 80
 * characters. Save serializes the whole bean with Gson and hands it, with the login token, to the
 * presenter. The presenter answers through alertUserInfo, which on code 0 returns the edited bean
 * to the caller with result code 100, and on 502 logs out and returns 502. Leaving by the back
 * arrow or system back goes through judgeEditDialog, which asks to save only when the trimmed text
 * differs from the stored signature.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.calrorio.shenlxy.ui.mine.entity.AlertUserInfoBean;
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
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertSignActivity extends BaseActivity implements IContract.IView, TextWatcher {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    /**
     * Profile snapshot received from the caller. initAlertUserInfo overwrites its signature on
     * every save attempt, before the server answers, so afterwards it is also what judgeEditDialog
     * compares against and what finishActivity sends back.
     */
    private AlertUserInfoBean alertUserInfoBean;
    /**
     * The launching Intent, reused as the result Intent so the caller gets its own extras back
     * along with the updated bean.
     */
    private Intent intent;
    private IContract.IPresenter iPresenter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alert_sign;
    }

    @Override
    protected void initView() {
        // Title reads "Edit personal signature" and the right-hand top button becomes "Save".
        tvTopTitle.setText("修改个人签名");
        tvTopRight.setText("保存");
        iPresenter = new PresenterImpl(this);

        intent = getIntent();
        // Precondition: the caller must put a non-null AlertUserInfoBean with a non-null signature
        // under "intent_alert_info", otherwise the getSignature calls below throw
        // NullPointerException.
        alertUserInfoBean = (AlertUserInfoBean) intent.getSerializableExtra("intent_alert_info");
        etSign.setText(alertUserInfoBean.getSignature());
        // Places the cursor after the last character; the counter starts from the stored length,
        // e.g. "hello" shows "5/80".
        etSign.setSelection(alertUserInfoBean.getSignature().length());
        tvWordCount.setText(alertUserInfoBean.getSignature().length() + "/80");
        // The watcher is attached after setText so filling in the initial value does not run it; a
        // stored signature already longer than 80 shows e.g. "85/80" and is only cut once the user
        // edits it.
        etSign.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_top_turn, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                // The back arrow behaves like the system back key: it finishes at once only when
                // nothing changed, otherwise the dialog decides.
                if (judgeEditDialog() == 0) {
                    finish();
                }
                break;
            case R.id.tv_top_right:
                // Saves without checking for changes; the trimmed text is written into the bean
                // and the whole bean is sent as JSON, so the other profile fields go along
                // unchanged.
                iPresenter.alertUserInfo(initAlertUserInfo(etSign.getText().toString().trim()), LoginUtil.getToken(this));
                break;
        }
    }

    /**
     * 判断签名是否被修改，已修改则弹出保存提示
     *
     * @return 弹出提示返回1，否则返回0
     */
    private int judgeEditDialog() {
        // Only the edited text is trimmed, so spaces typed after an unchanged signature count as
        // no change and the screen closes without a prompt.
        if (!alertUserInfoBean.getSignature().equals(etSign.getText().toString().trim())) {
            // The prompt asks to save and exit: "Cancel" finishes without saving, while "OK" sends
            // the save request and leaves closing the screen to the alertUserInfo callback.
            new CommonDialog(this).builder()
                    .setTitle(null)
                    .setMessage("确定保存并退出吗？")
                    .setCancelable(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iPresenter.alertUserInfo(initAlertUserInfo(etSign.getText().toString().trim()), LoginUtil.getToken(AlertSignActivity.this));
                }
            }).show();
            // Returning 1 tells both callers not to finish, keeping the screen open while the
            // dialog is showing.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        if (judgeEditDialog() == 0) {
            finish();
        }
    }

    @Override
    public void getError(String error) {
        ToastsUtils.centerToast(this, error);
    }

    @Override
    public void alertUserInfo(int code, String message) {
        // On 502 the user is logged out via LoginUtil.exitApp and the caller receives result code
        // 502 with the original Intent.
        if (code == 502) {
            ToastsUtils.centerToast(this, message);
            LoginUtil.exitApp(this);
            setResult(502, intent);
            finish();
        } else if (code == 0) {
            ToastsUtils.centerToast(this, "保存成功");
            finishActivity();
        } else {
            // Any other code shows the server message and keeps the screen open for another try.
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * This screen calls only alertUserInfo on the presenter, so this and the other IContract.IView
     * callbacks below are left empty.
     */
    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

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
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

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
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    private String initAlertUserInfo(String info) {
        // Mutates the shared bean before serializing, so the new signature stays in
        // alertUserInfoBean even if the request later fails; the debug log then prints the full
        // payload.
        alertUserInfoBean.setSignature(info);
        String alertInfo = new Gson().toJson(alertUserInfoBean);
        Log.d("传给后台的json", alertInfo);
        return alertInfo;
    }

    /**
     * 设置返回数值
     */
    private void finishActivity() {
        // Puts the updated bean back under the same key it arrived with, so the caller reads it
        // the way it wrote it; 100 marks success.
        intent.putExtra("intent_alert_info", alertUserInfoBean);
        setResult(100, intent);
        finish();
    }

    // 通过Touch事件来判断当前的触摸区域是否是输入框，不是则强制隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checking only ACTION_DOWN runs the focus test once per gesture rather than on every move
        // event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 强制隐藏输入法键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to act on, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened explicitly with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the length before afterTextChanged trims it: a paste reaching 90 characters first
        // shows "90/80", then the delete below fires the watcher again and the count settles at
        // "80/80".
        tvWordCount.setText(s.length() + "/80");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cuts everything from index 80 on, e.g. a 95-character text loses its last 15; at exactly
        // 80 the delete range is empty and nothing changes.
        if (s.length() >= 80) {
            s.delete(80, s.length());
        }
    }
}
