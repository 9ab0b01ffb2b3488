/*
 * Binds the views of HomeLessonDetailActivity's layout into the activity's fields, sends clicks on
 * eight of them to its onViewClicked, and undoes both in unbind. Each lookup searches under the
 * source view by id. It fails with an IllegalStateException naming the field when the id is absent
 * or the view has the wrong type, so the layout must contain every id listed here, including both
 * the SuperPlayerView and the Polyv player views. The eight clickable views are also kept in the
 * view7f fields so unbind can remove their listeners. unbind may run only once; a second call
 * throws.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.google.android.material.tabs.TabLayout;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerAuditionView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerAuxiliaryView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerLightView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerMediaController;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerPlayErrorView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerPreviewView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerProgressView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerVolumeView;
import com.calrorio.shenlxy.ui.home.view.CountDownTimerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class HomeLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private HomeLessonDetailActivity target;

  /**
   * Holds the iv_play_back view so unbind can clear its click listener; each view7f field below
   * likewise holds one clickable view.
   */
  private View view7f09019b;

  /**
   * The iv_play_share view.
   */
  private View view7f09019d;

  /**
   * The iv_play view.
   */
  private View view7f09019a;

  /**
   * The btn_bottom_type2 view.
   */
  private View view7f090098;

  /**
   * The btn_order view.
   */
  private View view7f0900a3;

  /**
   * The cancel_flow_play_button view.
   */
  private View view7f0900b1;

  /**
   * The btn_error view.
   */
  private View view7f09009c;

  /**
   * The flow_play_button view.
   */
  private View view7f090137;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content view is
   * reachable; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public HomeLessonDetailActivity_ViewBinding(HomeLessonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public HomeLessonDetailActivity_ViewBinding(final HomeLessonDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is found as a plain View first so the same object can
    // be cast into the field, stored for unbind and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; the quoted text only
    // feeds the error message.
    target.spVideoPlay = Utils.findRequiredViewAsType(source, R.id.sp_videoPlay, "field 'spVideoPlay'", SuperPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    view7f09019b = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClicked with the tapped view, so that method has to
        // tell the eight sources apart from the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onViewClicked'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    view7f09019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    target.rlSuperPlay = Utils.findRequiredViewAsType(source, R.id.rl_superPlay, "field 'rlSuperPlay'", RelativeLayout.class);
    target.rvExpect = Utils.findRequiredViewAsType(source, R.id.rv_expect, "field 'rvExpect'", RecyclerView.class);
    // CountDownTimerView is an app class; the cast fails unless the view with id tv_countDown is a
    // CountDownTimerView or a subclass.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'tvCountDown'", CountDownTimerView.class);
    target.ivTwoCode = Utils.findRequiredViewAsType(source, R.id.iv_twoCode, "field 'ivTwoCode'", ImageView.class);
    target.tvTwoCode = Utils.findRequiredViewAsType(source, R.id.tv_twoCode, "field 'tvTwoCode'", TextView.class);
    target.llScanCode = Utils.findRequiredViewAsType(source, R.id.ll_scanCode, "field 'llScanCode'", LinearLayout.class);
    target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", TabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvSpecialTimeWord = Utils.findRequiredViewAsType(source, R.id.tv_specialTime_word, "field 'tvSpecialTimeWord'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountProPrice = Utils.findRequiredViewAsType(source, R.id.tv_discountPro_price, "field 'tvDiscountProPrice'", TextView.class);
    target.tvRemainWord = Utils.findRequiredViewAsType(source, R.id.tv_remain_word, "field 'tvRemainWord'", TextView.class);
    target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    // The binding order differs from the order the holder fields are declared in; this has no
    // effect because each holder is written once.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomType1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_type1, "field 'rlBottomType1'", RelativeLayout.class);
    target.tvPriceType3 = Utils.findRequiredViewAsType(source, R.id.tv_price_type3, "field 'tvPriceType3'", TextView.class);
    target.rlBottomType3 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_type3, "field 'rlBottomType3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_type2, "field 'btnBottomType2' and method 'onViewClicked'");
    target.btnBottomType2 = Utils.castView(view, R.id.btn_bottom_type2, "field 'btnBottomType2'", Button.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomType2 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_type2, "field 'rlBottomType2'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
    target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // The Polyv player views start here and are bound alongside the SuperPlayerView above, so the
    // layout must hold both player stacks.
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
    target.srt = Utils.findRequiredViewAsType(source, R.id.srt, "field 'srt'", TextView.class);
    target.topSrt = Utils.findRequiredViewAsType(source, R.id.top_srt, "field 'topSrt'", TextView.class);
    target.polyvPlayerLightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'polyvPlayerLightView'", PolyvPlayerLightView.class);
    target.polyvPlayerVolumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'polyvPlayerVolumeView'", PolyvPlayerVolumeView.class);
    target.polyvPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'polyvPlayerProgressView'", PolyvPlayerProgressView.class);
    target.polyvMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'polyvMarqueeView'", PolyvMarqueeView.class);
    target.tvOutLine = Utils.findRequiredViewAsType(source, R.id.tv_outLine, "field 'tvOutLine'", TextView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.polyvPlayerAuditionView = Utils.findRequiredViewAsType(source, R.id.polyv_player_audition_view, "field 'polyvPlayerAuditionView'", PolyvPlayerAuditionView.class);
    target.polyvPlayerPlayErrorView = Utils.findRequiredViewAsType(source, R.id.polyv_player_play_error_view, "field 'polyvPlayerPlayErrorView'", PolyvPlayerPlayErrorView.class);
    target.rlPolyvSuperPlay = Utils.findRequiredViewAsType(source, R.id.rl_polyv_superPlay, "field 'rlPolyvSuperPlay'", RelativeLayout.class);
    target.polyvPlayerAuxiliaryView = Utils.findRequiredViewAsType(source, R.id.polyv_player_auxiliary_view, "field 'polyvPlayerAuxiliaryView'", PolyvPlayerAuxiliaryView.class);
    // The field named polyvPlayerFirstStartView is cast to PolyvPlayerPreviewView, so the view
    // with this id must be of that class.
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.polyvAuxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_auxiliary_video_view, "field 'polyvAuxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    view = Utils.findRequiredView(source, R.id.flow_play_button, "field 'flowPlayButton' and method 'onViewClicked'");
    // Bound as a TextView yet clickable, like cancelFlowPlayButton below; any View can take the
    // listener.
    target.flowPlayButton = Utils.castView(view, R.id.flow_play_button, "field 'flowPlayButton'", TextView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton' and method 'onViewClicked'");
    target.cancelFlowPlayButton = Utils.castView(view, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton'", TextView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.flow_play_layout, "field 'flowPlayLayout'", LinearLayout.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be reached after this.target is nulled
    // just below.
    HomeLessonDetailActivity target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that reads them after
    // unbind gets a NullPointerException.
    target.spVideoPlay = null;
    target.ivPlayBack = null;
    target.ivPlayShare = null;
    target.ivPlay = null;
    target.ivBackground = null;
    target.ivBackgroundBlur = null;
    target.rlSuperPlay = null;
    target.rvExpect = null;
    target.tvCountDown = null;
    target.ivTwoCode = null;
    target.tvTwoCode = null;
    target.llScanCode = null;
    target.tlTabTitle = null;
    target.vpPager = null;
    target.tvSpecialTimeWord = null;
    target.tvDiscountPrice = null;
    target.tvDiscountProPrice = null;
    target.tvRemainWord = null;
    target.tvRemainCount = null;
    target.btnOrder = null;
    target.rlBottomType1 = null;
    target.tvPriceType3 = null;
    target.rlBottomType3 = null;
    target.btnBottomType2 = null;
    target.rlBottomType2 = null;
    target.llBottom = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.btnError = null;
    target.llErrorView = null;
    target.polyvVideoView = null;
    target.srt = null;
    target.topSrt = null;
    target.polyvPlayerLightView = null;
    target.polyvPlayerVolumeView = null;
    target.polyvPlayerProgressView = null;
    target.polyvMarqueeView = null;
    target.tvOutLine = null;
    target.polyvPlayerMediaController = null;
    target.loadingProgress = null;
    target.polyvPlayerAuditionView = null;
    target.polyvPlayerPlayErrorView = null;
    target.rlPolyvSuperPlay = null;
    target.polyvPlayerAuxiliaryView = null;
    target.polyvPlayerFirstStartView = null;
    target.polyvAuxiliaryVideoView = null;
    target.flowPlayButton = null;
    target.cancelFlowPlayButton = null;
    target.flowPlayLayout = null;
    target.auxiliaryLoadingProgress = null;

    // Each listener holds the activity through its captured target, so removing it breaks the link
    // from view to activity. The holder fields are non-null here because the constructor either
    // sets all eight or throws.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
