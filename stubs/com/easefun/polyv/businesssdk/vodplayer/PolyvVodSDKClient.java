// Stand-in for the Polyv video cloud SDK's com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient (not
// served by any registry): keeps the account settings the app hands the player side.
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {

    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    private volatile String config;
    private volatile String aeskey;
    private volatile String iv;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    private PolyvVodSDKClient() {
    }

    /** The account settings: the encrypted configuration string with its key and iv. */
    public void setConfig(String config, String aeskey, String iv) {
        this.config = config;
        this.aeskey = aeskey;
        this.iv = iv;
    }

    public String getConfig() {
        return config;
    }
}
