/*
 * Runs the settings screen: it shows login state, cache size, the 4G-cache, recommendation and
 * push switches, and an update badge, and routes row taps to dialogs, protocol pages and other
 * screens. At start it asks the presenter for version data, sending the current version name and
 * login token. The versionUpdate callback stores the reply, and the update row needs that reply
 * before it will download anything. The 4G-cache and recommendation switches write straight to
 * LoginUtil preferences. The push switch only opens the system notification settings, and onResume
 * then reads the system state back and turns the push agent on or off to match. The back key, the
 * iv_top_turn tap, logout and a closing account-security screen all leave through finishActivity,
 * which hands the badge visibility back to the caller with result code 1.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.view.LinkUsDialog;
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
import com.calrorio.shenlxy.utils.tool.DataCleanManager;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the presenter's view, but versionUpdate is the only IContract.IView callback with a body
 * here. One SwitchButton listener serves all three switches and tells them apart by view id.
 */
public class SetActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener, IContract.IView {

    @BindView(R.id.rl_accountSecurity) RelativeLayout rlAccountSecurity;

    @BindView(R.id.rl_link_us) RelativeLayout rlLinkUs;

    @BindView(R.id.rl_about) RelativeLayout rlAbout;
    @BindView(R.id.iv_status) ImageView ivStatus;
    @BindView(R.id.rl_empty) RelativeLayout rlEmpty;
    @BindView(R.id.bt_logout) TextView btLogout;
    @BindView(R.id.bt_login) TextView btLogin;
    @BindView(R.id.tv_size) TextView tvSize;
    @BindView(R.id.btn_switch) SwitchButton btnSwitch;
    @BindView(R.id.btn_push_switch) SwitchButton btnPushSwitch;
    @BindView(R.id.btn_recommend_switch) SwitchButton btnRecommendSwitch;
    @BindView(R.id.tv_top_title) TextView tvTopTitle;
    @BindView(R.id.tv_version) TextView tvVersion;
    @BindView(R.id.rl_deviceToken) RelativeLayout rlDeviceToken;

    /**
     * Set by startUpGrade to the DownloadManager instance that is configured to run the APK
     * download.
     */
    private DownloadManager manager;

    /**
     * Update type from the last versionUpdate reply. -1 means no reply yet, and the update row
     * then ignores taps; 0 means already latest; any other value lets the download start.
     */
    private int versionType = -1;
    private String versionName;
    private String versionUrl;
    private String versionNote;
    /**
     * Server version without its first character and dots, e.g. "v2.3.1" becomes "231", used as
     * the key for the first-check flag. It is set only when the reply type is not 0.
     */
    private String versionCode;
    /**
     * Latest system notification permission state, as read by checkNoticeSet.
     */
    private boolean isOpened;

    private IContract.IPresenter iPresenter;

    /**
     * The intent that launched this screen; finishActivity adds the badge extra to it and returns
     * it as the result data.
     */
    private Intent intent;

    @Override
    protected int getActivityLayout() { return R.layout.activity_set; }

    private PushAgent mPushAgent;

    @Override
    protected void initData() {
        // Keeps the Umeng push agent for checkNoticeSet, which syncs push with the system
        // notification permission on each resume.
        mPushAgent = PushAgent.getInstance(this);
        // Static helper for the Polyv download database, used by the video-clearing helpers below.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        initDataRe();
        // The device-token row, which shows the push registration id, appears only when
        // ApiConstants.IS_DEBUG is set.
        if (ApiConstants.IS_DEBUG) rlDeviceToken.setVisibility(View.VISIBLE);
        else rlDeviceToken.setVisibility(View.GONE);
    }

