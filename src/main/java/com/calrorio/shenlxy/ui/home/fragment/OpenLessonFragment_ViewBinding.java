/*
 * Binds OpenLessonFragment's view fields to the views with those ids and sends btn_error taps to
 * onViewClicked; unbind clears them. findRequiredView and findRequiredViewAsType fail at bind time
 * when a view is missing or has another type.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;

public class OpenLessonFragment_ViewBinding implements Unbinder {
    private OpenLessonFragment target;

    /**
     * Keeps the button so unbind can remove the click listener set on it.
     */
    private View view7f09009c;

    @UiThread
    public OpenLessonFragment_ViewBinding(final OpenLessonFragment target, View source) {
        this.target = target;

        View view;
        target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
        target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
        target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
        view7f09009c = view;
        // The debouncing listener drops another click that arrives before the main thread
        // re-enables clicks, so a quick burst of taps sends one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenLessonFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTabTitle = null;
        target.vpViewPager = null;
        target.tvErrorMessage = null;
        target.btnError = null;
        target.llErrorView = null;
        target.llLoadingView = null;

        // The anonymous listener holds target, so removing it drops the button's reference to the
        // fragment.
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
    }
}
