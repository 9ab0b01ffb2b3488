/*
 * Shows one tab of open courses: it fetches one category's courses through the presenter and lists
 * them in a RecyclerView with pull-to-refresh and load-more. The category comes in through the
 * constructor and is kept in the fragment arguments. initView reads it back and wires up the list
 * and refresh layout, then initData sends the first request and creates the adapter. The reply
 * arrives in getLessonCenterOpen, which converts the courses to OpenCoursesBean and passes them to
 * getHomeOpenLessons for display. Tapping a row opens the course detail screen with that course's
 * fields as intent extras.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.adapter.ChildOpenLessonAdapter;
import com.calrorio.shenlxy.ui.home.entity.DiscountListBean;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FilterBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

/**
 * Description: 公开课tab页面
 */
@SuppressLint("ValidFragment")
public class ChildOpenFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, OnLoadmoreListener, IContract.IView {

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    /**
     * After getHomeOpenLessons, this is the same list object the adapter holds, so a click's
     * position indexes both. It is null until the first reply.
     */
    private List<OpenLessonBean.DataBean.OpenCoursesBean> openCourses;
    private ChildOpenLessonAdapter openLessonAdapter;
    /**
     * Paging values read by openLessonFilter. Nothing in this class changes them, so every request
     * asks for courses from 0 with limit 150.
     */
    private int limit = 150;
    private int start = 0;
    /**
     * Field id filter. Null means no filter, as for the first tab, which OpenLessonFragment
     * creates with a null code.
     */
    private String category;
    private IContract.IPresenter iPresenter;
    /**
     * Inflated once in initView with no parent; the adapter attaches it and shows it when there
     * are no rows.
     */
    private View emptyLayout;
    private LinearLayout ll_empty;

    /**
     * The system uses this constructor when it recreates the fragment. category then comes back
     * from the arguments in initView.
     */
    public ChildOpenFragment() {
    }

    /**
     * The category is kept in the arguments too, so a recreated fragment keeps its tab's
     * category.
     */
    @SuppressLint("ValidFragment")
    public ChildOpenFragment(String category) {
        this.category = category;
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_open;
    }

    @Override
    protected void initView(View view) {
        // Arguments survive recreation, so this value replaces whatever the field holds, including
        // the null left by the no-argument constructor.
        if (getArguments() != null) {
            category = getArguments().getString("category");
        }
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_book_layout, null);
        // The presenter reports back through this fragment's IView methods.
        iPresenter = new PresenterImpl(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLessonList.setLayoutManager(linearLayoutManager);
        // This fragment is both the refresh and the load-more listener.
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // The request goes out before the adapter exists, while openCourses is still null, so the
        // list starts empty. The boolean is false here and true from onLoadmore; it comes back as
        // isRefresh, which getLessonCenterOpen does not read.
        iPresenter.getLessonCenterOpen(openLessonFilter(), false, LoginUtil.getToken(getActivity()));
        openLessonAdapter = new ChildOpenLessonAdapter(R.layout.item_open_lesson_list, openCourses);
        rvLessonList.setAdapter(openLessonAdapter);
        // Row taps arrive in onItemChildClick; the empty view appears while the adapter has no
        // data.
        openLessonAdapter.setOnItemChildClickListener(this);
        openLessonAdapter.setEmptyView(emptyLayout);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes openCourses, which holds the same list the adapter shows.
        OpenLessonBean.DataBean.OpenCoursesBean bean = openCourses.get(position);
        switch (view.getId()) {
            case R.id.ll_list_item:
                // The tap is dropped when isFastClick(800) returns true.
                if (NoFastClickUtils.isFastClick(800)) return;
                MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_enter");
                // LoginUtil supplies the intent; the selected course's id, title, student count,
                // type, cover and times go along as extras.
                Intent intent = LoginUtil.goOpenLessonDetailActivity(getActivity());
                intent.putExtra("intent_id", bean.getId());
                intent.putExtra("intent_title", bean.getTitle());
                intent.putExtra("intent_studentNum", bean.getStudentNum());
                intent.putExtra("intent_type", bean.getType());
                intent.putExtra("intent_cover", bean.getLargePicture());
                intent.putExtra("intent_startTime", bean.getStartTime());
                intent.putExtra("intent_endTime", bean.getEndTime());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // finishLoadmore(500) ends the indicator after 500 ms, whatever the reply. The request
        // then repeats with start 0 and limit 150, and getHomeOpenLessons replaces the list with
        // setNewData instead of appending.
        refreshLayout.finishLoadmore(500);
        iPresenter.getLessonCenterOpen(openLessonFilter(), true, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only ends the indicator after 500 ms; no request is sent, so the list stays as it is.
        refreshLayout.finishRefresh(500);
    }

    /**
     * Called from getLessonCenterOpen; code, msg and categories are not read. It uses
     * llLoadingView and openLessonAdapter directly, so it needs initView to have bound the views
     * and initData to have created the adapter.
     */
    public void getHomeOpenLessons(int code, String msg, List<OpenLessonBean.DataBean.CategoriesBean> categories, List<OpenLessonBean.DataBean.OpenCoursesBean> openCourseList) {
        llLoadingView.setVisibility(View.GONE);
        openCourses = openCourseList;
        openLessonAdapter.setNewData(openCourseList);
    }

    /**
     * Left empty: the only presenter request this fragment makes is getLessonCenterOpen, so its
     * replies come through getLessonCenterOpen and getError.
     */
    public void buyLessons(int code, String msg) {

    }

    public void createOrder(int code, String msg, String data) {

    }

    public void discountConversion(int code, String msg) {

    }

    public void discountCouponList(List<DiscountListBean.DataBean> lessonCoupons) {

    }

    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonList, LessonDetailInfoBean lessonInfo, LessonIntroduceBean lessonIntroduce, List<LessonDetailBean.DataBean.CoursesBean> lessonCourses) {

    }

    public void getDownloadUr(int code, String msg, String data) {

    }

    /**
     * A failure ends the loading view.
     */
    @Override
    public void getError(String error) {
        // The bound view is null once the view is gone.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(View.GONE);
        }
    }

