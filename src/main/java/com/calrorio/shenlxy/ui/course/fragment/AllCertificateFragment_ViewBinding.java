/*
 * Connects AllCertificateFragment's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each view by id, stores it in the fragment and attaches
 * debouncing listeners that forward to onViewClicked. unbind reverses all of this and can run only
 * once.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class AllCertificateFragment_ViewBinding implements Unbinder {
    private AllCertificateFragment target;

    /**
     * These keep the two clickable views so that unbind can detach their listeners.
     */
    private View view7f09074c;
    private View view7f090766;

    @UiThread
    public AllCertificateFragment_ViewBinding(final AllCertificateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout missing any of these ids fails during binding.
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.ivLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_login_image, "field 'ivLoginImage'", ImageView.class);
        target.tvLoginMessage = Utils.findRequiredViewAsType(source, R.id.tv_login_message, "field 'tvLoginMessage'", TextView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        view7f09074c = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on retry sends one
        // request instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_go_login has no field in the fragment. It is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
        view7f090766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCertificateFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the fragment's visibility helpers and refreshUI skip their
        // work.
        target.rvLessonList = null;
        target.llLogin = null;
        target.ivLoginImage = null;
        target.tvLoginMessage = null;
        target.llLoadingView = null;
        target.llErrorView = null;
        target.tvErrorMessage = null;
        target.tvError = null;

        // Removing the listeners keeps the views from holding references to the fragment after
        // unbinding.
        view7f09074c.setOnClickListener(null);
        view7f09074c = null;
        view7f090766.setOnClickListener(null);
        view7f090766 = null;
    }
}
