// Stand-in for the NetEase Yidun one-tap sign-in SDK (com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener),
// not served by any registry here: the answer to number prefetch.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    /** @param mobileNumber the masked number of the SIM, e.g. 138****0000 */
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
