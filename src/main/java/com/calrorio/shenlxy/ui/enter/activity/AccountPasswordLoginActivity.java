/*
 * Signs a user in with an account and password or with WeChat authorization, then stores the
 * session and moves old download records into a new store. Button taps and the Umeng auth callback
 * send requests to the presenter, and its results come back through the IContract.IView callbacks
 * in this class. A result code of 477 causes an AES key fetch, and getAesKey then resends the
 * pending request that its flag names. A successful login stores the profile through LoginUtil,
 * opens the per-user GreenDao store and requests the Polyv secret. That callback reads the two
 * older SQLite tables, turns finished downloads into M3U8Task rows, configures the Polyv clients,
 * posts refresh events and finishes with result 1.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.entity.DatabaseBean;
import com.calrorio.shenlxy.ui.enter.entity.DatabaseCourseBean;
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
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des:账号密码登录
 */
public class AccountPasswordLoginActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_message_verify_login)
    TextView tvMessageVerfyLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_protocol)
    TextView btnProtocol;
    @BindView(R.id.btn_secrete_protocol)
    TextView btnSecreteProtocol;
    /**
     * Presenter that sends every network request in this screen; it is created in initView and
     * used by each request path below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Watches etName and etPwd and reports through allHasContent, since this activity is
     * registered as its listener.
     */
    private CheckEditForButton checkEditForButton;
    private CommonLoadingDialog loadingDialog;
    /**
     * Filled only when WeChat reports a new user, then passed to BindPhoneActivity as a
     * Serializable or Parcelable Intent extra.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;
    /**
     * True while the password shows as plain text; passwordShow flips it on each tap of the eye
     * icon.
     */
    private boolean mIsOpenEye = false;
    /**
     * WeChat auth values kept from authListener.onComplete, so that getAesKey can resend
     * weChatIsBindPhone after a 477 reply.
     */
    private String mOpenid;
    private String mAccess_token;
    private String mUnionId;
    private String mIconUrl;
    private SQLiteDatabase sqMyBusinessInfLocal;//本地课程sqlite
    private SQLiteDatabase sqDownloadInfo;//下载内容sqlite
    /**
     * Per-user GreenDao DAO named "dbDownloaded" plus the user id. Both login callbacks set it
     * before they request the Polyv secret, and getDataBaseData writes to it.
     */
    private M3U8TaskDao daoEd;
    private String saveFileDir;
    /**
     * Second-to-last path segment of the row most recently passed to getCourseBean; it serves as
     * the course id when no stored course matches.
     */
    private String subCourseId;
    /**
     * Rows read from download_info by initDownloadInfo, later converted into M3U8Task entries by
     * getDataBaseData.
     */
    private ArrayList<DatabaseBean> dbList = new ArrayList<>();
    /**
     * Rows from MyBusinessInfLocal. They must be loaded before initDownloadInfo looks up courses
     * and video names in this list.
     */
    private ArrayList<DatabaseCourseBean> courseList = new ArrayList<>();
    private List<M3U8Task> daoM3u8TaskList;
    private String dirPath;

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "mimadenglu_ceng_enter");
        iPresenter = new PresenterImpl(this);
        encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
        // Ties the login button to the two input fields so that its enabled state follows their
        // content.
        checkEditForButton = new CheckEditForButton(tvLogin);
        checkEditForButton.addEditText(etName, etPwd);//监听输入框是否都有内容
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {
        // Starts disabled; allHasContent enables it once the field watcher reports content.
        tvLogin.setEnabled(false);
        // The user cannot dismiss the loading dialog. Only closeDialog hides it, after a result,
        // an error or teardown.
        loadingDialog = new CommonLoadingDialog(AccountPasswordLoginActivity.this).builder().setCancelable(false);
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {

    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String msg, String token, boolean isNew, String openid, String access_token, String unionid, String avatar, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // 477：需要重新获取AES密钥后再请求
        if (code == 477) {
            // The flag string chooses which request getAesKey resends once the new key and IV are
            // stored.
            iPresenter.getAesKey("第三方登录");
            return;
        }
        if (code == 0) {
            // When isNew is true, the WeChat data is handed to BindPhoneActivity with bind_type
            // "weixinmob", and this screen closes without storing a login.
            if (isNew) {
                encodeCompleteUserInfoBean.setIs_bind("1");
                encodeCompleteUserInfoBean.setOpenid(openid);
                encodeCompleteUserInfoBean.setAccess_token(access_token);
                encodeCompleteUserInfoBean.setUnionid(unionid);
                encodeCompleteUserInfoBean.setAvatar(avatar);
                encodeCompleteUserInfoBean.setBind_type("weixinmob");
                closeDialog();
                Intent intent = new Intent(AccountPasswordLoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("intent_complete_user_info_bean", encodeCompleteUserInfoBean);
                startActivity(intent);
                finish();
            } else {
                // The download DAO has to exist before getPolyvSecret succeeds, because
                // getDataBaseData inserts into it.
                daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + userId);
                LoginUtil.setUserId(AccountPasswordLoginActivity.this, userId);
                LoginUtil.setNickName(AccountPasswordLoginActivity.this, nickName);
                LoginUtil.setHead(AccountPasswordLoginActivity.this, head);
                LoginUtil.setToken(AccountPasswordLoginActivity.this, token);
                LoginUtil.setSign(AccountPasswordLoginActivity.this, sign);
                LoginUtil.setSchool(AccountPasswordLoginActivity.this, school);
                LoginUtil.setLevelId(AccountPasswordLoginActivity.this, levelId);
                LoginUtil.setMemberDeadLine(AccountPasswordLoginActivity.this, memberDeadLine);
                // Each successful login resets the back-play flag to false.
                LoginUtil.setCanBackPlay(AccountPasswordLoginActivity.this, false);
                // Login is not finished at this point: the dialog stays open until getPolyvSecret
                // returns.
                iPresenter.getPolyvSecret(token);
            }
        } else {
            // Any code other than 0 or 477 closes the dialog and shows the server's message.
            closeDialog();
            ToastsUtils.centerToast(AccountPasswordLoginActivity.this, msg);
        }
    }

    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    @Override
    public void questionnaire(int code, String message) {

    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void accountPasswordLogin(int code, String msg, String token, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // 477：需要重新获取AES密钥后再请求
        if (code == 477) {
            iPresenter.getAesKey("账号密码登录");
            return;
        }
        // The DAO is opened before the code is checked, so a failed reply other than 477 still
        // opens a store for whatever userId came back.
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + userId);
        if (code == 0) {
            LoginUtil.setNickName(AccountPasswordLoginActivity.this, nickName);
            LoginUtil.setHead(AccountPasswordLoginActivity.this, head);
            LoginUtil.setToken(AccountPasswordLoginActivity.this, token);
            LoginUtil.setSign(AccountPasswordLoginActivity.this, sign);
            LoginUtil.setSchool(AccountPasswordLoginActivity.this, school);
            LoginUtil.setUserId(AccountPasswordLoginActivity.this, userId);
            LoginUtil.setLevelId(AccountPasswordLoginActivity.this, levelId);
            LoginUtil.setMemberDeadLine(AccountPasswordLoginActivity.this, memberDeadLine);
            LoginUtil.setCanBackPlay(AccountPasswordLoginActivity.this, false);
            iPresenter.getPolyvSecret(token);
        } else {
            closeDialog();
            ToastsUtils.centerToast(AccountPasswordLoginActivity.this, msg);
        }
    }

    @Override
    public void getPolyvSecret(int code, String msg, String secret, String polyvUserId, String app_id, String app_secret) {
        // The dialog closes whether or not the secret request succeeds.
        closeDialog();
        if (code == 0) {
            // The order matters. Courses load first so initDownloadInfo can match download rows
            // against them, and getDataBaseData then converts the collected rows using daoEd.
            initMyBusinessInfLocal();
            initDownloadInfo();
            getDataBaseData();
            LoginUtil.setPolyvSecrete(this, secret);
            LoginUtil.setPolyvUserId(this, polyvUserId);
            LoginUtil.setPolyvAppId(this, app_id);
            LoginUtil.setPolyvAppSecrete(this, app_secret);
            // initPolyvCilent also reads the user id that the login callback stored, to choose the
            // Polyv download folder.
            initPolyvCilent(secret);
            // Posts one refresh event per message string; the cart event is added only when
            // ScreenUtils.isPad reports a tablet.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            if(ScreenUtils.isPad(AccountPasswordLoginActivity.this)){
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            // Returns result code 1 with this screen's own launching intent, then closes.
            setResult(1, AccountPasswordLoginActivity.this.getIntent());
            finish();
        } else {
            // The dialog is already closed, so the user stays on this screen and can try again.
            ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "登录失败");
        }
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void getError(String error) {
        // Every transport failure from any request ends here and is shown as a timeout message,
        // whatever the actual cause.
        Log.d("请求失败", error);
        closeDialog();
        ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "网络请求超时");
    }

    @Override
    public void getAesKey(String flag, String AesKey, String iv) {
        // The key and IV are stored through LoginUtil before the retry is sent.
        LoginUtil.setAES_KEY(AesKey);
        LoginUtil.setAES_IV(iv);
        // The flag matches the one passed in the 477 branches; an unknown flag stores the key but
        // sends nothing. The password retry reads both fields again, so any edits made in the
        // meantime are sent.
        if (flag.equals("第三方登录")) {
            iPresenter.weChatIsBindPhone(mOpenid, mAccess_token, mUnionId, mIconUrl);
        } else if (flag.equals("账号密码登录")) {
            iPresenter.accountPasswordLogin(etName.getText().toString().trim(),etPwd.getText().toString().trim());
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_login_account_password;
    }


    @OnClick({R.id.iv_cancel, R.id.tv_login, R.id.tv_message_verify_login, R.id.tv_forget_password, R.id.iv_password_visible, R.id.tv_weChat_login, R.id.btn_protocol, R.id.btn_secrete_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                MobclickAgent.onEvent(this, "denglu_ceng_back");
                finish();
                break;
            case R.id.tv_login:
                MobclickAgent.onEvent(this, "denglu_ceng_denglu_onclick");
                // Repeated fast taps are dropped before the agreement check runs.
                if (NoFastClickUtils.isFastClick()) return;
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                // Goes on when at least one field has text; otherwise the empty-credentials toast
                // is shown.
                if (!TextUtils.isEmpty(etName.getText().toString()) || !TextUtils.isEmpty(etPwd.getText().toString())) {
                    if (!NetworkStateUtil.isNetWorkConnected(AccountPasswordLoginActivity.this)) {
                        ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "已进入无网络次元，请检查网络设置！");
                        return;
                    }
                    iPresenter.accountPasswordLogin(etName.getText().toString().trim(), etPwd.getText().toString().trim());
                    // The dialog appears after the request is sent; whichever callback ends the
                    // flow closes it.
                    loadingDialog.show();
                } else {
                    ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "用户名密码不能为空");
                }
                break;
            case R.id.tv_message_verify_login:
                MobclickAgent.onEvent(this, "denglu_ceng_yanzhengmadenglu_onclick");
                // Closes this screen without setting a result.
                finish();
                break;
            case R.id.tv_forget_password:
                MobclickAgent.onEvent(this, "denglu_ceng_wangjimima_onclick");
                // Uses the isFastClick overload with 500 as its interval.
                if (!NoFastClickUtils.isFastClick(500)) {
                    startActivity(new Intent(AccountPasswordLoginActivity.this, ResetActivity.class));
                }
                break;
            case R.id.iv_password_visible:
                passwordShow();
                break;
            case R.id.tv_weChat_login:
                // WeChat login also needs the agreement box checked; the authorization result
                // arrives in authListener.
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(AccountPasswordLoginActivity.this, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_protocol: {
                Intent intent = new Intent(AccountPasswordLoginActivity.this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "服务协议");
                startActivity(intent);
            }
            break;
            case R.id.btn_secrete_protocol: {
                Intent intent = new Intent(AccountPasswordLoginActivity.this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "隐私政策");
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets UMShareAPI finish the WeChat authorization and call
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void allHasContent(boolean hasContent) {
        // Copies the watcher's state to the button: it is enabled exactly when hasContent is true.
        if (hasContent) {
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down checks focus, so moves and lifts pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // HideInputUtil decides from the focused view and the touch event whether to hide the
            // keyboard. The event is still dispatched either way.
            if (HideInputUtil.isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏键盘
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 第三方登录授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Values are read by key from the Umeng result map; a missing key yields null, and
            // that null is passed on to the request.
            String mOpenidTest = data.get("openid");
            String mAccess_token_Test = data.get("accessToken");
            String mUnionId_Test = data.get("unionid");
            String mIconUrl_Test = data.get("iconurl");
            // Copies are kept in fields in case a retry follows a 477 reply.
            mOpenid = mOpenidTest;
            mAccess_token = mAccess_token_Test;
            mUnionId = mUnionId_Test;
            mIconUrl = mIconUrl_Test;
            iPresenter.weChatIsBindPhone(mOpenidTest, mAccess_token_Test, mUnionId_Test, mIconUrl_Test);
            loadingDialog.show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels only show a toast; no request is sent and the loading dialog was
            // never shown.
            Toast.makeText(AccountPasswordLoginActivity.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(AccountPasswordLoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    private void passwordShow() {
        // Each call switches between plain and masked text and sets the eye icon's selected state
        // to match.
        if (!mIsOpenEye) {
            ivPasswordVisible.setSelected(true);
            mIsOpenEye = true;
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.getText().toString().length()); // 光标始终在最后
        } else {
            ivPasswordVisible.setSelected(false);
            mIsOpenEye = false;
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.getText().toString().length());
        }
    }


    /**
     * 初始化SQlite数据库
     */
    private void initMyBusinessInfLocal() {
        // Opens or creates the older course database in app-private storage. CREATE IF NOT EXISTS
        // lets the query succeed on a fresh install where the table is missing.
        sqMyBusinessInfLocal = openOrCreateDatabase("download_data.db", Context.MODE_PRIVATE, null);
        sqMyBusinessInfLocal.execSQL("CREATE TABLE if not exists `MyBusinessInfLocal` (`icon` VARCHAR , `id` INTEGER , `name` VARCHAR , `url` VARCHAR , PRIMARY KEY (`id`) )");
        // The single projection entry holds four comma-separated names, which SQLite receives as
        // one select list.
        Cursor cursor = sqMyBusinessInfLocal.query("MyBusinessInfLocal", new String[]{"icon,id,name,url"},
                null, null, null, null, null);
        // Each row is appended to courseList. id is read as a string so it can be compared with
        // path segments and download ids.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                courseList.add(new DatabaseCourseBean(icon, id, name));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * sql下载信息
     */
    private void initDownloadInfo() {
        // Same pattern for the older download table: each row becomes a DatabaseBean and starts a
        // file move.
        sqDownloadInfo = openOrCreateDatabase("download_info.db", Context.MODE_PRIVATE, null);
        sqDownloadInfo.execSQL("CREATE TABLE if not exists `download_info` (_id integer PRIMARY KEY NOT NULL,supportRanges integer NOT NULL,createAt long NOT NULL,uri varchar(255) NOT NULL,path varchar(255) NOT NULL,size long NOT NULL, progress long NOT NULL,status integer NOT NULL)");
        Cursor cursor = sqDownloadInfo.query("download_info", new String[]{"_id,uri,path,size,progress,status"},
                null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                final String videoId = cursor.getString(cursor.getColumnIndex("_id"));
                final String videoUrl = cursor.getString(cursor.getColumnIndex("uri"));
                String size = cursor.getString(cursor.getColumnIndex("size"));
                // size stays as text, while progress is read as a float and status as an int.
                float progress = cursor.getFloat(cursor.getColumnIndex("progress"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                //由下载路径的倒数第二级目录得到课程id，从MyBusinessInfLocal的数据中找到对应的课程icon,id,name
                final String path = cursor.getString(cursor.getColumnIndex("path"));
                DatabaseCourseBean courseBean = getCourseBean(path);
                String courseImageUrl = courseBean != null ? courseBean.getIcon() : null;
                // Example: the path a/b/123/local.m3u8 gives subCourseId 123. With no matching
                // course, the bean carries course id 123 and a null icon and name.
                String courseId = courseBean != null ? courseBean.getId() : subCourseId;
                String courseName = courseBean != null ? courseBean.getName() : null;
                //由本条下载数据中的_id找到对应的名称
                DatabaseCourseBean videoBean = getVideoBean(videoId);
                // The video name falls back to empty text when no courseList entry has this _id.
                String videoBeanName = videoBean != null ? videoBean.getName() : "";
                dbList.add(new DatabaseBean(courseId, videoId, courseImageUrl, courseName, videoUrl, videoBeanName, size, progress, status));
                // One background thread per row moves the stored file to local.m3u8 inside the
                // directory that createDirs derives from uri and _id. The loop does not wait for
                // these threads.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String saveFileDir = createDirs(videoUrl, videoId);
                        Log.d("DataBaseActivity", saveFileDir);
                        //移动文件到指定的路径
                        MUtils.moveFile(path, saveFileDir + "/local.m3u8");
                    }
                }).start();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 初始化保利威
     */

    private void initPolyvCilent(String secret) {
        // Configures the Polyv SDK singleton with the server secret and the given key and IV
        // strings, then runs its settings and crash-report setup and turns HttpDns off.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(secret, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_IV", getApplicationContext());
        /**
         * 初始化所有设置
         */
        client.initSetting(getApplicationContext());

        /**
         * 初始化崩溃日志
         */
        client.initCrashReport(getApplicationContext());

        /**
         * 关闭HttpDns服务
         */
        client.enableHttpDns(false);
        // The download folder is chosen per stored user id, and the Polyv downloader queue count
        // is set to 1.
        PolyvUserClient.getInstance().initDownloadDir(this, LoginUtil.getUserId(this));
        PolyvDownloaderManager.setDownloadQueueCount(1);

        // The VOD client receives the same secret, key and IV strings.
        PolyvVodSDKClient vodSdkClient = PolyvVodSDKClient.getInstance();
        vodSdkClient.setConfig(secret, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_IV");
    }

    /**
     * 根据url和vid创建文件夹并初始化保存目录
     */
    private String createDirs(String url, String vid) {
        //保存目录为缓存目录下以用户id命名的文件夹
        dirPath = StorageUtils.getCacheDirectory(this).getPath() + "/" + LoginUtil.getUserId(this);
        // Updates the shared M3U8 downloader config with this user's cache directory and debug
        // mode before MUtils computes the save folder for url and vid.
        M3U8DownloaderConfig.build(this).setSaveDir(dirPath).setDebugMode(true);
        return MUtils.getSaveFileDir(url, vid);
    }

    private DatabaseCourseBean getCourseBean(String path) {
        // The course id comes from the second-to-last path segment. It is stored in subCourseId as
        // a side effect even when no course matches.
        String[] split = path.split("/");
        subCourseId = split[split.length - 2];
        // Linear search by id where the first match wins. An exception during comparison is logged
        // and treated as no match.
        try {
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).getId().equals(subCourseId)) {
                    return courseList.get(i);
                }
            }
        } catch (Exception e) {
            Log.d("DataBaseActivity", "e:" + e);
        }
        return null;
    }

    private DatabaseCourseBean getVideoBean(String id) {
        // The same linear search, but it compares a download _id against the entries loaded from
        // the course table.
        try {
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).getId().equals(id)) {
                    return courseList.get(i);
                }
            }
        } catch (Exception e) {
            Log.d("DataBaseActivity", "e:" + e);
        }
        return null;
    }

    /**
     * 从sqlite中取出数据
     */
    private void getDataBaseData() {
        // When no download rows were read, nothing happens, and the tables are not dropped either.
        if (dbList.size() > 0) {
            daoM3u8TaskList = new ArrayList<>(dbList.size());
            for (int i = 0; i < dbList.size(); i++) {
                M3U8Task task = new M3U8Task();
                DatabaseBean databaseBean = dbList.get(i);
                String courseId = databaseBean.getCourseId();
                String videoId = databaseBean.getVideoId();
                String courseImageUrl = databaseBean.getCourseImageUrl();
                String courseName = databaseBean.getCourseName();
                String videoUrl = databaseBean.getVideoUrl();
                String videoName = databaseBean.getVideoTitle();
                String size = databaseBean.getSize();
                float progress = databaseBean.getProgress();
                int status = databaseBean.getStatus();
                //只有status==5的数据存入数据库
                if (status == 5) {
                    task.setCourseId(courseId);
                    task.setVideoId(videoId);
                    task.setImageUrl(courseImageUrl);
                    task.setName(courseName);
                    task.setUrl(videoUrl);
                    task.setTitle(videoName);
                    task.setSize(size);
                    task.setProgress(progress);
                    task.setState(status);
                    // Every moved task is tagged with type "qcloud" and keeps the old status 5.
                    task.setType("qcloud");
                    daoM3u8TaskList.add(task);
                }
                Log.d("DataBaseActivity", courseId + "," + videoId + "," + courseImageUrl + "," + courseName + "," + videoUrl + "," + videoName + "," + size + "," + progress + "," + status);
            }
            // After the inserts both older tables are dropped, so the rows are moved only once. A
            // later login recreates the tables empty, and this branch is skipped.
            if (daoM3u8TaskList != null) {
                for (M3U8Task m3u8 : daoM3u8TaskList) {
                    daoEd.insert(m3u8);
                }
                sqDownloadInfo.execSQL("DROP TABLE download_info");
                sqMyBusinessInfLocal.execSQL("DROP TABLE MyBusinessInfLocal");
            }
            // loadAll here only supplies the count for the log line.
            Log.d("DataBaseActivity", "daoEd.loadAll().size():" + daoEd.loadAll().size());
        }
    }

    private void closeDialog() {
        // The null check covers calls made before initData has built the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and whichever of the two older database handles were opened.
        closeDialog();
        if (sqMyBusinessInfLocal != null) {
            sqMyBusinessInfLocal.close();
        }
        if (sqDownloadInfo != null) {
            sqDownloadInfo.close();
        }
    }
}
