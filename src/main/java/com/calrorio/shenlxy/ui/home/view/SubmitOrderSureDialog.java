/*
 * Builds and shows a dialog for confirming shopping-cart orders, wrapping a plain Dialog behind
 * chainable setters. builder(cartCount) must be called first, because it inflates the layout,
 * finds the views and creates the Dialog that every other method uses. More than three cart items
 * selects the multi-item layout at a fixed height; otherwise the single layout wraps its content.
 * The caller then sets the title, the order list and two buttons and calls show; either button or
 * the close icon dismisses the dialog.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.adapter.SubmitShopCarOrderAdapter;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;

import java.util.List;

public class SubmitOrderSureDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout ll_dialog;
    private TextView tv_title;
    private RecyclerView rv_order;
    private TextView tv_cancel;
    private TextView tv_sure;
    private ImageView iv_close;

    public SubmitOrderSureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Example: cartCount 4 picks the multi-item layout and a 960 px tall container, while
     * cartCount 3 or less picks the single layout at wrap-content height.
     */
    public SubmitOrderSureDialog builder(int cartCount) {
        // 获取Dialog布局
        View view ;
        if (cartCount>3){
            view = LayoutInflater.from(context).inflate(R.layout.sl_view_submit_order_sure_muli, null);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.sl_view_submit_order_sure_single, null);
        }

        // 获取自定义Dialog布局中的控件
        ll_dialog = view.findViewById(R.id.ll_dialog);
        tv_title = view.findViewById(R.id.tv_title);
        rv_order = view.findViewById(R.id.rv_order);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);


        LinearLayoutManager manager = new LinearLayoutManager(context);
        //设置布局管理器
        rv_order.setLayoutManager(manager);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        if (cartCount>3){
            // The raw 960 is in pixels, so the physical height changes with screen density.
            ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 960));
        }else {
            ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public SubmitOrderSureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * A null title hides the title view; any non-null string, even an empty one, shows it.
     */
    public SubmitOrderSureDialog setTitle(String title) {
        if (title == null) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public SubmitOrderSureDialog setData( List<ShoppingCarBean> data) {
        // A null list leaves the RecyclerView without an adapter; otherwise a new adapter replaces
        // any earlier one.
        if (data!=null){
            SubmitShopCarOrderAdapter orderAdapter = new SubmitShopCarOrderAdapter(data, context);
            rv_order.setAdapter(orderAdapter);
        }
        return this;
    }

    public SubmitOrderSureDialog setPositiveButton(String text,
                                             final View.OnClickListener listener) {
        if (text == null) {
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_sure.setVisibility(View.VISIBLE);
            tv_sure.setText(text);
        }
        // The click listener is attached even when null text hides the button; listener must not
        // be null, because it is called before the dismiss.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public SubmitOrderSureDialog setNegativeButton(String text,
                                             final View.OnClickListener listener) {

        if (text == null) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(text);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener; it dismisses the dialog without
        // running either button callback.
        if (v.getId() == R.id.iv_close) {
            dialog.dismiss();
        }
    }
}
