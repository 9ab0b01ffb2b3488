/*
 * Chainable wrapper around a plain Dialog that shows a title, message, hint and up to two buttons.
 * builder must be called before any other method, because it inflates the layout, finds the views
 * and creates the Dialog. Each text setter hides its view for null and shows the text otherwise.
 * Each button runs the caller's listener and then dismisses the dialog.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class TrafficRemindDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_hint;

    public TrafficRemindDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a new layout and creates a new Dialog, replacing the references to any
     * earlier one.
     */
    public TrafficRemindDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_traffic_remind, null);

        // 获取自定义Dialog布局中的控件
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_hint = view.findViewById(R.id.tv_hint);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Once the view is set, its container is stretched to the full width of the dialog's
        // content frame at content height.
        dialog.setContentView(view);

        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Must follow builder, since dialog is null until builder has run.
     */
    public TrafficRemindDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TrafficRemindDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public TrafficRemindDialog setMessage(String message) {
        if (message == null) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        return this;
    }

    /**
     * The hint follows the same null rule as the title and message; if setHint is never called,
     * the layout's own visibility and text stay in place.
     */
    public TrafficRemindDialog setHint(String hint) {
        if (hint == null) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint);
        }
        return this;
    }
    public TrafficRemindDialog setPositiveButton(String text,
                                             final View.OnClickListener listener) {
        if (text == null) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(text);
        }
        // The listener is attached even when null text hides the button, and it must not be null,
        // because it runs before the dismiss.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public TrafficRemindDialog setNegativeButton(String text,
                                             final View.OnClickListener listener) {

        if (text == null) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(text);
        }
        // Same order as the positive button: the caller's listener runs first, then the dialog is
        // dismissed.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Requires builder to have run, since dialog is null until then.
     */
    public void show() {
        dialog.show();
    }
}
