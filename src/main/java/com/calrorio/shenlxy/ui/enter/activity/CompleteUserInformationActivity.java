/*
 * Finishes a new account's sign-up in two server round trips that share one loading dialog.
 * clickSureButton checks the nickname, writes it and the school into the bean from the intent, and
 * calls completeUserInfo. On code 0 that callback saves the profile and token to LoginUtil and
 * asks for the Polyv credentials with that token. getPolyvSecret then closes the dialog, sets up
 * the Polyv SDK, posts RefreshEvents, returns result 1 and finishes. Any failure closes the dialog
 * and leaves the form open for another try. Of the other IContract.IView callbacks only getAesKey
 * does work; the rest are empty.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 完善个人信息（首次登录）
 * <p>
 * Opened by the login screens and LoginUtil with the "intent_complete_user_info_bean" extra when
 * the server asks a new account for its profile. The nickname and school typed here are added to
 * that bean and sent with completeUserInfo; a successful reply logs the user in the same way the
 * login screens do (profile stored, then the Polyv credentials fetched).
 */
public class CompleteUserInformationActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_school)
    EditText etUserSchool;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Created in initView with this activity as its view, so replies come back through the
     * IContract.IView methods below.
     */
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;
    private CheckEditForButton checkEditForButton;
    /**
     * Taken from the intent, or a fresh instance when the extra is missing; each submit overwrites
     * its nickname and school, so a retry after a failure resends the same bean with the new
     * values.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_complete_user_information;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // Not cancelable: it stays up until completeUserInfo, getPolyvSecret or getError answers.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        // The finish button follows the two fields, as in the pad form: enabled once both have
        // content.
        checkEditForButton = new CheckEditForButton(tvSure);
        // CheckEditForButton watches both fields and reports through allHasContent, the listener
        // set on the next line.
        checkEditForButton.addEditText(etUserName, etUserSchool);
        checkEditForButton.setListener(this);
        //过滤不能输入的特殊字符（学校）；昵称在提交时校验
        InputFilter[] filters = {inputFilter};
        // setFilters replaces the field's whole filter array, including any length filter the
        // layout declares.
        etUserSchool.setFilters(filters);
    }

    @Override
    protected void initData() {
        // Starts disabled until allHasContent reports that both fields are filled.
        tvSure.setEnabled(false);
        encodeCompleteUserInfoBean = (EncodeCompleteUserInfoBean) getIntent().getSerializableExtra("intent_complete_user_info_bean");
        if (encodeCompleteUserInfoBean == null) {
            encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
        }
    }

    @OnClick({R.id.iv_turn, R.id.tv_login, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_login:
                //返回验证码登录
                Intent intent = new Intent(this, VerifyCodeLoginActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a VerifyCodeLoginActivity already in the task,
                // closing the screens above it and handing it this intent, instead of stacking a
                // second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("intent_login_from", "activity");
                startActivity(intent);
                overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
                // Also closes this screen when the login screen was not below it in the task.
                finish();
                break;
            case R.id.tv_sure:
                clickSureButton();
                break;
            default:
                break;
        }
    }

    /**
     * Same checks and order as the pad form: empty, under 4, over 18 or bad characters, then the
     * network. The school is sent trimmed with no check.
     */
    private void clickSureButton() {
        String name = etUserName.getText().toString().trim();
        // The length is taken from the trimmed text, so spaces at the ends never count toward the
        // 4 to 18 range.
        int userNameLength = TimeStampUtils.getStringCharLength(name);
        if (userNameLength == 0) {
            ToastsUtils.centerToast(this, "请输入昵称");
            return;
        } else if (userNameLength < 4) {
            ToastsUtils.centerToast(this, "用户名不能少于4个字符");
            return;
        } else if (userNameLength > 18 || !inputJudge(name)) {
            ToastsUtils.centerToast(this, "用户名仅支持中英文数字，18个字符以内");
            return;
        }
        // The network is checked only after the name passes, so input errors are reported first
        // even when offline.
        if (!NetworkStateUtil.isNetWorkConnected(this)) {
            ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
            return;
        }
        encodeCompleteUserInfoBean.setNickname(name);
        encodeCompleteUserInfoBean.setSchool(etUserSchool.getText().toString().trim());
        encodeCompleteUserInfoBean.fillDefaults();
        // Shown before the request and closed only through closeDialog: from the failure branch,
        // getPolyvSecret or getError.
        loadingDialog.show();
        iPresenter.completeUserInfo(encodeCompleteUserInfoBean);
    }

    @Override
    public void allHasContent(boolean allHasContent) {
        tvSure.setEnabled(allHasContent);
    }

    @Override
    public void completeUserInfo(int code, String msg, String token, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // Code 0 means success. The profile is saved first because the Polyv request needs the new
        // token, and the dialog stays open for that second request.
        if (code == 0) {
            LoginUtil.setUserId(this, userId);
            LoginUtil.setNickName(this, nickName);
            LoginUtil.setHead(this, head);
            LoginUtil.setToken(this, token);
            LoginUtil.setSign(this, sign);
            LoginUtil.setSchool(this, school);
            LoginUtil.setLevelId(this, levelId);
            LoginUtil.setMemberDeadLine(this, memberDeadLine);
            LoginUtil.setCanBackPlay(this, false);
            //获取保利威密钥
            iPresenter.getPolyvSecret(token);
        } else {
            // Any non-zero code ends the flow here: the dialog closes and the server's message is
            // shown.
            closeDialog();
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getPolyvSecret(int code, String msg, String polyvSecret, String polyvUserId, String polyvAppId, String polyvAppSecret) {
        closeDialog();
        if (code == 0) {
            LoginUtil.setPolyvSecrete(this, polyvSecret);
            LoginUtil.setPolyvUserId(this, polyvUserId);
            LoginUtil.setPolyvAppId(this, polyvAppId);
            LoginUtil.setPolyvAppSecrete(this, polyvAppSecret);
            // The SDKs are set up only after the secret has been stored.
            initPolyvCilent(polyvSecret);
            // All events go to the default EventBus and differ only in their text, so each
            // subscriber tells them apart by that string.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            // The cart list refresh is posted only when ScreenUtils.isPad is true.
            if (ScreenUtils.isPad(this)) {
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            ToastsUtils.centerToast(this, "登录成功");
            // Result code 1 with the launching intent lets a caller that waits for a result see
            // that the login finished.
            setResult(1, getIntent());
            finish();
        } else {
            // LoginUtil already holds the profile and token saved in completeUserInfo. Only the
            // Polyv values, the SDK setup and the refresh events are skipped, and the screen stays
            // open.
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getError(String error) {
        // String.valueOf turns a null error into the text "null" for the log.
        Log.d("请求失败", String.valueOf(error));
        closeDialog();
        // Every request failure shows the same timeout message, whatever the cause.
        ToastsUtils.centerToast(this, "网络请求超时");
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void getAesKey(String from, String aesKey, String iv) {
        LoginUtil.setAES_KEY(aesKey);
        LoginUtil.setAES_IV(iv);
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {

    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {

    }

    @Override
    public void questionnaire(int code, String message) {

    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    /**
     * Both Polyv clients get the same secret. PolyvSDKClient is configured and initialised before
     * the download directory and queue size are set, and the VOD client is configured last.
     */
    private void initPolyvCilent(String appSecret) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(appSecret, "POLYV_APP_ID_PLACEHOLDER", "POLYV_APP_SECRET_PLACEHOLDER", getApplicationContext());
        client.initSetting(getApplicationContext());
        client.initCrashReport(getApplicationContext());
        client.enableHttpDns(false);
        // The download directory is keyed by the user id stored in completeUserInfo.
        PolyvUserClient.getInstance().initDownloadDir(this, LoginUtil.getUserId(this));
        PolyvDownloaderManager.setDownloadQueueCount(1);
        PolyvVodSDKClient.getInstance().setConfig(appSecret, "POLYV_APP_ID_PLACEHOLDER", "POLYV_APP_SECRET_PLACEHOLDER");
    }

    //过滤特殊字符
    InputFilter inputFilter = new InputFilter() {
        // Matches a single character outside the allowed set: ASCII letters and digits, the CJK
        // range, the space, and the listed ASCII and full-width punctuation and symbols.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．]");

        public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(s);
            // find searches the whole inserted text, and returning "" drops all of it. Pasting
            // "ab😀" inserts nothing, while "ab" alone is kept, because returning null accepts the
            // input unchanged.
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };

    public static boolean inputJudge(String inputStr) {
        // The ^ and $ anchors and the + mean find succeeds only when every character is an ASCII
        // letter, a digit or in the CJK range; an empty string returns false.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\u4e00-\u9fa5]+$");
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is passed on in every case, so taps
        // still reach the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called on every request outcome and in onDestroy, so a dialog still showing when the
     * activity goes away is cancelled.
     */
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
