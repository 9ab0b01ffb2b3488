/*
 * Shows the signed-in user's profile and lets them edit it. Text edits and the label screen return
 * through onActivityResult, which writes the changed field into LoginUtil and redraws every row
 * with showUserInfo. A new avatar is picked with the system chooser, shrunk and JPEG-encoded by
 * readScaledJpeg, and sent through the presenter. The presenter answers through this activity's
 * IView callbacks, of which only alertAvatar, getInterestLabelList and getError act. labelCount is
 * the one piece of state kept here rather than in LoginUtil, so the label row stays blank until a
 * label reply or the label screen fills it.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.AlertUserInfoBean;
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
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：头像、昵称、签名、学校、兴趣标签
 * <p>
 * The profile shown is the one LoginUtil stored at login. Each row opens its editor with an
 * AlertUserInfoBean holding the current nickname, school and signature; the editor saves through
 * alertUserInfo and answers 100 with the edited bean, or 502 when the session has expired. The
 * interest label count comes from getInterestLabelList.
 */
public class AlertUserInfoActivity extends BaseActivity implements IContract.IView {

    /** Request codes of the screens this one opens. */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_SCHOOL = 2;
    private static final int REQUEST_SIGN = 3;
    private static final int REQUEST_INTEREST_LABEL = 4;
    /**
     * The system chooser answers this request with RESULT_OK, not with the 100 or 200 codes that
     * this app's own screens use.
     */
    private static final int REQUEST_AVATAR = 5;

