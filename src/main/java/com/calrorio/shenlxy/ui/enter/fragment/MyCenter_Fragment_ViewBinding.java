// Generated code from Butter Knife. Do not modify!
package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calrorio.shenlxy.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MyCenter_Fragment's view fields and its click handler to the layout: the constructor
 * looks up each view and attaches listeners, and unbind clears them again.
 */
public class MyCenter_Fragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null target is how unbind detects that it has
   * already run.
   */
  private MyCenter_Fragment target;

  /**
   * The view fields keep each clicked view so that unbind can remove its listener; views bound
   * without a click handler are not kept here.
   */
  private View viewLlHead;

  private View viewIvHead;

  private View viewLlMyOrder;

  private View viewLlMyCourse;

  private View viewLlMyDiscount;

  private View viewRlSetting;

  private View viewRlLinkService;

  private View viewRlCache;

  private View viewLlMyCollect;

  private View viewRlMessageCenter;

  private View viewRlShoppingCar;

  @UiThread
  public MyCenter_Fragment_ViewBinding(final MyCenter_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    viewLlHead = view;
    // The debouncing listener drops a click that comes too soon after one it has just passed on,
    // so a fast double tap reaches onViewClicked once. Every clickable view here routes to the
    // same onViewClicked, which must tell the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and no kept view field.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivHonor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'ivHonor'", ImageView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", ImageView.class);
    target.ivCommon = Utils.findRequiredViewAsType(source, R.id.iv_common, "field 'ivCommon'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    viewLlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_course, "field 'llMyCourse' and method 'onViewClicked'");
    target.llMyCourse = Utils.castView(view, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    viewLlMyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_discount, "field 'llMyDiscount' and method 'onViewClicked'");
    target.llMyDiscount = Utils.castView(view, R.id.ll_my_discount, "field 'llMyDiscount'", LinearLayout.class);
    viewLlMyDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_link_service, "field 'rlLinkService' and method 'onViewClicked'");
    target.rlLinkService = Utils.castView(view, R.id.rl_link_service, "field 'rlLinkService'", RelativeLayout.class);
    viewRlLinkService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberPeriod = Utils.findRequiredViewAsType(source, R.id.tv_member_period, "field 'tvMemberPeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onViewClicked'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    viewRlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.tvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_count, "field 'tvShoppingCount'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    // ll_my_collect, rl_messageCenter and rl_shoppingCar have no field in the fragment; only their
    // listener is attached, and the view is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onViewClicked'");
    viewLlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_messageCenter, "method 'onViewClicked'");
    viewRlMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoppingCar, "method 'onViewClicked'");
    viewRlShoppingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs once per binding; afterwards every view field of the fragment listed below is null, so
   * fragment code reading them later gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenter_Fragment target = this.target;
    // A second call throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding already counts as cleared.
    this.target = null;

    target.llHead = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.ivStatus = null;
    target.ivHonor = null;
    target.ivHigh = null;
    target.ivCommon = null;
    target.tvSign = null;
    target.ivSetting = null;
    target.llMyOrder = null;
    target.llMyCourse = null;
    target.llMyDiscount = null;
    target.llFunction = null;
    target.rlSetting = null;
    target.rlLinkService = null;
    target.tvMemberPeriod = null;
    target.rlCache = null;
    target.ivDownload = null;
    target.tvShoppingCount = null;
    target.tvMessageCount = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the fragment; only then are the kept view fields nulled.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlMyCourse.setOnClickListener(null);
    viewLlMyCourse = null;
    viewLlMyDiscount.setOnClickListener(null);
    viewLlMyDiscount = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlLinkService.setOnClickListener(null);
    viewRlLinkService = null;
    viewRlCache.setOnClickListener(null);
    viewRlCache = null;
    viewLlMyCollect.setOnClickListener(null);
    viewLlMyCollect = null;
    viewRlMessageCenter.setOnClickListener(null);
    viewRlMessageCenter = null;
    viewRlShoppingCar.setOnClickListener(null);
    viewRlShoppingCar = null;
  }
}
