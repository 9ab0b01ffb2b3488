/*
 * Shows one row per EmptyBean, setting tv_content to its text and iv_emptyIcon to its icon, in a
 * row layout the caller chooses.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.EmptyBean;

import java.util.List;

public class EmptyAdapter extends BaseQuickAdapter<EmptyBean,BaseViewHolder> {
    public EmptyAdapter(int layoutResId, @Nullable List<EmptyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EmptyBean item) {
        helper.setText(R.id.tv_content,item.getContent());
        // The icon is applied as the view background, so getEmptyIcon must return a drawable
        // resource id.
        helper.getView(R.id.iv_emptyIcon).setBackgroundResource(item.getEmptyIcon());
    }
}
