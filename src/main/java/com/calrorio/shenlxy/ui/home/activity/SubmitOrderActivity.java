/*
 * Shows the checkout screen for the one course passed in the intent. It works out the amount to
 * pay from the course's original, current and plus-member prices and the coupons chosen in a
 * picker, then submits that amount. initView parses the three prices once. initData fills the
 * view, asks the presenter for usable coupons and lets isShowDiscount choose the starting price.
 * After that, the switch listener and onActivityResult recompute rateValue and afterAmount
 * whenever the price base or the coupon selection changes. On submit, an amount of zero or less
 * buys the course at once; otherwise an order is created and the cashier screen opens, with the
 * presenter's IView callbacks closing or updating the loading dialog shown on submit.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.home.entity.BuyLessonBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.CreateOrderBean;
import com.calrorio.shenlxy.ui.home.entity.DiscountListBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;
import com.calrorio.shenlxy.ui.mine.activity.CashierDeskActivity;
import com.calrorio.shenlxy.ui.mine.activity.DiscountActivity;
import com.calrorio.shenlxy.ui.mine.activity.PayResultActivity;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LoadingDialogUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 课程订单详情
 */
public class SubmitOrderActivity extends BaseActivity implements IContract.IView, CompoundButton.OnCheckedChangeListener {

//    主标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
//    图片
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;
//    课程价格
    @BindView(R.id.tv_priceShow)
    TextView tvPriceShow;
//    订单金额
    @BindView(R.id.tv_orderAmount)
    TextView tvOrderAmount;
//    优惠标题
    @BindView(R.id.tv_discountWord)
    TextView tvDiscountWord;
//    优惠金额
    @BindView(R.id.tv_deduction_or_discount)
    TextView tvDeductionOrDiscount;
//    折扣券抵扣金额
    @BindView(R.id.tv_ticket_Amount)
    TextView tvTicketAmount;
//    实付金额
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
//    提交订单按钮
    @BindView(R.id.btn_submitOrder)
    Button btnSubmitOrder;
//    优惠布局
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
//    代金券布局
    @BindView(R.id.rl_ticket_deduction)
    RelativeLayout rlTicketDeduction;
//    plus会员布局
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
//    可使用的代金券数量
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
//    折扣券
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
//    兑换提示
    @BindView(R.id.tv_conversion)
    TextView tvConversion;
//    已选数量
    @BindView(R.id.tv_usable_ticket)
    TextView tvUsableTicket;
//    返回
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
//    开通方式提示
    @BindView(R.id.iv_discount_way)
    TextView ivDiscountWay;
//    plus会员开关按钮
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;

    /**
     * Made again on every tap of the hint, so it only ever holds the latest popup.
     */
    private PopupWindow popupWindow;
    /**
     * Sends every request of this screen; its replies come back through the IView methods below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Shared between the submit handler, which shows it, and the buyLessons, createOrder and
     * getError callbacks, which finish or close it; it stays null until the first submit.
     */
    private LoadingDialog loadingDialog;
    /**
     * The course being bought, read from the intent in initView; every price, id and title shown
     * here comes from it.
     */
    private LessonDetailInfoBean lessonDetailInfoBean;
    /**
     * The three prices are parsed once from the bean's strings and reused in every calculation.
     */
    private float vipPrice;
    private float currentPrice;
    private float originPrice;
    /**
     * Only the codes of the chosen coupons, rebuilt from chosenCoupons in onActivityResult and
     * sent as couponCode in both submit requests.
     */
    private ArrayList<String> discountList= new ArrayList<>();
    /**
     * The coupons themselves, as the picker hands them back and gets them again on its next open.
     */
    private ArrayList<CouponCodeChildBean> chosenCoupons = new ArrayList<>();

