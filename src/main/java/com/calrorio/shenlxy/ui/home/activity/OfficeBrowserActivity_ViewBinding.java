// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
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
 * Finds each view by id under the given root, stores the three views in the activity's fields and
 * routes clicks on the top-turn view to onViewClicked; unbind later clears all of these.
 */
public class OfficeBrowserActivity_ViewBinding implements Unbinder {
  private OfficeBrowserActivity target;

  private View viewIvTopTurn;

  @UiThread
  public OfficeBrowserActivity_ViewBinding(OfficeBrowserActivity target) {
    // The window's decor view is the root, so the ids are looked up across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeBrowserActivity_ViewBinding(final OfficeBrowserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    // Kept only so unbind can detach the click listener.
    viewIvTopTurn = view;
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
    OfficeBrowserActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.wvWebView = null;
    target.llLoadingView = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
