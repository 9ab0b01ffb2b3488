/*
 * A renewal checkout screen. It reads the course's RenewDetailInfoBean from the launching intent
 * and shows its title and cover. It offers renewal lengths in a popup or as a typed custom day
 * count, and asks the presenter for a price quote whenever the choice changes. The getRenewPrice
 * callback stores the quoted amount, buy type and day count. Submitting turns that quote into
 * order JSON, and createRenewOrder's callback then asks for Alipay or WeChat payment parameters
 * depending on the selected pay way. Alipay's result returns through mHandler on the UI thread;
 * most other IView callbacks are empty.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.entity.ActivityFinishEvent;
import com.calrorio.shenlxy.ui.home.adapter.PayWayListAdapter;
import com.calrorio.shenlxy.ui.home.adapter.SelectRenewDaysAdapter;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CreateRenewOrderBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PayWayBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.RenewBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.mine.activity.NoPayRenewOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.PayResultActivity;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.payutils.PayResult;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：提交订单
 */
public class SubmitRenewOrderActivity extends BaseActivity implements IContract.IView,
		PayWayListAdapter.onDialogItem, PopupWindow.OnDismissListener, TextWatcher {

	@BindView(R.id.tv_top_title)
	TextView tvTopTitle;

	@BindView(R.id.iv_coursePic)
	ImageView ivCoursePic;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.tv_select_day)
	TextView tv_select_day;

	@BindView(R.id.rv_pay_way)
	RecyclerView rvPayWay;

	@BindView(R.id.tv_price)
	TextView tvPrice;

	@BindView(R.id.cb_agree)
	CheckBox cbAgree;

	@BindView(R.id.tv_submitOrder)
	TextView tv_submitOrder;

	@BindView(R.id.tv_time_down)
	TextView tv_time_down;

	/**
	 * Holds the custom day input; it is shown only when the popup's negative-day entry is picked
	 * and hidden again for any fixed length.
	 */
	@BindView(R.id.ll_diy_days)
	LinearLayout ll_diy_days;

	@BindView(R.id.et_days)
	EditText et_days;

	private IContract.IPresenter iPresenter;
	private Intent intent;
	private PayWayListAdapter payWayListAdapter;
	private List<PayWayBean> mPayWayList;
	/**
	 * Set once in initView from the "intent_renew_detail_info" extra; initData, initPopupWindow,
	 * every price request and the submit step all read it.
	 */
	private RenewDetailInfoBean renewDetailInfoBean;
	/**
	 * Sent as the couponCode list in the order JSON; it starts empty.
	 */
	private ArrayList<String> discountList;
	/**
	 * buyType, buyDay and show_amount below hold the most recent successful quote from
	 * getRenewPrice, and the submit step sends exactly these values.
	 */
	private String buyType;
	private int buyDay;
	/**
	 * Either the fixed local list or the server's renew list, chosen in initPopupWindow; it is
	 * shared with selectRenewDaysAdapter, so positions in the adapter match indexes here.
	 */
	private List<RenewBean> popupData;     //展示的数据源
	private PopupWindow popupWindow;       //弹出的Window
	private View popupView;                //弹出的父布局
	private String show_amount;
	private RecyclerView rv_sort_list; // 数据分类列表
	private SelectRenewDaysAdapter selectRenewDaysAdapter;

	@Override
	protected int getActivityLayout() {
		return R.layout.activity_submit_order_renew;
	}

	/**
	 * Tags the Alipay result message so handleMessage can tell it apart; aliPay is the only
	 * sender.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Receives the Alipay result map from the payment thread and acts on it on the main thread,
	 * where toasts and activity starts are allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					// Each status gets its own branch. 9000 reports success and opens
					// PayResultActivity, 6001 is a cancel that opens the unpaid-order screen, and
					// 8000, 6002 and 5000 only show a toast and keep this screen open. Any other
					// status is treated as a failure.
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "支付成功");
						Intent intent = new Intent(SubmitRenewOrderActivity.this, PayResultActivity.class);
						// The result flag is stored before PayResultActivity starts, so that
						// screen can read which outcome to show.
						LoginUtil.setPayResult(SubmitRenewOrderActivity.this, "isSuccessRenewOrder");

						startActivity(intent);
						finishActivity();
					} else if (TextUtils.equals(resultStatus, "8000")) {
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "支付结果确认中");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						MobclickAgent.onEvent(SubmitRenewOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "支付取消");

						Intent intent = new Intent(SubmitRenewOrderActivity.this, NoPayRenewOrderActivity.class);
						// ORDER_SN was set in createRenewOrder when the order was created, so the
						// unpaid-order screen opens the order that was just cancelled.
						intent.putExtra("intent_orderSn", ApiConstants.ORDER_SN);
						startActivity(intent);
						finishActivity();
					} else if (TextUtils.equals(resultStatus, "6002")) {
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "网络异常");
					} else if (TextUtils.equals(resultStatus, "5000")) {
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "重复请求");
					} else {
						// 其余状态按支付失败处理
						ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "支付失败");
						// Failure is reported through the same PayResultActivity as success; only
						// the "isFailed" flag stored first tells them apart.
						Intent intent = new Intent(SubmitRenewOrderActivity.this, PayResultActivity.class);
						LoginUtil.setPayResult(SubmitRenewOrderActivity.this, "isFailed");
						startActivity(intent);
						finishActivity();
					}
					break;
				}
			}
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ActivityFinishEvent event) {
		String string = event.getString();
		// Another screen can close this one by posting an ActivityFinishEvent with this exact
		// text; any other text is ignored.
		if (string.equals("销毁支付页面")) {
			finishActivity();
		}
	}

	//------------------------------bindView-------------------------------------
	@Override
	protected void initView() {
		// The guard prevents a second registration, which EventBus rejects; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		tvTopTitle.setText("提交订单");
		// The loading dialog cannot be cancelled by the user; it is closed only through
		// closeDialog on a response, error or destroy.
		loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
		// The pay way list must be filled before the adapter below is built on mPayWayList.
		initPayWayList();
		// The presenter must exist before initPopupWindow runs, because that method already
		// requests the first price quote.
		iPresenter = new PresenterImpl(this);
		MobclickAgent.onEvent(this, "tijiaodingdan_enter");

		intent = getIntent();
		renewDetailInfoBean = (RenewDetailInfoBean) intent.getSerializableExtra("intent_renew_detail_info");

		discountList = new ArrayList<>();

		// Vertical scrolling is switched off so the short pay way list lays out fully inside the
		// page instead of scrolling on its own.
		LinearLayoutManager payWayManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvPayWay.setLayoutManager(payWayManager);

		payWayListAdapter = new PayWayListAdapter(mPayWayList);
		// Position 0 is Alipay, because initPayWayList adds it first; createRenewOrder treats
		// position 0 as Alipay and any other position as WeChat.
		payWayListAdapter.setSelection(0);
		rvPayWay.setAdapter(payWayListAdapter);
		payWayListAdapter.setOnItemClick(this);
		et_days.addTextChangedListener(this);
		// This must come after renewDetailInfoBean and iPresenter are set, since it reads the bean
		// and requests a quote at once.
		initPopupWindow();  //设置弹窗
	}
	//------------------------------initView-------------------------------------

	@Override
	protected void initData() {
		// This relies on initView having already set renewDetailInfoBean.
		tvTitle.setText(renewDetailInfoBean.getTitle());
		RequestOptions mOptions = new RequestOptions()
				.transform(new RoundedCorners(20))
				.placeholder(R.mipmap.placeholder_img)
				.error(R.mipmap.placeholder_img)
				.fallback(R.mipmap.placeholder_img);

		// The cover is loaded with 20-pixel rounded corners; a rounded placeholder thumbnail shows
		// while it loads and on error or a null URL.
		Glide.with(SubmitRenewOrderActivity.this)
				.load(renewDetailInfoBean.getCover())
				.apply(mOptions)
				.thumbnail(GlideUtils.loadTransform(SubmitRenewOrderActivity.this, R.mipmap.placeholder_img, 20))
				.into(ivCoursePic);
	}

	//------------------------------initData-------------------------------------

	@OnClick({R.id.iv_top_turn, R.id.tv_submitOrder, R.id.tv_select_day, R.id.ll_safe_deal})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_top_turn:     // 返回
				finish();
				break;
			case R.id.ll_safe_deal:   // 点击查看支付协议
				// A rapid second tap is dropped, so the protocol screen opens only once.
				if (NoFastClickUtils.isFastClick()) return;
				Intent protocolIntent = new Intent(this, ProtocolActivity.class);
				protocolIntent.putExtra("intent_protocol_title", "支付协议");
				startActivity(protocolIntent);
				break;
			case R.id.tv_select_day:    // 选择续费日期
				showPopupWindow(tv_select_day);
				break;
			case R.id.tv_submitOrder: //立即支付购买
				// The analytics event is logged before the fast-click check, so every tap is
				// counted, even those that are then dropped.
				MobclickAgent.onEvent(this, "tijiaodingdan_lijizhifu_onclick");
				if (NoFastClickUtils.isFastClick()) return;
				//需要判断网络是否良好
				int NET_TYPE = NetworkStateUtil.getNetWorkState(this);
				// A network state of -1 is taken as no connection, and the order is not sent.
				if (NET_TYPE == -1) {
					ToastsUtils.centerToast(this, "请检查当前网络设置");
					return;
				}
				if (!cbAgree.isChecked()) {
					ToastsUtils.centerToast(SubmitRenewOrderActivity.this, "请先阅读并同意支付协议");
					return;
				}
				// The order uses the last successful quote, not what is on screen at this moment;
				// for example, picking 30 days sends buyDay 30 with that quote's amount once its
				// callback has arrived.
				String createRenewOrder = initCreateRenewOrder("course_renew",
						Integer.parseInt(renewDetailInfoBean.getCourseId()),
						TimeStampUtils.getTwoDecimal(show_amount), buyType, buyDay, discountList);
				iPresenter.createRenewOrder(createRenewOrder, LoginUtil.getToken(this));
				// The dialog stays up while the order is created and is closed by
				// createRenewOrder's error paths or by the aliPayOrder or weChatOrder callback.
				loadingDialog.show();
				break;
		}
	}

	/**
	 * 展示弹出窗口
	 */
	private void showPopupWindow(TextView view) {
		// A new PopupWindow is built around the same popupView on each tap, so the day list and
		// its selection carry over between openings.
		popupWindow = new PopupWindow(popupView);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//为PopupWindow设置宽度
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//为PopupWindow设置高度
		popupWindow.setFocusable(true);
		// Being focusable and touchable outside means a tap outside the window dismisses it, which
		// then triggers onDismiss.
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		// The window drops 2 pixels below the "select day" text, and it is dismissed by an outside
		// tap or by picking an item.
		popupWindow.showAsDropDown(view, 0, 2, Gravity.BOTTOM);
		//设置PopupWindow关闭的监听
		popupWindow.setOnDismissListener(this);
	}

	@Override
	public void onDismiss() {
		// Every dismissal, whether or not an item was picked, leaves the day selector in its
		// selected state.
		tv_select_day.setSelected(true);
	}

	/**
	 * Created in initView; closeDialog checks for null, so it is safe to call before creation.
	 */
	private CommonLoadingDialog loadingDialog;    //加载框

	/**
	 * 初始化选择续费天数的弹窗
	 */
	private void initPopupWindow() {

		// When the course allows any renewal length, a fixed local list of lengths with type "any"
		// is used; otherwise the server's list is shown as it is.
		if (renewDetailInfoBean.getAnyCourseRenew() == 1) {
			popupData = new ArrayList<>();
			popupData.add(new RenewBean(1, "any"));
			popupData.add(new RenewBean(3, "any"));
			popupData.add(new RenewBean(5, "any"));
			popupData.add(new RenewBean(7, "any"));
			popupData.add(new RenewBean(10, "any"));
			popupData.add(new RenewBean(15, "any"));
			popupData.add(new RenewBean(30, "any"));
			popupData.add(new RenewBean(60, "any"));
			popupData.add(new RenewBean(90, "any"));
			popupData.add(new RenewBean(180, "any"));
			popupData.add(new RenewBean(365, "any"));
			// The -1 entry marks the custom-days option, which the item click listener detects
			// with getDay() < 0.
			popupData.add(new RenewBean(-1, "any"));
		} else {
			popupData = renewDetailInfoBean.getRenew();
		}

		// The first entry is shown and priced at once, so the page opens with a quote. With an
		// empty list, nothing is priced and the submit step has no quote to send.
		if (popupData.size() > 0) {
			RenewBean renewBean = popupData.get(0);
			tv_select_day.setText(renewBean.getDay() + "天");
			iPresenter.getRenewPrice(renewDetailInfoBean.getCourseId(), renewBean.getDay(),
					renewBean.getType(), LoginUtil.getToken(this));
		}

		// The popup layout is inflated only once here, and showPopupWindow reuses it each time.
		popupView = LayoutInflater.from(this).inflate(R.layout.dialog_select_renew_days_list, null);

		rv_sort_list = (RecyclerView) popupView.findViewById(R.id.rv_sort_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rv_sort_list.setLayoutManager(linearLayoutManager);
		selectRenewDaysAdapter = new SelectRenewDaysAdapter(this, popupData);
		rv_sort_list.setAdapter(selectRenewDaysAdapter);

		selectRenewDaysAdapter.setOnItemClick(new SelectRenewDaysAdapter.onItem() {
			@Override
			public void setOnItem(View view, int position, RenewBean renewBean) {
				// The selection is highlighted in the adapter before the branch, so the custom
				// entry is highlighted too.
				selectRenewDaysAdapter.setSelection(position);

				// For the custom entry, submit is disabled and the price and expiry reset to
				// placeholders until a quote for a typed day count arrives.
				if (renewBean.getDay() < 0) {
					ll_diy_days.setVisibility(View.VISIBLE);
					tv_select_day.setText("自定义天数");
					tv_submitOrder.setEnabled(false);
					tvPrice.setText("¥0.00");
					tv_time_down.setText(Html.fromHtml("续费后有效期：" + "<font color=\"#E83E2B\">" + "xx年xx月xx日" + "</font>"));
					// If days were typed earlier, the cursor moves to the end and those days are
					// priced again, since the shown price was just reset.
					if (!et_days.getText().toString().trim().equals("")) {
						et_days.setSelection(et_days.getText().toString().trim().length());
						iPresenter.getRenewPrice(renewDetailInfoBean.getCourseId(),
								Integer.parseInt(et_days.getText().toString().trim()), "any",
								LoginUtil.getToken(SubmitRenewOrderActivity.this));
					}
				} else {
					ll_diy_days.setVisibility(View.GONE);
					tv_submitOrder.setEnabled(true);
					tv_select_day.setText(renewBean.getDay() + "天");
					iPresenter.getRenewPrice(renewDetailInfoBean.getCourseId(), renewBean.getDay(),
							renewBean.getType(), LoginUtil.getToken(SubmitRenewOrderActivity.this));
				}

				// Any pick closes the popup, which runs onDismiss.
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Changing the Editable below runs this watcher again. Each edit returns at once, and the
		// next pass handles the corrected text.
		int acLen = s.length();

		if (acLen > 0) {
			String s1 = s.toString();     // 将s转化成字符串
			int input;
			try {
				// Text that does not parse as an int, such as one that is too long for an int, is
				// left unchanged and no quote is requested.
				input = Integer.parseInt(s1.trim());      // 将字符串变为数字、转化为整型数据
			} catch (NumberFormatException e) {
				return;
			}
			// A leading zero is removed, and the rerun prices what is left. For example, "05"
			// becomes "5" and is priced at 5 days, while "0" becomes empty and is priced at 0.
			if (s1.startsWith("0")) {   // 如果以0开头，去掉开头的0
				s.replace(0, 1, "");
				return;
			}
			// Values above 365 lose their last digit. For example, typing "400" becomes "40", and
			// the rerun prices 40 days.
			if (input > 365) {
				s.delete(s1.length() - 1, s1.length());
				return;
			}
			iPresenter.getRenewPrice(renewDetailInfoBean.getCourseId(), input, "any",
					LoginUtil.getToken(SubmitRenewOrderActivity.this));
		} else {
			// Empty input asks for a 0-day quote, and the getRenewPrice callback turns that into a
			// disabled submit button and placeholder text.
			iPresenter.getRenewPrice(renewDetailInfoBean.getCourseId(), 0, "any",
					LoginUtil.getToken(SubmitRenewOrderActivity.this));
		}
	}

	@Override
	public void getError(String show_msg) {
		LogcatUtil.d("请求失败", show_msg);
		ToastsUtils.centerToast(SubmitRenewOrderActivity.this, show_msg);
		closeDialog();
	}

	/**
	 * This and the other empty IView callbacks belong to the shared contract; the presenter used
	 * here reaches this screen only through getRenewPrice, createRenewOrder, aliPayOrder,
	 * weChatOrder and getError.
	 */
	@Override
	public void discountConversion(int code, String msg) {
	}

	@Override
	public void buyLessons(int code, String msg) {
	}

	@Override
	public void getRenewPrice(int code, String show_msg, int buyDay, String show_amount, String expireTime, String buyType) {
		// Code 502 shows the message and logs the user out; 0 stores the quote; any other code
		// only shows a toast and keeps the previous quote.
		if (code == 502) {
			ToastsUtils.centerToast(this, show_msg);
			LoginUtil.loginOut(this, this);
		} else if (code == 0) {
			this.show_amount = show_amount;
			this.buyType = buyType;
			this.buyDay = buyDay;
			// A zero-day quote, such as for empty custom input, still replaces the stored values
			// but blocks submitting.
			if (buyDay == 0) {
				tv_submitOrder.setEnabled(false);
				tvPrice.setText("¥0.00");
				tv_time_down.setText(Html.fromHtml("续费后有效期：" + "<font color=\"#E83E2B\">" + "xx年xx月xx日" + "</font>"));
			} else {
				tv_submitOrder.setEnabled(true);
				// The amount is formatted with two decimals, and the expiry date comes straight
				// from the server.
				tvPrice.setText("¥" + TimeStampUtils.getTwoDecimal(this.show_amount));
				tv_time_down.setText(Html.fromHtml("续费后有效期：" + "<font color=\"#E83E2B\">" + expireTime + "</font>"));
			}
		} else {
			ToastsUtils.centerToast(this, show_msg);
		}
	}

	@Override
	public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {
	}

	@Override
	public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {
	}

	@Override
	public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {
	}

	@Override
	public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean,
									  LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
									  List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean,
									  List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {
	}

	@Override
	public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean,
								   LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList,
								   OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
	}

	@Override
	public void getLiveOpenLesson(int code, String msg, String playUrl) {
	}

	@Override
	public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {
	}

	@Override
	public void getReplayOpenLesson(int code, String msg, String playUrl) {
	}

	@Override
	public void getHotLabel(int code, String msg, List<LabelBean> labelList) {
	}

	@Override
	public void getHomeData(int code, String msg,
							List<HomeBean.DataBean.TopbannerBean> topbanner,
							List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo,
							List<HomeBean.DataBean.HotcoursesBean> hotcourses,
							List<HomeBean.DataBean.OpenCoursesBean> openCourses,
							List<RecommendedCoursesBean> recommendedCourses,
							List<HomeGuessLikeBean> guessLikeList) {
	}

	@Override
	public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {
	}

	@Override
	public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {
	}

	@Override
	public void orderLesson(int code, String msg, int type) {
	}

	@Override
	public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {
	}

	@Override
	public void closeAddTeacher(int code, String msg) {
	}

	@Override
	public void fourteenNoShow(int code, String msg) {
	}

	@Override
	public void goCollect(int code, String msg, String status) {
	}

	@Override
	public void goodDelete(int code, String msg) {
	}

	@Override
	public void goodAdd(int code, String msg) {
	}

	@Override
	public void createOrder(int code, String msg, String payNumber) {
	}

	@Override
	public void createShopCarOrder(int code, String msg, String payNumber) {
	}

	@Override
	public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus,
							   int chapterProgress, boolean isFinish) {

	}

	@Override
	public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
	}

	@Override
	public void createRenewOrder(int code, String show_msg, String orderSn) {
		// Code 502 shows the message, exits the login state and closes this screen; 201 means the
		// course is full.
		if (code == 502) {
			closeDialog();
			ToastsUtils.centerToast(SubmitRenewOrderActivity.this, show_msg);
			LoginUtil.exitApp(SubmitRenewOrderActivity.this);
			finish();
		} else if (code == 0) {
			// The order number is kept in shared static state, so the Alipay cancel branch can
			// open the unpaid order later.
			ApiConstants.ORDER_SN = orderSn;
			// The loading dialog stays open here, and the pay-parameter callback closes it.
			if (payWayListAdapter.getSelection() == 0) {
				iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(SubmitRenewOrderActivity.this));
			} else {
				iPresenter.weChatOrder(orderSn, LoginUtil.getToken(SubmitRenewOrderActivity.this));
			}
		} else if (code == 201) {
			// This dialog cannot be cancelled. Its negative button does nothing beyond what
			// CommonDialog does itself, and its positive button closes this screen with result
			// code 3.
			closeDialog();
			new CommonDialog(this).builder()
					.setTitle("该课程已报满")
					.setMessage("课程已报满，下次要早点哦~")
					.setCancelable(false)
					.setNegativeButton(null, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					})
					.setPositiveButton("返回课程页面", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finishActivity();
						}
					})
					.show();
		} else {
			ToastsUtils.centerToast(this, show_msg);
			closeDialog();
		}
	}

	@Override
	public void getDownloadUr(int code, String msg, String downUrl) {
	}

	@Override
	public void aliPayOrder(int code, String show_msg, String alipayOrder) {
		// The dialog closes before the code is checked, so it closes on both success and failure.
		closeDialog();
		if (code == 0) {
			aliPay(alipayOrder);
		} else {
			ToastsUtils.centerToast(SubmitRenewOrderActivity.this, show_msg);
		}
	}

	@Override
	public void weChatOrder(int code, String show_msg, WeChatBean weChatBean) {
		closeDialog();
		if (code == 0) {
			weChatPay(weChatBean);
		} else {
			ToastsUtils.centerToast(SubmitRenewOrderActivity.this, show_msg);
		}
	}

	@Override
	public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {
	}

	@Override
	public void feedbackSubmit(int code, String msg) {
	}

	@Override
	public void upgrade(int code, String msg, String note, String url, int status) {
	}

	@Override
	public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
	}

	@Override
	public void saveInterestLabel(int code, String msg) {

	}

	/**
	 * Builds the order request as JSON; for example, targetType "course_renew" and the course ID
	 * parsed to an int are placed beside the quoted amount, buy type and day count.
	 */
	private String initCreateRenewOrder(String targetType, int target_id, String show_amount,
										String buyType, int buyDay, ArrayList<String> couponCode) {
		CreateRenewOrderBean orderBean = new CreateRenewOrderBean();
		orderBean.setTargetType(targetType);              //购买的类型
		orderBean.setTargetId(target_id);                //该课程的主键
		orderBean.setShow_amount(show_amount);
		orderBean.setCouponCode(couponCode);       //优惠券id
		orderBean.setBuyType(buyType); //续费的方式
		orderBean.setBuyDay(buyDay);  //续费的天数
		String orderJson = new Gson().toJson(orderBean);
		LogcatUtil.d("传给后台的Json-创建续费订单", orderJson);
		return orderJson;
	}

	/**
	 * 关闭提示框
	 */
	private void closeDialog() {
		// Guarded for null, so every response path and onDestroy can call this method.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with the register call in initView.
		closeDialog();
		EventBus.getDefault().unregister(this);
	}

	private void initPayWayList() {
		mPayWayList = new ArrayList<>();
		// Adding Alipay first puts it at position 0, which both the default selection and
		// createRenewOrder's pay branch depend on.
		mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
		mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
	}

	@Override
	public void setOnDialogItem(View view, int position) {
		// Only the adapter's selection changes here; createRenewOrder reads it when the order
		// comes back.
		payWayListAdapter.setSelection(position);
	}

	//微信支付
	private void weChatPay(WeChatBean weChatBean) {
		// This shared static value is set before the WeChat request is sent.
		ApiConstants.ORDER_SOURCE = 11;
		IWXAPI api = WXAPIFactory.createWXAPI(SubmitRenewOrderActivity.this, weChatBean.getAppid(), false);
		api.registerApp(weChatBean.getAppid());
		PayReq request = new PayReq();      //调用微信支付
		request.appId = weChatBean.getAppid();
		request.partnerId = weChatBean.getPartnerid();
		request.prepayId = weChatBean.getPrepayid();
		// This package string is a fixed value from the WeChat pay API, unlike the other request
		// fields, which all come from the server's WeChatBean.
		request.packageValue = "Sign=WXPay";  //微信的
		request.nonceStr = weChatBean.getNoncestr();
		request.timeStamp = weChatBean.getTimestamp();
		request.sign = weChatBean.getSign();   //加密的数据
		api.sendReq(request);
	}

	//支付宝支付
	private void aliPay(String payInfo) {
		final String orderInfo = payInfo;   // 订单信息
		// PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own thread and
		// passes the result map to mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(SubmitRenewOrderActivity.this);  //调用支付宝支付
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);      // 解析参数
			}
		};
		Thread payThread = new Thread(payRunnable);   // 用异步处理支付请求
		payThread.start();
	}


	@Override
	public void onBackPressed() {
		finish();
	}

	public void finishActivity() {
		// Result code 3 goes back together with the launching intent. The back paths that call
		// finish() directly return no such result.
		setResult(3, intent);
		finish();
	}

	/**
	 * 点击输入框以外的区域时隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a touch is checked; the event is always passed on afterwards, so
		// normal touch handling continues.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (HideInputUtil.isShouldHideInput(v, ev)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void hideSoftInput(IBinder token) {
		// A null token (no focused view) skips hiding instead of passing null to the input
		// manager.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
