/*
 * Shows the user's paged list of collected big-course lessons, with pull-to-refresh, load-more, an
 * empty view and an error view with retry. initView builds the list and the presenter, and
 * initData then requests the first page. Each request goes through the presenter, which answers
 * via getError or getCollectLessons. The start offset and the server's total are shared between
 * the request methods and the response handler: start decides whether a response replaces or
 * extends the adapter's data, and total decides when load-more stops. The host activity must be
 * MyCollectLessonActivity, because the link click and the 502 response both cast to it.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.adapter.CollectBigAdapter;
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
import com.calrorio.shenlxy.ui.mine.activity.MyCollectLessonActivity;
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
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description:大单课-收藏列表
 */
public class CollectBigLessonFragment extends BaseFragment implements
    PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {
  /**
   * start is the row offset of the next request, and limit is the page size sent to the presenter.
   */
  private int start = 0, limit = 10;
  /**
   * Collection type sent with every request; only the big-lesson list of each response is shown.
   */
  private String type = "course";
  /**
   * Server-reported count of all collected items, stored on each successful response and compared
   * with the adapter size in onRecyclerViewLoadMore.
   */
  private int total;
  private IContract.IPresenter iPresenter;
  private CollectBigAdapter mAdapter;
  @BindView(R.id.rv_lesson_list) PullToRefreshRecyclerView rvLessonList;
  @BindView(R.id.ll_loading_view) LinearLayout llLoadingView;
  @BindView(R.id.ll_error_view) LinearLayout llErrorView;
  @BindView(R.id.tv_error_message) TextView tvErrorMessage;
  @BindView(R.id.tv_error) TextView tvError;

  @Override public int getFragmentLayout() {
    return R.layout.fragment_collect_course;
  }

  /**
   * Builds the empty view, picks the layout by device class and wires refresh. Pull-to-refresh
   * and load-more (pages of 10) are enabled.
   */
  @Override protected void initView(View view) {
    // The presenter is given this fragment as its IView, so every response comes back through the
    // callbacks below.
    iPresenter = new PresenterImpl(this);
    View mEmptyView =
        LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_collect_layout, null);
    TextView textView = (TextView) mEmptyView.findViewById(R.id.tv_message);
    // ClickableSpan only receives touches when the TextView has a LinkMovementMethod, so without
    // this the link text would not respond.
    textView.setMovementMethod(LinkMovementMethod.getInstance());//不能少
    // A transparent highlight keeps the pressed link from flashing a background colour.
    textView.setHighlightColor(Color.TRANSPARENT);
    try {
      SpannableString spanableInfo = new SpannableString("您还没有收藏任何课程，快去 课程中心 看看吧~");
      // Clicking the link asks the host activity to go back to the user's center with the "big"
      // tab argument; the cast fails if the host is another activity.
      spanableInfo.setSpan(new ClickableSpan() {
        @Override public void onClick(View widget) {
          ((MyCollectLessonActivity) getActivity()).backToMyCenter("big");
        }

        @Override public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(Color.parseColor("#0091FF"));
          ds.setUnderlineText(true);
        }
      }, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(spanableInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Tablets get a two-column grid and phones a single column; the same adapter serves both.
    if (ScreenUtils.isPad(getActivity())) {
      GridLayoutManager layout = new GridLayoutManager(getActivity(), 2);
      rvLessonList.setLayoutManager(layout);
    } else {
      LinearLayoutManager layout = new LinearLayoutManager(getActivity());
      rvLessonList.setLayoutManager(layout);
    }
    mAdapter = new CollectBigAdapter(getActivity());
    rvLessonList.setAdapter(mAdapter);
    // The empty view is handed to the list, which decides when to show it.
    rvLessonList.setEmptyView(mEmptyView);
    rvLessonList.setPullRefreshEnabled(true);
    rvLessonList.setLoadMoreEnabled(true);
    rvLessonList.setRefreshAndLoadMoreListener(this);
  }

  @Override protected void initData() {
    // Resetting start makes the response handler replace the adapter data rather than append to
    // it.
    start = 0;
    iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
  }

  /**
   * 下拉刷新
   */
  @Override public void onRecyclerViewRefresh() {
    // Same first-page request as initData; the response goes to setNewData because start is 0.
    start = 0;
    iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
  }

  /**
   * 上拉加载更多
   */
  @Override public void onRecyclerViewLoadMore() {
    // Stops before requesting when everything is already loaded, e.g. total 25: sizes 10 and 20
    // each ask for another page, and at 25 the list is marked as having no more data.
    if (mAdapter.getListSize() >= total) {
      rvLessonList.setNoMoreDate(true);
      return;
    }
    // Advances the offset by a fixed 10, the same as limit, so offsets run 0, 10, 20.
    start += 10;
    iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
  }

  /**
   * Ends whichever indicator is active, load-more first, and is called after every response,
   * successful or not. The null check covers responses that arrive after onDestroy has cleared the
   * list.
   */
  public void refreshUI() {
    if (rvLessonList != null) {
      if (rvLessonList.isLoading()) {
        rvLessonList.loadMoreComplete();
      } else if (rvLessonList.isRefreshing()) {
        rvLessonList.refreshComplete();
      }
    }
  }

  /**
   * A failed request shows the error view, so tapping tv_error can retry.
   */
  @Override public void getError(String error) {
    Log.d("请求失败", error);
    isErrorViewVisible(View.VISIBLE);
    isLoadingViewVisible(View.GONE);
    refreshUI();
  }

  @Override public void getCollectLessons(int code, String message,
      List<BigCourseGeneralBean> bigLessonList, List<OpenCourseGeneralBean> openLessonList,
      int total) {
    // Both overlays are hidden first, so a successful response leaves only the list visible.
    isErrorViewVisible(View.GONE);
    isLoadingViewVisible(View.GONE);
    // Code 502 shows the server message, shows the error view and has the host activity log the
    // user out, without touching the list or its indicators.
    if (code == 502) {
      ToastsUtils.centerToast(getActivity(), message);
      isErrorViewVisible(View.VISIBLE);
      ((MyCollectLessonActivity) getActivity()).loginOut();
      return;
    }
    if (code == 0) {
      this.total = total;
      // start is 0 after initData, a refresh or a retry, so the first page replaces the data; any
      // other offset appends the page.
      if (start == 0) {
        mAdapter.setNewData(bigLessonList);
      } else {
        mAdapter.loadMore(bigLessonList);
      }
      refreshUI();
    } else {
      isErrorViewVisible(View.VISIBLE);
      refreshUI();
    }
  }

  /**
   * This fragment calls only getCollectLessons on its presenter, so this and the following IView
   * callbacks do nothing here.
   */
  @Override public void getBuyLessons(int code, String msg, List<MyExpireLessonBean
      .DataBean.CourseBean> courseBeans, int total) {

  }

  @Override
  public void aliPayOrder(int code, String msg, String alipayOrder) {

  }

  @Override public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

  }

  @Override
  public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean,
      AddressBean addressBean, boolean haveAddress) {
  }

  @Override
  public void submitBillApply(int code, String msg, String payment, String invoiceType,
      String alipayOrder, WeChatBean weChatBean) {

  }

  @Override
  public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList,
      ConfigBean configBean) {

  }

  @Override
  public void cancelAccount(int code, String msg, String applyCode) {

  }

  @Override
  public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

  }

  @Override
  public void getInterestLabelList(int code, String msg, String isOpen,
      List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds,
      int maxNumber) {

  }

  @Override
  public void saveInterestLabel(int code, String msg, int dataLength) {

  }

  @Override
  public void saveAddress(int code, String msg) {

  }

  @Override
  public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean
      .ListBean> listBeans, int total) {

  }

  @Override
  public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans,
      int total) {

  }

  @Override
  public void getCommonLessonDetail(int code, String msg,
      List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type,
      boolean isMergeCourse, String lessonId) {

  }

  @Override
  public void getDIYLessonDetail(int code, String msg, List<LessonListBean>lessonListBeanList,
      List<OutLineBean> outLineBeanList, int type) {

  }

  @Override
  public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,
      List<AddTeacherInfoBean> addTeacherInfoBeanList) {

  }

  @Override
  public void nonPayOrderRenewDetail(int code, String msg,
      NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

  }

  @Override
  public void getSecurityCenterStatus(int code, String msg,
      AuthenticationBean authenticationBean) {

  }

  @Override
  public void saveAlter(int code, String msg) {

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
  public void alertTelBindInfo(int code, String msg) {

  }

  @Override
  public void cancelWeChatBind(int code, String msg) {

  }

  @Override
  public void alertAvatar(int code, String msg, String avatar) {

  }

  @Override
  public void alertUserInfo(int code, String msg) {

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
  public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans,
      String explain, String tips) {

  }

  @Override
  public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans,
      int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

  }

  @Override
  public void versionUpdate(int code, String msg, String version, String url, String note,
      int type, String cartCount, String newNotificationNum) {

  }

  @Override
  public void discountConversion(int code, String msg) {

  }

  @Override
  public void getTelVerifyCode(int code, String msg, String phone,
      String verifiedToken) {

  }

  @Override
  public void getDownloadUr(int code, String msg, String url) {

  }

  /**
   * Tapping the error text retries from the first page.
   */
  @OnClick(R.id.tv_error) public void onViewClicked(View view) {
    if (view.getId() == R.id.tv_error) {
      // When the network state check returns -1 no request is sent and the error view stays.
      if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
      } else {
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.VISIBLE);
        start = 0;
        iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
      }
    }
  }

  /**
   * Takes a View visibility constant; the null check keeps late responses from failing once the
   * bound views are cleared.
   */
  private void isLoadingViewVisible(int code) {
    if (null != llLoadingView) {
      llLoadingView.setVisibility(code);
    }
  }

  private void isErrorViewVisible(int code) {
    if (null != llErrorView) {
      llErrorView.setVisibility(code);
    }
  }

  /**
   * The list is destroyed and the field cleared, so refreshUI skips it when a response arrives
   * after destruction.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (rvLessonList != null) {
      rvLessonList.destroy();
      rvLessonList = null;
    }
  }
}
