/*
 * Builds and shows a contact dialog from an inflated layout, with a close icon wired to a caller's
 * listener. Callers chain builder(), then optionally setCancelable() and closeDialog(), then
 * show(). builder() must run first, because it creates the Dialog and finds the views that the
 * other methods use.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrorio.shenlxy.R;

/**
 * 功能描述：disLog
 */
public class LinkUsDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private ImageView iv_close;
    private Display display;

    public LinkUsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates without a parent, so the dialog's content view supplies the layout. The inner
     * container is then forced to full width and wrapped height.
     */
    public LinkUsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_link_us, null);
        // 获取自定义Dialog布局中的控件
        ll_dialog = view.findViewById(R.id.ll_dialog);
        iv_close = view.findViewById(R.id.iv_close);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public LinkUsDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * The listener runs before dismiss(), so it can still act on the open dialog. It must not be
     * null, or tapping the icon throws.
     */
    public LinkUsDialog closeDialog(final View.OnClickListener listener) {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
    }
}
