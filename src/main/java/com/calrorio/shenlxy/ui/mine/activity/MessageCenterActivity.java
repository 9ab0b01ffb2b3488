/*
 * Shows the signed-in user's messages as a list that loads page by page, and opens a message's
 * course when it is tapped. initView builds the presenter, adapter and empty view. The first load,
 * pull-to-refresh and the error retry each request page 0, while load-more moves the shared offset
 * start forward. Each reply arrives through getMessageCenter or getError, which read start to
 * decide whether to replace or append rows, switch the loading and error panels, and end any
 * running refresh or load-more gesture. A 502 code logs the user out and closes the screen.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.adapter.MessageCenterAdapter;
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
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, MessageCenterAdapter.OnItem {

    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    /**
     * Presenter that sends the message requests and reports back through the IContract.IView
     * callbacks this activity implements.
     */
    private IContract.IPresenter iPresenter;
    private MessageCenterAdapter mAdapter;
    /**
     * Offset of the page most recently requested; it is shared by every request path. It must be
     * set before a request is sent, because getMessageCenter reads it when the reply arrives: 0
     * replaces the list and anything else appends.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Total message count from the last successful reply; load-more stops asking once the adapter
     * holds at least this many rows.
     */
    private int total;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        tvTopTitle.setText("消息中心");
        //设置缺省页
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_lesson_gray, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView imageView = view.findViewById(R.id.iv_emptyIcon);
        imageView.setImageResource(R.mipmap.empty_lesson_icon);
        tvContent.setText("暂无信息通知");

        LinearLayoutManager layout = new LinearLayoutManager(this);
        rvLessonList.setLayoutManager(layout);
        mAdapter = new MessageCenterAdapter(this);
        rvLessonList.setAdapter(mAdapter);
        rvLessonList.setEmptyView(view);
        // Taps on a message row come back to setOnItem.
        mAdapter.setOnItemClick(this);

        //下拉刷新上拉加载
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        // Pulling down calls onRecyclerViewRefresh and pulling up calls onRecyclerViewLoadMore.
        rvLessonList.setRefreshAndLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // The first load always asks for offset 0, so its reply replaces any rows.
        start = 0;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewRefresh() {
        // A refresh resets the offset, so the reply replaces every row instead of appending a
        // duplicate first page.
        start = 0;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example: with total 23 and 20 rows loaded, 20 < 23, so offset 20 is requested. Once the
        // last 3 arrive the list holds 23, and the next pull-up only marks that there is no more
        // data and sends nothing.
        if (mAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
            return;
        }
        // Moves forward by one page of 10, the same size as limit, so consecutive requests do not
        // overlap.
        start += 10;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    //刷新UI，将上拉加载，下拉刷新去掉
    public void refreshUI() {
        // The null check covers replies that arrive after onDestroy has released the list. Only
        // one state is ended, and a running load-more takes precedence over a refresh.
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    @Override
    public void getError(String msg) {
        // On a failed request the rows already shown stay in the adapter. The error panel appears
        // with whatever message text it already had, because it is not updated here.
        Log.d("请求失败",msg);
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        refreshUI();
    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> messageCenterBeanList, int total) {

        isLoadingViewVisible(View.GONE);
        // A 502 reply ends the session: the server message is toasted, LoginUtil logs the user
        // out, and this screen closes.
        if (code == 502) {
            ToastsUtils.centerToast(this, msg);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.loginOut(this, this);
            finish();
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            // The total is stored before the rows are added, so the next load-more compares
            // against the newest count.
            this.total = total;
            // Offset 0 (first load, refresh or retry) replaces the adapter's rows; any other
            // offset appends the returned page after them.
            if (start == 0) {
                mAdapter.setNewData(messageCenterBeanList);
            } else {
                mAdapter.loadMore(messageCenterBeanList);
            }
            refreshUI();
        } else {
            // Any other code puts the server message into the error panel; rows already in the
            // adapter are left as they are.
            isErrorViewVisible(View.VISIBLE);
            tvErrorMessage.setText(msg);
            refreshUI();
        }
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_error:
                // When NetworkStateUtil returns -1, the error panel stays up and no request is
                // sent. Otherwise the loading panel replaces it and page 0 is requested again.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
                }
                break;

        }
    }

    /**
     * Both visibility helpers check for null because the binding's unbind sets these view fields
     * to null.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the list release its own resources, then clears the field; the null checks in
        // refreshUI and the click paths rely on this.
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void setOnItem(MessageCenterBean.DataBean.ListBean listBean) {
        String courseId = listBean.getCourseId();
        String courseType = listBean.getCourseType();

        // The course id is saved before the type is checked, so it is stored even when the type
        // matches none of the branches below.
        LoginUtil.setCourseId(this, courseId);
        // "course" opens the lesson detail with source "other", and "renew" opens it with source
        // "my". "my" returns result code 1 with the launching intent and closes this screen. Both
        // detail paths store the id again before LoginUtil builds the intent.
        if (courseType.equals("course")) {
              LoginUtil.setSource(this, "other");
              LoginUtil.setCourseId(this, courseId);
              startActivity(LoginUtil.goLessonDetailActivity(this));
        }else if (courseType.equals("my")){
              setResult(1, getIntent());
              finish();
        }else if (courseType.equals("renew")){
              LoginUtil.setSource(this, "my");
              LoginUtil.setCourseId(this, courseId);
              startActivity(LoginUtil.goLessonDetailActivity(this));
        }

    }

    /**
     * This screen uses only the message-center and error callbacks. The remaining IContract.IView
     * methods from here to the end are empty and ignore their arguments.
     */
    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }
}
