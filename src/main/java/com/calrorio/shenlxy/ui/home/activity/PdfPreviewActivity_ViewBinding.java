// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a PdfPreviewActivity's title, turn button and PDF list to its fields and sends turn-button
 * taps to onViewClicked(); unbind() undoes all of it and may run only once per binding.
 */
public class PdfPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() is detected.
   */
  private PdfPreviewActivity target;

  /**
   * Kept only so unbind() can still reach the button and remove its click listener after the
   * activity's fields are cleared.
   */
  private View viewIvTurn;

  @UiThread
  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    // Searches the whole window decor view, so the content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws if iv_turn is missing; the description names both the field and the
    // click method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    viewIvTurn = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvPdfList = Utils.findRequiredViewAsType(source, R.id.rv_pdf_list, "field 'rvPdfList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTurn = null;
    target.rvPdfList = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
  }
}
