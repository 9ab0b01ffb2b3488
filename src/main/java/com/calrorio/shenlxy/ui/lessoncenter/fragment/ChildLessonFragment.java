/*
 * Shows the course sets of one field in a pull-to-refresh list. initView registers for EventBus
 * and shows a spinner, and initData sends the first filter request. Later LessonCenterChildEvent
 * posts replace filterEvent and trigger a refresh that rebuilds the same request. The presenter
 * answers through getLessonCenterBig, which converts the reply and hands it to getLessonCenter to
 * fill the adapter, or through getError. Tapping an item child stores the course id via LoginUtil
 * and opens the lesson detail screen.
 */
package com.calrorio.shenlxy.ui.lessoncenter.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.fragment.LessonCenter_Fragment;
import com.calrorio.shenlxy.ui.lessoncenter.adapter.LessonCenterAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.FilterBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterChildEvent;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain 课程中心中某一领域的课程列表Fragment
 */
@SuppressLint("ValidFragment")
public class ChildLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadmoreListener, IContract.IView {
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;
    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null
     * and goes into every FilterBean as the field id.
     */
    private String fieldId;
    private String orientationId;

    /**
     * Replaced by the event's list in initData and onRefresh, so this initial empty list only
     * holds until the first request.
     */
    private ArrayList<String> stageIdList = new ArrayList<>();
    private LessonCenterAdapter lessonCenterAdapter;
    /**
     * Null until getLessonCenter runs; onItemChildClick indexes it with adapter positions, which
     * match because the same list is handed to setNewData.
     */
    private List<LessonCenterBean.DataBean.CourseSetsBean> courseSets;
    private IContract.IPresenter iPresenter;
    /**
     * JSON of the last request sent; rewritten by both initData and onRefresh.
     */
    private String postFilterBean;
    /**
     * The parent's orientation and stage selection, as its last LessonCenterChildEvent carried
     * them; nothing is selected until one arrives.
     */
    private LessonCenterChildEvent filterEvent = new LessonCenterChildEvent(null, new ArrayList<String>());

    public ChildLessonFragment() {
    }

    @SuppressLint("ValidFragment")
    public ChildLessonFragment(String id) {
        this.fieldId = id;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_lesson;
    }

    @Override
    protected void initView(View view) {
//1、在fragment中注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.d("ChildLesson==Fragment","initView");
        iPresenter = new PresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLessonList.setLayoutManager(layoutManager);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadmoreListener(this);
        // The spinner stays and the list stays hidden until the first result reaches
        // getLessonCenter or a failure reaches getError.
        aviLoading.show();
        rvLessonList.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Inflated without a parent; the adapter shows it whenever the list it holds is empty.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_lesson, null);
        orientationId = filterEvent.getOrientationId();
        stageIdList = filterEvent.getStageIdList();

        FilterBean filterBean = new FilterBean();
        filterBean.setFieldId(fieldId);
        // Before any event arrives, filterEvent holds a null orientation, so the request carries
        // "" here and an empty stage list.
        if (orientationId != null) {
            filterBean.setOrientationId(orientationId);
        } else {
            filterBean.setOrientationId("");
        }

