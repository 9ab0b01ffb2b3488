/*
 * Looks up the activity's views by resource id, stores each one in a field of the activity, and
 * sends taps on sixteen of them to the activity's one onClick method; unbind reverses all of this.
 * The constructor searches a source view, checks and casts each match to its field's type, and
 * assigns it to the target. For each clickable view it also keeps its own reference and installs a
 * debouncing listener. unbind may run once after construction: it nulls the activity's fields,
 * detaches each listener and clears its own references. A second call throws.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import com.calrorio.shenlxy.ui.home.view.AutoScrollRecyclerView;
import com.calrorio.shenlxy.ui.home.view.MaxHeightRecyclerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Holds the bound activity plus one reference for each clickable view, because unbind needs those
 * views to remove listeners after the activity's fields have been nulled.
 */
public class HomeLessonDIYPadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. A null value here is how unbind
   * detects that it is being called a second time.
   */
  private HomeLessonDIYPadDetailActivity target;

  /**
   * Each ClickView field holds the same View object whose listener was set in the constructor. It
   * stays non-null until unbind detaches that listener.
   */
  private View ivCollectClickView;

  private View ivShareClickView;

  private View tvConsultClickView;

  private View tvTryWatchClickView;

  private View tvAddShoppingClickView;

  private View tvImmediateApplyClickView;

  private View ivPlayClickView;

  private View tvTopFileLearnClickView;

  private View llLearnStatusClickView;

  private View tvFinishConditionClickView;

  private View tvAddTeacherClickView;

  private View tvBuyBottomLearnClickView;

  /**
   * The last four click views have no matching field on the activity. This binding holds their
   * only reference, so unbind relies on these fields to reach them.
   */
  private View ivBackClickView;

  private View ivShoppingCarClickView;

  private View tvErrorClickView;

  private View ivDialogCloseClickView;

  /**
   * Searches the window's decor view, so every id below must exist somewhere in the activity's
   * window hierarchy. The layout must already be set on the activity, or the first required lookup
   * throws.
   */
  public HomeLessonDIYPadDetailActivity_ViewBinding(
      HomeLessonDIYPadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If an id is missing or its view has the wrong type, ButterKnife
   * throws and uses the quoted description in the message. That exception stops the constructor
   * partway, so fields and listeners bound before the failing id stay on the target, and no
   * binding object exists to unbind them.
   */
  public HomeLessonDIYPadDetailActivity_ViewBinding(
      final HomeLessonDIYPadDetailActivity target, View source) {
    this.target = target;

    // Temporary holder that is reused for each clickable view: it is looked up, cast into the
    // field, saved into its ClickView field, and then given a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. Views that are only read or
    // updated by the activity, with no click handling, are bound this way.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.diySaleBeforeView = Utils.findRequiredViewAsType(source, R.id.diy_sale_before_view, "field 'diySaleBeforeView'", RelativeLayout.class);
    target.diySaleAfterView = Utils.findRequiredViewAsType(source, R.id.diy_sale_after_view, "field 'diySaleAfterView'", FrameLayout.class);
    target.tvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_count, "field 'tvShoppingCount'", TextView.class);
    // For clickable views the lookup is done in two steps, findRequiredView and then castView, so
    // the uncast View is still available for saving and for the listener. The description names
    // both the field and the method, so a failure message shows which of the two required the id.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // re-enabled it on the main thread. Because that state is shared by all such listeners, a
    // quick second tap on a different bound view can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view to the same onClick. That method has to tell the
        // sixteen views apart, presumably by the view's id, since nothing else differs between the
        // calls.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading and error containers are bound without listeners. Only tv_error, bound near the
    // end, responds to taps in the error state.
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.ivBeforeBackground = Utils.findRequiredViewAsType(source, R.id.iv_before_background, "field 'ivBeforeBackground'", ImageView.class);
    target.tvFiledAndOrientation = Utils.findRequiredViewAsType(source, R.id.tv_filed_and_orientation, "field 'tvFiledAndOrientation'", TextView.class);
    target.tvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tvExpect'", TextView.class);
    target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
    // The cast checks for AutoScrollRecyclerView, so the view with this id in the layout must be
    // that class or a subclass of it. The field on the activity must accept that type.
    target.rvBeforeTeacher = Utils.findRequiredViewAsType(source, R.id.rv_before_teacher, "field 'rvBeforeTeacher'", AutoScrollRecyclerView.class);
    target.rvIntroduceList = Utils.findRequiredViewAsType(source, R.id.rv_introduce_list, "field 'rvIntroduceList'", RecyclerView.class);
    target.rvTimesList = Utils.findRequiredViewAsType(source, R.id.rv_times_list, "field 'rvTimesList'", RecyclerView.class);
    target.tvSpecialTime = Utils.findRequiredViewAsType(source, R.id.tv_special_time, "field 'tvSpecialTime'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountProPrice = Utils.findRequiredViewAsType(source, R.id.tv_discountPro_price, "field 'tvDiscountProPrice'", TextView.class);
    target.tvRemainWord = Utils.findRequiredViewAsType(source, R.id.tv_remain_word, "field 'tvRemainWord'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    target.llRemain = Utils.findRequiredViewAsType(source, R.id.ll_remain, "field 'llRemain'", LinearLayout.class);
    // The before and after tab layouts and pagers are separate views with separate fields. Each
    // pair must be present in the layout even when only one of them is shown.
    target.tlTabTitleBefore = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle_before, "field 'tlTabTitleBefore'", TabLayout.class);
    target.tvTryWatchLabel = Utils.findRequiredViewAsType(source, R.id.tv_try_watch_label, "field 'tvTryWatchLabel'", TextView.class);
    target.vpPagerBefore = Utils.findRequiredViewAsType(source, R.id.vp_pager_before, "field 'vpPagerBefore'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    tvConsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_watch, "field 'tvTryWatch' and method 'onClick'");
    target.tvTryWatch = Utils.castView(view, R.id.tv_try_watch, "field 'tvTryWatch'", TextView.class);
    tvTryWatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shopping, "field 'tvAddShopping' and method 'onClick'");
    target.tvAddShopping = Utils.castView(view, R.id.tv_add_shopping, "field 'tvAddShopping'", TextView.class);
    tvAddShoppingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediate_apply, "field 'tvImmediateApply' and method 'onClick'");
    target.tvImmediateApply = Utils.castView(view, R.id.tv_immediate_apply, "field 'tvImmediateApply'", TextView.class);
    tvImmediateApplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_file_title, "field 'tvTopFileTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_file_learn, "field 'tvTopFileLearn' and method 'onClick'");
    target.tvTopFileLearn = Utils.castView(view, R.id.tv_top_file_learn, "field 'tvTopFileLearn'", TextView.class);
    tvTopFileLearnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopFile = Utils.findRequiredViewAsType(source, R.id.ll_top_file, "field 'llTopFile'", LinearLayout.class);
    // Both player views, and the two dialog players below, are required lookups. The layout must
    // contain all four ids even if only one player is used at a time.
    target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
    target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
    target.ivLearnStatus = Utils.findRequiredViewAsType(source, R.id.iv_learn_status, "field 'ivLearnStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_learn_status, "field 'llLearnStatus' and method 'onClick'");
    target.llLearnStatus = Utils.castView(view, R.id.ll_learn_status, "field 'llLearnStatus'", LinearLayout.class);
    llLearnStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_condition, "field 'tvFinishCondition' and method 'onClick'");
    target.tvFinishCondition = Utils.castView(view, R.id.tv_finish_condition, "field 'tvFinishCondition'", TextView.class);
    tvFinishConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'tvAddTeacher' and method 'onClick'");
    target.tvAddTeacher = Utils.castView(view, R.id.tv_add_teacher, "field 'tvAddTeacher'", TextView.class);
    tvAddTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tlTabTitleAfter = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle_after, "field 'tlTabTitleAfter'", TabLayout.class);
    target.vpPagerAfter = Utils.findRequiredViewAsType(source, R.id.vp_pager_after, "field 'vpPagerAfter'", ViewPager.class);
    target.tvNotifyToChapter = Utils.findRequiredViewAsType(source, R.id.tv_notify_to_chapter, "field 'tvNotifyToChapter'", TextView.class);
    target.ivBuyBottomHead = Utils.findRequiredViewAsType(source, R.id.iv_buy_bottom_head, "field 'ivBuyBottomHead'", ImageView.class);
    target.tvBuyBottomProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_progress_time, "field 'tvBuyBottomProgressTime'", TextView.class);
    target.tvBottomTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_task_title, "field 'tvBottomTaskTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn' and method 'onClick'");
    target.tvBuyBottomLearn = Utils.castView(view, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn'", TextView.class);
    tvBuyBottomLearnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.rlLessonListData = Utils.findRequiredViewAsType(source, R.id.rl_lesson_list_data, "field 'rlLessonListData'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The dialog container, its title, its players and its list are bound as plain fields. Their
    // only tap target is iv_dialog_close, bound further down.
    target.rlDialogTryWatchTop = Utils.findRequiredViewAsType(source, R.id.rl_dialog_try_watch_top, "field 'rlDialogTryWatchTop'", RelativeLayout.class);
    target.llDialogTryWatch = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch, "field 'llDialogTryWatch'", LinearLayout.class);
    target.llDialogTryWatchChild = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch_child, "field 'llDialogTryWatchChild'", LinearLayout.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.qcloudDialogPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_dialog_player, "field 'qcloudDialogPlayer'", SuperPlayerView.class);
    target.polyvDialogPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_dialog_player, "field 'polyvDialogPlayer'", PolyvPlayerView.class);
    // The check requires MaxHeightRecyclerView, not a plain RecyclerView, for this id.
    target.rvDialogTryWatchList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_try_watch_list, "field 'rvDialogTryWatchList'", MaxHeightRecyclerView.class);
    target.llDialogTryWatchList = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch_list, "field 'llDialogTryWatchList'", LinearLayout.class);
    // Only the method is bound here, so the description omits any field. The view exists only in
    // ivBackClickView, which keeps it reachable until unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like iv_back, this view gets a listener and no activity field. The cart count next to it is
    // bound separately, as tvShoppingCount.
    view = Utils.findRequiredView(source, R.id.iv_shopping_car, "method 'onClick'");
    ivShoppingCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tap target shown in the error state. Like the other listeners, it only forwards the view
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
    tvErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close control of the try-watch dialog views. It is bound last, so a missing id here
    // throws after every other field and listener has already been set.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    ivDialogCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLessonDIYPadDetailActivity target = this.target;
    // Guards against a repeated unbind. A second call finds target null and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call made while this method is running, or any later
    // call, hits the guard above.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity stops holding
    // views from this hierarchy. Any later code in the activity that reads these fields will get
    // null.
    target.rlTop = null;
    target.diySaleBeforeView = null;
    target.diySaleAfterView = null;
    target.tvShoppingCount = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.llLoadingView = null;
    target.llErrorView = null;
    target.ivErrorImage = null;
    target.tvErrorMessage = null;
    target.ivBeforeBackground = null;
    target.tvFiledAndOrientation = null;
    target.tvExpect = null;
    target.tvLessonTitle = null;
    target.rvBeforeTeacher = null;
    target.rvIntroduceList = null;
    target.rvTimesList = null;
    target.tvSpecialTime = null;
    target.tvDiscountPrice = null;
    target.tvDiscountProPrice = null;
    target.tvRemainWord = null;
    target.tvRemainCount = null;
    target.llRemain = null;
    target.tlTabTitleBefore = null;
    target.tvTryWatchLabel = null;
    target.vpPagerBefore = null;
    target.tvConsult = null;
    target.tvTryWatch = null;
    target.tvAddShopping = null;
    target.tvImmediateApply = null;
    target.ivBackground = null;
    target.ivBackgroundBlur = null;
    target.ivPlay = null;
    target.tvTopFileTitle = null;
    target.tvTopFileLearn = null;
    target.llTopFile = null;
    target.qcloudPlayer = null;
    target.polyvPlayer = null;
    target.ivLearnStatus = null;
    target.llLearnStatus = null;
    target.tvFinishCondition = null;
    target.tvAddTeacher = null;
    target.tlTabTitleAfter = null;
    target.vpPagerAfter = null;
    target.tvNotifyToChapter = null;
    target.ivBuyBottomHead = null;
    target.tvBuyBottomProgressTime = null;
    target.tvBottomTaskTitle = null;
    target.tvBuyBottomLearn = null;
    target.rlPlayer = null;
    target.rlLessonListData = null;
    target.llBottom = null;
    target.rlDialogTryWatchTop = null;
    target.llDialogTryWatch = null;
    target.llDialogTryWatchChild = null;
    target.tvDialogTitle = null;
    target.qcloudDialogPlayer = null;
    target.polyvDialogPlayer = null;
    target.rvDialogTryWatchList = null;
    target.llDialogTryWatchList = null;

    // Each anonymous listener captures the final target and this binding instance. Setting the
    // listener to null breaks that link from the view back to the activity, and the ClickView
    // field is then cleared as well.
    ivCollectClickView.setOnClickListener(null);
    ivCollectClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    tvConsultClickView.setOnClickListener(null);
    tvConsultClickView = null;
    tvTryWatchClickView.setOnClickListener(null);
    tvTryWatchClickView = null;
    tvAddShoppingClickView.setOnClickListener(null);
    tvAddShoppingClickView = null;
    tvImmediateApplyClickView.setOnClickListener(null);
    tvImmediateApplyClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    tvTopFileLearnClickView.setOnClickListener(null);
    tvTopFileLearnClickView = null;
    llLearnStatusClickView.setOnClickListener(null);
    llLearnStatusClickView = null;
    tvFinishConditionClickView.setOnClickListener(null);
    tvFinishConditionClickView = null;
    tvAddTeacherClickView.setOnClickListener(null);
    tvAddTeacherClickView = null;
    tvBuyBottomLearnClickView.setOnClickListener(null);
    tvBuyBottomLearnClickView = null;
    // The last four views are reachable only through these fields. Clearing their listeners here
    // is the only step that detaches them from the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShoppingCarClickView.setOnClickListener(null);
    ivShoppingCarClickView = null;
    tvErrorClickView.setOnClickListener(null);
    tvErrorClickView = null;
    ivDialogCloseClickView.setOnClickListener(null);
    ivDialogCloseClickView = null;
  }
}
