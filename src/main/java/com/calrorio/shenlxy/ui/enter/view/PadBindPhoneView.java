/*
 * Hosts a phone-binding form (area code, phone number, verification code) and forwards each user
 * action to an onItem callback instead of handling it itself. CheckEditForButton watches both
 * inputs and reports through allHasContent, which enables the bind button only when both hold
 * content. Taps are first screened by NoFastClickUtils, and with no callback set, every tap is
 * ignored.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

/**
 * 功能描述：手机绑定view
 */
public class PadBindPhoneView extends LinearLayout implements View.OnClickListener, EditTextChangeListener {
    private Context context;
    private ImageView iv_turn;
    private TextView tv_area_code;
    private EditText et_phone;
    private EditText et_verification_code;
    private TextView tv_get_code;
    private TextView tv_bind;

    private boolean mIsOpenEye = false;
    private View view;
    private String mAreaCode;
    private onItem onItem;

    private CheckEditForButton checkEditForButton;

    public PadBindPhoneView(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public PadBindPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // Passing this as root attaches the layout's views directly inside this LinearLayout, so
        // findViewById on the returned view finds them.
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_bind_phone, this);
        iv_turn = view.findViewById(R.id.iv_turn);
        tv_area_code = view.findViewById(R.id.tv_area_code);
        et_phone = view.findViewById(R.id.et_phone);
        et_verification_code = view.findViewById(R.id.et_verification_code);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        tv_bind = view.findViewById(R.id.tv_bind);

        iv_turn.setOnClickListener(this);
        tv_area_code.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_bind.setOnClickListener(this);

    }

    private void initData() {
        checkEditForButton = new CheckEditForButton(tv_bind);
        checkEditForButton.addEditText(et_phone, et_verification_code);
        checkEditForButton.setListener(this);

        // Starts disabled until the watcher reports that both fields have content.
        tv_bind.setEnabled(false);

        //获取验证码
        tv_get_code.setSelected(true);
        tv_get_code.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        // A tap reported as too soon after the previous one is dropped, whichever view it hit.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_turn:          //跳转
                if (onItem != null) {
                    onItem.setOnBindPhoneTurn();
                }
                break;
            case R.id.tv_area_code:     //选择区号
                if (onItem != null) {
                    onItem.selectAreaCode(tv_area_code);
                }
                break;
            case R.id.tv_get_code:      //获取验证码
                if (onItem != null) {
                    // Passes the label so the callback can drive its state, the fixed scene
                    // "sms_login", and the trimmed phone text, which is not checked here and may
                    // be empty.
                    onItem.getVerifyCode(tv_get_code, "sms_login", et_phone.getText().toString().trim());
                }
                break;
            case R.id.tv_bind:          //绑定手机号
                if (onItem != null) {
                    // Both values are trimmed before being passed on; no format check happens in
                    // this view.
                    onItem.clickBindPhone(et_phone.getText().toString().trim(), et_verification_code.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void allHasContent(boolean isTrue) {
        if (isTrue) {
            tv_bind.setEnabled(true);
        } else {
            tv_bind.setEnabled(false);
        }
    }

    /**
     * Each method is a user action raised by this view; the host supplies the actual area-code
     * picker, code request and bind request.
     */
    public interface onItem {
        void setOnBindPhoneTurn();

        //选择国家区号
        void selectAreaCode(TextView tv_area_code);

        //获取验证码
        void getVerifyCode(TextView tv_get_code, String sence, String telText);

        //绑定手机号
        void clickBindPhone(String telText, String codeText);
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

}