    /**
     * Mirrors the system notification permission into the push switch and push service. Only a
     * successful enable or disable updates the stored push flag; a failure leaves the flag as it
     * was.
     */
    private void checkNoticeSet(){
        isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            btnPushSwitch.setChecked(true);
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    LoginUtil.setCanPush(SetActivity.this, true);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            btnPushSwitch.setChecked(false);
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    LoginUtil.setCanPush(SetActivity.this, false);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "shezhi_enter");
        tvTopTitle.setText("设置");
        tvVersion.setText("V" + getVersionName());
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        // The server gets the version name prefixed with "v", e.g. "v1.2.0", plus the login token;
        // its answer arrives in versionUpdate.
        iPresenter.versionUpdate("v" + getVersionName(), LoginUtil.getToken(this));
        initViewRe();
    }

    @OnClick({R.id.rl_deviceToken, R.id.rl_accountSecurity, R.id.rl_version_update, R.id.rl_empty, R.id.bt_logout, R.id.iv_top_turn, R.id.bt_login, R.id.rl_about,
            R.id.rl_link_us, R.id.rl_privacy_policy, R.id.rl_sensitive_permission, R.id.rl_user_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_logout:
                // Logout only happens from the positive button; the cancel button does nothing.
                new CommonDialog(this).builder().setTitle("温馨提示").setMessage("要退出登录吗？")
                        .setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginOut();
                    }
                }).show();
                break;
            case R.id.iv_top_turn:

                // Closes through finishActivity so the caller still gets the badge state.
                finishActivity();
                break;
            case R.id.bt_login:
                MobclickAgent.onEvent(this, "shezhi_denglu_onclick");
                // isLogin opens the login screen for a signed-out user; its return value is not
                // needed here.
                isLogin();
                break;
            case R.id.rl_about:
                // Rapid repeat taps are dropped so About is not opened twice.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_link_us:
                // Continues only when isLogin gives 1: a too-quick repeat tap gives -1, and a
                // signed-out user gives 0 after being sent to login.
                if (isLogin() != 1)
                    return;
                new LinkUsDialog(this).builder().setCancelable(true)
                        .closeDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                break;
            case R.id.rl_privacy_policy:
                // The three protocol rows all open ProtocolActivity and differ only in the
                // intent_protocol_title extra.
                Intent intent1 = new Intent(this, ProtocolActivity.class);
                intent1.putExtra("intent_protocol_title", "隐私政策");
                startActivity(intent1);
                break;
            case R.id.rl_sensitive_permission:
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("intent_protocol_title", "敏感权限说明");
                startActivity(intent2);
                break;
            case R.id.rl_user_service:
                Intent intent3 = new Intent(this, ProtocolActivity.class);
                intent3.putExtra("intent_protocol_title", "服务协议");
                startActivity(intent3);
                break;
            case R.id.rl_empty:
                // Drops a tap that isFastClick(800) judges too soon after the previous one.
                if (NoFastClickUtils.isFastClick(800)) {
                    return;
                }
                new CommonDialog(this).builder().setTitle("清除缓存").setMessage("是否清除缓存？")
                        .setCancelable(true).setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataCleanManager.clearAllCache(SetActivity.this);
                        // The label is reset to a fixed zero text instead of measuring the cache
                        // again.
                        tvSize.setText("0.00k");
                        ToastsUtils.centerToast(SetActivity.this,"清除成功");
                    }
                }).show();
                break;
            case R.id.rl_accountSecurity:
                if (isLogin() != 1)
                    return;
                // Request code 1 pairs with onActivityResult, which also closes this screen when
                // the account screen returns result 1.
                startActivityForResult(new Intent(this, AccountSecurityActivity.class), 1);
                break;
            case R.id.rl_version_update:
                // A tap before the version reply (type still -1) does nothing; type 0 only tells
                // the user they are up to date.
                if (versionType == -1)
                    return;
                else if (versionType==0){
                    ToastsUtils.centerToast(this,"已经是最新版本啦~");
                    return;
                }
                // A 0 from requestStoragePermission stops the update here, so the row has to be
                // tapped again once access is given.
                if (PermissionDialogUtil.requestStoragePermission(this,
                        "\"示例课堂\"想访问您的文件夹，用于帮助您进行应用更新服务")==0){
                    return;
                }
                if(versionUrl == null || versionName==null || versionNote==null)
                    return;
                // Opening the update clears the first-check flag for this version code and hides
                // the badge, so versionUpdate keeps the badge hidden on later checks of the same
                // version.
                if (LoginUtil.getIsFirstCheckVersion(this, versionCode)) {
                    LoginUtil.setIsFirstCheckVersion(this, false, versionCode);
                    ivStatus.setVisibility(View.GONE);
                }
                // The server URL goes through decodeUnicode and is stored back into versionUrl, so
                // each later tap decodes the already-decoded value again.
                versionUrl = TimeStampUtils.decodeUnicode(versionUrl);
                // Passes the field onlineUrl ("1") as the browser URL and is_online as the online
                // flag.
                startUpGrade(versionUrl, versionName, versionNote, onlineUrl, is_online);
                break;
            case R.id.rl_deviceToken:
                // Reads the registration id fresh from the push agent on each tap.
                String deviceToken = PushAgent.getInstance(this).getRegistrationId();
                new CommonDialog(this).builder().setTitle("设备Token").setMessage(deviceToken)
                        .setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButton("复制", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastsUtils.centerToast(SetActivity.this,"复制成功");
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the token as plain text under the clip label "shareUrl".
                        cmb.setPrimaryClip(ClipData.newPlainText("shareUrl", deviceToken));
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // Stores the switch's current state rather than the isChecked argument; here both
                // refer to the same switch.
                LoginUtil.setCan4GCache(SetActivity.this, btnSwitch.isChecked());
                break;
            case R.id.btn_recommend_switch:
                LoginUtil.setCanRecommend(SetActivity.this, btnRecommendSwitch.isChecked());
                break;
            case R.id.btn_push_switch:
                // The push switch saves nothing itself: it opens the system notification settings,
                // and onResume applies whatever the user chose there.
                PermissionDialogUtil.goToAppSettingNotice(SetActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen refreshes the login buttons, switches, per-user DAOs and cache
        // size, since the login or user may have changed meanwhile.
        initViewRe();
        initDataRe();
        // Result 1 from request 1 (the account-security screen) closes this screen too and passes
        // the badge state on.
        if (requestCode == 1 && resultCode == 1)
            finishActivity();
    }

    private void initViewRe() {
        // Per-user download databases are named by user id, e.g. user 42 gives "dbDownloading42"
        // and "dbDownloaded42". Reopening them here keeps them pointing at the current user after
        // a login change.
        daoIng = GreenDaoUtils.getInstance(this, "dbDownloading" + LoginUtil.getUserId(this));
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + LoginUtil.getUserId(this));
        if (LoginUtil.isLogin(this)) {
            btLogout.setVisibility(View.VISIBLE);
            btLogin.setVisibility(View.GONE);
        } else {
            btLogout.setVisibility(View.GONE);
            btLogin.setVisibility(View.VISIBLE);
        }
        btnSwitch.setChecked(LoginUtil.getCan4GCache(this));
        // On the first call each switch gets its stored value before its listener is attached; on
        // later calls from onActivityResult the listener is already in place.
        btnSwitch.setOnCheckedChangeListener(this);

        btnRecommendSwitch.setChecked(LoginUtil.getCanRecommend(this));
        btnRecommendSwitch.setOnCheckedChangeListener(this);

        // Push starts from the stored flag, and checkNoticeSet in onResume then replaces it with
        // the system state.
        btnPushSwitch.setChecked(LoginUtil.getCanPush(this));
        btnPushSwitch.setOnCheckedChangeListener(this);
    }

    private void initDataRe() {
        // Stays null if measuring fails, and TextView.setText shows null as empty text.
        String size = null;
        try {
            size = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(size);
    }

    private void loginOut() {
        LoginUtil.exitApp(this);
        finishActivity();
    }

    /**
     * Returns -1 for a tap within 500 of the last one, 0 after sending a signed-out user to login,
     * and 1 when signed in. Callers that need a login go on only for 1.
     */
    private int isLogin() {
        if (NoFastClickUtils.isFastClick(500))
            return -1;
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.goActivityLogin(this, this);
            return 0;
        } else return 1;
    }

    /*
    * 清除下载的视频
    * */
    private M3U8TaskDao daoEd;
    /**
     * Download-task DAOs for the current user, rebuilt in initViewRe.
     */
    private M3U8TaskDao daoIng;
    /**
     * Static, so it is shared by every instance of this screen; assigned in initData.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private void clearCache() {
        // && binds tighter than ||, so the block runs when either DAO has rows, and also whenever
        // downloadSQLiteHelper is set, even with both DAOs empty.
        if (daoEd != null && daoEd.loadAll().size() > 0
                || daoIng != null && daoIng.loadAll().size() > 0 || downloadSQLiteHelper != null) {
            daoEd.deleteAll();
            daoIng.deleteAll();

            // Deletes each task returned by getAllDelete one at a time through the helper.
            LinkedList<M3U8Task> allDelete = downloadSQLiteHelper.getAllDelete();
            for (int i = 0; i < allDelete.size(); i++) {
                M3U8Task task = allDelete.get(i);
                downloadSQLiteHelper.delete(task);
            }
        }
        // After the task tables, the cache, files and database folders are cleared whatever the
        // branch above did.
        DataCleanManager.clearAllCache(this);
        DataCleanManager.cleanFiles(this);
        DataCleanManager.cleanDatabases(this);
    }

    private void deletePolyvVideo() {
        //获取所有下载的视频
        LinkedList<M3U8Task> allList = downloadSQLiteHelper.getAll(LoginUtil.getUserId(this));
        // Removes each Polyv download row recorded for the current user id.
        for (int i = 0; i < allList.size(); i++) {
            M3U8Task task = allList.get(i);
            downloadSQLiteHelper.delete(task);
        }
    }

    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本号
     */
    public String getVersionName() {
        // Reads this app's own package info with flags 0 and returns its versionName, which is
        // shown as "V" plus the name and sent to the server as "v" plus the name.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public int getVersionCode() {
        // Reads the same package info as getVersionName but returns the integer versionCode.
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first result and only on Android 6.0 or later, where runtime permissions
        // exist; an empty result array shows nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Not cancelable, so the user must pick cancel or the settings button; the message
            // text is looked up by request code.
            new CommonDialog(this).builder().setTitle(null).setMessage(PermissionDialogUtil.getMapValue(requestCode)).setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).setPositiveButton("去设置", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionDialogUtil.goToAppSetting(SetActivity.this);
                }
            }).show();
        }
    }

    private void startUpGrade(String versionUrl, String versionName, String versionNote, String onlineUrl, String online) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //显示通知栏
                .setShowNotification(true)
                //不显示后台下载的提示
                .setShowBgdToast(false);

        // Only the exact string "1" turns online mode on. Null or any other value goes to the else
        // branch, and that includes is_online, which has no assignment in this class and is what
        // the update row passes.
        if ("1".equals(online)) {
            configuration.setOnLine(true);
        } else {
            configuration.setOnLine(false);
        }

        manager = DownloadManager.getInstance(this);
        // The APK is saved as sampleapp.apk, with the server note as its description and the new
        // version name as its label.
        manager.setApkName("sampleapp.apk")
                .setApkUrl(versionUrl)
                .setBrowserUrl(onlineUrl)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionName(versionName)
                .setApkDescription(versionNote)
                .download();
    }

    @Override
    public void versionUpdate(int code, String message, String version, String updateUrl, String updateVersionText, int type, String cartCount, String newNotificationNum) {
        // Every reply is stored, so a later tap on the update row uses the latest values.
        versionType = type;
        versionName = version;
        versionUrl = updateUrl;
        versionNote = updateVersionText;
        if (type == 0) {
            ivStatus.setVisibility(View.GONE);
        } else if (LoginUtil.getIsFirstCheckVersion(this, this.versionCode = version.substring(1).replace(".", ""))) {
            ivStatus.setVisibility(View.VISIBLE);
            LoginUtil.setIsFirstCheckVersion(this, true, this.versionCode);
        } else {
            ivStatus.setVisibility(View.GONE);
            LoginUtil.setIsFirstCheckVersion(this, false, this.versionCode);
        }
    }

    /**
     * Passed to the downloader as its browser URL.
     */
    private String onlineUrl = "1";
    private String is_online;

    @Override
    public void onBackPressed() {
        // Back also goes through finishActivity, so the caller gets the badge state.
        finishActivity();
    }

    private void finishActivity() {
        // Returns the badge's current visibility constant under intent_upgrade_status, with result
        // code 1 and the original intent as data.
        intent.putExtra("intent_upgrade_status", ivStatus.getVisibility());
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the return from the notification settings
        // opened by the push switch.
        checkNoticeSet();
    }

    // ***********************  IView unused code *************************

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    /**
     * Empty because IView requires it; this screen acts only on the versionUpdate callback.
     */
    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    // Callback of a request this screen never makes.
    @Override
    public void alertEmailBindInfo(int code, String msg) {
    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {
    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    /**
     * An error reported here changes nothing. If no versionUpdate reply follows, versionType stays
     * -1 and the update row keeps ignoring taps.
     */
    @Override
    public void getError(String msg) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    /**
     * Left empty like the other order and account callbacks, which this screen does not use.
     */
    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }
}
