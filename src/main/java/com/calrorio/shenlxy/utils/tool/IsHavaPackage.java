package com.calrorio.shenlxy.utils.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps a lesson can be shared to are installed. From Android 11 on the manifest has to
 * list these packages under &lt;queries&gt; for the check to see them.
 */
public class IsHavaPackage {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    private IsHavaPackage() {
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean isQQClientInstalled(Context context) {
        return isInstalled(context, QQ);
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, WEIBO);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
