/*
 * Lets the user choose how to prove identity before cancelling the account, by phone or by email.
 * Each entry is shown only if the AuthenticationBean from the caller marks that contact as bound.
 * The screen also fills a support-contact line built from the logged-in user's id and avatar. A
 * chosen entry starts AccountCancelIDVerifyActivity with the bean, the type and a child type (1
 * for phone, 2 for email) under request code 1. When that screen returns result code 1, this one
 * returns 1 to its own caller and closes, so success travels back up the chain.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LinkServiceUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.HashMap;

/**
 * @Description: 账号注销验证
 */
public class AccountCancelVerifyActivity extends BaseActivity {
    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_id_verify)
    TextView tvIDVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;
    @BindView(R.id.tv_tel_verify)
    TextView tvTelVerify;
    @BindView(R.id.tv_email_verify)
    TextView tvEmailVerify;
    /**
     * Read from intent_type with a default of 1. AccountCancelTwoActivity sends no such extra, so
     * it is 1 on that path. It is only forwarded to the next screen.
     */
    private int type;
    private AuthenticationBean authenticationBean;
    private Intent intent;
    /**
     * Visitor data for LinkServiceUtil.setLinkService: name holds the user id and avatar the
     * stored head image, both taken from LoginUtil.
     */
    private HashMap<String, String> clientInfo;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_account_cancel;
    }

    @Override
    protected void initView() {
        clientInfo = new HashMap<>();
        clientInfo.put("name", LoginUtil.getUserId(this));
        clientInfo.put("avatar", LoginUtil.getHead(this));
        // LinkMovementMethod lets clickable spans in the returned text react to taps, and the
        // transparent highlight removes the colored flash on a tapped span.
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this, clientInfo));
        tvIDVerify.setText("· 注销账号前请完成身份验证");
        intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        type = intent.getIntExtra("intent_type", 1);
        // Entry visibility is set here from the bean's bind flags. The bean must be present in the
        // Intent, since its getters are called right away.
        judgeTelEmailPassword(type, authenticationBean.getIs_tel_bind(), authenticationBean.getIs_email_bind(), authenticationBean.getPassword());
    }

    @Override
    protected void initData() {
        // TimeStampUtils formatting is applied only to a non-empty value. An empty or missing
        // value is concatenated into the text as it is.
        if (!TextUtils.isEmpty(authenticationBean.getMobile())) {
            tvTelVerify.setText("使用手机号 " + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + " 验证");
        } else {
            tvTelVerify.setText("使用手机号 " + authenticationBean.getMobile() + " 验证");
        }
        if (!TextUtils.isEmpty(authenticationBean.getEmail())) {
            tvEmailVerify.setText("使用邮箱 " + TimeStampUtils.forMatEmail(authenticationBean.getEmail()) + " 验证");
        } else {
            tvEmailVerify.setText("使用邮箱 " + authenticationBean.getEmail() + " 验证");
        }
    }


    @OnClick({R.id.iv_turn, R.id.rl_tel, R.id.rl_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.rl_tel: {
                Intent verifyIntent = new Intent(this, AccountCancelIDVerifyActivity.class);
                verifyIntent.putExtra("intent_authentication_bean", authenticationBean);
                verifyIntent.putExtra("intent_type", type);
                verifyIntent.putExtra("intent_child_type", 1);//手机号验证
                startActivityForResult(verifyIntent, 1);
                break;
            }
            case R.id.rl_email: {
                Intent verifyIntent = new Intent(this, AccountCancelIDVerifyActivity.class);
                verifyIntent.putExtra("intent_authentication_bean", authenticationBean);
                verifyIntent.putExtra("intent_type", type);
                verifyIntent.putExtra("intent_child_type", 2);//邮箱验证
                startActivityForResult(verifyIntent, 1);
                break;
            }
        }
    }

    /**
     * @Description: 根据是否绑定了手机号、邮箱控制对应验证入口的显示
     */
    private void judgeTelEmailPassword(int type, int is_tel_bind, int is_email_bind, int is_password_bind) {
        // A flag of 0 hides an entry and any other value shows it. For example, is_tel_bind 1 and
        // is_email_bind 0 leave only the phone entry visible.
        if (is_tel_bind == 0) {
            rlTel.setVisibility(View.GONE);
        } else {
            rlTel.setVisibility(View.VISIBLE);
        }
        if (is_email_bind == 0) {
            rlEmail.setVisibility(View.GONE);
        } else {
            rlEmail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from AccountCancelIDVerifyActivity is relayed as result 1 using the Intent that
        // started this screen. Other results keep this screen open, so the user can try the other
        // method.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, intent);
            finish();
        }
    }
}
