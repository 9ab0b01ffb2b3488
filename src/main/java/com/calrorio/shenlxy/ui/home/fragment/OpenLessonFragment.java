/*
 * Builds the open-course screen as a tab strip over a ViewPager, with one tab per course category
 * after an unfiltered first tab. initView asks the presenter for the open-course list. The reply
 * arrives in getLessonCenterOpen, which converts categories and courses to the OpenLessonBean
 * types and passes them to getHomeOpenLessons. That method creates a ChildOpenFragment for each
 * tab, giving it the tab's category code, and attaches them to the pager. A non-zero code or
 * getError shows the error view, whose button sends the request again.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.DiscountListBean;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonTabBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FilterBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import com.calrorio.shenlxy.ui.mine.adapter.TabPagerAdapter;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 公开课
 */
public class OpenLessonFragment extends BaseFragment implements IContract.IView {

    @BindView(R.id.tl_tabTitle)
    CommonTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.btn_error)
    Button btnError;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    private IContract.IPresenter iPresenter;
    /**
     * Parallel lists: mTabTitle and mFragment are filled from mTabList in the same order, so index
     * i of each belongs to one tab. They are only ever appended to.
     */
    private List<String> mTabTitle = new ArrayList<>();
    private List<OpenLessonTabBean> mTabList = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * getHomeOpenLessons reads only the categories from the reply, not the courses, so the request
     * asks for limit 1.
     */
    private int limit = 1;
    private int start = 0;
    /**
     * Never assigned in this class, so this request carries no field filter.
     */
    private String category = null;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_open_lesson;
    }

    @Override
    protected void initView(View view) {
        iPresenter = new PresenterImpl(this);
        // The boolean is false here and true from the retry button; getLessonCenterOpen does not
        // read isRefresh.
        iPresenter.getLessonCenterOpen(openLessonFilter(), false, LoginUtil.getToken(getActivity()));
    }

    @Override
    protected void initData() {

    }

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

    @Override
    public void getError(String msg) {
        Log.d("请求失败", msg);
        // unbind sets the bound fields to null, so an error that arrives after the view is
        // destroyed meets null here.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(View.GONE);
        }
        if (llErrorView != null) {
            llErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void getHomeRecommendLessons(int code, String msg, List<HomeRecommendBean.DataBean.TopbannerBean> topbannerList, List<HomeRecommendBean.DataBean.HotcoursesBean> hotCoursesList, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldList, List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> coursesBeans) {

    }

    public void getHomeOpenLessons(int code, String msg, List<OpenLessonBean.DataBean.CategoriesBean> categories, List<OpenLessonBean.DataBean.OpenCoursesBean> openCourses) {
        llLoadingView.setVisibility(View.GONE);
        // Code 0 means success; any other code shows the error view and builds no tabs.
        if (code == 0) {
            llErrorView.setVisibility(View.GONE);
            // Example: categories (c1, "A") and (c2, "B") give three tabs, the unfiltered one with
            // a null code followed by A and B, backed by ChildOpenFragment(null),
            // ChildOpenFragment(c1) and ChildOpenFragment(c2).
            mTabList.add(new OpenLessonTabBean(null, "全部"));
            for (int i = 0; i < categories.size(); i++) {
                OpenLessonTabBean categoryTab = new OpenLessonTabBean(categories.get(i).getCode(), categories.get(i).getName());
                mTabList.add(categoryTab);
            }
            for (int i = 0; i < mTabList.size(); i++) {
                mTabTitle.add(mTabList.get(i).getLessonName());
                // The constructor stores the code in the fragment's arguments, so a recreated tab
                // keeps its filter.
                mFragment.add(new ChildOpenFragment(mTabList.get(i).getLessonCode()));
            }
            // Using the child fragment manager ties the tab fragments to this fragment's
            // lifecycle.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), mTabTitle, mFragment);
            vpViewPager.setAdapter(adapter);
            tlTabTitle.setupWithViewPager(vpViewPager);
        } else {
            llErrorView.setVisibility(View.VISIBLE);
        }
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
     * The lesson centre's open-course reply handed to getHomeOpenLessons in the other-version
     * beans: a category's id is its code, the course list is read back from the same JSON.
     */
    @Override
    public void getLessonCenterOpen(int code, String message, List<LessonCenterOpenBean.DataBean.CategoriesBean> categoriesBeanList, List<OpenCourseGeneralBean> openCourseGeneralBeanList, int total, boolean isRefresh) {
        // Each category's id becomes the code that ChildOpenFragment later filters by; a null list
        // is passed on as null.
        List<OpenLessonBean.DataBean.CategoriesBean> categories = null;
        if (categoriesBeanList != null) {
            categories = new ArrayList<>();
            for (LessonCenterOpenBean.DataBean.CategoriesBean categoriesBean : categoriesBeanList) {
                OpenLessonBean.DataBean.CategoriesBean categoryBean = new OpenLessonBean.DataBean.CategoriesBean();
                categoryBean.setCode(categoriesBean.getId());
                categoryBean.setName(categoriesBean.getName());
                categories.add(categoryBean);
            }
        }
        // The course list round-trips through JSON, so only values whose JSON names match reach
        // OpenCoursesBean.
        Gson gson = new Gson();
        getHomeOpenLessons(code, message, categories,
                gson.fromJson(gson.toJson(openCourseGeneralBeanList), new TypeToken<List<OpenLessonBean.DataBean.OpenCoursesBean>>() {}.getType()));
    }

    // Callback of a request this fragment never makes.
    @Override
    public void getLessonCenterBig(int code, String message, List<LessonCenterBigBean.DataBean.StagesBean> stages, List<LessonCenterBigBean.DataBean.FieldsBean> fields, List<CourseSetsBean> courseSets, int total, boolean isRefresh) {
    }

    /**
     * The body getLessonCenterOpen posts, built as LessonCenterOpenFragment builds it; a category,
     * when there is one, goes as the one field id.
     */
    private String openLessonFilter() {
        // With category null, setFieldIds is not called, so the body has only start 0 and limit 1.
        FilterBean filterBean = new FilterBean();
        filterBean.setStart(start);
        filterBean.setLimit(limit);
        if (category != null) {
            filterBean.setFieldIds(Collections.singletonList(category));
        }
        return new Gson().toJson(filterBean);
    }

    @OnClick(R.id.btn_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_error:
                // The loading view shows again; the error view stays visible until a reply with
                // code 0 hides it in getHomeOpenLessons.
                llLoadingView.setVisibility(View.VISIBLE);
                iPresenter.getLessonCenterOpen(openLessonFilter(), true, LoginUtil.getToken(getActivity()));
                break;
            default:
                break;
        }
    }
}
