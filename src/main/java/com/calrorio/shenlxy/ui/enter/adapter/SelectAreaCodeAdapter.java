package com.calrorio.shenlxy.ui.enter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.AreaCodeBean;

import java.util.List;

/**
 * Area-code list of SelectAreaCodeActivity and PadSelectAreaView: each row shows the region's name
 * and its dialling code with a leading "+". Row taps go through the base adapter's item click
 * listener, with the position in the data list.
 */
public class SelectAreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean.DataBean, BaseViewHolder> {

    public SelectAreaCodeAdapter(int layoutResId, List<AreaCodeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean.DataBean item) {
        helper.setText(R.id.tv_area_name, item.getName())
                .setText(R.id.tv_area_code, "+" + item.getId());
    }
}
