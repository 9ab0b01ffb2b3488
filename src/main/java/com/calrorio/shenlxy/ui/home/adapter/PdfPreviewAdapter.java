/*
 * Shows each MaterialsBean title in a row through BaseQuickAdapter, which calls convert once per
 * item. convert registers the rl_play child as clickable, so taps on it go to the adapter's
 * item-child click listener instead of the item click listener.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.MaterialsBean;

import java.util.List;

public class PdfPreviewAdapter extends BaseQuickAdapter<MaterialsBean, BaseViewHolder> {

    public PdfPreviewAdapter(int layoutResId, List<MaterialsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialsBean item) {

        helper
                .setText(R.id.tv_title_pdf, item.getTitle())
                .addOnClickListener(R.id.rl_play);
    }
}
