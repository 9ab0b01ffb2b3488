/*
 * Fills each teacher row of an open lesson detail through BaseQuickAdapter, which inflates the
 * given layout and calls convert for every TeachersBean in data. convert writes the nickname and
 * title, then loads the medium avatar with Glide. The avatar is cropped to a circle and replaced
 * by the tourist icon if loading fails.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;

import java.util.List;

public class OpenLessonTeachersAdapter extends BaseQuickAdapter<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean, BaseViewHolder> {

    public OpenLessonTeachersAdapter(int layoutResId, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean item) {
        helper.setText(R.id.tv_teacher_name, item.getNickname())
                .setText(R.id.tv_teacher_grade, item.getTitle());
        Glide.with(mContext).load(item.getMediumAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.ic_tourist))
                .into((ImageView) helper.getView(R.id.iv_teacher_head));

    }
}
