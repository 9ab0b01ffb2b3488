package com.calrorio.shenlxy.polyv;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * The video account of the user who is logged in: each user's video downloads go to a folder of
 * their own, which login points the video SDK at.
 */
public class PolyvUserClient {

    private static final PolyvUserClient INSTANCE = new PolyvUserClient();

    private volatile String userId;

    public static PolyvUserClient getInstance() {
        return INSTANCE;
    }

    private PolyvUserClient() {
    }

    /**
     * Makes the user's download folder ("polyvdownload/<userId>" in the app's files, on external
     * storage when there is some) and hands it to the video SDK.
     */
    public void initDownloadDir(Context context, String userId) {
        this.userId = userId;
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(new File(root, "polyvdownload"), userId == null ? "0" : userId);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        PolyvSDKClient.getInstance().setDownloadDir(dir);
    }

    /** The user whose folder was set last, or null. */
    public String getUserId() {
        return userId;
    }
}
