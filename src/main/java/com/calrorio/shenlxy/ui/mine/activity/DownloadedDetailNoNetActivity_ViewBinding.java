// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects DownloadedDetailNoNetActivity to its layout, filling eight view fields of the activity.
 * Four of them, the back arrow, the edit text, the select-all text and the delete button, send
 * their clicks to the activity's single onViewClicked, which tells them apart by view id. The
 * title, space label, list and bottom bar are bound as fields only. unbind clears the fields and
 * detaches the four listeners, and a second call throws.
 */
public class DownloadedDetailNoNetActivity_ViewBinding implements Unbinder {
  private DownloadedDetailNoNetActivity target;

  private View viewIvTurn;

  private View viewTvEdit;

  private View viewTvAllSelect;

  private View viewBtnDelete;

  @UiThread
  public DownloadedDetailNoNetActivity_ViewBinding(DownloadedDetailNoNetActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedDetailNoNetActivity_ViewBinding(final DownloadedDetailNoNetActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivTurn field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    viewIvTurn = view;
    // The debouncing listener ignores a rapid repeat tap, so the handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    // Binding fails with an IllegalStateException unless rv_list is the project's
    // PullToRefreshRecyclerView or a subclass of it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    viewTvAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBottom has no listener; it is bound so the activity can change it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedDetailNoNetActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.tvEdit = null;
    target.courseTitle = null;
    target.tvSpace = null;
    target.rvList = null;
    target.tvAllSelect = null;
    target.btnDelete = null;
    target.llBottom = null;

    // Removing the listeners drops the last references from these views back to the activity.
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvAllSelect.setOnClickListener(null);
    viewTvAllSelect = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
