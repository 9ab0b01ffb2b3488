/*
 * Shows the user's profile header (avatar, nickname, signature, membership badge and expiry) and
 * sends taps on the rows to other screens. initUserInfo repaints the header from values stored in
 * LoginUtil and asks the presenter for version info. It runs from initData, from every onResume,
 * from a RefreshEvent with a specific message, and when request code 1 comes back with result 1.
 * The presenter's reply arrives in versionUpdate, which sets the cart and message badges and the
 * update dot. Most taps go through isLogin, which drops rapid repeat taps and sends guests to
 * login. The EventBus registration made in initView is removed in onDestroy.
 */
package com.calrorio.shenlxy.ui.enter.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.activity.AlertUserInfoActivity;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.activity.DiscountActivity;
import com.calrorio.shenlxy.ui.mine.activity.MessageCenterActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyCollectLessonActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.SetActivity;
import com.calrorio.shenlxy.ui.mine.activity.ShoppingCarActivity;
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
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the shared mine-section contract, so the presenter built in initView
 * calls back into these methods; only versionUpdate does real work here.
 */
public class MyCenter_Fragment extends BaseFragment implements IContract.IView {

    /**
     * Created in initView and used by initUserInfo with no null check, so initView has to run
     * before the first initData or onResume call.
     */
    private IContract.IPresenter iPresenter;

