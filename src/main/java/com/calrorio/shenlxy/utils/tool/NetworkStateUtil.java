/*
 * Reads the active network from ConnectivityManager and sorts it into one of three states. The
 * boolean helpers derive their answer from that state, except isMobileConnected, which checks the
 * network type itself.
 */
package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network connection.
 */
public class NetworkStateUtil {

    /** No connected network. */
    public static final int NETWORK_NONE = -1;
    /** Connected through mobile data (or any network that is not Wi-Fi). */
    public static final int NETWORK_MOBILE = 0;
    /** Connected through Wi-Fi. */
    public static final int NETWORK_WIFI = 1;

    private NetworkStateUtil() {
    }

    /**
     * @return NETWORK_NONE (-1), NETWORK_MOBILE (0) or NETWORK_WIFI (1)
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network, or one that is not yet connected, counts as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetWorkConnected(Context context) {
        return getNetWorkState(context) != NETWORK_NONE;
    }

    public static boolean isWifiConnected(Context context) {
        return getNetWorkState(context) == NETWORK_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        // This tests TYPE_MOBILE directly, so a connected network that is neither Wi-Fi nor mobile
        // counts as NETWORK_MOBILE in getNetWorkState but gives false here.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        // A null context or a missing service yields null, which every caller treats as no
        // connection.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
