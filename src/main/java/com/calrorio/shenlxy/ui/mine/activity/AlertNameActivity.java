/*
 * Lets the user edit the nickname held in an AlertUserInfoBean that the caller passes under the
 * "intent_alert_info" extra, then submits that whole bean as JSON through the presenter. initView
 * reads the bean and fills the field, and onViewClicked validates the trimmed text before calling
 * iPresenter.alertUserInfo. The presenter replies through the alertUserInfo callback, and on code
 * 0 the updated bean goes back on the launching Intent with result 100. The bean and intent fields
 * are shared by these steps: initAlertUserInfo changes the bean in place before it is serialized,
 * so the bean returned already holds the new nickname. Every other IView callback is left empty.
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
import android.widget.ImageView;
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
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 昵称修改页面
 */
public class AlertNameActivity extends BaseActivity implements TextWatcher, IContract.IView {
    /**
     * The trimmed text of this field is what gets measured, checked by inputJudge and sent.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    /**
     * Clear button, shown only while the field has text; initView sets its first state and
     * onTextChanged keeps it current.
     */
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Built in initView with this activity as its view, so request outcomes come back through the
     * IView callbacks below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Received from the caller and edited in place by initAlertUserInfo; fields other than
     * nickname go into the JSON as they arrived.
     */
    private AlertUserInfoBean alertUserInfoBean;
    /**
     * The launching Intent, reused as result data for both the 502 path and the success path.
     */
    private Intent intent;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alert_name;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("修改昵称");
        tvTopRight.setText("保存");
        iPresenter = new PresenterImpl(this);

        /**数据处理*/
        intent = getIntent();
        // The three lines below call getNickname().length() directly, so the extra and its
        // nickname are expected to be non-null here.
        alertUserInfoBean = (AlertUserInfoBean) intent.getSerializableExtra("intent_alert_info");
        etName.setText(alertUserInfoBean.getNickname());
        // Places the cursor after the prefilled nickname so typing appends to it.
        etName.setSelection(alertUserInfoBean.getNickname().length());
        // The TextWatcher is added only after setText, so it does not fire for the prefilled value
        // and the first visibility has to be set by hand here.
        if (alertUserInfoBean.getNickname().length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        /**设置EditText的监听器*/
        etName.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler for clear, save and back, routed by view id.
     */
    @OnClick({R.id.iv_delete, R.id.tv_top_right, R.id.iv_top_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                /**清空text的内容*/
                etName.setText("");
                break;
            case R.id.tv_top_right:
                /**判断输入是否规范*/
                int length = TimeStampUtils.getStringCharLength(etName.getText().toString().trim());
                // Connectivity is checked before any length rule, so an offline user sees the
                // network toast even when the field is empty.
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }

                // Rules on the measured length: 0 asks for a nickname, 1 to 3 is too short, above
                // 18 or failing inputJudge gives the charset message, and only 4 to 18 with valid
                // characters is submitted; e.g. a length of 19 is rejected even if every character
                // is allowed.
                if (length == 0) {
                    ToastsUtils.centerToast(this, "请输入昵称");
                } else if (length < 4) {
                    ToastsUtils.centerToast(this, "用户名不能少于4个字符");
                } else if (length > 18 || !inputJudge(etName.getText().toString().trim())) {
                    ToastsUtils.centerToast(this, "用户名仅支持中英文数字，18个字符以内");
                } else {
                    // Sends the whole bean as JSON with the login token; the outcome arrives later
                    // in alertUserInfo, not here.
                    iPresenter.alertUserInfo(initAlertUserInfo(etName.getText().toString().trim()), LoginUtil.getToken(AlertNameActivity.this));
                }
                break;
            case R.id.iv_top_turn:
                /**退出*/
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Also fires when iv_delete clears the text, which hides the clear button again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**监听是否显示删除按钮*/
        if (s.length() <= 0) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * This and the other empty methods are required by IContract.IView; this screen only acts on
     * alertUserInfo.
     */
    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getError(String msg) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    /**
     * Code 502 shows the message, calls LoginUtil.exitApp, returns result 502 and closes; 0
     * confirms and returns the edited bean; any other code only shows the message, so the page
     * stays open for another attempt.
     */
    @Override
    public void alertUserInfo(int code, String msg) {
        if (code == 502) {
            ToastsUtils.centerToast(this, msg);
            LoginUtil.exitApp(this);
            setResult(502, intent);
            finish();
        } else if (code == 0) {
            ToastsUtils.centerToast(this, "保存成功");
            finishActivity();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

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
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    /**
     * @Label: 生成昵称修改的json
     */
    private String initAlertUserInfo(String nickname) {
        // The bean keeps the new nickname even if the request later fails, so the next save sends
        // the latest text.
        alertUserInfoBean.setNickname(nickname);
        String str = new Gson().toJson(alertUserInfoBean);
        Log.d("传给后台的json", str);
        return str;
    }

    /**
     * @Label: 触摸事件监听事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so the decision is made once at the start of each gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus may return null when nothing has focus; whether to hide is left to
            // HideInputUtil.isShouldHideInput.
            if (HideInputUtil.isShouldHideInput(view, event)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * @Label: 隐藏输入法界面
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide input for, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 验证用户名输入中文、英文、数字
     */
    public static boolean inputJudge(String account) {
        /**定义正则表达式 */
        String regex = "^[a-zA-Z0-9\u4E00-\u9FA5]+$";
        /**生成一个Pattern */
        Pattern pattern = Pattern.compile(regex);
        /**生成Matcher匹配*/
        Matcher matcher = pattern.matcher(account);
        /**返回匹配结果*/
        if (matcher.find()) {
            // The regex is anchored with ^ and $ and uses +, so find() succeeds only when the
            // whole string is ASCII letters, digits or characters from U+4E00 to U+9FA5; "张三abc"
            // matches, while "ab_c", "a b" and the empty string do not.
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Label: 昵称修改成功后
     */
    private void finishActivity() {
        // Puts the edited bean back under the same key the caller sent it with, and result code
        // 100 tells the caller the save succeeded.
        intent.putExtra("intent_alert_info", alertUserInfoBean);
        setResult(100, intent);
        finish();
    }
}