    /**
     * Overwritten with the server's newVersion in versionUpdate; getVersionName reads the
     * installed package instead of this field.
     */
    private String versionName;
    /**
     * The server version with its first character dropped and dots removed, e.g. "v2.3.1" gives
     * "231"; used as the key for the stored first-check flag.
     */
    private String versionCode;
    /**
     * Reused on every tap of the service row; each put replaces the previous name and avatar
     * before the chat intent is built.
     */
    private HashMap<String, String> clientInfo = new HashMap<>();
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_honor)
    ImageView ivHonor;
    @BindView(R.id.iv_high)
    ImageView ivHigh;
    @BindView(R.id.iv_common)
    ImageView ivCommon;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * 我的订单
     */
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    /**
     * 我的课程
     */
    @BindView(R.id.ll_my_course)
    LinearLayout llMyCourse;
    /**
     * 我的优惠券
     */
    @BindView(R.id.ll_my_discount)
    LinearLayout llMyDiscount;

    @BindView(R.id.ll_function)
    LinearLayout llFunction;

    /**
     * 设置
     */
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    /**
     * 链接客服
     */
    @BindView(R.id.rl_link_service)
    RelativeLayout rlLinkService;

    @BindView(R.id.tv_member_period)
    TextView tvMemberPeriod;

    /**
     * 离线缓存
     */
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;

    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_shopping_count)
    TextView tvShoppingCount;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    /**
     * The isRegistered guard stops a second register call for the same subscriber, which EventBus
     * would reject by throwing, if the view is built again.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        iPresenter = new PresenterImpl(this);
    }

    /**
     * Runs on the main thread because initUserInfo touches views. Only the exact message string
     * triggers a reload; every other RefreshEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getMessage().equals("刷新个人中心")) {
            initUserInfo();
        }
    }

    @Override
    protected void initData() {
        initUserInfo();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_center_;
    }

    /**
     * isLogin returns -1 for a repeated fast tap, 0 after sending a guest to login, and 1 when the
     * action may go ahead. Any value other than 1 returns early. Some analytics events fire before
     * that check, so they also count taps by guests and repeated taps.
     */
    @OnClick({R.id.rl_setting, R.id.rl_link_service, R.id.ll_head, R.id.iv_head, R.id.ll_my_order, R.id.ll_my_course, R.id.ll_my_collect, R.id.ll_my_discount, R.id.rl_cache,R.id.rl_messageCenter,R.id.rl_shoppingCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the avatar and the header area open the profile editor; only the avatar tap is
            // logged.
            case R.id.iv_head:
                MobclickAgent.onEvent(getContext(), "gerenzhongxin_denglu_onclicdk");
                if (isLogin() != 1) {
                    return;
                }
                //个人信息页面
                startActivity(new Intent(getActivity(), AlertUserInfoActivity.class));
                break;
            case R.id.ll_head:
                if (isLogin() != 1) {
                    return;
                }
                startActivity(new Intent(getActivity(), AlertUserInfoActivity.class));
                break;
            case R.id.ll_my_order:
                MobclickAgent.onEvent(getActivity(), "gerenzhongxin_wodedingdan_onclick");
                if (isLogin() != 1) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "wodedingdan_enter");
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            // Has no login check, only the fast-click guard, so guests can switch to tab index 2.
            // The cast requires the host activity to be MainActivity.
            case R.id.ll_my_course:

                MobclickAgent.onEvent(getActivity(), "gerenzhongxin_wodekecheng_onclick");
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                ((MainActivity) getActivity()).toSelectFragment(2);
                break;
            case R.id.ll_my_collect:
                MobclickAgent.onEvent(getActivity(), "gerenzhongxin_wodeshoucang_onclick");
                if (isLogin() != 1) {
                    return;
                }
                // Request code 3: on result 1, onActivityResult reads intent_type to choose which
                // lesson-center tab to open.
                startActivityForResult(new Intent(getActivity(), MyCollectLessonActivity.class), 3);

                break;
            case R.id.ll_my_discount:
                if (isLogin() != 1) {
                    return;
                }
                // Opens the coupon screen with an empty coupon list, no course IDs and the source
                // "mineCenter".
                Intent intent= new Intent(getActivity(), DiscountActivity.class);
                intent.putExtra("intent_couponList", new ArrayList<CouponCodeBean>());
                intent.putExtra("intent_courseIds", "");
                intent.putExtra("intent_source", "mineCenter");
                startActivity(intent);
                break;
            case R.id.rl_setting:

                // Uses the isFastClick(500) overload and skips isLogin, so guests can open
                // settings too. Request code 2 returns the upgrade-dot visibility.
                if (NoFastClickUtils.isFastClick(500)) {
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "gerenzhongxin_shezhi_onclick");
                startActivityForResult(new Intent(getActivity(), SetActivity.class), 2);
                break;
            case R.id.rl_link_service:
                if (isLogin() != 1) {
                    return;
                }
                // Identifies the user to the Meiqia chat by user ID and avatar URL, read fresh
                // from LoginUtil on each tap.
                clientInfo.put("name", LoginUtil.getUserId(getActivity()));
                clientInfo.put("avatar", LoginUtil.getHead(getActivity()));
                if (clientInfo != null) {
                    startActivity(new MQIntentBuilder(getActivity())
                            .setClientInfo(clientInfo)
                            .build());
                }
                break;
            case R.id.rl_cache:
                MobclickAgent.onEvent(getContext(), "gerenzhongxin_lixianhuancun_onclick");
                MobclickAgent.onEvent(getActivity(), "lixianhuancun_enter");
                if (isLogin() != 1) {
                    return;
                }
                Intent intentCache =new Intent(getActivity(), CacheActivity.class);
                // Marks the entry point as "1" so the cache screen knows it was opened from the
                // personal center.
                intentCache.putExtra("intent_cache_source","1");
                startActivity(intentCache);
                break;
            case R.id.rl_messageCenter:
                if (isLogin() != 1) {
                    return;
                }
                // Request code 4: on result 1, onActivityResult switches MainActivity to tab index
                // 2.
                startActivityForResult(new Intent(getActivity(), MessageCenterActivity.class), 4);
                break;
            case R.id.rl_shoppingCar:
                if (isLogin() != 1) {
                    return;
                }
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when resultCode is 1; requestCode then picks the follow-up. Any other result, such
     * as a plain back press, leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                switch (requestCode) {
                    case 1:
                        // Code 1 repaints the header from the stored login data.
                        initUserInfo();
                        break;
                    case 2:
                        // The default of 8 equals View.GONE, so a missing extra hides the dot; the
                        // value is passed straight to setVisibility.
                        int upgrade =data.getIntExtra("intent_upgrade_status",8);
                        ivStatus.setVisibility(upgrade);
                        break;
                    case 3:
                        String type_ =data.getStringExtra("intent_type");
                        // "big" opens lesson-center tab 1, sub-tab 0 and posts a reset event for
                        // the big-course filters. "open" opens sub-tab 1, posts an open-course
                        // reset and sets ApiConstants.POSITION to 1. Any other type does nothing.
                        if(type_.equals("big")){
                            ((MainActivity) getActivity()).toSelectLessonCenterFragment(1,0);
                            EventBus.getDefault().post(new LessonCenterEvent("重置大课领域和阶段","common"));
                        }
                        else if(type_.equals("open")){
                            ((MainActivity) getActivity()).toSelectLessonCenterFragment(1,1);
                            EventBus.getDefault().post(new LessonCenterEvent("重置公开课领域","open"));
                            ApiConstants.POSITION=1;
                        }
                        break;
                    case 4:
                        ((MainActivity) getActivity()).toSelectFragment(2);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void initUserInfo() {
        // The version request goes out before the login check, so guests also get the cart,
        // message and update values in versionUpdate.
        iPresenter.versionUpdate("v" + getVersionName(), LoginUtil.getToken(getActivity()));
        if (LoginUtil.isLogin(getActivity())) {
            // The same tourist icon serves as placeholder, fallback and error image, so an empty
            // or failing avatar URL still shows a default. The circle crop matches the guest image
            // below.
            RequestBuilder<Drawable> builder = Glide.with(this).load(LoginUtil.getHead(getActivity()));
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_tourist)
                    .fallback(R.mipmap.ic_tourist)
                    .error(R.mipmap.ic_tourist);
            builder.apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

            // An empty stored signature shows a prompt instead of a blank line.
            if (LoginUtil.getSign(getActivity()).equals("")) {
                tvSign.setText("暂无签名！");
            } else {
                tvSign.setText(LoginUtil.getSign(getActivity()));
            }

            // A non-empty level ID shows the expiry date formatted by TimeStampUtils and picks one
            // badge: "1" honor, "2" common, "3" high. Any other ID leaves the badges as the
            // previous call set them.
            if (LoginUtil.getLevelId(getActivity()) != null && !LoginUtil.getLevelId(getActivity()).equals("")) {
                tvMemberPeriod.setVisibility(View.VISIBLE);
                tvMemberPeriod.setText("会员有效期：" + TimeStampUtils.YearMonDays(LoginUtil.getMemberDeadLine(getActivity())));
                if (LoginUtil.getLevelId(getActivity()).equals("1")) {
                    ivHonor.setVisibility(View.VISIBLE);
                    ivCommon.setVisibility(View.GONE);
                    ivHigh.setVisibility(View.GONE);
                } else if (LoginUtil.getLevelId(getActivity()).equals("2")) {
                    ivHonor.setVisibility(View.GONE);
                    ivCommon.setVisibility(View.VISIBLE);
                    ivHigh.setVisibility(View.GONE);
                } else if (LoginUtil.getLevelId(getActivity()).equals("3")) {
                    ivHonor.setVisibility(View.GONE);
                    ivCommon.setVisibility(View.GONE);
                    ivHigh.setVisibility(View.VISIBLE);
                }
            } else {
                tvMemberPeriod.setVisibility(View.GONE);
            }
            tvNickname.setText(LoginUtil.getNickName(getActivity()));

        } else {
            // The guest state resets every field and badge, because the same views may still hold
            // a logged-out user's data.
            tvNickname.setText("未登录");
            tvMemberPeriod.setVisibility(View.GONE);
            ivHonor.setVisibility(View.GONE);
            ivCommon.setVisibility(View.GONE);
            ivHigh.setVisibility(View.GONE);
            tvSign.setText("请点击登录或注册");
            Glide.with(getContext()).load(R.mipmap.ic_tourist).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }
    }

    /**
     * Repaints on every return to this screen, so changes made elsewhere, such as a profile edit,
     * show up without an explicit event.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
    }

    /**
     * The fast-click check comes first, so a rapid second tap returns -1 without opening the login
     * screen twice.
     */
    private int isLogin() {
        if (NoFastClickUtils.isFastClick()) {
            return -1;
        }
        if (!LoginUtil.isLogin(getActivity())) {
            LoginUtil.goFragmentLogin(this,getActivity());
            return 0;
        }
        return 1;
    }

    /**
     * Pairs with the registration in initView so the bus holds no reference to this fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the installed package's versionName with no extra flags; initUserInfo sends it to the
     * server prefixed with "v".
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Empty: a failed version request leaves the header as initUserInfo drew it from local data.
     */
    @Override
    public void getError(String msg) {

    }

    /**
     * This callback and the other empty ones below, apart from versionUpdate, only satisfy
     * IContract.IView; this fragment asks the presenter for nothing but version info.
     */
    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds,int maxNumber) {

    }

    @Override
    public void getSecurityCenterStatus(int code,String msg,AuthenticationBean authenticationBean) {

    }

    @Override
    public void getTelVerifyCode(int code,String msg,String phone,String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code,String msg) {

    }

    @Override
    public void alertTelBindInfo(int code,String msg) {

    }

    @Override
    public void goEmailAuthentication(int code,String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code,String msg,String email,String emailToken) {

    }

    @Override
    public void alertEmailBindInfo(int code,String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code,String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code,String msg) {

    }

    @Override
    public void cancelAccountVerify(int code,String msg,String isWx,String isStudent) {

    }

    @Override
    public void cancelAccount(int code,String msg,String applyCode) {

    }

    @Override
    public void alertUserInfo(int code,String msg) {

    }

    @Override
    public void alertAvatar(int code,String msg,String avatar) {

    }

    @Override
    public void versionUpdate(int code, String msg, String newVersion, String downloadUrl, String updateLog,int isForced,String shoppingCount,String messageCount) {
        // Keeps the server's version string, replacing nothing the header depends on.
        versionName = newVersion;
        // A count of exactly "0" hides the badge; any other string, such as "3", is shown as it
        // stands.
        if(shoppingCount.equals("0")){
            tvShoppingCount.setVisibility(View.GONE);
        }
        else {
            tvShoppingCount.setVisibility(View.VISIBLE);
            tvShoppingCount.setText(shoppingCount);
        }

        if(messageCount.equals("0")){
            tvMessageCount.setVisibility(View.GONE);
        }
        else {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(messageCount);
        }

        // With isForced 0 the update dot is always hidden. Otherwise the dot shows only the first
        // time this version key is checked, and the stored flag records that it has been seen.
        if (isForced == 0) {
            ivStatus.setVisibility(View.GONE);
        } else {
            // Drops the first character and the dots, e.g. "v1.2.0" gives "120", so each server
            // version gets its own first-check key.
            versionCode = newVersion.substring(1).replace(".", "");
            // If LoginUtil reports this key as unchecked, the dot is shown and the key is saved as
            // seen. Later calls for the same version take the else branch, hide the dot and store
            // false.
            if (LoginUtil.getIsFirstCheckVersion(getActivity(), versionCode)) {
                ivStatus.setVisibility(View.VISIBLE);
                LoginUtil.setIsFirstCheckVersion(getActivity(), true, versionCode);
            } else {
                ivStatus.setVisibility(View.GONE);
                LoginUtil.setIsFirstCheckVersion(getActivity(), false, versionCode);
            }
        }
    }
    /**
     * Empty like the other contract callbacks here; no call in this fragment leads the presenter
     * to them.
     */
    @Override
    public void saveInterestLabel(int code,String msg,int dataLength) {

    }

    @Override
    public void getCollectLessons(int code,String msg,List<BigCourseGeneralBean> lessonBeans,List<OpenCourseGeneralBean> openCourseList,int total) {

    }

    /**
     * Lesson-detail results belong to course screens; this fragment only receives them through the
     * shared contract and ignores them.
     */
    @Override
    public void getCommonLessonDetail(int code,String msg,List<LessonListBean> lessonListBeanList,List<OutLineBean> outLineBeanList ,int type,boolean isMergeCourse,String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code,String msg,List<LessonListBean> lessonListBeanList,List<OutLineBean> outLineBeanList ,int type) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean,boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void submitBillApply(int code, String msg,  String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain,String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans,int total,List<InvoiceTextBean> invoiceTextBeans ,String tips) {

    }

    /**
     * Order results are handled by MyOrderActivity, which this fragment only opens.
     */
    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    /**
     * The message-center list is loaded by MessageCenterActivity; here only the unread count from
     * versionUpdate is shown.
     */
    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    /**
     * 折抵兑换
     * @param code
     * @param msg
     */
    @Override
    public void discountConversion(int code, String msg) {

    }

}
