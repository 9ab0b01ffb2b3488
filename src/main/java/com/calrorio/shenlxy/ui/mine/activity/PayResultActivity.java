/*
 * Shows a payment outcome chosen by the pay-result flag that LoginUtil stores. "isSuccessOrder"
 * and "isSuccessRenewOrder" are success states, and any other value counts as a failure. For a
 * successful order, the shared ApiConstants.addTeacherInfoBean list is given to PayResultAdapter,
 * and the adapter's two flags choose between the plain success panel and the teacher panel.
 * Leaving after a success resets the flag to "empty" and posts a RefreshEvent on EventBus before
 * closing. Leaving after a failure just closes. Taps on adapter items come back through setOnItem,
 * which opens the lesson detail.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.mine.adapter.PayResultAdapter;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity implements PayResultAdapter.onItem {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_resultMessage)
    TextView tvResultMessage;
    @BindView(R.id.btn_result)
    Button btnResult;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.sv_renew_order)
    ScrollView svRenewOrder;
    @BindView(R.id.tv_renew_status)
    TextView tvRenewStatus;
    private PayResultAdapter payResultAdapter;
    /**
     * Holds the shared static list read in initView. When it is null, the order-success branch of
     * initData stops early.
     */
    private List<AddTeacherInfoBean> addTeacherInfoBean;

    @Override
    protected void initView() {
        tvTopTitle.setText("支付结果");

        addTeacherInfoBean = ApiConstants.addTeacherInfoBean;

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // The stored result is compared with equals, so a null value throws here.
        if (LoginUtil.getPayResult(this).equals("isSuccessOrder")) {
            //订阅成功支付的结果页
            if (addTeacherInfoBean == null) {
                // Returning here leaves rvOrder without an adapter, and every panel keeps its
                // layout default.
                return;
            }

            payResultAdapter = new PayResultAdapter(this, addTeacherInfoBean);
            rvOrder.setAdapter(payResultAdapter);

            // Registering this activity as the item listener is what routes item taps to
            // setOnItem.
            payResultAdapter.setOnItemClick(this);

            // When both flags are true, the plain success panel is shown. Otherwise the scroll
            // view with the teacher section is shown.
            if (payResultAdapter.isCanShowCover() && payResultAdapter.isCanShowCode()) {
                //参赛资格和畅享服务都有
                llOrder.setVisibility(View.VISIBLE);
                svRenewOrder.setVisibility(View.GONE);
                llTeacher.setVisibility(View.GONE);
                ivPicture.setBackgroundResource(R.mipmap.pay_success_icon);
                tvStatus.setText(R.string.resultSuccessState);
                tvResultMessage.setText(R.string.resultSuccessString);
                btnResult.setText("查看课程");
            } else {
                //参赛资格和畅享服务有一个或都没有
                llOrder.setVisibility(View.GONE);
                svRenewOrder.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.VISIBLE);

                // The scan hint appears only when the adapter reports it cannot show the cover.
                if (payResultAdapter.isCanShowCover()) {
                    //有参赛资格
                    tvScan.setVisibility(View.GONE);
                } else {
                    //没有参赛资格
                    tvScan.setVisibility(View.VISIBLE);
                }
            }

        } else if (LoginUtil.getPayResult(this).equals("isSuccessRenewOrder")) {
            //续费成功的结果页
            llOrder.setVisibility(View.VISIBLE);
            // A renewal success uses the same success panel without building the adapter, and
            // llTeacher is left untouched.
            svRenewOrder.setVisibility(View.GONE);
            ivPicture.setBackgroundResource(R.mipmap.pay_success_icon);
            tvStatus.setText(R.string.resultSuccessState);
            tvResultMessage.setText(R.string.resultSuccessString);
            btnResult.setText("查看课程");
        } else {
            //支付失败
            llOrder.setVisibility(View.VISIBLE);
            // Every other stored value, "empty" included, lands here. In this case the button's
            // handler just finishes.
            svRenewOrder.setVisibility(View.GONE);
            ivPicture.setBackgroundResource(R.mipmap.pay_fail_icon);
            tvStatus.setText(R.string.resultFailState);
            tvResultMessage.setText(R.string.resultFailString);
            btnResult.setText("重新支付");
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay_result;
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                // Resetting the flag to "empty" means a later visit with no new result falls into
                // the failure branch. The refresh event is posted before the page closes.
                if (LoginUtil.getPayResult(this).equals("isSuccessOrder") || LoginUtil.getPayResult(this).equals("isSuccessRenewOrder")) {

                    LoginUtil.setPayResult(this, "empty");
                    EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.btn_result:
                if (LoginUtil.getPayResult(this).equals("isSuccessOrder") || LoginUtil.getPayResult(this).equals("isSuccessRenewOrder")) {
                    LoginUtil.setPayResult(this, "empty");
                    EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));

                    // When the stored pay source is "lesson", the page only closes. For any other
                    // source, it first starts the lesson detail built by LoginUtil.
                    if (LoginUtil.getPaySource(this).equals("lesson")) {
                        finish();
                    } else {
                        startActivity(LoginUtil.goLessonDetailActivity(this));
                        finish();
                    }
                } else {
                    finish();
                }

                break;
        }
    }

    //点击返回，关闭页面
    @Override
    public void onBackPressed() {
        // Hardware back does the same reset and refresh as the back arrow. It finishes directly
        // rather than calling the superclass handler.
        if (LoginUtil.getPayResult(this).equals("isSuccessOrder") || LoginUtil.getPayResult(this).equals("isSuccessRenewOrder")) {
            LoginUtil.setPayResult(this, "empty");
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void setOnItem(String courseId) {
        // isFastClick returning true drops the tap, which prevents several lesson detail pages
        // from opening.
        if (NoFastClickUtils.isFastClick()) {
            return;
        } else {
            // The course id and the source "my" are stored before the lesson detail intent is
            // built. Unlike the result button, this path keeps the pay result flag and posts no
            // RefreshEvent.
            LoginUtil.setCourseId(this, courseId);
            LoginUtil.setSource(this, "my");
            startActivity(LoginUtil.goLessonDetailActivity(this));
            finish();
        }
    }
}
