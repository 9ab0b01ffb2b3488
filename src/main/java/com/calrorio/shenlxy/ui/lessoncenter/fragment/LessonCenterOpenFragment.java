/*
 * Shows a paged, searchable list of open courses with a field filter popup. Every load goes
 * through the presenter's getLessonCenterOpen, and results come back in the callback of the same
 * name. Each request is a JSON FilterBean built from the shared start offset, the limit, the
 * selected field ids in categoryId and the trimmed search text, so these must be set before
 * initFilterBean is called. Refresh, retry, search, clearing the search box, confirming the popup,
 * removing a label and EventBus reset events all reset start to 0 and reload, while load-more
 * advances start by ten. initData relies on the presenter and layout managers that initView sets
 * up.
 */
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.content.Context;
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
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.FieldOpenListAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.FilterOpenLabelAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.LessonCenterOpenAdapter;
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
 * Describe:  公开课
 */

public class LessonCenterOpenFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, View.OnClickListener, TextWatcher, View.OnTouchListener, FilterOpenLabelAdapter.OnItem {

    /**
     * Input method service fetched in initView; the enter-key handler uses it to hide the keyboard
     * before searching.
     */
    InputMethodManager manager;

    /**
     * Offset of the next page. When it is 0 the response replaces the list, and any other value
     * appends to it.
     */
    private int start = 0;
    /**
     * Page size sent with each request.
     */
    private int limit = 10 ;
    /**
     * Last JSON request body built by initFilterBean.
     */
    private String postFilterBean;

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;  //下拉刷新
    @BindView(R.id.ev_empty)
    EmptyContentView evEmpty; //空视图

    /**
     * Its trimmed text becomes the keywords of every request and decides whether the result count
     * row is shown.
     */
    @BindView(R.id.et_search)
    ClearEditView etSearch;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Row with the count of matching courses, visible only when the search text is non-empty at
     * response time.
     */
    @BindView(R.id.rl_search_result)
    RelativeLayout rlSearchResult;
    @BindView(R.id.tv_relate_lesson)
    TextView tvRelateLesson;  //相关课程

    private LessonCenterOpenAdapter adapter; //列表

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Views inside the filter popup, looked up in initPopupWindow because the popup layout is
     * inflated separately from the fragment layout.
     */
    private View v_outView;
    private RecyclerView rv_field_list;   //领域列表
    private TextView btn_reset;
    private TextView btn_sure;

    /**
     * Grid of fields in the popup; its current selection is what reloadData turns into categoryId.
     */
    public FieldOpenListAdapter fieldOpenListAdapter;
    /**
     * Selected field ids sent as fieldIds; it stays null until reloadData first runs, so Gson
     * leaves it out of the initial request.
     */
    private List<String> categoryId;
    /**
     * Horizontal row of chosen field labels; clicking a label calls back into setOnItem.
     */
    public FilterOpenLabelAdapter filterOpenLabelAdapter;
    @BindView(R.id.rv_filter_filed_stage)
    RecyclerView rvFilterFiledStage;  //筛选条件的领域列表

    /**
     * Total reported by the last successful response; load-more stops once the adapter holds this
     * many rows.
     */
    private int total ;  //总数
    /**
     * Inflated once in initPopupWindow and reused by every PopupWindow that showPopupWindow
     * creates.
     */
    private View popupView ; //popup布局
    private PopupWindow popupWindow ;  //popup

    private IContract.IPresenter iPresenter ;

    /**
     * Rebuilt only from non-refresh responses, with the first category preselected.
     */
    private List<FieldBean> listFiled ;

