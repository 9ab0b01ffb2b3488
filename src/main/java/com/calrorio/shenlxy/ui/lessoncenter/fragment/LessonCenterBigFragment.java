/*
 * Shows the lesson center's big-course list with pull-to-refresh, paging, keyword search and a
 * popup filter by field and stage, loading every page through the presenter. Each request is built
 * by initFilterBean, which serialises the shared state into JSON: start, limit, the selected field
 * ids, the stage id and the search text. The presenter answers through getLessonCenterBig or
 * getError. Refresh, retry, search and filter changes reset start to 0, load-more advances it by
 * 10, and a failed load-more steps it back. The popup adapters must exist before a response or an
 * EventBus reset arrives, because both paths use them.
 */
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.FieldBigListAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.FilterBigLabelAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.LessonCenterBigAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.StageBigListAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FieldBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FilterBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.lessoncenter.view.ClearEditView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for the list's refresh and load-more, the presenter callbacks,
 * the popup buttons, course-row taps, search text changes, container touches and taps on the top
 * filter labels.
 */
public class LessonCenterBigFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, View.OnClickListener, LessonCenterBigAdapter.OnItem, TextWatcher, View.OnTouchListener,FilterBigLabelAdapter.OnItem {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ev_empty)
    EmptyContentView evEmpty;
    @BindView(R.id.et_search)
    ClearEditView etSearch;
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.tv_relate_lesson)
    TextView tvRelateLesson;
    @BindView(R.id.rv_filter_filed_stage)
    RecyclerView rvFilterFiledStage;

    private IContract.IPresenter iPresenter;
    /**
     * Holds the JSON most recently built by initFilterBean; it is rebuilt before every request, so
     * it only ever reflects the latest state.
     */
    private String postFilterBean;
    private LessonCenterBigAdapter adapter;

    /**
     * Both option lists are rebuilt only from non-refresh responses; type 1 marks stage entries
     * and type 2 marks field entries.
     */
    private List<FieldBean> listFiled;
    private List<FieldBean> listStage;
    public FieldBigListAdapter fieldBigListAdapter;
    public StageBigListAdapter stageBigListAdapter;
    public FilterBigLabelAdapter filterBigLabelAdapter;

    private PopupWindow popupWindow;
    private View popupView;
    private RecyclerView rv_field_list;
    private RecyclerView rv_stage_list;

    private TextView btn_reset, btn_sure;
    private View v_outView;

    /**
     * fieldId stays null until reloadData builds it, so requests sent earlier pass null to
     * setFieldIds.
     */
    private List<String> fieldId;  //领域
    private String stageId = "";       //阶段

    /**
     * Total count reported by the last successful response; onRecyclerViewLoadMore compares the
     * adapter's row count against it to decide whether another page exists.
     */
    private int total;

    InputMethodManager manager;


    /**
     * Paging offset; onRecyclerViewLoadMore and onRequestFailed move it by 10, which equals limit.
     */
    private int start = 0;        //从第多少条数据开始查
    private int limit = 10;       //每页的数据量


    /**
     * 接收大课筛选重置的消息
     *
     * @param event
     */
    //此方法为订阅方法，当有消息发布时，订阅者获取消息进行处理。参数就是接收的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LessonCenterEvent event) {
        // Only events whose lesson type is "common" are handled; events for other lesson types
        // return here unchanged.
        if (!event.getLessonType().equals("common")) {
            return;
        }
        // For "重置大课阶段", the field entry at the event position plus one is selected and the stage
        // selection is cleared; for example, position 2 selects field adapter index 3.
        if (event.getType().equals("重置大课阶段")) {
            //选中对应领域，领域位置+1
            int position = event.getPosition();
            fieldBigListAdapter.setSelection(position + 1);
            stageBigListAdapter.cancelSelection();
        } else if (event.getType().equals("重置大课领域和阶段")) {
            fieldBigListAdapter.cancelSelection();
            stageBigListAdapter.cancelSelection();
        }
        // reloadData sends a request only when stageBigListAdapter.getSelection() returns
        // non-null, so this call may end up sending nothing.
        reloadData();
    }

    @Override
    protected void initView(View views) {
        iPresenter = new PresenterImpl(this);
        // The registration check keeps a repeated initView from registering the fragment twice;
        // EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The manager is cached here so that the Enter-key handler below can hide the keyboard
        // without looking the service up each time.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        //课程列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLessonList.setLayoutManager(linearLayoutManager);


        // 筛选项
        LinearLayoutManager labelManager = new LinearLayoutManager(getActivity());
        labelManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // This horizontal row shows the active filter labels; tapping one calls back into
        // setOnItem(FieldBean).
        rvFilterFiledStage.setLayoutManager(labelManager);

        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);


        //搜索框事件
        etSearch.addTextChangedListener(this);
        //外层布局事件
        container.setOnTouchListener(this);


        //软件盘搜索或回车之类的事件
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one key press searches once;
                // returning false leaves the key event unconsumed, so the view's default handling
                // still runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) //是回车键
                {
                    //关闭软键盘
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
                    }
                    initSearch();
                }
                return false;
            }
        });

    }

    @OnClick({R.id.tv_error, R.id.tv_filter, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // Retry shows the loading view and requests the first page with the current
                // filter. It passes isRefresh false, so a successful response also rebuilds the
                // filter option lists.
                isLoadingViewVisible(View.VISIBLE);
                start = 0;
                postFilterBean = initFilterBean(start, limit, fieldId, stageId);
                iPresenter.getLessonCenterBig(postFilterBean, false, LoginUtil.getToken(getActivity()));
                break;
            case R.id.tv_filter://点击筛选
                showPopupWindow();
                break;

            case R.id.tv_search:
                initSearch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        //初始化筛选弹窗并加载数据
        initPopupWindow();
        start = 0;
        postFilterBean = initFilterBean(start, limit, fieldId, stageId);
        iPresenter.getLessonCenterBig(postFilterBean, false, LoginUtil.getToken(getActivity()));


        //大课列表
        adapter = new LessonCenterBigAdapter(getActivity(), getActivity(), this);
        rvLessonList.setAdapter(adapter);
        // Taps on a course row come back to setOnItem(CourseSetsBean), which opens the detail
        // screen.
        adapter.setOnItemClick(this);

        //大课
        evEmpty.setLessonCenterEmptyContent(getActivity(), this);

    }

    @Override
    public void onRecyclerViewRefresh() {

        // A pull-to-refresh passes isRefresh true, so the response keeps the current filter option
        // lists and selections instead of rebuilding them.
        start = 0;
        postFilterBean = initFilterBean(start, limit, fieldId, stageId);
        iPresenter.getLessonCenterBig(postFilterBean, true, LoginUtil.getToken(getActivity()));
    }

    /**
     * 加载更多课
     */
    @Override
    public void onRecyclerViewLoadMore() {
        // Example: with total 23 and 20 rows loaded, start moves from 10 to 20 and rows 20 to 29
        // are requested; once 23 rows are loaded, no request is sent and the footer switches to
        // no-more.
        int count = adapter.getListSize();
        if (count >= total) {
            rvLessonList.setNoMoreDateNoBottom(true);
        } else {
            start += 10;
            postFilterBean = initFilterBean(start, limit, fieldId, stageId);
            iPresenter.getLessonCenterBig(postFilterBean, true, LoginUtil.getToken(getActivity()));
        }

    }

    /**
     * 获取失败
     *
     * @param error
     */
    @Override
    public void getError(String error) {
        LogcatUtil.d("请求失败", error);
        // The error path first rolls back a failed load-more offset and ends the indicator, then
        // swaps the loading view for the error view.
        onRequestFailed();
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    /**
     * Steps the offset back when a load-more request fails, then ends the active indicator.
     */
    private void onRequestFailed() {
        // Only a load-more that was in progress is rolled back: start 20 becomes 10, so the next
        // load-more asks for offset 20 again. rvLessonList is null after onDestroy.
        if (rvLessonList != null && rvLessonList.isLoading() && start > 0) {
            start -= 10;
        }
        refreshUI();
    }

    @Override
    public void getLessonCenterOpen(int code, String message, List<LessonCenterOpenBean.DataBean.CategoriesBean> categories, List<OpenCourseGeneralBean> openCourses, int total, boolean isRefresh) {

    }


    /**
     * 获取大课列表
     *
     * @param errCode
     * @param message
     * @param stageList      阶段
     * @param fields         领域
     * @param courseListdata 大课数据
     * @param total
     * @param isRefresh
     */
    @Override
    public void getLessonCenterBig(int errCode, String message, List<LessonCenterBigBean.DataBean.StagesBean> stageList,
                                   List<LessonCenterBigBean.DataBean.FieldsBean>
                                           fields, List<CourseSetsBean> courseListdata, int total, boolean isRefresh) {
        // errCode 0 means success; any other code goes to the same failure handling as getError.
        if (errCode == 0) {
            isErrorViewVisible(View.GONE);
            this.total = total;


            //搜索结果数据
            if (TextUtils.isEmpty(etSearch.getText().toString().trim()) || etSearch.getText().toString().trim().equals("")) {
                rlSearchResult.setVisibility(View.GONE);
            } else {
                rlSearchResult.setVisibility(View.VISIBLE);
                tvRelateLesson.setText(total + "门相关课程");
            }


            // With zero results the rows are cleared and llEmpty is shown.
            if (total == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>(), 0);
            } else {
                llEmpty.setVisibility(View.GONE);

                // start still holds the offset used for this request: 0 replaces the rows (first
                // page, refresh, search or filter), and anything larger appends a page.
                if (start == 0) {
                    adapter.setNewData(courseListdata, total);
                } else {
                    adapter.loadMore(courseListdata);
                }
            }



            refreshUI();

            // Initial loads, retries and searches rebuild both option lists from the response,
            // with only the first stage and the first field flagged as selected. Refreshes and
            // filter reloads leave the user's selections untouched.
            if (!isRefresh) {
                //筛选项  阶段和领域
                listFiled = new ArrayList<>();
                listStage = new ArrayList<>();
                for (int i = 0; i < stageList.size(); i++) {
                    LessonCenterBigBean.DataBean.StagesBean fieldsBean = stageList.get(i);
                    if (i == 0) {
                        listStage.add(new FieldBean(fieldsBean.getName(), fieldsBean.getId(), true, 1));
                    } else {
                        listStage.add(new FieldBean(fieldsBean.getName(), fieldsBean.getId(), false, 1));
                    }
                }

                for (int i = 0; i < fields.size(); i++) {
                    LessonCenterBigBean.DataBean.FieldsBean fieldsBean = fields.get(i);
                    if (i == 0) {
                        listFiled.add(new FieldBean(fieldsBean.getName(), fieldsBean.getId(), true, 2));
                    } else {
                        listFiled.add(new FieldBean(fieldsBean.getName(), fieldsBean.getId(), false, 2));
                    }
                }
                fieldBigListAdapter.setNewList(listFiled);
                stageBigListAdapter.setNewList(listStage);

                //有指定的筛选位置时显示选中
                if (ApiConstants.FILTER_POSITION != -1) {
                    //选中对应领域，领域位置+1
                    fieldBigListAdapter.setSelection(ApiConstants.FILTER_POSITION + 1);
                    reloadData();
                    ApiConstants.FILTER_POSITION = -1;
                } else {
                    isLoadingViewVisible(View.GONE);
                }
            } else {
                isLoadingViewVisible(View.GONE);
            }


        } else {
            onRequestFailed();
            isLoadingViewVisible(View.GONE);
            isErrorViewVisible(View.VISIBLE);
        }
    }


    /**
     * 数据更改后停止刷新或者加载
     */
    public void refreshUI() {
        // The load-more state is checked before the refresh state, so exactly one of the two
        // indicators is completed per response.
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_center_big;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded register in initView. rvLessonList is nulled
        // after destroy, which is why refreshUI and onRequestFailed check it for null.
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    private void isLoadingViewVisible(int visibility) {
        // Both helpers null-check their view, so a response that arrives after the views are gone
        // does nothing.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    //=================================================== PopupWindow Start =========================================================


    /**
     * 筛选
     */
    private void showPopupWindow() {
        // A new PopupWindow wraps the view inflated once in initPopupWindow, so adapter selections
        // survive between openings. Setting it focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(rlTop, 0, 0, Gravity.BOTTOM);
    }

    /**
     * 筛选
     */
    private void initPopupWindow() {
        // The view is inflated with no parent, so its root layout params are not applied;
        // showPopupWindow sets the width and height instead.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter_big_list, null);
        rv_field_list = popupView.findViewById(R.id.rv_field_list);
        rv_stage_list = popupView.findViewById(R.id.rv_stage_list);
        btn_reset = popupView.findViewById(R.id.btn_reset);
        btn_sure = popupView.findViewById(R.id.btn_sure);
        v_outView = popupView.findViewById(R.id.v_outView);


        //判断pad还是手机
        if (ScreenUtils.isPad(getActivity())) {
            rv_field_list.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            rv_stage_list.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        } else {
            rv_field_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rv_stage_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

        //领域
        fieldBigListAdapter = new FieldBigListAdapter(getActivity());
        rv_field_list.setAdapter(fieldBigListAdapter);

        //阶段
        stageBigListAdapter = new StageBigListAdapter(getActivity());
        rv_stage_list.setAdapter(stageBigListAdapter);

        //顶部筛选
        filterBigLabelAdapter = new FilterBigLabelAdapter(getActivity());
        rvFilterFiledStage.setAdapter(filterBigLabelAdapter);
        filterBigLabelAdapter.setOnItemClick(this);
        filterBigLabelAdapter.setNewList();


        // Stage taps go through setSelection on the stage adapter; the field list gets no click
        // handler here.
        stageBigListAdapter.setOnItemClick(new StageBigListAdapter.onItem() {
            @Override
            public void setOnItem(View view, int position) {
                stageBigListAdapter.setSelection(position);
            }
        });


        btn_reset.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        v_outView.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_reset:
                // Reset only clears the two selections and sends no request; the list reloads when
                // the sure button or a reset event calls reloadData.
                fieldBigListAdapter.cancelSelection();
                stageBigListAdapter.cancelSelection();

                break;
            case R.id.btn_sure:
                // The list is reloaded before the popup is dismissed.
                reloadData();
                popupWindow.dismiss();
                break;
            case R.id.v_outView:
                popupWindow.dismiss();
                break;

        }
    }


    /**
     * 生成筛选请求的json
     *
     * @param start
     * @param limit
     * @param ids
     * @param stageId
     * @return
     */
    private String initFilterBean(int start, int limit, List<String> ids, String stageId) {
        // The keywords are read from the search box on every call, so each request carries the
        // current trimmed text; for example, start 20 with limit 10 asks for the third page.
        String json = null;
        FilterBean bean = new FilterBean();
        bean.setStart(start);
        bean.setLimit(limit);
        bean.setFieldIds(ids);
        bean.setStages(stageId);
        bean.setKeywords(etSearch.getText().toString().trim());
        Gson gson = new Gson();
        json = gson.toJson(bean);
        LogcatUtil.d("传给后台的json", json);
        return json;
    }

    //跳转课程详情
    @Override
    public void setOnItem(CourseSetsBean bean) {
        // The source and course id are stored through LoginUtil before the detail screen starts
        // with request code 2; onActivityResult only calls super, so nothing happens on return.
        Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
        LoginUtil.setSource(getActivity(), "other");
        LoginUtil.setCourseId(getActivity(), bean.getDefaultCourseId());
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

//====================================================================================== PopupWindow End



    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 监听输入的内容
     *
     * @param s
     * @param start
     * @param before s是当前输入框中的所有文字，start是指是从第几个开始变化的，count是变化的文字个数
     * @param count  before是指变化之前的文字个数，这些个数都是相对第0个而言的
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing only marks the box as selected and does not search; a search runs on Enter or the
        // search button. Clearing the box reloads through reloadData to bring back the unfiltered
        // results.
        if (s.length() > 0) {   //有搜索内容
            etSearch.setSelected(true);
        } else {
            etSearch.setSelected(false);
            reloadData();
        }

    }


    /**
     * 按下界面时，关闭软键盘
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The keyboard is hidden on ACTION_DOWN anywhere in the container; returning false leaves
        // the touch unconsumed, so child views still receive it.
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getActivity().getCurrentFocus() != null
                    && getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return false;
    }


    //点击搜索
    private void initSearch() {
        // An empty box only shows a toast; the request is still sent, with empty keywords.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastsUtils.centerToast(getActivity(), "输入搜索内容～ 速速帮您找课");
        }
        start = 0;
        postFilterBean = initFilterBean(start, limit, fieldId, stageId);
        iPresenter.getLessonCenterBig(postFilterBean, false, LoginUtil.getToken(getActivity()));
    }


    /**
     * 选择Item回调
     *
     * @param bean
     */
    @Override
    public void setOnItem(FieldBean bean) {
        // Tapping a top label removes that filter: a stage label (type 1) clears the stage
        // selection entirely, while a field label deselects only that label's id.
        if (bean.getType() == 1) {      //阶段
            stageBigListAdapter.cancelSelection();
        } else {  //领域选中取消当前的标签
            fieldBigListAdapter.cancelSelectStatus(bean.getLabelId());
        }
        reloadData();
    }

    /**
     * 每次选完重新刷新
     */
    private void reloadData() {
        // Example: fields with ids "3" and "7" plus stage "2" selected give fieldId ["3","7"] and
        // stageId "2". The request starts at 0 and passes isRefresh true, so the option lists are
        // kept. With no stage selected, nothing changes and no request is sent.
        List<FieldBean> list = fieldBigListAdapter.getSelection();
        FieldBean fieldBean = stageBigListAdapter.getSelection();

        if (fieldBean == null) {
            return;
        }
        fieldId = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FieldBean bean = list.get(i);
            fieldId.add(bean.getLabelId());
        }
        stageId = fieldBean.getLabelId();
        start = 0;
        postFilterBean = initFilterBean(start, limit, fieldId, stageId);
        iPresenter.getLessonCenterBig(postFilterBean, true, LoginUtil.getToken(getActivity()));

        //顶部选中
        filterBigLabelAdapter.setNewList(list, fieldBean);
    }
}
