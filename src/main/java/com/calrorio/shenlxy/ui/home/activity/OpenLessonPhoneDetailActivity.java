/*
 * Shows one open lesson by requesting its detail through the presenter and rebuilding the screen
 * when getOpenLessonDetail answers. That answer sets info and recommendCourses, and showDetail
 * then rebuilds the tabs, the cover state and the bottom bar from them. While info is null, a
 * failed load shows the full-screen error view; once info is set, a failure only shows a toast. A
 * main-thread handler drives the countdown to the start, and when it runs out it reloads the
 * detail. initView has to run before initData, because the presenter, the player and the view
 * sizes are set up there.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.home.adapter.OpenLessonTeachersAdapter;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.fragment.OpenLessonDocumentFragment;
import com.calrorio.shenlxy.ui.home.fragment.OpenLessonIntroduceFragment;
import com.calrorio.shenlxy.ui.home.fragment.OpenLessonListFragment;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.AddTeacherDialog;
import com.calrorio.shenlxy.ui.home.view.ShareDialog;
import com.calrorio.shenlxy.ui.home.view.TimeDownView;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.nz;
import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.statusBarHeight;

/**
 * 公开课详情（手机）
 * <p>
 * The open lesson named by the "intent_id" extra (LoginUtil.goOpenLessonDetailActivity's callers
 * put it). Before the start a countdown runs over the cover; while live the live address, after the
 * end the replay address is asked for and played. The lesson is signed up for here
 * (openLessonFreeOrder) and its reminder booked (orderOpenLesson). The tabs show the introduction,
 * the related courses and, when the lesson has one, its document page.
 */
public class OpenLessonPhoneDetailActivity extends BaseActivity implements IContract.IView, DetailPlayer.Host {

    /**
     * A server courseStatus from 1 to 3 is used as it stands; any other value is worked out from
     * the start and end times in status().
     */
    static final int STATUS_UPCOMING = 1;
    static final int STATUS_LIVE = 2;
    static final int STATUS_ENDED = 3;

    // ------------------------------------------------------------ views (OpenLessonPhoneDetailActivity_ViewBinding)
    View vStatus;
    ImageView ivPlayCollect;
    RelativeLayout rlPlayer;
    LinearLayout llIntroduce;
    LinearLayout llApply;
    TextView tvApply;
    RelativeLayout rlAddTeacher;
    SuperPlayerView qcloudPlayer;
    PolyvPlayerView polyvPlayer;
    ImageView ivPlayBack;
    ImageView ivPlayShare;
    ImageView ivPlay;
    TabLayout tlTabTitle;
    ViewPager vpPager;
    LinearLayout llPlayTime;
    TimeDownView tvPlayTime;
    ImageView ivBackground;
    ImageView ivBackgroundBlur;
    TextView tvTitle;
    RecyclerView rvTeachers;
    TextView tvStartTime;
    TextView tvLessonTime;
    TextView tvStudentsCount;
    LinearLayout llLoadingView;
    TextView tvErrorMessage;
    TextView tvError;
    LinearLayout llErrorView;
    LinearLayout llImmediatelyOrder;
    TextView tvImmediatelyOrder;

