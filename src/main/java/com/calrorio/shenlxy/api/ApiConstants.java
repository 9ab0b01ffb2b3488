package com.calrorio.shenlxy.api;

import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;

import java.util.List;

/**
 * Constants and small pieces of state shared between screens.
 */
public class ApiConstants {

    /**
     * Debug build switch: shows the device-token row in settings and lets LogcatUtil write logs.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * Key appended to the SMS-code request fields before they are hashed into "sign"; the server
     * recomputes the sign with the same key.
     */
    public static final String encryptKey = "YOUR_SIGN_ENCRYPT_KEY";

    /**
     * The tab the lesson-centre pager opens on (0 big lessons, 1 open lessons).
     */
    public static int POSITION = 0;

    /**
     * The field picked on the home screen for the lesson centre's field filter, or -1 when none is
     * pending; LessonCenterBigFragment applies it once and resets it to -1.
     */
    public static int FILTER_POSITION = -1;

    /**
     * Serial number of the order being paid.
     */
    public static String ORDER_SN;

    /**
     * Which screen started the payment in progress (1 cart order, 11 renew order, 2 unpaid order,
     * 22 unpaid renew order, 3 invoice application).
     */
    public static int ORDER_SOURCE;

    /**
     * Teacher contact cards of the lessons in the order being paid, shown on the pay result screen.
     */
    public static List<AddTeacherInfoBean> addTeacherInfoBean;

    /**
     * The backend address setting. When the system property "shenlxy.server" is set (for example
     * "http://127.0.0.1:8080") every request goes to that address instead of the literal hosts in
     * the code; when it is null the literal hosts are used.
     */
    public static String SERVER = System.getProperty("shenlxy.server");

    /**
     * Returns url with its scheme://host[:port] replaced by SERVER when SERVER is set, else url
     * unchanged. Path, query and fragment are kept, e.g. with SERVER "http://127.0.0.1:8080",
     * "https://api.example/v1/login?a=1" becomes "http://127.0.0.1:8080/v1/login?a=1".
     */
    public static String server(String url) {
        String server = SERVER;
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int restStart = url.length();
        for (int i = schemeEnd + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                restStart = i;
                break;
            }
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + url.substring(restStart);
    }
}
