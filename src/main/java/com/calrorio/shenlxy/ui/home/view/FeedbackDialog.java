/*
 * Collects three free-text answers and hands them, trimmed, to a caller-supplied OnItem callback
 * when submit is pressed. The class wraps a plain Dialog rather than extending one. builder must
 * be called first, because it inflates the layout and creates the dialog that setCancelable and
 * show use. The submit button starts disabled and is switched through allHasContent, which
 * CheckEditForButton calls for the fields registered with it.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;

import java.util.List;

public class FeedbackDialog implements View.OnClickListener, EditTextChangeListener {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_dialog;
   private TextView tvCancel, tvSubmit;
   private EditText etQuestion1,etQuestion2,etQuestion3;
    private Display display;
    private CheckEditForButton checkEditForButton;

    private OnItem onItem;

    public FeedbackDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public FeedbackDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_feedback, null);


        // 获取自定义Dialog布局中的控件
        ll_dialog = view.findViewById(R.id.ll_dialog);
        etQuestion1 = view.findViewById(R.id.et_question1);
        etQuestion2 = view.findViewById(R.id.et_question2);
        etQuestion3 = view.findViewById(R.id.et_question3);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);


        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Disabled until CheckEditForButton reports content through allHasContent.
        tvSubmit.setEnabled(false);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        checkEditForButton=new CheckEditForButton(tvSubmit);
        // Only the first two fields are registered, so the third answer is left out of the check
        // and can be submitted empty.
        checkEditForButton.addEditText(etQuestion1,etQuestion2);
        checkEditForButton.setListener(this);
        return this;
    }

    public FeedbackDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    /**
     * 关闭软键盘
     */
    public static void hideSoftKeyboard(Context context, List<View> viewsList) {
        // A null list returns early; an empty list also has no effect, since the loop visits
        // nothing.
        if (viewsList == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for(View v:viewsList){
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; each view
            // supplies its own window token.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    public void show() {
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
                dialog.dismiss();
        } else if (id == R.id.tv_submit) {
                // The dialog is dismissed even when no callback is set, in which case the typed
                // answers are discarded.
                if (onItem!=null){
                    onItem.setOnItem(etQuestion1.getText().toString().trim(),etQuestion2.getText().toString().trim(),etQuestion3.getText().toString().trim());
                }
                dialog.dismiss();
        }
    }

    @Override
    public void allHasContent(boolean status) {
        if(status){
            tvSubmit.setEnabled(true);
        }else {
            tvSubmit.setEnabled(false);
        }

    }


    public interface OnItem{
        void setOnItem(String et1,String et2,String et3);
    }
    /**
     * Can be set before or after builder, since onClick reads the field only at click time.
     */
    public void setOnItemClick(OnItem onItem) {
        this.onItem=onItem;

    }



}
