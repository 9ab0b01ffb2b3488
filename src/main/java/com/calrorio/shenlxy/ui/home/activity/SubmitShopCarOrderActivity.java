/*
 * Builds and pays for an order of one or more cart courses passed in through the intent as a
 * ShoppingCarDetailInfoBean. initView sums the items' original and current prices, joins their ids
 * into courseIds, and sets up the order list, the confirm dialog and the two-row payment picker.
 * initData asks the presenter for usable coupons and the discount config, and that reply is what
 * first sets configBean. isShowDiscountAndExcellent then rebuilds the course order lines and the
 * deduction totals from one of three exclusive sources (selected coupons, the excellent-student
 * switch, or the multi-course tier discount) and derives finalPrice. On pay, initCreateOrder turns
 * those lines into JSON for createShopCarOrder; a zero total skips payment, otherwise the chosen
 * row starts an Alipay call on a worker thread, whose result returns through mHandler, or sends a
 * WeChat request.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.azhon.appupdate.utils.LogUtil;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.entity.ActivityFinishEvent;
import com.calrorio.shenlxy.ui.home.adapter.PayWayListAdapter;
import com.calrorio.shenlxy.ui.home.adapter.SubmitShopCarOrderAdapter;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigChildBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.CreateOrderBean;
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
import com.calrorio.shenlxy.ui.home.entity.OrderLessonChildBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PayWayBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.home.view.SubmitOrderSureDialog;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;
import com.calrorio.shenlxy.ui.mine.activity.DiscountActivity;
import com.calrorio.shenlxy.ui.mine.activity.NoPayOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.PayResultActivity;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.payutils.PayResult;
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
 * @Deacription 提交听课的订单
 **/
