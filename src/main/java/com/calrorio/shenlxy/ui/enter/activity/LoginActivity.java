/*
 * Handles account-and-password login and then moves a user's earlier downloads into a per-user
 * store. A login tap asks the presenter for an AES key; getAesKey stores it and sends the
 * credentials; accountPasswordLogin saves the profile and asks for the Polyv secret.
 * getPolyvSecret then reads two legacy SQLite databases, starts a file move per download, copies
 * finished downloads into the per-user GreenDao table, drops the old tables, configures the Polyv
 * SDKs and finishes with result 1. The button label doubles as the in-flight state, and the
 * failure paths put the idle label back.
 */
package com.calrorio.shenlxy.ui.enter.activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.enter.entity.DatabaseBean;
import com.calrorio.shenlxy.ui.enter.entity.DatabaseCourseBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.entity.RefreshMainEvent;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.FileReadUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the presenter's view callbacks, only getAesKey, accountPasswordLogin, getPolyvSecret and
 * getError act; the rest are empty.
 */
public class LoginActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_protocol)
    TextView btnProtocol;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    /**
     * True while the password is shown as plain text; passwordShow flips it together with the eye
     * icon's selected state.
     */
    private boolean mIsOpenEye = false;
    /**
     * Both database handles are opened and closed inside getPolyvSecret and are null before it
     * runs.
     */
    private SQLiteDatabase sqDownloadInfo;//打开数据库中
    private SQLiteDatabase sqMyBusinessInfLocal;//打开数据库中
    private IContract.IPresenter iPresenter;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Rows read from download_info, filled by initDownloadInfo and consumed by getDataBaseData.
     */
    private ArrayList<DatabaseBean> dbList = new ArrayList<>();
    /**
     * Rows from MyBusinessInfLocal; must be filled before initDownloadInfo, because its course and
     * video lookups search this list.
     */
    private ArrayList<DatabaseCourseBean> courseList = new ArrayList<>();
    private String saveFileDir;//存放视频的文件夹
    /**
     * Per-user GreenDao table opened in accountPasswordLogin, so it exists by the time
     * getPolyvSecret writes to it.
     */
    private M3U8TaskDao daoEd;
    private List<M3U8Task> daoM3u8TaskList;
    /**
     * Set from the login response and read by initPolyvCilent and, through createDirs, by the
     * background move threads to build per-user folders.
     */
    private String userId;
    /**
     * Written as a side effect of getCourseBean and used by initDownloadInfo as the course id when
     * no course row matches.
     */
    private String subCourseId;
    private String dirPath;

    /**
     * Passed with the fetched secret to both Polyv clients in initPolyvCilent.
     */
    private String aeskey="YOUR_POLYV_AES_KEY";
    private String iv="YOUR_POLYV_AES_IV";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        DisplayUtils.setStatusBarFullTranslucent(this);
        // Every server call made by this screen goes through this presenter, and its answers come
        // back through the IView callbacks below.
        iPresenter = new PresenterImpl(this);
        MobclickAgent.onEvent(this, "denglu_ceng_enter");
    }


    @OnClick({R.id.iv_cancel, R.id.tv_register, R.id.btn_login, R.id.btn_protocol, R.id.tv_forget_password, R.id.iv_password_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                MobclickAgent.onEvent(this, "denglu_ceng_back");
                finish();
                overridePendingTransition(R.anim.sl_bottom_silent, R.anim.sl_login_out_anim);
                break;
            case R.id.tv_register:
                // 800 is the interval handed to the fast-click guard for the register link.
                if (!NoFastClickUtils.isFastClick(800)) {
                    MobclickAgent.onEvent(this, "denglu_ceng_lijizhuce_onclick");
                    startActivity(new Intent(this, RegisterActivity.class));

                }
                break;
            case R.id.tv_forget_password:
                MobclickAgent.onEvent(this, "denglu_ceng_wangjimima_onclick\n");
                startActivity(new Intent(this, ResetActivity.class));
                break;
            case R.id.btn_protocol:
                //服务协议
                readFromRaw();
                break;
            case R.id.btn_login:
                if (!NoFastClickUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                        if (!NetworkStateUtil.isNetWorkConnected(this)) {
                            ToastsUtils.toast(this, "已进入无网络次元，请检查网络设置！");
                        } else {
                            // The label guards against a second request: while it shows the
                            // in-progress or success text taps do nothing, and getError or a
                            // failed response resets it.
                            if (!btnLogin.getText().toString().trim().equals("正在登录...") && !btnLogin.getText().toString().trim().equals("登录成功")) {
                                // Only the key is requested here; the name and password are read
                                // later in getAesKey, so that is the moment their values are
                                // taken.
                                iPresenter.getAesKey("账号密码登录");
                                btnLogin.setText("正在登录...");

                            }
                        }
                    } else {
                        ToastsUtils.toast(this, "用户名密码不能为空");
                    }
                }
                break;
            case R.id.iv_password_visible:

                passwordShow();
                break;
        }
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {

    }

    public void register(int code, String message, String nickName, String head, String levelId, String token, String userId) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // Stored first because initPolyvCilent and createDirs read it later in the chain.
        this.userId=userId;
        // Opened even when the code is nonzero; the database name ends in the user id, so each
        // account has its own download list.
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + userId);
        if (code == 0) {
            LoginUtil.setNickName(this, nickName);
            LoginUtil.setHead(this, head);
            LoginUtil.setToken(this, token);
            LoginUtil.setSign(this, sign);
            LoginUtil.setUserId(this, userId);
            LoginUtil.setLevelId(this, levelId);
            LoginUtil.setMemberDeadLine(this, memberDeadLine);
            // Posted after the profile fields are saved, so any subscriber reads the new values.
            EventBus.getDefault().post(new RefreshMainEvent());
            // The secret request uses the token just received; its answer arrives in
            // getPolyvSecret.
            iPresenter.getPolyvSecret(token);
        } else {
            btnLogin.setText("登   录");
            ToastsUtils.toast(this, message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String message, String encryptStr, String polyvUserId, String polyvAppId, String appSecret) {
        if (code == 0){
            btnLogin.setText("登录成功");
            // Order matters: course rows must be loaded before initDownloadInfo looks them up, and
            // getDataBaseData must run before the handles close because it drops tables through
            // them.
            initMyBusinessInfLocal();
            initDownloadInfo();
            getDataBaseData();
            sqDownloadInfo.close();
            sqMyBusinessInfLocal.close();
            LoginUtil.setPolyvSecrete(this, encryptStr);
            LoginUtil.setPolyvUserId(this, polyvUserId);
            LoginUtil.setPolyvAppId(this, polyvAppId);
            LoginUtil.setPolyvAppSecrete(this,appSecret);
            //下载配置
            initPolyvCilent(encryptStr);
            // Returns result code 1, with the intent that started this screen, to the caller.
            setResult(1, getIntent());
            finish();
        }else {
            // The idle label lets the login button send again.
            btnLogin.setText("登   录");
        }
    }

    private void initPolyvCilent(String polyvAppSecret ) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // The server's secret plus the fixed key and IV configure the SDK; the application context
        // is passed rather than this activity.
        client.setConfig(polyvAppSecret,aeskey, iv,getApplicationContext());
        client.initSetting(getApplicationContext());
        client.initCrashReport(getApplicationContext());

        // Needs userId from accountPasswordLogin to pick the per-user download folder.
        PolyvUserClient.getInstance().initDownloadDir(this,userId);
        // 设置同一时间只能有一个下载任务
        PolyvDownloaderManager.setDownloadQueueCount(1);
        PolyvVodSDKClient.getInstance().setConfig(polyvAppSecret,aeskey,iv);
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void getError(String message) {
        //接口请求失败
        Log.d("请求失败", message);
        // Resetting the label lets the next login tap through, since onViewClicked checks it.
        btnLogin.setText("登   录");
    }

    /**
     * The current password login is sealed with an exchanged AES key, so the login button asks
     * for the key first and the login goes out once it is stored, as AccountPasswordLoginActivity
     * does.
     */
    @Override
    public void getAesKey(String flag, String aesKey, String aesIv) {
        LoginUtil.setAES_KEY(aesKey);
        LoginUtil.setAES_IV(aesIv);
        // Both fields are trimmed, so leading or trailing spaces in the password are not sent.
        iPresenter.accountPasswordLogin(etName.getText().toString().trim(), etPwd.getText().toString().trim());
    }

    // Callbacks of the flows this screen never starts.
    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down decides whether to hide the keyboard; the event is always passed on
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A view not attached to a window gives a null token, and nothing is hidden then.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void passwordShow() {
        if (!mIsOpenEye) { // 现在是关，需要设置为开
            ivPasswordVisible.setSelected(true);
            mIsOpenEye = true;
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // The cursor is put at the end after each swap so typing continues after the existing
            // text.
            etPwd.setSelection(etPwd.getText().toString().length());
        } else { // 现在是开，需要设置关
            ivPasswordVisible.setSelected(false);
            mIsOpenEye = false;
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwd.setSelection(etPwd.getText().toString().length());
        }

    }

    private void readFromRaw() {
        //先获取数据
        try {
            InputStream inputStream;
            //1.先获取raw里面的数据
            inputStream = getResources().openRawResource(R.raw.protocol);

            String content;
            //2.使用FileReadUtils 读取获取的数据
            content = FileReadUtils.getInstance().readTextFromSDcard(inputStream);
            Intent intent=new Intent(this,ProtocolActivity.class);
            intent.putExtra("intent_protocol_title","服务协议");
            intent.putExtra("intent_protocol",content);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the one after a successful login, plays the same slide-out
        // animation.
        overridePendingTransition(R.anim.sl_bottom_silent, R.anim.sl_login_out_anim);
    }

    private void initMyBusinessInfLocal() {
        //新建或者打开一个名为 download_data的数据库 （如果不存在）
        //数据库的路径为：
        //  /data/data/com.calrorio.shenlxy/databases/download_data.db
        sqMyBusinessInfLocal = openOrCreateDatabase("download_data.db", MODE_PRIVATE, null);

        //在download_data.db数据库中执行一个sql语句，创建一个表MyBusinessInfLocal，如果不存在的话
        //MyBusinessInfLocal表的字段有 icon , id , name , url
        sqMyBusinessInfLocal.execSQL("CREATE TABLE if not exists `MyBusinessInfLocal` (`icon` VARCHAR , `id` INTEGER , `name` VARCHAR , `url` VARCHAR , PRIMARY KEY (`id`) )");


        /** MyBusinessInfLocal表的字段有 icon , id , name , url，从MyBusinessInfLocal中查询所有字段，并返回Cursor */
        Cursor cursor_MyBusinessInfLocal = sqMyBusinessInfLocal.query("MyBusinessInfLocal",
                new String[]{"icon" + "," + "id" + "," + "name" + "," + "url"},
                null, null, null, null, null);
        // A missing or empty table leaves courseList empty, so every lookup in initDownloadInfo
        // takes its fallback.
        if (cursor_MyBusinessInfLocal != null && cursor_MyBusinessInfLocal.getCount() > 0) {
            //循环Cursor，依次获取字段值，存入courseList
            while (cursor_MyBusinessInfLocal.moveToNext()) {
                String icon = cursor_MyBusinessInfLocal.getString(cursor_MyBusinessInfLocal.getColumnIndex("icon"));
                // The integer id is read as a string so it can be compared with path segments and
                // video ids.
                String id = cursor_MyBusinessInfLocal.getString(cursor_MyBusinessInfLocal.getColumnIndex("id"));
                String name = cursor_MyBusinessInfLocal.getString(cursor_MyBusinessInfLocal.getColumnIndex("name"));

                DatabaseCourseBean bean;
                bean = new DatabaseCourseBean(icon, id, name);
                courseList.add(bean);
            }
        }
        if (cursor_MyBusinessInfLocal != null) cursor_MyBusinessInfLocal.close();
    }

    private void initDownloadInfo() {
        sqDownloadInfo = openOrCreateDatabase("download_info.db", MODE_PRIVATE, null);//新建或者打开数据库
        // Created if absent so the query below also works on a fresh install, where it simply
        // returns no rows.
        sqDownloadInfo.execSQL("CREATE TABLE if not exists `download_info` (_id integer PRIMARY KEY NOT NULL,supportRanges integer NOT NULL,createAt long NOT NULL,uri varchar(255) NOT NULL,path varchar(255) NOT NULL,size long NOT NULL, progress long NOT NULL,status integer NOT NULL)");
        /** 从download_info表中查询所有字段，并返回Cursor */
        Cursor cursor1 = sqDownloadInfo.query("download_info", new String[]{"_id" + "," + "uri" + "," + "path" + "," + "size" + "," + "progress" + "," + "status"}, null, null, null, null, null);
        if (cursor1 != null && cursor1.getCount() > 0) {
            while (cursor1.moveToNext()) {
                final String videoId = cursor1.getString(cursor1.getColumnIndex("_id"));
                final String videoUrl = cursor1.getString(cursor1.getColumnIndex("uri"));
                String size = cursor1.getString(cursor1.getColumnIndex("size"));
                float progress = cursor1.getFloat(cursor1.getColumnIndex("progress"));
                int status = cursor1.getInt(cursor1.getColumnIndex("status"));
                final String path = cursor1.getString(cursor1.getColumnIndex("path"));
                // getCourseBean also sets subCourseId, which the next lines use when no course
                // matches, so it must run before them.
                DatabaseCourseBean courseBean = getCourseBean(path);

                String icon = courseBean != null ? courseBean.getIcon() : null;
                // For a path like /a/b/123/v.m3u8 with no course row 123, id becomes 123 while
                // icon and name stay null.
                String id = courseBean != null ? courseBean.getId() : subCourseId;
                String name = courseBean != null ? courseBean.getName() : null;
                DatabaseCourseBean videoBean = getVideoBean(videoId);
                // The title comes from a course row whose id equals the video id; with no such row
                // it is empty.
                String videoTitle = videoBean != null ? videoBean.getName() : "";

                DatabaseBean bean;
                bean = new DatabaseBean(id, videoId, icon, name, videoUrl, videoTitle, size, progress, status);
                dbList.add(bean);

                // Each file move runs on its own thread and the loop does not wait. Login can
                // finish before the moves complete. Each thread keeps its own folder.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String saveFileDir = createDirs(videoUrl, videoId);
                        Log.d("DataBaseActivity", saveFileDir);
                        MUtils.moveFile(path, saveFileDir + "/local.m3u8");
                    }
                }).start();
            }
        }
        if (cursor1 != null) cursor1.close();
    }

    private String createDirs(String url, String videoId) {
        //设置视频文件夹根目录：缓存目录/userId
        dirPath = StorageUtils.getCacheDirectory(this).getPath() + "/" + userId;
        M3U8DownloaderConfig
                .build(this)
                .setSaveDir(dirPath)
                .setDebugMode(true);
        //获取文件保存的路径
        return MUtils.getSaveFileDir(url, videoId);
    }

    private DatabaseCourseBean getCourseBean(String path) {
        // For /x/y/42/index.m3u8 the split gives five parts and the second to last, 42, becomes
        // subCourseId and the id to match.
        String[] split = path.split("/");
        subCourseId = split[split.length - 2];
        try {
            for (int j = 0; j < courseList.size(); j++) {
                // Returns the first match; a row with a null id throws inside the try, which ends
                // the search with null.
                if (courseList.get(j).getId().equals(subCourseId)) return courseList.get(j);
            }
        } catch (Exception e) {
            Log.d("DataBaseActivity", "e:" + e);
        }
        return null;
    }

    private DatabaseCourseBean getVideoBean(String videoId) {
        try {
            for (int j = 0; j < courseList.size(); j++) {
                // Same search as getCourseBean but matched against the video id, with no side
                // effect.
                if (courseList.get(j).getId().equals(videoId)) return courseList.get(j);
            }
        } catch (Exception e) {
            Log.d("DataBaseActivity", "e:" + e);
        }
        return null;
    }

    /**
     * 第一次登陆，从DataBase获取已下载视频信息存到greenDao
     */
    private void getDataBaseData() {
        // With no legacy rows nothing is written and the old tables are left in place.
        if (dbList.size() > 0) {
            daoM3u8TaskList = new ArrayList<>(dbList.size());
            for (int k = 0; k < dbList.size(); k++) {
                M3U8Task m3U8Task = new M3U8Task();
                DatabaseBean bean = dbList.get(k);

                String courseId = bean.getCourseId();
                String sectionId = bean.getVideoId();
                String sectionImageUrl = bean.getCourseImageUrl();
                String sectionTitle = bean.getCourseName();
                String videoUrl = bean.getVideoUrl();
                String videoTitle = bean.getVideoTitle();
                String size = bean.getSize();
                float progress = bean.getProgress();
                int state = bean.getStatus();

                // Only rows with status 5 are copied; other rows are logged and skipped.
                if (state == 5) {
                    m3U8Task.setCourseId(courseId);
                    m3U8Task.setVideoId(sectionId);
                    m3U8Task.setImageUrl(sectionImageUrl);
                    m3U8Task.setName(sectionTitle);
                    m3U8Task.setUrl(videoUrl);
                    m3U8Task.setTitle(videoTitle);
                    m3U8Task.setSize(size);
                    m3U8Task.setProgress(progress);
                    m3U8Task.setState(state);
                    // Every migrated task is tagged with the type qcloud.
                    m3U8Task.setType("qcloud");
                    daoM3u8TaskList.add(m3U8Task);
                }
                Log.d("DataBaseActivity", courseId + "," + sectionId + "," + sectionImageUrl + "," + sectionTitle + "," + videoUrl + "," + videoTitle + "," + size + "," + progress + "," + state);
            }
            // The list is non-null whenever this branch runs, so both old tables are dropped after
            // the inserts even if no row had status 5; a later login finds them recreated empty.
            if (daoM3u8TaskList != null) {
                for (M3U8Task m3U8Task : daoM3u8TaskList) {
                    daoEd.insert(m3U8Task);
                }
                sqDownloadInfo.execSQL("DROP TABLE download_info");
                sqMyBusinessInfLocal.execSQL("DROP TABLE MyBusinessInfLocal");
            }
            // Logs how many rows the per-user table holds after the migration.
            Log.d("DataBaseActivity", "daoEd.loadAll().size():" + daoEd.loadAll().size());
        }
    }
}
