/*
 * Shows a single web page inside a one-row RecyclerView list, loading the URL given to setList
 * into the row's WebView. onBindViewHolder configures the WebView and loads the page only when the
 * URL differs from the one recorded in the WebView's tag. Rebinds for the same URL only re-run the
 * text-scale adjustment. Course-catalogue links and course links clicked inside the page are
 * intercepted and passed to the onItem listener instead of being loaded. The listener field is
 * read at click time, so it can be registered before or after binding.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.FontScaleUtils;
import com.calrorio.shenlxy.utils.tool.WebViewPrivacyUtils;

public class IntroduceWebViewAdapter extends RecyclerView.Adapter<IntroduceWebViewAdapter.Holder> {

    /**
     * The one URL this adapter shows. onBindViewHolder compares it with the WebView's tag to
     * decide whether a reload is needed.
     */
    private String summary_url;

    private Context context;
    /**
     * Read inside the WebViewClient only when a link is clicked. When it is null, intercepted
     * links still return true, so nothing opens.
     */
    private com.calrorio.shenlxy.ui.home.adapter.IntroduceWebViewAdapter.onItem onItem;

    public IntroduceWebViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds the single row. A new URL no longer matches the WebView's tag,
     * so that bind reloads the page.
     */
    public void setList(String summary_url) {//网址实体
        this.summary_url = summary_url;
        notifyDataSetChanged();
    }

    @Override
    public IntroduceWebViewAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replacing the inflated root's params makes the row match the parent's width and wrap its
        // content height.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_introduce_six, parent, false);
        view.setLayoutParams(itemParams);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        final WebView wv_webView = holder.wv_webView;
        // Skip reloading when this WebView already shows the current URL
        Object loadedUrl = wv_webView.getTag(R.id.tag_web_loaded_url);
        if (summary_url != null && summary_url.equals(loadedUrl)) {
            FontScaleUtils.fixWebViewTextScale(wv_webView);
            return;
        }

        // Settings and clients are applied only on the path that loads a new URL. Same-URL rebinds
        // returned early above and keep the existing configuration.
        WebSettings settings = wv_webView.getSettings();
        settings.setJavaScriptEnabled(true);//可用JS
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The base text zoom is bound before loading. fixWebViewTextScale then runs again when
        // progress reaches 100 and in onPageFinished, so it is reapplied once the page content
        // exists.
        FontScaleUtils.bindWebViewBaseTextZoom(wv_webView, 100);
        WebViewPrivacyUtils.applySafeSettings(wv_webView);
        wv_webView.setWebChromeClient(new WebViewPrivacyUtils.SafeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    FontScaleUtils.fixWebViewTextScale(view);
                }
            }
        });
        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // Catalogue links and course links are handled by the app instead of the WebView
                if (url.contains("watchcatalogue")) {
                    if (onItem != null) {
                        onItem.setOnWatchCatalogue();
                    }
                    return true;
                }

                if (url.contains(".course-platform.example/course/")) {
                    // Takes everything after the last slash as the id; for example, a link ending
                    // in "/course/12345" yields "12345".
                    String videoId = url.substring(url.lastIndexOf("/") + 1);
                    if (onItem != null) {
                        onItem.jumpToLessonDetail(videoId);
                    }
                    return true;
                }

                // The default WebViewClient implementation returns false, so any other link loads
                // inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                FontScaleUtils.fixWebViewTextScale(webView);
            }
        });

        // The tag is recorded before loadUrl, so a rebind that arrives while the page is still
        // loading does not start a second load.
        wv_webView.setTag(R.id.tag_web_loaded_url, summary_url);
        wv_webView.loadUrl(summary_url);
    }

    public void setOnItemClick(com.calrorio.shenlxy.ui.home.adapter.IntroduceWebViewAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public int getItemCount() {
        // Always one row, whether or not setList has been called.
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private WebView wv_webView;

        public Holder(View itemView) {
            super(itemView);
            wv_webView = itemView.findViewById(R.id.wv_webView);
        }
    }

    public interface onItem {
        void setOnWatchCatalogue();

        void jumpToLessonDetail(String videoId);
    }
}
