/*
 * Builder-style wrapper around a Dialog showing the sl_view_calendar layout, with a title, a
 * cancel button that dismisses it and a confirm button whose action the caller supplies. The
 * constructor only stores the context and the default display. builder() must be called next,
 * because it inflates the views and creates the Dialog that every other method uses, and it
 * returns this so the setters can be chained before show().
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

public class CalendarDialog implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private Display display;
    private TextView tv_title;
    private Button btn_cancel,btn_sure;

    public CalendarDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.display = display;
    }

    public CalendarDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_calendar, null);

        // 获取自定义Dialog布局中的控件
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Only cancel is wired here; the confirm button gets its listener from setPositiveButton.
        btn_cancel.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The content spans the dialog's full width and wraps its height.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public CalendarDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public CalendarDialog setTitle(String title){
        // Null hides the title row; an empty string keeps it visible but blank.
        if (title == null){
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }


    public CalendarDialog setPositiveButton(final View.OnClickListener listener) {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap too soon after the last one is dropped; the dialog is not dismissed here,
                // so the given listener has to call cancel itself if it should close.
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                listener.onClick(v);
            }
        });
        return this;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // Cancel closes the dialog and calls nothing else.
                dialog.dismiss();

                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void cancel(){
        dialog.cancel();
    }
}
