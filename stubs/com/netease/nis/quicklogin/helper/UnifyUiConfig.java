// Stand-in for the NetEase Yidun one-tap sign-in SDK (com.netease.nis.quicklogin.helper.UnifyUiConfig), not served
// by any registry here: the look of the SDK's sign-in page, built with its Builder.
package com.netease.nis.quicklogin.helper;

import android.content.Context;

/**
 * Texts and links of the one-tap sign-in page. Built with {@link Builder}.
 */
public class UnifyUiConfig {

    private final String navigationTitle;
    private final String loginBtnText;
    private final String privacyTextStart;
    private final String protocolText;
    private final String protocolLink;
    private final String protocol2Text;
    private final String protocol2Link;

    private UnifyUiConfig(Builder builder) {
        navigationTitle = builder.navigationTitle;
        loginBtnText = builder.loginBtnText;
        privacyTextStart = builder.privacyTextStart;
        protocolText = builder.protocolText;
        protocolLink = builder.protocolLink;
        protocol2Text = builder.protocol2Text;
        protocol2Link = builder.protocol2Link;
    }

    @Override
    public String toString() {
        return "UnifyUiConfig{title=" + navigationTitle + ", button=" + loginBtnText + ", privacy=" + privacyTextStart
                + " " + protocolText + " " + protocolLink + " " + protocol2Text + " " + protocol2Link + "}";
    }

    public static class Builder {
        private String navigationTitle;
        private String loginBtnText;
        private String privacyTextStart;
        private String protocolText;
        private String protocolLink;
        private String protocol2Text;
        private String protocol2Link;

        public Builder setNavigationTitle(String navigationTitle) {
            this.navigationTitle = navigationTitle;
            return this;
        }

        public Builder setLoginBtnText(String loginBtnText) {
            this.loginBtnText = loginBtnText;
            return this;
        }

        public Builder setPrivacyTextStart(String privacyTextStart) {
            this.privacyTextStart = privacyTextStart;
            return this;
        }

        public Builder setProtocolText(String protocolText) {
            this.protocolText = protocolText;
            return this;
        }

        public Builder setProtocolLink(String protocolLink) {
            this.protocolLink = protocolLink;
            return this;
        }

        public Builder setProtocol2Text(String protocol2Text) {
            this.protocol2Text = protocol2Text;
            return this;
        }

        public Builder setProtocol2Link(String protocol2Link) {
            this.protocol2Link = protocol2Link;
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
