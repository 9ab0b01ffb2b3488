/*
 * Shows a storage text line and a progress bar filled from MemoryUtil. The constructors inflate
 * the layout directly into this FrameLayout and keep its two child views. Nothing is filled in
 * until setContent() is called, which reads the total size, available size and progress from
 * MemoryUtil each time, so calling it again refreshes the display.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.MemoryUtil;

public class CanUseSpaceView extends FrameLayout {


    private Context context;
    private ProgressBar pb_space;
    private TextView tv_space;
    private View inflate;

    public CanUseSpaceView(Context context) {
        super(context);
        this.context=context;
        initView();
    }


    public CanUseSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView() {
        // With this as root, the layout is attached to this view and inflate() returns this view,
        // so the lookups search its children.
        inflate = LayoutInflater.from(context).inflate(R.layout.sl_layout_space, this);
        pb_space = (ProgressBar) inflate.findViewById(R.id.pb_space);
        tv_space = (TextView) inflate.findViewById(R.id.tv_space);
    }

    public void setContent() {
        String internalMemorySize = MemoryUtil.getInternalMemorySize(context);
        String availableInternalMemorySize = MemoryUtil.getAvailableInternalMemorySize(context);
        int progress = MemoryUtil.getProgress(context);
        tv_space.setText("手机存储"+internalMemorySize + "/可用空间" + availableInternalMemorySize);
        pb_space.setProgress(progress);
    }

}
