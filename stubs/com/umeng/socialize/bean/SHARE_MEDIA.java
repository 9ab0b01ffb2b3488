// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA), not served by any registry here:
// the platforms the app names.
package com.umeng.socialize.bean;

/**
 * A sharing / sign-in platform and the package of the app it goes through.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's app. */
    public String getAppPackage() {
        return appPackage;
    }
}