        filterBean.setStages(stageIdList);
        // A single page of up to 100 course sets from offset 0; onLoadmore never asks for more.
        filterBean.setStart("0");
        filterBean.setLimit("100");
        postFilterBean = new Gson().toJson(filterBean);
        // The false here and the true in onRefresh come back as isRefresh, which
        // getLessonCenterBig does not read, so both paths replace the whole list.
        iPresenter.getLessonCenterBig(postFilterBean, false, LoginUtil.getToken(getActivity()));
        // courseSets is usually still null at this point; getLessonCenter later swaps in the
        // result list with setNewData.
        lessonCenterAdapter = new LessonCenterAdapter(R.layout.item_lesson_center_list, courseSets);
        rvLessonList.setAdapter(lessonCenterAdapter);
        lessonCenterAdapter.setEmptyView(inflate);
        lessonCenterAdapter.setOnItemChildClickListener(this);
    }

    //2、接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LessonCenterChildEvent event) {
        // Stored first, because autoRefresh leads to onRefresh, which reads filterEvent to build
        // the request; MAIN thread mode keeps this on the UI thread.
        filterEvent = event;
        srlRefresh.autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Acts only when isFastClick(800) returns false; the detail screen gets its course and
        // source from LoginUtil rather than from intent extras.
        if (!NoFastClickUtils.isFastClick(800)) {
            MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_enter");
            Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
            LoginUtil.setSource(getActivity(), "other");
            LoginUtil.setCourseId(getActivity(), courseSets.get(position).getDefaultCourseId());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Only closes the footer after 500 ms; nothing further is loaded.
        refreshLayout.finishLoadmore(500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The header is closed after 500 ms whether or not the reply has arrived.
        refreshLayout.finishRefresh(500);

        // Same request as initData but with isRefresh true; the values come from the latest event,
        // not from what the last request used.
        orientationId = filterEvent.getOrientationId();
        stageIdList = filterEvent.getStageIdList();
        FilterBean filterBean = new FilterBean();
        filterBean.setFieldId(fieldId);
        if (orientationId != null) {
            filterBean.setOrientationId(orientationId);
        } else {
            filterBean.setOrientationId("");
        }

        filterBean.setStages(stageIdList);
        filterBean.setStart("0");
        filterBean.setLimit("100");
        postFilterBean = new Gson().toJson(filterBean);
        iPresenter.getLessonCenterBig(postFilterBean, true, LoginUtil.getToken(getActivity()));
    }

    /**
     * Reached here only through getLessonCenterBig. Only courseSets is used; a null list makes the
     * adapter hold an empty list and show the empty view.
     */
    public void getLessonCenter(int state, String msg, List<LessonCenterBean.DataBean.FieldsBean> fields, List<LessonCenterBean.DataBean.OrientationsBean> orientations, List<LessonCenterBean.DataBean.StagesBean> stages, List<LessonCenterBean.DataBean.CourseSetsBean> courseSets) {
        this.courseSets = courseSets;
        aviLoading.hide();
        rvLessonList.setVisibility(View.VISIBLE);
        lessonCenterAdapter.setNewData(courseSets);
    }

    /**
     * The current lesson-centre reply for getLessonCenter: both read the same JSON, so each list
     * is written out and read back as the other-version bean.
     */
    @Override
    public void getLessonCenterBig(int code, String message, List<LessonCenterBigBean.DataBean.StagesBean> stages, List<LessonCenterBigBean.DataBean.FieldsBean> fields, List<CourseSetsBean> courseSetsBeanList, int total, boolean isRefresh) {
        // Each list goes through Gson to JSON and back into the other bean type, e.g. a
        // CourseSetsBean becomes a LessonCenterBean.DataBean.CourseSetsBean whose fields with
        // matching JSON names are filled. Orientations are passed as null, and total and isRefresh
        // are dropped.
        Gson gson = new Gson();
        getLessonCenter(code, message,
                gson.fromJson(gson.toJson(fields), new TypeToken<List<LessonCenterBean.DataBean.FieldsBean>>() {}.getType()),
                null,
                gson.fromJson(gson.toJson(stages), new TypeToken<List<LessonCenterBean.DataBean.StagesBean>>() {}.getType()),
                gson.fromJson(gson.toJson(courseSetsBeanList), new TypeToken<List<LessonCenterBean.DataBean.CourseSetsBean>>() {}.getType()));
    }

    // Callback of a request this fragment never makes.
    @Override
    public void getLessonCenterOpen(int code, String message, List<LessonCenterOpenBean.DataBean.CategoriesBean> categories, List<OpenCourseGeneralBean> openCourses, int total, boolean isRefresh) {
    }

    @Override
    public void getError(String msg) {
        // The list is also shown on failure, so the spinner gives way to the empty view or earlier
        // results alongside the toast.
        aviLoading.hide();
        rvLessonList.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; the list view is then released and nulled so later
        // code sees it as gone.
        EventBus.getDefault().unregister(this);//反注册EventBus
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }
}
