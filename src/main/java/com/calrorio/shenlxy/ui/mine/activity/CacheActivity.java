/*
 * Hosts the user's offline cache screen: three pages (cached, downloading, Polyv downloading)
 * shown in a ViewPager with a tab bar, plus a per-user local table of bought lessons and their
 * trial flag. initView registers with EventBus, reads the launch source, creates the presenter,
 * opens the lesson table and configures the Polyv SDK client. initData then asks the presenter for
 * bought lessons and builds the pages, and the start tab depends on the source extra. The
 * getBuyLessons callback refills the table, which pages can query through selectLessonIsExpired.
 * The title-bar edit button locks paging and tab clicks and passes the edit flag to each page
 * listener registered through the setters.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.LessonExpiredBean;
import com.calrorio.shenlxy.ui.course.entity.LessonExpiredBeanDao;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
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
import com.calrorio.shenlxy.ui.mine.entity.RefreshCacheEvent;
import com.calrorio.shenlxy.ui.mine.fragment.DownloadedFragment;
import com.calrorio.shenlxy.ui.mine.fragment.DownloadingFragment;
import com.calrorio.shenlxy.ui.mine.fragment.DownloadingPolyvFragment;
import com.calrorio.shenlxy.ui.mine.fragment.NoSrcollViewPage;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的缓存页面
 */
