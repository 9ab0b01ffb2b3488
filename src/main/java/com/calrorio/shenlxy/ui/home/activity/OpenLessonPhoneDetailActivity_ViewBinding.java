/*
 * Binds OpenLessonPhoneDetailActivity's views with ButterKnife, using the same ids, field types
 * and click handling as the pad binding. One constructor pass copies every required view into an
 * activity field and attaches a debounced listener to eight clickable views, each of which calls
 * the activity's onViewClicked. The clickable views are also kept here so that unbind can null the
 * activity fields and remove those listeners. Construct after the content view exists, and never
 * call unbind twice.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.PolyvPlayerView;
import com.calrorio.shenlxy.ui.home.view.TimeDownView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class OpenLessonPhoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. That null is the only state unbind checks to
   * detect a repeated call.
   */
  private OpenLessonPhoneDetailActivity target;

  /**
   * These eight fields are the views that got listeners. They are kept only so unbind can call
   * setOnClickListener(null) on each one.
   */
  private View view2131230956;

  private View view2131231198;

  private View view2131231200;

  private View view2131231201;

  private View view2131230997;

  private View view2131231307;

  private View view2131230954;

  private View view2131231197;

  /**
   * Resolves ids against the decor view of the activity's window, so setContentView must have run
   * first or the lookups throw.
   */
  public OpenLessonPhoneDetailActivity_ViewBinding(OpenLessonPhoneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup under source in declaration order. The first id that is missing or
   * mistyped throws, and the fields bound before it stay assigned.
   */
  public OpenLessonPhoneDetailActivity_ViewBinding(final OpenLessonPhoneDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // vStatus is declared as a plain View, so findRequiredView fills it without a type check. It
    // still throws if v_status is missing.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    // Each clickable view is fetched once, cast into its typed field, and then stored in a private
    // field for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_play_collect, "field 'ivPlayCollect' and method 'onViewClicked'");
    target.ivPlayCollect = Utils.castView(view, R.id.iv_play_collect, "field 'ivPlayCollect'", ImageView.class);
    view2131230956 = view;
    // The listener holds the final target, so the view keeps the activity reachable until unbind
    // clears it. Debouncing drops clicks that follow an earlier debounced click too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler, so onViewClicked
        // distinguishes taps only by the id of v.
        target.onViewClicked(v);
      }
    });
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    // tvApply is both a field and a click source, while its container llApply is bound only as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddTeacher = Utils.findRequiredViewAsType(source, R.id.rl_add_teacher, "field 'rlAddTeacher'", RelativeLayout.class);
    // Both SuperPlayerView and PolyvPlayerView are required lookups, so the layout must contain
    // qcloud_player and polyv_player with those classes.
    target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
    target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onViewClicked'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The TabLayout and ViewPager are only bound here; no link between them is set up in this
    // class.
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llPlayTime = Utils.findRequiredViewAsType(source, R.id.ll_play_time, "field 'llPlayTime'", LinearLayout.class);
    // tv_play_time is cast to TimeDownView, so the layout must use that class at this id.
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TimeDownView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    // Bound from tv_lessonTitle despite the shorter field name tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lessonTitle, "field 'tvTitle'", TextView.class);
    target.rvTeachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rvTeachers'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lessonTime, "field 'tvLessonTime'", TextView.class);
    target.tvStudentsCount = Utils.findRequiredViewAsType(source, R.id.tv_studentsCount, "field 'tvStudentsCount'", TextView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.llImmediatelyOrder = Utils.findRequiredViewAsType(source, R.id.ll_immediately_order, "field 'llImmediatelyOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_order, "field 'tvImmediatelyOrder' and method 'onViewClicked'");
    target.tvImmediatelyOrder = Utils.castView(view, R.id.tv_immediately_order, "field 'tvImmediatelyOrder'", TextView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_add_teacher is bound for its click only, with no activity field. Its single stored
    // reference, view2131231197, is what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "method 'onViewClicked'");
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in two phases: activity fields first, then listeners on the stored
   * clickable views.
   */
  @Override
  public void unbind() {
    OpenLessonPhoneDetailActivity target = this.target;
    // Thrown on a second unbind, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first severs the binding's link to the activity, while the local variable
    // still serves the field clearing below.
    this.target = null;

    // Nulls all 29 activity view fields set in the constructor, so any later access through them
    // sees null.
    target.vStatus = null;
    target.ivPlayCollect = null;
    target.rlPlayer = null;
    target.llIntroduce = null;
    target.llApply = null;
    target.tvApply = null;
    target.rlAddTeacher = null;
    target.qcloudPlayer = null;
    target.polyvPlayer = null;
    target.ivPlayBack = null;
    target.ivPlayShare = null;
    target.ivPlay = null;
    target.tlTabTitle = null;
    target.vpPager = null;
    target.llPlayTime = null;
    target.tvPlayTime = null;
    target.ivBackground = null;
    target.ivBackgroundBlur = null;
    target.tvTitle = null;
    target.rvTeachers = null;
    target.tvStartTime = null;
    target.tvLessonTime = null;
    target.tvStudentsCount = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.llErrorView = null;
    target.llImmediatelyOrder = null;
    target.tvImmediatelyOrder = null;

    // Detaching each listener drops the anonymous object that captured the activity, and nulling
    // the field releases the view from this binding.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
  }
}