    public void getHomeRecommendLessons(int code, String msg, List<HomeRecommendBean.DataBean.TopbannerBean> topbannerList, List<HomeRecommendBean.DataBean.HotcoursesBean> hotCoursesList, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldList, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> coursesBeans) {

    }

    public void getLiveOpenLesson(int code, String msg, String data) {

    }

    public void getLiveUrl(int code, String msg, String data) {

    }

    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teacherList, OpenLessonDetailInfoBean info) {

    }

    public void getReplayOpenLesson(int code, String msg, String data) {

    }

    public void getSearchLesson(List<SearchBean.DataBean.CoursedataBean.CoursesBean> coursesList) {

    }

    public void getVerifyCode(int code, String msg, String phone, String iKey) {

    }

    public void lessonReplayUrl(int code, String msg, String data) {

    }

    public void orderLesson(int code, String msg) {

    }

    public void payOrder(int code, String msg, String data) {

    }

    public void upgrade(int code, String msg, String version, String updateUrl, int forceUpdate) {

    }

    /**
     * The lesson centre's open-course reply handed to getHomeOpenLessons, the course list read back
     * from the same JSON as the other-version bean; categories are not read here.
     */
    @Override
    public void getLessonCenterOpen(int code, String message, List<LessonCenterOpenBean.DataBean.CategoriesBean> categoriesBeanList, List<OpenCourseGeneralBean> openCourseGeneralBeanList, int total, boolean isRefresh) {
        // The list is written to JSON and read back as OpenCoursesBean, which copies values whose
        // JSON names match; all other fields keep their defaults. A null list becomes "null" and
        // reads back as null.
        Gson gson = new Gson();
        getHomeOpenLessons(code, message, null,
                gson.fromJson(gson.toJson(openCourseGeneralBeanList), new TypeToken<List<OpenLessonBean.DataBean.OpenCoursesBean>>() {}.getType()));
    }

    // Callback of a request this fragment never makes.
    @Override
    public void getLessonCenterBig(int code, String message, List<LessonCenterBigBean.DataBean.StagesBean> stages, List<LessonCenterBigBean.DataBean.FieldsBean> fields, List<CourseSetsBean> courseSets, int total, boolean isRefresh) {
    }

    /**
     * The body getLessonCenterOpen posts, built as LessonCenterOpenFragment builds it; the tab's
     * category, when there is one, goes as the one field id.
     */
    private String openLessonFilter() {
        // Example: with category "12", the body carries start 0, limit 150 and fieldIds ["12"];
        // with category null, setFieldIds is not called.
        FilterBean filterBean = new FilterBean();
        filterBean.setStart(start);
        filterBean.setLimit(limit);
        if (category != null) {
            filterBean.setFieldIds(Collections.singletonList(category));
        }
        return new Gson().toJson(filterBean);
    }
}
