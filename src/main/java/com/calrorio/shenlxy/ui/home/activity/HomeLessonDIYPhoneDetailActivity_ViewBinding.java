/*
 * Looks up the views that the lesson detail activity uses from one root view and stores each in
 * the matching activity field. It also routes clicks on sixteen of those views to the activity's
 * single onClick method through debouncing listeners. All lookups run in the constructor and stop
 * with an exception at the first required id that is absent or has the wrong view type. The
 * binding keeps its own reference to each clickable view, so unbind can later remove the
 * listeners, clear the activity fields and drop those references. Unbind may run only once.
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

public class HomeLessonDIYPhoneDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled in. It becomes null in unbind, and that null is the
	 * check that rejects a second unbind call.
	 */
	private HomeLessonDIYPhoneDetailActivity target;
	/**
	 * References to each view that got a click listener, kept only so unbind can detach them. Four
	 * of them (back, shopping car, error and dialog close) have no activity field, so these fields
	 * are the only way to reach those views again.
	 */
	private View ivCollectView;
	private View ivShareView;
	private View tvConsultView;
	private View tvTryWatchView;
	private View tvAddShoppingView;
	private View tvImmediateApplyView;
	private View ivPlayView;
	private View tvTopFileLearnView;
	private View llLearnStatusView;
	private View tvFinishConditionView;
	private View tvAddTeacherView;
	private View tvBuyBottomLearnView;
	private View ivBackView;
	private View ivShoppingCarView;
	private View tvErrorView;
	private View ivDialogCloseView;

	/**
	 * Uses the window's decor view as the root, so every id is searched across the whole window.
	 * The layout must already be set on the activity, or the first required lookup fails.
	 */
	public HomeLessonDIYPhoneDetailActivity_ViewBinding(HomeLessonDIYPhoneDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Binds against any root view. Lookups run in a fixed order, and the first missing view ends
	 * construction, leaving any later fields unassigned.
	 */
	public HomeLessonDIYPhoneDetailActivity_ViewBinding(HomeLessonDIYPhoneDetailActivity target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not of
		// the given class; the quoted description names the field in that error.
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		target.diySaleBeforeView = Utils.findRequiredViewAsType(source, R.id.diy_sale_before_view, "field 'diySaleBeforeView'", RelativeLayout.class);
		target.diySaleAfterView = Utils.findRequiredViewAsType(source, R.id.diy_sale_after_view, "field 'diySaleAfterView'", FrameLayout.class);
		target.tvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_count, "field 'tvShoppingCount'", TextView.class);
		// Holds each clickable view for the moment between lookup, field assignment and listener
		// setup, and is reused for every clickable id below.
		View view;
		// The lookup and the cast are split so the same view can be cast for the field and also
		// given a listener. The description mentions both the field and the method, so an error
		// for a missing id names both.
		view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
		target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
		// Saved for unbind; the activity field alone cannot be used because unbind nulls it first.
		ivCollectView = view;
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted reset
		// runs. A fast double tap therefore reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every bound view calls the same onClick with the clicked view, so the activity
				// has to tell the sixteen sources apart by the view's id.
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
		target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
		ivShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The loading and error containers are only looked up and get no listener here; retrying
		// is reached through the separate tv_error click binding further down.
		target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
		target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
		target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", ImageView.class);
		target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
		target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
		target.tvFiledAndOrientation = Utils.findRequiredViewAsType(source, R.id.tv_filed_and_orientation, "field 'tvFiledAndOrientation'", TextView.class);
		target.tvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tvExpect'", TextView.class);
		target.tvLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'tvLessonTitle'", TextView.class);
		// The view found under rv_before_teacher must be an AutoScrollRecyclerView or a subclass
		// of it, not a plain RecyclerView, or the typed lookup throws.
		target.rvBeforeTeacher = Utils.findRequiredViewAsType(source, R.id.rv_before_teacher, "field 'rvBeforeTeacher'", AutoScrollRecyclerView.class);
		target.rvIntroduceList = Utils.findRequiredViewAsType(source, R.id.rv_introduce_list, "field 'rvIntroduceList'", RecyclerView.class);
		target.rvTimesList = Utils.findRequiredViewAsType(source, R.id.rv_times_list, "field 'rvTimesList'", RecyclerView.class);
		target.tvSpecialTime = Utils.findRequiredViewAsType(source, R.id.tv_special_time, "field 'tvSpecialTime'", TextView.class);
		target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
		target.tvDiscountProPrice = Utils.findRequiredViewAsType(source, R.id.tv_discountPro_price, "field 'tvDiscountProPrice'", TextView.class);
		target.tvRemainWord = Utils.findRequiredViewAsType(source, R.id.tv_remain_word, "field 'tvRemainWord'", TextView.class);
		target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
		target.llRemain = Utils.findRequiredViewAsType(source, R.id.ll_remain, "field 'llRemain'", LinearLayout.class);
		// The before-purchase tabs and pager are bound as separate fields. Nothing here links
		// them, so any link between the two must be made elsewhere.
		target.tlTabTitleBefore = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle_before, "field 'tlTabTitleBefore'", TabLayout.class);
		target.tvTryWatchLabel = Utils.findRequiredViewAsType(source, R.id.tv_try_watch_label, "field 'tvTryWatchLabel'", TextView.class);
		target.vpPagerBefore = Utils.findRequiredViewAsType(source, R.id.vp_pager_before, "field 'vpPagerBefore'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onClick'");
		target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
		tvConsultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_try_watch, "field 'tvTryWatch' and method 'onClick'");
		target.tvTryWatch = Utils.castView(view, R.id.tv_try_watch, "field 'tvTryWatch'", TextView.class);
		tvTryWatchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_shopping, "field 'tvAddShopping' and method 'onClick'");
		target.tvAddShopping = Utils.castView(view, R.id.tv_add_shopping, "field 'tvAddShopping'", TextView.class);
		tvAddShoppingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_immediate_apply, "field 'tvImmediateApply' and method 'onClick'");
		target.tvImmediateApply = Utils.castView(view, R.id.tv_immediate_apply, "field 'tvImmediateApply'", TextView.class);
		tvImmediateApplyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Plain lookups sit between click bindings, following the layout order. Moving a line
		// changes only which missing id is reported first.
		target.ivBeforeBackground = Utils.findRequiredViewAsType(source, R.id.iv_before_background, "field 'ivBeforeBackground'", ImageView.class);
		target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.iv_background_blur, "field 'ivBackgroundBlur'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
		target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
		ivPlayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvTopFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_file_title, "field 'tvTopFileTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_top_file_learn, "field 'tvTopFileLearn' and method 'onClick'");
		target.tvTopFileLearn = Utils.castView(view, R.id.tv_top_file_learn, "field 'tvTopFileLearn'", TextView.class);
		tvTopFileLearnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llTopFile = Utils.findRequiredViewAsType(source, R.id.ll_top_file, "field 'llTopFile'", LinearLayout.class);
		// Both player view types are required, so the layout must contain a view of each class
		// under these ids, even if only one is used at a time.
		target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
		target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
		target.ivLearnStatus = Utils.findRequiredViewAsType(source, R.id.iv_learn_status, "field 'ivLearnStatus'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ll_learn_status, "field 'llLearnStatus' and method 'onClick'");
		target.llLearnStatus = Utils.castView(view, R.id.ll_learn_status, "field 'llLearnStatus'", LinearLayout.class);
		llLearnStatusView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_finish_condition, "field 'tvFinishCondition' and method 'onClick'");
		target.tvFinishCondition = Utils.castView(view, R.id.tv_finish_condition, "field 'tvFinishCondition'", TextView.class);
		tvFinishConditionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_teacher, "field 'tvAddTeacher' and method 'onClick'");
		target.tvAddTeacher = Utils.castView(view, R.id.tv_add_teacher, "field 'tvAddTeacher'", TextView.class);
		tvAddTeacherView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The after-purchase tab and pager pair mirrors the before-purchase pair bound earlier.
		// The two pairs have their own ids and fields.
		target.tlTabTitleAfter = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle_after, "field 'tlTabTitleAfter'", TabLayout.class);
		target.vpPagerAfter = Utils.findRequiredViewAsType(source, R.id.vp_pager_after, "field 'vpPagerAfter'", ViewPager.class);
		target.tvNotifyToChapter = Utils.findRequiredViewAsType(source, R.id.tv_notify_to_chapter, "field 'tvNotifyToChapter'", TextView.class);
		target.ivBuyBottomHead = Utils.findRequiredViewAsType(source, R.id.iv_buy_bottom_head, "field 'ivBuyBottomHead'", ImageView.class);
		target.tvBuyBottomProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_progress_time, "field 'tvBuyBottomProgressTime'", TextView.class);
		target.tvBottomTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_task_title, "field 'tvBottomTaskTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn' and method 'onClick'");
		target.tvBuyBottomLearn = Utils.castView(view, R.id.tv_buy_bottom_learn, "field 'tvBuyBottomLearn'", TextView.class);
		tvBuyBottomLearnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
		target.rlLessonListData = Utils.findRequiredViewAsType(source, R.id.rl_lesson_list_data, "field 'rlLessonListData'", RelativeLayout.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		// Views of the try-watch dialog are bound from the same root, so the dialog lives inside
		// this layout rather than being inflated separately.
		target.rlDialogTryWatchTop = Utils.findRequiredViewAsType(source, R.id.rl_dialog_try_watch_top, "field 'rlDialogTryWatchTop'", RelativeLayout.class);
		target.llDialogTryWatch = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch, "field 'llDialogTryWatch'", LinearLayout.class);
		target.llDialogTryWatchChild = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch_child, "field 'llDialogTryWatchChild'", LinearLayout.class);
		target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
		// The dialog has its own pair of player views, distinct from the page players. Both are
		// required just like the page pair.
		target.qcloudDialogPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_dialog_player, "field 'qcloudDialogPlayer'", SuperPlayerView.class);
		target.polyvDialogPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_dialog_player, "field 'polyvDialogPlayer'", PolyvPlayerView.class);
		// The dialog list must be a MaxHeightRecyclerView or a subclass of it, or the typed lookup
		// throws.
		target.rvDialogTryWatchList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_try_watch_list, "field 'rvDialogTryWatchList'", MaxHeightRecyclerView.class);
		target.llDialogTryWatchList = Utils.findRequiredViewAsType(source, R.id.ll_dialog_try_watch_list, "field 'llDialogTryWatchList'", LinearLayout.class);
		// Method-only bindings: the view gets a listener but no activity field, so the error
		// message names only the method.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_shopping_car, "method 'onClick'");
		ivShoppingCarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
		tvErrorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
		ivDialogCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copied to a local so the fields can still be cleared after the binding drops its own
		// reference on the next lines.
		HomeLessonDIYPhoneDetailActivity target = this.target;
		// A second call finds target already null and fails here, before any view reference is
		// touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the activity's hold on the view tree. Code in the activity
		// that runs later, such as a delayed callback, sees null here.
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
		target.ivBackground = null;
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
		target.ivBeforeBackground = null;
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

		// Each anonymous listener captured the constructor's target parameter, not this.target.
		// Until setOnClickListener(null) runs, the views therefore keep the activity reachable,
		// and a click would still call onClick.
		ivCollectView.setOnClickListener(null);
		ivCollectView = null;
		ivShareView.setOnClickListener(null);
		ivShareView = null;
		tvConsultView.setOnClickListener(null);
		tvConsultView = null;
		tvTryWatchView.setOnClickListener(null);
		tvTryWatchView = null;
		tvAddShoppingView.setOnClickListener(null);
		tvAddShoppingView = null;
		tvImmediateApplyView.setOnClickListener(null);
		tvImmediateApplyView = null;
		ivPlayView.setOnClickListener(null);
		ivPlayView = null;
		tvTopFileLearnView.setOnClickListener(null);
		tvTopFileLearnView = null;
		llLearnStatusView.setOnClickListener(null);
		llLearnStatusView = null;
		tvFinishConditionView.setOnClickListener(null);
		tvFinishConditionView = null;
		tvAddTeacherView.setOnClickListener(null);
		tvAddTeacherView = null;
		tvBuyBottomLearnView.setOnClickListener(null);
		tvBuyBottomLearnView = null;
		// The four method-only views are detached through these saved references, since no
		// activity field ever pointed at them.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		ivShoppingCarView.setOnClickListener(null);
		ivShoppingCarView = null;
		tvErrorView.setOnClickListener(null);
		tvErrorView = null;
		ivDialogCloseView.setOnClickListener(null);
		ivDialogCloseView = null;
	}
}
