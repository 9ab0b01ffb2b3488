/*
 * Presents a password login panel inflated from pad_dialog_password_login and passes each user
 * action to a host through the onItem callback interface. Construction runs initView, which binds
 * the widgets and routes their clicks to onClick, then initData, which ties the name and password
 * fields to a CheckEditForButton so that allHasContent can switch the login button on and off.
 * onClick first drops clicks that NoFastClickUtils.isFastClick() flags, then dispatches by view
 * id. WeChat login and password login are refused with a toast unless the agreement checkbox is
 * ticked. Until the host calls setOnItemClick, every forwarded action is ignored, and only the eye
 * toggle works.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

public class PadPasswordLoginView extends LinearLayout implements View.OnClickListener, EditTextChangeListener {
    private View view;
    private Context context;
    private ImageView iv_cancel;
    private EditText et_name;
    private EditText et_pwd;
    private ImageView iv_password_visible;
    private TextView tv_reset_password;
    private TextView tv_verify_login;
    private TextView tv_login;
    private TextView btn_service_protocol;
    private TextView btn_secrete_protocol;
    private TextView tv_we_chat_login;
    private CheckBox cbAgree;
    /**
     * Tracks whether the password is shown as plain text. It starts false to match the masked
     * default and is flipped only by passwordShow.
     */
    private boolean mIsOpenEye = false;
    private CheckEditForButton checkEditForButton;


    public PadPasswordLoginView(Context context) {
        super(context);
        this.context = context;
        // initView must run before initData, because initData uses tv_login and the edit texts
        // that initView looks up.
        initView();
        initData();
    }

    public PadPasswordLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    //init element
    private void initView() {
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // findViewById lookups below search its children.
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_password_login, this);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        et_name = view.findViewById(R.id.et_name);
        et_pwd = view.findViewById(R.id.et_pwd);
        iv_password_visible = view.findViewById(R.id.iv_password_visible);
        tv_reset_password = view.findViewById(R.id.tv_reset_password);
        tv_verify_login = view.findViewById(R.id.tv_verify_login);
        tv_login = view.findViewById(R.id.tv_login);
        btn_service_protocol = view.findViewById(R.id.btn_service_protocol);
        btn_secrete_protocol = view.findViewById(R.id.btn_secrete_protocol);
        tv_we_chat_login = view.findViewById(R.id.tv_we_chat_login);
        cbAgree = view.findViewById(R.id.cb_agree);

        iv_cancel.setOnClickListener(this);
        tv_verify_login.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        btn_service_protocol.setOnClickListener(this);
        btn_secrete_protocol.setOnClickListener(this);
        tv_reset_password.setOnClickListener(this);
        iv_password_visible.setOnClickListener(this);
        btn_secrete_protocol.setOnClickListener(this);
        tv_we_chat_login.setOnClickListener(this);
    }

    private void initData(){
        // The watcher is given the two fields that must be filled. The button starts disabled and
        // is enabled only through allHasContent.
        checkEditForButton = new CheckEditForButton(tv_login);
        checkEditForButton.addEditText(et_name,et_pwd);
        checkEditForButton.setListener(this);
        tv_login.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // Each case calls onItem only when a host is registered, so a null onItem turns the click
        // into a no-op.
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
            case R.id.tv_we_chat_login:
                // If the agreement box is unticked, a centred toast asks the user to read and
                // accept the service agreement and privacy policy, and WeChat login is not
                // forwarded.
                if (!cbAgree.isChecked()){
                    ToastsUtils.centerToast(context,"请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (onItem != null) {
                    onItem.setWeChatLogin();
                }
                break;
            case R.id.tv_reset_password:
                if (onItem != null) {
                    onItem.goResetPassword();
                }
                break;
            case R.id.iv_password_visible:
                passwordShow();
                break;
            case R.id.tv_login:
                // Login uses the same agreement gate, so an unticked box stops it with a toast
                // even when the button is enabled.
                if (!cbAgree.isChecked()){
                    ToastsUtils.centerToast(context,"请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (onItem != null) {
                    // Both values are trimmed, so a password typed as " abc " is sent as "abc".
                    onItem.clickPasswordLogin(et_name.getText().toString().trim(), et_pwd.getText().toString().trim());
                }
                break;
            case R.id.tv_verify_login:
                if (onItem != null) {
                    onItem.goVerfyCodeLogin();
                }
                break;
        }
    }

    @Override
    public void allHasContent(boolean isFinish) {
        if (isFinish) {
            tv_login.setEnabled(true);
        } else {
            tv_login.setEnabled(false);
        }
    }


    /**
     * Toggles between plain and masked password display. The icon's selected state follows
     * mIsOpenEye, and the cursor is moved back to the end of the text after each switch.
     */
    private void passwordShow() {
        if (!mIsOpenEye) {
            iv_password_visible.setSelected(true);
            mIsOpenEye = true;
            et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.getText().toString().length());
        } else {
            iv_password_visible.setSelected(false);
            mIsOpenEye = false;
            et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_pwd.setSelection(et_pwd.getText().toString().length());
        }
    }


    /**
     * Host callback set by setOnItemClick. It may be null, in which case onClick forwards nothing.
     */
    private onItem onItem;


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Actions the host implements. clickPasswordLogin receives the trimmed account and password.
     */
    public interface onItem {
        void setOnCancel();
        void openServiceProtocol();
        void openSecreteProtocol();
        void setWeChatLogin();
        void goResetPassword();
        void goVerfyCodeLogin();
        void clickPasswordLogin(String tel, String password);
    }
}
