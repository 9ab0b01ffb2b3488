/*
 * Shows one text-and-picture lesson and reports that it was viewed. initView reads the lesson
 * fields and progress values from the launching Intent, and initData then loads the content into
 * the WebView: inline HTML when the editor flag is "0", otherwise the given link. After each page
 * load, injected script makes images tappable, and RefreshEvent messages then open a
 * PictureDialog; a long press saves the pressed image to the Pictures folder. One minute after
 * initData, a single progress upload goes through the presenter, and its lessonProgress callback
 * updates the status that finishActivity returns. onDestroy cancels that pending upload and
 * unregisters from EventBus.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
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
import com.calrorio.shenlxy.ui.home.entity.LessonProgress;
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
import com.calrorio.shenlxy.ui.home.view.JavascriptInterface;
import com.calrorio.shenlxy.ui.home.view.PictureDialog;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文
 */

public class PictureTextActivity extends BaseActivity implements IContract.IView {

    /**
     * Container for the lesson body; initData shows it only when the content extra is non-empty.
     */
    @BindView(R.id.fl_summary)
    FrameLayout flSummary;
    /**
     * Set to null in onDestroy, so code that runs after destruction must check it first.
     */
    @BindView(R.id.wv_webView)
    WebView wwWebView;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Created in initView with this screen as its view, so request results come back through the
     * IContract.IView callbacks below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Written on the UI thread by the long-press handler, then read by the download thread; for
     * data URIs it is replaced with just the base64 payload.
     */
    private String picUrl;
    private String textEditor;
    private String textLink;
    private String textContent;
    /**
     * Holds the image to save; the long-press handler decodes it for data URIs, and the download
     * thread fills it for remote images.
     */
    private Bitmap bitmap;
    private String textTitle;
    /**
     * The launching Intent, kept so finishActivity can return it as the result with updated
     * progress extras added to the original ones.
     */
    private Intent intent;
    /**
     * Starts from the launch extra and is replaced by the server's task status after a successful
     * progress upload.
     */
    private String myLessonStatus;
    private int myLessonProgress;
    /**
     * Created during construction on the main thread, so the delayed progress task also runs
     * there.
     */
    private final Handler progressHandler = new Handler();
    private Runnable progressRunnable;

