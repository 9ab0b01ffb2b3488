/*
 * Base for screens. onCreate runs a fixed order: translucent status bar, the layout from
 * getActivityLayout, font-scale fix-up, orientation by device type, registration in shared static
 * state, ButterKnife binding, then initView and initData, so subclasses see bound views in both.
 * Font scaling is hooked at context attach, override configuration, resume and configuration
 * change. setContentViewFragment swaps fragments inside R.id.fl_contain, keeping one instance per
 * class and hiding whichever it showed before.
 */
package com.calrorio.shenlxy.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.ui.enter.view.ActivityCollectorUtil;
import com.calrorio.shenlxy.utils.App;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract int getActivityLayout();
    protected abstract void initView();
    protected abstract void initData();
    /**
     * The fragment most recently passed through setContentViewFragment; null until the first call,
     * which is why that call only adds and skips hide/show.
     */
    private BaseFragment LastFragment;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(FontScaleUtils.wrap(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            FontScaleUtils.applyTo(overrideConfiguration);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        DisplayUtils.setStatusBarFullTranslucent(this);
        // The layout must be set before ButterKnife.bind below, since binding looks views up in
        // this content.
        setContentView(getActivityLayout());
        FontScaleUtils.fixActivityContent(this);
        if (ScreenUtils.isPad(this)) {
            // Tablets are locked to landscape, everything else to portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        // Static reference overwritten on each create, so it points at the most recently created
        // activity, not necessarily the one in front.
        App.mActivity = this;
        //butterKnife绑定本类
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        // initView runs before initData, so data loading can rely on views already being set up.
        initView();
        initData();
    }
    protected BaseFragment setContentViewFragment(Class<? extends BaseFragment> clazz) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String simpleName = clazz.getSimpleName();
        // The tag is the class simple name, so each class is added once and later calls reuse it.
        // Example: A then B adds A, then adds B, hides A and shows B; calling A again finds A by
        // tag, hides B and shows A.
        BaseFragment baseFragment =  (BaseFragment) fragmentManager.findFragmentByTag(simpleName);
        try {
            if (baseFragment == null) {
                baseFragment = clazz.newInstance();
                transaction.add(R.id.fl_contain,baseFragment, simpleName);
            }
            //如果上一个fragment不为空，也就是不是第一次启动,则先隐藏前面一个，同时显示另一个
            if (LastFragment != null) {
                transaction.hide(LastFragment);
                transaction.show(baseFragment);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        LastFragment = baseFragment;
        // commit schedules the transaction rather than running it, so the returned fragment may
        // not have its views yet.
        transaction.commit();
        return LastFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not just at creation.
        FontScaleUtils.fixActivityContent(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resources are fixed first, then the content that reads them.
        FontScaleUtils.fixDisplayResources(this);
        FontScaleUtils.fixActivityContent(this);
    }
}
