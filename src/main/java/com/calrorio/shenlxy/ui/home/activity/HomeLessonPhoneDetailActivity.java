/*
 * Loads one course through the presenter and builds the page from the answer:
 * getCommonLessonDetail stores the detail, outline, terms and cart data, maps the remembered tasks
 * onto the new outline, and calls showDetail, which picks the learner layout (player area and
 * study bar) or the visitor layout (prices, countdowns and the buy, subscribe, sign-up or renew
 * bar). Taps on the outline, the player and the bottom bars lead to learnTask, which plays a
 * video, asks the presenter for a live or replay address, or opens a task screen. currentTask,
 * playingTask and reportTask are shared by these paths: the task shown, the task whose video
 * plays, and the task whose row a progress answer or task result updates. Watched seconds are
 * reported as a delta before every switch, pause or exit, and leaving the screen returns the
 * latest percent to the caller. onBottomChanged runs after every rebuild of the bottom bars so a
 * subclass can follow them.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.home.adapter.ExpectAdapter;
import com.calrorio.shenlxy.ui.home.adapter.LessonFatherAdapter;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.fragment.LessonIntroduceFragment;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.AddTeacherDialog;
import com.calrorio.shenlxy.ui.home.view.ConsultServiceDialog;
import com.calrorio.shenlxy.ui.home.view.CountDownTimerViewOpenLesson;
import com.calrorio.shenlxy.ui.home.view.CountDownTimerViewSignUp;
import com.calrorio.shenlxy.ui.home.view.OnCountDownOpenLessonListener;
import com.calrorio.shenlxy.ui.home.view.OnCountDownSignUpListener;
import com.calrorio.shenlxy.ui.home.view.ShareDialog;
import com.calrorio.shenlxy.ui.mine.activity.ShoppingCarActivity;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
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

/**
 * 课程详情（普通课程，手机）
 * <p>
 * The course is the one LoginUtil holds (setCourseId / setSource before the screen starts, see
 * LoginUtil.goLessonDetailActivity); the caller may add the study progress as the "progress" int
 * extra, and gets the latest progress back with result code 2. The page shows the player area
 * (try-watch for visitors, the current task for learners), the terms, prices and countdowns before
 * buying, the introduce and outline tabs, and the bottom bar of the course's state: consult, add
 * to cart and buy; subscribe; free sign-up; renew; or, once bought, continue learning. A task's
 * materials open in PdfPreviewActivity, a text task in PictureTextActivity, and the course's
 * preface questions (CoursePrefaceActivity) come before studying a course that asks for them.
 */
