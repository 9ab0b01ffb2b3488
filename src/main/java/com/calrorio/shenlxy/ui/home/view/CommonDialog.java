/*
 * Builds a modal confirmation dialog through chained calls, with an optional title, an optional
 * message and up to two buttons. builder() must be called first: it inflates the layout, creates
 * the Dialog and assigns the view fields that all the setters use. Each content setter hides its
 * view when given null and returns this, so calls can be chained before show().
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class CommonDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_cancel;
    private TextView tv_sure;
    private Display display;

    public CommonDialog (Context context){
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommonDialog builder(){
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_common_order,null);
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Inflating with a null parent drops the root's layout params, so the content box is given
        // wrap-content params here.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Controls whether the back key can close the dialog. Like every setter, it needs builder() to
     * have run first.
     */
    public CommonDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    public CommonDialog setTitle(String title){
        if(title == null ){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public CommonDialog setMessage(String message){
        if(message == null ){
            tv_message.setVisibility(View.GONE);
        }else{
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
        return this;
    }

    /**
     * A null label only hides the button; the click handler is still attached. A click runs the
     * caller's listener first and then dismisses the dialog, so the dialog is still open while the
     * listener runs.
     */
    public CommonDialog setPositiveButton(final String sure, final View.OnClickListener listener){
        if(sure == null){
            tv_sure.setVisibility(View.GONE);
        }else{
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(sure);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss ();
            }
        });
        return  this;
    }

    /**
     * Follows the same order as the positive button: the listener runs, then the dialog is
     * dismissed.
     */
    public CommonDialog setNegativeButton(final String cancel, final View.OnClickListener listener){
        if(cancel == null){
            tv_cancel.setVisibility(View.GONE);
        }else{
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss ();
            }
        });
        return  this;

    }

    public void show(){
        dialog.show ();
    }

}
