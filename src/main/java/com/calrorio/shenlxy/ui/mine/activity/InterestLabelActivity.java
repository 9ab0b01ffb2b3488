/*
 * Shows the user's interest labels in a two-column grid, lets the user change the selection and
 * save it, and returns a label count to the caller. initView wires the presenter, the adapter and
 * a loading dialog, and initData requests the list. Results are handled in getInterestLabelList,
 * saveInterestLabel and getError; the other IView methods have empty bodies. The adapter holds the
 * current selection and reports each tap through setOnItem, which refreshes the confirm button.
 * Leaving by the top back icon or the system back key goes through closeDialog, which compares the
 * loaded labels with the current selection and either finishes at once or asks whether to save.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.entity.InterestBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.mine.adapter.IntersetLabelAdapter;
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
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：  InterestLabelActivity我的兴趣标签
 */
public class InterestLabelActivity extends BaseActivity  implements IContract.IView, IntersetLabelAdapter.onItem {
    @BindView(R.id.rv_label)
    RecyclerView rv_label;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    private IContract.IPresenter iPresenter;
    private Intent intent;
    private IntersetLabelAdapter intersetLabelAdapter;
    /**
     * Label ids the server reported as already chosen, used as the baseline when leaving; it stays
     * null until the first list result arrives.
     */
    private ArrayList<Integer> labelSet;
    /**
     * Count string handed in by the caller; it is sent back unchanged when the user leaves without
     * saving.
     */
    private String labelSize;
    private CommonLoadingDialog loadingDialog;
    /**
     * Upper bound shown as the denominator on the confirm button; it is set only by a successful
     * list result.
     */
    private int maxCount;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_interest_label;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("我的兴趣");
        iPresenter = new PresenterImpl(this);
        // Non-cancelable, so it can be dismissed only in code: on a save result, in getError or
        // in onDestroy.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        intent = getIntent();
        // Read once here and kept, because the "不保存" branch in closeDialog must report the count
        // the screen was opened with.
        labelSize = intent.getStringExtra("intent_labelCount");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_label.setLayoutManager(gridLayoutManager);
        intersetLabelAdapter = new IntersetLabelAdapter(this);
        rv_label.setAdapter(intersetLabelAdapter);
        intersetLabelAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        // The same request is repeated by the reload button, so both places must keep the same
        // arguments.
        iPresenter.getInterestLabelList(LoginUtil.getToken(this), 3);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_true, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                closeDialog();
                break;
            case R.id.tv_error: //重新加载
                if (LoginUtil.isLogin(this)) {
                    // The loading view is shown again before the retry; getInterestLabelList or
                    // getError hides it when the answer comes.
                    isLoadingViewVisible(View.VISIBLE);
                    iPresenter.getInterestLabelList(LoginUtil.getToken(this), 3);
                } else {
                    LoginUtil.goActivityLogin(this, this);
                }
                break;
            case R.id.tv_true: //确定按钮
                // The dialog opens before the request is sent and is closed only in
                // saveInterestLabel or getError. The button is disabled while nothing is selected,
                // so this path never sends an empty list.
                loadingDialog.show();
                iPresenter.saveInterestLabel(initInterestLabel(intersetLabelAdapter.getSelectList()), LoginUtil.getToken(this));
                break;
        }
    }

    /**
     * 拼接json
     */
    private String initInterestLabel(ArrayList<Integer> selectList) {
        // The selection is wrapped in InterestBean and serialized by Gson, so the JSON field names
        // come from that bean.
        InterestBean interestBean = new InterestBean(selectList);
        Gson gson = new Gson();
        String json = gson.toJson(interestBean);
        LogcatUtil.d("传给后台的json", json);
        return json;
    }

    @Override
    public void getError(String msg) {
        // A failure in either the list load or the save ends here, so the loading dialog and the
        // loading view are both cleared before the error view is shown.
        closeLoadingDialog();
        LogcatUtil.d("请求失败", msg);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> labelSet, int maxCount) {
        // The baseline is stored before the code is checked, so any response, even a failed one,
        // replaces it and is then used by closeDialog.
        this.labelSet = labelSet;
        isLoadingViewVisible(View.GONE);
        // 502 means the login is no longer valid: local login state is cleared and the login
        // screen is opened.
        if (code == 502) {
            isErrorViewVisible(View.VISIBLE);
            //用户失效退出登录
            LoginUtil.exitApp(this);
            LoginUtil.goActivityLogin(this, this);
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            this.maxCount = maxCount;
            // For example, 2 labels already chosen and a limit of 5 give "确定 （2/5）".
            tvTrue.setText("确定 （" + labelSet.size() + "/" + maxCount + "）");
            // With nothing chosen the confirm button is disabled, so saving needs at least one
            // label.
            if (labelSet.size() == 0) {
                tvTrue.setEnabled(false);
            } else {
                tvTrue.setEnabled(true);
            }
            intersetLabelAdapter.setNewData(listBeans);
        } else {
            ToastsUtils.centerToast(this, msg);
            isErrorViewVisible(View.VISIBLE);
        }
    }

    /**
     * 保存结果回调
     */
    @Override
    public void saveInterestLabel(int code, String msg, int labelSize) {
        closeLoadingDialog();
        if (code == 0) { //成功
            // The count here is the one returned with the save result, not the labelSize field
            // passed in at start.
            finishActivity(labelSize + "");
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void setOnItem(InterestLabelBean.DataBean.ListBean data) {
        // The button is recounted from the adapter on every tap, so the "n/maxCount" text and the
        // enabled state always follow the adapter's current selection.
        tvTrue.setText("确定 （" + intersetLabelAdapter.getSelectList().size() + "/" + maxCount + "）");
        if (intersetLabelAdapter.getSelectList().size() == 0) {
            tvTrue.setEnabled(false);
        } else {
            tvTrue.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same leave-or-ask rules as the top back icon.
        closeDialog();
    }

    private void closeDialog() {
        // When the list never loaded there is no baseline to compare with, so the screen closes
        // without setting a result.
        if (labelSet == null) {
            finish();
            return;
        }
        //如果一开始就没有设置标签
        if (labelSet.size() == 0 && intersetLabelAdapter.getSelectList().size() == 0) {
            finish();
            return;
        }
        //判断前后选中的标签有没有发生改变
        if (isSetEqual(labelSet, intersetLabelAdapter.getSelectList())) { //没有改变不弹框
            finishActivity(labelSet.size() + "");
            return;
        }

        new CommonDialog(this)
                .builder()
                .setTitle("温馨提示")
                .setMessage("是否保存本次修改的信息？")
                .setCancelable(true)
                .setNegativeButton("不保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Discarding returns the count received at start, because nothing was
                        // saved on the server.
                        finishActivity(labelSize + "");
                    }
                })
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At least one label is required before saving from the dialog; otherwise
                        // a toast is shown and the dialog's save does nothing.
                        if (intersetLabelAdapter.getSelectList().size() < 1) {
                            ToastsUtils.centerToast(InterestLabelActivity.this, "最少选择1个兴趣标签");
                            return;
                        }
                        loadingDialog.show();
                        iPresenter.saveInterestLabel(initInterestLabel(intersetLabelAdapter.getSelectList()), LoginUtil.getToken(InterestLabelActivity.this));
                    }
                }).show();
    }

    /**
     * The launching intent is reused: the count goes back under the same "intent_labelCount" key
     * it came in with, and the result code is 200.
     */
    private void finishActivity(String labelSize) {
        //返回兴趣标签标签个数
        intent.putExtra("intent_labelCount", labelSize);
        setResult(200, intent);
        finish();
    }

    /**
     * 比较两个list是不是完全相同
     **/
    public static boolean isSetEqual(ArrayList list1, ArrayList list2) {
        // Both lists are sorted in place, so the caller's lists are reordered as a side effect;
        // equality then depends only on the elements and their counts, not on their order.
        Collections.sort(list1);
        Collections.sort(list2);
        if (list1.equals(list2)) return true;
        else return false;
    }

    /**
     * The null check covers callbacks that arrive after the view fields have been cleared.
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    private void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the activity when a request is still
        // pending.
        closeLoadingDialog();
    }

    // 以下方法无用

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

}
