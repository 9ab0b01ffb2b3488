/*
 * Shows the signed-in user's certificates in a pull-to-refresh grid and lets the user save a
 * certificate image. initView wires up the presenter, the header and empty views, the grid and a
 * reusable save dialog. initData, the refresh event, pull-to-refresh and the retry button each
 * reset start to 0 and ask the presenter for a page. The presenter answers through the IView
 * callbacks, and only getCertificateList and getError do anything here. Those callbacks switch the
 * login, loading and error overlays and stop the list's spinner through refreshUI, and the shared
 * start field decides whether a response replaces or extends the adapter data.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.activity.MyCertificateActivity;
import com.calrorio.shenlxy.ui.course.adapter.AllCertificateAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.SaveCertificateDialog;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllCertificateFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,
        IContract.IView, AllCertificateAdapter.OnItem {

    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.iv_login_image)
    ImageView ivLoginImage;
    @BindView(R.id.tv_login_message)
    TextView tvLoginMessage;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    private AllCertificateAdapter mAdapter;
    /**
     * Offset of the most recently requested page. 0 marks the first page, and getCertificateList
     * uses it to choose between setNewData and loadMore.
     */
    private int start = 0;
    /**
     * Page size sent with every request. onRecyclerViewLoadMore advances start by a literal 10,
     * which equals this value.
     */
    private int limit = 10;
    /**
     * Server-side count from the last successful response. onRecyclerViewLoadMore compares it with
     * the adapter size to decide whether more pages exist.
     */
    private int total;
    private IContract.IPresenter iPresenter;
    private SaveCertificateDialog saveCertificateDialog;

    /**
     * Delivered on the main thread once initView has registered this fragment. Only this exact
     * message triggers a reload of the first page, and any other RefreshEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getMessage().equals("刷新所有证书列表")) {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.GONE);
            isLoadingViewVisible(View.VISIBLE);
            start = 0;
            iPresenter.getCertificateList(start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_collect_course;

    }

    @Override
    protected void initView(View inflate) {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iPresenter = new PresenterImpl(this);
        ivLoginImage.setImageResource(R.mipmap.empty_lesson_icon);
        tvLoginMessage.setText("登录后才能看到所有证书哦~");
        //head
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.sl_head_certificate_layout, null);
        TextView tvContent = (TextView) headView.findViewById(R.id.tv_content);
        tvContent.setText("点击证书以查看大图。如需打印证书，请在PC端进行操作以确保证书清晰度。");

        //empty
        View emptyCourse=LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_collect_layout, null);
        TextView mMessage = (TextView) emptyCourse.findViewById(R.id.tv_message);
        // 使得TextView中的链接可以响应点击事件
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击时tv的背景色
        mMessage.setHighlightColor(Color.TRANSPARENT);
        // The link is placed on the substring found by indexOf. If the text stopped containing
        // that word, indexOf would return -1 and setSpan would throw. The catch would then swallow
        // the error and leave the TextView with its layout text.
        String str = "您还未获得示例课堂结业或优秀学员证书\n快去 学习中心 进行学习吧~";
        try {
            SpannableString spannableString = new SpannableString(str);
            // Clicking the link casts the host to MyCertificateActivity, so this fragment must
            // live in that activity.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((MyCertificateActivity) getActivity()).backToLearnCenter();
                }

                @Override
                public void updateDrawState(TextPaint ds) // 重载此方法可以改变点击后的效果，比如颜色和下划线
                {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0091FF"));
                    ds.setUnderlineText(true);
                }
            }, str.indexOf("学习中心"), str.indexOf("学习中心")+ "学习中心".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMessage.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid has four columns on tablets and two on phones.
        if (ScreenUtils.isPad(getActivity())) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            rvLessonList.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            rvLessonList.setLayoutManager(manager);
        }
        mAdapter = new AllCertificateAdapter(getActivity());
        rvLessonList.setAdapter(mAdapter);
        // The header scrolls with the list, and the empty view appears when the adapter has no
        // certificates.
        rvLessonList.addHeaderView(headView);
        rvLessonList.setEmptyView(emptyCourse);
        rvLessonList.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled here, and load-more starts switched off.
        rvLessonList.setLoadMoreEnabled(false);
        rvLessonList.setRefreshAndLoadMoreListener(this);
        // One dialog is built here and reused for every certificate click. setOnItem overwrites
        // its data each time.
        saveCertificateDialog = new SaveCertificateDialog(getActivity()).builder().setCancelable(true);
        mAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        // A user who is not logged in sees the login overlay and no request is sent. Otherwise the
        // loading overlay covers the grid until a callback hides it.
        if (!LoginUtil.isLogin(getActivity())) {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.VISIBLE);
            isLoadingViewVisible(View.GONE);
        } else {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.GONE);
            isLoadingViewVisible(View.VISIBLE);
            start = 0;
            iPresenter.getCertificateList(start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.getCertificateList(start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example with total 23 and 10 items loaded: start becomes 10 and the next page brings the
        // list to 20. Then start becomes 20 and the list reaches 23, so the next call hits 23 >=
        // 23 and marks the list as having no more data.
        if (mAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
        } else {
            start += 10;
            iPresenter.getCertificateList(start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public void goSort(int code, String message) {

    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }

    /**
     * Ends whichever animation is active, load-more first and then refresh. The null check matters
     * because onDestroy clears rvLessonList and responses may still arrive.
     */
    public void refreshUI() {
        //下拉刷新结束
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    @Override
    public void getError(String string) {
        // Any failure reported by the presenter ends the spinner and shows the error overlay,
        // whose tv_error retry reloads from the first page.
        Log.d("请求失败", string);
        refreshUI();
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        isLoginViewVisible(View.GONE);
    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> list, int count) {
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        isLoginViewVisible(View.GONE);
        // Code 502 is handled as a lost login. It shows the server message, shows the login
        // overlay and asks the activity to log out, and the list is left as it was.
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(), message);
            refreshUI();
            isLoginViewVisible(View.VISIBLE);
            ((MyCertificateActivity) getActivity()).loginOut();
        } else if (code == 0) {
            total = count;
            // start is the offset of the request being answered. A pull-to-refresh after paging
            // resets it to 0, so the whole list is replaced instead of appended.
            if (start == 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.loadMore(list);
            }
            refreshUI();
        } else {
            refreshUI();
            isErrorViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {

    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }

    @OnClick({R.id.tv_error, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // When getNetWorkState returns -1, the error overlay stays and no request is made.
                // Otherwise the retry reloads the first page behind the loading overlay.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getCertificateList(start, limit, LoginUtil.getToken(getActivity()));
                }
                break;
            case R.id.tv_go_login:
                // Login is started with the fragment itself, so the result comes back to this
                // fragment rather than to the activity.
                LoginUtil.goFragmentLogin(this, getActivity());
                break;
            default:

                break;
        }
    }

    //没有登录页面
    private void isLoginViewVisible(int type) {
        // The binder's unbind sets these views to null, so the visibility helpers skip views that
        // are no longer bound.
        if (llLogin != null) {
            llLogin.setVisibility(type);
        }
    }

    //加载页面
    private void isLoadingViewVisible(int type) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(type);
        }
    }

    //请求失败页面
    private void isErrorViewVisible(int type) {
        if (llErrorView != null) {
            llErrorView.setVisibility(type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initView. Without it, a later refresh
        // event would reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            // rvLessonList is nulled after destroy so that refreshUI and late callbacks skip it.
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void setOnItem(View view, CertificateBean.DataBean.ListBean listBean, String type) {
        // "cn" selects the Chinese certificate URL and name, and "en" selects the English ones.
        // Any other type leaves the dialog showing the previous item's data, yet it is still
        // opened.
        if (type.equals("cn")) {
            saveCertificateDialog.setData(listBean.getBgUrl(), listBean.getName(), listBean.getCertNum(), type);
        } else if (type.equals("en")) {
            saveCertificateDialog.setData(listBean.getEnCertUrl(), listBean.getEnName(), listBean.getCertNum(), type);
        }
        saveCertificateDialog.saveToPicture(new SaveCertificateDialog.OnItem() {
            @Override
            public void setOnItem(Bitmap cropViewBitmap) {
                //保存到本地
                if (PermissionDialogUtil.requestStoragePermission(getActivity(),
                        "\"示例课堂\"想访问您的相册，用于帮助您进行保存图片到本地服务") == 0) {
                    // A 0 result from the permission request stops the save and leaves the dialog
                    // open. The user can tap save again after granting storage access.
                    return;
                }
                ((MyCertificateActivity) getActivity()).saveImage(TimeStampUtils.getStringTime() + listBean.getCertNum(), cropViewBitmap);
                saveCertificateDialog.cancel();
            }
        }).show();
    }
}
