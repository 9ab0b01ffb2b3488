/*
 * Shows one web-view list for a URL given to the constructor: initView creates and wires the
 * adapter, and initData, which needs that adapter, hands over the URL. Adapter callbacks are
 * forwarded to the DIY detail activity, the pad or phone variant chosen by ScreenUtils.isPad.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.adapter.IntroduceWebViewAdapter;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

public class LessonOtherFragment extends BaseFragment implements IntroduceWebViewAdapter.onItem {

    @BindView(R.id.rv_list_webView)
    RecyclerView rvListWebView;

    private IntroduceWebViewAdapter introduceWebViewAdapter;
    private String url;

    /**
     * Leaves url null, which initData passes unchanged to the adapter.
     */
    public LessonOtherFragment() {
    }

    public LessonOtherFragment(String url) {
        this.url = url;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvListWebView.setLayoutManager(manager);
        introduceWebViewAdapter = new IntroduceWebViewAdapter(getActivity());
        rvListWebView.setAdapter(introduceWebViewAdapter);
        introduceWebViewAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        introduceWebViewAdapter.setList(url);
    }

    /**
     * 去课程目录
     */
    @Override
    public void setOnWatchCatalogue() {
        // Passes 1, 1 where DIYLessonIntroduceFragment passes 1, 2; the cast throws
        // ClassCastException if the host is not the matching DIY activity.
        if (ScreenUtils.isPad(getActivity())) {
            ((HomeLessonDIYPadDetailActivity) getActivity()).setTabSelectPosition(1, 1);
        } else {
            ((HomeLessonDIYPhoneDetailActivity) getActivity()).setTabSelectPosition(1, 1);
        }
    }

    /**
     * 去往某个课程详情页
     */
    @Override
    public void jumpToLessonDetail(String lessonId) {
        // The lesson id goes to the host's startLessonDetail unchanged.
        if (ScreenUtils.isPad(getActivity())){
            ((HomeLessonDIYPadDetailActivity) getActivity()).startLessonDetail(lessonId);
        }else {
            ((HomeLessonDIYPhoneDetailActivity) getActivity()).startLessonDetail(lessonId);
        }
    }

    @Override
    public int getFragmentLayout() {
        // Its own layout, which needs only rv_list_webView.
        return R.layout.fragment_lesson_other;
    }

}
