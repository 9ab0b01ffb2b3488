/*
 * Lets the user choose how to confirm their identity: by phone, by email or by login password. The
 * choice is passed to IDAuthenticationActivity. initView registers with EventBus, builds the
 * customer-service link text from the user's id and avatar, and reads the AuthenticationBean and
 * type from the launching intent. It then shows or hides the three option rows. initData reads the
 * bean that initView stored, so it must run after initView, and fills in the masked phone and
 * email labels. A RefreshBindInfoEvent closes this screen while it is registered, and onDestroy
 * unregisters it.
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
import com.calrorio.shenlxy.ui.mine.entity.RefreshBindInfoEvent;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LinkServiceUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_id_verify)
    TextView tvIDVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;
    @BindView(R.id.tv_tel_verify)
    TextView tvTelVerify;
    @BindView(R.id.tv_email_verify)
    TextView tvEmailVerify;
    @BindView(R.id.tv_password_verify)
    TextView tvPasswordVerify;

    /**
     * Passed to LinkServiceUtil.setLinkService and holds the user id under "name" and the head
     * image under "avatar".
     */
    private HashMap<String,String> clientInfo;  //客服
    /**
     * Read from "intent_type" and passed unchanged to IDAuthenticationActivity; only the value 3
     * lets the password row appear.
     */
    private int type;
    /**
     * Dereferenced with no null check in initView and initData, so the launching intent must carry
     * "intent_authentication_bean".
     */
    private AuthenticationBean authenticationBean;  //是否绑定修改实体类

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; between the two calls, onMessageEvent can close
        // this screen.
        EventBus.getDefault().register(this);
        clientInfo = new HashMap<>();
        clientInfo.put("name", LoginUtil.getUserId(this));
        clientInfo.put("avatar", LoginUtil.getHead(this));
        // LinkMovementMethod makes clickable spans in the service text respond to taps, and the
        // transparent highlight stops a tapped span from showing a colored background.
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this,clientInfo));
        tvIDVerify.setText("· 修改密码前请完成身份验证");
        //type的值和绑定情况
        Intent mIntent = getIntent();
        authenticationBean = (AuthenticationBean) mIntent.getSerializableExtra("intent_authentication_bean");
        // A missing extra defaults to 1, which takes the branch in judgeTelEmailPassword that
        // always hides the password row.
        type = mIntent.getIntExtra("intent_type",1);
        judgeTelEmailPassword(type,authenticationBean.getIs_tel_bind(),authenticationBean.getIs_email_bind(),authenticationBean.getPassword());
    }

    @Override
    protected void initData() {
        // Only a non-empty number goes through TimeStampUtils.forMatTel; an empty value is joined
        // into the label as it is.
        if (!TextUtils.isEmpty(authenticationBean.getMobile())) {
            tvTelVerify.setText("使用手机号 " + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + " 验证");
        } else {
            tvTelVerify.setText("使用手机号 " + authenticationBean.getMobile() + " 验证");
        }
        // Same rule as the phone label: only a non-empty email is passed to forMatEmail.
        if (!TextUtils.isEmpty(authenticationBean.getEmail())) {
            tvEmailVerify.setText("使用邮箱 " + TimeStampUtils.forMatEmail(authenticationBean.getEmail()) + " 验证");
        } else {
            tvEmailVerify.setText("使用邮箱 " + authenticationBean.getEmail() + " 验证");
        }
        tvPasswordVerify.setText("使用示例平台登录密码验证");
    }

    /**
     * Any RefreshBindInfoEvent received while registered finishes this screen, and it is delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBindInfoEvent event) {
        finish();
    }

    @OnClick({R.id.iv_turn, R.id.rl_tel, R.id.rl_password, R.id.rl_email})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.rl_tel:   //手机号验证
                intent = new Intent(AuthenticationActivity.this, IDAuthenticationActivity.class);
                intent.putExtra("intent_authentication_bean", authenticationBean);
                intent.putExtra("intent_type", type);
                // intent_child_type tells IDAuthenticationActivity which method was picked: 1 for
                // phone, 2 for email and 3 for password, matching the three row cases.
                intent.putExtra("intent_child_type", 1);
                startActivity(intent);
                break;
            case R.id.rl_email:   //邮箱验证
                intent = new Intent(AuthenticationActivity.this, IDAuthenticationActivity.class);
                intent.putExtra("intent_authentication_bean", authenticationBean);
                intent.putExtra("intent_type", type);
                intent.putExtra("intent_child_type", 2);
                startActivity(intent);
                break;
            case R.id.rl_password:  //密码验证
                intent = new Intent(AuthenticationActivity.this, IDAuthenticationActivity.class);
                intent.putExtra("intent_authentication_bean", authenticationBean);
                intent.putExtra("intent_type", type);
                intent.putExtra("intent_child_type", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //判断身份认证哪几种方式可用
    private void judgeTelEmailPassword(int type, int is_tel_bind, int is_email_bind, int is_password) {
        // A flag of 0 hides its row and any other value shows it. For example, type 3 with tel 1,
        // email 0 and password 1 shows the phone and password rows.
        if (type == 3) {          //手机号、邮箱、密码按各自绑定情况显示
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
            if (is_password == 0) {
                rlPassword.setVisibility(View.GONE);
            } else {
                rlPassword.setVisibility(View.VISIBLE);
            }
        } else {        //不显示密码验证，手机号、邮箱按绑定情况显示
            // Every type other than 3 hides the password row, whatever is_password holds.
            rlPassword.setVisibility(View.GONE);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so no later event reaches the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
