// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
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
 * Wires the EditPositionActivity layout into the activity's view fields and sends clicks from the
 * area field, the save button and the back view to the activity's single onViewClicked(View)
 * handler; unbind() undoes both the fields and the listeners.
 */
public class EditPositionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a later unbind() call
   * detects that the bindings were already cleared.
   */
  private EditPositionActivity target;

  /**
   * These view references are kept only so unbind() can remove their listeners. iv_top_turn has no
   * field on the activity, so viewIvTopTurn is the only reference this binding holds to it.
   */
  private View viewEtArea;

  private View viewBtnSave;

  private View viewIvTopTurn;

  @UiThread
  public EditPositionActivity_ViewBinding(EditPositionActivity target) {
    // The search root is the window's decor view, so setContentView must run before binding;
    // otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPositionActivity_ViewBinding(final EditPositionActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing from the layout or the view has another type, findRequiredViewAsType
    // throws IllegalStateException with this description.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    // et_area is both a field and a click source, so the view is looked up once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onViewClicked'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", EditText.class);
    viewEtArea = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because the same handler serves all three sources and
        // must tell them apart by ID.
        target.onViewClicked(p0);
      }
    });
    target.etDetailPosition = Utils.findRequiredViewAsType(source, R.id.et_detailPosition, "field 'etDetailPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    EditPositionActivity target = this.target;
    // This check makes a second unbind() fail at once, because the listener fields below are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.etName = null;
    target.etTel = null;
    target.etArea = null;
    target.etDetailPosition = null;
    target.btnSave = null;

    // Clearing each listener drops the anonymous class's captured reference to the activity.
    viewEtArea.setOnClickListener(null);
    viewEtArea = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
