package com.calrorio.shenlxy.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;

import java.util.List;

/**
 * 公开课列表 of the other-version ChildOpenFragment, in the shape that fragment uses: layout and
 * list in the constructor, taps on a row reported as child clicks on ll_list_item, an empty view,
 * setNewData. OpenLessonAdapter draws the same row for the current OpenLessonChildBean; this one
 * binds what OpenLessonBean's courses carry: title, type and cover.
 */
public class ChildOpenLessonAdapter extends BaseQuickAdapter<OpenLessonBean.DataBean.OpenCoursesBean, BaseViewHolder> {

    public ChildOpenLessonAdapter(int layoutResId, List<OpenLessonBean.DataBean.OpenCoursesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLessonBean.DataBean.OpenCoursesBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_watch_lesson, item.getType())
                .addOnClickListener(R.id.ll_list_item);
        // 封面图片, with the placeholder OpenLessonAdapter uses while loading, for a null source and
        // on error.
        Glide.with(helper.itemView.getContext())
                .load(item.getLargePicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
