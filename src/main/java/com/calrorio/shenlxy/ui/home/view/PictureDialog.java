/*
 * Full-width dialog that shows one image in a zoomable photo view and closes on any tap. builder()
 * inflates the layout, registers this class as the photo tap listener and widens the window.
 * setImage() then hands the image source to Glide, which loads it into the view. A tap on the
 * photo or outside it cancels the dialog.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.imagepreview.PhotoView;
import com.calrorio.shenlxy.imagepreview.PhotoViewAttacher;

public class PictureDialog implements PhotoViewAttacher.OnPhotoTapListener {
    private Context context;
    private RelativeLayout rl_dialog;
    private Dialog dialog;
    private PhotoView pv_big_picture;

    public PictureDialog(Context context) {
        this.context = context;
    }

    public PictureDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_picture_preview, null);

        rl_dialog = view.findViewById(R.id.rl_dialog);
        pv_big_picture = view.findViewById(R.id.pv_big_picture);
        pv_big_picture.setOnPhotoTapListener(this);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The window attributes are changed after setContentView and then sent back through
        // onWindowAttributesChanged, so the dialog window spans the screen width and wraps its
        // height.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        rl_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public PictureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void cancel() {
        dialog.dismiss();
    }

    public PictureDialog setImage(String img) {
        // Glide loads the image on its own schedule, so show() can be called straight away and the
        // picture appears once loading finishes.
        Glide.with(context).load(img).into(pv_big_picture);

        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        dialog.cancel();
    }

    @Override
    public void onOutsidePhotoTap() {
        dialog.cancel();
    }
}
