/*
 * Shows the user's saved lessons in two pager tabs, big lessons and open lessons. Each tab is a
 * separate fragment paired with its title by index. The activity also offers two exits: loginOut
 * clears the session through LoginUtil and opens the login screen, and backToMyCenter returns
 * result code 1 with a type string to the screen that launched it.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;
import com.calrorio.shenlxy.ui.mine.fragment.CollectBigLessonFragment;
import com.calrorio.shenlxy.ui.mine.fragment.CollectOpenLessonFragment;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectLessonActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tl_tabTitle)
    TextChangeTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    private List<String> mTabTitle;
    private List<Fragment> mFragment;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title is set here rather than in initView, which is left empty in this class.
        tvTopTitle.setText("我的收藏");
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();

        mTabTitle.add("大课");
        mTabTitle.add("公开课");

        mFragment.add(new CollectBigLessonFragment());
        mFragment.add(new CollectOpenLessonFragment());

        // The adapter pairs mTabTitle and mFragment by position, so index 0 is the big-lesson tab
        // and index 1 is the open-lesson tab.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        tlTabTitle.setupWithViewPager(vpViewPager);
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
        }
    }

    /**
     * Calls LoginUtil.exitApp first and then opens the login screen, passing this activity as both
     * arguments.
     */
    public void loginOut() {
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(this, this);
    }

    /**
     * 回调到中心页面(通过 intent_type 传回类型)
     *
     * @param getType 传回给原始页面的类型
     */
    public void backToMyCenter(String getType) {
        // Reuses the launching intent as the result and adds the type under "intent_type". The
        // caller receives it with result code 1 after this screen finishes.
        Intent intentType = getIntent();
        intentType.putExtra("intent_type", getType);
        setResult(1, intentType);
        finish();
    }

}
