/*
 * Binds SelectAreaCodeActivity's back arrow and list to their layout views with ButterKnife's
 * helpers and sends back-arrow clicks to onViewClicked; unbind, allowed only once, removes that
 * listener and clears both fields.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class SelectAreaCodeActivity_ViewBinding implements Unbinder {
  private SelectAreaCodeActivity target;

  private View ivTurnView;

  /**
   * Looks views up under the decor view, so the activity's content must be set first.
   */
  public SelectAreaCodeActivity_ViewBinding(SelectAreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaCodeActivity_ViewBinding(final SelectAreaCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.rvAreaCodeList = Utils.findRequiredViewAsType(source, R.id.rv_area_code_list, "field 'rvAreaCodeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAreaCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.rvAreaCodeList = null;

    ivTurnView.setOnClickListener(null);
    ivTurnView = null;
  }
}
