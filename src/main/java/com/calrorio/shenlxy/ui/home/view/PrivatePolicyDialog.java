/*
 * Policy dialog with a title, tappable rich-text content and two buttons. Call builder() before
 * any setter or show(), because they write into the views and Dialog it creates. setContent()
 * shows the caller's styled text and lays the shared NoUnderlineSpan over its whole length. Each
 * button runs its listener and then dismisses the dialog.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class PrivatePolicyDialog {
    private Context context;
    private Display display;
    private LinearLayout ll_dialog;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_look;
    private TextView tv_enter;
    /**
     * One span instance is made per dialog and reused on every setContent() call.
     */
    private NoUnderlineSpan noUnderlineSpan;

    public PrivatePolicyDialog(Context context) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        noUnderlineSpan = new NoUnderlineSpan();
    }

    public PrivatePolicyDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_private_policy, null);

        ll_dialog = view.findViewById(R.id.ll_dialog);

        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);
        tv_look = view.findViewById(R.id.tv_look);
        tv_enter = view.findViewById(R.id.tv_enter);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This call replaces the scrolling method set just above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls, and clickable spans in the content
        // also respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link area from flashing the default selection
        // color.
        tv_content.setHighlightColor(Color.TRANSPARENT);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public PrivatePolicyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PrivatePolicyDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        return this;
    }

    /**
     * A null content only hides the view; the old text stays, and the span below is applied to
     * that old text again.
     */
    public PrivatePolicyDialog setContent(SpannableStringBuilder content) {
        if (content == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }

        // The instanceof check guards the cast, so text that is not a Spannable is left without
        // the span. The span covers the range 0 to length; for a 120-character text it covers 0 to
        // 120.
        if (tv_content.getText() instanceof Spannable) {
            Spannable s = (Spannable) tv_content.getText();
            s.setSpan(noUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return this;
    }

    public PrivatePolicyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // A null text hides the button, but the click handler below is still attached.
        if (text == null) {
            tv_enter.setVisibility(View.GONE);
        } else {
            tv_enter.setVisibility(View.VISIBLE);
            tv_enter.setText(text);
        }
        // The listener must be non-null, because it is called before the dismiss. If this setter
        // is never called, the button has no handler.
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Same as setPositiveButton, but for the tv_look button: a null text hides it, and a tap runs
     * the listener and then dismisses.
     */
    public PrivatePolicyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        if (text == null) {
            tv_look.setVisibility(View.GONE);
        } else {
            tv_look.setVisibility(View.VISIBLE);
            tv_look.setText(text);
        }
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
    }
}
