/*
 * Presents an SMS verification-code login panel and passes each user action to a host through the
 * onItem interface. The constructors inflate pad_dialog_verify_login and bind widgets and clicks
 * in initView. initData then links the phone and code fields to a CheckEditForButton, whose
 * allHasContent callback enables the login-or-register button. onClick drops clicks flagged by
 * NoFastClickUtils.isFastClick() and dispatches by view id. Login and WeChat login both require
 * the agreement checkbox to be ticked. The host registers through setOnItemClick and receives the
 * area-code label and the get-code button so it can update them.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

/**
 * description：短信验证码登录
 */
public class PadVerifyLoginView extends LinearLayout implements View.OnClickListener, EditTextChangeListener {
    private View view;
    private Context context;
    private ImageView ivCancel;
    private EditText etPhone;
    private EditText etVerificationCode;
    private TextView tvAreaCode;
    private TextView tvGetCode;
    private TextView tvAccountPasswordLogin;
    private TextView tvLoginOrRegister;
    private TextView btnServiceProtocol;
    private TextView btnSecreteProtocol;
    private TextView tvWeChatLogin;
    private CheckBox cbAgree;

    /**
     * Watches etPhone and etVerificationCode and reports back through allHasContent.
     */
    private CheckEditForButton checkEditForButton;


    public PadVerifyLoginView(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public PadVerifyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    //init element
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_verify_login, this);
        ivCancel = view.findViewById(R.id.iv_cancel);
        etPhone = view.findViewById(R.id.et_phone);
        etVerificationCode = view.findViewById(R.id.et_verification_code);
        tvAreaCode = view.findViewById(R.id.tv_area_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        tvAccountPasswordLogin = view.findViewById(R.id.tv_account_password_login);
        tvLoginOrRegister = view.findViewById(R.id.tv_login_or_register);
        btnServiceProtocol = view.findViewById(R.id.btn_service_protocol);
        btnSecreteProtocol = view.findViewById(R.id.btn_secrete_protocol);
        tvWeChatLogin = view.findViewById(R.id.tv_weChat_login);
        cbAgree = view.findViewById(R.id.cb_agree);

        ivCancel.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvAccountPasswordLogin.setOnClickListener(this);
        tvLoginOrRegister.setOnClickListener(this);
        btnServiceProtocol.setOnClickListener(this);
        btnSecreteProtocol.setOnClickListener(this);
        tvWeChatLogin.setOnClickListener(this);
    }

    private void initData() {
        // initData relies on the widgets found in initView, so the constructors call initView
        // first. The login button starts disabled until both fields are reported filled.
        checkEditForButton = new CheckEditForButton(tvLoginOrRegister);
        checkEditForButton.addEditText(etPhone, etVerificationCode);
        checkEditForButton.setListener(this);
        tvLoginOrRegister.setEnabled(false);
        // Get-code is selected and clickable from the start, independent of the field watcher.
        tvGetCode.setSelected(true);
        tvGetCode.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel:
                if (onItem != null) {
                    onItem.setOnCancel();
                }
                break;
            case R.id.btn_service_protocol:
                if (onItem != null) {
                    onItem.openServiceProtocol();
                }
                break;
            case R.id.btn_secrete_protocol:
                if (onItem != null) {
                    onItem.openSecreteProtocol();
                }
                break;
            case R.id.tv_account_password_login:
                if (onItem != null) {
                    onItem.goPasswordLogin();
                }
                break;
            case R.id.tv_weChat_login:
                // If the agreement box is unticked, a centred toast asks the user to read and
                // accept the service agreement and privacy policy, and WeChat login is not
                // forwarded.
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(context, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (onItem != null) {
                    onItem.setWeChatLogin();
                }
                break;
            case R.id.tv_area_code:
                if (onItem != null) {
                    // Passes tvAreaCode so the host can write the chosen code back into the label.
                    onItem.selectAreaCode(tvAreaCode);
                }
                break;
            case R.id.tv_get_code:
                if (onItem != null) {
                    // The scene code "sms_login" separates this request from the reset panel's
                    // "sms_change_password". Only the trimmed phone number is sent, not the area
                    // code.
                    onItem.getVerifyCode(tvGetCode,"sms_login", etPhone.getText().toString().trim());
                }
                break;
            case R.id.tv_login_or_register:
                // Login uses the same agreement gate as WeChat login, so an unticked box stops it
                // with a toast even when the button is enabled.
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(context, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (onItem != null) {
                    // Phone and code are both trimmed before being sent.
                    onItem.clickVerfyCodeLogin(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void allHasContent(boolean isFinish) {
        if (isFinish) {
            tvLoginOrRegister.setEnabled(true);
        } else {
            tvLoginOrRegister.setEnabled(false);
        }
    }


    private onItem onItem;


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Host callbacks, each invoked only if a host was set. getVerifyCode and selectAreaCode
     * receive the widget that was tapped.
     */
    public interface onItem {

        void setOnCancel();

        void openServiceProtocol();

        void openSecreteProtocol();

        void setWeChatLogin();

        void goPasswordLogin();

        void clickVerfyCodeLogin(String tel, String verificationCode);

        void getVerifyCode(TextView textView, String sceneCode, String phoneNumber);

        void selectAreaCode(TextView textView);
    }
}
