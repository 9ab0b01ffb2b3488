/*
 * Shows the signed-in user's purchased big courses, with a filter and sort header above the list
 * and a recommended-course footer below it. initView builds the list, header, footer and empty
 * view. initData builds the filter popup and asks the presenter for the list, which answers
 * through getBuyLessons. In the "personal" filter a sort button switches on drag mode, and leaving
 * that mode posts the new order as JSON through goSort. Progress coming back from the detail page,
 * by activity result or by a RefreshEvent, is written into the last tapped course and the list is
 * redrawn.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.activity.RelatedLessonActivity;
import com.calrorio.shenlxy.ui.course.adapter.CollectBigAdapter;
import com.calrorio.shenlxy.ui.course.adapter.FilterSortListAdapter;
import com.calrorio.shenlxy.ui.course.adapter.MyBigCourseAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.course.entity.SortBean;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's child-click listener, the pull-to-refresh listener,
 * the popup's dismiss listener and the click handler for the header, footer and empty-view
 * buttons; each role dispatches through the one object.
 */
public class MyCourse_Big_Fragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, IContract.IView, PopupWindow.OnDismissListener, View.OnClickListener {

    @BindView(R.id.rv_lesson_list)
    RecyclerView rvLessonList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    private CollectBigAdapter mAdapter;
    private MyBigCourseAdapter myBigCourseAdapter;
    private RecyclerView rv_related_list;
    private TextView tv_related_lesson_enter, tv_go_select_lesson;
    private LinearLayout ll_big_course_bottom;

    /**
     * The relation, start and limit fields are passed unchanged to every getBuyLessons request;
     * start is set back to 0 before each request, so one request of up to 100 items is always the
     * first page.
     */
    private String relation = "learned";
    private int start = 0;
    private int limit = 100;
    /**
     * Holds the course list from the latest getBuyLessons callback and stays null until the first
     * one arrives; item clicks and the sort JSON both read from it.
     */
    List<MyBigLessonBean.DataBean.CourseBean> bigCourse;
    private IContract.IPresenter iPresenter;
    private FrameLayout fl_filter;
    private TextView tv_filter, tv_sort;
    private RecyclerView rv_sort_list;
    private View popupView;
    private PopupWindow popupWindow;
    private FilterSortListAdapter filterSortListAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber is registered twice, so the check lets initView
        // run again without failing; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
        initViewRe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // The list-refresh message reloads from offset 0 with the saved filter code. The progress
        // message writes the new value into the last tapped course, and a null dataBean means no
        // course has been opened yet.
        if (event.getMessage().equals("刷新我的课程列表")) {
            start = 0;
            iPresenter.getBuyLessons(relation, LoginUtil.getSort(getActivity()), start, limit, LoginUtil.getToken(getActivity()));
        } else if (event.getMessage().equals("自定义详情页刷新我的课程列表的进度")) {
            if (dataBean != null) {
                dataBean.setLearnprogress(event.getProgress());  //更新进度到数据源然后来适配刷新

                myBigCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set in onItemChildClick to the course whose detail page was opened, so that a progress value
     * arriving later, by activity result or by event, updates that same row.
     */
    private MyBigLessonBean.DataBean.CourseBean dataBean;

    private void initViewRe() {

        iPresenter = new PresenterImpl(this);

        // On tablets the course list uses two columns and on phones one column; the footer's
        // related list below makes the same choice.
        if (ScreenUtils.isPad(getActivity())) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rvLessonList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvLessonList.setLayoutManager(manager);
        }
        myBigCourseAdapter = new MyBigCourseAdapter(getActivity(),bigCourse);
        rvLessonList.setAdapter(myBigCourseAdapter);

        // The drag callback is attached now but stays inert until enableDragItem is called from
        // the sort button, which is only shown for the "personal" filter.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(myBigCourseAdapter);//设置item的长按拖动侧滑等功能

        itemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);

        itemTouchHelper.attachToRecyclerView(rvLessonList);

        //头部
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_big_course_top, null);
        myBigCourseAdapter.addHeaderView(view);

        fl_filter = view.findViewById(R.id.fl_filter);
        tv_filter = view.findViewById(R.id.tv_filter);
        tv_sort = view.findViewById(R.id.tv_sort);
        fl_filter.setOnClickListener(this);
        tv_sort.setOnClickListener(this);

