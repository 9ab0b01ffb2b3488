/*
 * Finds DownloadedDetailActivity's edit label, list, select-all and delete buttons, bottom bars,
 * title, storage-space view and loading view by id. It routes five clickable views to the single
 * onViewClicked method, which tells them apart by the view passed in. Views are looked up in the
 * window's decor view unless another root is given, and a missing or mistyped view throws during
 * construction. unbind clears every field and listener once, and calling it again throws
 * IllegalStateException.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.view.CanUseSpaceView;

public class DownloadedDetailActivity_ViewBinding implements Unbinder {
    private DownloadedDetailActivity target;

    /**
     * One reference per clickable view so that unbind can detach its listener. iv_top_turn and
     * tv_cache_more have only a click binding and no activity field, so these are the only
     * references to them.
     */
    private View tvTopRightView;
    private View tvAllSelectView;
    private View btnDeleteView;
    private View ivTopTurnView;
    private View tvCacheMoreView;

    public DownloadedDetailActivity_ViewBinding(DownloadedDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadedDetailActivity_ViewBinding(final DownloadedDetailActivity target, View source) {
        this.target = target;

        View view;
        // The tv_top_right view is stored in the field named tvEdit, so the id and the field name
        // differ.
        view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_top_right, "field 'tvEdit'", TextView.class);
        tvTopRightView = view;
        // Each listener passes the clicked view to onViewClicked, which dispatches on that view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The following views are bound as fields only and get no click handling.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llSelectDelete = Utils.findRequiredViewAsType(source, R.id.ll_select_delete, "field 'llSelectDelete'", LinearLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.cusv_space = Utils.findRequiredViewAsType(source, R.id.cusv_space, "field 'cusv_space'", CanUseSpaceView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        // The back arrow and the cache-more view are bound only for clicks and are not stored in
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache_more, "method 'onViewClicked'");
        tvCacheMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind fails the check above
        // instead of clearing again.
        this.target = null;

        target.tvEdit = null;
        target.rvList = null;
        target.tvAllSelect = null;
        target.btnDelete = null;
        target.llBottom = null;
        target.llSelectDelete = null;
        target.tvTopTitle = null;
        target.cusv_space = null;
        target.llLoadingView = null;

        // Removing each listener ends the listener's hold on the activity it calls.
        tvTopRightView.setOnClickListener(null);
        tvTopRightView = null;

        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;

        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;

        tvCacheMoreView.setOnClickListener(null);
        tvCacheMoreView = null;

    }
}
