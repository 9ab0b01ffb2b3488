// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.course.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.CertificateTabView;
import com.calrorio.shenlxy.ui.home.view.CertificateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links SearchCertificateFragment's code input, search button and result views to its fields;
 * tv_search and ll_result both send taps to onClick, and unbind undoes all of it.
 */
public class SearchCertificateFragment_ViewBinding implements Unbinder {
  private SearchCertificateFragment target;

  /**
   * The two click targets are kept apart from the fragment's fields so unbind can still reach them
   * after those fields are nulled.
   */
  private View viewTvSearch;

  private View viewLlResult;

  @UiThread
  public SearchCertificateFragment_ViewBinding(final SearchCertificateFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class than the one named, throws IllegalStateException
    // with the quoted field name; this also holds for the custom CertificateView and
    // CertificateTabView below.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // Debounced: a second tap that arrives before the first click's re-enable has run on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cvView'", CertificateView.class);
    target.ctvView = Utils.findRequiredViewAsType(source, R.id.ctv_view, "field 'ctvView'", CertificateTabView.class);
    view = Utils.findRequiredView(source, R.id.ll_result, "field 'llResult' and method 'onClick'");
    target.llResult = Utils.castView(view, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    viewLlResult = view;
    // The whole result row is clickable, so onClick must check the view's id to tell it apart from
    // the search button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCertificateFragment target = this.target;
    // Checked before this.target is cleared, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvSearch = null;
    target.cvView = null;
    target.ctvView = null;
    target.llResult = null;
    target.tvNoResult = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlResult.setOnClickListener(null);
    viewLlResult = null;
  }
}
