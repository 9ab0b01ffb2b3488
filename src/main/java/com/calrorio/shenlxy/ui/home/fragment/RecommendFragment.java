/*
 * Shows the home recommendation screen: a header with an image banner and a horizontal row of hot
 * courses sits above a vertical list of course groups, all filled from one home-data request.
 * initView builds the header, both adapters and the refresh listener. initData, pull-to-refresh
 * and the retry button each call iPresenter.getHomeData. The reply arrives in getHomeData, is
 * reshaped into HomeRecommendBean types and handed to getHomeRecommendLessons, which stores the
 * lists in fields and pushes them to the banner and adapters. Click handlers then read those
 * fields by position, so they depend on the latest successful reply, while failures swap the
 * loading view for the error view.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.activity.BannerDetailActivity;
import com.calrorio.shenlxy.ui.home.adapter.RecommendGradeOneAdapter;
import com.calrorio.shenlxy.ui.home.adapter.RecommendHotLessonAdapter;
import com.calrorio.shenlxy.ui.home.entity.BannerBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.DiscountListBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.ui.home.view.XBanner;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the banner, refresh, both adapters' item callbacks and the presenter's view
 * interface, so every event and request result reaches this one object.
 */
public class RecommendFragment extends BaseFragment implements XBanner.OnItemClickListener, OnRefreshListener, RecommendHotLessonAdapter.onItem, RecommendGradeOneAdapter.onItem, IContract.IView {
    /**
     * These bound views are set by RecommendFragment_ViewBinding and set back to null in its
     * unbind, which is why result callbacks check them for null.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.btn_error)
    Button btnError;

    /**
     * Vertical list adapter for the course groups; it gets fieldsAndCourses through setList on
     * each successful reply.
     */
    private RecommendGradeOneAdapter homeLessonAdapter;
    private RecommendHotLessonAdapter recommendHotLessonAdapter;

    /**
     * These four lists hold the latest successful reply, stored in getHomeRecommendLessons, and
     * stay null until that first success. Banner and hot-course clicks index into topBanner and
     * hotCourse by position, so these lists must match what the banner and adapters show.
     */
    List<HomeRecommendBean.DataBean.TopbannerBean> topBanner;
    List<HomeRecommendBean.DataBean.HotcoursesBean> hotCourse;
    List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldsAndCourses;
    List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> childCourses;

    private IContract.IPresenter iPresenter;
    /**
     * Image-only copies of the topBanner entries, in the same order, fed to XBanner; the list is
     * cleared and rebuilt on each success so banner positions line up with topBanner.
     */
    private List<BannerBean> mFlyBanner = new ArrayList<>();

    /**
     * These header views are looked up by hand rather than bound, so unbind does not clear them.
     */
    private XBanner fb_banner;
    private RecyclerView rv_hot_lesson_list;

    @Override
    protected void initView(View view) {
        // The presenter is given this fragment as its view, so every request result comes back
        // through the IContract.IView methods below.
        iPresenter = new PresenterImpl(this);
        View homeHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head, null);
        fb_banner = homeHeadView.findViewById(R.id.fb_banner);
        rv_hot_lesson_list = homeHeadView.findViewById(R.id.rv_hot_lesson_list);
        // The inflated header scrolls as the first item of the lesson list.
        rvLessonList.addHeaderView(homeHeadView);
        // The banner height is 0.473 of the screen width, truncated by the int cast: on a screen
        // 1080 px wide it is 510 px (510.84 cut down).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getWidth(getActivity()), (int) (ScreenUtils.getWidth(getActivity()) * 0.473));
        fb_banner.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLessonList.setLayoutManager(linearLayoutManager);
        // fieldsAndCourses is still null at this point; the real rows arrive later through setList
        // in getHomeRecommendLessons.
        homeLessonAdapter = new RecommendGradeOneAdapter(fieldsAndCourses, getActivity());
        rvLessonList.setAdapter(homeLessonAdapter);
        homeLessonAdapter.setOnItemClick(this);

