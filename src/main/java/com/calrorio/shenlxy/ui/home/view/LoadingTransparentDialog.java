/*
 * Full-screen loading dialog with a looping progress image. Call builder() before setCancelable(),
 * show() or cancel(), because those use the Dialog it creates. show() starts the loaded animation
 * on the image and then shows the dialog. cancel() closes it through Dialog.cancel, which also
 * runs any cancel listener.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrorio.shenlxy.R;

public class LoadingTransparentDialog {
    private Context context;
    private Display display;
    private LinearLayout ll_dialog;
    private Dialog dialog;
    private ImageView iv_progress;
    private Animation animation;

    public LoadingTransparentDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoadingTransparentDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_loading_dialog, null);

        ll_dialog = view.findViewById(R.id.ll_dialog);

        iv_progress = view.findViewById(R.id.iv_progress);

        animation = AnimationUtils.loadAnimation(context, R.anim.sl_loading);

        dialog = new Dialog(context, R.style.TransParentDialogStyle);
        dialog.setContentView(view);
        // MATCH_PARENT in both directions, so the root covers the whole window instead of wrapping
        // the spinner.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return this;
    }

    public LoadingTransparentDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);

        return this;
    }

    public void show() {
        // The animation restarts on every show(), so a reused instance spins again after being
        // cancelled.
        iv_progress.startAnimation(animation);
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
