/*
 * Assigns LessonOtherFragment's single RecyclerView field from the view with id rv_list_webView
 * under source, throwing if it is missing or of another type; unbind nulls it and may run only
 * once.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class LessonOtherFragment_ViewBinding implements Unbinder {
  private LessonOtherFragment target;

  public LessonOtherFragment_ViewBinding(LessonOtherFragment target, View source) {
    this.target = target;

    target.rvListWebView = Utils.findRequiredViewAsType(source, R.id.rv_list_webView, "field 'rvListWebView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call throw.
    this.target = null;

    target.rvListWebView = null;
  }
}
