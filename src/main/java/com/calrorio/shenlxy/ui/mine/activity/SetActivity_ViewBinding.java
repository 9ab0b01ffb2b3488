// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SetActivity's settings screen: fourteen view fields (row layouts, status icon, cache size
 * text, three SwitchButtons, title and version text) and twelve click sources. All twelve feed the
 * single onViewClicked(View) handler.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * One reference per click source, twelve in all, kept so unbind() can remove every listener.
   * Five of them have no matching activity field.
   */
  private View viewRlAccountSecurity;

  private View viewRlLinkUs;

  private View viewRlAbout;

  private View viewRlEmpty;

  private View viewBtLogout;

  /**
   * btLogin and btLogout are separate views with separate listeners, and both are required in the
   * layout.
   */
  private View viewBtLogin;

  private View viewRlDeviceToken;

  private View viewRlVersionUpdate;

  private View viewIvTopTurn;

  private View viewRlPrivacyPolicy;

  private View viewRlSensitivePermission;

  private View viewRlUserService;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Lookups run against the decor view, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Seven rows are both fields and click sources. Each is looked up once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_accountSecurity, "field 'rlAccountSecurity' and method 'onViewClicked'");
    target.rlAccountSecurity = Utils.castView(view, R.id.rl_accountSecurity, "field 'rlAccountSecurity'", RelativeLayout.class);
    viewRlAccountSecurity = view;
    // Every listener forwards to the same handler, so adding a click target means adding a branch
    // there for its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_link_us, "field 'rlLinkUs' and method 'onViewClicked'");
    target.rlLinkUs = Utils.castView(view, R.id.rl_link_us, "field 'rlLinkUs'", RelativeLayout.class);
    viewRlLinkUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivStatus and the views from tvSize to tvVersion are display fields with no click binding.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onViewClicked'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    viewRlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    // btLogout and btLogin are cast to TextView, so a Button works here too, because Button
    // extends TextView.
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", TextView.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // The three switches must be the custom SwitchButton class; a platform switch widget at these
    // IDs fails the type check.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    target.btnPushSwitch = Utils.findRequiredViewAsType(source, R.id.btn_push_switch, "field 'btnPushSwitch'", SwitchButton.class);
    target.btnRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.btn_recommend_switch, "field 'btnRecommendSwitch'", SwitchButton.class);
    // tvTopTitle is bound in the middle of the list; the order of lookups does not matter, since
    // each is independent.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // rl_deviceToken is the last row that is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_deviceToken, "field 'rlDeviceToken' and method 'onViewClicked'");
    target.rlDeviceToken = Utils.castView(view, R.id.rl_deviceToken, "field 'rlDeviceToken'", RelativeLayout.class);
    viewRlDeviceToken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the five views are click-only: version update, back, privacy policy, sensitive
    // permission and user service.
    view = Utils.findRequiredView(source, R.id.rl_version_update, "method 'onViewClicked'");
    viewRlVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view goes to the same handler as the settings rows; there is no separate back
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
    viewRlPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every lookup here, findRequiredView throws if rl_sensitive_permission is missing, so
    // the layout must contain all twelve click views.
    view = Utils.findRequiredView(source, R.id.rl_sensitive_permission, "method 'onViewClicked'");
    viewRlSensitivePermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user_service is the last listener attached. unbind() clears the listeners in the same
    // order they were added.
    view = Utils.findRequiredView(source, R.id.rl_user_service, "method 'onViewClicked'");
    viewRlUserService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // This check stops a repeated unbind(); target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity fields are cleared, including the three switches.
    target.rlAccountSecurity = null;
    target.rlLinkUs = null;
    target.rlAbout = null;
    target.ivStatus = null;
    target.rlEmpty = null;
    target.btLogout = null;
    target.btLogin = null;
    target.tvSize = null;
    target.btnSwitch = null;
    target.btnPushSwitch = null;
    target.btnRecommendSwitch = null;
    target.tvTopTitle = null;
    target.tvVersion = null;
    target.rlDeviceToken = null;

    // Each of the twelve listeners is removed and its reference nulled, so no view keeps the
    // activity reachable.
    viewRlAccountSecurity.setOnClickListener(null);
    viewRlAccountSecurity = null;
    viewRlLinkUs.setOnClickListener(null);
    viewRlLinkUs = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewRlDeviceToken.setOnClickListener(null);
    viewRlDeviceToken = null;
    viewRlVersionUpdate.setOnClickListener(null);
    viewRlVersionUpdate = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
    viewRlPrivacyPolicy.setOnClickListener(null);
    viewRlPrivacyPolicy = null;
    viewRlSensitivePermission.setOnClickListener(null);
    viewRlSensitivePermission = null;
    viewRlUserService.setOnClickListener(null);
    viewRlUserService = null;
  }
}
