/*
 * Wraps a Dialog that shows an inflated layout with a title, a scrollable body and a confirm
 * button that closes it. The constructor only stores the context and reads the default display.
 * builder() inflates the views and creates the Dialog, so it must run before setCancelable,
 * setTitle, setContent or show, which all use what it creates. The setters return this so calls
 * can be chained after builder().
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class BillExplainDialog implements View.OnClickListener{

    private Context context;

    private Dialog dialog;

    private Display display;

    private LinearLayout ll_dialog;

    private TextView tv_title;

    private TextView tv_content;

    private TextView tv_sure;


    public BillExplainDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BillExplainDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.sl_view_bill_explain, null);

        // 获取自定义Dialog布局中的控件
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // This object is the listener, so tapping this view runs onClick and dismisses the dialog.
        tv_sure.setOnClickListener(this);

        //可滑动
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public BillExplainDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BillExplainDialog setTitle(String title) {
        // A null title hides the view entirely; an empty string keeps it visible with no text.
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }


    public BillExplainDialog setContent(String msg) {
        // The body follows the same rule: null hides it, and anything else shows it, scrolling
        // when it's long.
        if (msg == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(msg);
        }

        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Any click routed here dismisses the dialog; only the confirm button is registered.
        dialog.dismiss();
    }
}
