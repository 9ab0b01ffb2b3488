/*
 * Binds the views of an OpenLessonDetailActivity's layout to the activity's fields and sends
 * clicks on six of them to the activity's single onViewClicked handler, using ButterKnife's
 * runtime helpers. The constructor looks up each view by resource id under a root view, casts it
 * to the field's type and assigns it to the target. Each clickable view is also kept in a private
 * field of this binder. Calling unbind later nulls every bound field and detaches those listeners.
 * The binder is single-use: after unbind the target reference is gone, and a second unbind throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerAuditionView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerAuxiliaryView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerLightView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerMediaController;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerPlayErrorView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerPreviewView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerProgressView;
import com.calrorio.shenlxy.polyv.player.PolyvPlayerVolumeView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds the activity between binding and unbinding; it exists only so unbind can reach the
 * activity's fields and the six click views.
 */
public class OpenLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a repeated
   * unbind is detected.
   */
  private OpenLessonDetailActivity target;

  /**
   * This and the next five fields keep the uncast clickable views, so unbind can still remove
   * their listeners after the target's typed fields have been nulled.
   */
  private View playBackClickView;

  private View playShareClickView;

  private View playClickView;

  private View errorClickView;

  private View flowPlayClickView;

  private View cancelFlowPlayClickView;

  /**
   * Convenience entry point for an activity whose content view is already set; it binds against
   * the whole window hierarchy.
   */
  @UiThread
  public OpenLessonDetailActivity_ViewBinding(OpenLessonDetailActivity target) {
    // The decor view is the root of the window, so ids from any part of the activity's layout can
    // be found; if setContentView has not run yet, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLessonDetailActivity_ViewBinding(final OpenLessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call, which is enough for views that only need
    // a field.
    target.spVideoPlay = Utils.findRequiredViewAsType(source, R.id.sp_videoPlay, "field 'spVideoPlay'", SuperPlayerView.class);
    // Clickable views are found and cast in two steps so the plain View can be stored in a binder
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    playBackClickView = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, then calls
    // doClick; all six listeners forward to the same onViewClicked, which has to tell the buttons
    // apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final constructor parameter, not this.target, so it
        // keeps calling the activity even after unbind clears the binder's reference, until the
        // listener itself is removed.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the back button: bind the field, remember the view, route clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onViewClicked'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    playShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Third clickable view; its listener is removed in unbind through playClickView.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the error button, views are bound to fields only and get no listener, so unbind
    // only nulls them.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.rlSuperPlay = Utils.findRequiredViewAsType(source, R.id.rl_superPlay, "field 'rlSuperPlay'", RelativeLayout.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
    target.llEmptyLesson = Utils.findRequiredViewAsType(source, R.id.ll_empty_lesson, "field 'llEmptyLesson'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lessonTitle, "field 'tvTitle'", TextView.class);
    target.rvTeachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rvTeachers'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lessonTime, "field 'tvLessonTime'", TextView.class);
    target.tvStudentsCount = Utils.findRequiredViewAsType(source, R.id.tv_studentsCount, "field 'tvStudentsCount'", TextView.class);
    target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lessonType, "field 'tvLessonType'", TextView.class);
    // The introduction field is typed as HtmlTextView, so the layout must declare that class at
    // this id or the cast throws.
    target.tvLessonIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_lessonIntroduce, "field 'tvLessonIntroduce'", HtmlTextView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    // The error-state button shares the click handler with the player controls; errorClickView
    // keeps it for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
    target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
    errorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // The following lookups fill the activity's player-related fields; the cast classes must match
    // the layout or binding fails here.
    target.polyvVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'polyvVideoView'", PolyvVideoView.class);
    target.srt = Utils.findRequiredViewAsType(source, R.id.srt, "field 'srt'", TextView.class);
    target.topSrt = Utils.findRequiredViewAsType(source, R.id.top_srt, "field 'topSrt'", TextView.class);
    target.polyvPlayerLightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'polyvPlayerLightView'", PolyvPlayerLightView.class);
    target.polyvPlayerVolumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'polyvPlayerVolumeView'", PolyvPlayerVolumeView.class);
    target.polyvPlayerProgressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'polyvPlayerProgressView'", PolyvPlayerProgressView.class);
    target.polyvMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'polyvMarqueeView'", PolyvMarqueeView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.polyvPlayerAuditionView = Utils.findRequiredViewAsType(source, R.id.polyv_player_audition_view, "field 'polyvPlayerAuditionView'", PolyvPlayerAuditionView.class);
    target.polyvPlayerPlayErrorView = Utils.findRequiredViewAsType(source, R.id.polyv_player_play_error_view, "field 'polyvPlayerPlayErrorView'", PolyvPlayerPlayErrorView.class);
    target.rlPolyvSuperPlay = Utils.findRequiredViewAsType(source, R.id.rl_polyv_superPlay, "field 'rlPolyvSuperPlay'", RelativeLayout.class);
    target.polyvPlayerAuxiliaryView = Utils.findRequiredViewAsType(source, R.id.polyv_player_auxiliary_view, "field 'polyvPlayerAuxiliaryView'", PolyvPlayerAuxiliaryView.class);
    // The field name and the cast class differ here: polyvPlayerFirstStartView is bound as a
    // PolyvPlayerPreviewView.
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.polyvAuxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_auxiliary_video_view, "field 'polyvAuxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    // The last two clickable views sit inside flowPlayLayout; both are bound before that layout
    // field.
    view = Utils.findRequiredView(source, R.id.flow_play_button, "field 'flowPlayButton' and method 'onViewClicked'");
    target.flowPlayButton = Utils.castView(view, R.id.flow_play_button, "field 'flowPlayButton'", TextView.class);
    flowPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Sixth and last click registration; after this the six click-view fields are all non-null,
    // which unbind relies on.
    view = Utils.findRequiredView(source, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton' and method 'onViewClicked'");
    target.cancelFlowPlayButton = Utils.castView(view, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton'", TextView.class);
    cancelFlowPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.flow_play_layout, "field 'flowPlayLayout'", LinearLayout.class);
    // The constructor ends with every target field non-null, because each required lookup either
    // returns a view or throws.
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method keep working on the activity after the field is cleared.
    OpenLessonDetailActivity target = this.target;
    // Guards against a double unbind, since the click-view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above even if a later step throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the view tree can
    // be released while the activity object lives on.
    target.spVideoPlay = null;
    target.ivPlayBack = null;
    target.ivPlayShare = null;
    target.ivPlay = null;
    target.ivBackground = null;
    target.rlSuperPlay = null;
    target.ivBackgroundBlur = null;
    target.llEmptyLesson = null;
    target.tvTitle = null;
    target.rvTeachers = null;
    target.tvStartTime = null;
    target.tvLessonTime = null;
    target.tvStudentsCount = null;
    target.tvLessonType = null;
    target.tvLessonIntroduce = null;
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

    // Removing each listener breaks the view-to-listener-to-activity link captured in the
    // constructor; each saved view is then nulled so the binder holds no views either.
    playBackClickView.setOnClickListener(null);
    playBackClickView = null;
    playShareClickView.setOnClickListener(null);
    playShareClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    errorClickView.setOnClickListener(null);
    errorClickView = null;
    flowPlayClickView.setOnClickListener(null);
    flowPlayClickView = null;
    cancelFlowPlayClickView.setOnClickListener(null);
    cancelFlowPlayClickView = null;
  }
}