public class HomeLessonPhoneDetailActivity extends BaseActivity implements IContract.IView,
        LessonFatherAdapter.onItem, ExpectAdapter.onItem, DetailPlayer.Host, LessonTasks.OutlineHost {

    /**
     * Request codes told apart in onActivityResult: a preface result resumes continueLearning, a
     * task result updates the task's outline row and the progress, and an order result reloads the
     * whole detail.
     */
    static final int REQUEST_PREFACE = 11;
    static final int REQUEST_TASK = 12;
    static final int REQUEST_ORDER = 13;

    // ------------------------------------------------------------ views (HomeLessonPhoneDetailActivity_ViewBinding)
    View vStatus;
    ImageView ivPlayShoppingCar;
    ImageView ivPlayCollect;
    TextView tvShoppingCount;
    SuperPlayerView qcloudPlayer;
    RelativeLayout rlPlayer;
    RelativeLayout rlIntroduce;
    PolyvPlayerView polyvPlayer;
    ImageView ivPlayBack;
    ImageView ivPlayShare;
    ImageView ivPlay;
    LinearLayout llTopFile;
    TextView tvTopFileTitle;
    TextView tvTopFileLearn;
    TextView tvTryWatch;
    ImageView ivBackground;
    ImageView ivBackgroundBlur;
    RecyclerView rvExpect;
    CountDownTimerViewOpenLesson tvOpenLessonCountDown;
    CountDownTimerViewSignUp tvSignUpCountDown;
    TextView tvAddTeacher;
    TabLayout tlTabTitle;
    ViewPager vpPager;
    TextView tvSpecialTimeWord;
    TextView tvDiscountPrice;
    TextView tvDiscountProPrice;
    TextView tvRemainWord;
    TextView tvRemainCount;
    LinearLayout llBottomType1;
    TextView tvPriceType3;
    TextView tvBottomType3;
    TextView tvBottomType2;
    LinearLayout llBottomType4;
    TextView tvBottomType4Above;
    TextView tvBottomType4Below;
    TextView tvBottomType5;
    TextView tvPriceRenew;
    TextView tvOrigin;
    /**
     * The visitor bar with its one chosen variant; learners see it too, but only for the renew
     * offer of a course that ends soon.
     */
    LinearLayout llNoBuyBottom;
    LinearLayout llLoadingView;
    TextView tvErrorMessage;
    TextView tvError;
    LinearLayout llErrorView;
    TextView tvOutLine;
    TextView tvNextPriceChange;
    LinearLayout llLessonListData;
    LinearLayout llTopType;
    LinearLayout llTopType1;
    LinearLayout llTopType3;
    LinearLayout llTopType5;
    LinearLayout llRemain;
    /**
     * The learner study bar (avatar, progress line, current task, continue button);
     * showVisitorBottom always hides it.
     */
    LinearLayout llBuyBottom;
    TextView tvNotifyToChapter;
    ImageView ivBuyBottomHead;
    TextView tvBuyBottomProgressTime;
    TextView tvBottomTaskTitle;
    TextView tvBuyBottomLearn;

    /**
     * Looked up by id rather than bound with the other views, and null-checked before use, so a
     * layout without this view still works.
     */
    private TextView tvLessonTitle;

    // ------------------------------------------------------------ state
    private IContract.IPresenter iPresenter;
    /**
     * The course every loadDetail asks for; a new intent or a tapped term replaces it and reloads
     * the page.
     */
    private String courseId;
    /**
     * Where the page was opened from; "my" opens it on the outline tab, as learners get.
     */
    private String source;
    /** Study progress in percent, returned to the caller. */
    private int progress;

    /**
     * Null until the first successful load, and again while a new intent's course loads; while
     * null, a failed load shows the full error view instead of a toast, and most taps are ignored.
     */
    private LessonDetailInfoBean lessonDetailInfoBean;
    private LessonIntroduceBean lessonIntroduceBean;
    /**
     * Both lists are replaced by each successful load and never left null, so the loops over them
     * need no null check.
     */
    private List<LessonListBean> lessonList = new ArrayList<>();
    private List<OutLineBean> outlineList = new ArrayList<>();
    /**
     * Handed to the order screen by buy; a null bean or an empty intent list blocks buying.
     */
    private ShoppingCarDetailInfoBean shoppingCarDetailInfoBean;
    /** The task shown in the player area (the one to study next, or the one tapped). */
    private OutLineBean currentTask;
    /** The task whose video plays, and the position its progress was last reported at. */
    private OutLineBean playingTask;
    /**
     * Starts at the task's stored watch time, so the first report counts only new seconds: with a
     * watch time of "120" and the player at 300 s, 180 seconds are reported and this becomes 300.
     */
    private int reportedSec;
    /** The task a progress report or a task screen is about. */
    private OutLineBean reportTask;

    private LessonFatherAdapter lessonFatherAdapter;
    private ExpectAdapter expectAdapter;
    private DetailPlayer player;
    private LessonCacheHelper cacheHelper;
    /**
     * Raised on each pager rebuild so the fragment item ids differ from the last build's, e.g.
     * generation 3 gives ids 30 and 31.
     */
    private int pagerGeneration;
    private DetailPlayer.PlayerArea playerArea;
    /**
     * Runs the introduce retries on the main thread; onDestroy drops anything still posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the introduce retries; at most 50 retries 100 ms apart, about five seconds, before it
     * gives up.
     */
    private int introducePostTries;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_phone_detail;
    }

    @Override
    protected void initView() {
        // Registering a subscriber that is already registered makes EventBus throw, so the check
        // keeps a second initView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // LoginUtil's login helpers need an instance before goActivityLogin.
        new LoginUtil(this);
        iPresenter = new PresenterImpl(this);
        // The course comes from LoginUtil's shared value, not from the intent, so the caller must
        // store it before starting the screen.
        courseId = LoginUtil.getCourseId(this);
        source = LoginUtil.getSource(this);
        // Only a fallback; showDetail overwrites it with the detail's learnProgress when that
        // parses.
        progress = getIntent().getIntExtra("progress", 0);
        tvLessonTitle = findViewById(R.id.tv_lesson_title);

        // The spacer takes the system status bar height so the header sits below it.
        ViewGroup.LayoutParams statusParams = vStatus.getLayoutParams();
        statusParams.height = statusBarHeight(this);
        vStatus.setLayoutParams(statusParams);
        playerArea = new DetailPlayer.PlayerArea(this, rlPlayer);

        // Strikes through the original price shown next to the current one.
        tvOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // This screen is the player's Host, so back, share, full-screen and play-state changes
        // come back through the onPlayer methods.
        player = new DetailPlayer(this, qcloudPlayer, polyvPlayer, this, DetailPlayer.BACK_PLAY_LESSON);
        // The adapter is assigned only after the helper is built, so the refresh callback checks
        // for null before pushing the helper's three id lists to it.
        cacheHelper = new LessonCacheHelper(this, iPresenter, new Runnable() {
            @Override
            public void run() {
                if (lessonFatherAdapter != null) {
                    lessonFatherAdapter.refreshData(cacheHelper.daoEdVideoIdList, cacheHelper.daoIngVideoIdList, cacheHelper.polyvVideoIdList);
                }
            }
        });
        // The adapter starts on the same three id lists the helper keeps.
        lessonFatherAdapter = new LessonFatherAdapter(this, cacheHelper.daoEdVideoIdList, cacheHelper.daoIngVideoIdList, cacheHelper.polyvVideoIdList);
        lessonFatherAdapter.setOnItemClick(this);

        rvExpect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        expectAdapter = new ExpectAdapter(this);
        expectAdapter.setOnItemClick(this);
        rvExpect.setAdapter(expectAdapter);

        // The tab titles come from the pager adapter's getPageTitle, set again on every
        // setUpPager.
        tlTabTitle.setupWithViewPager(vpPager);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    /**
     * The answer arrives in getCommonLessonDetail, or in getError on a network failure; both hide
     * the loading view.
     */
    private void loadDetail() {
        isLoadingViewVisible(View.VISIBLE);
        llErrorView.setVisibility(View.GONE);
        iPresenter.getCommonLessonDetail(courseId, LoginUtil.getToken(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String newId = LoginUtil.getCourseId(this);
        if (newId != null && !newId.equals(courseId)) {
            courseId = newId;
            source = LoginUtil.getSource(this);
            reportProgress(false);
            player.stop();
            lessonDetailInfoBean = null;
            loadDetail();
        }
    }

    /**
     * The cache tables and id lists are refreshed before the reload so the rebuilt outline shows
     * current download marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if ("刷新课程详情".equals(event.getMessage())) {
            cacheHelper.openTables();
            cacheHelper.refreshIds();
            loadDetail();
        }
    }

    // ------------------------------------------------------------ called by LessonIntroduceFragment

    /** Shows the tab at position (1 is the outline). */
    public void setTabSelectPosition(int position) {
        // Ignores calls before the pager has an adapter and positions outside its page count.
        if (vpPager.getAdapter() != null && position >= 0 && position < vpPager.getAdapter().getCount()) {
            vpPager.setCurrentItem(position);
        }
    }

    /** Opens another course's detail page. */
    public void startLessonDetail(String lessonId) {
        // A null or empty id does nothing; otherwise the new course and the source "other" are
        // stored in LoginUtil before the page starts, since the detail screen reads both from
        // there.
        if (lessonId == null || lessonId.isEmpty()) {
            return;
        }
        LoginUtil.setCourseId(this, lessonId);
        LoginUtil.setSource(this, "other");
        startActivity(LoginUtil.goLessonDetailActivityStandard(this));
    }

    // ------------------------------------------------------------ showing the course

    private void showDetail() {
        // Needs lessonDetailInfoBean set; it runs only after a successful detail answer.
        LessonDetailInfoBean info = lessonDetailInfoBean;
        String cover = info.getCover();
        Glide.with(this).load(cover).apply(new RequestOptions().placeholder(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img)).into(ivBackground);
        // Loads the same cover a second time through the GlideUtils transform for the blurred
        // backdrop.
        Glide.with(this).load(cover).apply(RequestOptions.bitmapTransform(new GlideUtils(this))).into(ivBackgroundBlur);
        if (tvLessonTitle != null) {
            tvLessonTitle.setText(info.getTitle());
        }
        ivPlayCollect.setSelected(info.isFavorite());
        showCartCount();
        // A learnProgress of "37.5" gives 37; null becomes "" and fails to parse, leaving the
        // current progress.
        try {
            progress = (int) Double.parseDouble(nz(info.getLearnProgress()));
        } catch (NumberFormatException e) {
            // keeps the progress the caller passed
        }
        // Counts every entry that is neither a chapter nor a unit, at the top level and one level
        // down; deeper entries are not counted. A chapter with three tasks plus one loose task
        // gives 4.
        int taskCount = 0;
        for (OutLineBean bean : outlineList) {
            taskCount += "chapter".equals(bean.getType()) || "unit".equals(bean.getType()) ? 0 : 1;
            if (bean.getList() != null) {
                for (OutLineBean child : bean.getList()) {
                    taskCount += "chapter".equals(child.getType()) || "unit".equals(child.getType()) ? 0 : 1;
                }
            }
        }
        tvOutLine.setText(isLearner() ? "共" + taskCount + "节 · 已学" + progress + "%" : "共" + taskCount + "节");

        // The pager is rebuilt on every load, so both tabs start fresh for the new data.
        setUpPager();
        lessonFatherAdapter.setList(outlineList, cacheHelper.daoEdVideoIdList, cacheHelper.daoIngVideoIdList,
                cacheHelper.polyvVideoIdList, isLearner());
        // Started after setUpPager, since the introduce fragment it waits for is created by the
        // new pager.
        postIntroduce();

        AddTeacherInfoBean teacher = info.getAddTeacherInfoBean();
        // The add-teacher button needs a learner, teacher data and its tips flag.
        tvAddTeacher.setVisibility(isLearner() && teacher != null && teacher.isAssistantTips() ? View.VISIBLE : View.GONE);

        if (isLearner()) {
            rlIntroduce.setVisibility(View.GONE);
            tvTryWatch.setVisibility(View.GONE);
            // A task that is still in the new outline stays current; otherwise the selected task,
            // or the first real task, is taken.
            if (currentTask == null || !containsTask(currentTask)) {
                currentTask = firstLearnTask();
            }
            showTask(currentTask);
            showLearnerBottom();
        } else {
            rlIntroduce.setVisibility(View.VISIBLE);
            // Try-watch shows only when the outline has a free video or audio task.
            tvTryWatch.setVisibility(firstFreeVideo() != null ? View.VISIBLE : View.GONE);
            currentTask = null;
            llTopFile.setVisibility(View.GONE);
            showCover(true);
            showPrices();
            showVisitorBottom();
        }
        // Runs after both bottom bars were set, so a subclass sees their final visibility.
        onBottomChanged();
    }

    /** Whether the user may study the course now (bought and not expired). */
    boolean isLearner() {
        // A bought course whose membership has expired counts as not learnable; the visitor bar
        // then offers renewal.
        return lessonDetailInfoBean != null && lessonDetailInfoBean.isBuy() && lessonDetailInfoBean.isMemberNonExpired();
    }

    private void showCartCount() {
        int count = 0;
        try {
            // A missing or non-numeric count gives 0 and hides the badge; 150 shows "99+".
            count = Integer.parseInt(nz(lessonDetailInfoBean.getCartCount()).trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        tvShoppingCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvShoppingCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void setUpPager() {
        // FragmentPagerAdapter finds existing fragments by a tag built from the item id, so the
        // old fragments are removed now, synchronously, and the new generation gets new ids;
        // otherwise the old course's fragments would be reused. The state-loss variant lets the
        // removal run after the state was saved.
        final int generation = ++pagerGeneration;
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.getFragments().isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        final String[] titles = {"课程介绍", "课程目录"};
        // Only the visible page is resumed; the other is kept at started.
        vpPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new LessonIntroduceFragment() : new OutlinePageFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public long getItemId(int position) {
                return generation * 10L + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // With two pages, a limit of 1 keeps both created, so the outline list exists even while
        // the introduce tab shows.
        vpPager.setOffscreenPageLimit(1);
        // Learners and pages opened from "my" start on the outline tab.
        vpPager.setCurrentItem(isLearner() || "my".equals(source) ? 1 : 0);
    }

    /**
     * LessonIntroduceFragment takes its content through its event handler once its view exists,
     * so this waits for the view. The handler is called on this screen's own fragment rather than
     * through a post on the event bus, which would reach the introduce tab of every lesson screen
     * in the back stack.
     */
    private void postIntroduce() {
        // Each call restarts the retry count, so a reload gets its own full set of retries.
        introducePostTries = 0;
        handler.post(introducePoster);
    }

    private final Runnable introducePoster = new Runnable() {
        @Override
        public void run() {
            // No introduce data or a finishing screen ends the retries.
            if (lessonIntroduceBean == null || isFinishing()) {
                return;
            }
            // Delivers to the first introduce fragment whose view exists, then stops retrying.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LessonIntroduceFragment && fragment.getView() != null) {
                    ((LessonIntroduceFragment) fragment).onMessageEvent(lessonIntroduceBean);
                    return;
                }
            }
            // The count is tested before it grows: the first run plus up to 50 retries, after
            // which the content is not delivered.
            if (introducePostTries++ < 50) {
                handler.postDelayed(this, 100);
            }
        }
    };

    /** Called by the outline page when its list view exists. */
    @Override
    public void attachOutlineList(RecyclerView recyclerView) {
        // Each new outline page view gets the one shared adapter, so a rebuilt page shows the
        // current rows at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(lessonFatherAdapter);
    }

    private void showPrices() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        llTopType.setVisibility(View.VISIBLE);
        llTopType1.setVisibility(View.VISIBLE);
        // An isOriginPrice of 1 marks a discount; then the label, struck original price and
        // restore-price note can show.
        tvSpecialTimeWord.setText(info.getIsOriginPrice() == 1 ? "优惠价" : "价格");
        tvDiscountPrice.setText(isFree() ? "免费" : "¥" + nz(info.getCurrentPrice()));
        tvOrigin.setText("¥" + nz(info.getOriginPrice()));
        // The original price shows only with the discount flag and a price above zero, e.g. "0.00"
        // hides it.
        tvOrigin.setVisibility(info.getIsOriginPrice() == 1 && !isZero(info.getOriginPrice()) ? View.VISIBLE : View.GONE);
        tvDiscountProPrice.setText("会员价 ¥" + nz(info.getVipPrice()));
        // The member price hides when it is zero or the course is free.
        tvDiscountProPrice.setVisibility(isZero(info.getVipPrice()) || isFree() ? View.GONE : View.VISIBLE);

        llRemain.setVisibility(info.isShowQuota() ? View.VISIBLE : View.GONE);
        tvRemainWord.setText("剩余名额");
        tvRemainCount.setText(info.getExtraStudentNum() + "人");

        // Timers from the previous load are cancelled before new ones start; each finish reloads
        // the detail, which runs this again with fresh times.
        cancelCountDowns();
        if (info.getCountDownTime() > 0) {
            llTopType3.setVisibility(View.VISIBLE);
            tvOpenLessonCountDown.setDownTime(info.getCountDownTime());
            tvOpenLessonCountDown.setDownTimerListener(new OnCountDownOpenLessonListener() {
                @Override
                public void onFinish() {
                    loadDetail();
                }
            });
            tvOpenLessonCountDown.startDownTimer();
        } else {
            llTopType3.setVisibility(View.GONE);
        }
        // The sign-up countdown needs the register flag set to 1 and a positive time.
        if (info.getIsRegisterTime() == 1 && info.getRegisterCountDown() > 0) {
            llTopType5.setVisibility(View.VISIBLE);
            tvSignUpCountDown.setDownTime(info.getRegisterCountDown());
            tvSignUpCountDown.setDownTimerListener(new OnCountDownSignUpListener() {
                @Override
                public void onFinish() {
                    loadDetail();
                }
            });
            tvSignUpCountDown.startDownTimer();
            tvNextPriceChange.setVisibility(info.getIsOriginPrice() == 1 ? View.VISIBLE : View.GONE);
            tvNextPriceChange.setText("报名截止后恢复原价 ¥" + nz(info.getOriginPrice()));
        } else {
            llTopType5.setVisibility(View.GONE);
            tvNextPriceChange.setVisibility(View.GONE);
        }
    }

    private void cancelCountDowns() {
        // Each countdown is cancelled only when its isTimeDown check is true.
        if (tvOpenLessonCountDown.isTimeDown()) {
            tvOpenLessonCountDown.cancelDownTimer();
        }
        if (tvSignUpCountDown.isTimeDown()) {
            tvSignUpCountDown.cancelDownTimer();
        }
    }

    /** The bottom bar of a visitor: buy, subscribe, free sign-up, renew, or why none is possible. */
    private void showVisitorBottom() {
        // The variants are tried in order and only the first match shows: an expired purchase
        // offers renewal even when the course is off-shelf or full, then status 5 or 2 shows the
        // price with a reason, status 4 shows subscribe, a free course shows sign-up, and any
        // other course shows the buy bar.
        LessonDetailInfoBean info = lessonDetailInfoBean;
        llBuyBottom.setVisibility(View.GONE);
        llNoBuyBottom.setVisibility(View.VISIBLE);
        hideBottomTypes();
        int status = info.getCourseStatus();
        if (info.isBuy() && !info.isMemberNonExpired()) {
            showRenew("课程已到期");
        } else if (status == 5 || status == 2) {
            tvPriceType3.setVisibility(View.VISIBLE);
            tvPriceType3.setText(isFree() ? "免费" : "¥" + nz(info.getCurrentPrice()));
            tvBottomType3.setVisibility(View.VISIBLE);
            String remark = nz(info.getStatusRemark());
            // The server's remark wins; without it status 5 and status 2 each get a default text.
            tvBottomType3.setText(!remark.isEmpty() ? remark : status == 5 ? "课程已下架" : "课程已报满");
        } else if (status == 4) {
            tvBottomType2.setVisibility(View.VISIBLE);
            // A canSubscribe of 1 enables the button; any other value shows it already subscribed
            // and disabled.
            boolean canSubscribe = info.getCanSubscribe() == 1;
            tvBottomType2.setText(canSubscribe ? "预约开课提醒" : "已预约");
            tvBottomType2.setEnabled(canSubscribe);
        } else if (isFree()) {
            tvBottomType5.setVisibility(View.VISIBLE);
            tvBottomType5.setText("免费报名");
        } else {
            llBottomType1.setVisibility(View.VISIBLE);
        }
    }

    /** The bottom bar of a learner, with the renew offer when the course ends soon. */
    private void showLearnerBottom() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        llBuyBottom.setVisibility(View.VISIBLE);
        String tips = nz(info.getChapterUpdateTips());
        tvNotifyToChapter.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        tvNotifyToChapter.setText(tips);
        // The user's avatar is cropped to a circle, with a fallback image when loading fails.
        Glide.with(this).load(LoginUtil.getHead(this)).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.ic_tourist)).into(ivBuyBottomHead);
        showProgressLine();
        // The button says start while the progress is 0 and continue once it is above 0.
        tvBuyBottomLearn.setText(progress > 0 ? "继续学习" : "开始学习");
        // The renew offer needs both flags; it reuses the visitor bar, which is otherwise hidden
        // for learners.
        if (info.isCourseRenew() && info.isRenewFrame()) {
            llNoBuyBottom.setVisibility(View.VISIBLE);
            hideBottomTypes();
            showRenew("课程即将到期");
        } else {
            llNoBuyBottom.setVisibility(View.GONE);
        }
    }

    private void showProgressLine() {
        String length = nz(lessonDetailInfoBean.getStudyLength());
        // A progress of 40 and a study length of "15" give "已学40% · 学习15分钟"; an empty length
        // leaves only the percent.
        tvBuyBottomProgressTime.setText("已学" + progress + "%" + (length.isEmpty() ? "" : " · 学习" + length + "分钟"));
        tvBottomTaskTitle.setText(currentTask == null ? "" : "当前：" + nz(currentTask.getTitle()));
    }

    /**
     * Shared by the expired visitor and the learner near expiry; the caller has already hidden the
     * other variants.
     */
    private void showRenew(String state) {
        tvPriceRenew.setVisibility(View.VISIBLE);
        tvPriceRenew.setText(state);
        llBottomType4.setVisibility(View.VISIBLE);
        tvBottomType4Above.setText("续费学习");
        tvBottomType4Below.setText("续费后延长有效期");
    }

    /**
     * Resets every variant so that exactly one is made visible afterwards.
     */
    private void hideBottomTypes() {
        llBottomType1.setVisibility(View.GONE);
        tvBottomType2.setVisibility(View.GONE);
        tvPriceType3.setVisibility(View.GONE);
        tvBottomType3.setVisibility(View.GONE);
        tvPriceRenew.setVisibility(View.GONE);
        llBottomType4.setVisibility(View.GONE);
        tvBottomType5.setVisibility(View.GONE);
    }

    /** Called whenever the bottom bars changed; the pad screen keeps its bottom frame in step. */
    void onBottomChanged() {
    }

    // ------------------------------------------------------------ tasks

    private boolean containsTask(OutLineBean task) {
        // Top entries match by identity and children through List.contains, and only two levels
        // are searched.
        for (OutLineBean bean : outlineList) {
            if (bean == task) {
                return true;
            }
            if (bean.getList() != null && bean.getList().contains(task)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entry the server marks as selected wins; otherwise the first entry that is neither
     * chapter nor unit; null when the outline holds no task.
     */
    private OutLineBean firstLearnTask() {
        for (OutLineBean bean : outlineList) {
            if (bean.isSelect()) {
                return bean;
            }
            if (bean.getList() != null) {
                for (OutLineBean child : bean.getList()) {
                    if (child.isSelect()) {
                        return child;
                    }
                }
            }
        }
        for (OutLineBean bean : outlineList) {
            if (!"chapter".equals(bean.getType()) && !"unit".equals(bean.getType())) {
                return bean;
            }
            if (bean.getList() != null) {
                for (OutLineBean child : bean.getList()) {
                    if (!"chapter".equals(child.getType()) && !"unit".equals(child.getType())) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /** The first free video a visitor may try. */
    private OutLineBean firstFreeVideo() {
        // Searches the top level and one level down, in outline order.
        for (OutLineBean bean : outlineList) {
            if (isFreeVideo(bean)) {
                return bean;
            }
            if (bean.getList() != null) {
                for (OutLineBean child : bean.getList()) {
                    if (isFreeVideo(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isFreeVideo(OutLineBean bean) {
        // A free task counts only when it is video or audio, so free text or live tasks never
        // drive try-watch.
        return "1".equals(bean.getIsFree()) && ("video".equals(bean.getLessonType()) || "audio".equals(bean.getLessonType()));
    }

    /** The chapter progress of the chapter holding task. */
    private int chapterProgressOf(OutLineBean task) {
        return LessonTasks.chapterProgressOf(outlineList, task);
    }

    /** Shows task in the player area without starting it. */
    private void showTask(OutLineBean task) {
        // With no task the file bar hides and the cover returns.
        if (task == null) {
            llTopFile.setVisibility(View.GONE);
            showCover(true);
            return;
        }
        // The row is highlighted even when the player is left alone.
        lessonFatherAdapter.setHighLight(task);
        // Showing the task that is already playing keeps the video on screen instead of covering
        // it.
        if (player.hasVideo() && playingTask == task) {
            return;
        }
        showCover(true);
        LessonTasks.showFileBar(task, llTopFile, tvTopFileTitle, tvTopFileLearn);
        // The progress line is refreshed only for learners, whose study bar shows it.
        if (tvBottomTaskTitle != null && lessonDetailInfoBean != null && isLearner()) {
            showProgressLine();
        }
    }

    private void showCover(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        ivBackground.setVisibility(visibility);
        ivBackgroundBlur.setVisibility(visibility);
        // The play icon needs the cover: without a current task it shows when a try-watch video
        // exists or the user is a learner, with one it shows only for video, audio or live.
        ivPlay.setVisibility(show && (currentTask == null ? firstFreeVideo() != null || isLearner()
                : isPlayable(currentTask)) ? View.VISIBLE : View.GONE);
    }

    private static boolean isPlayable(OutLineBean task) {
        String type = task.getLessonType();
        return "video".equals(type) || "audio".equals(type) || "live".equals(type);
    }

    /** Studies task: plays it, asks for its live or replay address, or opens its screen. */
    private void learnTask(OutLineBean task) {
        // The task becomes current and shown before its type is checked, so an unsupported task is
        // still highlighted.
        if (task == null) {
            return;
        }
        currentTask = task;
        showTask(task);
        String type = nz(task.getLessonType());
        // An unpublished task only gets a toast, whatever its type.
        if (!"published".equals(task.getStatus())) {
            ToastsUtils.centerToast(this, "课程内容即将上线，敬请期待");
        } else if ("video".equals(type) || "audio".equals(type)) {
            playTask(task, nz(task.getMediaUri()));
        } else if ("live".equals(type)) {
            // The address answer arrives in lessonReplayUrl or getLiveUrl, which both go through
            // playAddress.
            LessonTasks.askLiveAddress(this, iPresenter, task);
        } else if ("text".equals(type)) {
            openText(task);
        } else if ("download".equals(type) || "doc".equals(type) || "ppt".equals(type)) {
            openMaterials(task);
        } else {
            ToastsUtils.centerToast(this, "暂不支持查看此任务，请去PC端查看～");
        }
    }

    private void playTask(OutLineBean task, String uri) {
        // An empty address means no access: a guest is sent to login, a logged-in user is told to
        // buy; the player is left as it was.
        if (uri.isEmpty()) {
            if (!LoginUtil.isLogin(this)) {
                LoginUtil.goActivityLogin(this, this);
            } else {
                ToastsUtils.centerToast(this, "请先购买课程");
            }
            return;
        }
        // The previous video's seconds are reported before playingTask changes, so they count
        // toward the old task.
        reportProgress(false);
        playingTask = task;
        // A watch time of "95.6" resumes at 95 seconds; a missing one starts from the beginning,
        // as no position is passed.
        reportedSec = parseInt(task.getWatchTime());
        showCover(false);
        llTopFile.setVisibility(View.GONE);
        tvTryWatch.setVisibility(View.GONE);
        player.play(task.getMediaSource(), uri, task.getTitle(), lessonDetailInfoBean.getCover(),
                reportedSec > 0 ? String.valueOf(reportedSec) : null);
    }

    private void openText(OutLineBean task) {
        // Remembered so the task screen's result updates this row.
        reportTask = task;
        startActivityForResult(LessonTasks.textIntent(this, task, progress, chapterProgressOf(task)), REQUEST_TASK);
    }

    private void openMaterials(OutLineBean task) {
        Intent intent = LessonTasks.materialsIntent(this, task, progress, chapterProgressOf(task));
        // A null intent means the task has no material to open.
        if (intent == null) {
            ToastsUtils.centerToast(this, "本节暂无资料");
            return;
        }
        reportTask = task;
        startActivityForResult(intent, REQUEST_TASK);
    }

    /** Reports the seconds watched since the last report of the playing video. */
    private void reportProgress(boolean finished) {
        // Only a learner who is logged in and has a video with a playing task reports.
        if (playingTask == null || !player.hasVideo() || !LoginUtil.isLogin(this) || !isLearner()) {
            return;
        }
        int position = player.positionSec();
        // Seeking back gives a delta of zero or less, so nothing is sent and reportedSec stays
        // put: reported at 300, now at 250, nothing sent until the player passes 300 again.
        int watched = position - reportedSec;
        if (watched <= 0) {
            return;
        }
        reportedSec = position;
        // The answer in lessonProgress updates this task's row.
        reportTask = playingTask;
        Map<String, Object> body = new HashMap<>();
        body.put("taskId", playingTask.getId());
        body.put("activityId", playingTask.getActivityId());
        body.put("watchTime", String.valueOf(watched));
        iPresenter.lessonProgress(new Gson().toJson(body), LoginUtil.getToken(this), "video", finished);
    }

    /** Continue learning: the preface questions first when the course asks for them. */
    private void continueLearning() {
        // A course that requires preface questions not yet answered opens them first; their result
        // sets the flag and calls this again, which then goes on to the task.
        LessonDetailInfoBean info = lessonDetailInfoBean;
        if (info.isRequirePreface() && !info.isPreface()) {
            Intent intent = new Intent(this, CoursePrefaceActivity.class);
            intent.putExtra("intent_courseId", courseId);
            intent.putExtra("intent_preface", false);
            startActivityForResult(intent, REQUEST_PREFACE);
            return;
        }
        if (currentTask == null) {
            currentTask = firstLearnTask();
        }
        if (currentTask == null) {
            ToastsUtils.centerToast(this, "课程内容即将上线，敬请期待");
            return;
        }
        // Switches to the outline tab so the highlighted task can be seen.
        vpPager.setCurrentItem(1);
        learnTask(currentTask);
    }

    // ------------------------------------------------------------ clicks

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_play_back) {
            finishWithResult();
        } else if (id == R.id.tv_error) {
            loadDetail();
        } else if (lessonDetailInfoBean == null) {
            return;
        } else if (id == R.id.iv_play_share) {
            showShareDialog();
        } else if (id == R.id.iv_play_collect) {
            if (requireLogin()) {
                // The request asks for the opposite of the current state; goCollect applies the
                // answer.
                iPresenter.goCollect(lessonDetailInfoBean.getCourseSetId(), lessonDetailInfoBean.isFavorite() ? "0" : "1",
                        "course", LoginUtil.getToken(this));
            }
        } else if (id == R.id.iv_play_shopping_car) {
            if (requireLogin()) {
                startActivity(new Intent(this, ShoppingCarActivity.class));
            }
        } else if (id == R.id.iv_play) {
            // The play icon continues studying for a learner and starts the free try-watch for a
            // visitor.
            if (isLearner()) {
                continueLearning();
            } else {
                tryWatch();
            }
        } else if (id == R.id.tv_try_watch) {
            tryWatch();
        } else if (id == R.id.tv_top_file_learn) {
            if (currentTask != null) {
                // Text tasks open their text screen; every other task type opens its materials.
                if ("text".equals(currentTask.getLessonType())) {
                    openText(currentTask);
                } else {
                    openMaterials(currentTask);
                }
            }
        } else if (id == R.id.tv_add_teacher) {
            showAddTeacherDialog();
        } else if (id == R.id.tv_service) {
            showConsultDialog();
        } else if (id == R.id.tv_add_shopping) {
            if (requireLogin()) {
                Map<String, String> body = new HashMap<>();
                body.put("targetType", "course");
                body.put("targetId", lessonDetailInfoBean.getCourseId());
                iPresenter.goodAdd(new Gson().toJson(body), LoginUtil.getToken(this));
            }
        } else if (id == R.id.tv_order) {
            buy();
        } else if (id == R.id.tv_bottom_type2) {
            if (requireLogin()) {
                Map<String, String> body = new HashMap<>();
                body.put("courseId", lessonDetailInfoBean.getCourseId());
                // Subscribes to the start reminder; orderLesson reloads the page on success.
                iPresenter.orderLesson(1, new Gson().toJson(body), LoginUtil.getToken(this));
            }
        } else if (id == R.id.tv_bottom_type5) {
            if (requireLogin()) {
                // The free sign-up goes through the buy request with member pricing off and no
                // coupons.
                Map<String, Object> body = new HashMap<>();
                body.put("targetType", "courses");
                body.put("targetId", lessonDetailInfoBean.getCourseId());
                body.put("isVipPrice", 0);
                body.put("couponCode", new ArrayList<String>());
                iPresenter.buyLessons(new Gson().toJson(body), LoginUtil.getToken(this));
            }
        } else if (id == R.id.ll_bottom_type4) {
            renew();
        } else if (id == R.id.tv_buy_bottom_learn) {
            continueLearning();
        }
    }

    /**
     * Returns true for a logged-in user; otherwise opens login and returns false, so the caller
     * does nothing now.
     */
    private boolean requireLogin() {
        if (LoginUtil.isLogin(this)) {
            return true;
        }
        LoginUtil.goActivityLogin(this, this);
        return false;
    }

    private void tryWatch() {
        // Takes the first free video, marks it current and highlighted, and plays it.
        OutLineBean free = firstFreeVideo();
        if (free == null) {
            ToastsUtils.centerToast(this, "本课程暂无试看内容");
            return;
        }
        currentTask = free;
        lessonFatherAdapter.setHighLight(free);
        playTask(free, nz(free.getMediaUri()));
    }

    private void buy() {
        if (!requireLogin()) {
            return;
        }
        // The order screen needs the cart detail from the last load; without items the user is
        // asked to refresh.
        if (shoppingCarDetailInfoBean == null || shoppingCarDetailInfoBean.getIntentList() == null
                || shoppingCarDetailInfoBean.getIntentList().isEmpty()) {
            ToastsUtils.centerToast(this, "课程信息有误，请刷新重试");
            return;
        }
        // The pay source is stored before the order screen opens; its result reloads the detail
        // through REQUEST_ORDER.
        LoginUtil.setPaySource(this, "lesson");
        Intent intent = new Intent(this, SubmitShopCarOrderActivity.class);
        intent.putExtra("intent_lesson_detail_bean", shoppingCarDetailInfoBean);
        intent.putExtra("intent_source", "0");
        startActivityForResult(intent, REQUEST_ORDER);
    }

    private void renew() {
        if (!requireLogin()) {
            return;
        }
        LessonDetailInfoBean info = lessonDetailInfoBean;
        // A missing or empty renew list means the course cannot be renewed.
        if (info.getRenew() == null || info.getRenew().isEmpty()) {
            ToastsUtils.centerToast(this, "该课程暂不支持续费");
            return;
        }
        LoginUtil.setPaySource(this, "lesson");
        RenewDetailInfoBean renewBean = new RenewDetailInfoBean(info.getCourseId(), info.getTitle(), info.getCover(),
                info.getRenew(), info.getAnyCourseRenew());
        Intent intent = new Intent(this, SubmitRenewOrderActivity.class);
        intent.putExtra("intent_renew_detail_info", renewBean);
        startActivityForResult(intent, REQUEST_ORDER);
    }

    private void showShareDialog() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        ShareDialog shareDialog = new ShareDialog(this, this);
        // Both extra target lists are empty, and an empty subtitle falls back to the title.
        shareDialog.setData(shareTargets(), new ArrayList<ShareBean>(), new ArrayList<ShareBean>())
                .setInformation(nz(info.getTitle()), nz(info.getSubTitle()).isEmpty() ? nz(info.getTitle()) : info.getSubTitle(),
                        new UMImage(this, nz(info.getCover())), info.getShare_url());
        shareDialog.show();
        shareDialog.setStatus(0);
    }

    /** The share targets in the order ShareDialog expects: WeChat, Moments, QQ, Weibo, copy link, QZone. */
    static List<ShareBean> shareTargets() {
        List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean("微信", R.mipmap.icon_wechat_three));
        list.add(new ShareBean("朋友圈", R.mipmap.icon_wechat_three));
        list.add(new ShareBean("QQ", android.R.drawable.ic_menu_share));
        list.add(new ShareBean("微博", android.R.drawable.ic_menu_share));
        list.add(new ShareBean("复制链接", android.R.drawable.ic_menu_edit));
        list.add(new ShareBean("QQ空间", android.R.drawable.ic_menu_share));
        return list;
    }

    private void showAddTeacherDialog() {
        // No teacher data means no dialog.
        final AddTeacherInfoBean teacher = lessonDetailInfoBean.getAddTeacherInfoBean();
        if (teacher == null) {
            return;
        }
        AddTeacherDialog dialog = new AddTeacherDialog(this).builder().setCancelable(true)
                .setTeacherCode(nz(teacher.getAssistantTips()), nz(teacher.getAssistantRemark()),
                        nz(teacher.getAssistantQrcode()), nz(teacher.getAssistantWechat()));
        // Copy puts the code on the clipboard; hiding sends a request whose answer in
        // closeAddTeacher hides the button.
        dialog.setOnItemClick(new AddTeacherDialog.onItem() {
            @Override
            public void setCopyCode(String code) {
                copyText(HomeLessonPhoneDetailActivity.this, code);
            }

            @Override
            public void setNoShowItem() {
                iPresenter.closeAddTeacher(lessonDetailInfoBean.getCourseSetId(), LoginUtil.getToken(HomeLessonPhoneDetailActivity.this));
            }
        });
        dialog.show();
    }

    static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies text as plain clipboard data labelled "wechat" and confirms with a toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", text));
        ToastsUtils.centerToast(context, "复制成功");
    }

    private void showConsultDialog() {
        AddTeacherInfoBean teacher = lessonDetailInfoBean.getAddTeacherInfoBean();
        // A service phone replaces the scan hint when the detail carries one; without teacher data
        // the QR code is empty.
        String tel = nz(lessonDetailInfoBean.getTelExt());
        new ConsultServiceDialog(this).builder().setCancelable(true)
                .setQrCode("咨询课程顾问", tel.isEmpty() ? "扫码添加课程顾问" : "客服电话：" + tel,
                        teacher == null ? "" : nz(teacher.getAssistantQrcode()))
                .show();
    }

    // ------------------------------------------------------------ outline and terms

    @Override
    public void setOnItem(View view, OutLineBean bean, String id) {
        // The download icon of an outline row: visitors and tasks without view rights get a toast;
        // otherwise the cache helper shows its download dialog for the lesson list.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (!isLearner()) {
            ToastsUtils.centerToast(this, "请先购买课程");
        } else if (!bean.isLookTask()) {
            ToastsUtils.centerToast(this, "暂无权限查看该任务");
        } else {
            cacheHelper.showDownloadDialog(lessonList);
        }
    }

    @Override
    public void setOnItem(View view, OutLineBean bean) {
        // Learners need view rights on the task; when the preface is still owed, the tapped task
        // becomes current first, so continueLearning resumes it after the questions. Visitors may
        // study free tasks; for others a guest is sent to login, and a logged-in user is told to
        // buy or renew.
        if (NoFastClickUtils.isFastClick() || lessonDetailInfoBean == null) {
            return;
        }
        if (isLearner()) {
            if (!bean.isLookTask()) {
                ToastsUtils.centerToast(this, "暂无权限查看该任务");
                return;
            }
            if (lessonDetailInfoBean.isRequirePreface() && !lessonDetailInfoBean.isPreface()) {
                currentTask = bean;
                continueLearning();
                return;
            }
            learnTask(bean);
        } else if ("1".equals(bean.getIsFree())) {
            learnTask(bean);
        } else if (requireLogin()) {
            ToastsUtils.centerToast(this, lessonDetailInfoBean.isBuy() ? "课程已到期，请续费后学习" : "请先购买课程");
        }
    }

    /** A term tapped in the terms row shows that term. */
    @Override
    public void setOnItem(View v, String id) {
        // Switches to another term on this screen: the old video is reported and stopped, both
        // tasks are cleared, and the new id is stored in LoginUtil and loaded. Tapping the current
        // term does nothing.
        if (id != null && !id.equals(courseId)) {
            reportProgress(false);
            player.stop();
            playingTask = null;
            currentTask = null;
            courseId = id;
            LoginUtil.setCourseId(this, id);
            loadDetail();
        }
    }

    /** The term the row preselects; the page keeps showing the term it was opened for. */
    @Override
    public void setOnItem(String id) {
        // Ignores the id given and keeps the row on the course the page shows.
        expectAdapter.setSelection(courseId);
    }

    // ------------------------------------------------------------ player

    @Override
    public void onPlayerBack() {
        finishWithResult();
    }

    @Override
    public void onPlayerShare() {
        if (lessonDetailInfoBean != null) {
            showShareDialog();
        }
    }

    @Override
    public void onPlayerFullScreen(boolean fullScreen) {
        // The player area takes the whole screen or returns to its place in the page.
        playerArea.setFullScreen(fullScreen);
    }

    @Override
    public void onPlayerPlaying(boolean playing, int positionSec) {
        // Playing hides the file bar; a pause reports the watched seconds and shows the file bar
        // for the playing task.
        if (playing) {
            llTopFile.setVisibility(View.GONE);
        } else {
            reportProgress(false);
            LessonTasks.showFileBar(playingTask, llTopFile, tvTopFileTitle, tvTopFileLearn);
        }
    }

    // ------------------------------------------------------------ results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREFACE) {
            // Only a result confirming the preface continues; a cancelled questionnaire leaves the
            // page as it was.
            if (data != null && data.getBooleanExtra("intent_preface", false) && lessonDetailInfoBean != null) {
                lessonDetailInfoBean.setPreface(true);
                continueLearning();
            }
        } else if (requestCode == REQUEST_TASK) {
            if (data != null && reportTask != null) {
                String status = data.getStringExtra("intent_learn_status");
                // Values missing from the result fall back to the chapter's current progress and
                // the last course progress; a null status leaves the row unchanged.
                int chapter = data.getIntExtra("intent_chapter_progress", chapterProgressOf(reportTask));
                progress = data.getIntExtra("intent_learn_progress", progress);
                if (status != null) {
                    lessonFatherAdapter.changeFinishProgress(reportTask, status, chapter);
                }
                if (lessonDetailInfoBean != null && isLearner()) {
                    showProgressLine();
                }
            }
        } else if (requestCode == REQUEST_ORDER) {
            // The detail is reloaded after any order screen, whatever its result code, so a
            // completed purchase or renewal shows.
            loadDetail();
        }
    }

    private void finishWithResult() {
        // Reports the last seconds, then returns the percent under the "progress" extra with
        // result code 2.
        reportProgress(false);
        Intent data = new Intent();
        data.putExtra("progress", progress);
        setResult(2, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first; only a second back leaves the page.
        if (player.exitFullScreen()) {
            return;
        }
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way, for back events that arrive as key events.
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
        // Reports while the player still holds its position, before the player pauses.
        reportProgress(false);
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
        // Drops pending introduce retries so none run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        cancelCountDowns();
        player.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    // ------------------------------------------------------------ presenter callbacks

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonInfo, LessonIntroduceBean lessonIntroduce,
                                      List<LessonListBean> lessonList, List<ExpectBean> lessonExpectList, List<OutLineBean> outlineList,
                                      OutLineBean outlineLearnNow, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarInfo) {
        isLoadingViewVisible(View.GONE);
        // A failure before anything was shown fills the error view, with a default text when msg
        // is empty; a later failure only toasts and keeps the page.
        if (code != 0 || lessonInfo == null) {
            if (lessonDetailInfoBean == null) {
                llErrorView.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(msg == null || msg.isEmpty() ? "加载失败，请稍后重试" : msg);
            } else {
                ToastsUtils.centerToast(this, msg);
            }
            return;
        }
        llErrorView.setVisibility(View.GONE);
        lessonDetailInfoBean = lessonInfo;
        // No summary URL comes with this answer, so a missing one becomes "".
        lessonIntroduceBean = introduceOf(lessonIntroduce, null);
        this.lessonList = lessonList == null ? new ArrayList<LessonListBean>() : lessonList;
        this.outlineList = outlineList == null ? new ArrayList<OutLineBean>() : outlineList;
        fillTaskStatus(this.outlineList);
        shoppingCarDetailInfoBean = shoppingCarInfo;
        // The server's learn-now task replaces the current task only when there is none or its id
        // is missing from the new outline; otherwise the current task is swapped for the new
        // object with its id. E.g. current id "42" still present keeps task 42, now the new
        // instance.
        if (outlineLearnNow != null && (currentTask == null || findTask(currentTask.getId()) == null)) {
            currentTask = outlineLearnNow;
        } else if (currentTask != null) {
            currentTask = findTask(currentTask.getId());
        }
        if (playingTask != null) {
            // Remapped to the new object so the identity checks in showTask and containsTask still
            // match.
            playingTask = findTask(playingTask.getId());
        }
        if (lessonExpectList != null && !lessonExpectList.isEmpty()) {
            rvExpect.setVisibility(View.VISIBLE);
            // The terms row marks this course and the next-course flag.
            expectAdapter.setList(lessonExpectList, courseId, lessonInfo.getIsOpenNextCourse());
            expectAdapter.setSelection(courseId);
        } else {
            rvExpect.setVisibility(View.GONE);
        }
        showDetail();
    }

    /**
     * The introduce tabs read an outline list when the course has no summary page (an empty
     * summary_url); a detail that carries none gets an empty one.
     */
    static LessonIntroduceBean introduceOf(LessonIntroduceBean bean, String summaryUrl) {
        // No bean gives an empty one; a bean missing its summary URL or outline is copied with ""
        // or the given URL and an empty list; a complete bean is returned as it is.
        if (bean == null) {
            return new LessonIntroduceBean(null, null, new ArrayList<LessonDetailBean.DataBean.CourseItemsBean>(), nz(summaryUrl));
        }
        if (bean.getSummary_url() == null || bean.getLessonOutline() == null) {
            return new LessonIntroduceBean(bean.getSummary1(), bean.getSummary2(),
                    bean.getLessonOutline() == null ? new ArrayList<LessonDetailBean.DataBean.CourseItemsBean>() : bean.getLessonOutline(),
                    bean.getSummary_url() == null ? nz(summaryUrl) : bean.getSummary_url());
        }
        return bean;
    }

    /** The outline rows read a task status; tasks never started carry none. */
    static void fillTaskStatus(List<OutLineBean> list) {
        // Walks every level, setting "nostart" wherever the status is null.
        for (OutLineBean bean : list) {
            if (bean.getTaskStatus() == null) {
                bean.setTaskStatus("nostart");
            }
            if (bean.getList() != null) {
                fillTaskStatus(bean.getList());
            }
        }
    }

    /**
     * Searches the top level and one level down and returns the first entry with that id, or null
     * for a null id.
     */
    private OutLineBean findTask(String id) {
        if (id == null) {
            return null;
        }
        for (OutLineBean bean : outlineList) {
            if (id.equals(bean.getId())) {
                return bean;
            }
            if (bean.getList() != null) {
                for (OutLineBean child : bean.getList()) {
                    if (id.equals(child.getId())) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void goCollect(int code, String msg, String status) {
        if (code == 0 && lessonDetailInfoBean != null) {
            // Any status other than "1" counts as not favorite.
            boolean favorite = "1".equals(status);
            lessonDetailInfoBean.setFavorite(favorite);
            ivPlayCollect.setSelected(favorite);
            ToastsUtils.centerToast(this, favorite ? "收藏成功" : "已取消收藏");
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void goodAdd(int code, String msg) {
        if (code == 0 && lessonDetailInfoBean != null) {
            ToastsUtils.centerToast(this, "已加入购物车");
            // The badge grows locally without a reload: "5" becomes "6", a missing or unparsable
            // count becomes "1"; other screens are told to refresh their cart list.
            int count = 0;
            try {
                count = Integer.parseInt(nz(lessonDetailInfoBean.getCartCount()).trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            lessonDetailInfoBean.setCartCount(String.valueOf(count + 1));
            lessonDetailInfoBean.setShowCartTip(true);
            showCartCount();
            EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void orderLesson(int code, String msg, int isPush) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "预约成功，开课前将通知您");
            // Reloads so the bottom bar shows the subscribed state.
            loadDetail();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void buyLessons(int code, String msg) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "报名成功");
            // Tells other screens to refresh their course list, then reloads this page, which now
            // shows the learner layout.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            loadDetail();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void closeAddTeacher(int code, String msg) {
        if (code == 0) {
            tvAddTeacher.setVisibility(View.GONE);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void lessonProgress(int code, String msg, String courseProgress, String type, String taskStatus, int chapterProgress, boolean isFinished) {
        if (code != 0) {
            return;
        }
        try {
            progress = (int) Double.parseDouble(nz(courseProgress));
        } catch (NumberFormatException e) {
            // keeps the last known progress
        }
        if (reportTask != null && taskStatus != null) {
            lessonFatherAdapter.changeFinishProgress(reportTask, taskStatus, chapterProgress);
        }
        if (lessonDetailInfoBean != null && isLearner()) {
            showProgressLine();
        }
    }

    @Override
    public void lessonReplayUrl(int code, String msg, String resourceUrl, String watchTime, String taskId, String activityId, String playType, OutLineBean outlineLearnNow) {
        // Replay and live answers are handled alike.
        playAddress(code, msg, resourceUrl, outlineLearnNow);
    }

    @Override
    public void getLiveUrl(int code, String msg, String resourceUrl, String watchTime, String taskId, String activityId, String playType, OutLineBean outlineLearnNow) {
        playAddress(code, msg, resourceUrl, outlineLearnNow);
    }

    private void playAddress(int code, String msg, String url, OutLineBean task) {
        // Plays only with a success code, a non-empty address and the task the answer names;
        // anything else shows the server message.
        if (code == 0 && url != null && !url.isEmpty() && task != null) {
            playTask(task, url);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {
        // Download addresses belong to the cache helper.
        cacheHelper.onDownloadUrl(code, msg, url);
    }

    @Override
    public void getError(String message) {
        // The cache helper may claim the error as its own download failure; then the page is left
        // alone.
        if (cacheHelper.onDownloadUrlError()) {
            return;
        }
        isLoadingViewVisible(View.GONE);
        if (lessonDetailInfoBean == null) {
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
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers,
                                    OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                   List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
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
    public void discountConversion(int code, String msg) {
    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {
    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {
    }

    @Override
    public void fourteenNoShow(int code, String msg) {
    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {
    }

    @Override
    public void feedbackSubmit(int code, String msg) {
    }

    // ------------------------------------------------------------ small helpers

    private boolean isFree() {
        // A missing, blank or non-positive current price counts as free.
        return isZero(lessonDetailInfoBean.getCurrentPrice());
    }

    /**
     * Null or blank counts as zero, "0.00" and "-1" give true, and text that is not a number gives
     * false, so "abc" is treated as a paid price.
     */
    static boolean isZero(String price) {
        if (price == null || price.trim().isEmpty()) {
            return true;
        }
        try {
            return Double.parseDouble(price.trim()) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Truncates decimals, e.g. "12.9" gives 12; null or text that is not a number gives 0.
     */
    static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String nz(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reads the platform's status bar dimension by name; 0 when the platform has none.
     */
    static int statusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** The outline tab: a list the screen (an OutlineHost) fills with its outline adapter. */
    public static class OutlinePageFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The page is one full-size list built in code, with no layout file.
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return recyclerView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The list gets rows only from a host screen that is an OutlineHost; under any other
            // activity it stays empty.
            if (getActivity() instanceof LessonTasks.OutlineHost) {
                ((LessonTasks.OutlineHost) getActivity()).attachOutlineList((RecyclerView) view);
            }
        }
    }
}
