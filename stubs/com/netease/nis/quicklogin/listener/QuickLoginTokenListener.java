// Stand-in for the NetEase Yidun one-tap sign-in SDK (com.netease.nis.quicklogin.listener.QuickLoginTokenListener),
// not served by any registry here: the answer to onePass.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {

    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