public class SubmitShopCarOrderActivity extends BaseActivity implements IContract.IView, CompoundButton.OnCheckedChangeListener, PayWayListAdapter.onDialogItem {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.ll_safe_deal)
    LinearLayout llSafeDeal;
    /**
     * The rows rlOne to rlSeven are shown or hidden by isShowDiscountAndExcellent; at its end,
     * rlFour to rlSeven follow whether their matching deduction is above zero.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.rl_five)
    RelativeLayout rlFive;
    @BindView(R.id.rl_six)
    RelativeLayout rlSix;
    @BindView(R.id.rl_seven)
    RelativeLayout rlSeven;
    /**
     * tvThreeAmount to tvSevenAmount are written only at the end of isShowDiscountAndExcellent:
     * the original total, then the time-limited, coupon, excellent-student and tier deductions.
     */
    @BindView(R.id.tv_three_amount)
    TextView tvThreeAmount;
    @BindView(R.id.tv_four_amount)
    TextView tvFourAmount;
    @BindView(R.id.tv_five_amount)
    TextView tvFiveAmount;
    @BindView(R.id.tv_six_amount)
    TextView tvSixAmount;
    @BindView(R.id.tv_conversion)
    TextView tvConversion;
    @BindView(R.id.tv_usable_ticket)
    TextView tvUsableTicket;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    @BindView(R.id.tv_three_text)
    TextView tvThreeText;
    @BindView(R.id.tv_seven_amount)
    TextView tvSevenAmount;
    @BindView(R.id.tv_seven_text)
    TextView tvSevenText;
    @BindView(R.id.tv_discount_way_text)
    TextView tv_discount_way_text;
    /**
     * Message.what value that tags the Alipay result the worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IContract.IPresenter iPresenter;//请求数据
    private CommonLoadingDialog loadingDialog;//加载框
    /**
     * Kept as a field because the 201 branch of createShopCarOrder hands this same intent back
     * through setResult.
     */
    private Intent intent;//获取其他页面传过来的参数
    private String intentSource;//订单的来源
    /**
     * Supplies the intent list that drives every price sum, every order line and the confirm
     * dialog.
     */
    private ShoppingCarDetailInfoBean lessonDetailInfoBean;//课程的对象
    /**
     * Built in initView, e.g. ids 5 and 8 give "5,8"; sent with each coupon request and passed to
     * DiscountActivity.
     */
    private String courseIds = "";//课程的id，多个，逗号分隔
    /**
     * Stays "canused" and is passed to each coupon list request.
     */
    private String status = "canused";//优惠券的使用状态
    /**
     * Empty means no coupon is chosen; replaced by the list DiscountActivity returns and reset to
     * empty when the excellent-student switch turns on.
     */
    private ArrayList<CouponCodeChildBean> discountList;//优惠券集合
    /**
     * Set to "all" or "course" from the first selected coupon's use type; initCreateOrder sends
     * discountCodeList at order level only when it is "all".
     */
    private String discountType = "";//优惠券类型
    /**
     * Holds selected coupon codes; for course coupons a new list is built per item and attached to
     * that item's order line.
     */
    private ArrayList<String> discountCodeList;//购物车使用优惠券的集合
    /**
     * Rebuilt from scratch on each isShowDiscountAndExcellent pass and sent as the order data.
     */
    private List<OrderLessonChildBean> createOrderLessonList;//创建订单的课程集合
    /**
     * Scratch holder for the order line currently being built in isShowDiscountAndExcellent.
     */
    private OrderLessonChildBean orderLessonChildBean;
    /**
     * Null until the first coupon reply; the price pass, the pay button and the discount popup all
     * wait for it.
     */
    private ConfigBean configBean;//优秀学员和三件折扣的配置
    private SubmitOrderSureDialog submitOrderSureDialog;//确认购买对话框
    /**
     * Sum of coupon counts over all groups of the last coupon reply, shown as "N张可用".
     */
    private int useDiscountCount = 0;//可使用优惠券的张数
    private PopupWindow popupWindow;
    private List<ShoppingCarBean> intentList;//传递过来的购物车集合的对象
    /**
     * originPrice and currentPrice are summed once in initView and never reset; the others are
     * deductions, and finalPrice is originPrice minus limitTimePrice minus either the coupon
     * deduction or the excellent-student and tier deductions.
     */
    private Double originPrice=0.0,//购物车商品的直播原价
            currentPrice=0.0,//购物车商品的现价
            limitTimePrice=0.0,//限时折扣价格
            discountPrice=0.0,//优惠券的折扣
            excellentStudentPrice=0.0,//优秀学员优惠的价格
            threeLessonPrice=0.0,//三件折扣优惠的价格
            finalPrice=0.0,//最终的支付价格
            useAllTotalPrice=0.0;//全部课程使用优惠券的价格
    /**
     * Also passed to NoPayOrderActivity as the course count when an Alipay payment is cancelled.
     */
    private int matchDiscount = 0;//三件折扣符合的数量;
    private SubmitShopCarOrderAdapter submitShopCarOrderAdapter;
    /**
     * Row 0 is Alipay and row 1 WeChat; createShopCarOrder picks the payment call by the selected
     * index.
     */
    private List<PayWayBean> mPayWayList;
    private PayWayListAdapter payWayListAdapter;

    /**
     * Closes this screen when an ActivityFinishEvent carrying exactly "销毁支付页面" is posted; any
     * other string is ignored. Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent event) {
        if (event.getString().equals("销毁支付页面")) {
            finish();
        }
    }
    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "tijiaodingdan_enter");
        // Registration is skipped when already registered, since EventBus throws when the same
        // subscriber registers twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus, eventbus进行回调
        }
        tvTopTitle.setText("提交订单");
        // Not cancelable by the user, so it stays up until closeDialog runs from a reply handler,
        // getError or onDestroy.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        discountList = new ArrayList<>();
        // Must run before the payment adapter is created further down, because that adapter is
        // built from mPayWayList.
        initPayWayList();
        iPresenter= new PresenterImpl(this);
        intent = getIntent();
        lessonDetailInfoBean = (ShoppingCarDetailInfoBean) intent.getSerializableExtra("intent_lesson_detail_bean");
        intentSource = intent.getStringExtra("intent_source");//订单的来源
        // The shared static list is replaced, then gets one teacher-info entry per cart item, in
        // cart order.
        ApiConstants.addTeacherInfoBean = new ArrayList<>();
        intentList = lessonDetailInfoBean.getIntentList();//课程的集合
        // Example: items with original prices 300 and 200 and current prices 240 and 160 give
        // originPrice 500 and currentPrice 400. Prices arrive as strings and go through
        // Double.parseDouble, so a non-numeric price throws here.
        for (int i = 0; i < intentList.size(); i++) {
            ShoppingCarBean shoppingCarBean = intentList.get(i);
            //原价
            originPrice = originPrice + Double.parseDouble(shoppingCarBean.getOriginPrice());
            //现价
            currentPrice=currentPrice+Double.parseDouble(shoppingCarBean.getCurrentPrice());
            // The last id gets no trailing comma.
            if (i == intentList.size() - 1) {
                courseIds = courseIds + shoppingCarBean.getId();
            } else {
                courseIds = courseIds + shoppingCarBean.getId() + ",";
            }
            ApiConstants.addTeacherInfoBean.add(shoppingCarBean.getAddTeacherInfoBean());
        }
        //限时折扣
        limitTimePrice=limitTimePrice+(originPrice-currentPrice);
        // limitTimePrice, set just above, is the gap between the original and current totals, 500
        // - 400 = 100 in the example. The coupon row is hidden when the cart has more than one
        // item; with one item it shows only if that item's is_show_coupon is not 0.
        if (intentList.size()>1){
            rlTwo.setVisibility(View.GONE);
        }else {
            if (intentList.get(0).getIs_show_coupon()==0){
                rlTwo.setVisibility(View.GONE);
            }else {
                rlTwo.setVisibility(View.VISIBLE);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(manager);
        // Lists the cart items; the same list also fills the confirm dialog below.
        submitShopCarOrderAdapter = new SubmitShopCarOrderAdapter(lessonDetailInfoBean.getIntentList(), this);
        rvOrder.setAdapter(submitShopCarOrderAdapter);

        // Built once with the item count and list; onViewClicked only adds the buttons and shows
        // it.
        submitOrderSureDialog = new SubmitOrderSureDialog(this).builder(lessonDetailInfoBean.getIntentList().size())
                .setTitle("购买课程")
                .setData(lessonDetailInfoBean.getIntentList())
                .setCancelable(false);
        // Vertical scrolling is turned off for the payment list, which holds just the two rows
        // from initPayWayList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPayWay.setLayoutManager(linearLayoutManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Preselects row 0, so Alipay is used unless the user taps WeChat.
        payWayListAdapter.setSelection(0);
        rvPayWay.setAdapter(payWayListAdapter);
        // Row taps come back through setOnDialogItem.
        payWayListAdapter.setOnItemClick(this);
        // Toggling the excellent-student switch reaches onCheckedChanged, which re-prices the
        // order.
        btnSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_submit_shop_car_order;
    }

    @Override
    protected void initData() {
        // Asks for usable coupons for courseIds, passing the current selection; the reply arrives
        // in discountCouponList, which sets configBean and runs the first price pass, or in
        // getError.
        iPresenter.discountCouponList( status, courseIds, discountList, LoginUtil.getToken(this));
    }

    @OnClick({R.id.iv_top_turn, R.id.ll_safe_deal, R.id.rl_two, R.id.tv_pay,R.id.tv_discount_way_text,R.id.tv_three_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn://关闭
                finish();
                break;
            case R.id.ll_safe_deal://安全交易协议
                // Every tap except close is throttled by NoFastClickUtils, so a rapid second tap
                // returns without doing anything.
                if (NoFastClickUtils.isFastClick()) return;
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "支付协议");
                startActivity(intent);
                break;
            case R.id.tv_discount_way_text:
                if (NoFastClickUtils.isFastClick()) return;
                // The popup text comes from configBean, so the tap is ignored until the coupon
                // reply has arrived.
                if (configBean == null) return;
                showPopupWindow(tv_discount_way_text,configBean.getContent());
                break;
            case R.id.rl_two://优惠券
                if (NoFastClickUtils.isFastClick()) return;
                // Sends the current selection and courseIds; DiscountActivity's answer comes back
                // in onActivityResult under request code 1.
                Intent intent1 = new Intent(this, DiscountActivity.class);
                intent1.putExtra("intent_couponList", discountList);
                intent1.putExtra("intent_courseIds", courseIds);
                intent1.putExtra("intent_source", "submitOrder");
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_pay:
                MobclickAgent.onEvent(this, "tijiaodingdan_lijizhifu_onclick");
                if (NoFastClickUtils.isFastClick()) return;
                // Checks run in order: a network state of -1 toasts, an unticked agreement box
                // toasts, and a missing configBean returns silently because initCreateOrder reads
                // it.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    ToastsUtils.centerToast(this, "请检查当前网络设置");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(this, "请先阅读并同意支付协议");
                    return;
                }
                if (configBean == null) return;
                // The negative button's listener is empty. The positive one builds the order JSON
                // from the lines of the last price pass and shows the loading dialog, which stays
                // up until a reply handler or getError closes it.
                submitOrderSureDialog.setNegativeButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("立即支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //立即下单
                        iPresenter.createShopCarOrder(initCreateOrder(), LoginUtil.getToken(SubmitShopCarOrderActivity.this));
                        loadingDialog.show();
                    }
                }).show();
                break;
            case R.id.tv_three_text:
                if (NoFastClickUtils.isFastClick()) return;
                // Fixed explanation of the price label, shown in the same popup layout as the
                // config discount text.
                showPopupWindow(tvThreeText, "· 非会员价格按照各营销阶段剩余名额实时展示对应的价格；\n· 会员价格按照课程原价基础上对应相应会员折扣");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        //获取优惠券数据
                        discountList = (ArrayList<CouponCodeChildBean>) data.getSerializableExtra("intent_couponList");
                        iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(this));
                        isShowDiscountAndExcellent();
                        break;
                }
                break;
        }
    }

    @Override
    public void getError(String error) {
        isLoadingViewVisible(View.GONE);
        LogcatUtil.d("请求失败", error);
        ToastsUtils.centerToast(this, error);
        closeDialog();
    }

    @Override
    public void createShopCarOrder(int stateCode, String stateMsg, String orderSn) {
        if (stateCode == 502) {
            closeDialog();
            ToastsUtils.centerToast(this, stateMsg);
            LoginUtil.exitApp(this);
            finish();
        } else if (stateCode == 0) {
            // Kept in the shared static so the Alipay cancel path in mHandler can pass it to
            // NoPayOrderActivity.
            ApiConstants.ORDER_SN = orderSn;
            // A total at or below zero needs no payment call: the success flag is recorded,
            // PayResultActivity opens and this screen finishes.
            if (finalPrice <= 0) {
                closeDialog();
                ToastsUtils.centerToast(this, "支付成功");
                Intent intent = new Intent(this, PayResultActivity.class);
                LoginUtil.setPayResult(this, "isSuccessOrder");
                startActivity(intent);
                finish();
            } else {
                // The loading dialog is left open here; aliPayOrder or weChatOrder closes it when
                // the payment order reply arrives.
                if (payWayListAdapter.getSelection() == 0) {
                    iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(this));//aliPay
                } else {
                    iPresenter.weChatOrder(orderSn, LoginUtil.getToken(this));//weChat
                }
            }
        } else if (stateCode == 201) {
            closeDialog();
            new CommonDialog(this).builder()
                    .setTitle("温馨提示")
                    .setMessage("当前订单存在已报满或者已下架课程，请刷新重试~")
                    .setCancelable(false)
                    .setNegativeButton(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("返回课程页面", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns result code 1 with the intent this screen was started with,
                            // then closes.
                            SubmitShopCarOrderActivity.this.setResult(1, intent);
                            finish();
                        }
                    }).show();
        } else {
            ToastsUtils.centerToast(this, stateMsg);
            closeDialog();
        }
    }

    @Override
    public void aliPayOrder(int stateCode, String stateMsg, String orderInfo) {
        // On stateCode 0 the signed order string goes to aliPay; otherwise only a toast.
        closeDialog();
        if (stateCode == 0) {
            aliPay(orderInfo);
        } else {
            ToastsUtils.centerToast(this, stateMsg);
        }
    }

    @Override
    public void weChatOrder(int stateCode, String stateMsg, WeChatBean weChatBean) {
        closeDialog();
        // On stateCode 0 the returned fields go to weChatPay; otherwise only a toast.
        if (stateCode == 0) {
            weChatPay(weChatBean);
        } else {
            ToastsUtils.centerToast(this, stateMsg);
        }
    }

    @Override
    public void discountCouponList(int stateCode, String stateMsg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBeans) {
        isLoadingViewVisible(View.GONE);

        if (stateCode == 502) {
            closeDialog();
            ToastsUtils.centerToast(this, stateMsg);
            LoginUtil.exitApp(this);
            finish();
            return;
        }
        this.configBean = configBeans;
        useDiscountCount = 0;
        // Example: two groups holding 2 and 1 coupons give "3张可用".
        for (int i = 0; i < couponCodeBeanList.size(); i++) {
            CouponCodeBean couponCodeBean = couponCodeBeanList.get(i);
            useDiscountCount = useDiscountCount + couponCodeBean.getCouponCodeChildBeanList().size();
        }
        tvDiscount.setText(useDiscountCount + "张可用");
        isShowDiscountAndExcellent();
    }

    /**
     * These IView callbacks, down to getHomeData, are empty here; only getError,
     * createShopCarOrder, aliPayOrder, weChatOrder and discountCouponList act on this screen.
     */
    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            discountList = new ArrayList<>();
            tvConversion.setVisibility(View.VISIBLE);
            tvUsableTicket.setVisibility(View.GONE);
        }
        isShowDiscountAndExcellent();
    }

    private String initCreateOrder() {
        // Serialises the order built by the last isShowDiscountAndExcellent pass with Gson. It
        // reads configBean, so it may run only after the coupon reply, which the pay button's null
        // check ensures.
        CreateOrderBean createOrderBean = new CreateOrderBean();
        createOrderBean.setDeviceType("android");
        // An intent_source of "0" sends order type "courses"; any other value sends
        // "shopping_cart".
        if (intentSource.equals("0")) {
            createOrderBean.setOrderType("courses");
        } else {
            createOrderBean.setOrderType("shopping_cart");
        }
        // The excellent flag is true only when the config enables the feature and the switch is
        // on.
        if (configBean.isExcellentEnabled()) {
            if (btnSwitch.isChecked()) {
                createOrderBean.setExcellent(true);
            } else {
                createOrderBean.setExcellent(false);
            }
        } else {
            createOrderBean.setExcellent(false);
        }
        // Whole-order coupons travel at order level; course coupons already sit on their order
        // lines, so the order-level list is empty. discountType is not cleared when coupons are
        // removed, but the coupon-free pass empties discountCodeList, so a leftover "all" sends an
        // empty list.
        if (discountType.equals("all")) {
            createOrderBean.setCouponCode(discountCodeList);
        } else {
            createOrderBean.setCouponCode(new ArrayList<>());
        }
        // The raw finalPrice is sent at two decimals; the ¥0.0 floor applies only to the on-screen
        // total.
        createOrderBean.setOrderAmount(TimeStampUtils.getTwoDecimal(finalPrice));
        createOrderBean.setOrderData(createOrderLessonList);
        Gson gson = new Gson();
        String orderLesson = gson.toJson(createOrderBean);
        LogcatUtil.d("SubmitOrderActivity==", orderLesson);
        return orderLesson;
    }

    /**
     * Picks one of three pricing paths, fills createOrderLessonList with course order lines for
     * that path, sets finalPrice and then redraws every price row. Called after each coupon reply,
     * each coupon selection and each switch toggle.
     */
    private void isShowDiscountAndExcellent() {
        // Everything is recomputed from scratch on every call: the order lines and the three
        // deduction totals are reset here. Nothing is done until a coupon response has set
        // configBean.
        if (configBean == null) return;
        createOrderLessonList = new ArrayList<>();
        excellentStudentPrice=0.0;
        threeLessonPrice=0.0;
        discountPrice=0.0;
        // No coupon chosen: the price comes from the excellent-student discount when the config
        // enables it and the switch is on, else from the multi-course tier discount.
        if (discountList.size() == 0) {
            tvConversion.setVisibility(View.VISIBLE);
            tvUsableTicket.setVisibility(View.GONE);
            discountCodeList = new ArrayList<>();
            // rlOne and rlSix are shown with the feature; rlSix is hidden again at the end if its
            // deduction comes out as zero.
            if (configBean.isExcellentEnabled()) {//有优秀学员优惠
                rlOne.setVisibility(View.VISIBLE);
                rlSix.setVisibility(View.VISIBLE);
                if (btnSwitch.isChecked()) {//优秀学员优惠按钮的状态
                    rlSeven.setVisibility(View.GONE);
                    // Each item is lowered by the flat config price but not below zero. Example:
                    // config price 30 with items at 100 and 20 gives amounts 70 and 0.0 and
                    // excellentStudentPrice 30 + 20 = 50.
                    for (int i = 0; i < intentList.size(); i++) {
                        ShoppingCarBean shoppingCarBean = intentList.get(i);
                        orderLessonChildBean=new OrderLessonChildBean();
                        orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                        orderLessonChildBean.setTargetType("course");
                        orderLessonChildBean.setCouponCode(new ArrayList<>());
                        Double current = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                        Double config = Double.parseDouble(configBean.getPrice());
                        if (current-config>0){
                            orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(current - config));
                            excellentStudentPrice=excellentStudentPrice+config;
                        }else{
                            orderLessonChildBean.setAmount("0.0");
                            excellentStudentPrice=excellentStudentPrice+current;
                        }
                        createOrderLessonList.add(orderLessonChildBean);
                        threeLessonPrice=threeLessonPrice+0.0;
                    }
                } else {//优秀学员优惠按钮状态为关闭状态
                    // Counts, for every tier whose start to end range contains the cart size, the
                    // items priced above that tier's price. Example: a tier of 3 to 5 at 60 with
                    // items at 100, 200 and 50 counts 2.
                    matchDiscount = 0;
                    for (int i=0;i<configBean.getConfigBeansList().size();i++){
                        ConfigChildBean configChildBean = configBean.getConfigBeansList().get(i);
                        if (intentList.size()>=configChildBean.getStart()&&intentList.size()<=configChildBean.getEnd()){
                            for (int j = 0; j < intentList.size(); j++) {
                                Double currentPrice = Double.parseDouble(intentList.get(j).getCurrentPrice());
                                Double configPrice = Double.parseDouble(configChildBean.getPrice());
                                if (currentPrice-configPrice>0.0){
                                    matchDiscount++;
                                }
                            }
                        }
                    }
                    // Fewer than 3 counted items means no tier discount: every line keeps its
                    // current price.
                    if (matchDiscount < 3) {
                        rlSeven.setVisibility(View.GONE);
                        for (int i = 0; i < intentList.size(); i++) {
                            ShoppingCarBean shoppingCarBean = intentList.get(i);
                            orderLessonChildBean=new OrderLessonChildBean();
                            orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                            orderLessonChildBean.setTargetType("course");
                            orderLessonChildBean.setCouponCode(new ArrayList<>());
                            orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                            createOrderLessonList.add(orderLessonChildBean);
                            excellentStudentPrice=excellentStudentPrice+0.0;
                            threeLessonPrice=threeLessonPrice+0.0;
                        }
                    } else {//符合条件的数量不少于3件，判断是否有三件折扣的功能
                        // With 3 or more counted items and the feature on, each matching tier adds
                        // one line per item: items above the tier price are lowered by it, others
                        // keep their current price. Example: tier price 60 with items at 100, 200
                        // and 80 gives 40, 140 and 20, and threeLessonPrice 180.
                        if (configBean.isCartDiscountEnabled()) {//有三件折扣优惠
                            rlSeven.setVisibility(View.VISIBLE);
                            for (int i=0;i<configBean.getConfigBeansList().size();i++){
                                ConfigChildBean configChildBean = configBean.getConfigBeansList().get(i);
                                if (intentList.size()>=configChildBean.getStart()&&intentList.size()<=configChildBean.getEnd()){
                                    for (int j=0;j<intentList.size();j++){
                                        ShoppingCarBean shoppingCarBean = intentList.get(j);
                                        orderLessonChildBean=new OrderLessonChildBean();
                                        orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                                        orderLessonChildBean.setTargetType("course");
                                        orderLessonChildBean.setCouponCode(new ArrayList<>());
                                        Double current = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                                        Double config = Double.parseDouble(configChildBean.getPrice());
                                        if (current-config>0){
                                            orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(current - config));
                                            threeLessonPrice=threeLessonPrice+config;
                                        }else {
                                            orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                                            threeLessonPrice=threeLessonPrice+0.0;
                                        }
                                        createOrderLessonList.add(orderLessonChildBean);
                                        excellentStudentPrice=excellentStudentPrice+0.0;
                                    }
                                }
                            }
                        } else {
                            // Tier discount turned off in the config: every line keeps its current
                            // price.
                            rlSeven.setVisibility(View.GONE);
                            for (int i = 0; i < intentList.size(); i++) {
                                ShoppingCarBean shoppingCarBean = intentList.get(i);
                                orderLessonChildBean=new OrderLessonChildBean();
                                orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                                orderLessonChildBean.setTargetType("course");
                                orderLessonChildBean.setCouponCode(new ArrayList<>());
                                orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                                createOrderLessonList.add(orderLessonChildBean);
                                excellentStudentPrice=excellentStudentPrice+0.0;
                                threeLessonPrice=threeLessonPrice+0.0;
                            }
                        }
                    }
                }
            } else {//无优秀学员优惠
                // Without the excellent-student feature its rows are hidden and only the tier rule
                // can lower the price; the steps below match the switch-off path above.
                rlOne.setVisibility(View.GONE);
                rlSix.setVisibility(View.GONE);
                matchDiscount = 0;
                for (int i=0;i<configBean.getConfigBeansList().size();i++){
                    ConfigChildBean configChildBean = configBean.getConfigBeansList().get(i);
                    if (intentList.size()>=configChildBean.getStart()&&intentList.size()<=configChildBean.getEnd()){
                        for (int j = 0; j < intentList.size(); j++) {
                            Double currentPrice = Double.parseDouble(intentList.get(j).getCurrentPrice());
                            Double configPrice = Double.parseDouble(configChildBean.getPrice());
                            if (currentPrice-configPrice>0.0){
                                matchDiscount++;
                            }
                        }
                    }
                }
                if (matchDiscount < 3) {
                    rlSeven.setVisibility(View.GONE);
                    for (int i = 0; i < intentList.size(); i++) {
                        ShoppingCarBean shoppingCarBean = intentList.get(i);
                        orderLessonChildBean=new OrderLessonChildBean();
                        orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                        orderLessonChildBean.setTargetType("course");
                        orderLessonChildBean.setCouponCode(new ArrayList<>());
                        orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                        createOrderLessonList.add(orderLessonChildBean);
                        excellentStudentPrice=excellentStudentPrice+0.0;
                        threeLessonPrice=threeLessonPrice+0.0;
                    }
                } else {//符合条件的数量不少于3件，判断是否有三件折扣的功能
                    if (configBean.isCartDiscountEnabled()) {//有三件折扣优惠
                        rlSeven.setVisibility(View.VISIBLE);
                        for (int i=0;i<configBean.getConfigBeansList().size();i++){
                            ConfigChildBean configChildBean = configBean.getConfigBeansList().get(i);
                            if (intentList.size()>=configChildBean.getStart()&&intentList.size()<=configChildBean.getEnd()){
                                for (int j=0;j<intentList.size();j++){
                                    ShoppingCarBean shoppingCarBean = intentList.get(j);
                                    orderLessonChildBean=new OrderLessonChildBean();
                                    orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                                    orderLessonChildBean.setTargetType("course");
                                    orderLessonChildBean.setCouponCode(new ArrayList<>());
                                    Double current = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                                    Double config = Double.parseDouble(configChildBean.getPrice());
                                    if (current-config>0){
                                        orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(current - config));
                                        threeLessonPrice=threeLessonPrice+config;
                                    }else {
                                        orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                                        threeLessonPrice=threeLessonPrice+0.0;
                                    }
                                    createOrderLessonList.add(orderLessonChildBean);
                                    excellentStudentPrice=excellentStudentPrice+0.0;
                                }
                            }
                        }
                    } else {
                        rlSeven.setVisibility(View.GONE);
                        for (int i = 0; i < intentList.size(); i++) {
                            ShoppingCarBean shoppingCarBean = intentList.get(i);
                            orderLessonChildBean=new OrderLessonChildBean();
                            orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                            orderLessonChildBean.setTargetType("course");
                            orderLessonChildBean.setCouponCode(new ArrayList<>());
                            orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                            createOrderLessonList.add(orderLessonChildBean);
                            excellentStudentPrice=excellentStudentPrice+0.0;
                            threeLessonPrice=threeLessonPrice+0.0;
                        }
                    }
                }
            }
            // Since limitTimePrice is originPrice minus currentPrice, this equals the current
            // total minus the two deductions, e.g. 500 - 100 - 50 - 0 = 350.
            finalPrice= originPrice-limitTimePrice-excellentStudentPrice-threeLessonPrice;
        } else {
            // Coupons chosen: the excellent-student switch is forced off and pricing follows the
            // first coupon's use type; the excellent and tier deductions stay at the zero set
            // above.
            tvConversion.setVisibility(View.GONE);
            tvUsableTicket.setVisibility(View.VISIBLE);
            tvUsableTicket.setText("已选" + discountList.size() + "张");
            btnSwitch.setChecked(false);
            if (discountList.size() > 0) {
                CouponCodeChildBean couponCodeChildBean = discountList.get(0);
                // A use type of "all" treats the cart as one amount: order lines keep their
                // current prices and the codes go with the order, not the lines.
                if (couponCodeChildBean.getUseType().equals("all")) {//全场通用优惠券的处理
                    discountType = "all";
                    discountPrice=0.0;
                    useAllTotalPrice=0.0;
                    for (int i = 0; i < intentList.size(); i++) {
                        ShoppingCarBean shoppingCarBean = intentList.get(i);
                        orderLessonChildBean=new OrderLessonChildBean();
                        orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                        orderLessonChildBean.setTargetType("course");
                        orderLessonChildBean.setCouponCode(new ArrayList<>());
                        orderLessonChildBean.setAmount(shoppingCarBean.getCurrentPrice());
                        // The code list is rebuilt inside the item loop with every selected code,
                        // so it ends the same whichever item comes last.
                        discountCodeList = new ArrayList<>();
                        for (int j = 0; j < discountList.size(); j++) {
                            CouponCodeChildBean couponCodeChildBean1 = discountList.get(j);
                            discountCodeList.add(couponCodeChildBean1.getCode());
                        }
                        // The item price is added once per item, so this is the cart's
                        // current-price total, e.g. 100 + 200 = 300.
                        useAllTotalPrice += Double.parseDouble(shoppingCarBean.getCurrentPrice());
                        createOrderLessonList.add(orderLessonChildBean);
                    }
                    // A "minus" coupon's rate is a fixed amount capped at the total: rate 50 on
                    // 300 deducts 50, rate 400 on 300 deducts 300. Otherwise the rate is read on a
                    // scale of 10 and the deduction is total times (10 - rate) / 10, so rate 8 on
                    // 300 deducts 60; only when total times rate / 10 is not above zero is the
                    // whole total deducted.
                    if (couponCodeChildBean.getType().equals("minus")) {
                        Double config = Double.parseDouble(couponCodeChildBean.getRate());
                        if (useAllTotalPrice-config>0){
                            discountPrice=config;
                        }else {
                            discountPrice=useAllTotalPrice;
                        }
                    } else {
                        Double config = Double.parseDouble(couponCodeChildBean.getRate());
                        Double msgRate = 10 - Double.parseDouble(couponCodeChildBean.getRate());
                        if (useAllTotalPrice*(config/10)>0){
                            discountPrice=useAllTotalPrice*(msgRate/10);
                        }else {
                            discountPrice=useAllTotalPrice;
                        }
                    }
                } else {//可用对应课程的优惠券
                    // Course coupons apply only to items whose course set id equals a coupon's
                    // target id; each such item gets its own code list and amount.
                    discountType = "course";
                    discountPrice=0.0;
                    for (int i = 0; i < intentList.size(); i++) {
                        ShoppingCarBean shoppingCarBean = intentList.get(i);//挨个购物车的数据
                        orderLessonChildBean=new OrderLessonChildBean();
                        orderLessonChildBean.setTargetId(shoppingCarBean.getTargetId());
                        orderLessonChildBean.setTargetType("course");
                        discountCodeList=new ArrayList<>();
                        for (int j = 0; j < discountList.size(); j++) {
                            CouponCodeChildBean couponCodeChildBean1 = discountList.get(j);
                            if (shoppingCarBean.getCourseSetId().equals(couponCodeChildBean1.getTargetId())) {
                                discountCodeList.add(couponCodeChildBean1.getCode());
                                // Minus coupon on one item: the price is lowered by the rate but
                                // not below zero, e.g. 100 with rate 30 pays 70 and adds 30, while
                                // 20 with rate 30 pays 0.0 and adds 20.
                                if (couponCodeChildBean1.getType().equals("minus")) {
                                    /*
                                     * 1、要减去当前课程价格，就计算出优惠金额
                                     * 2、计算出支付金额
                                     * */
                                    Double aDouble = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                                    Double config = Double.parseDouble(couponCodeChildBean1.getRate());
                                    if (aDouble-config>0){
                                        orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(aDouble - config));
                                        discountPrice=discountPrice+config;
                                    }else{
                                        orderLessonChildBean.setAmount("0.0");
                                        discountPrice=discountPrice+aDouble;
                                    }
                                } else {
                                    // Rate coupon on one item: the item pays rate / 10 of its
                                    // price and the rest is the deduction, e.g. 200 at rate 8 pays
                                    // 160 and adds 40.
                                    Double aDouble = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                                    Double config = Double.parseDouble(couponCodeChildBean1.getRate());
                                    Double msgRate = 10 - Double.parseDouble(couponCodeChildBean1.getRate());
                                    if (aDouble*(config/10)>0){
                                        discountPrice=discountPrice+aDouble*(msgRate/10);
                                        orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(aDouble * (config / 10.0)));
                                    }else {
                                        orderLessonChildBean.setAmount("0.0");
                                        discountPrice=discountPrice+aDouble;
                                    }
                                }
                            }
                        }
                        // When no coupon step set an amount for this item and it reads null, the
                        // current price at two decimals is used with no deduction.
                        if (orderLessonChildBean.getAmount() == null) {
                            Double aDouble = Double.parseDouble(shoppingCarBean.getCurrentPrice());
                            orderLessonChildBean.setAmount("" + TimeStampUtils.getTwoDecimal(aDouble));
                        }
                        // The item's own code list, possibly empty, rides on its order line.
                        orderLessonChildBean.setCouponCode(discountCodeList);
                        createOrderLessonList.add(orderLessonChildBean);
                    }
                }
            }
            // With coupons only the coupon deduction counts, e.g. 500 - 100 - 60 = 340.
            finalPrice=originPrice-limitTimePrice-discountPrice;
        }
        //直播原价
        tvThreeAmount.setText("¥" + TimeStampUtils.getTwoDecimal(originPrice));
        // From here the labels and row visibility are redrawn from the totals whichever branch
        // ran; a row is hidden when its amount is zero or less, which can undo visibility set
        // inside the branches.
        LogUtil.d("优秀学员优惠：","-¥"+ TimeStampUtils.getTwoDecimal(limitTimePrice));
        tvFourAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(limitTimePrice));
        //优惠券折扣价
        tvFiveAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(discountPrice));
        //优秀学员优惠的价格
        tvSixAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(excellentStudentPrice));
        // matchDiscount is only recounted on the tier paths, so after a coupon or switch-on pass
        // this label keeps the count of an earlier pass, or 0.
        tvSevenText.setText("单次购买" + matchDiscount + "门正价课优惠：");
        //三件折扣优惠的价格
        tvSevenAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(threeLessonPrice));
        if (limitTimePrice<=0) {
            rlFour.setVisibility(View.GONE);
        } else {
            rlFour.setVisibility(View.VISIBLE);
        }
        if (discountPrice <= 0) {
            rlFive.setVisibility(View.GONE);
        } else {
            rlFive.setVisibility(View.VISIBLE);
        }
        if (excellentStudentPrice <= 0) {
            rlSix.setVisibility(View.GONE);
        } else {
            rlSix.setVisibility(View.VISIBLE);
        }

        if (threeLessonPrice <= 0) {
            rlSeven.setVisibility(View.GONE);
        } else {
            rlSeven.setVisibility(View.VISIBLE);
        }
        // A zero or negative total is shown as ¥0.0.
        if (finalPrice<=0){
            tvRealPrice.setText("¥0.0");
        }else{
            tvRealPrice.setText("¥" + TimeStampUtils.getTwoDecimal(finalPrice));//最终的支付价格
        }
        // The discount-explanation link is hidden only when both the excellent-student row and the
        // coupon row are hidden.
        if (rlOne.getVisibility() == View.GONE && rlTwo.getVisibility() == View.GONE) {
            tv_discount_way_text.setVisibility(View.GONE);
        }else{
            tv_discount_way_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the loading dialog if it was created; called from the reply handlers, getError and
     * onDestroy.
     */
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        EventBus.getDefault().unregister(this);//解绑EventBus的变量绑定
    }

    /**
     * 初始化支付方式的数据
     */
    private void initPayWayList() {
        // Order matters: index 0 is Alipay and index 1 WeChat, matching the selection test in
        // createShopCarOrder.
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
    }

    @Override
    public void setOnDialogItem(View view, int position) {
        payWayListAdapter.setSelection(position);
    }

    //微信支付
    private void weChatPay(WeChatBean weChatBean) {
        // Sets the shared order-source value to 1 before handing off to WeChat.
        ApiConstants.ORDER_SOURCE = 1;
        // Registers the server-supplied app id, then sends a pay request built from the server's
        // fields; the package value is the fixed "Sign=WXPay".
        IWXAPI api = WXAPIFactory.createWXAPI(this, weChatBean.getAppid(), false);
        api.registerApp(weChatBean.getAppid());
        PayReq request = new PayReq();
        request.appId = weChatBean.getAppid();
        request.partnerId = weChatBean.getPartnerid();
        request.prepayId = weChatBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatBean.getNoncestr();
        request.timeStamp = weChatBean.getTimestamp();
        request.sign = weChatBean.getSign();
        api.sendReq(request);
    }

    //阿里支付
    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to mHandler tagged SDK_PAY_FLAG; the true argument asks the SDK to show its own
        // loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitShopCarOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * views and start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Branches on the Alipay status: 9000 records success and opens
                    // PayResultActivity; 8000, 6002 and 5000 only toast and keep this screen open;
                    // 6001 logs an analytics event and opens NoPayOrderActivity with the stored
                    // order number; any other value records failure and opens PayResultActivity.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "支付成功");
                        Intent intent = new Intent(SubmitShopCarOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(SubmitShopCarOrderActivity.this, "isSuccessOrder");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "支付结果确认中"
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        MobclickAgent.onEvent(SubmitShopCarOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "支付取消");
                        Intent intent = new Intent(SubmitShopCarOrderActivity.this, NoPayOrderActivity.class);
                        intent.putExtra("intent_orderSn", ApiConstants.ORDER_SN);
                        intent.putExtra("intent_order_course_count", matchDiscount);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // "网络连接出错"
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "重复请求");
                    } else {
                        // 其他值判断为支付失败
                        ToastsUtils.centerToast(SubmitShopCarOrderActivity.this, "支付失败");
                        Intent intent = new Intent(SubmitShopCarOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(SubmitShopCarOrderActivity.this, "isFailed");
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Does nothing when the loading view is not bound.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    /**
     * Inflates a fresh popup on every call, showing the given text beside the given label.
     */
    private void showPopupWindow(TextView textView,String content) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_discount_way, null, false);
        TextView tv_warn_content = inflate.findViewById(R.id.tv_warn_content);
        tv_warn_content.setText(content);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflate);
        // A background drawable with outside touch enabled lets a tap outside the popup close it;
        // tapping the content closes it too.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // x is the label width, so x plus location[0] is the label's right edge on screen; the
        // popup is drawn 20 px right of that edge and 50 px above the label's top.
        int x = textView.getWidth();
        int y = textView.getBottom();
        int[] location = new int[2];
        textView.getLocationOnScreen(location);//获取textView的坐标

        popupWindow.setFocusable(true);//可点击
        // The popup was created above and not yet shown, so isShowing() is false here and the else
        // branch shows it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, x+location[0]+20, location[1]-50);
        }
    }


}
