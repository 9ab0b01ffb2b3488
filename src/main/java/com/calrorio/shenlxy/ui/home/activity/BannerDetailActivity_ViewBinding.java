/*
 * Connects BannerDetailActivity's WebView and loading-panel fields, and its back-arrow click, to
 * views looked up in a layout. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor fills the fields and attaches a debouncing listener to
 * iv_turn that calls onViewClicked. unbind reverses all of this and may run only once; a second
 * call throws IllegalStateException.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

/**
 * 描述:轮播图详情
 */
public class BannerDetailActivity_ViewBinding implements Unbinder {
    private BannerDetailActivity target;

    /**
     * Keeps the iv_turn view only so unbind can detach its click listener.
     */
    private View view2131296915;

    public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is missing or the
        // view has another type.
        target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BannerDetailActivity target = this.target;
        // Clearing target first is what makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvWebView = null;
        target.llLoadingView = null;

        view2131296915.setOnClickListener(null);
        view2131296915 = null;
    }
}
