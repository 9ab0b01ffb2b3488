// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog.view.LoadingDialog), not served by any registry
// here: a small working loading dialog (spinner and text) that can end in a success or failure text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * {@code new LoadingDialog(context).setLoadingText("加载中...").show()} shows a spinner with the text.
 * {@link #loadSuccess()} / {@link #loadFailed()} swap the spinner for the success / failed text and
 * close the dialog after one second;
 * {@link #close()} closes it at once. Back does not close it unless {@link #setInterceptBack(boolean)}
 * is given false.
 */
public class LoadingDialog {

    private final Dialog mDialog;
    private final ProgressBar mProgress;
    private final TextView mMark;
    private final TextView mText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mLoadingText = "加载中...";
    private String mSuccessText = "加载成功";
    private String mFailedText = "加载失败";
    /** How long the success / failed text stays before the dialog closes, in ms. */
    private static final long SHOW_TIME = 1000;

    private final Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };

    public LoadingDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(Math.round(110 * density));
        box.setMinimumHeight(Math.round(110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        mProgress = new ProgressBar(context);
        int progressSize = Math.round(40 * density);
        box.addView(mProgress, new LinearLayout.LayoutParams(progressSize, progressSize));

        mMark = new TextView(context);
        mMark.setTextColor(Color.WHITE);
        mMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mMark.setGravity(Gravity.CENTER);
        mMark.setVisibility(View.GONE);
        box.addView(mMark, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setGravity(Gravity.CENTER);
        mText.setText(mLoadingText);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(10 * density);
        box.addView(mText, textParams);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setLoadingText(String text) {
        mLoadingText = text;
        if (mProgress.getVisibility() == View.VISIBLE) {
            mText.setText(text);
        }
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        mSuccessText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        mFailedText = text;
        return this;
    }

    /** true (the default): the back key does not close the dialog. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        mDialog.setCancelable(!interceptBack);
        return this;
    }

    public void show() {
        mHandler.removeCallbacks(mCloseRunnable);
        mProgress.setVisibility(View.VISIBLE);
        mMark.setVisibility(View.GONE);
        mText.setText(mLoadingText);
        mDialog.show();
    }

    public void loadSuccess() {
        finishWith("✓", mSuccessText);
    }

    public void loadFailed() {
        finishWith("✕", mFailedText);
    }

    private void finishWith(String mark, String text) {
        mProgress.setVisibility(View.GONE);
        mMark.setText(mark);
        mMark.setVisibility(View.VISIBLE);
        mText.setText(text);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mHandler.removeCallbacks(mCloseRunnable);
        mHandler.postDelayed(mCloseRunnable, SHOW_TIME);
    }

    /** Closes the dialog now. */
    public void close() {
        mHandler.removeCallbacks(mCloseRunnable);
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window was already gone with its activity.
            }
        }
    }
}