    // ------------------------------------------------------------ state
    private IContract.IPresenter iPresenter;
    /**
     * Read from the "intent_id" extra; onNewIntent replaces it when a different lesson arrives.
     */
    private String openLessonId;
    /**
     * Stays null until the first successful detail answer, and onNewIntent sets it back to null.
     * While it is null, onViewClicked handles only back and retry.
     */
    private OpenLessonDetailInfoBean info;
    /**
     * Each answer replaces the list; a null list becomes an empty one, so the related-courses page
     * never receives null.
     */
    private List<RecommendedCoursesBean> recommendCourses = new ArrayList<>();
    private DetailPlayer player;
    /**
     * Raised on every setUpPager call and mixed into getItemId. Fragments from an earlier load
     * therefore get different ids and are not picked up again by the new adapter.
     */
    private int pagerGeneration;
    private DetailPlayer.PlayerArea playerArea;
    /**
     * Bound to the main looper, so countDown and reloadDetail run on the UI thread and can touch
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_open_lesson_phone_detail;
    }

    @Override
    protected void initView() {
        // The check avoids registering twice; EventBus throws when a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new LoginUtil(this);
        iPresenter = new PresenterImpl(this);
        openLessonId = getIntent().getStringExtra("intent_id");
        // Sets the spacer view to the status bar height so the content starts below the bar.
        ViewGroup.LayoutParams statusParams = vStatus.getLayoutParams();
        statusParams.height = statusBarHeight(this);
        vStatus.setLayoutParams(statusParams);
        playerArea = new DetailPlayer.PlayerArea(this, rlPlayer);
        // This activity is also the player's Host, so back, share, full-screen and playing events
        // come back through the on-player methods below.
        player = new DetailPlayer(this, qcloudPlayer, polyvPlayer, this, DetailPlayer.BACK_PLAY_OPEN_LESSON);
        rvTeachers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The tab titles come from the adapter's getPageTitle once setUpPager sets an adapter.
        tlTabTitle.setupWithViewPager(vpPager);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    /**
     * With no id, the error view is shown and no request is sent. Otherwise the loading view is
     * shown until getOpenLessonDetail or getError answers.
     */
    private void loadDetail() {
        if (openLessonId == null || openLessonId.isEmpty()) {
            llErrorView.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("公开课不存在");
            llLoadingView.setVisibility(View.GONE);
            return;
        }
        llLoadingView.setVisibility(View.VISIBLE);
        llErrorView.setVisibility(View.GONE);
        iPresenter.getOpenLessonDetail(openLessonId, LoginUtil.getToken(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only this message text triggers a reload; other RefreshEvent messages are ignored.
        if ("刷新公开课详情".equals(event.getMessage())) {
            loadDetail();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String id = intent.getStringExtra("intent_id");
        // A null id or the same id changes nothing. For a new id the player stops and info is
        // cleared, so a failed load shows the error view and not a toast.
        if (id != null && !id.equals(openLessonId)) {
            openLessonId = id;
            player.stop();
            info = null;
            loadDetail();
        }
    }

    // ------------------------------------------------------------ showing the lesson

    private void showDetail() {
        Glide.with(this).load(info.getCourseCover()).apply(new RequestOptions().placeholder(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img)).into(ivBackground);
        // The same cover is loaded a second time through the GlideUtils transformation for the
        // background layer.
        Glide.with(this).load(info.getCourseCover()).apply(RequestOptions.bitmapTransform(new GlideUtils(this))).into(ivBackgroundBlur);
        tvTitle.setText(nz(info.getCourseTitle()));
        tvStartTime.setText("开课时间：" + TimeStampUtils.YearMonDayHourMin(info.getCourseStartTime()));
        tvLessonTime.setText("课程时长：" + nz(info.getCourseLength()) + "分钟");
        tvStudentsCount.setText(nz(info.getStatusMessage()));
        ivPlayCollect.setSelected(info.isFavorite());
        setUpPager();
        showState();
        showBottom();
    }

    private void setUpPager() {
        // The captured generation gives the ids of this adapter. For example, the third build
        // gives the ids 30, 31 and 32.
        final int generation = ++pagerGeneration;
        FragmentManager fm = getSupportFragmentManager();
        // Every fragment in the activity's fragment manager is removed synchronously before the
        // new adapter is set. The state-loss variant does not throw if this runs after the state
        // has been saved.
        if (!fm.getFragments().isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        final List<String> titles = new ArrayList<>();
        titles.add("课程简介");
        titles.add("相关课程");
        if (info.isShowPages()) {
            titles.add("课程文档");
        }
        // Captured into final locals, so the pages show the values of this load even if the fields
        // change later.
        final String about = nz(info.getCourseAbout());
        final String document = info.getPrime();
        final List<RecommendedCoursesBean> courses = recommendCourses;
        vpPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new OpenLessonIntroduceFragment(about);
                } else if (position == 1) {
                    return new OpenLessonListFragment(courses);
                }
                // Position 2 is only reached when isShowPages added the third title; otherwise
                // getCount is 2.
                return new OpenLessonDocumentFragment(document);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public long getItemId(int position) {
                // Positions go up to 2 at most, so generation times 10 plus position never
                // collides across generations; for example, generation 2 gives 20 to 22.
                return generation * 10L + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The limit equals the tab count, so every page stays alive while the user switches tabs.
        vpPager.setOffscreenPageLimit(titles.size());
    }

    /**
     * For example, courseStatus 0 with now before the start gives upcoming. After the start with
     * an end of 0, it gives live, because an end of 0 never counts as ended.
     */
    private int status() {
        int status = info.getCourseStatus();
        if (status >= STATUS_UPCOMING && status <= STATUS_ENDED) {
            return status;
        }
        long now = TimeStampUtils.getLongTime();
        long start = TimeStampUtils.toLong(info.getCourseStartTime());
        long end = TimeStampUtils.toLong(info.getCourseEndTime());
        if (now < start) {
            return STATUS_UPCOMING;
        }
        return end > 0 && now >= end ? STATUS_ENDED : STATUS_LIVE;
    }

    /** Countdown before the start, the play button while live or when the replay exists. */
    private void showState() {
        // Pending callbacks are cancelled first, so repeated calls never stack several countdown
        // chains.
        handler.removeCallbacks(countDown);
        handler.removeCallbacks(reloadDetail);
        int status = status();
        // While the player already has a video, the cover, countdown and play button are left
        // alone; the cancelled countdown is not restarted.
        if (player.hasVideo()) {
            return;
        }
        showCover(true);
        if (status == STATUS_UPCOMING) {
            llPlayTime.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            handler.post(countDown);
        } else {
            llPlayTime.setVisibility(View.GONE);
            boolean replay = "generated".equals(info.getCourseReplayStatus());
            // After the end, the play button shows only when the replay status is "generated";
            // before that, watch() would only show a toast.
            ivPlay.setVisibility(status == STATUS_LIVE || replay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Re-posts itself every second while time remains. At zero it shows 0 and schedules
     * reloadDetail one second later, so the server's new status redraws the screen.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // A cleared lesson or a finishing activity ends the chain, because nothing is posted
            // again.
            if (info == null || isFinishing()) {
                return;
            }
            long left = TimeStampUtils.toLong(info.getCourseStartTime()) - TimeStampUtils.getLongTime();
            if (left <= 0) {
                tvPlayTime.setTimerDown("距开课还有", 0);
                handler.postDelayed(reloadDetail, 1000);
                return;
            }
            tvPlayTime.setTimerDown("距开课还有", left);
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable reloadDetail = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                loadDetail();
            }
        }
    };

    private void showCover(boolean show) {
        ivBackground.setVisibility(show ? View.VISIBLE : View.GONE);
        ivBackgroundBlur.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Sign-up and booking before, the assistant once signed up. */
    private void showBottom() {
        // Members see a disabled "signed up" label, which mentions the replay once the lesson has
        // ended. Non-members see free sign-up, and booking is enabled until they book. The
        // assistant row shows only for members when a QR code is set.
        boolean member = info.isMember();
        boolean hasAssistant = !nz(info.getAssistantQrcode()).isEmpty();
        rlAddTeacher.setVisibility(member && hasAssistant ? View.VISIBLE : View.GONE);
        if (member) {
            llImmediatelyOrder.setVisibility(View.GONE);
            llApply.setVisibility(View.VISIBLE);
            tvApply.setText(status() == STATUS_ENDED ? "已报名 · 可观看回放" : "已报名");
            tvApply.setEnabled(false);
        } else {
            llApply.setVisibility(View.VISIBLE);
            tvApply.setText("免费报名");
            tvApply.setEnabled(true);
            llImmediatelyOrder.setVisibility(View.VISIBLE);
            tvImmediatelyOrder.setText(info.isSubscribe() ? "已预约" : "立即预约");
            tvImmediatelyOrder.setEnabled(!info.isSubscribe());
        }
        llIntroduce.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------ clicks

    public void onViewClicked(View view) {
        // Clicks that come too quickly after the last one are dropped before any id is checked.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_play_back) {
            finish();
        } else if (id == R.id.tv_error) {
            loadDetail();
        } else if (info == null) {
            return;
        } else if (id == R.id.iv_play_collect) {
            if (requireLogin()) {
                // Sends "0" to remove the favorite when the lesson is already one, and "1" to add
                // it. goCollect applies the result.
                iPresenter.goCollect(info.getId(), info.isFavorite() ? "0" : "1", "openCourse", LoginUtil.getToken(this));
            }
        } else if (id == R.id.iv_play_share) {
            showShareDialog();
        } else if (id == R.id.iv_play) {
            watch();
        } else if (id == R.id.tv_apply) {
            if (requireLogin() && !info.isMember()) {
                // Members are skipped, so an already signed-up user sends no second sign-up
                // request.
                iPresenter.openLessonFreeOrder(info.getId(), LoginUtil.getToken(this));
            }
        } else if (id == R.id.tv_immediately_order) {
            if (requireLogin() && !info.isSubscribe()) {
                // The body is the JSON object {"courseId": <id>}.
                Map<String, String> body = new HashMap<>();
                body.put("courseId", info.getId());
                iPresenter.orderOpenLesson(new Gson().toJson(body), LoginUtil.getToken(this));
            }
        } else if (id == R.id.tv_add_teacher) {
            showAddTeacherDialog();
        }
    }

    /**
     * Returns false after opening the login screen, so callers stop there and the user has to tap
     * again after logging in.
     */
    private boolean requireLogin() {
        if (LoginUtil.isLogin(this)) {
            return true;
        }
        LoginUtil.goActivityLogin(this, this);
        return false;
    }

    /** Plays the live stream or the replay, once the user has signed up. */
    private void watch() {
        if (!requireLogin()) {
            return;
        }
        if (!info.isMember()) {
            ToastsUtils.centerToast(this, "请先免费报名");
            return;
        }
        // Falls back to the lesson's own id when lessonId is empty.
        String lessonId = nz(info.getLessonId()).isEmpty() ? info.getId() : info.getLessonId();
        int status = status();
        if (status == STATUS_LIVE) {
            // The address comes back in getLiveOpenLesson or getReplayOpenLesson, and both of
            // these call play.
            iPresenter.getLiveOpenLesson(info.getId(), lessonId, LoginUtil.getToken(this));
        } else if (status == STATUS_ENDED) {
            if ("generated".equals(info.getCourseReplayStatus())) {
                iPresenter.getReplayOpenLesson(info.getId(), lessonId, LoginUtil.getToken(this));
            } else {
                ToastsUtils.centerToast(this, "回放生成中，请稍后再来");
            }
        } else {
            ToastsUtils.centerToast(this, "直播尚未开始");
        }
    }

    private void play(String url) {
        // The cover, play button and countdown are hidden first so they do not overlap the player.
        showCover(false);
        ivPlay.setVisibility(View.GONE);
        llPlayTime.setVisibility(View.GONE);
        player.play("", url, info.getCourseTitle(), info.getCourseCover(), null);
    }

    private void showShareDialog() {
        // An empty program link is passed on as null.
        String link = nz(info.getAddTeacherProgram()).isEmpty() ? null : info.getAddTeacherProgram();
        ShareDialog shareDialog = new ShareDialog(this, this);
        // An empty subtitle is replaced by the title.
        shareDialog.setData(HomeLessonPhoneDetailActivity.shareTargets(), new ArrayList<ShareBean>(), new ArrayList<ShareBean>())
                .setInformation(nz(info.getCourseTitle()), nz(info.getCourseSubTitle()).isEmpty() ? nz(info.getCourseTitle()) : info.getCourseSubTitle(),
                        new UMImage(this, nz(info.getCourseCover())), link);
        shareDialog.show();
        shareDialog.setStatus(0);
    }

    private void showAddTeacherDialog() {
        AddTeacherDialog dialog = new AddTeacherDialog(this).builder().setCancelable(true)
                .setTeacherCode("添加助教老师", "扫码添加助教老师，获取课程资料与开课提醒", nz(info.getAssistantQrcode()), "");
        dialog.setOnItemClick(new AddTeacherDialog.onItem() {
            @Override
            public void setCopyCode(String code) {
                HomeLessonPhoneDetailActivity.copyText(OpenLessonPhoneDetailActivity.this, code);
            }

            @Override
            public void setNoShowItem() {
                // When the dialog's hide item is chosen, the entry row is hidden for this screen
                // only; a reload can show it again through showBottom.
                rlAddTeacher.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    // ------------------------------------------------------------ player

    @Override
    public void onPlayerBack() {
        finish();
    }

    @Override
    public void onPlayerShare() {
        if (info != null) {
            showShareDialog();
        }
    }

    @Override
    public void onPlayerFullScreen(boolean fullScreen) {
        playerArea.setFullScreen(fullScreen);
    }

    @Override
    public void onPlayerPlaying(boolean playing, int positionSec) {
        // Open lessons keep no study progress.
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves full screen; a press outside full screen closes the
        // screen.
        if (player.exitFullScreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same rule for the hardware back key: the key is consumed while it takes the
        // player out of full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && player.exitFullScreen()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending countdown and reload callback, so none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        player.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // ------------------------------------------------------------ presenter callbacks

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers,
                                    OpenLessonDetailInfoBean openLessonDetailInfo, List<RecommendedCoursesBean> recommendCourseList) {
        llLoadingView.setVisibility(View.GONE);
        // A non-zero code or a missing info counts as failure. It shows the error view on first
        // load, or a toast that shows msg as it stands.
        if (code != 0 || openLessonDetailInfo == null) {
            if (info == null) {
                llErrorView.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(msg == null || msg.isEmpty() ? "加载失败，请稍后重试" : msg);
            } else {
                ToastsUtils.centerToast(this, msg);
            }
            return;
        }
        llErrorView.setVisibility(View.GONE);
        info = openLessonDetailInfo;
        recommendCourses = recommendCourseList == null ? new ArrayList<RecommendedCoursesBean>() : recommendCourseList;
        List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> list =
                teachers == null ? new ArrayList<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean>() : teachers;
        // A null teacher list becomes empty, and the row is hidden when there are no teachers.
        rvTeachers.setAdapter(new OpenLessonTeachersAdapter(R.layout.item_open_lesson_detail_teacher, list));
        rvTeachers.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        showDetail();
    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
        // The member flag is set locally and the bottom bar redrawn at once. Then the course-list
        // refresh event is posted and the detail reloaded, so the screen follows the server's
        // state.
        if (code == 0 && info != null) {
            ToastsUtils.centerToast(this, "报名成功");
            info.setMember(true);
            showBottom();
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            loadDetail();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
        if (code == 0 && info != null) {
            ToastsUtils.centerToast(this, "预约成功，开课前将通知您");
            info.setSubscribe(true);
            // An empty or null count leaves the existing students text in place.
            if (notifyNum != null && !notifyNum.isEmpty()) {
                tvStudentsCount.setText(notifyNum + "人已预约");
            }
            showBottom();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {
        // A success code with an empty address is treated like a failure and shows msg.
        if (code == 0 && playUrl != null && !playUrl.isEmpty()) {
            play(playUrl);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {
        if (code == 0 && playUrl != null && !playUrl.isEmpty()) {
            play(playUrl);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void goCollect(int code, String msg, String status) {
        if (code == 0 && info != null) {
            // The favorite state comes from the server's status and not from the value that was
            // sent, so the icon matches what the server stored.
            boolean favorite = "1".equals(status);
            info.setFavorite(favorite);
            ivPlayCollect.setSelected(favorite);
            ToastsUtils.centerToast(this, favorite ? "收藏成功" : "已取消收藏");
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getError(String message) {
        // Network failures share the rule of the detail answer: the error view while info is null,
        // otherwise only a toast.
        llLoadingView.setVisibility(View.GONE);
        if (info == null) {
            llErrorView.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("网络异常，请检查网络后重试");
        } else {
            ToastsUtils.centerToast(this, "网络异常，请稍后重试");
        }
    }

    // The screen sends none of the requests below; their answers belong to other screens.

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo,
                            List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses,
                            List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {
    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {
    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {
    }

    @Override
    public void saveInterestLabel(int code, String msg) {
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {
    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses,
                                List<SearchBean.DataBean.OpenCoursesBean> openCourses) {
    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                      List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean,
                                      List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                   List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {
    }

    @Override
    public void goodAdd(int code, String msg) {
    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {
    }

    @Override
    public void goodDelete(int code, String msg) {
    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {
    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {
    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {
    }

    @Override
    public void orderLesson(int code, String msg, int type) {
    }

    @Override
    public void discountConversion(int code, String msg) {
    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {
    }

    @Override
    public void closeAddTeacher(int code, String msg) {
    }

    @Override
    public void fourteenNoShow(int code, String msg) {
    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {
    }

    @Override
    public void buyLessons(int code, String msg) {
    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {
    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {
    }

    @Override
    public void feedbackSubmit(int code, String msg) {
    }
}
