/*
 * Shows a two-tab switch between a Chinese and an English certificate version and reports which
 * one the user picked. The constructors inflate the tab layout and mark the Chinese tab selected.
 * Each click then moves the selected state to the tapped tab and calls the matching OnItem method,
 * if a listener has been set through setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class CertificateTabView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View inflate;
    private TextView tv_cn;
    private TextView tv_en;
    private OnItem onItem;


    public CertificateTabView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CertificateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_certificate_tab, this);
        tv_cn = inflate.findViewById(R.id.tv_cn);
        tv_en = inflate.findViewById(R.id.tv_en);
        tv_cn.setOnClickListener(this);
        tv_en.setOnClickListener(this);
        // The view starts with the Chinese tab selected, and no listener call is made for this
        // initial state; the listener is only called on clicks.
        tv_cn.setSelected(true);
        tv_en.setSelected(false);

    }

    @Override
    public void onClick(View v) {
        // Tapping a tab that is already selected calls its listener method again, because the
        // previous selection is never checked.
        switch (v.getId()) {
            case R.id.tv_cn:
                tv_cn.setSelected(true);
                tv_en.setSelected(false);
                if (onItem != null) {
                    onItem.setCnVersion();
                }
                break;
            case R.id.tv_en:
                tv_cn.setSelected(false);
                tv_en.setSelected(true);
                if (onItem != null) {
                    onItem.setEnVersion();
                }
                break;
            default:
                break;
        }
    }


    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void setCnVersion();

        void setEnVersion();
    }
}
