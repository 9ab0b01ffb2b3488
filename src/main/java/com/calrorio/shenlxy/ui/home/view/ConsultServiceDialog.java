/*
 * Shows a dialog with a QR code image loaded from a URL, an optional title and an optional remark,
 * and a close icon that shuts it. builder() inflates the layout, wires the close icon to this
 * class's onClick and creates the Dialog. setQrCode then fills in the content and show() displays
 * it. Every other method depends on builder() having run.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.net.GlideLoadUtils;

public class ConsultServiceDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private RelativeLayout rl_dialog;
    private TextView tv_title;
    private ImageView iv_service_code;
    private TextView tv_remark;
    private ImageView iv_close;

    private Display display;

    public ConsultServiceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ConsultServiceDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_consult_service, null);
        rl_dialog = view.findViewById(R.id.rl_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        iv_service_code = view.findViewById(R.id.iv_service_code);
        tv_remark = view.findViewById(R.id.tv_remark);
        iv_close =  view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        rl_dialog.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Decides whether the back key can close the dialog.
     */
    public ConsultServiceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * An empty title or remark hides its text view, and any other value shows it. Both strings are
     * set as text either way. The image is loaded through GlideLoadUtils, which is passed a
     * placeholder resource.
     */
    public ConsultServiceDialog setQrCode(String title, String remark, String url) {
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        if (remark.equals("")) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        tv_remark.setText(remark);
        GlideLoadUtils.getInstance().glideLoadImg(context, url, iv_service_code, R.mipmap.placeholder_img);

        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener, so it is the only case
        // that dismisses the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
