/*
 * Shows one combined course in two forms: after getDIYLessonDetail answers, isLearner picks the
 * study page with the main player and outline, or the sale page with prices, try-watch and the
 * order buttons. Each successful load replaces the lists, maps the current and playing tasks onto
 * the new objects by id, and rebuilds the one visible tab pager from scratch. Outline taps go
 * through learnTask, which plays video and audio in the main player, asks for live addresses, or
 * opens text and material screens whose results feed progress and the outline. Watched seconds are
 * sent with lessonProgress when playback stops, a task changes, or the screen pauses or leaves.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.calrorio.shenlxy.ui.home.adapter.DIYLessonFatherAdapter;
import com.calrorio.shenlxy.ui.home.adapter.DIYTryWatchDialogListAdapter;
import com.calrorio.shenlxy.ui.home.adapter.LessonIntroduceTimeAdapter;
import com.calrorio.shenlxy.ui.home.adapter.TeachersAdapter;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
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
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.TeacherBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.fragment.DIYLessonIntroduceFragment;
import com.calrorio.shenlxy.ui.home.fragment.LessonOtherFragment;
import com.calrorio.shenlxy.ui.home.fragment.LessonOutLineFragment;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.AddTeacherDialog;
import com.calrorio.shenlxy.ui.home.view.AutoScrollRecyclerView;
import com.calrorio.shenlxy.ui.home.view.ConsultServiceDialog;
import com.calrorio.shenlxy.ui.home.view.FinishLessonDialog;
import com.calrorio.shenlxy.ui.home.view.MaxHeightRecyclerView;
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

import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.isZero;
import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.nz;
import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.parseInt;
import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.statusBarHeight;

/**
 * 课程详情（组合课程，手机）
 * <p>
 * A DIY (combined) course, read with getDIYLessonDetail for the course LoginUtil holds. Before
 * buying, the sale page: banner, field and orientation, teachers, what the course offers, prices
 * and quota, the introduce / outline / service / question tabs, and the bottom bar (consult,
 * try-watch, add to cart, sign up). The try-watch panel plays the course's sample videos or a free
 * task tapped in the outline. Once bought, the study page: the player with the current task, the
 * study state and the course's finish condition, the add-teacher entry, the same tabs with the
 * study outline (tasks unlock one after another), and continue learning.
 */
