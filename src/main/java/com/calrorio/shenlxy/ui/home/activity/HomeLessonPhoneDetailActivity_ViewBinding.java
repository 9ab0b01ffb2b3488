/*
 * Looks up the detail screen's views by resource ID in a given root view, stores them in the
 * fields of a HomeLessonPhoneDetailActivity, and attaches click listeners that all forward to the
 * activity's single onViewClicked(View) handler. One constructor does all of the lookup and wiring
 * in order; a missing view or a view of the wrong type stops it with an exception. The binder
 * keeps its own references to every clickable view so that unbind() can later detach the listeners
 * and clear the activity's fields. unbind() may be called only once per binder, after construction
 * has succeeded.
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
import com.calrorio.shenlxy.ui.home.view.CountDownTimerViewOpenLesson;
import com.calrorio.shenlxy.ui.home.view.CountDownTimerViewSignUp;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release every binding
 * with a single call when it tears down its views.
 */
public class HomeLessonPhoneDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null from construction until unbind(), which uses the
   * null value as a marker that bindings were already cleared.
   */
  private HomeLessonPhoneDetailActivity target;

  /**
   * Each View field below keeps a clickable view so unbind() can remove its listener; tvOrder,
   * tvAddShopping and tvService have no matching field on the activity, so these binder fields are
   * the only place their views are held.
   */
  private View ivPlayShoppingCarView;

  private View ivPlayCollectView;

  private View ivPlayBackView;

  private View ivPlayShareView;

  private View ivPlayView;

  private View tvTopFileLearnView;

  private View tvTryWatchView;

  private View tvAddTeacherView;

  private View tvBottomType2View;

  private View llBottomType4View;

  private View tvBottomType5View;

  private View tvErrorView;

  private View tvBuyBottomLearnView;

  private View tvOrderView;

  private View tvAddShoppingView;

  private View tvServiceView;

  /**
   * Convenience entry point that binds against the whole window, so every ID looked up must exist
   * somewhere in the activity's content.
   */
  public HomeLessonPhoneDetailActivity_ViewBinding(HomeLessonPhoneDetailActivity target) {
    // getDecorView() forces the window's decor to be created if it does not exist yet; the layout
    // should already be set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run in this order, so the first absent or mistyped view throws and leaves the
   * activity only partly bound; the unbinder is then never returned, and unbind() cannot run for
   * it.
   */
  public HomeLessonPhoneDetailActivity_ViewBinding(final HomeLessonPhoneDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the ID is not found under source; the
    // quoted description ends up in that message to name the missing field.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    // Reused for each view that needs both a field and a listener, because the same instance is
    // cast into the activity's field, kept in a binder field and given the listener.
    View view;
    // The description names both the field and the method, since this one lookup serves the
    // injected field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_play_shopping_car, "field 'ivPlayShoppingCar' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws IllegalStateException naming the
    // field if the layout element has a different type.
    target.ivPlayShoppingCar = Utils.castView(view, R.id.iv_play_shopping_car, "field 'ivPlayShoppingCar'", ImageView.class);
    ivPlayShoppingCarView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in this one method with the clicked view, so onViewClicked must
        // tell the sources apart, normally by p0.getId(); any new clickable ID needs a matching
        // branch there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_collect, "field 'ivPlayCollect' and method 'onViewClicked'");
    target.ivPlayCollect = Utils.castView(view, R.id.iv_play_collect, "field 'ivPlayCollect'", ImageView.class);
    ivPlayCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which combines the lookup and the
    // type check; these get no listener and nothing to clear beyond the field.
    target.tvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_count, "field 'tvShoppingCount'", TextView.class);
    // Two separate player views, a SuperPlayerView and a PolyvPlayerView, are both required in the
    // layout even if the activity only shows one of them at a time.
    target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.rlIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
    target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    ivPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onViewClicked'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTopFile = Utils.findRequiredViewAsType(source, R.id.ll_top_file, "field 'llTopFile'", LinearLayout.class);
    target.tvTopFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_file_title, "field 'tvTopFileTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_file_learn, "field 'tvTopFileLearn' and method 'onViewClicked'");
    target.tvTopFileLearn = Utils.castView(view, R.id.tv_top_file_learn, "field 'tvTopFileLearn'", TextView.class);
    tvTopFileLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_watch, "field 'tvTryWatch' and method 'onViewClicked'");
    target.tvTryWatch = Utils.castView(view, R.id.tv_try_watch, "field 'tvTryWatch'", TextView.class);
    tvTryWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    target.rvExpect = Utils.findRequiredViewAsType(source, R.id.rv_expect, "field 'rvExpect'", RecyclerView.class);
    // The two countdown displays are custom view classes, so their layout elements must declare
    // exactly these types or castView fails.
    target.tvOpenLessonCountDown = Utils.findRequiredViewAsType(source, R.id.tv_openLessonCountDown, "field 'tvOpenLessonCountDown'", CountDownTimerViewOpenLesson.class);
    target.tvSignUpCountDown = Utils.findRequiredViewAsType(source, R.id.tv_signUpCountDown, "field 'tvSignUpCountDown'", CountDownTimerViewSignUp.class);
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'tvAddTeacher' and method 'onViewClicked'");
    target.tvAddTeacher = Utils.castView(view, R.id.tv_add_teacher, "field 'tvAddTeacher'", TextView.class);
    tvAddTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager are only bound here; linking them to each other and filling the
    // pager is left to the activity.
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvSpecialTimeWord = Utils.findRequiredViewAsType(source, R.id.tv_specialTime_word, "field 'tvSpecialTimeWord'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountProPrice = Utils.findRequiredViewAsType(source, R.id.tv_discountPro_price, "field 'tvDiscountProPrice'", TextView.class);
    target.tvRemainWord = Utils.findRequiredViewAsType(source, R.id.tv_remain_word, "field 'tvRemainWord'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.llBottomType1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_type1, "field 'llBottomType1'", LinearLayout.class);
    target.tvPriceType3 = Utils.findRequiredViewAsType(source, R.id.tv_price_type3, "field 'tvPriceType3'", TextView.class);
    target.tvBottomType3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_type3, "field 'tvBottomType3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_type2, "field 'tvBottomType2' and method 'onViewClicked'");
    target.tvBottomType2 = Utils.castView(view, R.id.tv_bottom_type2, "field 'tvBottomType2'", TextView.class);
    tvBottomType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout can be a click target as well; the whole container forwards the click, so
    // onViewClicked receives the layout itself as p0, not one of its child TextViews.
    view = Utils.findRequiredView(source, R.id.ll_bottom_type4, "field 'llBottomType4' and method 'onViewClicked'");
    target.llBottomType4 = Utils.castView(view, R.id.ll_bottom_type4, "field 'llBottomType4'", LinearLayout.class);
    llBottomType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBottomType4Above = Utils.findRequiredViewAsType(source, R.id.tv_bottom_type4_above, "field 'tvBottomType4Above'", TextView.class);
    target.tvBottomType4Below = Utils.findRequiredViewAsType(source, R.id.tv_bottom_type4_below, "field 'tvBottomType4Below'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_type5, "field 'tvBottomType5' and method 'onViewClicked'");
    target.tvBottomType5 = Utils.castView(view, R.id.tv_bottom_type5, "field 'tvBottomType5'", TextView.class);
    tvBottomType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceRenew = Utils.findRequiredViewAsType(source, R.id.tv_price_renew, "field 'tvPriceRenew'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.llNoBuyBottom = Utils.findRequiredViewAsType(source, R.id.ll_no_buy_bottom, "field 'llNoBuyBottom'", LinearLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The error retry text is clickable while its container, llErrorView, and the message text are
    // plain fields bound around it.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.tvOutLine = Utils.findRequiredViewAsType(source, R.id.tv_outLine, "field 'tvOutLine'", TextView.class);
    target.tvNextPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_next_price_change, "field 'tvNextPriceChange'", TextView.class);
    target.llLessonListData = Utils.findRequiredViewAsType(source, R.id.ll_lesson_list_data, "field 'llLessonListData'", LinearLayout.class);
    target.llTopType = Utils.findRequiredViewAsType(source, R.id.ll_top_type, "field 'llTopType'", LinearLayout.class);
    target.llTopType1 = Utils.findRequiredViewAsType(source, R.id.ll_top_type1, "field 'llTopType1'", LinearLayout.class);
    target.llTopType3 = Utils.findRequiredViewAsType(source, R.id.ll_top_type3, "field 'llTopType3'", LinearLayout.class);
    target.llTopType5 = Utils.findRequiredViewAsType(source, R.id.ll_top_type5, "field 'llTopType5'", LinearLayout.class);
    target.llRemain = Utils.findRequiredViewAsType(source, R.id.ll_remain, "field 'llRemain'", LinearLayout.class);
    target.llBuyBottom = Utils.findRequiredViewAsType(source, R.id.ll_buy_bottom, "field 'llBuyBottom'", LinearLayout.class);
    target.tvNotifyToChapter = Utils.findRequiredViewAsType(source, R.id.tv_notify_to_chapter, "field 'tvNotifyToChapter'", TextView.class);
    target.ivBuyBottomHead = Utils.findRequiredViewAsType(source, R.id.iv_buy_bottom_head, "field 'ivBuyBottomHead'", ImageView.class);
    target.tvBuyBottomProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_progress_time, "field 'tvBuyBottomProgressTime'", TextView.class);
    target.tvBottomTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_task_title, "field 'tvBottomTaskTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn' and method 'onViewClicked'");
    target.tvBuyBottomLearn = Utils.castView(view, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn'", TextView.class);
    tvBuyBottomLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: the description has no field part, and the view is kept only in
    // tvOrderView, so the activity cannot reach it through a field.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopping, "method 'onViewClicked'");
    tvAddShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup; when it succeeds, all sixteen click listeners are attached and all activity
    // fields are set.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's view fields, then removes each listener, so
   * the destroyed view tree is no longer held through the activity or through this binder.
   */
  @Override
  public void unbind() {
    HomeLessonPhoneDetailActivity target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing, which
    // exposes double unbinding in the activity's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that even if a later step throws, a repeated call still
    // reports bindings as already cleared.
    this.target = null;

    // Every field assigned in the constructor is reset to null, including the fields of clickable
    // views; fields bound by click only (tvOrder, tvAddShopping, tvService) never existed on the
    // activity and are absent here.
    target.vStatus = null;
    target.ivPlayShoppingCar = null;
    target.ivPlayCollect = null;
    target.tvShoppingCount = null;
    target.qcloudPlayer = null;
    target.rlPlayer = null;
    target.rlIntroduce = null;
    target.polyvPlayer = null;
    target.ivPlayBack = null;
    target.ivPlayShare = null;
    target.ivPlay = null;
    target.llTopFile = null;
    target.tvTopFileTitle = null;
    target.tvTopFileLearn = null;
    target.tvTryWatch = null;
    target.ivBackground = null;
    target.ivBackgroundBlur = null;
    target.rvExpect = null;
    target.tvOpenLessonCountDown = null;
    target.tvSignUpCountDown = null;
    target.tvAddTeacher = null;
    target.tlTabTitle = null;
    target.vpPager = null;
    target.tvSpecialTimeWord = null;
    target.tvDiscountPrice = null;
    target.tvDiscountProPrice = null;
    target.tvRemainWord = null;
    target.tvRemainCount = null;
    target.llBottomType1 = null;
    target.tvPriceType3 = null;
    target.tvBottomType3 = null;
    target.tvBottomType2 = null;
    target.llBottomType4 = null;
    target.tvBottomType4Above = null;
    target.tvBottomType4Below = null;
    target.tvBottomType5 = null;
    target.tvPriceRenew = null;
    target.tvOrigin = null;
    target.llNoBuyBottom = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.llErrorView = null;
    target.tvOutLine = null;
    target.tvNextPriceChange = null;
    target.llLessonListData = null;
    target.llTopType = null;
    target.llTopType1 = null;
    target.llTopType3 = null;
    target.llTopType5 = null;
    target.llRemain = null;
    target.llBuyBottom = null;
    target.tvNotifyToChapter = null;
    target.ivBuyBottomHead = null;
    target.tvBuyBottomProgressTime = null;
    target.tvBottomTaskTitle = null;
    target.tvBuyBottomLearn = null;

    // Listener removal uses the binder's own view references, not the activity's fields, because
    // those fields were just nulled; removing the listener drops the anonymous listener that holds
    // the activity as its captured target.
    ivPlayShoppingCarView.setOnClickListener(null);
    ivPlayShoppingCarView = null;
    ivPlayCollectView.setOnClickListener(null);
    ivPlayCollectView = null;
    ivPlayBackView.setOnClickListener(null);
    ivPlayBackView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvTopFileLearnView.setOnClickListener(null);
    tvTopFileLearnView = null;
    tvTryWatchView.setOnClickListener(null);
    tvTryWatchView = null;
    tvAddTeacherView.setOnClickListener(null);
    tvAddTeacherView = null;
    tvBottomType2View.setOnClickListener(null);
    tvBottomType2View = null;
    llBottomType4View.setOnClickListener(null);
    llBottomType4View = null;
    tvBottomType5View.setOnClickListener(null);
    tvBottomType5View = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvBuyBottomLearnView.setOnClickListener(null);
    tvBuyBottomLearnView = null;
    // The three click-only views are released the same way as the rest; their binder fields are
    // the only references this class held to them.
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvAddShoppingView.setOnClickListener(null);
    tvAddShoppingView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
  }
}
