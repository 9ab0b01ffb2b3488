/*
 * Main tabbed screen. It hosts four fragments behind a bottom tab bar, checks for an app update on
 * start, and routes push-notification clicks and incoming intents to course screens. initView
 * builds the presenter and registers the push click handler, then initData asks the presenter for
 * a version check and builds the tabs. The presenter answers through versionUpdate, which may
 * start the download manager, and a click on the update comes back through setOnItem to ask for
 * storage permission. Every tab change passes through switchToFragment, and fragments that need a
 * sub-position register an onItem listener, which toSelectLessonCenterFragment calls after
 * switching.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.entity.TabEntity;
import com.calrorio.shenlxy.ui.enter.entity.UmengBean;
import com.calrorio.shenlxy.ui.enter.fragment.Home_Fragment;
import com.calrorio.shenlxy.ui.enter.fragment.LessonCenter_Fragment;
import com.calrorio.shenlxy.ui.enter.fragment.MyCenter_Fragment;
import com.calrorio.shenlxy.ui.enter.fragment.MyCourse_Fragment;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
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
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 首页
 */
public class MainActivity extends BaseActivity implements IContract.IView, DownloadManager.OnItem {

    /**
     * Injected by ButterKnife from R.id.mContain_CommonTabLayout, so it stays null until the
     * binding for this activity has run.
     */
    @BindView(R.id.mContain_CommonTabLayout)
    CommonTabLayout mContainCommonTabLayout;
    private IContract.IPresenter iPresenter;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Parallel arrays: index i of the titles and of both icon arrays describes tab i, and that
     * index is the position switchToFragment receives. So 0 is home, 1 the course center, 2 the
     * study center and 3 the personal center. All three arrays must keep the same length, because
     * initTabBottom loops over mTitles.length and indexes the icon arrays with it.
     */
    private String[] mTitles = {"首页", "课程中心", "学习中心", "个人中心"};
    private int[] mIconUnSelectIds = {R.mipmap.home_unselect_icon, R.mipmap.lesson_center_unselect_icon, R.mipmap.mycourse_unselect_icon, R.mipmap.mycenter_unselect_icon};
    private int[] mIconSelectIds = {R.mipmap.home_select_icon, R.mipmap.lesson_center_select_icon, R.mipmap.mycourse_select_icon, R.mipmap.mycenter_select_icon};
    private long firstTime;
    /**
     * Last position passed to switchToFragment; it is written there and not read anywhere in this
     * class.
     */
    private int currentTabPosition;

