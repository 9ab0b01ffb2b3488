/*
 * A search screen that shows history and hot-search labels until a query is sent, then swaps them
 * for a list of matching courses. initView builds the presenter, a per-user label store, both
 * lists and the text watcher; initData fills the label list and installs the Enter-key handler. A
 * query is sent through initSearch from the search button, the keyboard Enter key or a tapped
 * label. The presenter answers through getSearchLesson, getHotLabel or getError, each of which
 * switches the loading, empty, error and list views. Each successful query is saved as a history
 * label, and clearing the input brings the label list back.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.view.EmptyContentView;
import com.calrorio.shenlxy.ui.home.adapter.SearchLabelAdapter;
import com.calrorio.shenlxy.ui.home.adapter.SearchLessonAdapter;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBeanDao;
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
import com.calrorio.shenlxy.ui.lessoncenter.view.ClearEditView;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements IContract.IView, TextWatcher, SearchLabelAdapter.onItem {

    @BindView(R.id.et_searchContent)
    ClearEditView etSearchContent;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ev_emptyView)
    EmptyContentView evEmptyView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.rv_history_search)
    RecyclerView rvHistorySearch;
    @BindView(R.id.rv_result_list)
    PullToRefreshRecyclerView rvResultList;

    /**
     * Opened in initView under "searchTable" plus the logged-in user id, so each user id has its
     * own history store.
     */
    private LabelBeanDao dao; // 数据库
    /**
     * Rebuilt on every initHistoryLabel call, reversed and cut to at most 20 entries.
     */
    private List<LabelBean> mHistoryLabelList; // 历史标签数据
    /**
     * Offset and page size sent with every search; nothing here changes them, so each query asks
     * for the first 10 results.
     */
    private int start = 0;
    private int limit = 10;

    private IContract.IPresenter iPresenter;
    /**
     * Lives in the header view added to the result list and shows the combined course count of the
     * last successful search.
     */
    private TextView tv_lesson_count;
    private SearchLabelAdapter searchLabelAdapter;
    /**
     * Fetched in initView and used by the Enter-key handler to close the keyboard before
     * searching.
     */
    InputMethodManager manager;
    private SearchLessonAdapter searchLessonAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search;
    }

    /**
     * Order matters: the adapters must exist before the text watcher is added, because a text
     * change can call initHistoryLabel, which writes into searchLabelAdapter.
     */
    @Override
    protected void initView() {
        //输入法管理器
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        iPresenter = new PresenterImpl(SearchActivity.this);
        //创建数据库
        dao = GreenDaoUtils.getLabelInstance(this, "searchTable" + LoginUtil.getUserId(this));

        //布局
        View itemView = LayoutInflater.from(this).inflate(R.layout.sl_search_top, null);
        // The header is inflated without a parent; only its count TextView is kept, and the view
        // is attached to the result list below.
        tv_lesson_count = itemView.findViewById(R.id.tv_lesson_count);

        //供历史的布局管理器
        LinearLayoutManager historyManager = new LinearLayoutManager(this);
        rvHistorySearch.setLayoutManager(historyManager);

        LinearLayoutManager resultManager = new LinearLayoutManager(this);
        rvResultList.setLayoutManager(resultManager);

        //设置历史列表适配器
        searchLabelAdapter = new SearchLabelAdapter(this, dao);
        rvHistorySearch.setAdapter(searchLabelAdapter);
        // Label taps come back through setOnItem and recommendation taps through
        // setOnRecommendContent.
        searchLabelAdapter.setOnItemClick(this);


        //设置检索列表适配器
        searchLessonAdapter = new SearchLessonAdapter(SearchActivity.this, this);
        rvResultList.setAdapter(searchLessonAdapter);
        rvResultList.addHeaderView(itemView);
        etSearchContent.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

        // Passes this activity to the empty view, which is shown when a search finds nothing.
        evEmptyView.setSearchEmptyContent(this);
        //供历史数据
        initHistoryLabel();
        //供热搜标签的数据
        initHotLabel();

        iPresenter.getHotLabel();

        // Installs the Enter-key listener on the input box.
        search();
    }

    @OnClick({R.id.iv_turn, R.id.tv_search, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                //返回上一个页面
                finish();
                break;
            case R.id.tv_search:

                //根据编辑框里面的文字显示相关数据
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    // A network state of -1 is treated as offline and the query is not sent.
                    ToastsUtils.centerToast(this, "请检查网络设置");
                } else {
                    // The text is trimmed, so input of only spaces ends in the "please enter"
                    // toast inside initSearch.
                    initSearch(etSearchContent.getText().toString().trim());
                }

                break;
            case R.id.tv_error:
                //网络加载问题,重新加载
                isLoadingViewVisible(View.VISIBLE);
                isLabelOrLesson(true);
                initHistoryLabel();
                initHotLabel();
                break;

        }
    }

    /**
     * Shows loading and sends one search request; nothing is sent for empty text.
     */
    private void initSearch(String s) {
        if (!TextUtils.isEmpty(s)) {
            isLoadingViewVisible(View.VISIBLE);
            // The query sent is read again from the input box, not taken from s; setOnItem writes
            // the label into the box first, so both agree.
            iPresenter.getSearchLesson(start, limit, etSearchContent.getText().toString().trim());
        } else {
            ToastsUtils.centerToast(this, "请输入内容");
        }

    }

    /**
     * Hides loading and shows the error overlay, but leaves whichever list is visible unchanged.
     */
    @Override
    public void getError(String error) {
        LogcatUtil.d("请求失败", error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void getSearchLesson(int code, String message, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

        isLoadingViewVisible(View.GONE);
        // The result list becomes visible before the code is checked, so a failed search also
        // hides the labels.
        isLabelOrLesson(false);
        // On success the query is stored as a history label even when nothing matched.
        if (code == 0) {
            //加载成功
            isErrorViewVisible(View.GONE);
            // For example, 3 courses and 2 open courses give a total of 5, hide the empty view and
            // show "5门相关课程".
            int total = courseTotal + openCourseTotal;
            if (total == 0) {
                isEmptyViewVisible(View.VISIBLE);
            } else {
                isEmptyViewVisible(View.GONE);
            }
            //2.插入标签
            dao.insertOrReplace(new LabelBean(searchContent));

            //3.相关课程
            tv_lesson_count.setText(total + "门相关课程");

            //4.搜索结果
            searchLessonAdapter.setNewData(searchContent, courses, openCourses, courseTotal, openCourseTotal);
        } else {
            // On a non-zero code nothing is saved to history; the error overlay and the server
            // message are shown.
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * Any hot-label reply makes the label list visible, even if search results were on screen when
     * it arrived.
     */
    @Override
    public void getHotLabel(int code, String message, List<LabelBean> mLabel) {
        isLoadingViewVisible(View.GONE);
        isLabelOrLesson(true);
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            //热搜标签
            searchLabelAdapter.setHotData(mLabel);
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * 1.设置搜索历史标签数据
     */
    private void initHistoryLabel() {
        isEmptyViewVisible(View.GONE);
        isLabelOrLesson(true);
        //1.查询标签
        mHistoryLabelList = new ArrayList<>();
        // loadAll replaces the empty list created just above.
        mHistoryLabelList = this.dao.loadAll();
        // The loaded rows are reversed so that the rows loaded last come first, and the cut below
        // keeps those.
        Collections.reverse(mHistoryLabelList);//反转，最新的在前
        // For example, with 25 stored labels the reversed list is cut to its first 20; the other 5
        // stay in the store but are not shown. The subList is copied into a new ArrayList so the
        // result does not depend on the longer list.
        if (mHistoryLabelList.size() > 20) {
            //2.截取前20条为新的List
            mHistoryLabelList = new ArrayList(mHistoryLabelList.subList(0, 20));
        }
        searchLabelAdapter.setHistoryData(mHistoryLabelList);
    }


    /**
     * 2,设置热搜数据
     */
    private void initHotLabel() {
        // Hot labels arrive later through getHotLabel.
        isLabelOrLesson(true);
        iPresenter.getHotLabel();
    }

    private void search() {
        //软键盘搜索
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press sends one search and not a
                // second one on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //收起键盘
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(etSearchContent.getApplicationWindowToken(), 0);
                    }
                    //执行搜索
                    initSearch(etSearchContent.getText().toString().trim());
                }
                // Returning false lets the key event continue to the view's default handling.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed once and then set to null; the visibility helpers below skip null views.
        if (rvResultList != null) {
            rvResultList.destroy();
            rvResultList = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The input box's selected state follows whether it has text; emptying it, by typing or by
        // clearing, reloads history and shows the label list.
        if (s.length() > 0) {
            etSearchContent.setSelected(true);
        } else {
            etSearchContent.setSelected(false);
            initHistoryLabel();
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //点击标签
    @Override
    public void setOnItem(View view, String content) {
        // setText fires onTextChanged with non-empty text before the search starts; the cursor is
        // then moved to the end of the label.
        etSearchContent.setText(content);
        etSearchContent.setSelection(content.length());
        initSearch(content);
    }

    //点击推荐标签
    @Override
    public void setOnRecommendContent(int type) {
        Intent intent = new Intent(SearchActivity.this, MainActivity.class);

        if (type == 0) {
            intent.putExtra("intent_source", "searchOpenLesson");
        } else {
            intent.putExtra("intent_source", "searchBigField");
            EventBus.getDefault().post(new LessonCenterEvent(type - 1, "重置大课阶段", "common"));
            ApiConstants.FILTER_POSITION = type - 1;
        }
        startActivity(intent);
        finish();
    }

    /**
     * This screen only calls getHotLabel and getSearchLesson on the presenter, so this and the
     * other view callbacks below have empty bodies.
     */
    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    /**
     * On each ACTION_DOWN the keyboard is hidden when HideInputUtil says the touch calls for it;
     * the event is always passed on to super, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());//隐藏键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 加载页面是否显示
     */
    private void isLoadingViewVisible(int visible) {
        // The null check skips the call once the bound view fields have been cleared.
        if (null != this.llLoadingView) {
            llLoadingView.setVisibility(visible);
        }
    }

    /**
     * 空页面是否显示
     */
    private void isEmptyViewVisible(int visible) {
        if (null != this.evEmptyView) {
            evEmptyView.setVisibility(visible);
        }
    }

    /**
     * 错误页面是否显示
     */
    private void isErrorViewVisible(int visible) {
        if (null != this.llErrorView) {
            llErrorView.setVisibility(visible);
        }
    }

    /**
     * 标签或者课程列表
     */
    private void isLabelOrLesson(boolean isLabel) {
        // The two lists are never both visible: one is shown and the other is set to GONE; nothing
        // happens if either binding is gone.
        if (null == this.rvHistorySearch || null == this.rvResultList) {
            return;
        }
        if (isLabel) {
            rvHistorySearch.setVisibility(View.VISIBLE);
            rvResultList.setVisibility(View.GONE);
        } else {
            rvHistorySearch.setVisibility(View.GONE);
            rvResultList.setVisibility(View.VISIBLE);
        }
    }

    private void hideSoftInput(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS asks the input method to hide the keyboard
        // unless it was forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
