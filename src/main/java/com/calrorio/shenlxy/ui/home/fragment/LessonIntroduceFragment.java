/*
 * Shows a course introduction in one of two RecyclerViews, but takes its data from
 * LessonIntroduceBean events on the default EventBus instead of a constructor argument. initView
 * registers the fragment and creates both adapters, onMessageEvent fills one of them per event,
 * and onDestroy unregisters. Outline clicks move the adapter selection; the other callbacks go to
 * the non-DIY detail activity, the pad or phone variant chosen by ScreenUtils.isPad.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.adapter.IntroduceFatherAdapter;
import com.calrorio.shenlxy.ui.home.adapter.IntroduceWebViewAdapter;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineIntroduceBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情-介绍
 */
public class LessonIntroduceFragment extends BaseFragment implements IntroduceFatherAdapter.onItem, IntroduceWebViewAdapter.onItem {

    @BindView(R.id.rv_list_father)
    RecyclerView rvListFather;
    @BindView(R.id.rv_list_webView)
    RecyclerView rvListWebView;

    private List<OutLineIntroduceBean> fatherList;
    private IntroduceFatherAdapter lessonIntroduceAdapter;
    private IntroduceWebViewAdapter introduceWebViewAdapter;

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice; this guard lets initView run
        // more than once per instance without that error.
        if(!EventBus.getDefault().isRegistered(this)){ //加上判断
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvListFather.setLayoutManager(manager);
        lessonIntroduceAdapter = new IntroduceFatherAdapter(fatherList,getActivity());
        rvListFather.setAdapter(lessonIntroduceAdapter);
        lessonIntroduceAdapter.setOnItemClick(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        rvListWebView.setLayoutManager(manager1);
        introduceWebViewAdapter = new IntroduceWebViewAdapter(getActivity());
        rvListWebView.setAdapter(introduceWebViewAdapter);
        introduceWebViewAdapter.setOnItemClick(this);
    }

    /**
     * Nothing loads here; the lists stay empty until an event arrives, and since the subscriber is
     * not sticky, events posted before registration are not delivered.
     */
    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread, so the view and adapter calls below run on the UI thread
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LessonIntroduceBean lessonIntroduceBean){
        // An event with a null summary URL is ignored, and whatever was shown stays.
        if (lessonIntroduceBean.getSummary_url() == null) return;
        if (lessonIntroduceBean.getSummary_url().equals("")){ //如果没有这个字段，就显示父item
            rvListFather.setVisibility(View.VISIBLE);
            rvListWebView.setVisibility(View.GONE);
            // Each event builds a new list rather than appending, so the outline reflects only the
            // latest bean.
            fatherList = new ArrayList<>();
            List<LessonDetailBean.DataBean.CourseItemsBean> lessonOutline = lessonIntroduceBean.getLessonOutline();
            for (int i = 0; i < lessonOutline.size(); i++) {
                LessonDetailBean.DataBean.CourseItemsBean lesson = lessonOutline.get(i);
                // Only index 0 is flagged true; two outline entries give true, false.
                if (i == 0){
                    fatherList.add(new OutLineIntroduceBean(lesson.getType(),lesson.getTitle(),lesson.getList(),true));
                }else {
                    fatherList.add(new OutLineIntroduceBean(lesson.getType(),lesson.getTitle(),lesson.getList(),false));
                }
            }
            lessonIntroduceAdapter.setList(fatherList,lessonIntroduceBean.getSummary1(),lessonIntroduceBean.getSummary2());
        }else { //如果有这个字段，就显示web网页
            rvListFather.setVisibility(View.GONE);
            rvListWebView.setVisibility(View.VISIBLE);
            introduceWebViewAdapter.setList(lessonIntroduceBean.getSummary_url());
        }
    }

    @Override
    public void setOnItem(View view, int position) {
        lessonIntroduceAdapter.setSelection(position);
    }

    /**
     * 去课程目录
     */
    @Override
    public void setOnWatchCatalogue() {
        // The non-DIY activities take a single tab index; the cast throws ClassCastException if
        // the host is not the matching pad or phone activity.
        if (ScreenUtils.isPad(getActivity())){
            ((HomeLessonPadDetailActivity) getActivity()).setTabSelectPosition(1);
        }else {
            ((HomeLessonPhoneDetailActivity) getActivity()).setTabSelectPosition(1);
        }
    }

    /**
     * 去往课程详情页
     */
    @Override
    public void jumpToLessonDetail(String lessonId) {
        if (ScreenUtils.isPad(getActivity())){
            (( HomeLessonPadDetailActivity) getActivity()).startLessonDetail(lessonId);
        }else {
            (( HomeLessonPhoneDetailActivity) getActivity()).startLessonDetail(lessonId);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_lesson_introduce;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the subscription lasts until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
