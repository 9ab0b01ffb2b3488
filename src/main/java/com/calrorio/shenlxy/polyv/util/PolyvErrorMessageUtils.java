/*
 * Maps each download failure type from the video SDK to a Chinese message that tells the user what
 * went wrong and, where it helps, what to check.
 */
package com.calrorio.shenlxy.polyv.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * Texts shown for the video SDK's failures.
 */
public class PolyvErrorMessageUtils {

    private PolyvErrorMessageUtils() {
    }

    /** The text for a failed download, e.g. "下载失败，请检查网络后重试". */
    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType errorType) {
        // Checked before the switch, because switching on a null enum throws NullPointerException;
        // null gets the general retry text.
        if (errorType == null) {
            return "下载失败，请重试";
        }
        switch (errorType) {
            case VID_IS_NULL:
                return "视频id为空，无法下载";
            case DOWNLOAD_DIR_IS_NULL:
                return "下载目录不可用，请检查存储空间";
            case NO_SERVER:
                return "未设置服务器地址，无法下载";
            case NETWORK_ERROR:
                return "下载失败，请检查网络后重试";
            case HTTP_ERROR:
                return "服务器返回错误，下载失败";
            case WRITE_FILE_ERROR:
                return "写入文件失败，请检查存储空间";
            // Every error type not listed above shares that general retry text.
            default:
                return "下载失败，请重试";
        }
    }
}
