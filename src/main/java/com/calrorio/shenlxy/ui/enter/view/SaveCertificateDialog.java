/*
 * Shows a dialog that holds a CertificateView and lets the caller get that view rendered as a
 * bitmap. builder() must run first, because it creates the dialog and the views that
 * setCancelable, setData, saveToPicture and show use. Each setter returns this, so calls chain.
 * saveToPicture only registers a click handler: a tap on the save text captures the certificate
 * and passes the bitmap to the given OnItem.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.view.CertificateView;

public class SaveCertificateDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private Display display;
    private TextView tv_save;
    private Bitmap bitmap;
    private CertificateView cv_view;
    /**
     * Only stores the context and the default display; no view exists until builder() runs.
     */
    public SaveCertificateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SaveCertificateDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.sl_save_certificate, null);

        // 获取自定义Dialog布局中的控件
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        cv_view = view.findViewById(R.id.cv_view);
        tv_save = view.findViewById(R.id.tv_save);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public SaveCertificateDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    public SaveCertificateDialog setData(String name,String contents,String time,String certificate) {
        cv_view.setData(name,contents,time,certificate);
        return this;
    }

    public SaveCertificateDialog saveToPicture(final OnItem onItem) {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting queues the capture on the UI thread's message queue, so it runs, and
                // calls the callback, after the click handler has returned.
                cv_view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each tap renders a fresh bitmap and overwrites the field.
                        bitmap = loadBitmapFromView(cv_view);
                       onItem.setOnItem(bitmap);
                    }
                });

            }
        });

        return this;
    }


    public void show() {
        dialog.show();
    }


    public void cancel() {
        // The null check lets cancel be called even when builder() never ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnItem{
        void setOnItem(Bitmap drawable);
    }
    /**
     * Draws the view at its current size onto a new ARGB_8888 bitmap, which uses four bytes per
     * pixel, so a 600x400 view gives 960,000 bytes. A zero width or height makes createBitmap
     * throw, so the view must already be laid out.
     */
    private Bitmap loadBitmapFromView(View v) {

        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE); /** 自己拖业务需求设置背景色，透明的话创建的图片就是透明色了 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}
