/*
 * Wraps a Dialog that holds a progress indicator. Call builder() first to inflate the layout and
 * create the dialog, then setCancelable if needed, then show(). cancel() closes the dialog again.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.calrorio.shenlxy.R;

public class CommonLoadingDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private ProgressBar iv_progress;

    private Display display;

    public CommonLoadingDialog (Context context){
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommonLoadingDialog builder(){
        View view = LayoutInflater.from(context).inflate(R.layout.sl_common_loading_dialog,null);
        ll_dialog = view.findViewById(R.id.ll_dialog);
        iv_progress = view.findViewById(R.id.iv_progress);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Unlike the confirmation dialog, the content box is stretched to match its parent instead
        // of wrapping its contents.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    public CommonLoadingDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }
    public void show(){
        dialog.show ();
    }
    /**
     * Dialog.cancel() dismisses the dialog and also fires any cancel listener. This class sets no
     * cancel listener.
     */
    public void cancel(){ dialog.cancel();}

}
