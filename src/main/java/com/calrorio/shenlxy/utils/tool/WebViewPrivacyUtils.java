package com.calrorio.shenlxy.utils.tool;

import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Locale;

/**
 * Privacy limits for the app's WebViews, which show the app's own pages (protocols, lesson
 * introductions, documents, banners):
 * <ul>
 * <li>applySafeSettings turns off what those pages do not need and a hostile page could use: local
 * file and content access, geolocation, saved form data, third-party cookies, mixed content, and
 * the legacy JavaScript bridges old WebViews add by themselves. JavaScript, zoom and the other
 * display settings the screens choose are left alone.</li>
 * <li>shouldBlockUrl names the addresses a page may neither open nor load: local schemes (file,
 * content), schemes that hand over to other apps (intent, market, custom app schemes), and known
 * third-party analytics and ad trackers. FontScaleUtils' wrapped WebViewClient asks it for every
 * navigation and every resource.</li>
 * <li>SafeWebChromeClient refuses a page's requests for location, camera and microphone.</li>
 * </ul>
 */
public final class WebViewPrivacyUtils {

    /** Hosts (and their subdomains) of third-party trackers that pages must not load. */
    private static final String[] TRACKER_HOSTS = {
            "google-analytics.com", "googletagmanager.com", "googlesyndication.com",
            "doubleclick.net", "hm.baidu.com", "cnzz.com", "51.la", "growingio.com",
            "sensorsdata.cn", "mmstat.com", "tongji.baidu.com"};

    private WebViewPrivacyUtils() {
    }

    public static void applySafeSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setGeolocationEnabled(false);
        settings.setSaveFormData(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        // Bridges that WebView itself registered before API 17; a page could reach Java through them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static boolean shouldBlockUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        return shouldBlockUrl(Uri.parse(url));
    }

    public static boolean shouldBlockUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            // A relative address resolves against the page's own origin.
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        switch (scheme) {
            case "http":
            case "https":
                return isTrackerHost(uri.getHost());
            case "about":
            case "data":
            case "blob":
            case "javascript":
                return false;
            default:
                // file, content, intent, market and other apps' schemes.
                return true;
        }
    }

    /** An empty 403 answer that the WebView gets in place of a blocked resource. */
    public static WebResourceResponse blockedResponse() {
        return new WebResourceResponse("text/plain", "utf-8", 403, "Forbidden",
                Collections.<String, String>emptyMap(), new ByteArrayInputStream(new byte[0]));
    }

    private static boolean isTrackerHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        for (String tracker : TRACKER_HOSTS) {
            if (h.equals(tracker) || h.endsWith("." + tracker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A WebChromeClient that denies every page request for location and for device resources
     * (camera, microphone, protected media). Screens subclass it for progress callbacks.
     */
    public static class SafeWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            callback.invoke(origin, false, false);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            request.deny();
        }
    }
}
