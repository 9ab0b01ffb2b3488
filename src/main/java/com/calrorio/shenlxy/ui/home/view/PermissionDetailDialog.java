/*
 * Dialog with an optional title and message, a button that opens a permission screen, and a close
 * icon. Call builder() first, because every setter and show() use the views and Dialog it creates.
 * The close icon is the only view wired to onClick() here, so it cancels the dialog. The go-open
 * button first runs the caller's listener and then dismisses.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class PermissionDetailDialog implements View.OnClickListener {
    private Context context;
    private RelativeLayout rl_dialog;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_go_open;
    private ImageView iv_close;

    public PermissionDetailDialog(Context context) {
        this.context = context;
    }

    public PermissionDetailDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_permission_detail, null);

        rl_dialog = view.findViewById(R.id.rl_dialog);

        tv_title = view.findViewById(R.id.tv_title);
        tv_message = view.findViewById(R.id.tv_message);
        tv_go_open = view.findViewById(R.id.tv_go_open);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        rl_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public PermissionDetailDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Uses dismiss, unlike the close icon, which calls cancel; so a cancel listener runs when the
     * icon is tapped but not when this method is called.
     */
    public void cancel() {
        dialog.dismiss();
    }

    public PermissionDetailDialog setTitle(String title) {
        // A null title hides the view; an empty string keeps it visible with no text.
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        return this;
    }

    public PermissionDetailDialog setMessage(String msg) {
        if (msg == null) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(msg);
        }

        return this;
    }

    /**
     * The listener must be non-null, because it is called before the dialog closes. If this is
     * never called, the button does nothing.
     */
    public PermissionDetailDialog setOpenPermission(final View.OnClickListener listener) {
        tv_go_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        // The guard makes repeated show() calls harmless while the dialog is already up.
        if (!dialog.isShowing())
            dialog.show();
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
