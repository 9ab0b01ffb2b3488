/*
 * Shows a web page in a WebView, taking the address from the "intent_href" extra, and hides a
 * loading panel once the page finishes. initView reads the address into href. initData starts
 * loading that address, then sets up the WebView's settings, chrome client and page client. The
 * page client's onPageFinished hides the loading panel. The back arrow simply finishes the
 * activity.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;

/**
 * 描述: 轮播图详情
 */
public class BannerDetailActivity extends BaseActivity {
    //加载页面
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    @BindView(R.id.wv_WebView)
    WebView wvWebView;

    /**
     * Null when the launching intent has no "intent_href" extra.
     */
    private String href;//详情页的链接，h5,跳转到h5

    @Override
    protected void initView() {
        href = getIntent().getStringExtra("intent_href");
    }

    @Override
    protected void initData() {
        wvWebView.loadUrl(href);

        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setSupportZoom(true);
        wvWebView.getSettings().setUseWideViewPort(true);
        // Single-column layout, together with the wide viewport and overview mode, fits page
        // content to the screen width instead of showing it at desktop width.
        wvWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebView.getSettings().setLoadWithOverviewMode(true);
        wvWebView.getSettings().setDomStorageEnabled(true);
        wvWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //关闭本地文件跨源访问
        wvWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 锁定 WebView 字号，不随系统字体大小缩放
        com.calrorio.shenlxy.utils.tool.FontScaleUtils.bindWebViewBaseTextZoom(wvWebView, 100);
        // Further settings and the chrome client come from WebViewPrivacyUtils; what they change
        // is defined there.
        com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils.applySafeSettings(wvWebView);
        wvWebView.setWebChromeClient(new com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils.SafeWebChromeClient());
        // Compatibility mode lets an HTTPS page load some plain-HTTP subresources instead of
        // blocking all of them.
        wvWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The anonymous client is passed through FontScaleUtils.wrapWebViewClient, and the client
        // that call returns is the one installed.
        wvWebView.setWebViewClient(com.calrorio.shenlxy.utils.tool.FontScaleUtils.wrapWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成；不显示加载页面
                isLoadingViewVisible(View.GONE);
            }
        }));
    }


    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        // Closes without setting a result, so the caller receives no data back.
        finish();
    }

    //布局文件
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_banner_detail;
    }

    /**
     * 加载页面显示
     */
    private void isLoadingViewVisible(int status) {
        // The field is null once the binding's unbind has run, so a late page-finished callback
        // then does nothing.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(status);
        }
    }

}