    /**
     * Runs on the main thread for every posted RefreshEvent, but only events whose message equals
     * this exact string open the full-screen picture dialog, using the event's image URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getMessage().equals("WebView点击查看大图")) {
            PictureDialog pictureDialog = new PictureDialog(PictureTextActivity.this);
            pictureDialog.builder().setImage(event.getImageUrl())
                    .setCancelable(true)
                    .show();
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_picture_text;
    }

    @Override
    protected void initView() {
        // Must be registered before any image click can post an event; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        // The editor flag picks the loading mode in initData: "0" means textContent is HTML, and
        // any other value means textLink is loaded.
        textEditor = intent.getStringExtra("intent_text_editor");
        textLink = intent.getStringExtra("intent_text_link");
        textContent = intent.getStringExtra("intent_text_content");
        textTitle = intent.getStringExtra("intent_text_title");
        myLessonStatus = intent.getStringExtra("intent_learn_status");
        taskId = intent.getStringExtra("intent_taskId");
        activityId = intent.getStringExtra("intent_activityId");
        // Progress extras default to 0 when the caller did not send them; chapter progress is only
        // passed back, never changed here.
        myLessonProgress = intent.getIntExtra("intent_learn_progress", 0);
        myChapterProgress = intent.getIntExtra("intent_chapter_progress", 0);
        tvTopTitle.setText(textTitle);
    }

    @Override
    protected void initData() {
        // The WebView is configured before anything loads, so JavaScript, the image interface and
        // the client apply to the first page.
        initWebView();

        //不为空
        if (!textContent.equals("")) {
            flSummary.setVisibility(View.VISIBLE);
            // In link mode the content extra still decides visibility, so a link lesson with empty
            // content shows nothing.
            if (textEditor.equals("0")) {
                //富文本编辑器
                wwWebView.loadDataWithBaseURL("about:blank", textContent, "text/html", "utf-8", null);
            } else {
                //自定义的编辑器
                wwWebView.loadUrl(textLink);
            }
        } else {
            //为空
            flSummary.setVisibility(View.GONE);
        }
        // The upload always reports "60" as the watch time, because this screen has no real
        // playback position to measure.
        progressRunnable = new Runnable() {
            public void run() {
                //进度保存上传（图文没有精准进度，只在1分钟以后上传）
                iPresenter.lessonProgress(initLessonProgress(taskId, activityId, "60"), LoginUtil.getToken(PictureTextActivity.this), "text", false);
            }
        };
        // Posted once, not repeated; leaving the screen within 60000 ms removes it in onDestroy,
        // so no progress is sent.
        progressHandler.postDelayed(progressRunnable, 60 * 1000);
    }

    /**
     * 初始化WebView设置
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = wwWebView.getSettings();
        // JavaScript must be on for the injected click script and for calls into the imagelistner
        // interface.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);// 设置可以支持缩放
        settings.setBuiltInZoomControls(false);// 不显示缩放工具
        settings.setUseWideViewPort(true);// 扩大比例的缩放
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // A colour value of 0 is fully transparent, so the layout behind the WebView shows
        // through.
        wwWebView.setBackgroundColor(0);
        wwWebView.getSettings().setDomStorageEnabled(true);
        //修改android webview不能加载UTF-8的html的中文乱码
        wwWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        wwWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //沉浸式图片查看
        wwWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        // Passes 100 as the base text zoom on tablets and 250 on phones.
        FontScaleUtils.bindWebViewBaseTextZoom(wwWebView, ScreenUtils.isPad(this) ? 100 : 250);

        // Runs after the settings above, so any setting it changes overrides the earlier value.
        WebViewPrivacyUtils.applySafeSettings(wwWebView);
        wwWebView.setWebChromeClient(new WebViewPrivacyUtils.SafeWebChromeClient());

        wwWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The client goes through FontScaleUtils.wrapWebViewClient; onPageFinished re-injects the
        // click script each time a page or redirect finishes.
        wwWebView.setWebViewClient(FontScaleUtils.wrapWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default client behaviour, so links keep loading inside this
                // WebView's normal handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script runs only after loading so that every img element already exists in
                // the DOM.
                addImageClickListner();
            }
        }));

        //长按保存图片
        wwWebView.setOnLongClickListener(new View.OnLongClickListener() {
                                             @Override
                                             public boolean onLongClick(View v) {
                                                 // A result of 0 stops the long press here; the
                                                 // user's answer arrives later in
                                                 // onRequestPermissionsResult.
                                                 int runtimePermission = PermissionDialogUtil.requestStoragePermission(PictureTextActivity.this,
                                                         "\"示例应用\"想访问您的相册，用于帮助您进行保存图片到本地服务");
                                                 if (runtimePermission == 0) {
                                                     return false;
                                                 }
                                                 WebView.HitTestResult htr = wwWebView.getHitTestResult();
                                                 int type = htr.getType();
                                                 // Only plain images and images inside links are
                                                 // saved; text and other hits fall through to return
                                                 // false.
                                                 if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                                     picUrl = htr.getExtra();//获取图片的路径
                                                     // For a data URI such as
                                                     // "data:image/png;base64,AAAA", splitting on commas
                                                     // and taking index 1 leaves "AAAA", the base64
                                                     // payload. It is decoded on the UI thread, and only
                                                     // the file write moves to a new thread.
                                                     if (picUrl.contains("base64,")) {
                                                         picUrl = picUrl.split(",")[1];
                                                         byte[] decode = Base64.decode(picUrl, Base64.NO_WRAP);
                                                         bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                                         new Thread(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 saveImage("" + TimeStampUtils.getLongTime(), bitmap);
                                                             }
                                                         }).start();
                                                     } else {
                                                         // Glide's submit().get() blocks until the image is
                                                         // loaded, so it must run off the UI thread; a failed
                                                         // load is only printed and nothing is saved.
                                                         new Thread(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 try {
                                                                     bitmap = Glide.with(PictureTextActivity.this)
                                                                             .asBitmap()
                                                                             .load(picUrl)
                                                                             .submit()
                                                                             .get();
                                                                     saveImage("" + TimeStampUtils.getLongTime(), bitmap);
                                                                 } catch (ExecutionException e) {
                                                                     e.printStackTrace();
                                                                 } catch (InterruptedException e) {
                                                                     e.printStackTrace();
                                                                 }
                                                             }
                                                         }).start();
                                                     }
                                                 }
                                                 // Returning false leaves the long press unconsumed,
                                                 // so the WebView's own long-press handling still
                                                 // runs.
                                                 return false;
                                             }
                                         }
        );

    }

    /**
     * 保存到本地
     *
     * @param fileName
     * @param bm
     */
    public void saveImage(final String fileName, final Bitmap bm) {
        // A null bitmap, for example when the base64 bytes do not decode, ends the method with no
        // file and no toast.
        if (bm == null) {
            return;
        }
        // Targets the shared Pictures folder under the external storage root; mkdir creates only
        // that last folder level.
        final File foder = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
        if (!foder.exists()) {
            foder.mkdir();
        }
        // The name is the current timestamp plus ".jpg", so two saves in the same millisecond
        // write to the same file.
        final File myCaptureFile = new File(foder, fileName + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // saveImage is called from worker threads, so the toast and broadcast are posted back
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastsUtils.centerToast(PictureTextActivity.this, "保存成功");
                    Uri uri = Uri.fromFile(myCaptureFile);
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);// 告诉图库更新
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            // Any write or close failure shows the failure toast instead of the success one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastsUtils.centerToast(PictureTextActivity.this, "保存失败");
                }
            });
        } finally {
            // Closes the stream again if an exception skipped the close in the try block; errors
            // from this second close are ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 添加图片点击
     */
    private void addImageClickListner() {
        // The script walks every img element and skips any whose parent or grandparent is a link,
        // so linked images keep their link behaviour. Every other image is raised to z-index 100
        // and, when tapped, passes its src to window.imagelistner.openImage.
        wwWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "if(objs[i].parentNode.tagName == 'A' || objs[i].parentNode.parentNode.tagName == 'A'){" +
                "continue;" +
                "}" +
                "    objs[i].style.position = 'relative'; " +
                "    objs[i].style.zIndex = 100; " +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permissions only exist from API 23, so older devices skip the denial dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            // An empty result array, which comes from an interrupted request, is ignored with no
            // dialog.
            if (grantResults.length == 0) {
                return;
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The dialog message is looked up from the request code; the positive button opens
                // the app's system settings and the negative one just closes it.
                new CommonDialog(this).builder()
                        .setTitle(null)
                        .setMessage(PermissionDialogUtil.getMapValue(requestCode))
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionDialogUtil.goToAppSetting(PictureTextActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * The toolbar back button and the system back key both go through finishActivity, so the
     * result extras are set on either path.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * taskId and activityId come from launch extras and identify the lesson in the progress JSON.
     */
    private String activityId;
    private String taskId;
    /**
     * Read from the launch extras and returned unchanged by finishActivity.
     */
    private int myChapterProgress;

    /**
     * Of the IContract.IView callbacks, this screen acts only on lessonProgress; the order,
     * payment, lesson and home callbacks are left empty.
     */
    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    /**
     * Serializes the three values with Gson and logs the JSON; for example, taskId "12",
     * activityId "34" and time "60" give one object holding those three strings under
     * LessonProgress's field names.
     */
    private String initLessonProgress(String taskId, String activityId, String time) {
        LessonProgress lessonProgress = new LessonProgress();
        lessonProgress.setActivityId(activityId);
        lessonProgress.setTaskId(taskId);
        lessonProgress.setWatchTime(time);
        Gson gson = new Gson();
        String s = gson.toJson(lessonProgress);
        LogcatUtil.d("传给后台的json", s);
        return s;
    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {
        // Code 502 shows the server message and then runs the logout flow, which finishes this
        // screen without setting a result.
        if (code == 502) {
            ToastsUtils.centerToast(PictureTextActivity.this, msg);
            loginOut();
        } else if (code == 0) {
            // On success learnProgress must be a plain decimal integer string such as "60", because
            // Integer.parseInt throws otherwise. The returned taskStatus becomes the learn status
            // that finishActivity hands back.
            myLessonProgress = Integer.parseInt(learnProgress);
            myLessonStatus = taskStatus;
        } else {
            // Any other code only shows the message and keeps the current progress and status.
            ToastsUtils.centerToast(PictureTextActivity.this, msg);
        }

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }


    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price,
                              String expireTime, String buyType) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner,
                            List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo,
                            List<HomeBean.DataBean.HotcoursesBean> hotcourses,
                            List<HomeBean.DataBean.OpenCoursesBean> openCourses,
                            List<RecommendedCoursesBean> recommendedCourses,
                            List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }


    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType,
                           OutLineBean outLineBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    /**
     * Request errors are not shown on this screen; a failed progress upload leaves the launch
     * values in place.
     */
    @Override
    public void getError(String message) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }


    /**
     * Drops the pending progress task so it cannot call the presenter after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (wwWebView != null) {
            wwWebView.setWebViewClient(null);
            wwWebView.setWebChromeClient(null);
            // Clients are detached and a blank page is loaded before destroy, so no callback or
            // page script reaches the finished activity; the field is nulled after destroy.
            wwWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wwWebView.clearHistory();
            wwWebView.destroy();
            wwWebView = null;
        }
    }

    /**
     * 结束Activity返回时状态传递
     */
    private void finishActivity() {
        // Adds the latest progress, status and chapter values to the launching Intent, replacing
        // the extras it was started with.
        intent.putExtra("intent_learn_progress", myLessonProgress);
        intent.putExtra("intent_learn_status", myLessonStatus);
        intent.putExtra("intent_chapter_progress", myChapterProgress);
        // The caller gets result code 1 with this Intent; the logout path in loginOut finishes
        // without any result.
        setResult(1, intent);
        finish();
    }

    /**
     * Used only by deleteOauth in loginOut; start and complete are ignored, while an error or a
     * cancel shows a long toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(PictureTextActivity.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(PictureTextActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 退出登录流程
     */
    private void loginOut() {
        // Runs the app's exit helper first, then revokes the WEIXIN authorization through the
        // share API, and then closes this screen.
        LoginUtil.exitApp(this);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        finish();
    }


}
