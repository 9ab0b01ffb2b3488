/*
 * Lets the user change the name printed on one certificate and submit the change. initData reads
 * the certificate fields from the launching intent and gives CertificateEditView the Chinese or
 * English image and name. The view reports each entered name back through setOnItem, which keeps
 * it in alterName and enables Save only when it differs from the starting name. Save shows a
 * loading dialog, builds a JSON body with initAlter and hands it, with the login token, to the
 * presenter. The presenter answers through saveAlter or getError, and both close the dialog first.
 */
package com.calrorio.shenlxy.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.course.entity.SaveCertificateBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CertificateEditView;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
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
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 填写改证书名字界面
 */
public class AlterCertificateDetailActivity extends BaseActivity implements IContract.IView, CertificateEditView.OnItem {
    /**
     * ButterKnife fills these view fields from the layout ids named in each annotation.
     */
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.cv_view)
    CertificateEditView cvView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_certificate_title)
    TextView tvCertificateTitle;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    /**
     * Created in initView with this activity as its view, so the save result comes back through
     * saveAlter or getError.
     */
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;
    /**
     * Kept after initData so that saveAlter can put the updated name extras on this same intent
     * and return it as the result.
     */
    private Intent intent;
    /**
     * certUrl and certName feed the "cn" version, and enCertUrl and enName feed the "en" version.
     * certNum is sent as the certificate id for both.
     */
    private String certUrl;
    private String certNum;
    private String certName;
    private String certTitle;
    /**
     * Latest name reported by CertificateEditView. It stays null until setOnItem has run once.
     */
    private String alterName;
    /**
     * Either "cn" or "en". It picks which image and name are shown, is sent as the lang of the
     * request, and picks which original name setOnItem compares against.
     */
    private String typeVersion;
    private String enCertUrl;
    private String enName;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alter_certificate_detail;
    }

    @Override
    protected void initView() {
        iPresenter =new PresenterImpl(this);
        tvTopTitle.setText("我的证书");
    }

    @Override
    protected void initData() {
        // Not cancelable, so the user cannot dismiss it while a save is pending. Only closeDialog
        // takes it down.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        intent = getIntent();
        certUrl = intent.getStringExtra("intent_certUrl");
        certNum= intent.getStringExtra("intent_certNum");
        certName= intent.getStringExtra("intent_certName");
        certTitle= intent.getStringExtra("intent_certTitle");
        enCertUrl = intent.getStringExtra("intent_enCerUrl");
        enName = intent.getStringExtra("intent_certEnName");
        typeVersion = intent.getStringExtra("intent_typeVersion");
        // The listener is registered before setData, so any callback that setData triggers already
        // reaches setOnItem.
        cvView.setOnItemClick(this);
        // Only "cn" and "en" fill the edit view. For example, typeVersion "en" shows enCertUrl
        // with enName, and any other value leaves the view without data.
        if (typeVersion.equals("cn")){
            cvView.setData(certUrl,certName,certNum,typeVersion);
        }else if (typeVersion.equals("en")){
            cvView.setData(enCertUrl,enName,certNum,typeVersion);
        }
        tvCertificateTitle.setText(certTitle);
        // The warning is built from HTML with two font colors, one for the leading asterisk and
        // one for the rest of the text.
        tvWarning.setText(Html.fromHtml("<font color=\"#FF4343\">*</font><font color=\"#B4B6BE\">证书上的姓名只允许修改一次，请谨慎填写！如有问题请及时联系客服。</font>"));
    }


    @OnClick({R.id.iv_top_turn, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_save:
                // Shown before the request starts. Both saveAlter and getError close it through
                // closeDialog.
                loadingDialog.show();
                // certNum goes in as the certId and alterName as the new name. For example, "en",
                // "A1" and "Tom" become a SaveCertificateBean with lang en, certId A1 and certName
                // Tom.
                String useData = initAlter(typeVersion,certNum,alterName);
                iPresenter.saveAlter(useData,LoginUtil.getToken(this));
                break;
            default:
        }
    }

    @Override
    public void getError(String error) {
        // The dialog is closed and the error is only logged. No toast is shown and the screen
        // stays open.
        closeDialog();
        Log.d("请求失败",error);
    }


    @Override
    public void saveAlter(int code, String msg) {
        closeDialog();
        // Checked before the success test. On code 502 the message is shown, the user is logged
        // out, and the screen finishes without setting a result.
        if (code==502){
            ToastsUtils.centerToast(this,msg);
            LoginUtil.loginOut(this,this);
            finish();
            return;
        }
        if (code==0){
            // The RefreshEvent goes out on the default EventBus, so any subscriber to it can
            // reload its certificate lists after the rename.
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            ToastsUtils.centerToast(this,msg);
            // Both the Chinese and English name extras get the new name, whichever version was
            // edited, along with the version string.
            intent.putExtra("intent_certName",alterName);
            intent.putExtra("intent_certEnName",alterName);
            intent.putExtra("intent_typeVersion",typeVersion);
            // Result code 2 returns the updated intent to the screen that started this one for a
            // result.
            AlterCertificateDetailActivity.this.setResult(2,intent);
            finish();
        }else {
            // Any other code only shows the server message and keeps the screen open, so the user
            // can edit and try again.
            ToastsUtils.centerToast(this,msg);
        }

    }

    /**
     * 上传保存证书修改数据
     * @param typeVersion 证书的中英文版（cn,en)
     * @param certId 证书的ID
     * @param certName 修改后的新名字中/英文
     * @return 证书修改数据的json
     */
    private static String initAlter(String typeVersion,String certId, String certName) {
        // Static and reads only its arguments. Gson serializes the bean's fields into the JSON
        // string, which is logged before it is returned.
        SaveCertificateBean alterBean = new SaveCertificateBean();
        alterBean.setLang(typeVersion);
        alterBean.setCertId(certId);
        alterBean.setCertName(certName);
        String alterString = new Gson().toJson(alterBean);
        Log.d("传给后台的json", alterString);
        return alterString;
    }

    /**
     * Callback from CertificateEditView with the entered name. Save is disabled while the name
     * equals the name this screen opened with, enName for "en" and certName otherwise. alterName
     * is stored in either case.
     */
    @Override
    public void setOnItem(String name) {
        // Example: with typeVersion "en" and enName "Tom", entering "Tom" disables Save and
        // "Tommy" enables it. With "cn", the comparison is against certName instead.
        if ("en".equals(typeVersion) ? name.equals(enName) : certName.equals(name)){
            tvSave.setEnabled(false);
        }else {
            tvSave.setEnabled(true);
        }
        alterName = name;

    }

    /**
     * 关闭加载框
     */
    private void closeDialog() {
        // Cancels the dialog only if initData has already created it.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * 点击输入框外，使输入法消失
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. HideInputUtil decides from the focused view and
        // the touch whether the keyboard should close.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }


    private void hideSoftInput(IBinder token) {
        // Nothing is done without a window token. HIDE_NOT_ALWAYS leaves open a keyboard that was
        // shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * IContract.IView callbacks that this screen does not use have empty bodies. It reacts only to
     * saveAlter and getError.
     */
    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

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
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }
}