public class HomeLessonDIYPhoneDetailActivity extends BaseActivity implements IContract.IView,
        DIYLessonFatherAdapter.onItem, DetailPlayer.Host, LessonTasks.OutlineHost {

    /**
     * Request codes for startActivityForResult: the preface screen, a text or materials task, and
     * the order screens; onActivityResult handles each one differently.
     */
    static final int REQUEST_PREFACE = 21;
    static final int REQUEST_TASK = 22;
    static final int REQUEST_ORDER = 23;

    /** The pager numbers DIYLessonIntroduceFragment and LessonOtherFragment pass to setTabSelectPosition. */
    static final int PAGER_AFTER = 1;
    static final int PAGER_BEFORE = 2;

    // ------------------------------------------------------------ views (HomeLessonDIYPhoneDetailActivity_ViewBinding)
    RelativeLayout rlTop;
    /**
     * After each load exactly one of diySaleBeforeView and diySaleAfterView is visible; showDetail
     * chooses by isLearner.
     */
    RelativeLayout diySaleBeforeView;
    FrameLayout diySaleAfterView;
    TextView tvShoppingCount;
    ImageView ivCollect;
    ImageView ivShare;
    LinearLayout llLoadingView;
    LinearLayout llErrorView;
    ImageView ivErrorImage;
    TextView tvErrorMessage;
    ImageView ivBackground;
    TextView tvFiledAndOrientation;
    TextView tvExpect;
    TextView tvLessonTitle;
    AutoScrollRecyclerView rvBeforeTeacher;
    RecyclerView rvIntroduceList;
    RecyclerView rvTimesList;
    TextView tvSpecialTime;
    TextView tvDiscountPrice;
    TextView tvDiscountProPrice;
    TextView tvRemainWord;
    TextView tvRemainCount;
    LinearLayout llRemain;
    TabLayout tlTabTitleBefore;
    TextView tvTryWatchLabel;
    ViewPager vpPagerBefore;
    TextView tvConsult;
    TextView tvTryWatch;
    TextView tvAddShopping;
    TextView tvImmediateApply;
    ImageView ivBeforeBackground;
    ImageView ivBackgroundBlur;
    ImageView ivPlay;
    TextView tvTopFileTitle;
    TextView tvTopFileLearn;
    LinearLayout llTopFile;
    SuperPlayerView qcloudPlayer;
    PolyvPlayerView polyvPlayer;
    ImageView ivLearnStatus;
    LinearLayout llLearnStatus;
    TextView tvFinishCondition;
    TextView tvAddTeacher;
    TabLayout tlTabTitleAfter;
    ViewPager vpPagerAfter;
    TextView tvNotifyToChapter;
    ImageView ivBuyBottomHead;
    TextView tvBuyBottomProgressTime;
    TextView tvBottomTaskTitle;
    TextView tvBuyBottomLearn;
    /**
     * The main player's container; PlayerArea gives it 16:9 height and grows it for full screen.
     */
    RelativeLayout rlPlayer;
    RelativeLayout rlLessonListData;
    LinearLayout llBottom;
    RelativeLayout rlDialogTryWatchTop;
    LinearLayout llDialogTryWatch;
    LinearLayout llDialogTryWatchChild;
    TextView tvDialogTitle;
    SuperPlayerView qcloudDialogPlayer;
    PolyvPlayerView polyvDialogPlayer;
    MaxHeightRecyclerView rvDialogTryWatchList;
    /**
     * Hidden while the dialog player is full screen or the panel has fewer than two videos.
     */
    LinearLayout llDialogTryWatchList;

    // ------------------------------------------------------------ state
    private IContract.IPresenter iPresenter;
    /**
     * Read from LoginUtil, not from the intent; startLessonDetail writes a new one there before
     * opening another detail screen.
     */
    private String courseId;
    /**
     * The value "my" opens the outline tab first on the sale page.
     */
    private String source;
    /**
     * The course's learned percentage: first from the "progress" extra, then from the detail's
     * learn progress, task-screen results and progress answers; finishWithResult returns it to the
     * caller.
     */
    private int progress;

    private LessonDetailInfoBean lessonDetailInfoBean;
    private LessonIntroduceBean lessonIntroduceBean;
    private List<LessonListBean> lessonList = new ArrayList<>();
    private List<OutLineBean> outlineList = new ArrayList<>();
    /** Every task of the outline in order (no chapters or units); the unlock rules walk it. */
    private List<OutLineBean> allTaskList = new ArrayList<>();
    private ShoppingCarDetailInfoBean shoppingCarDetailInfoBean;
    /**
     * The task the study page points at; kept across reloads by id and set to the first learnable
     * task when there is none.
     */
    private OutLineBean currentTask;
    /**
     * The task whose video the main player holds; showTask compares it by identity, so reloads
     * remap it onto the new list's object.
     */
    private OutLineBean playingTask;
    /**
     * The player position, in seconds, already accounted for; each report sends position minus
     * this and then moves it up.
     */
    private int reportedSec;
    /**
     * The task whose progress answer or task-screen result updates the outline.
     */
    private OutLineBean reportTask;

    private DIYLessonFatherAdapter outlineAdapter;
    /**
     * Given by the study outline page through attachOutlineList; null until that page exists.
     * setUpPagers puts each new outline adapter on it.
     */
    private RecyclerView outlineListView;
    private DIYTryWatchDialogListAdapter tryWatchAdapter;
    private LessonIntroduceTimeAdapter timesAdapter;
    private PairAdapter introduceAdapter;
    private DetailPlayer player;
    private DetailPlayer dialogPlayer;
    private LessonCacheHelper cacheHelper;
    /**
     * Raised on each pager rebuild and folded into item ids, so the FragmentPagerAdapter makes
     * fresh fragments instead of finding old ones under the same tag.
     */
    private int pagerGeneration;
    private DetailPlayer.PlayerArea playerArea;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_home_lesson_diy_phone_detail;
    }

    @Override
    protected void initView() {
        // Guarded so the subscriber is not registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new LoginUtil(this);
        iPresenter = new PresenterImpl(this);
        courseId = LoginUtil.getCourseId(this);
        source = LoginUtil.getSource(this);
        progress = getIntent().getIntExtra("progress", 0);

        // The status bar's height is added to the top bar's top padding so the bar sits below it.
        int statusBar = statusBarHeight(this);
        rlTop.setPadding(rlTop.getPaddingLeft(), rlTop.getPaddingTop() + statusBar, rlTop.getPaddingRight(), rlTop.getPaddingBottom());
        // Built before the players, so the container already has its 16:9 height.
        playerArea = new DetailPlayer.PlayerArea(this, rlPlayer);

        // The main player binds the lesson background-play service and reports to this screen
        // through Host.
        player = new DetailPlayer(this, qcloudPlayer, polyvPlayer, this, DetailPlayer.BACK_PLAY_LESSON);
        // The try-watch player has no background play; back closes the panel, share opens the
        // course share, and its play state is not reported as progress.
        dialogPlayer = new DetailPlayer(this, qcloudDialogPlayer, polyvDialogPlayer, new DetailPlayer.Host() {
            @Override
            public void onPlayerBack() {
                closeTryWatchDialog();
            }

            @Override
            public void onPlayerShare() {
                showShareDialog();
            }

            @Override
            public void onPlayerFullScreen(boolean fullScreen) {
                llDialogTryWatchList.setVisibility(fullScreen || tryWatchAdapter.getListSize() < 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPlayerPlaying(boolean playing, int positionSec) {
                // Try-watch plays no course progress.
            }
        }, DetailPlayer.BACK_PLAY_NONE);
        // After the cache helper refreshes its downloaded, downloading and video id lists, the
        // runnable hands them to the current outline adapter, if one exists yet.
        cacheHelper = new LessonCacheHelper(this, iPresenter, new Runnable() {
            @Override
            public void run() {
                if (outlineAdapter != null) {
                    outlineAdapter.refreshData(cacheHelper.daoEdVideoIdList, cacheHelper.daoIngVideoIdList, cacheHelper.polyvVideoIdList);
                }
            }
        });

        tryWatchAdapter = new DIYTryWatchDialogListAdapter(this);
        rvDialogTryWatchList.setLayoutManager(new LinearLayoutManager(this));
        rvDialogTryWatchList.setAdapter(tryWatchAdapter);
        tryWatchAdapter.setOnWatchItemClick(new DIYTryWatchDialogListAdapter.OnWatchItem() {
            @Override
            public void setOnWatchItem(OutLineBean item) {
                playTryWatch(item);
            }
        });
        llDialogTryWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTryWatchDialog();
            }
        });
        llDialogTryWatchChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the panel stay on it; only the dimmed area around it closes it.
            }
        });

        rvBeforeTeacher.setLayoutManager(new LinearLayoutManager(this));
        rvIntroduceList.setLayoutManager(new LinearLayoutManager(this));
        introduceAdapter = new PairAdapter();
        rvIntroduceList.setAdapter(introduceAdapter);
        rvTimesList.setLayoutManager(new LinearLayoutManager(this));
        timesAdapter = new LessonIntroduceTimeAdapter(this);
        rvTimesList.setAdapter(timesAdapter);

        // The tabs follow their pagers; the adapters are set later in setUpPagers, once the detail
        // is known.
        tlTabTitleBefore.setupWithViewPager(vpPagerBefore);
        tlTabTitleAfter.setupWithViewPager(vpPagerAfter);
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    /**
     * Shows loading and hides the error; the answer comes back in getDIYLessonDetail, or in
     * getError on a network failure.
     */
    private void loadDetail() {
        isLoadingViewVisible(View.VISIBLE);
        llErrorView.setVisibility(View.GONE);
        iPresenter.getDIYLessonDetail(courseId, LoginUtil.getToken(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // The cache tables and id lists are refreshed before reloading, so the outline adapter
        // built by the reload gets the current download state.
        if ("刷新课程详情".equals(event.getMessage())) {
            cacheHelper.openTables();
            cacheHelper.refreshIds();
            loadDetail();
        }
    }

    // ------------------------------------------------------------ called by the tab fragments

    /**
     * Shows the tab at position of a pager: PAGER_AFTER is the study page's, PAGER_BEFORE the sale
     * page's. When the named pager is not on screen, the one that is takes the position.
     */
    public void setTabSelectPosition(int position, int pager) {
        // A fragment asking for PAGER_AFTER while the sale page shows finds diySaleAfterView
        // hidden, so for a non-learner vpPagerBefore takes the position. The hidden pager's
        // adapter is null after setUpPagers, and positions outside the page count are ignored.
        ViewPager target = pager == PAGER_AFTER ? vpPagerAfter : vpPagerBefore;
        View holder = pager == PAGER_AFTER ? diySaleAfterView : diySaleBeforeView;
        if (holder.getVisibility() != View.VISIBLE) {
            target = isLearner() ? vpPagerAfter : vpPagerBefore;
        }
        if (target.getAdapter() != null && position >= 0 && position < target.getAdapter().getCount()) {
            target.setCurrentItem(position);
        }
    }

    /** Opens another course's detail page. */
    public void startLessonDetail(String lessonId) {
        // Writes the new course id and the source "other" into LoginUtil before starting the
        // intent LoginUtil builds.
        if (lessonId == null || lessonId.isEmpty()) {
            return;
        }
        LoginUtil.setCourseId(this, lessonId);
        LoginUtil.setSource(this, "other");
        startActivity(LoginUtil.goLessonDetailActivityStandard(this));
    }

    /** Opens the try-watch panel on the given videos, playing the first. */
    public void showTryWatchDialog(List<OutLineBean> list) {
        if (list == null || list.isEmpty()) {
            ToastsUtils.centerToast(this, "本课程暂无试看内容");
            return;
        }
        // The main player is stopped and its cover shown first, so only the panel's video plays.
        player.stop();
        showCover(true);
        llDialogTryWatch.setVisibility(View.VISIBLE);
        tryWatchAdapter.setNewData(list);
        // The list shows only when there is another video to switch to.
        llDialogTryWatchList.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        playTryWatch(list.get(0));
    }

    private void playTryWatch(OutLineBean item) {
        tvDialogTitle.setText(nz(item.getTitle()));
        String uri = nz(item.getMediaUri());
        // Without an address a guest is sent to login, a logged-in user gets a toast, and nothing
        // starts.
        if (uri.isEmpty()) {
            if (!LoginUtil.isLogin(this)) {
                LoginUtil.goActivityLogin(this, this);
            } else {
                ToastsUtils.centerToast(this, "该视频暂不支持试看");
            }
            return;
        }
        // Sample videos start from the beginning and carry the course cover.
        dialogPlayer.play(item.getMediaSource(), uri, item.getTitle(),
                lessonDetailInfoBean == null ? null : lessonDetailInfoBean.getCover(), null);
    }

    private void closeTryWatchDialog() {
        // Leaving full screen first resets the dialog player's flag and, through its host, the
        // list's visibility before the player stops and the panel hides.
        dialogPlayer.exitFullScreen();
        dialogPlayer.stop();
        llDialogTryWatch.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------ showing the course

    boolean isLearner() {
        // A course bought with an expired membership counts as not learning, so it gets the sale
        // page with the renew button.
        return lessonDetailInfoBean != null && lessonDetailInfoBean.isBuy() && lessonDetailInfoBean.isMemberNonExpired();
    }

    private void showDetail() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        ivCollect.setSelected(info.isFavorite());
        showCartCount();
        try {
            // The detail's learn progress is cut to a whole number, so "37.5" becomes 37; text
            // that fails to parse keeps the previous value.
            progress = (int) Double.parseDouble(nz(info.getLearnProgress()));
        } catch (NumberFormatException e) {
            // keeps the progress the caller passed
        }
        // Pagers are rebuilt before the page is chosen; setUpPagers uses the same isLearner result
        // to pick which pager gets the adapter.
        setUpPagers();
        if (isLearner()) {
            diySaleBeforeView.setVisibility(View.GONE);
            diySaleAfterView.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            showStudyPage();
        } else {
            diySaleAfterView.setVisibility(View.GONE);
            diySaleBeforeView.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            // A reload that makes the user a non-learner stops the main player.
            player.stop();
            showSalePage();
        }
    }

    private void showCartCount() {
        // A count of 0 hides the badge; 150 shows as "99+".
        int count = parseInt(lessonDetailInfoBean.getCartCount());
        tvShoppingCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvShoppingCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    private void showSalePage() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        // The banner falls back to the cover when it is empty.
        String banner = nz(info.getCoverBanner()).isEmpty() ? info.getCover() : info.getCoverBanner();
        Glide.with(this).load(banner).apply(new RequestOptions().placeholder(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img)).into(ivBeforeBackground);
        String field = nz(info.getCourseField());
        String orientation = nz(info.getCourseOrientation());
        // Field and orientation are joined with a dot; with one part empty the other shows alone.
        tvFiledAndOrientation.setText(field.isEmpty() ? orientation : orientation.isEmpty() ? field : field + " · " + orientation);
        tvLessonTitle.setText(nz(info.getCourseTitle()).isEmpty() ? nz(info.getTitle()) : info.getCourseTitle());
        tvExpect.setVisibility(nz(info.getCourseFixed()).isEmpty() ? View.GONE : View.VISIBLE);
        tvExpect.setText(nz(info.getCourseFixed()));

        List<TeacherBean> teachers = info.getTeacherList();
        // Auto-scroll stops before the adapter is replaced and restarts only with more than one
        // teacher; onResume restarts it on the same condition.
        rvBeforeTeacher.stop();
        if (teachers != null && !teachers.isEmpty()) {
            rvBeforeTeacher.setVisibility(View.VISIBLE);
            rvBeforeTeacher.setAdapter(new TeachersAdapter(R.layout.item_lesson_detail_teacher, teachers));
            if (teachers.size() > 1) {
                rvBeforeTeacher.start();
            }
        } else {
            rvBeforeTeacher.setVisibility(View.GONE);
        }
        // Rows are built only for a non-empty description and content, and the list hides when
        // there are none.
        List<String[]> pairs = new ArrayList<>();
        if (!nz(info.getCourseDescribe()).isEmpty()) {
            pairs.add(new String[]{"课程简介", info.getCourseDescribe()});
        }
        if (!nz(info.getCourseContent()).isEmpty()) {
            pairs.add(new String[]{"课程内容", info.getCourseContent()});
        }
        introduceAdapter.setPairs(pairs);
        rvIntroduceList.setVisibility(pairs.isEmpty() ? View.GONE : View.VISIBLE);
        timesAdapter.setNewData(info.getCharacteristics());
        rvTimesList.setVisibility(info.getCharacteristics() == null || info.getCharacteristics().isEmpty() ? View.GONE : View.VISIBLE);

        boolean free = isZero(info.getCurrentPrice());
        // An isOriginPrice of 1 shows the limited-time label instead of the plain price label.
        tvSpecialTime.setText(info.getIsOriginPrice() == 1 ? "限时优惠" : "课程价格");
        tvDiscountPrice.setText(free ? "免费" : "¥" + nz(info.getCurrentPrice()));
        // The member price is hidden for free courses and when it is zero.
        tvDiscountProPrice.setVisibility(free || isZero(info.getVipPrice()) ? View.GONE : View.VISIBLE);
        tvDiscountProPrice.setText("会员价 ¥" + nz(info.getVipPrice()));
        llRemain.setVisibility(info.isShowQuota() ? View.VISIBLE : View.GONE);
        tvRemainWord.setText("剩余名额");
        tvRemainCount.setText(info.getExtraStudentNum() + "人");

        // The button is enabled with free watching or sample videos; tryWatch prefers the samples
        // and otherwise builds its list from free video and audio tasks.
        boolean canTry = info.isCanFreeWatch() || (info.getVideoList() != null && !info.getVideoList().isEmpty());
        tvTryWatchLabel.setVisibility(info.isCanFreeWatch() ? View.VISIBLE : View.GONE);
        tvTryWatch.setEnabled(canTry);
        tvTryWatch.setAlpha(canTry ? 1f : 0.4f);

        // The apply button has three states: bought but expired offers renewal; a status remark is
        // shown on a disabled button; otherwise it is sign-up, free or paid. Add-to-cart is hidden
        // for expired courses, free courses and any remark.
        String remark = nz(info.getStatusRemark());
        boolean expired = info.isBuy() && !info.isMemberNonExpired();
        tvAddShopping.setVisibility(expired || free || !remark.isEmpty() ? View.GONE : View.VISIBLE);
        if (expired) {
            tvImmediateApply.setText("续费学习");
            tvImmediateApply.setEnabled(true);
        } else if (!remark.isEmpty()) {
            tvImmediateApply.setText(remark);
            tvImmediateApply.setEnabled(false);
        } else {
            tvImmediateApply.setText(free ? "免费报名" : "立即报名");
            tvImmediateApply.setEnabled(true);
        }
    }

    private void showStudyPage() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        Glide.with(this).load(info.getCover()).apply(new RequestOptions().placeholder(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img)).into(ivBackground);
        // The second copy goes through the GlideUtils transform for the blurred layer behind the
        // player.
        Glide.with(this).load(info.getCover()).apply(RequestOptions.bitmapTransform(new GlideUtils(this))).into(ivBackgroundBlur);
        AddTeacherInfoBean teacher = info.getAddTeacherInfoBean();
        // The add-teacher entry shows only when the teacher info asks for assistant tips.
        tvAddTeacher.setVisibility(teacher != null && teacher.isAssistantTips() ? View.VISIBLE : View.GONE);
        tvFinishCondition.setVisibility(info.isEnableFinish() ? View.VISIBLE : View.GONE);
        showLearnState();
        String tips = nz(info.getChapterUpdateTips());
        tvNotifyToChapter.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        tvNotifyToChapter.setText(tips);
        Glide.with(this).load(LoginUtil.getHead(this)).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.ic_tourist)).into(ivBuyBottomHead);
        // currentTask survives from the last load or a tap; without one, firstLearnTask picks it.
        if (currentTask == null) {
            currentTask = firstLearnTask();
        }
        showTask(currentTask);
    }

    private void showLearnState() {
        // 100 or more shows learned, 1 to 99 learning, 0 or below not started.
        if (progress >= 100) {
            ivLearnStatus.setImageResource(R.mipmap.icon_diy_learned);
        } else if (progress > 0) {
            ivLearnStatus.setImageResource(R.mipmap.icon_diy_learning);
        } else {
            ivLearnStatus.setImageResource(R.mipmap.icon_diy_no_learn);
        }
        String length = nz(lessonDetailInfoBean.getStudyLength());
        // With progress 40 and study length "12" the line gives 40% and 12 minutes; an empty
        // length drops the minutes part.
        tvBuyBottomProgressTime.setText("已学" + progress + "%" + (length.isEmpty() ? "" : " · 学习" + length + "分钟"));
        tvBottomTaskTitle.setText(currentTask == null ? "" : "当前：" + nz(currentTask.getTitle()));
        tvBuyBottomLearn.setText(progress > 0 ? "继续学习" : "开始学习");
    }

    private void setUpPagers() {
        // Every fragment left in the manager is removed and committed at once, so the new adapter
        // cannot pick up the previous load's tab fragments; the generation goes into getItemId for
        // the same reason.
        final int generation = ++pagerGeneration;
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.getFragments().isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        LessonDetailInfoBean info = lessonDetailInfoBean;
        // Introduce and outline are tabs 0 and 1 in every build; services and questions are added
        // only when their URLs are set, so a third tab may be either and getItem tells them apart
        // by title.
        final List<String> titles = new ArrayList<>();
        titles.add("课程介绍");
        titles.add("课程目录");
        final String servicesUrl = nz(info.getServices_url());
        final String questionUrl = nz(info.getQuestion_url());
        if (!servicesUrl.isEmpty()) {
            titles.add("服务说明");
        }
        if (!questionUrl.isEmpty()) {
            titles.add("常见问题");
        }
        final boolean learner = isLearner();
        // A new outline adapter over the freshly loaded lists; if the study outline page already
        // exists, its list gets the adapter at once.
        outlineAdapter = new DIYLessonFatherAdapter(this, cacheHelper.daoEdVideoIdList, cacheHelper.daoIngVideoIdList,
                cacheHelper.polyvVideoIdList, outlineList, allTaskList);
        outlineAdapter.setOnItemClick(this);
        if (outlineListView != null) {
            outlineListView.setAdapter(outlineAdapter);
        }
        ViewPager pager = learner ? vpPagerAfter : vpPagerBefore;
        ViewPager other = learner ? vpPagerBefore : vpPagerAfter;
        // The other pager loses its adapter, so only the visible pager holds fragments.
        other.setAdapter(null);
        pager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                String title = titles.get(position);
                if (position == 0) {
                    return new DIYLessonIntroduceFragment(lessonIntroduceBean);
                } else if (position == 1) {
                    // Learners get the study outline page, which hands its list view back through
                    // attachOutlineList; others get the sale outline with recommendations.
                    if (learner) {
                        return new HomeLessonPhoneDetailActivity.OutlinePageFragment();
                    }
                    return new LessonOutLineFragment(lessonDetailInfoBean, lessonList, outlineList,
                            lessonDetailInfoBean.getRecommendTeacherList(), lessonDetailInfoBean.getRecommendCourseList());
                } else if ("服务说明".equals(title)) {
                    return new LessonOtherFragment(servicesUrl);
                }
                return new LessonOtherFragment(questionUrl);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public long getItemId(int position) {
                // Generation 3 gives page 1 the id 31, distinct from the ids of earlier builds.
                return generation * 10L + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // All pages stay alive, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(titles.size());
        // Learners, and visitors coming with source "my", start on the outline tab.
        pager.setCurrentItem(learner || "my".equals(source) ? 1 : 0);
    }

    /** Called by the study outline page when its list view exists. */
    @Override
    public void attachOutlineList(RecyclerView recyclerView) {
        outlineListView = recyclerView;
        // Runs each time the page creates its list, so a recreated page gets the current adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(outlineAdapter);
    }

    // ------------------------------------------------------------ tasks

    private OutLineBean firstLearnTask() {
        // Order of choice: the task marked selected, else the first unlocked one, else the first
        // task; null only when the outline has no tasks.
        for (OutLineBean task : allTaskList) {
            if (task.isSelect()) {
                return task;
            }
        }
        for (OutLineBean task : allTaskList) {
            if (!task.isLock()) {
                return task;
            }
        }
        return allTaskList.isEmpty() ? null : allTaskList.get(0);
    }

    private OutLineBean findTask(String id) {
        if (id == null) {
            return null;
        }
        for (OutLineBean task : allTaskList) {
            if (id.equals(task.getId())) {
                return task;
            }
        }
        return null;
    }

    private int chapterProgressOf(OutLineBean task) {
        return LessonTasks.chapterProgressOf(outlineList, task);
    }

    private void showTask(OutLineBean task) {
        showLearnState();
        // With no task the file bar hides and the cover with the play button shows.
        if (task == null) {
            llTopFile.setVisibility(View.GONE);
            showCover(true);
            return;
        }
        outlineAdapter.setHighLight(task);
        // If the player already holds this task's video, the video stays in view instead of the
        // cover.
        if (player.hasVideo() && playingTask == task) {
            return;
        }
        showCover(true);
        // Otherwise the cover comes back and LessonTasks fills the file bar for the task.
        LessonTasks.showFileBar(task, llTopFile, tvTopFileTitle, tvTopFileLearn);
    }

    private void showCover(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        ivBackground.setVisibility(visibility);
        ivBackgroundBlur.setVisibility(visibility);
        String type = currentTask == null ? "" : nz(currentTask.getLessonType());
        boolean playable = "video".equals(type) || "audio".equals(type) || "live".equals(type);
        // The play button shows over the cover for video, audio and live tasks, or when there is
        // no task at all.
        ivPlay.setVisibility(show && (playable || currentTask == null) ? View.VISIBLE : View.GONE);
    }

    private void learnTask(OutLineBean task) {
        if (task == null) {
            return;
        }
        // Locked tasks are refused before currentTask changes.
        if (task.isLock()) {
            ToastsUtils.centerToast(this, "请先完成前面的任务");
            return;
        }
        // currentTask is set even when the task then turns out unpublished or unsupported, so the
        // bottom bar names it.
        currentTask = task;
        showTask(task);
        String type = nz(task.getLessonType());
        if (!"published".equals(task.getStatus())) {
            ToastsUtils.centerToast(this, "课程内容即将上线，敬请期待");
        } else if ("video".equals(type) || "audio".equals(type)) {
            playTask(task, nz(task.getMediaUri()));
        } else if ("live".equals(type)) {
            // LessonTasks asks for the address; the getLiveUrl and lessonReplayUrl answers both
            // lead to playAddress and then playTask.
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
        if (uri.isEmpty()) {
            ToastsUtils.centerToast(this, "暂无权限查看该任务");
            return;
        }
        // The previous task's watched time is reported before the switch; reportedSec then starts
        // at the task's saved watch time, which is also where playback starts. A saved "120"
        // starts at 120 s, and a pause at 180 s reports 60.
        reportProgress(false);
        playingTask = task;
        reportedSec = parseInt(task.getWatchTime());
        showCover(false);
        llTopFile.setVisibility(View.GONE);
        // A saved time of 0 passes null, so the player starts from the beginning.
        player.play(task.getMediaSource(), uri, task.getTitle(), lessonDetailInfoBean.getCover(),
                reportedSec > 0 ? String.valueOf(reportedSec) : null);
    }

    private void openText(OutLineBean task) {
        // Recorded before leaving, so the task screen's result updates the right outline row.
        reportTask = task;
        startActivityForResult(LessonTasks.textIntent(this, task, progress, chapterProgressOf(task)), REQUEST_TASK);
    }

    private void openMaterials(OutLineBean task) {
        Intent intent = LessonTasks.materialsIntent(this, task, progress, chapterProgressOf(task));
        // A null intent means the task has nothing to open.
        if (intent == null) {
            ToastsUtils.centerToast(this, "本节暂无资料");
            return;
        }
        reportTask = task;
        startActivityForResult(intent, REQUEST_TASK);
    }

    private void reportProgress(boolean finished) {
        // Nothing is sent without a task in the player, with the player stopped, or for a
        // non-learner.
        if (playingTask == null || !player.hasVideo() || !isLearner()) {
            return;
        }
        int position = player.positionSec();
        // Zero or less sends nothing and leaves reportedSec alone: after seeking back to 50 s with
        // 120 reported, 50 - 120 = -70.
        int watched = position - reportedSec;
        if (watched <= 0) {
            return;
        }
        // Moved up before the request, so the next call reports only later seconds.
        reportedSec = position;
        reportTask = playingTask;
        Map<String, Object> body = new HashMap<>();
        body.put("taskId", playingTask.getId());
        body.put("activityId", playingTask.getActivityId());
        body.put("watchTime", String.valueOf(watched));
        iPresenter.lessonProgress(new Gson().toJson(body), LoginUtil.getToken(this), "video", finished);
    }

    private void continueLearning() {
        LessonDetailInfoBean info = lessonDetailInfoBean;
        // A course that needs its preface read first opens the preface screen; a result with
        // intent_preface true comes back to continueLearning.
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
        // Switches to the outline tab so the highlighted task is in view.
        vpPagerAfter.setCurrentItem(1);
        learnTask(currentTask);
    }

    // ------------------------------------------------------------ clicks

    public void onClick(View view) {
        // Rapid repeated taps are dropped.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finishWithResult();
        } else if (id == R.id.tv_error) {
            loadDetail();
        } else if (id == R.id.iv_dialog_close) {
            closeTryWatchDialog();
        } else if (lessonDetailInfoBean == null) {
            return;
        } else if (id == R.id.iv_share) {
            showShareDialog();
        } else if (id == R.id.iv_collect) {
            if (requireLogin()) {
                // Sends "0" to remove a favorite and "1" to add one; goCollect then updates the
                // icon.
                iPresenter.goCollect(lessonDetailInfoBean.getCourseSetId(), lessonDetailInfoBean.isFavorite() ? "0" : "1",
                        "course", LoginUtil.getToken(this));
            }
        } else if (id == R.id.iv_shopping_car) {
            if (requireLogin()) {
                startActivity(new Intent(this, ShoppingCarActivity.class));
            }
        } else if (id == R.id.tv_consult) {
            new ConsultServiceDialog(this).builder().setCancelable(true)
                    .setQrCode("咨询课程顾问", nz(lessonDetailInfoBean.getCustomRemark()), nz(lessonDetailInfoBean.getCustomQrcode()))
                    .show();
        } else if (id == R.id.tv_try_watch) {
            tryWatch();
        } else if (id == R.id.tv_add_shopping) {
            if (requireLogin()) {
                Map<String, String> body = new HashMap<>();
                body.put("targetType", "course");
                body.put("targetId", lessonDetailInfoBean.getCourseId());
                iPresenter.goodAdd(new Gson().toJson(body), LoginUtil.getToken(this));
            }
        } else if (id == R.id.tv_immediate_apply) {
            apply();
        } else if (id == R.id.iv_play || id == R.id.tv_buy_bottom_learn) {
            continueLearning();
        } else if (id == R.id.tv_top_file_learn) {
            // Text tasks reopen the text screen; any other type goes to the materials screen.
            if (currentTask != null) {
                if ("text".equals(currentTask.getLessonType())) {
                    openText(currentTask);
                } else {
                    openMaterials(currentTask);
                }
            }
        } else if (id == R.id.ll_learn_status) {
            String length = nz(lessonDetailInfoBean.getStudyLength());
            new FinishLessonDialog(this).builder().setCancelable(true).setType(1)
                    .setTitle("学习进度")
                    .setMessage("已学" + progress + "%" + (length.isEmpty() ? "" : "，累计学习" + length + "分钟"))
                    .setPositiveButton("继续学习", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continueLearning();
                        }
                    })
                    .setNegativeButton1("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // only closes
                        }
                    }).show();
        } else if (id == R.id.tv_finish_condition) {
            new FinishLessonDialog(this).builder().setCancelable(true).setType(2)
                    .setTitle("结课条件")
                    .setMessage(progress >= 100 ? "你已完成课程全部任务，已达成结课条件" : "完成课程全部任务即可结课，当前已学" + progress + "%")
                    .setPositiveButton(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // hidden
                        }
                    })
                    .setNegativeButton2("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // only closes
                        }
                    }).show();
        } else if (id == R.id.tv_add_teacher) {
            showAddTeacherDialog();
        }
    }

    /**
     * Guests are sent to login and the caller stops.
     */
    private boolean requireLogin() {
        if (LoginUtil.isLogin(this)) {
            return true;
        }
        LoginUtil.goActivityLogin(this, this);
        return false;
    }

    private void tryWatch() {
        // Sample videos come first; without them, free video and audio tasks from the outline are
        // offered, and an empty result ends in a toast.
        List<OutLineBean> videos = lessonDetailInfoBean.getVideoList();
        if (videos != null && !videos.isEmpty()) {
            showTryWatchDialog(videos);
            return;
        }
        List<OutLineBean> free = new ArrayList<>();
        for (OutLineBean task : allTaskList) {
            if ("1".equals(task.getIsFree()) && ("video".equals(task.getLessonType()) || "audio".equals(task.getLessonType()))) {
                free.add(task);
            }
        }
        showTryWatchDialog(free);
    }

    private void apply() {
        if (!requireLogin()) {
            return;
        }
        LessonDetailInfoBean info = lessonDetailInfoBean;
        // Bought with an expired membership: a renewal order needs renew options, and without them
        // only a toast shows.
        if (info.isBuy() && !info.isMemberNonExpired()) {
            if (info.getRenew() == null || info.getRenew().isEmpty()) {
                ToastsUtils.centerToast(this, "该课程暂不支持续费");
                return;
            }
            LoginUtil.setPaySource(this, "lesson");
            Intent intent = new Intent(this, SubmitRenewOrderActivity.class);
            intent.putExtra("intent_renew_detail_info", new RenewDetailInfoBean(info.getCourseId(), info.getTitle(),
                    info.getCover(), info.getRenew(), info.getAnyCourseRenew()));
            startActivityForResult(intent, REQUEST_ORDER);
            return;
        }
        // A free course is bought straight away with no coupons; buyLessons then reloads.
        if (isZero(info.getCurrentPrice())) {
            Map<String, Object> body = new HashMap<>();
            body.put("targetType", "courses");
            body.put("targetId", info.getCourseId());
            body.put("isVipPrice", 0);
            body.put("couponCode", new ArrayList<String>());
            iPresenter.buyLessons(new Gson().toJson(body), LoginUtil.getToken(this));
            return;
        }
        // A paid course needs the order data from the last load; without it the user is asked to
        // refresh.
        if (shoppingCarDetailInfoBean == null || shoppingCarDetailInfoBean.getIntentList() == null
                || shoppingCarDetailInfoBean.getIntentList().isEmpty()) {
            ToastsUtils.centerToast(this, "课程信息有误，请刷新重试");
            return;
        }
        LoginUtil.setPaySource(this, "lesson");
        Intent intent = new Intent(this, SubmitShopCarOrderActivity.class);
        intent.putExtra("intent_lesson_detail_bean", shoppingCarDetailInfoBean);
        intent.putExtra("intent_source", "0");
        startActivityForResult(intent, REQUEST_ORDER);
    }

    private void showShareDialog() {
        if (lessonDetailInfoBean == null) {
            return;
        }
        LessonDetailInfoBean info = lessonDetailInfoBean;
        ShareDialog shareDialog = new ShareDialog(this, this);
        shareDialog.setData(HomeLessonPhoneDetailActivity.shareTargets(), new ArrayList<ShareBean>(), new ArrayList<ShareBean>())
                .setInformation(nz(info.getTitle()), nz(info.getSubTitle()).isEmpty() ? nz(info.getTitle()) : info.getSubTitle(),
                        new UMImage(this, nz(info.getCover())), info.getShare_url());
        shareDialog.show();
        shareDialog.setStatus(0);
    }

    private void showAddTeacherDialog() {
        AddTeacherInfoBean teacher = lessonDetailInfoBean.getAddTeacherInfoBean();
        if (teacher == null) {
            return;
        }
        AddTeacherDialog dialog = new AddTeacherDialog(this).builder().setCancelable(true)
                .setTeacherCode(nz(teacher.getAssistantTips()), nz(teacher.getAssistantRemark()),
                        nz(teacher.getAssistantQrcode()), nz(teacher.getAssistantWechat()));
        dialog.setOnItemClick(new AddTeacherDialog.onItem() {
            @Override
            public void setCopyCode(String code) {
                HomeLessonPhoneDetailActivity.copyText(HomeLessonDIYPhoneDetailActivity.this, code);
            }

            @Override
            public void setNoShowItem() {
                // "Don't show again" sends closeAddTeacher; its success hides the entry.
                iPresenter.closeAddTeacher(lessonDetailInfoBean.getCourseSetId(), LoginUtil.getToken(HomeLessonDIYPhoneDetailActivity.this));
            }
        });
        dialog.show();
    }

    // ------------------------------------------------------------ study outline

    @Override
    public void setOnItem(View view, OutLineBean bean, String videoId) {
        // The download variant: locked tasks give a toast, others open the download dialog over
        // the whole lesson list.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (bean.isLock()) {
            ToastsUtils.centerToast(this, "请先完成前面的任务");
        } else {
            cacheHelper.showDIYDownloadDialog(lessonList);
        }
    }

    @Override
    public void setOnItem(View view, OutLineBean bean) {
        if (NoFastClickUtils.isFastClick() || lessonDetailInfoBean == null) {
            return;
        }
        // With the preface still required, the tapped task becomes currentTask, so after the
        // preface continueLearning learns it instead of the first task.
        if (lessonDetailInfoBean.isRequirePreface() && !lessonDetailInfoBean.isPreface()) {
            currentTask = bean;
            continueLearning();
            return;
        }
        learnTask(bean);
    }

    // ------------------------------------------------------------ player

    @Override
    public void onPlayerBack() {
        finishWithResult();
    }

    @Override
    public void onPlayerShare() {
        showShareDialog();
    }

    @Override
    public void onPlayerFullScreen(boolean fullScreen) {
        // Full screen hides the top and bottom bars together with the player container's other
        // siblings.
        playerArea.setFullScreen(fullScreen, rlTop, llBottom);
    }

    @Override
    public void onPlayerPlaying(boolean playing, int positionSec) {
        // A pause or stop reports watched seconds and brings back the file bar for the task in the
        // player.
        if (playing) {
            llTopFile.setVisibility(View.GONE);
        } else {
            reportProgress(false);
            LessonTasks.showFileBar(playingTask, llTopFile, tvTopFileTitle, tvTopFileLearn);
        }
    }

    // ------------------------------------------------------------ results and lifecycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREFACE) {
            // Only a result saying the preface was read marks it and continues.
            if (data != null && data.getBooleanExtra("intent_preface", false) && lessonDetailInfoBean != null) {
                lessonDetailInfoBean.setPreface(true);
                continueLearning();
            }
        } else if (requestCode == REQUEST_TASK) {
            if (data != null && reportTask != null && outlineAdapter != null) {
                String status = data.getStringExtra("intent_learn_status");
                // Missing extras keep the local chapter progress and the current course progress;
                // the outline changes only when a status came back.
                int chapter = data.getIntExtra("intent_chapter_progress", chapterProgressOf(reportTask));
                progress = data.getIntExtra("intent_learn_progress", progress);
                if (status != null) {
                    outlineAdapter.changeFinishProgress(reportTask, status, chapter, lessonList);
                }
                showLearnState();
            }
        } else if (requestCode == REQUEST_ORDER) {
            // After any order screen the detail reloads, which switches to the study page once the
            // course counts as bought and current.
            loadDetail();
        }
    }

    private void finishWithResult() {
        // Watched time is reported before the progress goes back to the caller with result code 2.
        reportProgress(false);
        Intent data = new Intent();
        data.putExtra("progress", progress);
        setResult(2, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back handling order: dialog player full screen, main player full screen, the open panel,
        // then leaving; the first player that leaves full screen ends it.
        if (dialogPlayer.exitFullScreen() || player.exitFullScreen()) {
            return;
        }
        if (llDialogTryWatch.getVisibility() == View.VISIBLE) {
            closeTryWatchDialog();
            return;
        }
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key used to leave full screen is consumed here; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && (dialogPlayer.exitFullScreen() || player.exitFullScreen())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
        dialogPlayer.onResume();
        // Auto-scroll restarts only when the sale page shows a visible teacher list with more than
        // one entry.
        if (rvBeforeTeacher.getAdapter() != null && rvBeforeTeacher.getAdapter().getItemCount() > 1
                && rvBeforeTeacher.getVisibility() == View.VISIBLE && diySaleBeforeView.getVisibility() == View.VISIBLE) {
            rvBeforeTeacher.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reported before the players pause; a stop callback that follows then reports only
        // seconds after this point.
        reportProgress(false);
        player.onPause();
        dialogPlayer.onPause();
        rvBeforeTeacher.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.onStop();
        dialogPlayer.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each DetailPlayer releases its players and unbinds its own service and receiver; the
        // subscriber leaves the event bus last.
        rvBeforeTeacher.stop();
        player.onDestroy();
        dialogPlayer.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    // ------------------------------------------------------------ presenter callbacks

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonInfo, LessonIntroduceBean lessonIntroduce,
                                   List<LessonListBean> lessonList, List<OutLineBean> outlineList, OutLineBean outlineLearnNow,
                                   ShoppingCarDetailInfoBean shoppingCarInfo, List<OutLineBean> lessonBeans) {
        isLoadingViewVisible(View.GONE);
        // A failed first load shows the error view; a failed reload keeps the page and only shows
        // a toast.
        if (code != 0 || lessonInfo == null) {
            if (lessonDetailInfoBean == null) {
                llErrorView.setVisibility(View.VISIBLE);
                ivErrorImage.setImageResource(R.mipmap.empty_lesson_icon);
                tvErrorMessage.setText(msg == null || msg.isEmpty() ? "加载失败，请稍后重试" : msg);
            } else {
                ToastsUtils.centerToast(this, msg);
            }
            return;
        }
        llErrorView.setVisibility(View.GONE);
        lessonDetailInfoBean = lessonInfo;
        // introduceOf combines the introduce data with the summary URL.
        lessonIntroduceBean = HomeLessonPhoneDetailActivity.introduceOf(lessonIntroduce, lessonInfo.getSummary_url());
        // Null lists become empty ones, so later loops and adapters need no null checks.
        this.lessonList = lessonList == null ? new ArrayList<LessonListBean>() : lessonList;
        this.outlineList = outlineList == null ? new ArrayList<OutLineBean>() : outlineList;
        this.allTaskList = lessonBeans == null ? new ArrayList<OutLineBean>() : lessonBeans;
        // Task status is filled on both lists before any task is looked up.
        HomeLessonPhoneDetailActivity.fillTaskStatus(this.outlineList);
        HomeLessonPhoneDetailActivity.fillTaskStatus(this.allTaskList);
        shoppingCarDetailInfoBean = shoppingCarInfo;
        String currentId = currentTask == null ? null : currentTask.getId();
        // The first load takes the server's current task; a reload looks the old id up in the new
        // list so the new object is used, and falls back to the server's choice when the id is
        // gone.
        currentTask = outlineLearnNow != null && currentId == null ? outlineLearnNow : findTask(currentId);
        if (currentTask == null) {
            currentTask = outlineLearnNow;
        }
        if (playingTask != null) {
            // Remapped so showTask's identity check still matches the task in the player; null if
            // the task has gone.
            playingTask = findTask(playingTask.getId());
        }
        showDetail();
    }

    @Override
    public void goCollect(int code, String msg, String status) {
        if (code == 0 && lessonDetailInfoBean != null) {
            // Status "1" means favorited.
            boolean favorite = "1".equals(status);
            lessonDetailInfoBean.setFavorite(favorite);
            ivCollect.setSelected(favorite);
            ToastsUtils.centerToast(this, favorite ? "收藏成功" : "已取消收藏");
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void goodAdd(int code, String msg) {
        if (code == 0 && lessonDetailInfoBean != null) {
            ToastsUtils.centerToast(this, "已加入购物车");
            // The badge is raised by one locally instead of reloading, and other screens are told
            // to refresh their carts.
            lessonDetailInfoBean.setCartCount(String.valueOf(parseInt(lessonDetailInfoBean.getCartCount()) + 1));
            lessonDetailInfoBean.setShowCartTip(true);
            showCartCount();
            EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void buyLessons(int code, String msg) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "报名成功");
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            // The reload after a successful sign-up shows the study page once the course counts as
            // bought.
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
            // Course progress from the answer is cut to a whole number; text that fails to parse
            // keeps the last value.
            progress = (int) Double.parseDouble(nz(courseProgress));
        } catch (NumberFormatException e) {
            // keeps the last known progress
        }
        // The outline row of the last reported task gets the new status and chapter progress.
        if (reportTask != null && taskStatus != null && outlineAdapter != null) {
            outlineAdapter.changeFinishProgress(reportTask, taskStatus, chapterProgress, lessonList);
        }
        if (lessonDetailInfoBean != null && isLearner()) {
            showLearnState();
        }
    }

    @Override
    public void lessonReplayUrl(int code, String msg, String resourceUrl, String watchTime, String taskId, String activityId, String playType, OutLineBean outlineLearnNow) {
        playAddress(code, msg, resourceUrl, outlineLearnNow);
    }

    @Override
    public void getLiveUrl(int code, String msg, String resourceUrl, String watchTime, String taskId, String activityId, String playType, OutLineBean outlineLearnNow) {
        playAddress(code, msg, resourceUrl, outlineLearnNow);
    }

    private void playAddress(int code, String msg, String url, OutLineBean task) {
        // A failed answer, or one without an address or task, shows the server's message instead.
        if (code == 0 && url != null && !url.isEmpty() && task != null) {
            playTask(task, url);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {
        cacheHelper.onDownloadUrl(code, msg, url);
    }

    @Override
    public void getError(String message) {
        // The cache helper gets the first chance at an error for its pending download-address
        // request; only if it declines does the page show the error.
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
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                      List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean,
                                      List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {
    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers,
                                    OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {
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
    public void orderLesson(int code, String msg, int type) {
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

    /** The sale page's "what the course is" rows: a title over its text. */
    private static class PairAdapter extends RecyclerView.Adapter<PairAdapter.Holder> {
        /**
         * setPairs keeps the caller's list as given, without copying.
         */
        private List<String[]> pairs = new ArrayList<>();

        void setPairs(List<String[]> pairs) {
            this.pairs = pairs;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the course-time item layout for its title and content views.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_lesson_introduce_time, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.title.setText(pairs.get(position)[0]);
            holder.content.setText(pairs.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView content;

            Holder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                content = itemView.findViewById(R.id.tv_content);
            }
        }
    }
}
