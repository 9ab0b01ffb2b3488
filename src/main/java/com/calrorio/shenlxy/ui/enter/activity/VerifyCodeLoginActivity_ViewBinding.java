// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.enter.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the verification-code login screen. Thirteen views become fields, and nine of them (area
 * code, get code, login, password login, WeChat, cancel, quick login and the two protocol links)
 * send taps to the single onViewClicked, which must tell them apart by id.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  private VerifyCodeLoginActivity target;

  /**
   * One saved View per click target, so unbind can remove each listener after the activity's
   * fields are nulled.
   */
  private View viewTvAreaCode;

  private View viewTvGetCode;

  private View viewTvLoginOrRegister;

  private View viewTvAccountPasswordLogin;

  private View viewTvWeChatLogin;

  private View viewIvCancel;

  private View viewTvQuickLogin;

  private View viewBtnSecreteProtocol;

  private View viewBtnServiceProtocol;

  /**
   * Activity form: every id is looked up under the window's decor view.
   */
  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // etPhone, etVerificationCode, cbAgree and aviLoading are bound without listeners, so none of
    // their events are routed through this class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Click targets are found once as a View, kept in their view field, then cast; a wrong type
    // throws IllegalStateException naming the quoted field.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    viewTvAreaCode = view;
    // Every listener here is a DebouncingOnClickListener whose enabled flag is shared by all
    // instances. After one click, any other click that arrives before the posted re-enable runs is
    // dropped, so tapping login and WeChat together starts only one of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister' and method 'onViewClicked'");
    target.tvLoginOrRegister = Utils.castView(view, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
    viewTvLoginOrRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The consent checkbox gets no click binding here; its checked state is left to the activity.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin' and method 'onViewClicked'");
    target.tvAccountPasswordLogin = Utils.castView(view, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin'", TextView.class);
    viewTvAccountPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weChat_login, "field 'tvWeChatLogin' and method 'onViewClicked'");
    target.tvWeChatLogin = Utils.castView(view, R.id.tv_weChat_login, "field 'tvWeChatLogin'", TextView.class);
    viewTvWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tvQuickLogin' and method 'onViewClicked'");
    target.tvQuickLogin = Utils.castView(view, R.id.tv_quick_login, "field 'tvQuickLogin'", TextView.class);
    viewTvQuickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType checks that this view really is an AVLoadingIndicatorView.
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    // Cast to TextView, so the layout may use a TextView or any subclass of it, such as a Button.
    view = Utils.findRequiredView(source, R.id.btn_secrete_protocol, "field 'btnSecreteProtocol' and method 'onViewClicked'");
    target.btnSecreteProtocol = Utils.castView(view, R.id.btn_secrete_protocol, "field 'btnSecreteProtocol'", TextView.class);
    viewBtnSecreteProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_protocol, "field 'btnServiceProtocol' and method 'onViewClicked'");
    target.btnServiceProtocol = Utils.castView(view, R.id.btn_service_protocol, "field 'btnServiceProtocol'", TextView.class);
    viewBtnServiceProtocol = view;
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
    VerifyCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.etPhone = null;
    target.tvAreaCode = null;
    target.tvGetCode = null;
    target.etVerificationCode = null;
    target.tvLoginOrRegister = null;
    target.cbAgree = null;
    target.tvAccountPasswordLogin = null;
    target.tvWeChatLogin = null;
    target.ivCancel = null;
    target.tvQuickLogin = null;
    target.aviLoading = null;
    target.btnSecreteProtocol = null;
    target.btnServiceProtocol = null;

    // Each of the nine listeners is removed through its saved view, releasing the anonymous class
    // that holds the activity.
    viewTvAreaCode.setOnClickListener(null);
    viewTvAreaCode = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvLoginOrRegister.setOnClickListener(null);
    viewTvLoginOrRegister = null;
    viewTvAccountPasswordLogin.setOnClickListener(null);
    viewTvAccountPasswordLogin = null;
    viewTvWeChatLogin.setOnClickListener(null);
    viewTvWeChatLogin = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewTvQuickLogin.setOnClickListener(null);
    viewTvQuickLogin = null;
    viewBtnSecreteProtocol.setOnClickListener(null);
    viewBtnSecreteProtocol = null;
    viewBtnServiceProtocol.setOnClickListener(null);
    viewBtnServiceProtocol = null;
  }
}
