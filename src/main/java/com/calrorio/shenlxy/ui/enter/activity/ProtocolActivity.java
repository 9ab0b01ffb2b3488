/*
 * Shows one of four fixed policy web pages, chosen by the intent_protocol_title extra, with that
 * title in the header. initView sets the title and starts the load, then configures the WebView
 * settings. It also installs a client that renames the header whenever navigation inside the page
 * leads to another of the four pages. The header back arrow just finishes the activity.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;

/**
 * @description : 服务协议等的网页
 */

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.wv_WebView)
    WebView wvWebView;
    @BindView(R.id.tv_top_title)
    TextView tvTitle;

    //跳转|服务协议|的标题
    private String protocolTitle;

    @Override
    protected void initView() {
        //通过这个|title|的intent给不同网址进行具体跳转。
        protocolTitle =  getIntent().getStringExtra("intent_protocol_title");
        //标题
        tvTitle.setText(protocolTitle);
        //预加载的网址
        try {
            // Each known title maps to one page path, and an unknown title loads nothing. A
            // missing extra makes equals throw a NullPointerException, which the catch prints,
            // leaving the WebView blank. The settings below are applied after loadUrl has been
            // called.
            if (protocolTitle.equals("支付协议")) {
                wvWebView.loadUrl("https://www.sampleacademy.example/page/53");
            } else if (protocolTitle.equals("隐私政策")){
                wvWebView.loadUrl("https://www.sampleacademy.example/page/52");
            }else if (protocolTitle.equals("服务协议")){
                wvWebView.loadUrl("https://www.sampleacademy.example/page/51");
            }else if (protocolTitle.equals("敏感权限说明")){
                wvWebView.loadUrl("https://www.sampleacademy.example/page/50");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebSettings的设置
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setSupportZoom(true);//是否支持缩放
        wvWebView.getSettings().setBuiltInZoomControls(false);
        wvWebView.getSettings().setUseWideViewPort(true);
        wvWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebView.getSettings().setLoadWithOverviewMode(true);
        FontScaleUtils.bindWebViewBaseTextZoom(wvWebView, 100);
        WebViewPrivacyUtils.applySafeSettings(wvWebView);
        wvWebView.setWebChromeClient(new WebViewPrivacyUtils.SafeWebChromeClient());

        wvWebView.setWebViewClient(FontScaleUtils.wrapWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Matching is by substring, so a link containing .sampleacademy.example/page/52
                // shows 隐私政策, and any other non-empty URL clears the title. An empty URL returns
                // false before the title is touched. Returning the super result leaves the load to
                // the WebView, so renaming the header never blocks navigation.
                String uri = request.getUrl().toString();
                LogcatUtil.d("被拦截的url", uri);
                if (TextUtils.isEmpty(uri)) {
                    return false;
                } else {

                    //动态更改标题
                    if (uri.contains(".sampleacademy.example/page/52")) {
                        tvTitle.setText("隐私政策");
                    } else if (uri.contains(".sampleacademy.example/page/50")) {
                        tvTitle.setText("敏感权限说明");
                    }else if (uri.contains(".sampleacademy.example/page/53")) {
                        tvTitle.setText("支付协议");
                    }else if (uri.contains(".sampleacademy.example/page/51")) {
                        tvTitle.setText("服务协议");
                    } else {
                        tvTitle.setText("");
                    }
                }
                return super.shouldOverrideUrlLoading(view,request);
            }
        }));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_protocol;
    }

    /**
     * Bound by the generated binding to the header back arrow, through a debouncing click
     * listener.
     */
    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        finish();
    }
}
