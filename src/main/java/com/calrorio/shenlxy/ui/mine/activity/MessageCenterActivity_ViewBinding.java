/*
 * Connects a MessageCenterActivity to the views in its layout and later undoes that connection.
 * The constructor looks up each required view by id and stores it in the activity's fields. It
 * routes clicks on the retry text and the back button to onViewClicked through debouncing
 * listeners. It keeps its own references to those two clickable views so unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    private View tvErrorView;
    private View ivTopTurnView;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View view) {
        this.target = target;

        target.rvLessonList = Utils.findRequiredViewAsType(view, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(view, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.llErrorView = Utils.findRequiredViewAsType(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(view, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        // The description string is used in the error that Utils raises when the id is missing; it
        // names the field and the method that depend on the view.
        View viewTvError = Utils.findRequiredView(view, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(viewTvError, R.id.tv_error, "field 'tvError'", TextView.class);
        tvErrorView = viewTvError;
        // Both listeners call the same onViewClicked, which tells the two views apart by their id.
        viewTvError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopTitle = Utils.findRequiredViewAsType(view, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        View viewIvTopTurn = Utils.findRequiredView(view, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = viewIvTopTurn;
        viewIvTopTurn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.llLoadingView = null;
        target.llErrorView = null;
        target.tvErrorMessage = null;
        target.tvError = null;
        target.tvTopTitle = null;

        // The listeners are detached so the views no longer hold references back to the activity.
        tvErrorView.setOnClickListener(null);
        tvErrorView = null;

        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
    }
}
