/*
 * Shows one order's details, which arrive as a serializable bean in the launching intent. It shows
 * the order code, the creation time, the order's lesson items in a non-scrolling list, and a price
 * breakdown. initView reads the bean, parses its string amounts into Double fields and sets up the
 * list. initData then reads those fields, so it relies on initView having run first. Each discount
 * row is shown only when its amount is positive, and invoice orders hide all four discount rows.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.mine.adapter.LessonOrderAdapter;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Read from the extra "intent_orderDetail". If the extra is absent this stays null, and
     * initView throws on its first getter call.
     */
    private MyOrderBean.DataBean.ListBean ordersBean;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_one_amount)
    TextView tvOneAmount;
    @BindView(R.id.tv_two_amount)
    TextView tvTwoAmount;
    @BindView(R.id.tv_three_amount)
    TextView tvThreeAmount;
    @BindView(R.id.tv_four_amount)
    TextView tvFourAmount;
    @BindView(R.id.tv_five_amount)
    TextView tvFiveAmount;
    @BindView(R.id.tv_six_amount)
    TextView tvSixAmount;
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
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    private LessonOrderAdapter lessonOrderAdapter;
    /**
     * These amounts are parsed in initView and only displayed in initData. None of them is used to
     * compute the paid amount.
     */
    private Double originPrice = 0.0;//原价
    private Double limitTimePrice = 0.0;//限时优惠
    private Double discountPrice = 0.0;//优惠券
    private Double excellentStudentPrice = 0.0;//高端学员专享
    private Double threeLessonPrice = 0.0;//购物车三折
    private Double finalPrice = 0.0;//实付金额

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "dingdanxiangqingye_enter");
        tvTopTitle.setText("订单详情");
        ordersBean = (MyOrderBean.DataBean.ListBean) getIntent().getSerializableExtra("intent_orderDetail");
        // Double.parseDouble throws on null or non-numeric text, so each of these order fields
        // must hold a number.
        originPrice = Double.parseDouble(ordersBean.getTotalPrice());
        limitTimePrice = Double.parseDouble(ordersBean.getStageDiscount());//限时优惠
        // This remaining price caps each of the three discounts on its own, not together. Example:
        // total 100 and stage discount 20 give 80, so a coupon of 90 shows as 80 and a coupon of
        // 30 shows as 30. Each cap compares against 80, never against what is left after the other
        // discounts.
        Double nowPrice = originPrice - limitTimePrice;
        if (Double.parseDouble(ordersBean.getCouponDiscount()) >= nowPrice) {
            discountPrice = nowPrice;
        } else {
            discountPrice = Double.parseDouble(ordersBean.getCouponDiscount());//优惠券
        }

        if (Double.parseDouble(ordersBean.getExcellentAmount()) >= nowPrice) {
            excellentStudentPrice = nowPrice;
        } else {
            excellentStudentPrice = Double.parseDouble(ordersBean.getExcellentAmount());//高端学员专享
        }

        if (Double.parseDouble(ordersBean.getCartAmount()) >= nowPrice) {
            threeLessonPrice = nowPrice;
        } else {
            threeLessonPrice = Double.parseDouble(ordersBean.getCartAmount());//购物车三折
        }

        // The paid amount is taken straight from the order, so the rows above need not add up to
        // it.
        finalPrice = Double.parseDouble(ordersBean.getAmount());

        // Vertical scrolling is turned off, so the lesson list does not scroll by itself inside
        // the page.
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止recycleView滑动
                        return false;
                    }
                };
        rvOrder.setLayoutManager(linearLayoutManager);
        lessonOrderAdapter = new LessonOrderAdapter(this);
        rvOrder.setAdapter(lessonOrderAdapter);
    }

    @Override
    protected void initData() {
        //订单详情
        tvOrderCode.setText("订单编号：" + ordersBean.getSn());
        tvCreateTime.setText(TimeStampUtils.YearMon(ordersBean.getCreatedTime()));
        // Replaces the adapter's data with the order's lesson items.
        lessonOrderAdapter.setNewData(ordersBean.getItem());
        // Every amount is formatted through getTwoDecimal. The discount rows get a leading minus
        // sign.
        tvOneAmount.setText("¥" + TimeStampUtils.getTwoDecimal(originPrice));
        tvTwoAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(limitTimePrice));
        tvThreeAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(discountPrice));
        tvFourAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(excellentStudentPrice));
        tvFiveAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(threeLessonPrice));
        //判断是否是发票订单
        if (ordersBean.getTargetType().equals("invoice")) {
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
            rlFive.setVisibility(View.GONE);
        } else {
            // A zero or negative amount hides its row. Rows one and six are never changed here and
            // stay as the layout sets them.
            if (limitTimePrice <= 0.0) {
                rlTwo.setVisibility(View.GONE);
            } else {
                rlTwo.setVisibility(View.VISIBLE);
            }

            if (discountPrice <= 0.0) {
                rlThree.setVisibility(View.GONE);
            } else {
                rlThree.setVisibility(View.VISIBLE);
            }

            if (excellentStudentPrice <= 0.0) {
                rlFour.setVisibility(View.GONE);
            } else {
                rlFour.setVisibility(View.VISIBLE);
            }

            if (threeLessonPrice <= 0.0) {
                rlFive.setVisibility(View.GONE);
            } else {
                rlFive.setVisibility(View.VISIBLE);
            }
        }

        tvSixAmount.setText("¥" + TimeStampUtils.getTwoDecimal(finalPrice));
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * The back arrow is the only click handled. It closes the page.
     */
    @OnClick({R.id.iv_top_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
        }
    }
}
