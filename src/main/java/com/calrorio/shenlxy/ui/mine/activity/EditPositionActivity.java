/*
 * Lets the user edit a shipping address (recipient, phone, area, detail) and save it to the
 * server, returning the updated address to the caller. initData loads an AddressBean from the
 * launching intent into four fields, and the area field is filled only by the JDCityPicker. Saving
 * validates with isSubmit, serializes a new AddressBean with Gson and sends it through the
 * presenter. The presenter answers in saveAddress, which on code 0 puts the bean back on the same
 * intent and finishes. Leaving via the top arrow or back key goes through judgeShowDialog, which
 * compares old and new JSON to decide whether to ask about saving.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.citypickerview.Interface.OnCityItemClickListener;
import com.calrorio.shenlxy.citypickerview.bean.CityBean;
import com.calrorio.shenlxy.citypickerview.bean.DistrictBean;
import com.calrorio.shenlxy.citypickerview.bean.ProvinceBean;
import com.calrorio.shenlxy.citypickerview.style.cityjd.JDCityConfig;
import com.calrorio.shenlxy.citypickerview.style.cityjd.JDCityPicker;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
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
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改收货地址
 */
public class EditPositionActivity extends BaseActivity implements EditTextChangeListener, IContract.IView {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_detailPosition)
    EditText etDetailPosition;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Created at construction, configured in initcityPicker and shown when the area field is
     * clicked.
     */
    JDCityPicker cityPicker = new JDCityPicker();
    private IContract.IPresenter iPresenter;
    /**
     * Watches the four fields and reports through allHasContent whether every one has text, which
     * drives the save button.
     */
    private CheckEditForButton checkEditForButton;
    /**
     * The launching intent is kept and reused as the result intent, so putExtra in saveAddress
     * overwrites the extras it arrived with.
     */
    private Intent intentSubmit;
    /**
     * Read from the extras on entry, set to true after a successful save and sent back with the
     * result.
     */
    private boolean isHaveAddress;
    /**
     * The address as it arrived; its JSON is the baseline judgeShowDialog compares against.
     */
    private AddressBean positionBean;


    private String mName;
    private String mTel;
    /**
     * Holds the area in pipe-separated form, while etArea shows it without separators; e.g.
     * picking province A, city B, district C stores "A|B|C" here and shows "ABC".
     */
    private String mArea;
    private String mDetailPosition;

    /**
     * Last bean built from the fields; judgeShowDialog also rebuilds it, and on success it is the
     * address returned to the caller.
     */
    private AddressBean alertPositionBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_edit_position;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("填写收件信息");
        iPresenter = new PresenterImpl(this);
        checkEditForButton = new CheckEditForButton(btnSave);
        // All four fields, including the read-only area, count toward enabling the save button.
        checkEditForButton.addEditText(etName, etTel, etArea, etDetailPosition);
        checkEditForButton.setListener(this);
        initcityPicker();
        // With no key listener and no input type, the area can't be typed in and changes only
        // through the picker's onSelected.
        etArea.setKeyListener(null);
        etArea.setInputType(InputType.TYPE_NULL);
        // Sets the initial button state from whatever text is present now; later changes arrive
        // through allHasContent.
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etTel.getText().toString().trim())
                && !TextUtils.isEmpty(etArea.getText().toString().trim()) && !TextUtils.isEmpty(etDetailPosition.getText().toString().trim())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
        // 地址格式过滤
        InputFilter[] filters = {inputFilter};
        // The same character filter guards name, phone and detail; the area needs none because
        // only the picker writes it.
        etName.setFilters(filters);
        etTel.setFilters(filters);
        etDetailPosition.setFilters(filters);
    }

    @Override
    protected void initData() {

        intentSubmit = getIntent();
        // Defaults to false when the caller passes no flag.
        isHaveAddress = intentSubmit.getBooleanExtra("intent_is_have_address", false);
        // Must be non-null, and its recipients, mobile, address and detail strings must be
        // non-null, because they are dereferenced below without checks.
        positionBean = (AddressBean) intentSubmit.getSerializableExtra("intent_address");
        etName.setText(positionBean.getRecipients());
        etTel.setText(positionBean.getMobile());
        // The separators are removed for display only; mArea keeps the raw form, so an unchanged
        // area is sent back exactly as received.
        etArea.setText(positionBean.getAddress().replace("|", ""));
        etDetailPosition.setText(positionBean.getDetail_address());

        // Puts the cursor at the end of the prefilled text.
        etName.setSelection(positionBean.getRecipients().length());
        etTel.setSelection(positionBean.getMobile().length());
        etDetailPosition.setSelection(positionBean.getDetail_address().length());
        mArea = positionBean.getAddress();
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_save, R.id.et_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                judgeShowDialog();
                break;
            case R.id.btn_save:
                // isSubmit has already shown a toast for the first failing field.
                if (isSubmit() == 0)
                    return;
                mName = etName.getText().toString().trim();
                mTel = etTel.getText().toString().trim();
                mDetailPosition = etDetailPosition.getText().toString().trim();

                // The area comes from mArea, not from the displayed text, so the server receives
                // the pipe-separated form.
                alertPositionBean = new AddressBean(mName, mTel, mArea, mDetailPosition);

                Gson gson = new Gson();
                String saveJson = gson.toJson(alertPositionBean);

                // The outcome comes back asynchronously in saveAddress.
                iPresenter.saveAddress(saveJson, LoginUtil.getToken(EditPositionActivity.this)); // 拿到该json传给服务器

                LogcatUtil.d("传给后台的Json", saveJson);
                break;
            case R.id.et_area:
                cityPicker.showCityPicker();
                break;
        }
    }

    @Override
    public void allHasContent(boolean isAllHasContent) {
        // Toggles clickable as well as enabled so a disabled button ignores taps.
        if (isAllHasContent) {
            btnSave.setEnabled(true);
            btnSave.setClickable(true);
        } else {
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked; whether the touch falls outside the focused input is left
        // to HideInputUtil. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null token (e.g. no focused view) skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initcityPicker() {
        // Three levels are configured, so onSelected receives a province, city and district.
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(this);
        cityPicker.setConfig(jdCityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The pipe form is what gets saved; the joined form is only shown.
                mArea = province.getName() + "|" + city.getName() + "|" + district.getName();
                etArea.setText(province.getName() + city.getName() + district.getName());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Field initializers run at construction, so this config exists before initcityPicker reads
     * it.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    @Override
    public void saveAddress(int code, String message) {
        // 0 means success; any other code shows the server's message and keeps the screen open for
        // another try.
        if (code == 0) {
            ToastsUtils.centerToast(EditPositionActivity.this, "保存成功");
            isHaveAddress = true;

            // Result code 2 with the updated flag and bean lets the caller refresh its address
            // without reloading.
            intentSubmit.putExtra("intent_is_have_address", isHaveAddress);
            intentSubmit.putExtra("intent_address", alertPositionBean);

            setResult(2, intentSubmit);

            finish();
        } else {
            ToastsUtils.centerToast(EditPositionActivity.this, message);
        }
    }

    /**
     * Presenter errors produce no feedback on this screen.
     */
    @Override
    public void getError(String msg) {

    }

    /**
     * 点击系统的返回键
     */
    @Override
    public void onBackPressed() {
        // The system back key gets the same unsaved-changes check as the top arrow.
        judgeShowDialog();
    }

    /**
     * 是否显示弹窗
     */
    private void judgeShowDialog() {
        //----------------------未改任何东西直接返回--------------------------
        if (positionBean == null) {
            // Without an original address there is nothing to compare, so the screen closes at
            // once.
            finish();
            return;
        }
        Gson gson = new Gson();
        // Both beans are the same class serialized by Gson, so equal field values give equal
        // strings and string equality stands for "nothing changed".
        String saveJson = gson.toJson(positionBean);

        mName = etName.getText().toString().trim();
        mTel = etTel.getText().toString().trim();
        // Current values are trimmed but the original's are not, so an original recipient "Li "
        // compared with the field's "Li" counts as changed and shows the dialog.
        mDetailPosition = etDetailPosition.getText().toString().trim();
        // Overwrites alertPositionBean, which is harmless because every save path rebuilds it
        // before sending.
        alertPositionBean = new AddressBean(mName, mTel, mArea, mDetailPosition);
        String currentJson = gson.toJson(alertPositionBean);

        if (saveJson.equals(currentJson)) {
            finish();
            return;
        }
        //----------------------------------------------------

        new CommonDialog(this).builder()
                .setTitle("温馨提示")
                .setMessage("是否保存本次修改的信息？")
                .setCancelable(true)
                .setNegativeButton("不保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves without saving; the caller gets no result from this path.
                        finish();
                    }
                })
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same path as the save button; on success saveAddress closes the screen,
                        // on failure the dialog is already gone and the user stays to correct the
                        // fields.
                        if (isSubmit() == 0)
                            return;

                        mName = etName.getText().toString().trim();
                        mTel = etTel.getText().toString().trim();
                        mDetailPosition = etDetailPosition.getText().toString().trim();

                        alertPositionBean = new AddressBean(mName, mTel, mArea, mDetailPosition);

                        Gson gson = new Gson();
                        String saveJson = gson.toJson(alertPositionBean);

                        iPresenter.saveAddress(saveJson, LoginUtil.getToken(EditPositionActivity.this)); // 拿到该json传给服务器
                    }
                })
                .show();
    }

    /**
     * 判断填写的数据是否合规
     *
     * @return 1 合规，0 不合规
     */
    private int isSubmit() {
        // Checks run in order and stop at the first failure, so only one toast appears; e.g. an
        // empty name and an empty phone report only the name.
        if (etName.getText().toString().trim().equals("")) {
            ToastsUtils.centerToast(this, "请填写收件人姓名~");
            return 0;
        }
        if (etTel.getText().toString().trim().equals("")) {
            ToastsUtils.centerToast(this, "请填写收件人手机号码~");
            return 0;
        }
        // Runs only after the empty check, so a blank phone gets the "fill in" message, not the
        // format message.
        if (!TimeStampUtils.isChinaPhone(etTel.getText().toString().trim())) {
            ToastsUtils.centerToast(this, "请输入正确的手机号码");
            return 0;
        }
        // The area is checked by its displayed text, which the picker always fills together with
        // mArea.
        if (etArea.getText().toString().trim().equals("")) {
            ToastsUtils.centerToast(this, "请选择所在地区~");
            return 0;
        }
        if (etDetailPosition.getText().toString().trim().equals("")) {
            ToastsUtils.centerToast(this, "请填写详细地址~");
            return 0;
        }
        return 1;
    }

    /**
     * This and the other empty callbacks below exist only to satisfy IContract.IView; this screen
     * reacts only to saveAddress.
     */
    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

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
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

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
    public void saveAlter(int code, String msg) {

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
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    // 地址规范
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted source is scanned, and one disallowed character rejects the
            // entire insertion; e.g. pasting "ab😀" inserts nothing, while "ab" alone is kept
            // because null accepts the source unchanged.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return "";
            } else {
                return null;
            }
        }
    };

    /**
     * Also required by the interface and not used here.
     */
    @Override
    public void cancelWeChatBind(int code, String msg) {

    }
}