    /**
     * Amount the user has to pay, rounded to two decimals. It may go negative when the coupons
     * exceed the price, and the submit handler treats any value of zero or less as nothing to pay.
     */
    private Double afterAmount=0.0;
    /**
     * Count of usable coupons shown in tvDiscount, reset to zero and recounted on every
     * coupon-list reply.
     */
    private int useDiscountCount=0;
    /**
     * Total deduction of the coupons chosen in the picker. It is 0.0 until a selection is made.
     */
    private Double rateValue=0.0;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_submit_order;
    }

    /**
     * Needs the intent extra "intent_lesson_detail_bean" and three parsable price strings; a
     * missing bean or a non-numeric price stops the screen here.
     */
    @Override
    protected void initView() {
        DisplayUtils.setStatusBarFullTranslucent(this);
        iPresenter = new PresenterImpl(this);
        lessonDetailInfoBean = (LessonDetailInfoBean) getIntent().getSerializableExtra("intent_lesson_detail_bean");
        vipPrice = Float.parseFloat(lessonDetailInfoBean.getVipPrice());
        currentPrice = Float.parseFloat(lessonDetailInfoBean.getCurrentPrice());
        originPrice = Float.parseFloat(lessonDetailInfoBean.getOriginPrice());

    }

    @Override
    protected void initData() {
        // Asks for coupons usable on this course with no codes excluded; the four-argument
        // discountCouponList below counts the reply.
        iPresenter.discountCouponList("canused", lessonDetailInfoBean.getCourseId(), new ArrayList<>(), LoginUtil.getToken(SubmitOrderActivity.this));

        tvTitle.setText(lessonDetailInfoBean.getTitle());
        tvPriceShow.setText(lessonDetailInfoBean.getOriginPrice()+"元");
        tvOrderAmount.setText("¥"+lessonDetailInfoBean.getOriginPrice());
        // Runs while rateValue is still 0.0, so the first real price shown is the chosen base
        // price with no coupon taken off.
        isShowDiscount(lessonDetailInfoBean);
        Glide.with(this)
                .load(lessonDetailInfoBean.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(SubmitOrderActivity.this,R.mipmap.placeholder_img,20))
                .into(ivCoursePic);
        // The listener is attached only after isShowDiscount has set the switch, so that first
        // setChecked does not run onCheckedChanged.
        btnSwitch.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.btn_submitOrder,R.id.iv_turn,R.id.iv_discount_way,R.id.rl_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submitOrder:
//                提交订单
                Log.d("SubmitOrderActivity==","afterAmount:"+afterAmount);
                // A negative afterAmount, from coupons worth more than the price, falls into this
                // branch just like zero.
                if (afterAmount<=0){
//                   不用生成订单，直接调用购买接口
                    if (lessonDetailInfoBean.isVip() && btnSwitch.isChecked()){
//                        plus会员
                        iPresenter.buyLessons(initBuyLesson("courses",1,Integer.parseInt(lessonDetailInfoBean.getCourseId()),discountList),LoginUtil.getToken(SubmitOrderActivity.this));
                    }else {
                        iPresenter.buyLessons(initBuyLesson("courses",0,Integer.parseInt(lessonDetailInfoBean.getCourseId()),discountList),LoginUtil.getToken(SubmitOrderActivity.this));
                    }
                    // The dialog is kept in loadingDialog so the buyLessons callback can turn it
                    // into a success or failure message.
                    loadingDialog = LoadingDialogUtil.getInstance().showLoadingDialog(SubmitOrderActivity.this, "支付中...");
                }else {
//                    需要生成订单去支付
                    iPresenter.createOrder(initCreateOrder("courses",Integer.parseInt(lessonDetailInfoBean.getCourseId()),afterAmount+"",discountList),LoginUtil.getToken(SubmitOrderActivity.this));
                    loadingDialog = LoadingDialogUtil.getInstance().showLoadingDialog(SubmitOrderActivity.this, "加载中...");
                }
                break;
            case R.id.iv_turn:
                finish();
                break;
            case R.id.iv_discount_way:
                showPopupWindow();
                break;
                case R.id.rl_discount:
//                    折扣券
                if (!NoFastClickUtils.isFastClick(800)) {
                    Intent intent = new Intent(SubmitOrderActivity.this, DiscountActivity.class);
                    // The current picker takes the chosen coupons, the course and its source, and
                    // hands the chosen coupons back under the same name.
                    intent.putExtra("intent_couponList", chosenCoupons);
                    intent.putExtra("intent_courseIds", lessonDetailInfoBean.getCourseId());
                    intent.putExtra("intent_source", "submitOrder");
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * 选择代金券返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 is handled; any other return leaves the selection,
        // prices and labels unchanged.
        if (requestCode==1 && resultCode==1){
            // The usable-coupon count is asked for again so tvDiscount reflects the new state.
            iPresenter.discountCouponList("canused", lessonDetailInfoBean.getCourseId(), new ArrayList<>(), LoginUtil.getToken(this));

            // Replaces the whole selection with the coupons returned by the picker: their codes are
            // sent as couponCode on submit, their values deducted from the price the switch picks
            // (a minus coupon its face value, a discount coupon the part of the price it takes off).
            chosenCoupons = (ArrayList<CouponCodeChildBean>) data.getSerializableExtra("intent_couponList");
            double base = lessonDetailInfoBean.isVip() && btnSwitch.isChecked() ? vipPrice : currentPrice;
            discountList = new ArrayList<>();
            for (CouponCodeChildBean coupon : chosenCoupons) {
                discountList.add(coupon.getCode());
            }
            // Example: with the switch on and a plus price of 80, a discount coupon of rate 8 and
            // a minus coupon of rate 20 give 16 + 20 = 36.0, so afterAmount becomes 80 - 36 =
            // 44.0.
            rateValue = couponDeduction(base);
            if (lessonDetailInfoBean.isVip()){
                if (btnSwitch.isChecked()){
                    afterAmount=Double.parseDouble(""+vipPrice)-rateValue;
                }else {
                    afterAmount=Double.parseDouble(""+currentPrice)-rateValue;
                }

            }else {
                afterAmount=Double.parseDouble(""+currentPrice)-rateValue;
            }
            // Rounds again after the float-to-double subtraction so the shown amount and the
            // amount sent keep two decimals at most.
            afterAmount=getTwoDecimal(afterAmount);
            tvTicketAmount.setText("-¥ "+rateValue);
            // No coupon chosen hides the deduction row and shows the exchange hint; otherwise the
            // row shows and the hint gives the number picked.
            if (discountList.size()<=0){
                rlTicketDeduction.setVisibility(View.GONE);
                tvConversion.setVisibility(View.VISIBLE);
                tvUsableTicket.setVisibility(View.GONE);
            }else {
                rlTicketDeduction.setVisibility(View.VISIBLE);
                tvConversion.setVisibility(View.GONE);
                tvUsableTicket.setVisibility(View.VISIBLE);
                tvUsableTicket.setText("已选"+discountList.size()+"张");
            }
            // The label is clamped at ¥0.00, but afterAmount keeps its negative value.
            if (afterAmount<0){
                tvRealPrice.setText("¥0.00");
            }else {
                // The double is joined straight into the text, so 44.0 shows as ¥44.0 and 44.5 as
                // ¥44.5.
                tvRealPrice.setText("¥"+afterAmount);
            }
        }
    }

    /**
     * Formats with "#.00" under US symbols, so the separator is always a dot that Double.valueOf
     * can parse. For example, 12.3456 becomes "12.35" and then 12.35, and 0.5 becomes ".50" and
     * then 0.5.
     */
    private double getTwoDecimal(double d){
        return Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d));
    }

    /**
     * Sums the deduction of every coupon in chosenCoupons against the given base price and returns
     * 0.0 when none is chosen.
     */
    private double couponDeduction(double base){
        double sum = 0.0;
        for (CouponCodeChildBean coupon : chosenCoupons) {
            double rate = Double.parseDouble(coupon.getRate());
            // A discount coupon's rate is in tenths of the price kept. With a base of 100, a rate
            // of 9 takes off 100 * (10 - 9) / 10 = 10, while a "minus" coupon of rate 20 takes off
            // 20 whatever the base.
            sum += "minus".equals(coupon.getType()) ? rate : base * (10 - rate) / 10;
        }
        return getTwoDecimal(sum);
    }

    /**
     * 请求失败
     * @param tip
     */

    @Override
    public void getError(String tip) {
        // Also reached by failed coupon-list requests made before any submit, so the dialog may
        // still be null here.
        Log.d("请求失败",tip);
        if (loadingDialog!=null)
            loadingDialog.close();
    }

    /**
     * 购买课程
     * @param code
     * @param msg
     */
    @Override
    public void buyLessons(int code, String msg) {
        // Code 0 means success. Any other code shows the server's message on the dialog and keeps
        // the user on this screen.
        if (code==0){
            loadingDialog.setSuccessText ("支付成功").loadSuccess ();
            if (!NoFastClickUtils.isFastClick(800)) {
                Intent intent = new Intent(this, PayResultActivity.class);
                // Records the outcome through LoginUtil before the result screen opens, then this
                // screen finishes so back does not return to a paid order.
                LoginUtil.setPayResult(this, "isSuccess");
                startActivity(intent);
                finish();
            }
        }else {
            loadingDialog.setFailedText (msg).loadFailed ();
        }
    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    /**
     * 生成订单
     * @param code
     * @param msg
     * @param sn
     */
    @Override
    public void createOrder(int code, String msg, String sn) {
        // On success the cashier screen gets the order number and the displayed amount, built from
        // afterAmount in the same way as tvRealPrice.
        if (code==0){
            loadingDialog.close();
            Intent intent=new Intent(SubmitOrderActivity.this, CashierDeskActivity.class);
            intent.putExtra("intent_sn",sn);
            intent.putExtra("intent_realPrice","¥"+afterAmount);
            startActivity(intent);
            finish();

        }else {
            loadingDialog.setFailedText (msg).loadFailed ();
        }
    }

    /**
     * 获取可用代金券数量
     * @param discountList
     */
    public void discountCouponList(List<DiscountListBean.DataBean> discountList) {
        // Counts the coupons whose coupon_status is "unused" in a flat list and shows the total as
        // the usable count.
        useDiscountCount=0;
        for (int i=0;i<discountList.size();i++){
            if (discountList.get(i).getCoupon_status().equals("unused")){
                useDiscountCount++;
            }
        }
        tvDiscount.setText(useDiscountCount+"张可用");
    }

    /**
     * The current coupon reply groups the coupons by course and keeps the old coupon_status value
     * ("unused") in cop_status; the available ones are counted as above.
     */
    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodes, ConfigBean config) {
        // Walks every course group and every coupon in it, counting those with cop_status
        // "unused". For example, groups holding 2 and 3 unused coupons show "5张可用".
        useDiscountCount=0;
        for (int i=0;i<couponCodes.size();i++){
            for (CouponCodeChildBean coupon : couponCodes.get(i).getCouponCodeChildBeanList()){
                if (coupon.getCop_status().equals("unused")){
                    useDiscountCount++;
                }
            }
        }
        tvDiscount.setText(useDiscountCount+"张可用");
    }

    /**
     * 兑换代金券
     * @param code
     * @param msg
     */
    @Override
    public void discountConversion(int code, String msg) {

    }

    public void getHomeOpenLessons(int code, String msg, List<OpenLessonBean.DataBean.CategoriesBean> categoriesList, List<OpenLessonBean.DataBean.OpenCoursesBean> openCoursesList) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    // Callbacks of requests this screen never makes.
    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {
    }

    @Override
    public void saveInterestLabel(int code, String msg) {
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {
    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
    }

    @Override
    public void goodAdd(int code, String msg) {
    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {
    }

    @Override
    public void goodDelete(int code, String msg) {
    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {
    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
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
    public void feedbackSubmit(int code, String msg) {
    }

    /**
     * 构建购买课程参数
     * @param targetType
     * @param isVipPrice
     * @param targetId
     * @param couponCode
     * @return
     */
    private String initBuyLesson(String targetType,int isVipPrice,int targetId,ArrayList<String> couponCode){
        // Serialised with Gson, so the JSON field names come from BuyLessonBean.
        BuyLessonBean buyLessonBean=new BuyLessonBean();
        buyLessonBean.setTargetType(targetType);
        buyLessonBean.setIsVipPrice(isVipPrice);
        buyLessonBean.setTargetId(targetId);
        buyLessonBean.setCouponCode(couponCode);
        String buyLesson = new Gson().toJson(buyLessonBean);
        return buyLesson;
    }

    /**
     * 构建生成订单参数
     * @param targetType
     * @param targetId
     * @param show_amount
     * @param couponCode
     * @return
     */
    private String initCreateOrder(String targetType,int targetId,String show_amount,ArrayList<String> couponCode){
        // Unlike the buy request, isVipPrice here follows the switch alone, without checking
        // isVip.
        CreateOrderBean createOrderBean=new CreateOrderBean();
        createOrderBean.setTargetType(targetType);
        createOrderBean.setTargetId(targetId);
        createOrderBean.setShow_amount(show_amount);
        createOrderBean.setCouponCode(couponCode);
        if (btnSwitch.isChecked()){
        createOrderBean.setIsVipPrice(1);
        }else {
        createOrderBean.setIsVipPrice(0);
        }
        String createOrder = new Gson().toJson(createOrderBean);
        // Logs the exact JSON sent, for comparison with the server's reply.
        Log.d("SubmitOrderActivity==",createOrder);
        return createOrder;
    }

    /**
     * 显示开通方式提示
     */
    private void showPopupWindow() {
        // Inflated without a parent, so its size comes from the wrap-content popup rather than
        // from a container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_discount_way, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // 设置BackgroundDrawable后，在外面点击才会消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 给popupWindow设置关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // A tap anywhere on the popup content closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup is placed beside the hint: shifted right by the hint's width plus 10 px and up
        // by the hint's bottom coordinate from its default drop-down spot.
        int location1 = ivDiscountWay.getWidth();
        int location2= ivDiscountWay.getBottom();
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(ivDiscountWay,location1+10,-location2);
        }
    }

    /**
     * 判断课程价格，显示相应的价格
     * @param bean
     */
    private void isShowDiscount(LessonDetailInfoBean bean) {
        // discountList is always empty when this runs from initData, so the coupon deduction row
        // starts hidden.
        if(discountList != null && discountList.size() <= 0){
            rlTicketDeduction.setVisibility(View.GONE);
        }else{
            rlTicketDeduction.setVisibility(View.VISIBLE);
        }
        if (bean.isVip()){
            // The switch starts on only when the plus price is below the current price. For
            // example, with an original price of 199, a current price of 149 and a plus price of
            // 99, it shows -¥100.0 off and ¥99.0 to pay.
            if (vipPrice-currentPrice<0){
                //是plus会员，显示默认开关开启
                btnSwitch.setChecked(true);
                tvDiscountWord.setText("普通会员抵扣：");
                tvDeductionOrDiscount.setText("-¥"+getTwoDecimal(originPrice-vipPrice));
                tvRealPrice.setText("¥"+getTwoDecimal (vipPrice-rateValue));
                afterAmount=Double.parseDouble(""+getTwoDecimal (vipPrice-rateValue));
            }else {
                // Exact float equality: the special-offer row is hidden only when the current
                // price matches the original exactly.
                if (currentPrice - originPrice == 0){
                    rlFour.setVisibility(View.GONE);
                }else {
                    rlFour.setVisibility(View.VISIBLE);
                    tvDiscountWord.setText("限时特价优惠：");
                    tvDeductionOrDiscount.setText("-¥"+getTwoDecimal(originPrice - currentPrice));
                }
//                Plus抵扣
                btnSwitch.setChecked(false);
                tvRealPrice.setText("¥"+getTwoDecimal (currentPrice-rateValue));
                afterAmount=Double.parseDouble(""+getTwoDecimal (currentPrice-rateValue));

            }
        }else {
//            不是plus会员，隐藏Plus会员布局
            rlOne.setVisibility(View.GONE);
            if ( currentPrice- originPrice==0){
//                不显示特价优惠
                rlFour.setVisibility(View.GONE);
            }else {
                rlFour.setVisibility(View.VISIBLE);
                tvDiscountWord.setText("限时特价优惠：");
                tvDeductionOrDiscount.setText("-¥"+getTwoDecimal(originPrice-currentPrice));
            }
            afterAmount=Double.parseDouble(""+getTwoDecimal (currentPrice-rateValue));
            tvRealPrice.setText("¥"+getTwoDecimal (currentPrice-rateValue));
        }

    }

    /**
     * 切换Plus会员开关
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Discount coupons scale with the base price, so switching recomputes the deduction. A
        // rate-9 coupon takes 8 off a plus price of 80 but 10 off a current price of 100.
        rateValue = couponDeduction(isChecked ? vipPrice : currentPrice);
        tvTicketAmount.setText("-¥ "+rateValue);
        if (isChecked){
            //显示原价抵扣 ，显示实付金额
            rlFour.setVisibility(View.VISIBLE);
            tvDiscountWord.setText("普通会员抵扣：");
            tvDeductionOrDiscount.setText("-¥"+getTwoDecimal(originPrice-vipPrice));
            tvRealPrice.setText("¥"+getTwoDecimal (vipPrice-rateValue));
            afterAmount=Double.parseDouble(""+getTwoDecimal (vipPrice-rateValue));
        }else {
            //显示原价抵扣 ，显示实付金额
            if ( currentPrice- originPrice==0){
//                不显示特价优惠
                rlFour.setVisibility(View.GONE);
            }else {
                rlFour.setVisibility(View.VISIBLE);
                tvDiscountWord.setText("限时特价优惠：");
                tvDeductionOrDiscount.setText("-¥"+getTwoDecimal(originPrice - currentPrice));
            }
            tvRealPrice.setText("¥"+getTwoDecimal (currentPrice-rateValue));
            // Kept in step with the label so a submit right after switching sends the amount now
            // on screen.
            afterAmount=Double.parseDouble(""+getTwoDecimal (currentPrice-rateValue));
        }
    }
}
