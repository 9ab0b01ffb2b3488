/*
 * Lets the user edit an invoice request they already filed and send it again. initView takes the
 * old record and the list of invoice-content options from the launching intent. It fills both a
 * SubmitBillApplyBean and the form from that record, then selects the matching content option. The
 * submit button checks the form with isSubmit and, for electronic invoices, checks the email
 * format. It then copies the form and the current address into the bean and sends it to the
 * presenter as JSON. The presenter answers in submitBillApply (or getError), which closes the
 * loading dialog and, on code 0, shows the step-three view. The postal address is changed through
 * EditPositionActivity and returns in onActivityResult.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep3View;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.mine.adapter.BillContentAdapter;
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
import com.calrorio.shenlxy.ui.mine.entity.SubmitBillApplyBean;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for three kinds of callback: item taps from BillContentAdapter, presenter results
 * through IContract.IView, and the step-three view, whose setSuccessTurn ends this screen.
 */
public class AlertApplyBillActivity extends BaseActivity implements BillContentAdapter.onItem, IContract.IView, ApplyBillStep3View.onItem {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_bill_content)
    RecyclerView rvBillContent;
    @BindView(R.id.et_duty_paragraph)
    EditText etDutyParagraph;
    @BindView(R.id.et_address_tel)
    EditText etAddressTel;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.et_invoice)
    EditText etInvoice;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_email_text)
    TextView tvEmailText;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_reset_submit)
    TextView tvResetSubmit;

    @BindView(R.id.apply_step_three)
    ApplyBillStep3View applyStepThree;

    private BillContentAdapter billContentAdapter;
    private Intent intent;
    /**
     * The invoice record being edited, read once in initView from the "intent_bill_detail" extra.
     * initView, the submit branch and isSubmit all dereference it without a null check, so the
     * launching intent must carry it.
     */
    private BillHistoryBean.DataBean.ListBean listBean;

    /**
     * Built in initView from the record so that fields the form does not show (rate, invoice id,
     * order ids, update flag) still go out on submit. The submit branch overwrites only the
     * editable fields.
     */
    private SubmitBillApplyBean submitBillApplyBean;

    /**
     * The currently chosen invoice content. It is set first from the adapter in initView, replaced
     * on each item tap, and is the value isSubmit checks and the submit branch sends.
     */
    String content;
    String contentName;

    private IContract.IPresenter iPresenter;
    /**
     * The content options from the "intent_bill_content" extra. The selection loop in initView
     * allows it to be null, but setBillContentItemClick indexes into it directly.
     */
    private List<InvoiceTextBean> invoiceText;

    private CommonLoadingDialog loadingDialog;

    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private AddressBean addressBean;
    /**
     * Starts true so that the old record's address is shown at first. After that, only the
     * EditPositionActivity result changes it.
     */
    private boolean isHaveAddress = true;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.et_bill_head)
    EditText etBillHead;

    @OnClick({R.id.iv_top_turn, R.id.iv_edit, R.id.tv_reset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;

            //提交修改申请
            case R.id.tv_reset_submit:

                // Empty required fields are caught first, so the email-format message only appears
                // once every required field holds text.
                if (isSubmit() == 0) {
                    ToastsUtils.centerToast(AlertApplyBillActivity.this, "请填写以上信息哦~");
                } else if (listBean.getType().equals("electron") && !TimeStampUtils.isEmail(etEmail.getText().toString().trim())) {
                    ToastsUtils.centerToast(AlertApplyBillActivity.this, "请输入正确的邮箱");
                } else {
                    // Sends the content field rather than asking the adapter again, so the most
                    // recent item tap wins.
                    submitBillApplyBean.setContent(content);
                    submitBillApplyBean.setTitle(etBillHead.getText().toString().trim());
                    submitBillApplyBean.setIdentityNumber(etDutyParagraph.getText().toString().trim());
                    submitBillApplyBean.setAddress_tel(etAddressTel.getText().toString().trim());
                    submitBillApplyBean.setAccount(etBankAccount.getText().toString().trim());
                    submitBillApplyBean.setRemark(etInvoice.getText().toString().trim());
                    //纸质
                    submitBillApplyBean.setRecipients(addressBean.getRecipients());
                    submitBillApplyBean.setMobile(addressBean.getMobile());
                    submitBillApplyBean.setAddress(addressBean.getAddress());
                    submitBillApplyBean.setDetail_address(addressBean.getDetail_address());
                    //电子
                    submitBillApplyBean.setEmail(etEmail.getText().toString().trim());

                    // The whole bean, including the values set in initView, is sent as one JSON
                    // string. The first two presenter arguments are passed as empty strings.
                    Gson gson = new Gson();
                    String s = gson.toJson(submitBillApplyBean);
                    iPresenter.submitBillApply("", "", s, LoginUtil.getToken(this));
                    // The dialog cannot be cancelled by the user. It stays up until
                    // submitBillApply or getError calls closeDialog.
                    loadingDialog.show();
                }

                break;

            //修改收件信息
            case R.id.iv_edit:
                // This local Intent hides the field of the same name. The field still holds the
                // launching intent.
                Intent intent = new Intent(this, EditPositionActivity.class);
                intent.putExtra("intent_address", addressBean);
                intent.putExtra("intent_is_have_address", isHaveAddress);

                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);

                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, so the keyboard is dismissed once per touch. The event is
        // still passed to super, so the touched view gets the tap as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token means no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alert_apply_bill;
    }

    @Override
    protected void initView() {
        // The window pans rather than resizes when the keyboard opens, which keeps the form layout
        // fixed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTopTitle.setText("修改申请");
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        listBean = (BillHistoryBean.DataBean.ListBean) intent.getSerializableExtra("intent_bill_detail");
        invoiceText = (List<InvoiceTextBean>) intent.getSerializableExtra("intent_bill_content");
        loadingDialog = new CommonLoadingDialog(AlertApplyBillActivity.this).builder().setCancelable(false);
        submitBillApplyBean = new SubmitBillApplyBean();
        // Every field of the old record is copied first, so a submit changes only what the user
        // edits on this screen.
        submitBillApplyBean.setInvoice_type(listBean.getType());
        submitBillApplyBean.setTitle(listBean.getTitle());
        submitBillApplyBean.setIdentityNumber(listBean.getIdentityNumber());
        submitBillApplyBean.setContent(listBean.getContent());
        submitBillApplyBean.setRate(listBean.getRate());
        submitBillApplyBean.setAddress_tel(listBean.getAddress_tel());
        submitBillApplyBean.setRemark(listBean.getRemark());
        submitBillApplyBean.setAccount(listBean.getAccount());
        //纸质
        submitBillApplyBean.setRecipients(listBean.getRecipients());
        submitBillApplyBean.setMobile(listBean.getMobile());
        submitBillApplyBean.setAddress(listBean.getAddress());
        submitBillApplyBean.setDetail_address(listBean.getDetail_address());
        //电子
        submitBillApplyBean.setEmail(listBean.getEmail());

        submitBillApplyBean.setPayment("");
        // The update flag "1" together with the record's id marks this request as an edit of an
        // existing invoice rather than a new one.
        submitBillApplyBean.setIsUpdate("1");
        submitBillApplyBean.setInvoiceId(listBean.getId());
        submitBillApplyBean.setOrder_ids(listBean.getOrder_ids());
        submitBillApplyBean.setDeviceType("android");

        // The starting address is built from the record's paper-delivery fields, whether or not
        // the invoice is a paper one.
        addressBean = new AddressBean(listBean.getRecipients(), listBean.getMobile(), listBean.getAddress(), listBean.getDetail_address());

        isShowAddress(addressBean, isHaveAddress);
        etBillHead.setText(listBean.getTitle());
        etDutyParagraph.setText(listBean.getIdentityNumber());
        etAddressTel.setText(listBean.getAddress_tel());
        etBankAccount.setText(listBean.getAccount());
        etInvoice.setText(listBean.getRemark());
        etEmail.setText(listBean.getEmail());

        // "electron" marks the email as required with an orange asterisk and hides the address
        // block. "paper" shows the address block and a plain label. Any other type leaves both as
        // the layout defines them.
        if (listBean.getType().equals("electron")) {
            tvEmailText.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
            llAddress.setVisibility(View.GONE);
        } else if (listBean.getType().equals("paper")) {
            tvEmailText.setText("电子邮箱");
            llAddress.setVisibility(View.VISIBLE);
        }


        // The adapter starts with the record's own content selected, or index 0 when the list does
        // not hold it. The content read from it right after is what gets submitted unless the user
        // picks another item.
        int choose = 0;
        // The loop stops at the first matching option, so with duplicate contents the earliest one
        // is chosen. With a null list or no match, choose stays 0.
        for (int i = 0; invoiceText != null && i < invoiceText.size(); i++) {
            if (TextUtils.equals(invoiceText.get(i).getContent(), listBean.getContent())) {
                choose = i;
                break;
            }
        }

        // A Flexbox layout manager lets the content options wrap onto several rows instead of one
        // scrolling line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        rvBillContent.setLayoutManager(manager);

        billContentAdapter = new BillContentAdapter(this);
        rvBillContent.setAdapter(billContentAdapter);

        billContentAdapter.setNewData(invoiceText, choose);

        // Read from the adapter after setNewData, so content starts as the option at index choose.
        content = billContentAdapter.getContent();
        contentName = billContentAdapter.getContentName();

        billContentAdapter.setOnItemClick(this);
        applyStepThree.setOnItemClick(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setBillContentItemClick(View view, int position) {
        // The adapter updates the highlight, and content is read from the same list position. For
        // example, tapping position 2 sends invoiceText.get(2)'s content.
        billContentAdapter.setSelect(position);
        content = invoiceText.get(position).getContent();
        LogcatUtil.d("选中的发票内容", content);
    }

    /**
     * Presenter-view callbacks this screen has no use for are left with empty bodies only because
     * IContract.IView requires them.
     */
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
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, final String msg, String isWx, String isStudent) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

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

    /**
     * A failed request only closes the loading dialog. No message is shown, and the form stays as
     * it was so the user can try again.
     */
    @Override
    public void getError(String msg) {
        closeDialog();
    }

    @Override
    public void saveAlter(int code, String msg) {
    }

    @Override
    public void saveAddress(int code, String msg) {
    }

    @Override
    public void discountConversion(int code, String msg) {
    }

    /**
     * Code 0 means the edit was accepted, and the step-three view is shown over the form. Any
     * other code shows the server's message and leaves the form in place.
     */
    @Override
    public void submitBillApply(int code, String message, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {
        closeDialog();
        if (code == 0) {
            applyStepThree.setVisibility(View.VISIBLE);
        } else {
            ToastsUtils.centerToast(AlertApplyBillActivity.this, message);
        }

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 from request 1 is handled. Any other result, such as leaving the edit
        // screen with back, keeps the current address. When handled, data is dereferenced without
        // a null check.
        if (requestCode == 1) {
            switch (resultCode) {
                case 2:
                    addressBean = (AddressBean) data.getSerializableExtra("intent_address");
                    isHaveAddress = data.getBooleanExtra("intent_is_have_address", false);
                    isShowAddress(addressBean, isHaveAddress);
                    break;
            }
        }
    }

    /**
     * Switches between the "no address" prompt and the name, phone and address rows. The address
     * line removes every "|" from the region part and then appends the detail part, so "A|B|C"
     * plus "Room 1" shows "ABCRoom 1".
     */
    private void isShowAddress(AddressBean addressBean, boolean isHaveAddress) {
        if (!isHaveAddress) {
            llInfo.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvNoAddress.setVisibility(View.VISIBLE);
            tvNoAddress.setText("请填写收件信息（必填）");
        } else {
            llInfo.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvNoAddress.setVisibility(View.GONE);
            tvName.setText(addressBean.getRecipients());
            tvTel.setText(addressBean.getMobile());
            tvAddress.setText(addressBean.getAddress().replace("|", "") + addressBean.getDetail_address());
        }
    }

    /**
     * Returns 1 when the form may be sent and 0 when a required value is empty. It checks in
     * order: content, invoice title, tax number, then a type-specific rule. Electronic invoices
     * need an email. Every other type needs all four address parts to be non-empty. Text fields
     * are trimmed before the check, but address parts are compared as stored.
     */
    private int isSubmit() {
        int isTrue = 1;
        if (content.equals("")) {
            isTrue = 0;
        } else if (etBillHead.getText().toString().trim().equals("")) {
            isTrue = 0;
        } else if (etDutyParagraph.getText().toString().trim().equals("")) {
            isTrue = 0;
        } else {
            if (listBean.getType().equals("electron")) {
                if (etEmail.getText().toString().trim().equals("")) {
                    isTrue = 0;
                }
            } else {
                if (addressBean.getRecipients().equals("") || addressBean.getMobile().equals("") || addressBean.getAddress().equals("") || addressBean.getDetail_address().equals("")) {
                    isTrue = 0;
                }
            }
        }

        return isTrue;
    }

    @Override
    public void setSuccessTurn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the dialog if it is still showing, so it is not left attached to the destroyed
        // window.
        closeDialog();
    }

    private void closeDialog() {
        // The dialog is only created in initView. The check keeps closeDialog from failing if it
        // is called before then.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }


}
