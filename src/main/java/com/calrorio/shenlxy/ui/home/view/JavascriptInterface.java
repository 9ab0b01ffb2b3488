package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;

import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Bridge object a WebView page reaches as window.imagelistner. The page calls openImage with an
 * image's address when the image is tapped; the bridge posts that address as a RefreshEvent, which
 * the hosting screen turns into its picture viewer on the main thread.
 */
public class JavascriptInterface {

    private final Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * Runs on the WebView's JavaBridge thread, so it only posts the event.
     */
    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        if (img == null || img.isEmpty()) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent("WebView点击查看大图", img));
    }
}