    /** Longest side of the avatar sent to the server, in pixels. */
    private static final int AVATAR_MAX_SIDE = 480;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.rl_interest_label)
    RelativeLayout rlInterestLabel;
    @BindView(R.id.tv_interest_label_size)
    TextView tvInterestLabelSize;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Created in initView, before initData sends the first request; its replies come back to this
     * activity as IView callbacks.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Shown just before the avatar upload and cancelled by alertAvatar, getError or onDestroy,
     * whichever comes first.
     */
    private CommonLoadingDialog loadingDialog;
    /** Count of saved interest labels, "" until the first reply. */
    private String labelCount = "";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alert_user_info;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("个人资料");
        iPresenter = new PresenterImpl(this);
        // The dialog cannot be cancelled, so during an upload the user waits for a reply or an
        // error.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
    }

    @Override
    protected void initData() {
        // Rows are drawn at once from stored values; the label count is added later, when
        // getInterestLabelList replies.
        showUserInfo();
        if (LoginUtil.isLogin(this)) {
            String token = LoginUtil.getToken(this);
            // Without a login no request is sent, and labelCount stays "", so the label row shows
            // nothing.
            iPresenter.getInterestLabelList(token, 3);
        }
    }

    /**
     * Fills the rows from the profile LoginUtil holds.
     */
    private void showUserInfo() {
        // Placeholder, fallback and error all use the tourist icon, so a missing or broken head
        // URL still shows a round default picture.
        Glide.with(this)
                .load(LoginUtil.getHead(this))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_tourist)
                        .fallback(R.mipmap.ic_tourist)
                        .error(R.mipmap.ic_tourist)
                        .transform(new CircleCrop()))
                .into(ivHead);
        tvName.setText(LoginUtil.getNickName(this));
        String sign = LoginUtil.getSign(this);
        tvSign.setText(TextUtils.isEmpty(sign) ? "暂无签名" : sign);
        String school = LoginUtil.getSchool(this);
        tvSchool.setText(TextUtils.isEmpty(school) ? "未填写" : school);
        // For example, labelCount "3" shows "3个", while the initial "" leaves the row empty
        // instead of showing "个".
        tvInterestLabelSize.setText(TextUtils.isEmpty(labelCount) ? "" : labelCount + "个");
    }

    /**
     * The bean every editor receives: the whole current profile, so that the field it changes is
     * sent together with the unchanged ones.
     */
    private AlertUserInfoBean currentUserInfo() {
        AlertUserInfoBean bean = new AlertUserInfoBean();
        bean.setNickname(LoginUtil.getNickName(this));
        bean.setUniversity(LoginUtil.getSchool(this));
        bean.setSignature(LoginUtil.getSign(this));
        return bean;
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_head, R.id.rl_name, R.id.rl_sign, R.id.rl_school, R.id.rl_interest_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.rl_head:
                //选择头像
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    // Throws if no installed app can pick an image; the catch turns that into a
                    // toast rather than a crash.
                    startActivityForResult(Intent.createChooser(pick, "选择头像"), REQUEST_AVATAR);
                } catch (android.content.ActivityNotFoundException e) {
                    ToastsUtils.centerToast(this, "没有可用的相册");
                }
                break;
            case R.id.rl_name:
                openEditor(AlertNameActivity.class, REQUEST_NAME);
                break;
            case R.id.rl_sign:
                openEditor(AlertSignActivity.class, REQUEST_SIGN);
                break;
            case R.id.rl_school:
                openEditor(AlertSchoolActivity.class, REQUEST_SCHOOL);
                break;
            case R.id.rl_interest_label:
                Intent label = new Intent(this, InterestLabelActivity.class);
                // Passes the current count, which is still "" if the label reply has not arrived
                // yet.
                label.putExtra("intent_labelCount", labelCount);
                startActivityForResult(label, REQUEST_INTEREST_LABEL);
                break;
            default:
                break;
        }
    }

    private void openEditor(Class<?> editor, int requestCode) {
        Intent intent = new Intent(this, editor);
        // The editor gets the full profile and returns the bean under the same "intent_alert_info"
        // key.
        intent.putExtra("intent_alert_info", currentUserInfo());
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor answers 502 after it has logged the user out: this screen closes too.
        if (resultCode == 502) {
            finish();
            return;
        }
        // The 502 check runs before this switch, so a 502 from any screen started here closes this
        // one as well.
        switch (requestCode) {
            case REQUEST_NAME:
            case REQUEST_SCHOOL:
            case REQUEST_SIGN:
                // Only the field that belongs to the request code is copied into LoginUtil; other
                // fields in the returned bean are ignored.
                if (resultCode == 100 && data != null) {
                    AlertUserInfoBean bean = (AlertUserInfoBean) data.getSerializableExtra("intent_alert_info");
                    if (bean != null) {
                        if (requestCode == REQUEST_NAME) {
                            LoginUtil.setNickName(this, bean.getNickname());
                        } else if (requestCode == REQUEST_SCHOOL) {
                            LoginUtil.setSchool(this, bean.getUniversity());
                        } else {
                            LoginUtil.setSign(this, bean.getSignature());
                        }
                        showUserInfo();
                        // Posted on the default EventBus so that other screens subscribed to
                        // RefreshEvent can redraw the changed profile.
                        EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
                    }
                }
                break;
            case REQUEST_INTEREST_LABEL:
                // The label screen answers 200. A missing count or the literal text "null" keeps
                // the old labelCount, but the rows are still redrawn.
                if (resultCode == 200 && data != null) {
                    String count = data.getStringExtra("intent_labelCount");
                    if (count != null && !"null".equals(count)) {
                        labelCount = count;
                    }
                    showUserInfo();
                }
                break;
            case REQUEST_AVATAR:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // data.getData() is the URI that the picker app chose.
                    uploadAvatar(data.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the chosen picture, scales it so its longer side is at most AVATAR_MAX_SIDE, and sends
     * it as a base64 JPEG in the "avatar" field.
     */
    private void uploadAvatar(Uri uri) {
        byte[] jpeg;
        try {
            // A null result means the URI could not be opened or the image could not be decoded;
            // an IOException is logged and handled the same way.
            jpeg = readScaledJpeg(uri);
        } catch (IOException e) {
            LogcatUtil.d("读取头像失败", String.valueOf(e.getMessage()));
            jpeg = null;
        }
        if (jpeg == null) {
            ToastsUtils.centerToast(this, "图片读取失败，请重新选择");
            return;
        }
        // The picture is read before the network is checked, so going offline costs the decode but
        // no request is sent.
        if (!NetworkStateUtil.isNetWorkConnected(this)) {
            ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
            return;
        }
        JsonObject json = new JsonObject();
        // NO_WRAP keeps the base64 text on one line inside the JSON string; the data-URI prefix
        // carries the JPEG type with it.
        json.addProperty("avatar", "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP));
        loadingDialog.show();
        iPresenter.alertAvatar(json.toString(), LoginUtil.getToken(this));
    }

    /**
     * Opens the URI twice: the first pass reads only the size, and the second decodes the image at
     * a reduced sample rate.
     */
    private byte[] readScaledJpeg(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
        // allocates no pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // If the bounds pass fails, Android sets both sizes to -1, so longest is -1 and the loop
        // leaves sample at 1.
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubles sample while the halved size would still be at least 480. For example, a longest
        // side of 4000 gives sample 8, decoding about 500, because 4000/16 = 250 would drop below
        // 480.
        while (longest / (sample * 2) >= AVATAR_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The loop only produces powers of two, which is the kind of value the decoder applies
        // exactly.
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The first stream was consumed and closed by the bounds pass, so a fresh one is opened.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.max(width, height);
        // Finishes the shrink exactly. For example, 500x375 gives scale 0.96 and a 480x360 result;
        // Math.max keeps a very thin image at least 1 pixel wide.
        if (side > AVATAR_MAX_SIDE) {
            float scale = AVATAR_MAX_SIDE / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
            // createScaledBitmap can return the same bitmap, so the source is recycled only when a
            // new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 of 100. The bitmap is recycled once the bytes are in out, since nothing else
        // uses it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * Code 502: the session has expired, so the user is logged out and the screen closes.
     */
    private void sessionExpired(String msg) {
        // Both the avatar and label replies can report 502; this guard makes the toast and logout
        // happen only once.
        if (isFinishing()) {
            return;
        }
        ToastsUtils.centerToast(this, msg);
        // Logs out through LoginUtil, then posts the refresh event so listening screens drop the
        // old profile before this one closes.
        LoginUtil.exitApp(this);
        EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
        finish();
    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {
        // The dialog is closed before the code is checked, so it goes away on success, expiry and
        // failure alike.
        closeDialog();
        if (code == 502) {
            sessionExpired(msg);
        } else if (code == 0) {
            ToastsUtils.centerToast(this, "头像修改成功");
            // Stores the avatar string from the reply, not the uploaded bytes, and showUserInfo
            // reloads it through Glide.
            LoginUtil.setHead(this, avatar);
            showUserInfo();
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxCount) {
        if (code == 502) {
            sessionExpired(msg);
        } else if (code == 0 && selectIds != null) {
            labelCount = String.valueOf(selectIds.size());
            showUserInfo();
        }
    }

    /**
     * This screen's requests are handled by alertAvatar, getInterestLabelList and getError; this
     * and the remaining IView callbacks have empty bodies.
     */
    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void getError(String msg) {
        // Logs without a toast, so a failed upload only makes the dialog disappear.
        Log.d("请求失败", String.valueOf(msg));
        closeDialog();
    }

    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing from an upload when the activity is destroyed before the
        // reply.
        closeDialog();
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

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
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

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
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }
}
