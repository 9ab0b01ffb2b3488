// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four fields and sends clicks on tv_top_right and iv_top_turn to onViewClicked.
 */
public class AlertSignActivity_ViewBinding implements Unbinder {
  private AlertSignActivity target;

  private View viewTvTopRight;

  /**
   * No activity field holds iv_top_turn, so this is the only way unbind reaches it.
   */
  private View viewIvTopTurn;

  @UiThread
  public AlertSignActivity_ViewBinding(AlertSignActivity target) {
    // Must follow setContentView, as ids are looked up under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertSignActivity_ViewBinding(final AlertSignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails fast with IllegalStateException if the id is missing or the view
    // has another type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    viewTvTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSign and tvWordCount get fields only; no listener is bound to them here.
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    // Same handler as tv_top_right; the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.etSign = null;
    target.tvWordCount = null;

    // Removing the listeners drops their hold on the activity.
    viewTvTopRight.setOnClickListener(null);
    viewTvTopRight = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