        // The filter label is selected while the popup is closed; clicking it deselects the label,
        // and onDismiss selects it again.
        tv_filter.setSelected(true);  //选中状态

        View viewBottom = LayoutInflater.from(getActivity()).inflate(R.layout.item_big_course_bottom, null);
        myBigCourseAdapter.addFooterView(viewBottom);

        tv_related_lesson_enter = viewBottom.findViewById(R.id.tv_related_lesson_enter);
        ll_big_course_bottom = viewBottom.findViewById(R.id.ll_big_course_bottom);
        rv_related_list = viewBottom.findViewById(R.id.rv_related_list);
        tv_related_lesson_enter.setOnClickListener(this);

        if (ScreenUtils.isPad(getActivity())) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rv_related_list.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rv_related_list.setLayoutManager(manager);
        }
        mAdapter = new CollectBigAdapter(getActivity());
        rv_related_list.setAdapter(mAdapter);

        // The empty view is shown by the adapter when the data list has no items, and its button
        // leads to the course-selection tab.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_course_layout, null);
        myBigCourseAdapter.setEmptyView(emptyView);
        tv_go_select_lesson = emptyView.findViewById(R.id.tv_go_select_lesson);
        tv_go_select_lesson.setOnClickListener(this);

        myBigCourseAdapter.setOnItemChildClickListener(this);

        srlRefresh.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        // The popup and its adapter must exist before the first getBuyLessons callback, because
        // that callback calls filterSortListAdapter.setNewList and getSelection.
        initPopupWindow();

        // With no login, no request is made, and onResume shows the login panel instead.
        if (LoginUtil.isLogin(getActivity())) {
            start = 0;
            iPresenter.getBuyLessons(relation, LoginUtil.getSort(getActivity()), start, limit, LoginUtil.getToken(getActivity()));
        }
    }


    private RefreshLayout refreshlayout;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The layout is kept so refreshUI can end the pull animation once the presenter answers,
        // whether it succeeds or fails.
        refreshlayout = refreshLayout;
        start = 0;
        iPresenter.getBuyLessons(relation, LoginUtil.getSort(getActivity()), start, limit, LoginUtil.getToken(getActivity()));

    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getError(String error) {
        // Any request failure shows only the error panel and stops a pending pull-to-refresh
        // animation.
        Log.d("请求失败", error);
        isErrorViewVisible(View.VISIBLE);
        isLoginViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        refreshUI();
    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> myBigLessonLists, List<MyExpireLessonBean.DataBean.CourseBean> myExpireLessonLists, List<OpenLessonChildBean> openLessonLists, List<MyBigLessonBean.DataBean.SortBean> sorts, int total) {
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        isLoginViewVisible(View.GONE);

        // bigCourse is replaced before the code is checked, so it takes the callback's list even
        // when the code is 502 or another failure.
        bigCourse=myBigLessonLists;

        // Code 502 clears the session through loginOut and opens the login screen. Code 0 fills
        // the views. Any other code shows the error panel while the old list stays in the adapter.
        if (code == 502) { //token错误
            ToastsUtils.centerToast(getActivity(), msg);
            isLoginViewVisible(View.VISIBLE);
            loginOut();
        } else if (code == 0) {  //成功
            // The recommendation footer is hidden when the server returns no recommended courses,
            // for example an empty recommendBeans of size 0.
            if (recommendBeans.size() == 0) {
                ll_big_course_bottom.setVisibility(View.GONE);
            } else {
                ll_big_course_bottom.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(recommendBeans);

            // The popup list is rebuilt from the server's sort options with the saved code
            // preselected, and the header label then shows that option's name, so the saved code
            // is assumed to match one of them.
            filterSortListAdapter.setNewList(sorts, LoginUtil.getSort(getActivity()));
            myBigCourseAdapter.setNewData(myBigLessonLists);
            tv_filter.setText(filterSortListAdapter.getSelection().getName());

            srlRefresh.setEnableRefresh(true); //下拉刷新打开

            // Only the "personal" filter allows manual ordering. For any other code, for example a
            // server option other than "personal", the sort button is hidden and selection and
            // drag are forced off.
            if (LoginUtil.getSort(getActivity()).equals("personal")) {
                tv_sort.setVisibility(View.VISIBLE);
            } else {
                tv_sort.setVisibility(View.GONE);
                myBigCourseAdapter.setSelect(false);
                myBigCourseAdapter.disableDragItem();  //禁止拖动等功能
            }
        } else {
            isErrorViewVisible(View.VISIBLE);
        }
        refreshUI();
    }

    @OnClick({R.id.tv_error, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_login:
                LoginUtil.goFragmentLogin(this, getActivity());
                break;
            case R.id.tv_error:
                // A network state of -1 keeps the error panel up without a request. Any other
                // state shows the loading panel and refetches from offset 0.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getBuyLessons(relation, LoginUtil.getSort(getActivity()), start, limit, LoginUtil.getToken(getActivity()));
                }
                break;
        }

    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_big_course_child;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked course is read from bigCourse by the adapter's position, and the course id
        // and source "my" are stored through LoginUtil before the detail intent is built.
        dataBean = bigCourse.get(position);
        MobclickAgent.onEvent(getActivity(), "wodekecheng_kechengliebiao_onclick");
        LoginUtil.setSource(getActivity(), "my");
        LoginUtil.setCourseId(getActivity(), dataBean.getId());

        Intent intent = LoginUtil.goLessonDetailActivity(getActivity());

        // The current progress goes to the detail page, and request code 2 lets onActivityResult
        // recognise its answer.
        intent.putExtra("progress", dataBean.getLearnprogress()); //把当前进度传给详情页
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so a detail page closed without setResult data
        // changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 2) {
            // Result 2 carries a new progress value, defaulting to 0 if the extra is missing.
            // Result 3 switches MainActivity to the course-selection tab and posts an event to
            // reset its domain and stage choices.
            if (resultCode == 2) {  //返回进度的 刷新数据

                int myCourseProgress = data.getIntExtra("progress", 0);
                if (dataBean != null) {
                    dataBean.setLearnprogress(myCourseProgress);  //更新进度到数据源然后来适配刷新
                    myBigCourseAdapter.notifyDataSetChanged();
                }

            } else if (resultCode == 3) {  //跳转到选课中心
                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 0);
                EventBus.getDefault().post(new LessonCenterEvent("重置大课领域和阶段", "common"));   //重置选择的领域和阶段在选课中心
            }

        }

    }

    @Override

    public void goSort(int code, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming only toggles the login and error panels; it does not refetch, so data after a
        // fresh login comes from the event or retry paths.
        if (!LoginUtil.isLogin(getActivity())) {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.VISIBLE);
            isLoadingViewVisible(View.GONE);
        } else {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.GONE);
        }
    }

    private void loginOut() {
        // The session is cleared first, then the login screen is opened from this fragment.
        LoginUtil.exitApp(getActivity());
        LoginUtil.goFragmentLogin(this, getActivity());
    }

    /**
     * 设置加载布局显示
     */
    private void isLoadingViewVisible(int count) {
        // Each panel helper skips the call when its bound view is null, so presenter callbacks can
        // run without a view to update.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(count);
        }
    }

    /**
     * 设置错误布局显示
     */
    private void isErrorViewVisible(int count) {
        if (llErrorView != null) {
            llErrorView.setVisibility(count);
        }
    }

    private void isLoginViewVisible(int count) {
        if (llLogin != null) {
            llLogin.setVisibility(count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus 注销注册事件
        EventBus.getDefault().unregister(this);
    }

    private void showPopupWindow(FrameLayout fl_filter) {
        // A new PopupWindow wraps the same popupView on each click. Being focusable and
        // outside-touchable, a tap outside dismisses it, which fires onDismiss.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // The popup is anchored under the filter frame and moved down by 2 pixels.
        popupWindow.showAsDropDown(fl_filter, 0, 2, Gravity.BOTTOM);  //向下偏移2个像素

        popupWindow.setOnDismissListener(this);
    }

    private void initPopupWindow() {
        // The popup's list is built once here and reused for every showing, and getBuyLessons
        // refills it.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter_sort_list, null);
        rv_sort_list = popupView.findViewById(R.id.rv_sort_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_sort_list.setLayoutManager(manager);
        filterSortListAdapter = new FilterSortListAdapter(getActivity());
        rv_sort_list.setAdapter(filterSortListAdapter);

        filterSortListAdapter.setOnItemClick(new FilterSortListAdapter.onItem() {
            @Override
            public void setOnItem(View view, int position) {
                // Picking an option saves its code as the sort preference, updates the label and
                // button visibility the same way getBuyLessons does, reloads from offset 0 with
                // that code, and then closes the popup.
                filterSortListAdapter.setSelection(position);
                LoginUtil.setSort(getActivity(), filterSortListAdapter.getSelection().getCode());

                tv_filter.setText(filterSortListAdapter.getSelection().getName());

                srlRefresh.setEnableRefresh(true); //下拉刷新打开

                if (LoginUtil.getSort(getActivity()).equals("personal")) {
                    tv_sort.setVisibility(View.VISIBLE);
                } else {
                    tv_sort.setVisibility(View.GONE);
                    myBigCourseAdapter.setSelect(false);
                    myBigCourseAdapter.disableDragItem();  //禁止拖动等功能

                }
                start = 0;
                iPresenter.getBuyLessons(relation, LoginUtil.getSort(getActivity()), start, limit, LoginUtil.getToken(getActivity()));
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onDismiss() {
        // Restores the selected look of the filter label that the fl_filter click cleared.
        tv_filter.setSelected(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_filter:
                tv_filter.setSelected(false);  //取消选中状态

                showPopupWindow(fl_filter);
                break;

            case R.id.tv_sort:  //点击排序

                // The button text holds the mode: "排序" means idle and "完成" means editing. Entering
                // editing turns on selection and drag by the ll_item handle, and turns
                // pull-to-refresh off so a pull can't reload the list during reordering.
                if (tv_sort.getText().equals("排序")) {
                    tv_sort.setText("完成");
                    myBigCourseAdapter.setSelect(true); //开启选择状态
                    myBigCourseAdapter.enableDragItem(itemTouchHelper, R.id.ll_item, true);  //开启拖动

                    srlRefresh.setEnableRefresh(false); //下拉刷新关闭

                } else {
                    // Leaving editing turns drag off, turns refresh back on and sends the current
                    // order to the server through goSort, whose callback here is empty.
                    tv_sort.setText("排序");
                    myBigCourseAdapter.setSelect(false); //关闭选择状态

                    myBigCourseAdapter.disableDragItem();  //关闭拖动

                    srlRefresh.setEnableRefresh(true); //下拉刷新打开

                    start = 0;
                    iPresenter.goSort(initSortBean(), LoginUtil.getToken(getActivity()));

                }
                break;

            case R.id.tv_related_lesson_enter:  //跳转推荐课程页
                // The recommended-course page is opened with request code 2, so a result of 2 or 3
                // from it is handled like one from the detail page.
                startActivityForResult(new Intent(getActivity(), RelatedLessonActivity.class), 2);
                break;

            case R.id.tv_go_select_lesson:

                // Repeated fast taps are dropped so the tab switch and the reset event happen
                // once.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }


                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 0);
                EventBus.getDefault().post(new LessonCenterEvent("重置大课领域和阶段", "common"));   //重置选择的领域和阶段在选课中心
                break;
        }
    }


    //初始化发送给后台的排序的bean类
    private String initSortBean() {
        // Gathers each course's member id in bigCourse's current order. For example, courses A and
        // B shown as B then A give the list of B's id followed by A's id, and Gson turns it into
        // the JSON sent to the server.
        SortBean sortBean = new SortBean();
        List<String> memberIds = new ArrayList<>();

        for (int i = 0; i < bigCourse.size(); i++) {
            memberIds.add(bigCourse.get(i).getMemberId());
        }
        sortBean.setMemberId(memberIds);


        Gson gson = new Gson();
        String beanJson = gson.toJson(sortBean);
        Log.d("传给后台的json", beanJson);
        return beanJson;
    }

    public void refreshUI() {
        // refreshlayout is set only by onRefresh, so before the first pull there is no animation
        // to finish and the call is skipped.
        if (null != refreshlayout) {
            refreshlayout.finishRefresh();
        }
    }


}
