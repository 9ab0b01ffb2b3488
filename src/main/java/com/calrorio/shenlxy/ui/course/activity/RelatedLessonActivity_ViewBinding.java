/*
 * Fills RelatedLessonActivity's view fields by id from a root view and sends clicks on tv_error
 * and iv_top_turn to onViewClicked through DebouncingOnClickListener. Both click views are kept so
 * that unbind can detach their listeners. unbind clears every field, and calling it a second time
 * throws IllegalStateException.
 */
package com.calrorio.shenlxy.ui.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class RelatedLessonActivity_ViewBinding implements Unbinder {
    private RelatedLessonActivity target;

    /**
     * These hold the views that got click listeners, so unbind can remove them.
     */
    private View delayClickView;
    private View delayClickView2;

    public RelatedLessonActivity_ViewBinding(RelatedLessonActivity target) {
        // With no explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public RelatedLessonActivity_ViewBinding(final RelatedLessonActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given class,
        // and the quoted text names the field in that error.
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);

        View view;
        // tv_error is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        delayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);

        // iv_top_turn has no field and is found only to attach the back click.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        delayClickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields, so a repeated unbind fails on the null check.
        RelatedLessonActivity temp = target;
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.rvLessonList = null;
        temp.llLoadingView = null;
        temp.llErrorView = null;
        temp.tvErrorMessage = null;
        temp.tvError = null;
        temp.tvTopTitle = null;

        delayClickView.setOnClickListener(null);
        delayClickView = null;
        delayClickView2.setOnClickListener(null);
        delayClickView2 = null;
    }
}
