/*
 * Shows the coupon screen. It has two ViewPager tabs: one for coupons that can be used and one for
 * coupons that cannot, both built from the coupon list and course ids passed in the starting
 * Intent. It also has a field where a coupon code can be redeemed, either with the exchange button
 * or with the keyboard's search action. A successful redemption clears the field and posts a
 * RefreshEvent on EventBus. initView must run before initData, because initData reads source,
 * discountList and courseIds set there. Leaving by the back arrow or the back key writes the
 * usable tab's selected coupons into the same Intent and returns it with result code 1.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.lessoncenter.view.CommonTabLayout;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayRenewOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.fragment.DiscountCanUseFragment;
import com.calrorio.shenlxy.ui.mine.fragment.DiscountUnCanUseFragment;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 优惠券页面
 */
public class DiscountActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener,
        IContract.IView, EditTextChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tl_tabTitle)
    CommonTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;


    /**
     * Sends the redemption request; the answer comes back through discountConversion.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Watches etDiscount and reports through allHasContent whether it holds text, which drives
     * whether the exchange button is enabled.
     */
    private CheckEditForButton checkEditForButton;
    private List<String> mTabTitle;
    private List<Fragment> mFragment;
    /**
     * Holds the caller's list from "intent_couponList" until finishActivity replaces it with the
     * usable tab's selection before sending it back.
     */
    private ArrayList<CouponCodeChildBean> discountList;
    private String courseIds;
    /**
     * The starting Intent is reused as the result Intent, so any extras the caller put in besides
     * the coupon list go back to it as they came.
     */
    private Intent intent;
    /**
     * Caller tag: "submitOrder" switches the title to the choose-coupon wording, and the tag is
     * also handed to the usable tab.
     */
    private String source;
    /**
     * Kept as a field because finishActivity reads its selection on exit.
     */
    private DiscountCanUseFragment discountCanUseFragment;
    private DiscountUnCanUseFragment discountUnCanUseFragment;

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // The exchange button is given to the watcher, and this activity receives the watcher's
        // content callbacks through setListener.
        checkEditForButton = new CheckEditForButton(tvExchange);
        checkEditForButton.addEditText(etDiscount);
        checkEditForButton.setListener(this);
        intent = getIntent();
        // The cast holds only if the caller stored an ArrayList of CouponCodeChildBean under this
        // key.
        discountList = (ArrayList<CouponCodeChildBean>) intent.getSerializableExtra("intent_couponList");
        courseIds = intent.getStringExtra("intent_courseIds");
        source = intent.getStringExtra("intent_source");

    }

    @Override
    protected void initData() {
        // "submitOrder" gives the choose-coupon title, and any other source gives the plain coupon
        // title.
        if(source.equals("submitOrder")){
            tvTopTitle.setText("选择优惠券");
        }else{
            tvTopTitle.setText("优惠券");
        }
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("可用优惠券");
        mTabTitle.add("不可用优惠券");

        // Both tabs get the same list and course ids, and only the usable tab also gets source.
        discountCanUseFragment = new DiscountCanUseFragment(source,discountList, courseIds);
        discountUnCanUseFragment = new DiscountUnCanUseFragment(discountList, courseIds);
        // The adapter pairs titles and fragments by position, so this add order must match
        // mTabTitle: index 0 is usable and index 1 is not usable.
        mFragment.add(discountCanUseFragment);
        mFragment.add(discountUnCanUseFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        // Links the tab strip to the pager, so selecting a tab and swiping pages stay in step.
        tlTabTitle.setupWithViewPager(vpViewPager);
        tlTabTitle.setCanClick(true);
        // Starts disabled so an empty field cannot be submitted until allHasContent enables the
        // button.
        tvExchange.setEnabled(false);
        // Lets the keyboard's search action redeem the code the same way the button does.
        etDiscount.setOnEditorActionListener(this);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finishActivity();
                break;
            case R.id.tv_exchange:
                // Ignores a tap that follows the previous one too quickly, so the same code is not
                // sent twice.
                if (NoFastClickUtils.isFastClick()) return;
                // Input is trimmed before the empty check and before sending. For example, "  AB12
                // " is sent as "AB12", and a field holding only spaces shows the enter-code toast
                // instead of sending a request.
                if (!TextUtils.isEmpty(etDiscount.getText().toString().trim())) {
                    iPresenter.discountConversion(etDiscount.getText().toString().trim(), LoginUtil.getToken(this));
                } else {
                    ToastsUtils.centerToast(this, "请输入您的优惠码");
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only when a touch starts. If HideInputUtil judges from the focused view and the
        // touch position that the keyboard should close, it is hidden. The event is then passed
        // on, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null window token leaves the keyboard as it is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void getError(String error) {
        // A failed request is only logged, and the user sees no message.
        Log.d("请求失败", error);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_discount;
    }


    @Override
    public void allHasContent(boolean has) {
        // When the field has text, the button is enabled and the field is marked selected;
        // otherwise both are turned off again.
        if (has) {
            tvExchange.setEnabled(true);
            etDiscount.setSelected(true);
        } else {
            tvExchange.setEnabled(false);
            etDiscount.setSelected(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public void discountConversion(int code, String msg) {
        // Code 0 means the redemption succeeded: the field is cleared and a RefreshEvent is posted
        // so subscribers reload the coupon list. The server message is shown for either outcome.
        if (code == 0) {
            etDiscount.setText("");
            EventBus.getDefault().post(new RefreshEvent("刷新优惠券列表"));
        }
        ToastsUtils.centerToast(this, msg);
    }

    @Override
    public void onBackPressed() {
       // The back key takes the same path as the back arrow, so the selection is returned either
       // way.
       finishActivity();
    }

    /**
     * 退出Activity的方法
     */
    public void finishActivity(){
        /**退出时获取可用优惠券面板中的已选中优惠券*/
        discountList = discountCanUseFragment.getSelectCode();
        // The selection replaces the list under the same key the caller used, and result code 1 is
        // set whatever was selected, even nothing.
        intent.putExtra("intent_couponList",discountList);
        setResult(1,intent);
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed by returning true. Any other editor
        // action returns false, so its default handling goes on. Unlike the button, no fast-click
        // check applies here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //点击搜索要执行的方法
            if (!TextUtils.isEmpty(etDiscount.getText().toString().trim())) {
                iPresenter.discountConversion(etDiscount.getText().toString().trim(), LoginUtil.getToken(DiscountActivity.this));
            } else {
                ToastsUtils.centerToast(DiscountActivity.this, "请输入您的优惠码");
            }
            return true;
        }
        return false;
    }

//=============================================以下都是接口回调实现暂不需要用到的方法=========================================================================

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx ,String isStudent) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

}
