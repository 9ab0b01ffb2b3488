/*
 * Binds teacher entries into a BaseQuickAdapter list that seems endless. The item count is
 * Integer.MAX_VALUE, and getItem and getItemViewType fold every position back into the real data
 * by modulo, so the same teachers repeat in a loop. convert shows the nickname after a label, with
 * a circle-cropped avatar that falls back to the tourist icon on error.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.TeacherBean;

import java.util.List;

public class TeachersAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    /**
     * @param layoutResId The layout resource id of each item.
     */
    public TeachersAdapter(int layoutResId, @Nullable List<TeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setText(R.id.tv_teacher_name, "讲师："+item.getNickname());
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.ic_tourist)).into((ImageView) helper.getView(R.id.iv_teacher_head));
    }

    @Nullable
    @Override
    public TeacherBean getItem(int position) {
        // Position 7 with 3 teachers reads index 1.
        position %= getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions wrap over the data plus the headers. Example: with 3 items and 1 header,
        // position 9 maps to 9 % 4 = 1. An empty adapter gets a divisor of 1, so the modulo never
        // divides by zero.
        int header = getHeaderLayoutCount();
        int dataPos = getData().size() + header;
        if (dataPos <= 0) {
            dataPos = 1;

        }

        return super.getItemViewType(position % dataPos);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;//这里写一个很大的值，让数据循环显示
    }
}
