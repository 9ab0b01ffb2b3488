/*
 * Wraps an Android Dialog that shows interest labels in a two-column grid, with a confirm button
 * whose text counts selected labels against a maximum. Calls must run in order: the constructor,
 * then builder() to create the views and the dialog, then the setters, then show(). The setters
 * touch fields that builder() assigns, so calling them earlier fails. The dialog listens to label
 * taps from the adapter to refresh the counter and the button's enabled state. Confirm hands the
 * adapter's selection to the caller's callback and then cancels the dialog.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.mine.adapter.IntersetLabelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectInterestLabelDialog implements View.OnClickListener, IntersetLabelAdapter.onItem {
    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout ll_dialog;
    private TextView tv_title, tv_message;
    private ImageView iv_close;
    private RecyclerView rv_label;
    private TextView tv_sure;
    private IntersetLabelAdapter intersetLabelAdapter;
    private int maxSelect;

    /**
     * Keeps the context, which is later used both to inflate the layout and to build the Dialog.
     */
    public SelectInterestLabelDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    /**
     * Each call inflates a new layout and creates a new Dialog, so calling it again replaces every
     * view and the dialog that the other methods use.
     */
    public SelectInterestLabelDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.sl_view_select_interest_label, null);

        // 获取自定义Dialog布局中的控件
        ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        rv_label = (RecyclerView) view.findViewById(R.id.rv_label);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        iv_close.setOnClickListener(this);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv_label.setLayoutManager(gridLayoutManager);
        intersetLabelAdapter = new IntersetLabelAdapter(context);
        rv_label.setAdapter(intersetLabelAdapter);

        // Registers this object so that each label tap calls setOnItem below, which keeps the
        // confirm counter in step with the selection.
        intersetLabelAdapter.setOnItemClick(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The content view is set first, and then the root layout is made to match the parent's
        // width and wrap its height.
        dialog.setContentView(view);

        // 调整dialog背景大小
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public SelectInterestLabelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectInterestLabelDialog setTitle(String title) {
        // Only null hides the title; any other string, including an empty one, shows the title
        // view.
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    /**
     * Stores max for later counter updates and loads the labels, but reads only the size of
     * selectLabel. For example, 2 preselected with max 5 gives "确定 （2/5）", and an empty
     * selectLabel disables confirm.
     */
    public SelectInterestLabelDialog setMessage(List<InterestLabelBean.DataBean.ListBean> list, ArrayList<Integer> selectLabel, int max) {
        maxSelect = max;
        intersetLabelAdapter.setNewData(list);
        tv_sure.setText("确定 （" + selectLabel.size() + "/" + max + "）");
        if (selectLabel.size() == 0) {
            tv_sure.setEnabled(false);
        } else {
            tv_sure.setEnabled(true);
        }
        return this;
    }

    /**
     * On tap, the adapter's current selection goes to the callback if one was given, and the
     * dialog is cancelled either way.
     */
    public SelectInterestLabelDialog setPositiveButton(OnItemListener onItem) {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItem != null) {
                    onItem.setOnItemListener(intersetLabelAdapter.getSelectList());
                }
                dialog.cancel();
            }
        });
        return this;
    }


    public void show() {
        dialog.show();
    }

    @Override
    public void setOnItem(InterestLabelBean.DataBean.ListBean listBean) {
        tv_sure.setText("确定 （" + intersetLabelAdapter.getSelectList().size() + "/" + maxSelect + "）");
        if (intersetLabelAdapter.getSelectList().size() == 0) {
            tv_sure.setEnabled(false);
        } else {
            tv_sure.setEnabled(true);
        }
    }

    /**
     * Only the close icon uses this listener, so any click here simply cancels the dialog.
     */
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }

    public interface OnItemListener {
        void setOnItemListener(ArrayList<Integer> list);
    }
}
