/*
 * Shows an open lesson's document: an empty HTML string shows the recycler list, built with an
 * adapter that gets no data, and any other string is shown in the WebView. Before loading, the
 * HTML is parsed with Jsoup and every img element is given a width of 100% and a height of auto,
 * so images fit the view's width and keep their aspect ratio. All of this happens in initView;
 * initData does nothing.
 */
package com.calrorio.shenlxy.ui.home.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.home.adapter.OpenLessonDocumentAdapter;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 公开课 - 文档
 */
public class OpenLessonDocumentFragment extends BaseFragment {
    @BindView(R.id.nsv_scrollview)
    NestedScrollView nsvScrollview;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.wv_webView)
    WebView wvWebView;

    /**
     * Holds an HTML fragment; the empty string means no document, and it selects the list instead
     * of the WebView.
     */
    private String lessonPrime;

    public OpenLessonDocumentFragment() {
        this.lessonPrime = "";
    }

    /**
     * Fragments re-created by the system go through the no-argument constructor, so lessonPrime is
     * set only on an instance built with this constructor; a re-created one starts empty.
     */
    public OpenLessonDocumentFragment(String lessonPrime) {
        this.lessonPrime = lessonPrime;
    }

    @Override
    protected void initView(View view) {
        // The empty check chooses which of the two views is visible. The WebView is still set up
        // and loaded below even when it is hidden.
        if (lessonPrime.equals("")) {
            rvList.setVisibility(View.VISIBLE);
            wvWebView.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            wvWebView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(mLinearLayoutManager);
        OpenLessonDocumentAdapter adapter = new OpenLessonDocumentAdapter();
        rvList.setAdapter(adapter);

        WebSettings webSettings = wvWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        // The zoom value and the client wrapping happen in FontScaleUtils; this fragment only
        // supplies the WebView and the number.
        FontScaleUtils.bindWebViewBaseTextZoom(wvWebView, 220);
        webSettings.setUseWideViewPort(true);
        // Single-column layout together with the wide viewport and overview mode fits the page
        // content to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        WebViewPrivacyUtils.applySafeSettings(wvWebView);
        wvWebView.setWebChromeClient(new WebViewPrivacyUtils.SafeWebChromeClient());
        wvWebView.setWebViewClient(FontScaleUtils.wrapWebViewClient(new WebViewClient()));

        //图片宽度比例自适应
        Document doc = Jsoup.parse(lessonPrime);
        // Elements.attr sets the attribute on every matched img at once, so each pass of the loop
        // writes the same values to all images.
        Elements eImg = doc.getElementsByTag("img");
        if (!eImg.isEmpty()) {
            for (Element el : eImg) {
                eImg.attr("width", "100%");
                eImg.attr("height", "auto");
            }
        }
        String html = doc.toString();
        // A null base URL makes the WebView resolve relative links against about:blank, so only
        // absolute image and link addresses in the HTML load.
        wvWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_open_lesson_document;
    }
}
