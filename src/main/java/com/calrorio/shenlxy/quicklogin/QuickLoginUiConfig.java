package com.calrorio.shenlxy.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * The look of the one-tap sign-in page that the QuickLogin SDK shows: title, button text and the
 * app's service agreement and privacy policy beside the carrier's terms.
 */
public class QuickLoginUiConfig {

    private static final String SERVICE_AGREEMENT_URL = "https://www.sampleacademy.example/page/51";
    private static final String PRIVACY_POLICY_URL = "https://www.sampleacademy.example/page/52";

    private QuickLoginUiConfig() {
    }

    /**
     * Builds the page config for the current context; LoginUtil hands it to
     * quickLogin.setUnifyUiConfig before every onePass.
     */
    public static UnifyUiConfig getUiConfig(Context context, QuickLogin quickLogin) {
        return new UnifyUiConfig.Builder()
                .setNavigationTitle("一键登录")
                .setLoginBtnText("本机号码一键登录")
                .setPrivacyTextStart("登录即同意")
                .setProtocolText("《服务协议》")
                .setProtocolLink(SERVICE_AGREEMENT_URL)
                .setProtocol2Text("《隐私政策》")
                .setProtocol2Link(PRIVACY_POLICY_URL)
                .build(context);
    }
}
