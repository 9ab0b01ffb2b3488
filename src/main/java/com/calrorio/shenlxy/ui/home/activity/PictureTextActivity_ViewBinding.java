// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
 * Binds a PictureTextActivity's summary frame, web view and top title to its fields; iv_back gets
 * only a click handler, since the activity has no field for it.
 */
public class PictureTextActivity_ViewBinding implements Unbinder {
  private PictureTextActivity target;

  /**
   * The only reference to the back button, needed so unbind() can remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public PictureTextActivity_ViewBinding(PictureTextActivity target) {
    // Looks up ids across the whole window decor view, which only works once the activity's
    // content is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureTextActivity_ViewBinding(final PictureTextActivity target, View source) {
    this.target = target;

    View view;
    target.flSummary = Utils.findRequiredViewAsType(source, R.id.fl_summary, "field 'flSummary'", FrameLayout.class);
    // The lookup goes by the id wv_webView; the field name wwWebView plays no part in finding the
    // view.
    target.wwWebView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'wwWebView'", WebView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Required even without a field: a layout lacking iv_back makes binding throw, and the message
    // names the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debounced, so a quick second tap while the first is being handled does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureTextActivity target = this.target;
    // unbind() works only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSummary = null;
    target.wwWebView = null;
    target.tvTopTitle = null;

    // Clearing the listener ends the anonymous listener's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