    //重置改变课程列表  选择按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LessonCenterEvent lessonCenterEvent) {
        // Ignores events for other lesson types. A reset event also clears the grid selection, so
        // the reload that follows is built from the cleared selection.
        if (!lessonCenterEvent.getLessonType().equals("open")) return;
        if (lessonCenterEvent.getType().equals("重置公开课领域")){
            fieldOpenListAdapter.cancelSelection();
        }
        reloadData();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_center_open;
    }

    @Override
    protected void initView(View view) {
        // 注册该对象为事件订阅者
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The presenter that every load in this fragment goes through.
        iPresenter = new PresenterImpl(this);

        manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        //列表
        //使用LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The lesson list scrolls vertically, and the selected-label row below it scrolls
        // horizontally.
        rvLessonList.setLayoutManager(linearLayoutManager);

        LinearLayoutManager m =  new LinearLayoutManager(getActivity());
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFilterFiledStage.setLayoutManager(m);

        //开启刷新
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);

        etSearch.addTextChangedListener(this);
        // Enter on key-down hides the keyboard and runs the same search as the search button.
        // Returning false lets the edit text handle the key as well.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (manager.isActive()){
                        manager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0); //隐藏键盘
                    }
                    initSearch();
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {

        // The popup is built before the first request, so fieldOpenListAdapter already exists when
        // the response fills it with categories.
        initPopupWindow();

        postFilterBean  = initFilterBean(start , limit, categoryId);
        // The first load passes isRefresh false, which is what makes the response callback build
        // the field grid.
        iPresenter.getLessonCenterOpen(postFilterBean, false, LoginUtil.getToken(getActivity()));

        adapter = new LessonCenterOpenAdapter(getActivity(), getActivity(),this);
        rvLessonList.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
        // Touches on the container only hide the keyboard; onTouch returns false, so the touch is
        // not consumed.
        container.setOnTouchListener(this); //伪层点击
        evEmpty.setLessonCenterEmptyContent(getActivity(), this);


    }

    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        postFilterBean  = initFilterBean(start , limit, categoryId);
        iPresenter.getLessonCenterOpen(postFilterBean, true, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Stops requesting once every row is loaded. For example, 30 rows with a total of 30 shows
        // the no-more footer instead of sending a request.
        if (adapter.getListSize() >= total) {
            rvLessonList.setNoMoreDateNoBottom(true);
            return;
        }else {
            // Moves to the next page, from 0 to 10 to 20. If that request fails, onRequestFailed
            // steps back by the same ten.
            start = start + 10 ;
            postFilterBean  = initFilterBean(start , limit, categoryId);
            iPresenter.getLessonCenterOpen(postFilterBean, true, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public void getLessonCenterBig(int code, String message, List<LessonCenterBigBean.DataBean.StagesBean> stages, List<LessonCenterBigBean.DataBean.FieldsBean> fields, List<CourseSetsBean> courseSets, int total, boolean isRefresh) {

    }

    @Override
    public void getError(String error) {
        // Network failure: the spinner is hidden, the error view with its retry button is shown,
        // and any load-more step is undone.
        LogcatUtil.d("请求失败", error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        onRequestFailed();
    }

    /**
     * Steps the offset back when a load-more request fails, then ends the active indicator.
     */
    private void onRequestFailed() {
        // Only a load-more has moved start forward, so only then is it stepped back, for example
        // from 20 to 10, so the next load-more asks for the same page again.
        if (rvLessonList != null && rvLessonList.isLoading() && start > 0) {
            start = start - 10 ;
        }
        refreshUI();
    }

    @Override
    public void getLessonCenterOpen(int code, String message, List<LessonCenterOpenBean.DataBean.CategoriesBean> categories, List<OpenCourseGeneralBean> list, int total, boolean isRefresh) {
        isLoadingViewVisible(View.GONE);
        if (code == 0){
            isErrorViewVisible(View.GONE);
            this.total = total ;

            // A search for any text that returns a total of 7 shows the row with 7 followed by the
            // related-courses label.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim()) || etSearch.getText().toString().trim().equals("") ){
                rlSearchResult.setVisibility(View.GONE);
            }else {
                rlSearchResult.setVisibility(View.VISIBLE);
                tvRelateLesson.setText(total+"门相关课程");
            }

            // With total 0 the empty view shows and the adapter's rows are cleared.
            if (total == 0){
                llEmpty.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<>(), 0);
            }else {
                llEmpty.setVisibility(View.GONE);
                // start 0 means page one of some reload, so the list is replaced; otherwise the
                // page is appended.
                if (start == 0) {
                    adapter.setNewData(list, total);
                } else {
                    adapter.loadMore(list);
                }
            }

            // Ends the active indicator only after the list has been updated.
            refreshUI();

            //获取领域
            if (!isRefresh){
                listFiled = new ArrayList<>();
                for (int i = 0; i <categories.size() ; i++) {
                    LessonCenterOpenBean.DataBean.CategoriesBean categoriesBean = categories.get(i);
                    // The first category starts selected and the rest start unselected.
                    if (i == 0){
                        listFiled.add(new FieldBean(categoriesBean.getName(), categoriesBean.getId(), true));
                    }else {
                        listFiled.add(new FieldBean(categoriesBean.getName(), categoriesBean.getId(), false));
                    }
                }
                fieldOpenListAdapter.setNewList(listFiled);
            }

        }else {
            // A non-zero code is treated like a network failure; the loading view was already
            // hidden above.
            isErrorViewVisible(View.VISIBLE);
            onRequestFailed();
        }

    }

    @OnClick({R.id.tv_filter, R.id.tv_error, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                showPopupWindow();
                break;
            case R.id.tv_error:
                // Retry shows the spinner and repeats the page-one request with isRefresh false,
                // so a success also rebuilds the field grid.
                isLoadingViewVisible(View.VISIBLE);
                start = 0 ;
                postFilterBean  = initFilterBean(start , limit, categoryId);
                iPresenter.getLessonCenterOpen(postFilterBean, false, LoginUtil.getToken(getActivity()));
                break;
            case R.id.tv_search:
                initSearch();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset: //重置
                // Reset only clears the grid selection; nothing reloads until confirm is pressed.
                fieldOpenListAdapter.cancelSelection();
                break;
            case R.id.v_outView:
                popupWindow.dismiss();
                break;
            case R.id.btn_sure:  //确定
                // Confirm reloads with the grid's selection and then closes the popup.
                reloadData();
                popupWindow.dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            // The field is set to null after release, and the null checks in onRequestFailed and
            // refreshUI guard against that.
            rvLessonList.destroy();
            rvLessonList = null;
        }


    }

    /**
     * 加载时进度状态展示
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    /**
     * 网络请求失败的时候
     */
    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    /**
     * 加载完成后刷新列表样式的状态
     */
    public void refreshUI() {
        if (rvLessonList != null) {
            // Load-more is checked first, and at most one indicator is completed per call.
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    private void showPopupWindow() {
        // A new window wraps the same popupView each time, so the grid keeps its selection between
        // openings. A tap on v_outView dismisses it through onClick.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(rlTop, 0, 0, Gravity.BOTTOM); //popupWindow在目标view下方显示出来
    }

    private void initPopupWindow() {
        // Inflated with no parent because it becomes the popup's content.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter_open_list, null);
        rv_field_list = (RecyclerView) popupView.findViewById(R.id.rv_field_list);
        btn_reset = (TextView) popupView.findViewById(R.id.btn_reset);
        btn_sure = (TextView) popupView.findViewById(R.id.btn_sure);
        v_outView = popupView.findViewById(R.id.v_outView);

        // Six columns on tablets and three on phones.
        if (ScreenUtils.isPad(getActivity())) {
            rv_field_list.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        } else {
            rv_field_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

        fieldOpenListAdapter = new FieldOpenListAdapter(getActivity());
        rv_field_list.setAdapter(fieldOpenListAdapter);

        filterOpenLabelAdapter = new FilterOpenLabelAdapter(getActivity());
        rvFilterFiledStage.setAdapter(filterOpenLabelAdapter);
        filterOpenLabelAdapter.setOnItemClick(this);
        filterOpenLabelAdapter.setNewList();

        btn_reset.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        v_outView.setOnClickListener(this);
    }

    /**
     * Builds the request body. The keywords always come from the current search text, so callers
     * pass only paging and fields. For example, start 10, limit 10, one id and the text java give
     * JSON holding those four values.
     */
    private String initFilterBean(int start, int limit, List<String> categoryId) {
        FilterBean filterBean = new FilterBean();
        filterBean.setStart(start);
        filterBean.setLimit(limit);
        filterBean.setFieldIds(categoryId);
        filterBean.setKeywords(etSearch.getText().toString().trim());
        String postFilterBean = new Gson().toJson(filterBean);
        LogcatUtil.d("传给后台的json", postFilterBean);
        return postFilterBean;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text marks the box selected. Text that becomes empty, as when it is cleared,
        // reloads the unsearched list with the current field filter.
        if(s.length() > 0){
            etSearch.setSelected(true);
        }else {
            etSearch.setSelected(false);
            //清空输入后重新加载
            reloadData();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 点击空白键盘消失
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Hides the keyboard only when some view holds focus and has a window token.
            if (getActivity().getCurrentFocus()!=null && getActivity().getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return false;
    }

    /**
     * 搜索
     */
    private void initSearch(){
        // Empty input only shows a hint toast. The search still runs and returns the unsearched
        // list.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
            ToastsUtils.centerToast(getActivity(), "输入搜索内容～ 速速帮您找课");
        }
        start = 0 ;
        postFilterBean  = initFilterBean(start , limit, categoryId);
        iPresenter.getLessonCenterOpen(postFilterBean, true, LoginUtil.getToken(getActivity()));
    }

    private void reloadData(){
        // Copies the grid's selected ids into categoryId, requests page one, then shows the same
        // selection in the label row.
        List<FieldBean> selectionField =  fieldOpenListAdapter.getSelection();
        //选中的领域列表id
        categoryId = new ArrayList<>();
        for (int j = 0; j <selectionField.size() ; j++) {
            FieldBean fieldBean = selectionField.get(j);
            categoryId.add(fieldBean.getLabelId());
        }
        start = 0 ;
        postFilterBean  = initFilterBean(start , limit, categoryId);
        iPresenter.getLessonCenterOpen(postFilterBean, true, LoginUtil.getToken(getActivity()));
        filterOpenLabelAdapter.setNewList(selectionField);
    }

    @Override
    public void setOnItem(FieldBean bean) {
        //取消该领域的选中状态
        fieldOpenListAdapter.cancelSelectStatus(bean.getLabelId());
        reloadData();
    }
}
