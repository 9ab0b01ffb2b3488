/*
 * Presents a reset-password panel where the user enters a phone number, an SMS code and a new
 * password, and passes each action to a host through onItem. The constructors inflate
 * pad_dialog_reset_password and wire clicks in initView. initData then ties the three fields to a
 * CheckEditForButton, whose allHasContent callback enables tv_finish only when it reports true.
 * onClick ignores clicks flagged by NoFastClickUtils.isFastClick() and otherwise dispatches by id.
 * It hands the code button and the area-code label to the host so the host can update them.
 * Without setOnItemClick, only the password visibility toggle has any effect.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

public class PadResetPasswordView extends LinearLayout implements View.OnClickListener,EditTextChangeListener{

    private Context context;
    private View view;
    private ImageView iv_turn;
    private TextView tv_area_code;
    private EditText et_tel;
    private TextView tv_verification;
    private EditText et_verificationCode;
    private TextView tv_get_code;
    private TextView tv_setPassword;
    private EditText et_password;
    private ImageView iv_password_visible;
    private TextView tv_finish;
    private boolean mIsOpenEye = false;
    private String mAreaCode;
    private CheckEditForButton checkEditForButton;

    public PadResetPasswordView(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public PadResetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    //init element
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_reset_password, this);
        iv_turn = view.findViewById(R.id.iv_turn);
        tv_area_code = view.findViewById(R.id.tv_area_code);
        et_tel = view.findViewById(R.id.et_tel);
        tv_verification = view.findViewById(R.id.tv_verification);
        et_verificationCode = view.findViewById(R.id.et_verificationCode);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        tv_setPassword = view.findViewById(R.id.tv_setPassword);
        et_password = view.findViewById(R.id.et_password);
        iv_password_visible = view.findViewById(R.id.iv_password_visible);
        tv_finish = view.findViewById(R.id.tv_finish);

        iv_turn.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        iv_password_visible.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_area_code.setOnClickListener(this);
    }

    private void initData(){
        // The finish button depends on all three fields and starts disabled until the watcher
        // reports them filled.
        checkEditForButton = new CheckEditForButton(tv_finish);
        checkEditForButton.addEditText(et_tel,et_verificationCode,et_password);
        checkEditForButton.setListener(this);
        tv_finish.setEnabled(false);
        // The get-code button is selected and clickable from the start, so a code can be requested
        // before any field is filled.
        tv_get_code.setSelected(true);
        tv_get_code.setClickable(true);

    }


    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_turn:
                if (onItem != null) {
                    onItem.setOnResetTurn();
                }
                break;
            case R.id.tv_get_code:
                if (onItem != null) {
                    // The TextView itself is handed over along with the scene code
                    // "sms_change_password" and the trimmed phone number. Any relabelling of the
                    // button is left to the host.
                    onItem.getVerifyCode(tv_get_code, "sms_change_password",et_tel.getText().toString().trim());
                }
                break;
            case R.id.tv_finish:
                if (onItem != null) {
                    // Sends the type "sms", the trimmed phone number and new password, and the
                    // verification code exactly as typed, without trimming.
                    onItem.clickResetPassword("sms", et_tel.getText().toString().trim(),et_verificationCode.getText().toString(),et_password.getText().toString().trim());
                }
                break;
            case R.id.iv_password_visible:
                passwordShow();
                break;
            case R.id.tv_area_code:
                if (onItem != null) {
                    // Passes tv_area_code so the host can write the chosen area code back into it.
                    onItem.selectAreaCode(tv_area_code);
                }
                break;
        }
    }

    @Override
    public void allHasContent(boolean isFinish) {
        if (isFinish) {
            tv_finish.setEnabled(true);
        } else {
            tv_finish.setEnabled(false);
        }
    }


    /**
     * Works like the login panel's eye toggle but on et_password. mIsOpenEye and the icon's
     * selected state change together, and the cursor returns to the end of the text.
     */
    private void passwordShow() {
        if (!mIsOpenEye) {
            iv_password_visible.setSelected(true);
            mIsOpenEye = true;
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password.setSelection(et_password.getText().toString().length());
        } else {
            iv_password_visible.setSelected(false);
            mIsOpenEye = false;
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setSelection(et_password.getText().toString().length());
        }
    }


    private onItem onItem;


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Host callbacks. getVerifyCode and selectAreaCode receive the widget that triggered them.
     */
    public interface onItem {
        void setOnResetTurn();
        void getVerifyCode(TextView textView,String sceneCode,String phoneNumber);
        void clickResetPassword(String resetPasswordType, String tel,String verificationCodeNum,String password);
        void selectAreaCode(TextView textView);
    }
}
