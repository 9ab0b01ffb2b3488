/*
 * Builds a confirm-style dialog with a title, a message, one positive and two negative buttons,
 * and two layout groups, ll_type1 and ll_type2, of which setType shows one. Callers chain builder
 * first, since it inflates the layout and creates the Dialog, then the setters, then show. Each
 * text setter hides its view when given null. Each button setter wraps the caller's listener so
 * that the dialog dismisses right after the listener runs.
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

public class FinishLessonDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private LinearLayout ll_type1;
    private LinearLayout ll_type2;

    private TextView tv_title;

    private  TextView tv_message;
    private  TextView tv_sure;
    private TextView tv_cancel1;
    private TextView tv_cancel2;
    private Display display;

    public FinishLessonDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public FinishLessonDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_finish_dialog, null);

        // 获取自定义Dialog布局中的控件

        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel1 = view.findViewById(R.id.tv_cancel1);
        tv_cancel2 = view.findViewById(R.id.tv_cancel2);
        tv_sure = view.findViewById(R.id.tv_sure);
        ll_type1 = view.findViewById(R.id.ll_type1);
        ll_type2 = view.findViewById(R.id.ll_type2);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Both dimensions wrap content, so the dialog's width follows what the layout needs.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public FinishLessonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    public FinishLessonDialog setType(int type) {
        // Type 1 shows ll_type1 and hides ll_type2, and type 2 does the reverse; any other value
        // leaves both groups as they currently are.
        if(type==1){
            ll_type1.setVisibility(View.VISIBLE);
            ll_type2.setVisibility(View.GONE);
        }else if(type==2){
            ll_type1.setVisibility(View.GONE);
            ll_type2.setVisibility(View.VISIBLE);
        }

        return this;
    }


    public FinishLessonDialog setTitle(String title) {
        // Null hides the title rather than showing an empty line, while a non-null value, even an
        // empty one, keeps it visible.
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }


    public FinishLessonDialog setMessage(String msg) {
        // Same rule as the title: null hides the message view.
        if (msg == null) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(msg);
        }
        return this;
    }

    /**
     * The listener is called on every click without a null check, so it must be non-null even when
     * text is null and the button is hidden.
     */
    public FinishLessonDialog setPositiveButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(text);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's code runs first, then the dialog dismisses, so the listener cannot
                // keep the dialog open.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same pattern as setPositiveButton applied to tv_cancel1: null text hides it, and a click
     * runs the listener and then dismisses.
     */
    public FinishLessonDialog setNegativeButton1(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_cancel1.setVisibility(View.GONE);
        } else {
            tv_cancel1.setVisibility(View.VISIBLE);
            tv_cancel1.setText(text);

        }
        tv_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Identical handling for tv_cancel2; its listener must likewise be non-null.
     */
    public FinishLessonDialog setNegativeButton2(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_cancel2.setVisibility(View.GONE);
        } else {
            tv_cancel2.setVisibility(View.VISIBLE);
            tv_cancel2.setText(text);

        }
        tv_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Requires builder to have run first, since dialog is null until then.
     */
    public void show() {
        dialog.show();
    }

}
