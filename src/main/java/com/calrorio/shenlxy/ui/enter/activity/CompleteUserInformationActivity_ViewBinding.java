// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.enter.activity;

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
 * Binds the profile form's back image, two inputs and two buttons to
 * CompleteUserInformationActivity and sends all three clicks to its onViewClicked; unbind undoes
 * the binding.
 */
public class CompleteUserInformationActivity_ViewBinding implements Unbinder {
  private CompleteUserInformationActivity target;

  private View viewIvTurn;

  private View viewTvSure;

  private View viewTvLogin;

  /**
   * Used when binding an activity: the decor view is the search root, so every id must be in the
   * activity's content.
   */
  @UiThread
  public CompleteUserInformationActivity_ViewBinding(CompleteUserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInformationActivity_ViewBinding(final CompleteUserInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the quoted field and method, if iv_turn is missing;
    // castView throws the same if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    viewIvTurn = view;
    // The debounce flag is shared by all such listeners, so a very fast double tap, for example on
    // tv_sure, submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserSchool = Utils.findRequiredViewAsType(source, R.id.et_user_school, "field 'etUserSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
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
    CompleteUserInformationActivity target = this.target;
    // A second unbind throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.etUserName = null;
    target.etUserSchool = null;
    target.tvSure = null;
    target.tvLogin = null;

    // Listeners are removed last, through the saved views, because the activity's fields were
    // already cleared.
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
