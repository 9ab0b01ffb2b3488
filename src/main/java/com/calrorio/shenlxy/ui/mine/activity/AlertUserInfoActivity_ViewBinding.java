/*
 * Connects AlertUserInfoActivity's layout to that activity's fields and click handler through
 * ButterKnife. The constructor looks up each view by id and stores it in the matching field. It
 * also wires six views to onViewClicked: the interest-label row, the back arrow, and the head,
 * name, sign and school rows. unbind reverses this by clearing the fields and detaching the
 * listeners, and may run only once per instance.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorio.shenlxy.R;

public class AlertUserInfoActivity_ViewBinding implements Unbinder {
  private AlertUserInfoActivity target;

  private View viewRlInterestLabel;

  private View viewIvTopTurn;

  private View viewRlHead;

  private View viewRlName;

  private View viewRlSign;

  private View viewRlSchool;

  public AlertUserInfoActivity_ViewBinding(AlertUserInfoActivity target) {
    // Uses the window's decor view as the search root so the whole activity layout is covered;
    // this must run after the content view is set, or the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public AlertUserInfoActivity_ViewBinding(final AlertUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_interest_label, "field 'rlInterestLabel' and method 'onViewClicked'");
    // rl_interest_label is both a field and a click target, so one lookup is cast and stored, and
    // the same view gets a listener.
    target.rlInterestLabel = Utils.castView(view, R.id.rl_interest_label, "field 'rlInterestLabel'", RelativeLayout.class);
    viewRlInterestLabel = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInterestLabelSize = Utils.findRequiredViewAsType(source, R.id.tv_interest_label_size, "field 'tvInterestLabelSize'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    // Views wired only for clicks are kept in fields of this class so unbind can remove their
    // listeners later.
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    viewRlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClicked'");
    viewRlSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onViewClicked'");
    viewRlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlertUserInfoActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvSchool = null;
    target.rlInterestLabel = null;
    target.tvInterestLabelSize = null;
    target.tvTopTitle = null;

    // Removing each listener drops the reference to the activity that the anonymous listener held
    // through those views.
    viewRlInterestLabel.setOnClickListener(null);
    viewRlInterestLabel = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
    viewRlHead.setOnClickListener(null);
    viewRlHead = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlSign.setOnClickListener(null);
    viewRlSign = null;
    viewRlSchool.setOnClickListener(null);
    viewRlSchool = null;
  }
}