        LinearLayoutManager hotLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Hot courses scroll sideways inside the header, while the outer list scrolls vertically.
        hotLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hot_lesson_list.setLayoutManager(hotLinearLayoutManager);
        // hotCourse is also still null here and is replaced through setList on success.
        recommendHotLessonAdapter = new RecommendHotLessonAdapter(hotCourse, getActivity());
        rv_hot_lesson_list.setAdapter(recommendHotLessonAdapter);
        recommendHotLessonAdapter.setOnItemClick(this);
        srlRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Requests the home data for the "android" platform with the saved login token; the result
        // comes back in getHomeData or getError.
        iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation after 1000 ms whatever the request returns, so the spinner
        // never waits on the network.
        refreshLayout.finishRefresh(1000);
        iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
    }

    @Override
    public void getError(String errorMsg) {
        Log.d("请求失败", errorMsg);
        // The null checks cover a failure that arrives after unbind has cleared the bound views.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(View.GONE);
        }
        if (llErrorView != null) {
            llErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only getHomeData and getError act in this fragment; the empty bodies from here on just
     * satisfy IContract.IView.
     */
    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }


    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    public void getHomeRecommendLessons(int code, String msg, List<HomeRecommendBean.DataBean.TopbannerBean> topBanner, List<HomeRecommendBean.DataBean.HotcoursesBean> hotCourse, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldsAndCourses, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> childCourses) {
        // The bound views are null after unbind clears them, so a result that arrives late is
        // dropped.
        if (llLoadingView == null) {
            return;
        }
        llLoadingView.setVisibility(View.GONE);
        // A code of 0 means success; any other code shows the error view and leaves the stored
        // lists unchanged.
        if (code == 0) {
            llErrorView.setVisibility(View.GONE);
            // The lists are stored before the views are fed, so click handlers index the same data
            // the banner and adapters show.
            this.topBanner = topBanner;
            this.hotCourse = hotCourse;
            this.fieldsAndCourses = fieldsAndCourses;
            this.childCourses = childCourses;
            mFlyBanner.clear();
            // topBanner is read only on this success path, where getHomeData passes the converted
            // banner list.
            for (int i = 0; i < topBanner.size(); i++) {
                mFlyBanner.add(new BannerBean(topBanner.get(i).getSrc()));
            }
            fb_banner.setBannerData(mFlyBanner);
            // The click listener and image loader are set again on every success; each call
            // replaces the previous one.
            fb_banner.setOnItemClickListener(this);
            fb_banner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // Loads the image for this page position with 20 px rounded corners; the
                    // placeholder image covers loading, a null URL and a failed load, and a
                    // GlideUtils thumbnail built from the same placeholder shows first.
                    Glide.with(getActivity()).load(mFlyBanner.get(position).getImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance().loadTransform(getActivity(), R.mipmap.placeholder_img, 20)).into((ImageView) view);
                }
            });
            homeLessonAdapter.setList(fieldsAndCourses);
            recommendHotLessonAdapter.setList(hotCourse);

        } else {
            // The loading view was already hidden above, so a non-zero code leaves only the error
            // view showing.
            llErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The current home reply handed to getHomeRecommendLessons in the other-version beans: the
     * banners as they are (same JSON), the hot courses with their course id (linkId), and the
     * recommended courses grouped by field.
     */
    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbannerList, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfoList, List<HomeBean.DataBean.HotcoursesBean> hotcoursesList, List<HomeBean.DataBean.OpenCoursesBean> openCoursesList, List<RecommendedCoursesBean> recommendCoursesList, List<HomeGuessLikeBean> guessLikeList) {
        // A non-zero code skips the conversion and passes nulls; getHomeRecommendLessons reads the
        // lists only when the code is 0.
        if (code != 0) {
            getHomeRecommendLessons(code, msg, null, null, null, null);
            return;
        }
        Gson gson = new Gson();
        // Banners are converted by writing them to JSON and parsing the result back, which copies
        // each field whose JSON name matches in both bean types.
        List<HomeRecommendBean.DataBean.TopbannerBean> banners = gson.fromJson(gson.toJson(topbannerList), new TypeToken<List<HomeRecommendBean.DataBean.TopbannerBean>>() {}.getType());
        List<HomeRecommendBean.DataBean.HotcoursesBean> hots = new ArrayList<>();
        // Hot courses are copied field by field; linkId becomes courseId, which setOnHotItem later
        // saves as the course to open.
        for (HomeBean.DataBean.HotcoursesBean hotcourses : hotcoursesList) {
            HomeRecommendBean.DataBean.HotcoursesBean hot = new HomeRecommendBean.DataBean.HotcoursesBean();
            hot.setCourseId(hotcourses.getLinkId());
            hot.setTitle(hotcourses.getTitle());
            hot.setImg(hotcourses.getImg());
            hot.setIsNew(hotcourses.getIsNew());
            hots.add(hot);
        }
        // The LinkedHashMap keeps groups in the order each field first appears. For example,
        // courses c1 in field A, c2 in B and c3 in A give groups A=[c1, c3] and B=[c2], and the
        // flat list [c1, c2, c3].
        Map<String, HomeRecommendBean.DataBean.FieldsAndCoursesBean> fields = new LinkedHashMap<>();
        List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> courses = new ArrayList<>();
        for (RecommendedCoursesBean recommended : recommendCoursesList) {
            HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean course = new HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean();
            course.setTitle(recommended.getTitle());
            // The recommended course's path becomes the card's cover image.
            course.setCover(recommended.getPath());
            course.setCourseStage(recommended.getCourseStage());
            course.setCourseOrientation(recommended.getCourseOrientation());
            course.setDefaultCourseId(recommended.getDefaultCourseId());
            // The same course object goes both into the flat list and into its field group.
            courses.add(course);
            // Groups are matched by the field name string; a null name is a valid LinkedHashMap
            // key, so all courses without a field form one group.
            HomeRecommendBean.DataBean.FieldsAndCoursesBean group = fields.get(recommended.getCourseField());
            if (group == null) {
                group = new HomeRecommendBean.DataBean.FieldsAndCoursesBean();
                HomeRecommendBean.DataBean.FieldsAndCoursesBean.FieldBean field = new HomeRecommendBean.DataBean.FieldsAndCoursesBean.FieldBean();
                field.setName(recommended.getCourseField());
                group.setField(field);
                group.setCourses(new ArrayList<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean>());
                fields.put(recommended.getCourseField(), group);
            }
            group.getCourses().add(course);
        }
        // The groups are copied into a list in insertion order, which becomes the order of the
        // vertical list.
        getHomeRecommendLessons(code, msg, banners, hots, new ArrayList<>(fields.values()), courses);
    }

    public void getHomeOpenLessons(int code, String msg, List<OpenLessonBean.DataBean.CategoriesBean> categoriesBeans, List<OpenLessonBean.DataBean.OpenCoursesBean> openCoursesBeans) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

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

    // Callbacks of requests this fragment never makes.
    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {
    }

    @Override
    public void saveInterestLabel(int code, String msg) {
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {
    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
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
    public void createShopCarOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
    }

    @Override
    public void closeAddTeacher(int code, String msg) {
    }

    @Override
    public void fourteenNoShow(int code, String msg) {
    }

    @Override
    public void goCollect(int code, String msg, String status) {
    }

    @Override
    public void feedbackSubmit(int code, String msg) {
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // position comes from XBanner over mFlyBanner, which was built from topBanner in the same
        // order, so the same index picks out the full banner entry.
        HomeRecommendBean.DataBean.TopbannerBean topbannerBean = topBanner.get(position);
        // Type 1 opens a web detail page with the banner's href, type 2 opens the course detail,
        // and any other type does nothing.
        if (topbannerBean.getType() == 1) {
            Intent intent = new Intent(getContext(), BannerDetailActivity.class);
            intent.putExtra("intent_href", topbannerBean.getHref());
            startActivity(intent);
        } else if (topbannerBean.getType() == 2) {
            // When NoFastClickUtils reports a fast click under the 100 threshold, the click is
            // dropped.
            boolean fastClick = NoFastClickUtils.isFastClick(100);
            if (!fastClick) {
                MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_enter");
                // The course id and source are saved through LoginUtil before startActivity; this
                // code adds no extras to the intent.
                Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
                LoginUtil.setCourseId(getActivity(), topbannerBean.getId());
                LoginUtil.setSource(getActivity(), "other");
                startActivity(intent);
            }
        }
    }

    @Override
    public void setOnItem(View view, int position) {
        ((MainActivity) getActivity()).toSelectFragment(1);
        EventBus.getDefault().post(new LessonCenterEvent(position));
    }

    @Override
    public void setOnHotItem(View view, int position) {
        // Uses an 800 threshold here, against 100 for banner clicks, to drop repeated taps.
        boolean fastClick = NoFastClickUtils.isFastClick(800);
        if (!fastClick) {
            MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_enter");
            // The adapter position indexes hotCourse, the same list given to the adapter through
            // setList.
            HomeRecommendBean.DataBean.HotcoursesBean hotcoursesBean = hotCourse.get(position);
            Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
            LoginUtil.setSource(getActivity(), "other");
            LoginUtil.setCourseId(getActivity(), hotcoursesBean.getCourseId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_error)
    public void onViewClicked(View view) {
        // Only the retry button is wired to this method; other ids fall through to the empty
        // default.
        switch (view.getId()) {
            case R.id.btn_error:
                // Shows the loading view again and repeats the request; the error view stays
                // visible until a successful reply hides it in getHomeRecommendLessons.
                llLoadingView.setVisibility(View.VISIBLE);
                iPresenter.getHomeData("android", LoginUtil.getToken(getActivity()));
                break;
            default:
                break;
        }
    }
}