    private DownloadManager manager;
    /**
     * Holds a single listener for sub-positions, and setOnItemClick replaces any earlier one.
     * While it is null, the position given to toSelectLessonCenterFragment is dropped.
     */
    private onItem onItem;

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);

        //友盟消息推送
        pushMap = new HashMap<>();
        // The handler field is assigned by its initializer when the activity object is
        // constructed, so it already exists when this registration runs.
        PushAgent.getInstance(this).setNotificationClickHandler(notificationClickHandler);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_main;
    }

    /**
     * The version check is requested before the tabs are built, and its answer arrives in
     * versionUpdate. The version is sent as "v" plus the package versionName, so versionName 2.3.1
     * is sent as v2.3.1.
     */
    @Override
    protected void initData() {
        //版本更新
        iPresenter.versionUpdate("v"+getVersionName(), LoginUtil.getToken(MainActivity.this));

        initTabBottom();
    }

    /**
     * 获取友盟测试设备信息
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Entry 0 holds the general device id and entry 1 the MAC. Both stay null if context is
        // null or a lookup throws, because the entries are assigned only after both lookups return
        // and the catch block discards the exception.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                //获取设备id
                String android_id = DeviceConfig.getDeviceIdForGeneral(context);
                //获取设备mac
                String mac = DeviceConfig.getMac(context);
                deviceInfo[0] = android_id;
                deviceInfo[1] = mac;
                // The pair is serialized to JSON only to write it to the debug log; the array is
                // what callers get.
                UmengBean umengBean = new UmengBean(deviceInfo[0],deviceInfo[1]);
                //友盟测试设备信息
                String  umengBeanAll = new Gson().toJson(umengBean);
                Log.d("友盟测试设备信息", umengBeanAll);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    /**
     * fragment切换
     *
     * @param toIndex
     */
    private void switchToFragment(int toIndex) {
        // The position is recorded first; then one or two analytics events are logged and the
        // content fragment for that index is swapped in. An index outside 0 to 3 matches no case,
        // so only the recorded position changes.
        currentTabPosition = toIndex;
        switch (toIndex) {
            case 0:
                MobclickAgent.onEvent(this, "shouye_enter");
                setContentViewFragment(Home_Fragment.class);
                break;

            case 1:
                MobclickAgent.onEvent(this, "shouye_kechengzhongxin_onclick");
                setContentViewFragment(LessonCenter_Fragment.class);
                break;

            case 2:
                MobclickAgent.onEvent(this, "wodekecheng_enter");
                // Tabs 2 and 3 each log both an enter event and a click event, while tabs 0 and 1
                // log one event each.
                MobclickAgent.onEvent(this, "shouye_wodekecheng_onclick");
                setContentViewFragment(MyCourse_Fragment.class);
                break;

            case 3:
                MobclickAgent.onEvent(this, "gerenzhongxin_enter");
                MobclickAgent.onEvent(this, "shouye_gerenzhongxin_onclick");
                setContentViewFragment(MyCenter_Fragment.class);
                break;
        }
    }

    /**
     * 选择Fragment
     *
     * @param SelectIndex
     */
    public void toSelectFragment(int SelectIndex) {
        // Moves the tab-bar highlight and then swaps the content explicitly. This lets callers
        // outside the bar, such as the payment-result check or onNewIntent, keep the bar in step
        // with the shown fragment.
        mContainCommonTabLayout.setCurrentTab(SelectIndex);
        switchToFragment(SelectIndex);
    }

    /**
     * 选择Fragment
     *
     * @param SelectIndex,ItemPosition
     */
    public void toSelectLessonCenterFragment(int SelectIndex,int ItemPosition) {
        // Works like toSelectFragment, then hands ItemPosition to the registered listener after
        // the fragment has been switched. For example, source searchOpenLesson in onNewIntent
        // calls this with 1 and 1, which selects the course center tab and sub-position 1.
        mContainCommonTabLayout.setCurrentTab(SelectIndex);
        switchToFragment(SelectIndex);

        if (onItem != null){
            onItem.setOnItem(ItemPosition);
        }
    }

    /**
     * 初始化底部Tab
     */
    private void initTabBottom() {
        // Each pass appends one entity and then reapplies the whole list and the select listener,
        // so after the last pass the bar holds all four tabs in array order. Reselecting the
        // current tab does nothing, because onTabReselect is empty.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
            mContainCommonTabLayout.setTabData(mTabEntities);
            mContainCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    switchToFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        // A stored pay result of isSuccessOrder or isSuccessRenewOrder opens the study center tab
        // (index 2). Any other value, including null, shows the home fragment without calling
        // toSelectFragment.
        if (LoginUtil.getPayResult(MainActivity.this) != null && (LoginUtil.getPayResult(MainActivity.this).equals("isSuccessOrder") || LoginUtil.getPayResult(MainActivity.this).equals("isSuccessRenewOrder"))) {
            toSelectFragment(2);
            //“是否是支付成功”才会进行回调后的跳转判断，所以需要重置以便下次回调从头开始
            LoginUtil.setPayResult(MainActivity.this, "empty");
        } else {
            setContentViewFragment(Home_Fragment.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background and is consumed, so this activity is
        // not finished and reopening the app shows it as it was.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The task is moved to the background before the default back handling runs for calls that
        // reach this method.
        moveTaskToBack(false);
        super.onBackPressed();
    }

    @Override
    public void versionUpdate(int code, String message, String version, String url, String note, int type, String cartCount, String newNotificationNum) {
        // A nonzero code only logs the message. Code 0 with a type other than 0 offers the update
        // (version, url and note), handed on as the settings screen hands it.
        if (code != 0) {
            LogcatUtil.d("版本升级", message);
        } else if (type != 0) {
            // The server type becomes forceUpgrade, and the URL is first passed through
            // TimeStampUtils.decodeUnicode. The literal "1" becomes the browser URL, and "0" for
            // runOnline turns online mode off.
            startUpGrade(TimeStampUtils.decodeUnicode(url), version, note, "1", "0", type);
        }
    }

    /**
     * The remaining IContract.IView callbacks, down to getDownloadUr, are left empty. This screen
     * asks its presenter only for the version check, so versionUpdate is the only answer it
     * handles.
     */
    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getError(String msg) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    /**
     * Reached through the download manager, because startUpGrade registers this activity with
     * manager.setOnItemClick. It requests storage permission, and a refusal is handled in
     * onRequestPermissionsResult.
     */
    @Override
    public void setOnItem() {
        PermissionDialogUtil.requestStoragePermission(this,"\"示例应用\"想访问您的文件夹，用于帮助您进行应用更新服务");
    }

    public void setOnItemClick(MainActivity.onItem onItem){
        this.onItem = onItem;
    }

    /**
     * 选中后item回调
     */
    public interface onItem{
        void setOnItem(int ItemPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the analytics SDK save its data before the process may end; it runs after
        // super.onDestroy.
        MobclickAgent.onKillProcess(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //根据跳转来源切换到课程中心的对应位置
        String intentSource = intent.getStringExtra("intent_source");
        // Only the intent_source extra is read. searchOpenLesson selects sub-position 1, posts a
        // LessonCenterEvent to reset the open course field and sets the shared
        // ApiConstants.POSITION to 1. shoppingCar, searchBigField, search1 and alterCertificate
        // select sub-position 0 of tab 1. A missing or unknown source leaves the tab unchanged.
        // The extra comes from the passed intent, because getIntent still returns the one that
        // first started the activity.
        if (intentSource != null){
            if (intentSource.equals("shoppingCar")){
                MainActivity.this.toSelectLessonCenterFragment(1,0);
            }else if (intentSource.equals("searchBigField")){
                MainActivity.this.toSelectLessonCenterFragment(1,0);
            }else if (intentSource.equals("searchOpenLesson")){
                MainActivity.this.toSelectLessonCenterFragment(1,1);
                EventBus.getDefault().post(new LessonCenterEvent("重置公开课领域", "open"));
                ApiConstants.POSITION = 1;
            }else if (intentSource.equals("search1")){
                MainActivity.this.toSelectLessonCenterFragment(1,0);
            }else if (intentSource.equals("alterCertificate")){
                MainActivity.this.toSelectLessonCenterFragment(1,0);
            }
        }
    }

    /**
     * 获取版本号
     */
    public String getVersionName(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests only the basic package info, which includes versionName. If the
            // lookup throws, the exception is printed and packageInfo stays null.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * 版本更新
     * @param forceUpgrade：1：强制更新；2：非强制更新
     */
    private void startUpGrade(String downloadUrl, String versionName, String log, String browserUrl, String runOnline, int forceUpgrade) {
        // The forced and online flags are added below from the arguments, so a forceUpgrade other
        // than 1 or 2 leaves the forced flag at the configuration default. For example, type 1
        // forces the update and type 2 makes it optional.
        UpdateConfiguration updateConfiguration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(false);

        if (forceUpgrade == 1){
            updateConfiguration.setForcedUpgrade(true);
        }else if (forceUpgrade == 2){
            updateConfiguration.setForcedUpgrade(false);
        }

        // runOnline is compared as a string, so only exactly "1" turns online mode on; the one
        // call, in versionUpdate, passes "0".
        if (runOnline.equals("1")){
            updateConfiguration.setOnLine(true);
        }else {
            updateConfiguration.setOnLine(false);
        }

        // The manager is kept in a field, and the chained setters supply the APK file name,
        // download and browser URLs, icon, version name and notes before download() starts. The
        // click callback is registered only after download() has been called.
        manager = DownloadManager.getInstance(this);
        manager.setApkName("sampleapp.apk")
                .setApkUrl(downloadUrl)
                .setBrowserUrl(browserUrl)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(true)
                .setConfiguration(updateConfiguration)
                .setApkVersionName(versionName)
                .setApkDescription(log)
                .download();

        /**
         * 点击更新时的点击回调
         */
        manager.setOnItemClick(this);

    }

    /**
     * 存储权限的回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked, and an empty result array, as from a cancelled
        // request, shows nothing. On API 23 and above a refusal opens a non-cancelable dialog
        // whose message is looked up from the request code. "去设置" opens the app settings, and "取消"
        // runs an empty handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //当SDKVERSION不低于23时，系统危险权限需要手动去申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //应用程序如果没有申请的危险权限，是返回PackagerManager.PERMISSION_DENIED
            //应用程序如果获取了此权限，返回PackageManager.PERMISSION_GRANTED
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new CommonDialog(MainActivity.this).builder()
                        .setTitle(null)
                        .setMessage(PermissionDialogUtil.getMapValue(requestCode))
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点击“取消”不做处理
                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //当前点击为“确定”按钮，跳转到App设置界面
                                PermissionDialogUtil.goToAppSetting(MainActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 友盟消息推送
     */
    private HashMap<String, String> pushMap;
    /**
     * Extras from every clicked push are merged into pushMap. Entries are only added or
     * overwritten, never removed, so a key missing from a later message keeps its earlier value.
     * The empty overrides of dismissNotification, launchApp and dealWithCustomAction do not call
     * super, so the SDK's default handling for those cases is skipped; openUrl keeps the default.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
	    @Override
	    public void dismissNotification(Context context, UMessage uMessage) {
	    }

        @Override
        public void launchApp(Context context, UMessage uMessage) {
        }

        @Override
        public void dealWithCustomAction(final Context context, UMessage data) {
        }

        @Override
        public void openUrl(Context context, UMessage uMessage) {
            super.openUrl(context, uMessage);
        }

        /**
         * 根据推送参数跳转到对应的课程详情
         */
        @Override
        public void openActivity(Context context, UMessage uMessage) {
            // Type "open" starts the open-course detail with the course id in the intent_id extra.
            // Type "big" stores the course id and the source "other" through LoginUtil, then
            // starts the standard lesson detail with no extras. Any other type starts nothing, and
            // comparing from the literal side means a missing type does not throw.
            for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                pushMap.put(key, value);
            }
            if ("open".equals(pushMap.get("type"))) {
                String courseId = pushMap.get("courseId");
                Intent intent = LoginUtil.goOpenLessonDetailActivity(MainActivity.this);
                intent.putExtra("intent_id", courseId);
                startActivity(intent);
            } else if ("big".equals(pushMap.get("type"))) {
                String courseId = pushMap.get("courseId");
                LoginUtil.setCourseId(MainActivity.this, courseId);
                LoginUtil.setSource(MainActivity.this, "other");
                Intent intent = LoginUtil.goLessonDetailActivityStandard(MainActivity.this);
                startActivity(intent);
            }
        }
    };

}
