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

/**
 * Message list with pull-to-refresh and paged loading. Of the shared IContract.IView callbacks,
 * only getMessageCenter and getError do anything on this screen.
 */
public class MessageCenterActivity extends BaseActivity implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, MessageCenterAdapter.OnItem {

    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    private IContract.IPresenter iPresenter;
    private MessageCenterAdapter mAdapter;
    /**
     * start is the offset of the next page to request. limit is the page size sent with every
     * request.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * total is the overall item count from the server. It is set only by a successful response and
     * stays 0 until then.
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
        mAdapter.setOnItemClick(this);

        //下拉刷新上拉加载
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // The first load always starts at offset 0, so the response replaces the list instead of
        // appending to it.
        start = 0;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Paging stops once the adapter holds as many items as the last reported total. While
        // total is still 0, every load-more ends paging at once.
        if (mAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
            return;
        }
        // The step is the literal 10, not limit, so the two must stay equal or pages will overlap
        // or be skipped. For example, offsets go 0, 10, 20 with limit 10.
        start += 10;
        iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
    }

    //刷新UI，将上拉加载，下拉刷新去掉
    public void refreshUI() {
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
        Log.d("请求失败",msg);
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        refreshUI();
    }

    @Override
    public void getMessageCenter(int total, String data, List<MessageCenterBean.DataBean.ListBean> messageCenterBeanList, int ntotal) {

        isLoadingViewVisible(View.GONE);
        if (total == 502) {
            ToastsUtils.centerToast(this, data);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.loginOut(this, this);
            finish();
        } else if (total == 0) {
            isErrorViewVisible(View.GONE);
            this.total = ntotal;
            // An offset of 0 means a first load, refresh or retry, so the list is replaced. Any
            // other offset appends the new page.
            if (start == 0) {
                mAdapter.setNewData(messageCenterBeanList);
            } else {
                mAdapter.loadMore(messageCenterBeanList);
            }
            refreshUI();
        } else {
            isErrorViewVisible(View.VISIBLE);
            tvErrorMessage.setText(data);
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
                // A result of -1 is treated as no network: the error view stays up and no request
                // is sent.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    // A retry restarts from the first page.
                    start = 0;
                    iPresenter.getMessageCenter(start, limit, LoginUtil.getToken(this));
                }
                break;

        }
    }

    /**
     * Both view helpers skip null views, because unbind clears these fields while responses may
     * still arrive.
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
        // destroy is called and the field is then nulled, so refreshUI and later callbacks skip
        // the list.
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void setOnItem(MessageCenterBean.DataBean.ListBean listBean) {
        String courseId = listBean.getCourseId();
        String courseType = listBean.getCourseType();

        // The course id is stored before branching, so it is set even for an unmatched courseType.
        LoginUtil.setCourseId(this, courseId);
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
     * The remaining contract callbacks have no effect on this screen.
     */
    @Override
    public void getBuyLessons(int count, String message, List<MyExpireLessonBean.DataBean.CourseBean> courseBeanList, int total_count) {

    }

    @Override
    public void getCommonLessonDetail(int total, String data, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int parentId, boolean buy_state, String offlineQR) {

    }

    @Override
    public void getDIYLessonDetail(int total, String data, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int parentId) {

    }

    @Override
    public void getDownloadUr(int total, String data, String url) {

    }

    @Override
    public void getCollectLessons(int total, String data, List<BigCourseGeneralBean> collectLessonBeans, List<OpenCourseGeneralBean> openCourseGeneralBeans, int ite) {

    }

    @Override
    public void myOrder(int total, String data, List<MyOrderBean.DataBean.ListBean> nonPayBeanList, int ntotal) {

    }

    @Override
    public void nonPayOrderDetail(int total, String data, NoPayOrderDetailInfoBean.DataBean nonPayDetailBean, List<AddTeacherInfoBean> nonPayList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int total, String data, NoPayRenewOrderDetailInfoBean renewDetailBean) {

    }

    @Override
    public void saveAddress(int total, String data) {

    }

    @Override
    public void saveInterestLabel(int total, String data, int level) {

    }

    @Override
    public void getInterestLabelList(int total, String data, String level, List<InterestLabelBean.DataBean.ListBean> stringList, ArrayList<Integer> ids, int total1) {

    }

    @Override
    public void aliPayOrder(int total, String data, String orderString) {

    }

    @Override
    public void weChatOrder(int total, String data, WeChatBean weChatBean) {

    }

    @Override
    public void discountCouponList(int total, String data, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int total, String data) {

    }

    @Override
    public void billHistoryList(int total, String data, List<BillHistoryBean.DataBean.ListBean> historyBeanList, int total1, List<InvoiceTextBean> textBeanList, String redTextBean) {

    }

    @Override
    public void billApplyList(int total, String data, List<ApplyBillBean.DataBean.ListBean> applyBeanList, String number, String money) {

    }

    @Override
    public void submitBillApply(int total, String data, String number, String money, String content, WeChatBean weChatBean) {

    }

    @Override
    public void getLastBillInfo(int total, String data, LastBillInfoBean.DataBean infoBean, AddressBean addressBean, boolean isFee) {

    }

    @Override
    public void getSecurityCenterStatus(int total, String data, AuthenticationBean authentication36kr) {

    }

    @Override
    public void goTelAuthentication(int total, String data) {

    }

    @Override
    public void goEmailAuthentication(int total, String data) {

    }

    @Override
    public void goPasswordAuthentication(int total, String data) {

    }

    @Override
    public void cancelAccountVerify(int total, String phone, String countryCode, String notice) {

    }

    @Override
    public void getTelVerifyCode(int total, String data, String phone, String token) {

    }

    @Override
    public void getEmailVerifyCode(int total, String data, String email, String token) {

    }

    @Override
    public void saveAlter(int total, String data) {

    }

    @Override
    public void cancelWeChatBind(int total, String data) {

    }

    @Override
    public void cancelAccount(int total, String message, String token) {

    }

    @Override
    public void alertUserInfo(int total, String token) {

    }

    @Override
    public void alertPasswordBindInfo(int total, String token) {

    }

    @Override
    public void alertTelBindInfo(int total, String token) {

    }

    @Override
    public void alertEmailBindInfo(int total, String token) {

    }

    @Override
    public void alertAvatar(int total, String data, String avatar) {

    }

    @Override
    public void versionUpdate(int total, String url, String data, String version, String appid, int type, String isHigh, String arr) {

    }
}
