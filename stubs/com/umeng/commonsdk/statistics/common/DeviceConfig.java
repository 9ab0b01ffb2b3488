// Stand-in for the Umeng common SDK (com.umeng.commonsdk.statistics.common.DeviceConfig), not served by any
// registry here: the two device look-ups the app logs for test-device registration.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Reads this device's identifiers; an identifier the device does not give is "".
 */
public final class DeviceConfig {

    private DeviceConfig() {
    }

    /** The device's ANDROID_ID. */
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Wi-Fi interface's hardware address as aa:bb:cc:dd:ee:ff. */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null || address.length == 0) {
                return "";
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                if (mac.length() > 0) {
                    mac.append(':');
                }
                mac.append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (SocketException e) {
            return "";
        }
    }
}
