/*
 * Assigns DIYLessonIntroduceFragment's two RecyclerView fields from views found by id under
 * source; findRequiredViewAsType throws if a view is missing or of another type. unbind sets those
 * fields back to null and may run only once.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class DIYLessonIntroduceFragment_ViewBinding implements Unbinder {
  private DIYLessonIntroduceFragment target;

  public DIYLessonIntroduceFragment_ViewBinding(DIYLessonIntroduceFragment target, View source) {
    this.target = target;

    target.rvListFather = Utils.findRequiredViewAsType(source, R.id.rv_list_father, "field 'rvListFather'", RecyclerView.class);
    target.rvListWebView = Utils.findRequiredViewAsType(source, R.id.rv_list_webView, "field 'rvListWebView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DIYLessonIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw.
    this.target = null;

    target.rvListFather = null;
    target.rvListWebView = null;
  }
}
