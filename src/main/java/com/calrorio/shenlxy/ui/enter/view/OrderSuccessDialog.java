/*
 * Shows an order-success dialog whose confirm label counts down and then closes the dialog by
 * itself. show() posts a runnable on a Handler bound to the constructing thread; each second it
 * lowers time and rewrites the label. When time drops below zero, or the label is tapped, cancel()
 * reports the stored type to the onItem callback, cancels the dialog and removes pending posts.
 * builder() must run before any other call.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

/**
 * 功能描述：下单提示dialog
 */
public class OrderSuccessDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private Display display;
    private TextView tv_know;

    private int time = 3;            //倒计时
    private int type;

    private Handler handler = new Handler();
    /**
     * Starting from 3, the runs show 2, 1 and 0 seconds, one second apart, and the next run takes
     * time to -1 and closes the dialog. If the dialog was dismissed elsewhere, the chain stops
     * without reposting.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!dialog.isShowing()) return;
            time--;
            if (time < 0) {
                handler.removeCallbacks(runnable);
                cancel();

            } else {
                tv_know.setText("我知道了（" + time + "s后关闭）");
                handler.postDelayed(runnable, 1000);
            }
        }
    };
    private onItem onItem;

    public OrderSuccessDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OrderSuccessDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_order_success, null);
        // 获取自定义Dialog布局中的控件
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_know = view.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public OrderSuccessDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
        handler.post(runnable);
    }

    /**
     * type is kept only to be passed back through onItem when the dialog closes. Plain show()
     * leaves it at its previous value, which is 0 if it was never set.
     */
    public void show(int type) {
        this.type = type;
        dialog.show();
        handler.post(runnable);
    }

    /**
     * The callback fires before the dialog is cancelled. Removing callbacks afterwards stops any
     * countdown run still queued.
     */
    public void cancel() {
        if(onItem !=null){
            onItem.setOnItem(type);
        }
        dialog.cancel();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:              //知道了
                cancel();
                break;
        }
    }

    public interface onItem {
        void setOnItem(int type);
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

}
