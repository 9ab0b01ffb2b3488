// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Same shape as AlertNameActivity_ViewBinding but for et_school: four fields, three click targets
 * and one onViewClicked.
 */
public class AlertSchoolActivity_ViewBinding implements Unbinder {
  private AlertSchoolActivity target;

  /**
   * Saved click views. unbind needs them because it clears the activity's fields first, and
   * iv_top_turn has no field at all.
   */
  private View viewTvTopRight;

  private View viewIvDelete;

  private View viewIvTopTurn;

  @UiThread
  public AlertSchoolActivity_ViewBinding(AlertSchoolActivity target) {
    // Binds through the window's decor view, so an activity without content yet fails on the first
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertSchoolActivity_ViewBinding(final AlertSchoolActivity target, View source) {
    this.target = target;

    View view;
    // A wrong type or a missing id in the layout throws IllegalStateException here with the quoted
    // field description.
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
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
    // castView type-checks the view found by findRequiredView. The same view object goes to the
    // field and to the saved reference.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debounced: a second click that comes before the main thread's next message is dropped,
      // across all DebouncingOnClickListener instances.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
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
    AlertSchoolActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSchool = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.ivDelete = null;

    // Done after the fields are nulled; the saved views still reach the listeners.
    viewTvTopRight.setOnClickListener(null);
    viewTvTopRight = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
