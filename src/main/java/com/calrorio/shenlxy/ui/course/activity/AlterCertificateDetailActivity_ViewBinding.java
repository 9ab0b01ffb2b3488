// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.course.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.CertificateEditView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AlterCertificateDetailActivity's views, taking them from the window's decor view when no
 * source is given. Five fields are looked up, each of which must exist with the expected type or
 * the lookup throws. tv_save is both a field and a click target. The save button and the back
 * arrow each get a DebouncingOnClickListener that forwards to onViewClicked, so quick repeat taps
 * are dropped. The two clicked views are kept for unbind, which may run only once: it drops the
 * target, nulls the five fields and removes both listeners, and a second call throws
 * IllegalStateException.
 */
public class AlterCertificateDetailActivity_ViewBinding implements Unbinder {
  private AlterCertificateDetailActivity target;

  private View viewTvSave;

  private View viewIvTopTurn;

  @UiThread
  public AlterCertificateDetailActivity_ViewBinding(AlterCertificateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterCertificateDetailActivity_ViewBinding(final AlterCertificateDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cvView'", CertificateEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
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
    AlterCertificateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.cvView = null;
    target.tvSave = null;
    target.tvCertificateTitle = null;
    target.tvWarning = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
