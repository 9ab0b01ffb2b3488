package com.calrorio.shenlxy.utils.tool;

import android.content.Context;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * Shows the loading dialog used while an order is created or paid. The caller keeps the returned
 * dialog and closes it (or switches it to success / failure) when the answer arrives.
 */
public class LoadingDialogUtil {

    private static volatile LoadingDialogUtil sInstance;

    private LoadingDialogUtil() {
    }

    public static LoadingDialogUtil getInstance() {
        if (sInstance == null) {
            synchronized (LoadingDialogUtil.class) {
                if (sInstance == null) {
                    sInstance = new LoadingDialogUtil();
                }
            }
        }
        return sInstance;
    }

    /** Shows a loading dialog with the given text and returns it. */
    public LoadingDialog showLoadingDialog(Context context, String text) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText(text);
        dialog.show();
        return dialog;
    }
}
