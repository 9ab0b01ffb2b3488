/*
 * Shows one document in a WebView, from the address and title passed in the intent. initView reads
 * the extras and configures the WebView; initData then loads fileUrl, so it relies on initView
 * having run, and an empty address only shows a toast. A loading view covers the page until the
 * page finishes or the WebView hands the address over as a download. Back first walks the WebView
 * history before closing, and onDestroy stops and destroys the WebView.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;

/**
 * 描述: 文档（课程资料、发票）浏览
 * <p>
 * Started by PdfPreviewActivity and BillDetailAdapter with "intent_office_file_url" (the document's
 * address) and "intent_office_file_name" (its title). The document is loaded in a WebView; a file
 * the WebView cannot show itself (it reports it as a download, e.g. a PDF) is handed to an app
 * that can open it.
 */
public class OfficeBrowserActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    private String fileUrl;
    private String fileName;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_office_browser;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        fileUrl = intent.getStringExtra("intent_office_file_url");
        fileName = intent.getStringExtra("intent_office_file_name");
        // A missing title leaves the bar empty instead of showing "null".
        tvTopTitle.setText(fileName == null ? "" : fileName);

        WebSettings settings = wvWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Pages loaded from file addresses may not read other origins; mixed content follows the
        // compatibility mode.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        FontScaleUtils.bindWebViewBaseTextZoom(wvWebView, 100);
        WebViewPrivacyUtils.applySafeSettings(wvWebView);
        wvWebView.setWebChromeClient(new WebViewPrivacyUtils.SafeWebChromeClient());
        // The client is wrapped by FontScaleUtils, so any further overrides must go inside this
        // anonymous client.
        wvWebView.setWebViewClient(FontScaleUtils.wrapWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links inside the document stay in this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view once, whatever the outcome of the page.
                isLoadingViewVisible(View.GONE);
            }
        }));
        // A response the WebView cannot render (PDF, Office files) arrives here instead of as a
        // page.
        wvWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // No page will finish for a download, so the loading view must be hidden here too.
                isLoadingViewVisible(View.GONE);
                openWithOtherApp(url, mimetype);
            }
        });
    }

    @Override
    protected void initData() {
        // A null or empty address hides the loading view and shows a toast; nothing is loaded.
        if (TextUtils.isEmpty(fileUrl)) {
            isLoadingViewVisible(View.GONE);
            ToastsUtils.centerToast(this, "文件地址为空");
            return;
        }
        LogcatUtil.d("文档地址", fileUrl);
        isLoadingViewVisible(View.VISIBLE);
        wvWebView.loadUrl(fileUrl);
    }

    private void openWithOtherApp(String url, String mimeType) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // Without a MIME type only the address is passed, and the system picks an app by that
        // alone.
        if (TextUtils.isEmpty(mimeType)) {
            view.setData(Uri.parse(url));
        } else {
            view.setDataAndType(Uri.parse(url), mimeType);
        }
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            ToastsUtils.centerToast(this, "没有可以打开此文件的应用");
        }
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages opened inside the document before leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWebView != null && wvWebView.canGoBack()) {
            wvWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void isLoadingViewVisible(int visibility) {
        // The null check guards calls that may arrive when the view is not bound.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    @Override
    protected void onDestroy() {
        if (wvWebView != null) {
            // Loading stops before destroy, and both happen before super.onDestroy.
            wvWebView.stopLoading();
            wvWebView.destroy();
        }
        super.onDestroy();
    }
}
