/*
 * Shows a bottom sheet with three lists built from caller-supplied ShareBean lists: share targets,
 * play options and playback speeds. Callers must call setData before the first show, because
 * onCreate builds the three adapters from those lists. setInformation supplies the title, text,
 * image and URL that a share click reads. The adapters report clicks back to this dialog through
 * their onItem interfaces. A share click starts a Umeng ShareAction or copies the link, a play
 * click swaps the panel to the speed list, and speed and background-play choices go on to the
 * caller's onItem listener. Cancelling the dialog restores the default panel.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.adapter.PlayAdapter;
import com.calrorio.shenlxy.ui.home.adapter.ShareAdapter;
import com.calrorio.shenlxy.ui.home.adapter.SpeedAdapter;
import com.calrorio.shenlxy.ui.home.entity.ShareBean;
import com.calrorio.shenlxy.utils.tool.IsHavaPackage;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class ShareDialog extends AppCompatDialog implements ShareAdapter.onItem, PlayAdapter.onItem, SpeedAdapter.onItem, DialogInterface.OnCancelListener {
    private View view;
    private RecyclerView rv_share;
    private RecyclerView rv_play;
    private RecyclerView rv_speed;
    /**
     * Used to inflate the layout, build the adapters, show toasts, log analytics events and reach
     * the clipboard; mActivity is the one handed to every ShareAction.
     */
    private FragmentActivity context;
    private Activity mActivity;
    private List<ShareBean> shareList;
    private List<ShareBean> playList;
    private List<ShareBean> speedList;
    /**
     * The share payload set by setInformation is read only when a share item is clicked, so values
     * set after the dialog is shown still apply to later clicks.
     */
    private UMImage image;
    private String mContent;
    private String mTitle;
    private String mContentUrl;
    /**
     * The adapters exist only after onCreate; setShareSpeed and setIsBackPlay check them for null
     * and do nothing before that.
     */
    private ShareAdapter shareAdapter1;
    private PlayAdapter shareAdapter2;
    private SpeedAdapter shareAdapter3;
    private TextView tv_title;

    public ShareDialog(FragmentActivity context, Activity mActivity) {
        super(context, R.style.ShareDialogStyle);
        this.context = context;
        this.mActivity = mActivity;
    }

    /**
     * Shows the play row for any non-zero status and hides it for 0. The call is ignored until
     * onCreate has found rv_play, and onCancel makes the row visible again whatever status was set
     * here.
     */
    public void setStatus(int status) {
        if (rv_play != null) {
            if (status == 0) {
                rv_play.setVisibility(View.GONE);
            } else {
                rv_play.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the list references that onCreate turns into adapters, so this must run before the
     * dialog is first shown; calling it afterwards does not reach the adapters already built.
     */
    public ShareDialog setData(List<ShareBean> shareList, List<ShareBean> playList, List<ShareBean> speedList) {
        this.shareList = shareList;
        this.playList = playList;
        this.speedList = speedList;
        return this;
    }

    /**
     * @param title      分享标题
     * @param content    分享内容
     * @param image      缩略图
     * @param contentUrl 直接分享的URl
     */
    public ShareDialog setInformation(String title, String content, UMImage image, String contentUrl) {
        this.mTitle = title;
        this.mContent = content;
        this.image = image;
        this.mContentUrl = contentUrl;
        return this;
    }

    public void setShareSpeed(int position) {
        if (shareAdapter3 != null) {
            shareAdapter3.setSelectPosition(position);
        }
    }

    public void setIsBackPlay(boolean isBackPlay) {
        if (shareAdapter2 != null) {
            shareAdapter2.setIsBackPlay(isBackPlay);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root layout params in the XML are not applied; width and
        // height come from the window attributes set below.
        view = LayoutInflater.from(context).inflate(R.layout.sl_view_share, null);
        //底部全屏
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置无边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, together with bottom gravity and zero decor padding, make
        // the dialog a sheet flush with the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // 设置全屏属性
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The cutout mode field exists only from API 28, so older devices skip it and keep the
        // default cutout behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
        // These flags lay the content out as if the status and navigation bars were absent, so it
        // can extend behind them while the bars stay on screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置透明状态栏和导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The transparent bar colours take effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // was added just before.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(view);
        //底部全屏结束
        //初始化控件
        rv_share = view.findViewById(R.id.rv_share);
        rv_play = view.findViewById(R.id.rv_play);
        rv_speed = view.findViewById(R.id.rv_speed);
        tv_title = view.findViewById(R.id.tv_title);
        //设置布局管理器
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        // The share and play rows scroll horizontally; the speed list keeps LinearLayoutManager's
        // default vertical orientation.
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_share.setLayoutManager(manager1);
        //布局管理器
        LinearLayoutManager manager2 = new LinearLayoutManager(context);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_play.setLayoutManager(manager2);
        //设置布局管理器
        LinearLayoutManager manager3 = new LinearLayoutManager(context);
        rv_speed.setLayoutManager(manager3);
        //设置adapter
        shareAdapter1 = new ShareAdapter(context, shareList);
        rv_share.setAdapter(shareAdapter1);
        shareAdapter1.setOnItemClick(this);
        //设置adapter
        shareAdapter2 = new PlayAdapter(context, playList);
        rv_play.setAdapter(shareAdapter2);
        shareAdapter2.setOnItemClick(this);
        //设置adapter
        shareAdapter3 = new SpeedAdapter(context, speedList);
        rv_speed.setAdapter(shareAdapter3);
        shareAdapter3.setOnItemClick(this);
        //外部可点击
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
    }

    /**
     * 倍速返回
     *
     * @param view
     */
    @Override
    public void setOnSpeedItem(View view, int position) {
        // Passes the chosen speed position through unchanged; nothing happens if no listener was
        // registered.
        if (onItem != null) {
            onItem.setOnSppedItem(position);
        }
    }

    /**
     * 顶部
     *
     * @param view
     */
    @Override
    public void setOnPlayItem(View view) {
        // Replaces the title, share row and play row with the speed list inside the same dialog;
        // only onCancel switches back.
        tv_title.setVisibility(View.GONE);
        rv_share.setVisibility(View.GONE);
        rv_play.setVisibility(View.GONE);
        rv_speed.setVisibility(View.VISIBLE);
    }

    /**
     * 后台播放
     *
     * @param isBackPlay
     */
    @Override
    public void setOnShareBackPlay(boolean isBackPlay) {
        // Passes the background-play toggle to the registered listener, if there is one.
        if (onItem != null) {
            onItem.setOnShareBackPlay(isBackPlay);
        }
    }

    /**
     * 分享的返回事件
     *
     * @param view
     */
    @Override
    public void setOnShareItem(View view, int position) {
        // The position is the item's index in shareList, so the list order must match this fixed
        // mapping: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 SINA, 4 copy link, 5 QZONE, and any other
        // position does nothing. Each analytics event is sent before the installed-app check, so
        // it is recorded even when the app is missing.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_weixin_onclick");
                if (IsHavaPackage.isWeixinInstalled(context)) {
                    // Builds a web card with title, description and thumbnail; the share result
                    // arrives in umShareListener.
                    UMWeb web = new UMWeb(mContentUrl);
                    web.setTitle(mTitle);//标题
                    web.setDescription(mContent);//描述
                    web.setThumb(image);  //本地缩略图
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else {
                    Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_pengyouquan_onclick");
                if (IsHavaPackage.isWeixinInstalled(context)) {
                    // For this platform the content string becomes the card title and no
                    // description is set.
                    UMWeb web = new UMWeb(mContentUrl);
                    web.setTitle(mContent);//标题
                    web.setThumb(image);  //本地缩略图
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else {
                    Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_qq_onclick");
                if (IsHavaPackage.isQQClientInstalled(context)) {
                    UMWeb web = new UMWeb(mContentUrl);
                    web.setTitle(mTitle);//标题
                    web.setDescription(mContent);//描述
                    web.setThumb(image);  //本地缩略图
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else {
                    Toast.makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_xinlangweibo_onclick");
                if (IsHavaPackage.isWeiboInstalled(context)) {
                    // This platform gets plain text made by appending the URL directly to the
                    // content, with the image attached as separate media instead of a web card.
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(mContent + mContentUrl)//分享内容
                            .withMedia(image)
                            .share();
                } else {
                    Toast.makeText(context, "没有安装微博", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_fuzhilianjie_onclick");
                // Copies only the URL, with no installed-app check; "shareUrl" is the clip's
                // label, not its content.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData copyData = ClipData.newPlainText("shareUrl", mContentUrl);
                clipboard.setPrimaryClip(copyData);
                ToastsUtils.centerToast(context, "复制完成");
                break;
            case 5:
                MobclickAgent.onEvent(context, "kechengxiangqingye_fenxiang_xinlangweibo_onclick");
                // Builds the same web card as the QQ case and checks for the QQ client, but sends
                // it to QZONE.
                if (IsHavaPackage.isQQClientInstalled(context)) {
                    UMWeb web = new UMWeb(mContentUrl);
                    web.setTitle(mTitle);//标题
                    web.setDescription(mContent);//描述
                    web.setThumb(image);  //本地缩略图
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else {
                    Toast.makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * dialog消失回调
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        //Dialog消失事件
        tv_title.setVisibility(View.VISIBLE);
        // Restores the default panel and hides the speed list, undoing setOnPlayItem so the next
        // show starts on the share view; this also shows the play row again even if setStatus hid
        // it.
        rv_share.setVisibility(View.VISIBLE);
        rv_play.setVisibility(View.VISIBLE);
        rv_speed.setVisibility(View.GONE);
    }

    /**
     * 监听回调
     */
    private onItem onItem;

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns forwarding
     * off.
     */
    public void setOnItemClick(onItem onItem1) {
        this.onItem = onItem1;
    }

    /**
     * Implemented by the caller to receive speed choices and background-play toggles, which this
     * dialog only passes on.
     */
    public interface onItem {
        //设置返回数据
        void setOnSppedItem(int position);

        //后台播放
        void setOnShareBackPlay(boolean isBackPlay);
    }


    /**
     * Shared by every ShareAction in setOnShareItem; each callback only shows a toast, and onStart
     * does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs the throwable as text before showing the failure toast.
            LogcatUtil.d("友盟分享取消", "" + t);
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