public class CacheActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvEdit;
    @BindView(R.id.vp_viewPager)
    NoSrcollViewPage vpViewPager;
    @BindView(R.id.tl_tabTitle)
    CommonTabLayout tlTabTitle;
    /**
     * Rebuilt by every call to initTabLayoutAndViewPager; titles and fragments must stay
     * index-aligned for the adapter.
     */
    private List<String> mTabTitle;
    private List<Fragment> mFragment;
    /**
     * Page listeners stay null until a page registers itself through the matching setter, so the
     * edit toggle checks each one before calling it.
     */
    private onDownloadedItem onDownloadedItem;
    private onDownloadingItem onDownloadingItem;
    private onDownloadingpolyvItem onDownloadingpolyvItem;
    /**
     * Stays null if GreenDaoUtils gives no DAO; selectLessonIsExpired then answers 1.
     */
    private LessonExpiredBeanDao dao;
    private boolean isEdit; //true为编辑状态，false为非编辑状态
    /**
     * Kept so finishActivity can hand the launching intent back as the result data.
     */
    private Intent intent;
    /**
     * Launch source from the "intent_cache_source" extra; initData maps it to the start tab.
     */
    private String source;
    private IContract.IPresenter iPresenter;
    private Bitmap bitmap;
    /**
     * Query arguments passed as-is to the bought-lessons request.
     */
    private String relation = "learned",sort = "";
    /**
     * One request fetches records from offset 0 up to 150 items; lessons past that count are not
     * stored locally.
     */
    private int start = 0,limit = 150;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_cache;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tvTopTitle.setText("我的缓存");
        tvEdit.setText("编辑");
        tvEdit.setTextColor(Color.parseColor("#3F4A54"));//字体颜色
        intent = getIntent();
        source = intent.getStringExtra("intent_cache_source");
        iPresenter = new PresenterImpl(this);
        // Each user gets their own table, named "lessonExpireTable" plus the user id, so one
        // user's lesson flags never mix with another's.
        dao = GreenDaoUtils.getLessonExpiredInstance(this,"lessonExpireTable"
                + LoginUtil.getUserId(this));
        // Runs before initData builds the pages, so the SDK client is already configured when they
        // are created.
        initPolyvCilent(LoginUtil.getPolyvSecrete(this));//初始化Polyv客户端
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCacheEvent refreshCacheEvent){
        // Only this exact text triggers a rebuild, which creates fresh fragment instances and a
        // new adapter; any other text is ignored.
        if (refreshCacheEvent.getRefreshCache().equals("刷新离线缓存页面"))
            initTabLayoutAndViewPager();//初始化Tablayout
    }

    @Override
    protected void initData() {
        // The reply arrives through getBuyLessons, which replaces the local lesson table.
        iPresenter.getBuyLessons(relation,sort,start,limit,LoginUtil.getToken(CacheActivity.this));
        initTabLayoutAndViewPager();//初始化Tablayout
        vpViewPager.setCanScroll(true);//是否可以viewpager左右滑动开启
        tlTabTitle.setCanClick(true);//标题是否可点击开启
        // Source "1" opens the cached tab (0), "2" opens tab 1, and any other value opens tab 2.
        if (source.equals("1"))
            vpViewPager.setCurrentItem(0);
        else if (source.equals("2"))
            vpViewPager.setCurrentItem(1);
        else
            vpViewPager.setCurrentItem(2);
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayoutAndViewPager(){
        // New lists on each call, so a refresh replaces the earlier pages instead of appending to
        // them.
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("已缓存");
        mTabTitle.add("缓存1");
        mTabTitle.add("缓存2");
        mFragment.add(new DownloadedFragment());
        mFragment.add(new DownloadingFragment());
        mFragment.add(new DownloadingPolyvFragment());
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown, so none is
        // torn down while paging.
        vpViewPager.setOffscreenPageLimit(2);
        // Titles and fragments are matched by index: title 0 labels DownloadedFragment, and so on.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                mTabTitle,mFragment);
        vpViewPager.setAdapter(baseFragmentPagerAdapter);//给ViewPager添加适配器
        // Tabs take their titles from the adapter, so this must come after setAdapter.
        tlTabTitle.setupWithViewPager(vpViewPager);//Tablayout加载viewpager
    }

    /**
     * 初始化Polyv客户端
     */
    private void initPolyvCilent(String polyvSecrete){
        // Shared SDK singleton; the secret comes from the logged-in user's stored data.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(polyvSecrete,
                "YOUR_POLYV_AES_KEY","YOUR_POLYV_IV",getApplicationContext());
        client.initSetting(getApplicationContext());
        //初始化崩溃捕获
        client.initCrashReport(getApplicationContext());
        //关闭HttpDns服务
        client.enableHttpDns(false);
        // 初始化下载目录
        PolyvUserClient.getInstance().initDownloadDir(this, LoginUtil.getUserId(this));
        // 设置串行下载
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }


    /**
     * 通过课程id查询该课程是否是试看课程
     * @param lessonId 课程id
     * @return -1:数据库中无该课程 0:课程是试看课 1:非试看课或数据库不可用
     */
    public int selectLessonIsExpired(String lessonId){
        // Without a DAO the lesson is treated as non-trial.
        if (dao == null)
            return 1;
        //按课程id查询数据库中的课程
        QueryBuilder<LessonExpiredBean> queryBuilder = dao.queryBuilder()
                .where(LessonExpiredBeanDao.Properties.LessonId.eq(lessonId));
        // unique() expects at most one row per lesson id; the size check first separates "no row"
        // (-1) from a found row.
        if (queryBuilder.list().size()>0){
            LessonExpiredBean lessonExpiredBean = queryBuilder.unique();
            // Only an isLookCourse of 0 marks a trial lesson; 1 or any other value yields 1.
            if (lessonExpiredBean.getIsLookCourse() == 0)
                return 0;
            else
                return 1;
        }else {
            // Returned for every lesson when the table is empty, such as before the bought-lessons
            // reply arrives or after an empty reply.
            return -1;
        }
    }

    /**
     * 退出登录
     */
    private void loginOut(){
        // Clears the login state first, then opens the login screen.
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(CacheActivity.this, this);
    }

    /**
     * Of the presenter callbacks here, only getBuyLessons has a body; this one and the other empty
     * ones ignore their results.
     */
    @Override
    public void getError(String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,
                                  List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg,String phone, String verifiedToken) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, final List<LessonListBean> lessonListBeanList,
                                      List<OutLineBean> outLineBeanList, int type,
                                      final boolean isMergeCourse, final String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg,String email, String emailToken) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }


    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean,
                                AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total,
                                List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }










    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans,
                                     ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type,
                              String cartCount, String newNotificationNum) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }



    @Override
    public void getBuyLessons(int code, String message, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int count) {
        // A 502 code means the session is no longer valid. The server message is shown, then the
        // user is logged out.
        if (code == 502){
            ToastsUtils.centerToast(CacheActivity.this,message);
            loginOut();
        }else if (code == 0){
            // Clearing first makes the table mirror the latest reply exactly, so lessons missing
            // from it lose their row; an empty list leaves the table empty.
            dao.deleteAll();
            for (int i = 0; i < courseBeans.size(); i++) {
                MyExpireLessonBean.DataBean.CourseBean courseBean = courseBeans.get(i);
                // Stores only the lesson id and its trial flag, which is all selectLessonIsExpired
                // reads.
                dao.insertOrReplace(new LessonExpiredBean(courseBean.getId(),
                        courseBean.getIsLookCourse()));
            }
        }
    }

    /**
     * Empty on this screen, like the other callbacks besides getBuyLessons.
     */
    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    /**
     * Sends the system back key through finishActivity so it sets the same result as the title-bar
     * back button.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    public void finishActivity(){
        // Result code 1 with the launching intent is returned however the screen is closed, by
        // back key or by back button.
        setResult(1,intent);
        finish();
    }

    /**
     * Handles the title-bar back arrow and the edit/cancel text button.
     */
    @OnClick({R.id.iv_top_turn, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn: //返回
                finishActivity();
                break;
            case R.id.tv_top_right: //编辑、取消
                // The mode is read from the button label, not from isEdit, so the label text and
                // the flag must be changed together.
                if (tvEdit.getText().toString().trim().equals("编辑")){
                    tvEdit.setText("取消");
                    isEdit = true;
                    // While editing, paging and tab clicks are locked so the selection stays on
                    // the current page.
                    vpViewPager.setCanScroll(false);//是否可以viewpager左右滑动关闭
                    tlTabTitle.setCanClick(false);//标题是否可点击关闭
                }else {
                    tvEdit.setText("编辑");
                    isEdit = false;
                    vpViewPager.setCanScroll(true);//是否可以viewpager左右滑动开启
                    tlTabTitle.setCanClick(true);//标题是否可点击开启
                }
                // Each page is told the new flag only if it has registered; a page that registers
                // later misses this toggle.
                if (onDownloadedItem != null)
                    onDownloadedItem.setOnDownloadedItem(isEdit);//通知各页面切换编辑状态
                if (onDownloadingItem != null)
                    onDownloadingItem.setOnOnDownloadingItem(isEdit);
                if (onDownloadingpolyvItem != null)
                    onDownloadingpolyvItem.setOnOnDownloadingPolyvItem(isEdit);
                break;
        }
    }

    /**
     * Implemented by the cached page to switch its list between normal and edit mode.
     */
    public interface onDownloadedItem {
        void setOnDownloadedItem(boolean isEdit);
    }

    /**
     * Same contract for the downloading page.
     */
    public interface onDownloadingItem {
        void setOnOnDownloadingItem(boolean isEdit);
    }

    /**
     * Same contract for the Polyv downloading page.
     */
    public interface onDownloadingpolyvItem {
        void setOnOnDownloadingPolyvItem(boolean isEdit);
    }

    /**
     * Keeps one listener per page type; a later call replaces the earlier one.
     */
    public void setOnDownloadedItemClick(onDownloadedItem onDownloadedItem) {
        this.onDownloadedItem = onDownloadedItem;
    }
    public void setOnDownloadingItemClick(onDownloadingItem onDownloadingItem) {
        this.onDownloadingItem = onDownloadingItem;
    }
    public void setOnDownloadingPolyvItemClick(onDownloadingpolyvItem onDownloadingpolyvItem) {
        this.onDownloadingpolyvItem = onDownloadingpolyvItem;
    }

    /**
     * Undoes the EventBus registration made in initView so the destroyed activity gets no more
     * refresh events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
