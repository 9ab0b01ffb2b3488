/*
 * Drives the home tab: a PresenterImpl fetches home data with the platform string "android" and
 * the login token, and results come back through the IContract.IView callbacks, of which
 * getHomeData, getError, getInterestLabelList and saveInterestLabel do the real work here.
 * getHomeData stores the section lists, rebuilds the banner list and feeds the field-label grid
 * and the lesson adapter, then ends any pull-to-refresh spinner through refreshUI. Banner, label
 * and lesson-adapter clicks open web, course-detail or open-course screens, or switch MainActivity
 * to the lesson center and post a LessonCenterEvent on EventBus. Course detail is started with
 * request code 2, and a result code of 2 with a non-null Intent reloads the page. initData relies
 * on the presenter that initView creates.
 */
package com.calrorio.shenlxy.ui.enter.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.entity.InterestBean;
import com.calrorio.shenlxy.ui.enter.view.SelectInterestLabelDialog;
import com.calrorio.shenlxy.ui.home.activity.BannerDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.SearchActivity;
import com.calrorio.shenlxy.ui.home.adapter.HomeAdapter;
import com.calrorio.shenlxy.ui.home.adapter.HomeLabelAdapter;
import com.calrorio.shenlxy.ui.home.entity.BannerBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.GlideRoundTransform;
import com.calrorio.shenlxy.ui.home.view.XBanner;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Home_Fragment extends BaseFragment implements XBanner.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,
        HomeAdapter.onItem, IContract.IView, HomeLabelAdapter.onItem, PopupWindow.OnDismissListener {

    /**
     * Pull-to-refresh list that holds the inflated header (banner plus label grid) above the
     * lesson sections from homeLessonAdapter.
     */
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    /**
     * Label grid that lives inside the header view, not in the fragment layout, so it is looked up
     * from the header rather than bound by ButterKnife.
     */
    private RecyclerView rv_label;

    //轮播图
    private XBanner fb_banner;
    /**
     * Rebuilt from topbanner on every successful load; the banner image loader reads images by
     * position from this list, so its positions match topbanner's.
     */
    private List<BannerBean> mFlyBanner = new ArrayList<>();
    /**
     * Created with this fragment as its view, so every request made through it reports back to the
     * IView callbacks below.
     */
    private IContract.IPresenter iPresenter;

    private TextView tv_fourteen_noShow;
    /**
     * Kept after each successful load so a banner click at a position can be mapped back to that
     * entry's type, href and id.
     */
    private List<HomeBean.DataBean.TopbannerBean> topbanner;
    private List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo;
    private List<HomeBean.DataBean.HotcoursesBean> hotcourses;
    private List<HomeBean.DataBean.OpenCoursesBean> openCourses;
    private List<RecommendedCoursesBean> recommendedCourses;
    private List<HomeGuessLikeBean> homeGuessLikeBeanList;

    private HomeLabelAdapter homeLabelAdapter;
    private SelectInterestLabelDialog selectInterestLabelDialog;
    /**
     * Null until the first interest-label response arrives; setFiledLabel uses null to choose
     * between fetching the list and reshowing the dialog. It is assigned before the response code
     * is checked.
     */
    private List<InterestLabelBean.DataBean.ListBean> interestList;
    private HomeAdapter homeLessonAdapter;

    /**
     * A new PopupWindow is created on each showPopupWindow call; the popup's text click dismisses
     * whichever one is current.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated once in initPopupWindow and reused as the content of every PopupWindow created
     * later.
     */
    private View popupView;

    /**
     * Icon passed in by the last setFourteenNoShow call; onDismiss sets it back to selected when
     * the popup closes.
     */
    private ImageView ivFilter;

    /**
     * Loading and error overlays bound by ButterKnife; the two visibility helpers skip them when
     * the binding is null.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Builds the header, sizes the banner for pad or phone, wires both adapters to this fragment
     * and prepares the interest dialog before any data arrives.
     */
    @Override
    protected void initView(View view) {
        iPresenter = new PresenterImpl(this);
        // Inflated with no parent and added as a header so the banner and label grid scroll
        // together with the lesson sections.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head, null);
        fb_banner = (XBanner) headerView.findViewById(R.id.fb_banner);

        rv_label = (RecyclerView) headerView.findViewById(R.id.rv_label);
        rvLessonList.addHeaderView(headerView);

        /*
        * 轮播图适配宽高
        * */
        if (ScreenUtils.isPad(getActivity())) {
            // Banner height is a fraction of screen width: a 2048-pixel-wide pad gives 2048 * 0.20
            // = 409.6, cast to 409; a 1080-pixel phone below gives 1080 * 0.473 = 510.84, cast to
            // 510.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getWidth(getActivity()), (int) (ScreenUtils.getWidth(getActivity()) * 0.20));
            fb_banner.setLayoutParams(linearParams);
            fb_banner.setViewPagerMargin(30);
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getWidth(getActivity()), (int) (ScreenUtils.getWidth(getActivity()) * 0.473));
            fb_banner.setLayoutParams(linearParams);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLessonList.setLayoutManager(linearLayoutManager);

        homeLessonAdapter = new HomeAdapter(getActivity());

        rvLessonList.setAdapter(homeLessonAdapter);
        // HomeAdapter reports its clicks back through the HomeAdapter.onItem methods implemented
        // here.
        homeLessonAdapter.setOnItemClick(this);

        /*
        * 标签
        * */

        if (ScreenUtils.isPad(getActivity())) {
            // Pads lay labels out in 8 columns and phones in 4, so eight fields fill one row on a
            // pad and two rows on a phone.
            GridLayoutManager linearLayoutManager2 = new GridLayoutManager(getActivity(), 8);
            rv_label.setLayoutManager(linearLayoutManager2);
        } else {
            GridLayoutManager linearLayoutManager2 = new GridLayoutManager(getActivity(), 4);
            rv_label.setLayoutManager(linearLayoutManager2);
        }

        homeLabelAdapter = new HomeLabelAdapter(getActivity());
        rv_label.setAdapter(homeLabelAdapter);
        homeLabelAdapter.setOnItemClick(this);

        // Built once and not cancelable; getInterestLabelList fills it later, and setFiledLabel
        // reshows the same instance.
        selectInterestLabelDialog = new SelectInterestLabelDialog(getActivity()).builder().setTitle("请选择兴趣标签").setCancelable(false);

        // Pulling down calls onRecyclerViewRefresh, which reloads everything; load-more has no
        // paging behind it.
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // The popup content is inflated before the first request so it exists when the lesson
        // adapter later reports the guess-like filter icon.
        initPopupWindow();
        iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
    }

    @Override
    public void getError(String errorMessage) {
        //网络请求失败界面展示
        Log.d("请求失败", errorMessage);
        // Swaps the loading overlay for the error overlay and shows the presenter's message;
        // refreshUI ends any active pull-to-refresh.
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        tvErrorMessage.setText(errorMessage);
        refreshUI();
    }

    /*
     * 友盟 统计当前页面时常
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same key in onPause so the analytics library can time
        // how long the page is shown.
        MobclickAgent.onPageStart("shouye_time");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("shouye_time");
    }

    /**
     * Response code 0 is success; any other code keeps the previous adapter data and shows the
     * error overlay.
     */
    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner,
                            List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses,
                            List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses,
                            List<HomeGuessLikeBean> homeGuessLikeBeanList) {
        // The loading overlay is hidden on both branches.
        isLoadingViewVisible(View.GONE);

        if (code == 0) {

            //通过接口处理界面显示问题
            isErrorViewVisible(View.GONE);
            // The lists are stored before the UI is updated, so click handlers see the latest
            // entries.
            this.topbanner = topbanner;
            this.fieldsInfo = fieldsInfo;
            this.hotcourses = hotcourses;
            this.openCourses = openCourses;
            this.recommendedCourses = recommendedCourses;
            this.homeGuessLikeBeanList = homeGuessLikeBeanList;

            /**
             * 刷新轮播图数据
             */
            mFlyBanner.clear();
            // Rebuilds the banner list from each top banner's src, e.g. three top banners produce
            // three BannerBean items at positions 0 to 2.
            for (int i = 0; i < topbanner.size(); i++) {
                mFlyBanner.add(new BannerBean(topbanner.get(i).getSrc()));
            }
            fb_banner.setBannerData(mFlyBanner);
            fb_banner.setOnItemClickListener(this);
            // The loader is registered again on every load; each image gets rounded corners
            // (radius 10) and the same placeholder for loading, null URLs and errors, plus a
            // transformed placeholder as thumbnail.
            fb_banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions mRequestOptions = new RequestOptions()
                            .transform(new GlideRoundTransform(getActivity(), 10));
                    Glide.with(getActivity())
                            .load(mFlyBanner.get(position).getImage())
                            .apply(mRequestOptions
                                    .placeholder(R.mipmap.placeholder_img)
                                    .fallback(R.mipmap.placeholder_img)
                                    .error(R.mipmap.placeholder_img))
                            .thumbnail(GlideUtils.getInstance().loadTransform(getActivity(), R.mipmap.placeholder_img, 20))
                            .into((ImageView) view);
                }
            });

            //设置首页适配器的数据
            homeLabelAdapter.setList(fieldsInfo);
            // The lesson adapter receives the hot, open, recommended and guess-like sections in
            // one call.
            homeLessonAdapter.setNewData(hotcourses, openCourses, recommendedCourses, homeGuessLikeBeanList);

            // Ends the spinner for a pull-to-refresh that triggered this load.
            refreshUI();

        } else {
            // The response msg is not shown here; tvErrorMessage keeps its current text.
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }
    }

    /*
     *顶部banner 点击监听
     * */
    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The analytics event is sent before the fast-click check, so rapid repeated taps are
        // still counted even though they are ignored.
        MobclickAgent.onEvent(getActivity(), "shouye_banner_onclick");

        //措施防抖
        if (NoFastClickUtils.isFastClick()) {
            return;
        }

        // Banner type selects the target: 1 opens the href in BannerDetailActivity, 2 opens course
        // detail, 3 opens open-course detail, and any other type does nothing.
        HomeBean.DataBean.TopbannerBean topbannerBean = topbanner.get(position);

        //banner点击跳转 1.webview 2.普通课程 3.公开课程

        if (topbannerBean.getType() == 1) {//1.web
            Intent intent = new Intent(getContext(), BannerDetailActivity.class);
            intent.putExtra("intent_href", topbannerBean.getHref());
            startActivity(intent);
        } else if (topbannerBean.getType() == 2) {//2.普通课程

            // Course id and source are stored through LoginUtil rather than as Intent extras,
            // before the activity starts; request code 2 lets onActivityResult reload on return.
            Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
            LoginUtil.setCourseId(getActivity(), topbannerBean.getId());
            LoginUtil.setSource(getActivity(), "other");
            startActivityForResult(intent, 2);

        } else if (topbannerBean.getType() == 3) {//公开课程
            //界面跳转
            Intent intent = LoginUtil.goOpenLessonDetailActivity(getActivity());
            // Open-course detail receives its id as the "intent_id" extra and is started without
            // waiting for a result.
            intent.putExtra("intent_id", topbannerBean.getId());
            startActivity(intent);
        }
    }

    /**
     * Reload happens only when the returning screen supplies an Intent and both codes equal 2; a
     * result code of 2 with no Intent, or any other code, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 2 && resultCode == 2) {//如果是刷新界面数据
            iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
        }
    }

    /**
     * Search sends two analytics events, then opens SearchActivity; the error text shows the
     * loading overlay and retries, and the error overlay stays until a successful response hides
     * it.
     */
    @OnClick({R.id.tv_search, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索

                MobclickAgent.onEvent(getActivity(), "shouye_sousuo_onclick");
                MobclickAgent.onEvent(getActivity(), "sousuoye_enter");

                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tv_error://错误界面点击刷新

                isLoadingViewVisible(View.VISIBLE);
                iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));

                break;
        }
    }

    /**
     * 是否显示loadingview
     *
     * @param visible
     */
    private void isLoadingViewVisible(int visible) {
        // Skips the change when the ButterKnife binding is null.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    /**
     * 是否显示errorview
     *
     * @param visible
     */
    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    /*
     * 公共下拉刷新
     * */
    @Override
    public void onRecyclerViewRefresh() {
        // A pull-down reloads the whole home page with the same request as the first load.
        iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
    }

    /**
     * There is nothing further to page in, so a load-more attempt immediately marks the list as
     * having no more data.
     */
    @Override
    public void onRecyclerViewLoadMore() {
        rvLessonList.setNoMoreDate(true);
    }

    /**
     * Ends a load-more if one is active, otherwise a refresh; each call completes at most one of
     * the two.
     */
    public void refreshUI() {
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    /*
     * 获取当前版本号
     * */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        //getPackageName()是当前应用的包名，flags为0
        PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        // versionName comes from PackageInfo for this app's own package with flags 0; a lookup
        // failure propagates through the method's throws clause.
        String version = packInfo.versionName;
        return version;
    }

    /*
     * 获取兴趣标签列表数据
     * */
    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> list,
                                     ArrayList<Integer> integers, int maxSelect) {
        interestList = list;
        if (code == 0) {
            // On success the dialog is filled with the full label list, the ids already chosen and
            // the selection limit, then shown.
            selectInterestLabelDialog.setMessage(list, integers, maxSelect)
                    .setPositiveButton(new SelectInterestLabelDialog.OnItemListener() {
                        @Override
                        public void setOnItemListener(ArrayList<Integer> integers) {
                            // This integers is the dialog's current selection, not the preselected
                            // list passed to setMessage; it is serialized to JSON and saved with
                            // the token.
                            iPresenter.saveInterestLabel(initInterestLabel(integers), LoginUtil.getToken(getActivity()));
                        }
                    }).show();

        } else {
            // On failure the server message is shown as a centered toast and the dialog is not
            // shown.
            ToastsUtils.centerToast(getActivity(), msg);
        }
    }

    /**
     * Wraps the selected ids in an InterestBean and serializes it with Gson, so the request body's
     * shape follows that class's fields; the JSON is also logged.
     */
    private String initInterestLabel(ArrayList<Integer> integers) {

        InterestBean interestBean = new InterestBean(integers);
        Gson gson = new Gson();
        String json = gson.toJson(interestBean);
        LogcatUtil.d("传给后台的json", json);
        return json;
    }

    /**
     * On success a toast confirms the update and home data is reloaded so the label grid reflects
     * the new fields.
     */
    @Override
    public void saveInterestLabel(int code, String msg) {
        if (code == 0) {
            ToastsUtils.centerToast(getActivity(), "您的兴趣领域已更新");
            //刷新首页数据
            iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
        } else {
            ToastsUtils.centerToast(getActivity(), msg);
        }
    }


    /*
     * 优课中心 筛选跳转界面
     * 大课阶段 阶段跳转设置
     * */
    @Override
    public void setOnLabelItem(int position, HomeBean.DataBean.FieldsInfoBean fieldsInfoBean) {
        /*
         * 友盟统计
         * */
        MobclickAgent.onEvent(getActivity(), "shouye_daohanglan_onclick");
        ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 0);
        // Hosting activity must be MainActivity or the cast fails; the tapped position reaches the
        // lesson center both through the posted event and through the static
        // ApiConstants.FILTER_POSITION.
        EventBus.getDefault().post(new LessonCenterEvent(position, "重置大课阶段", "common"));
        ApiConstants.FILTER_POSITION = position;
    }


    /*
     * 点击跳转优课中心领域和阶段，公开课领域
     * */

    @Override
    public void setOnItem(View view) {
        // The two "more" entries for recommended and newest courses open lesson-center tab 0 with
        // a "common" reset event; the open-course entry opens tab 1 with an "open" event.
        switch (view.getId()) {
            case R.id.tv_recommend_enter://优课推荐 查看更多入口

                MobclickAgent.onEvent(getActivity(), "shouye_kechengtuijian_chakangengduo_onclick");

                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 0);
                EventBus.getDefault().post(new LessonCenterEvent("重置大课领域和阶段", "common"));

                break;

            case R.id.tv_open_enter://公开课 查看更多入口

                MobclickAgent.onEvent(getActivity(), "shouye_gongkaike_chakangengduo_onclick");

                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 1);
                EventBus.getDefault().post(new LessonCenterEvent("重置公开课领域", "open"));
                /*
                * 设置底部大课选择位置
                * */
                ApiConstants.POSITION = 1;
                // ApiConstants.POSITION is shared static state read outside this class; only the
                // open-course entry sets it here, to 1.
                break;

            case R.id.tv_new_enter://最新课程 查看更多入口
                MobclickAgent.onEvent(getActivity(), "shouye_zuixinkecheng_chakangengduo_onclick");

                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 0);
                EventBus.getDefault().post(new LessonCenterEvent("重置大课领域和阶段", "common"));
                break;
        }
    }

    /*
     * 优课推荐 界面跳转到课程详情
     * */
    @Override
    public void setOnRecommendItem(RecommendedCoursesBean recommendedCoursesBean) {
        // Recommended courses open detail by their default course id, with source "other" and
        // request code 2 like banner course clicks.
        Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
        LoginUtil.setSource(getActivity(), "other");
        LoginUtil.setCourseId(getActivity(), recommendedCoursesBean.getDefaultCourseId());
        startActivityForResult(intent, 2);
    }

    /*
     * 热门课程 界面跳转
     * */
    @Override
    public void setOnHotItem(HomeBean.DataBean.HotcoursesBean hotcoursesBean) {
        //跳转此课程详情
        //linkType  链接类型 1：H5链接，2：普通课程，3：开放课程
        if (hotcoursesBean.getLinkType() == 1) {
            // linkType maps the same way as banner type: 1 web link, 2 course detail with result
            // code 2, 3 open-course detail; other values do nothing.
            Intent intent = new Intent(getContext(), BannerDetailActivity.class);
            intent.putExtra("intent_href", hotcoursesBean.getLink());
            startActivity(intent);
        } else if (hotcoursesBean.getLinkType() == 2) {//普通课程
            Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
            LoginUtil.setSource(getActivity(), "other");
            LoginUtil.setCourseId(getActivity(), hotcoursesBean.getLinkId());
            startActivityForResult(intent, 2);
        } else if (hotcoursesBean.getLinkType() == 3) {//公开课程
            Intent intent = LoginUtil.goOpenLessonDetailActivity(getActivity());
            intent.putExtra("intent_id", hotcoursesBean.getLinkId());
            startActivity(intent);
        }
    }

    /*
     * +添加标签
     * */
    @Override
    public void setFiledLabel() {
        //判断是否登录
        if (LoginUtil.isLogin(getActivity())) {//true
            // Logged-in users trigger a fetch (token plus the value 3) the first time; later taps
            // reshow the dialog that was already filled.
            if (interestList == null) {
                iPresenter.getInterestLabelList(LoginUtil.getToken(getActivity()), 3);
            } else {
                selectInterestLabelDialog.show();
            }
        } else {//false 执行登录操作
            // Users who are not logged in go to the login flow started from this fragment.
            LoginUtil.goFragmentLogin(this, getActivity());
        }
    }


    /*
     * 14猜您喜欢，不再显示入口
     * */
    @Override
    public void setFourteenNoShow(ImageView ivFourteen) {
        ivFilter = ivFourteen;
        // The icon stays deselected while the popup is open; onDismiss selects it again.
        ivFilter.setSelected(false);
        showPopupWindow(ivFourteen);
    }

    /**
     * Wraps the shared popupView in a new window sized to its content, anchored below the tapped
     * icon.
     */
    private void showPopupWindow(ImageView ivFourteen) {
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popupWindow.setFocusable(true);
        //点击popupwindow外部，popupwindow消失
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a touch outside the window or the back key dismiss
        // it, which fires onDismiss.
        popupWindow.update();
        popupWindow.showAsDropDown(ivFourteen, 0, 0, Gravity.BOTTOM);
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Runs on every dismissal, whether by an outside touch or by the popup's own text click.
     */
    @Override
    public void onDismiss() {
        ivFilter.setSelected(true);
    }

    /**
     * The click handler calls into homeLessonAdapter, popupWindow and the presenter, so it works
     * once initView has run and a popup has been shown.
     */
    private void initPopupWindow() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fourteen_layout, null);
        tv_fourteen_noShow = (TextView) popupView.findViewById(R.id.tv_fourteen_noShow);

        tv_fourteen_noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏底部14的入口
                homeLessonAdapter.setNoShowGuessLike();
                // The guess-like section is hidden locally before the server is told; the server's
                // reply reaches fourteenNoShow, which does nothing.
                popupWindow.dismiss();
                iPresenter.fourteenNoShow(LoginUtil.getToken(getActivity()));
            }
        });
    }

    //IContract.IView 中本页面不处理的回调

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    /**
     * Ignores the server's reply to the hide request; the section was already hidden in the
     * adapter before the request was sent.
     */
    @Override
    public void fourteenNoShow(int code, String msg) {

    }


}
