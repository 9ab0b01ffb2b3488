/*
 * Binds ChildOpenFragment's three view fields to the views with those ids in the inflated layout,
 * and clears them on unbind. findRequiredViewAsType fails at bind time when a view is missing or
 * has another type.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calrorio.shenlxy.R;

public class ChildOpenFragment_ViewBinding implements Unbinder {
    private ChildOpenFragment target;

    @UiThread
    public ChildOpenFragment_ViewBinding(ChildOpenFragment target, View source) {
        this.target = target;

        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildOpenFragment target = this.target;
        // Only one unbind is allowed; after it, target is null and the fragment's view fields are
        // null, which is why getError checks llLoadingView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.srlRefresh = null;
        target.llLoadingView = null;
    }
}
