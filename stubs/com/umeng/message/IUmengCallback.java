// Stand-in for the Umeng push SDK (com.umeng.message.IUmengCallback), not served by any registry here:
// the answer to PushAgent.enable / disable.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
