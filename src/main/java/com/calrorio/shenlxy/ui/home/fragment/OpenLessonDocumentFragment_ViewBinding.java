// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's scroll view, list and WebView fields from the inflated layout, then clears
 * them in unbind.
 */
public class OpenLessonDocumentFragment_ViewBinding implements Unbinder {
  private OpenLessonDocumentFragment target;

  /**
   * The three lookups run in field order; a layout without any one of these ids, or with a view of
   * another type, makes the constructor throw.
   */
  @UiThread
  public OpenLessonDocumentFragment_ViewBinding(OpenLessonDocumentFragment target, View source) {
    this.target = target;

    target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'wvWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLessonDocumentFragment target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the fragment drop its view references once its view is gone.
    target.nsvScrollview = null;
    target.rvList = null;
    target.wvWebView = null;
  }
}
