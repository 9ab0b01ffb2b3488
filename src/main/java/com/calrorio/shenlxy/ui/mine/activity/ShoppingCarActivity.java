/*
 * Shows the signed-in user's cart of courses in a pull-to-refresh list drawn by
 * ShoppingCarAdapter, and lets the user select, delete and check out items. The cart is requested
 * through the presenter in onResume, on pull-to-refresh, on a retry tap and on a matching EventBus
 * event, and getShoppingCart handles each reply by its code. Selection lives both in each
 * ShoppingCarBean's select flag and in the selectCount and isSelectAll fields, which item taps,
 * select-all, deletes and reloads keep in step; statistics then recomputes the checkout count and
 * price. Edit mode swaps the checkout bar for a delete button, and deletes send cart ids as a JSON
 * string to goodDelete.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitShopCarOrderActivity;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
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
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.mine.adapter.ShoppingCarAdapter;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.StringUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCarActivity extends BaseActivity implements IContract.IView, View.OnClickListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, ShoppingCarAdapter.onItem {

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    @BindView(R.id.iv_error_image)
    ImageView ivErrorImage;

    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.btn_delete)
    TextView btnDelete;

    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.ll_account)
    RelativeLayout llAccount;

    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.cb_allSelect)
    TextView cbAllSelect;

    @BindView(R.id.btn_account)
    TextView btnAccount;

    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;


    /**
     * Created in initView with this activity as its view, so every reply comes back through the
     * IContract.IView methods below.
     */
    private IContract.IPresenter iPresenter;

    /**
     * Cart from the last code-0 reply, passed to the adapter with notifyAdapter; setOnItem,
     * statistics and tallyOrder index into this field.
     */
    private List<ShoppingCarBean> list;

    private int position;

    private ShoppingCarAdapter shoppingCarAdapter;

    /**
     * Cart ids gathered by one batch delete; rebuilt on each confirm and joined into
     * deleteJsonString.
     */
    private ArrayList<String> deleteIdList;

    /**
     * Request body for goodDelete, shaped {"ids":"id1,id2"}; reset before each build so no earlier
     * ids leak in.
     */
    private String deleteJsonString = "";

    /**
     * This is the code of the last cart response and decides what the error button does.
     */
    private int code;//接口返回码

    /**
     * Decides whether the select-all button selects or clears every item; set when selectCount
     * reaches the list size.
     */
    private boolean isSelectAll = false;//是否已全选

    /**
     * Number of beans whose select flag is set, compared with list.size() to detect a full
     * selection; reset to 0 on reload and in onResume.
     */
    private int selectCount = 0;//已选择条数

    /**
     * Sum of currentPrice over counted items, rebuilt from zero by each statistics call.
     */
    private Double totalPrice = 0.00;

    /**
     * Unlike selectCount, counts only selected items whose course status is 1, 3 or 4; this is the
     * value that gates checkout.
     */
    private int totalCount = 0;//选中标的数量

    private String totalPriceString;

    /**
     * One bean reused by every checkout; tallyOrder replaces its intent list each time.
     */
    private ShoppingCarDetailInfoBean submitOrderBean;

    private List<ShoppingCarBean> intentList;

    private ImageView iv_empty;

    private TextView tv_empty;

    /**
     * Inflated in initView and handed to rvList as the view shown when the cart is empty.
     */
    private View emptyLayout;

    //监听刷新购物车列表的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent mRefreshEvent) {

        // The message must be non-null, as equals is called on it.
        String type = mRefreshEvent.getMessage();

        // Only this exact text triggers a reload; other RefreshEvents, such as the "刷新课程详情" one
        // posted by goodDelete, are ignored here.
        if (type.equals("刷新购物车列表")) {

            // Swap the error view for the loading view first; getShoppingCart hides the loading
            // view again when the reply arrives.
            llErrorView.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.VISIBLE);
            iPresenter.getShoppingCart(LoginUtil.getToken(this));
        }

    }

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册
            EventBus.getDefault().register(this);
        }

        iPresenter = new PresenterImpl(this);

        // Inflated without a parent; rvList takes ownership of it through setEmptyView below.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_my_collect_layout, null);
        iv_empty = emptyLayout.findViewById(R.id.iv_cover);
        tv_empty = emptyLayout.findViewById(R.id.tv_message);

        iv_empty.setImageResource(R.mipmap.icon_shopping_empty);
        // Without LinkMovementMethod the ClickableSpan below would draw but never receive clicks.
        tv_empty.setMovementMethod(LinkMovementMethod.getInstance());  //赋予该Textview超链接功能
        // Color 0 is fully transparent, so tapping the link leaves no highlight box.
        tv_empty.setHighlightColor(0);                                         //将点击后的背景颜色置为透明色
        try {
            //指定位置的字加上了超链接，并将其样式改变。
            String str = "购物车空空如也，去 课程中心 看看吧~";
            SpannableString sp = new SpannableString(str);
            // Indices 10 to 14 (end exclusive) cover the four characters 课程中心 in the string above:
            // 购0 … 去8, space 9, 课10 程11 中12 心13. Editing the text means moving these indices too.
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the main screen tagged with source "shoppingCar" and closes the cart.
                    Intent intent = new Intent(ShoppingCarActivity.this, MainActivity.class);
                    intent.putExtra("intent_source", "shoppingCar");
                    startActivity(intent);
                    finish();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#0091FF"));//设置字体颜色
                    ds.setUnderlineText(true);      //显示下划线
                }
            }, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // If setSpan throws for an out-of-range span, the catch below skips this line and the
            // message keeps the layout's own text.
            tv_empty.setText(sp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        //设置Adapter
        shoppingCarAdapter = new ShoppingCarAdapter(this);
        rvList.setAdapter(shoppingCarAdapter);
        rvList.setEmptyView(emptyLayout);
        shoppingCarAdapter.setOnItemClick(this);

        //上拉加载和下拉刷新
        rvList.setPullRefreshEnabled(true);
        rvList.setLoadMoreEnabled(false);
        rvList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // tallyOrder writes into this bean, so it has to be created before a checkout tap.
        submitOrderBean = new ShoppingCarDetailInfoBean();
    }

    @Override
    public void onClick(View v) {

        // Opens the main screen with source "continueBuy" and closes the cart.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_source", "continueBuy");
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_turn, R.id.tv_edit, R.id.tv_error, R.id.btn_delete, R.id.cb_allSelect, R.id.btn_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_turn:

                finish();
                break;

            case R.id.tv_edit:

                updateEditMode();
                break;

            case R.id.btn_delete:

                deleteVideo();
                break;

            case R.id.tv_error:
                // 500 and 502 are the codes getShoppingCart labels as an expired login, so the
                // button then leads to login; any other stored code makes it retry the cart
                // request.
                if (code == 500 || code == 502) {

                    LoginUtil.goActivityLogin(this, this);
                } else {

                    llErrorView.setVisibility(View.GONE);
                    llLoadingView.setVisibility(View.VISIBLE);
                    iPresenter.getShoppingCart(LoginUtil.getToken(this));
                }

                break;

            case R.id.cb_allSelect:
                selectAllMain();
                break;

            case R.id.btn_account:

                // Drops repeated taps that NoFastClickUtils reports as too quick, so one burst
                // opens one order screen.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }

                // Checks totalCount, not selectCount: two selected items that both have status 5
                // give totalCount 0, so the toast shows.
                if (totalCount == 0) {

                    ToastsUtils.centerToast(ShoppingCarActivity.this, "您还没有选择商品哦~");

                } else {

                    tallyOrder();
                }
                break;

        }

    }

    @Override
    public void setOnItem(View view, int pos, List<ShoppingCarBean> list) {

        position = pos;

        // The item is read from this activity's list by pos, not from the list the adapter passes
        // in.
        ShoppingCarBean content = this.list.get(pos);

        int id = view.getId();

        switch (id) {

            case R.id.ll_item:

                if (NoFastClickUtils.isFastClick()) {
                    return;
                }

                // Items with course status 5 do not open the detail page.
                if (content.getCourseStatus() == 5) {

                    return;
                }

                // The course id and source are stored through LoginUtil, then the intent returned
                // by goLessonDetailActivity is started.
                LoginUtil.setCourseId(this, content.getId());
                LoginUtil.setSource(this, "other");
                startActivity(LoginUtil.goLessonDetailActivity(this));

                break;

            case R.id.tv_select:

                if (!content.isSelect()) {//没选中切换为选中

                    selectCount = selectCount + 1;

                    content.setSelect(true);

                    // Example: three items with two selected; selecting the third makes
                    // selectCount 3, equal to size 3, so the button switches to "取消".
                    if (selectCount == this.list.size()) {

                        isSelectAll = true;
                        cbAllSelect.setText("取消");
                        cbAllSelect.setSelected(true);
                    }

                } else {

                    content.setSelect(false);

                    selectCount = selectCount - 1;

                    // Any deselection leaves at least one item unselected, so select-all is
                    // cleared unconditionally.
                    isSelectAll = false;
                    cbAllSelect.setText("全选");
                    cbAllSelect.setSelected(false);
                }

                shoppingCarAdapter.notifyDataSetChanged();

                // Recomputes totalCount and the price bar from the beans' updated flags.
                statistics(); //计算购物车

                break;
        }
    }

    @Override
    public void setOnLongItem(View view, int position, ShoppingCarBean content) {

        new CommonDialog(ShoppingCarActivity.this).builder().setTitle("温馨提示")
                .setMessage("是否删除该课程？")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                deleteJsonString = "";
                // Example: cart id 17 gives {"ids":"17"}.
                deleteJsonString = "{\"ids\":\"" + content.getCartId() + "\"}";

                LogcatUtil.d("传给后台的JSON数据", deleteJsonString);

                // The request goes out before the local removal, and the row is removed whatever
                // the reply; goodDelete only shows a toast.
                iPresenter.goodDelete(deleteJsonString, LoginUtil.getToken(ShoppingCarActivity.this));

                // Keeps selectCount equal to the number of selected items once this one is gone.
                if (content.isSelect()) {
                    selectCount = selectCount - 1;
                }
                list.remove(position);
                shoppingCarAdapter.notifyDataSetChanged();

                // Hides the bottom bar and edit button if that was the last item, otherwise
                // recomputes totals.
                isListEmpty();

            }
        }).show();

    }

    //点击“编辑/完成”切换编辑模式
    private void updateEditMode() {

        if (tvEdit.getText() == null) {
            return;
        }

        // The button's label is the edit-mode state: "编辑" means normal mode, so tapping enters
        // editing.
        if (tvEdit.getText().equals("编辑")) {

            tvEdit.setText("完成");
            llAccount.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            // Mode 1 is passed to the adapter on entering edit mode and 0 on leaving it.
            shoppingCarAdapter.setEditMode(1);

        } else {

            tvEdit.setText("编辑");
            llAccount.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            // Leaving edit mode keeps item selections and the select-all flag and label as they are.
            shoppingCarAdapter.setEditMode(0);
        }

    }


    //跳转到提交订单页
    private void tallyOrder() {

        // A new list per checkout, filtered exactly as statistics filters, so the order matches
        // the count and price on screen.
        intentList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {


            ShoppingCarBean bean = list.get(i);

            if (bean.isSelect() && (bean.getCourseStatus() == 1 || bean.getCourseStatus() == 3 || bean.getCourseStatus() == 4)) {

                intentList.add(bean);
            }
        }

        submitOrderBean.setIntentList(intentList);

        Intent intent = new Intent(ShoppingCarActivity.this, SubmitShopCarOrderActivity.class);
        // The order screen receives the shared bean plus source "1".
        intent.putExtra("intent_lesson_detail_bean", submitOrderBean);
        intent.putExtra("intent_source", "1");

        startActivity(intent);
    }

    //删除选中的条目
    private void deleteVideo() {

        //提示
        if (selectCount == 0) {
            ToastsUtils.centerToast(this, "您未选中任何条目");
            return;
        }

        new CommonDialog(ShoppingCarActivity.this).builder().setTitle("温馨提示")
                .setMessage("确定将选中的商品删除吗？")
                .setNegativeButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteIdList = new ArrayList<>();

                List<ShoppingCarBean> list = shoppingCarAdapter.getMyList();

                // Walks from the end so removing an item never shifts one not yet visited. Example
                // with four items, indices 1 and 3 selected: i=4 removes index 3, i=3 checks index
                // 2, i=2 removes index 1, i=1 checks index 0.
                for (int i = list.size(); i > 0; i--) {

                    ShoppingCarBean content = list.get(i - 1);

                    if (content.isSelect()) {

                        // Ids are collected back to front, so the example above yields index 3's
                        // id before index 1's.
                        deleteIdList.add(content.getCartId());
                        list.remove(content);
                        selectCount = selectCount - 1;
                    }

                }

                // Every selected item has been removed, so the count is set to zero outright.
                selectCount = 0;

                shoppingCarAdapter.notifyDataSetChanged();

                deleteJsonString = "";
                deleteJsonString = "{\"ids\":\"";

                // Joins ids with commas inside one quoted value; ids 7 and 3 give {"ids":"7,3"}.
                for (int i = 0; i < deleteIdList.size(); i++) {

                    if (i != 0) {
                        deleteJsonString += ",";
                    }

                    deleteJsonString += deleteIdList.get(i);

                }

                deleteJsonString += "\"}";

                LogcatUtil.d("传给后台的JSON数据", deleteJsonString);

                iPresenter.goodDelete(deleteJsonString, LoginUtil.getToken(ShoppingCarActivity.this));

                // Updates the bottom bar and totals from the list field once the adapter's list
                // has shrunk.
                isListEmpty();
            }
        }).show();
    }

    //统计选中商品的数量和总价
    public void statistics() {

        // Both totals start from zero so repeated calls never add up twice.
        totalCount = 0;

        totalPrice = 0.00;

        for (int i = 0; i < list.size(); i++) {

            ShoppingCarBean content = list.get(i);

            // Same status filter as tallyOrder: only statuses 1, 3 and 4 count towards checkout.
            if (content.isSelect() && (content.getCourseStatus() == 1 || content.getCourseStatus() == 3 || content.getCourseStatus() == 4)) {

                totalCount = totalCount + 1;
                // currentPrice must parse as a number, since parseDouble throws otherwise.
                // Example: selected prices "99.00" and "0.5" with statuses 1 and 3 give totalCount
                // 2 and totalPrice 99.5.
                totalPrice += Double.parseDouble(content.getCurrentPrice());
            }

        }

        // The sum is passed through StringUtils.stringToDouble before it is shown after the "¥ "
        // prefix.
        totalPriceString = StringUtils.stringToDouble(String.valueOf(totalPrice));
        tvTotalPrice.setText("¥ " + totalPriceString);
        btnAccount.setText("去结算(" + totalCount + ")");

    }

    //全选/取消全选
    private void selectAllMain() {

        // Guards a tap arriving before initView has built the adapter.
        if (shoppingCarAdapter == null) {
            return;
        }

        // Works on the adapter's list, so selectCount is set from that list's size.
        List<ShoppingCarBean> list = shoppingCarAdapter.getMyList();

        if (!isSelectAll) {

            cbAllSelect.setSelected(true);

            int length = list.size();

            for (int i = 0; i < length; i++) {

                ShoppingCarBean content = list.get(i);
                content.setSelect(true);

            }

            selectCount = list.size();
            cbAllSelect.setText("取消");
            isSelectAll = true;

        } else {

            cbAllSelect.setSelected(false);

            int length = list.size();

            for (int i = 0; i < length; i++) {

                ShoppingCarBean content = list.get(i);
                content.setSelect(false);

            }

            selectCount = 0;

            cbAllSelect.setText("全选");

            isSelectAll = false;

        }

        // Redraws the check marks, then statistics refreshes the price bar.
        shoppingCarAdapter.notifyDataSetChanged();

        statistics();
    }


    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarList) {

        // The list is replaced only on a successful response, so it stays null until the first
        // one; isListEmpty handles null.
        this.code = code;

        // The loading view is hidden for every reply code.
        llLoadingView.setVisibility(View.GONE);

        // On 502 the expired-login view is shown, LoginUtil.exitApp is called, and the method
        // returns before refreshUI, so a running refresh is not ended here.
        if (code == 502) {

            llErrorView.setVisibility(View.VISIBLE);

            tvErrorMessage.setText("登录已过期");
            tvError.setText("重新登录");


            LoginUtil.exitApp(this);
            return;

        } else if (code == 0) {

            llErrorView.setVisibility(View.GONE);


            // The new list replaces the old one only on code 0; isListEmpty runs first and sets
            // the bottom bar and totals for it.
            this.list = shoppingCarList;
            isListEmpty();
            shoppingCarAdapter.notifyAdapter(list, false);
            // Counters and the select-all button restart for the newly loaded list.
            isSelectAll = false;
            selectCount = 0;

            cbAllSelect.setText("全选");
            cbAllSelect.setSelected(false);


        } else if (code == 500) {

            // Same expired-login view as 502, but without calling exitApp.
            llErrorView.setVisibility(View.VISIBLE);

            tvErrorMessage.setText("登录已过期");
            tvError.setText("重新登录");

        } else {

            // Other codes show the server message; a tap on the error button then retries, since
            // the code is neither 500 nor 502.
            llErrorView.setVisibility(View.VISIBLE);

            tvErrorMessage.setText(msg);


        }

        // Ends the pull-to-refresh animation once a reply has been handled.
        refreshUI();
    }

    @Override
    public void goodDelete(int code, String msg) {
        // Success posts "刷新课程详情" for other subscribers; this activity's handler ignores that
        // message.
        if (code == 0) {

            ToastsUtils.centerToast(this, "删除成功");

            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));

        } else {
            // On failure only the message is shown; rows already removed locally stay removed.
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        // The reply reaches getShoppingCart, whose refreshUI call stops the refresh spinner.
        iPresenter.getShoppingCart(LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewLoadMore() {

    }

    //判断是否为空
    private void isListEmpty() {

        // A null list covers the time before the first code-0 reply.
        if (list == null || list.size() <= 0) {

            rlBottom.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);

        } else {

            rlBottom.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);

            // statistics is reached only with a non-null, non-empty list here.
            statistics();
        }
    }


    /**
     * The remaining IContract.IView callbacks are left empty; this screen acts only on
     * getShoppingCart, goodDelete and getError.
     */
    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void getError(String msg) {
        // Used when the request itself fails; code keeps its last value, so the retry button still
        // acts on the previous reply's code.
        llLoadingView.setVisibility(View.GONE);
        llErrorView.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(msg);
        refreshUI();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_shpping_car;
    }

    public void refreshUI() {


        // Ends whichever state the list is in; with load-more disabled, refreshing is the case
        // that occurs.
        if (rvList != null) {


            if (rvList.isLoading()) {

                rvList.loadMoreComplete();

            } else if (rvList.isRefreshing()) {

                rvList.refreshComplete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset before each reload so the count cannot carry over when returning from another
        // screen; getShoppingCart resets it again on success.
        selectCount = 0;

        // Reloading on every resume lets the cart reflect orders or deletions made on other
        // screens.
        iPresenter.getShoppingCart(LoginUtil.getToken(this));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the EventBus registration in initView so no event reaches a destroyed
        // activity.
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

}
