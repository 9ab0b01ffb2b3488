/*
 * BaseQuickAdapter that binds each course-set bean to one card in the given layout. Each card
 * shows a title and subjects, optional orientation and stage tags, a status or remaining-places
 * line, a new badge and a rounded cover image loaded with Glide. Clicks on the card's ll_list_item
 * view are registered as child clicks. They therefore reach the item-child click listener set on
 * this adapter, not the item click listener.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;

import java.util.List;

public class LessonCenterAdapter extends BaseQuickAdapter<LessonCenterBean.DataBean.CourseSetsBean, BaseViewHolder> {
    public LessonCenterAdapter(int layoutResId, @Nullable List<LessonCenterBean.DataBean.CourseSetsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonCenterBean.DataBean.CourseSetsBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_detail,item.getSubjects())
                .addOnClickListener(R.id.ll_list_item);

        // An empty string hides the tag with GONE so it takes no space. The else branches are
        // needed because rows are recycled and would otherwise keep the visibility of an earlier
        // row.
        if (!item.getCourseOrientation().equals("")){
            helper.setText(R.id.tv_orientation,item.getCourseOrientation());
            helper.getView(R.id.tv_orientation).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_orientation).setVisibility(View.GONE);
        }

        if (!item.getCourseStage().equals("")){
            helper.setText(R.id.tv_stage,item.getCourseStage());
            helper.getView(R.id.tv_stage).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_stage).setVisibility(View.GONE);
        }

        // Status 1 and 2 each show a fixed status text and clear the amount. Any other value shows
        // the remaining count with a unit, so 5 becomes "5人".
        if (item.getCourseSetStatus() == 1){
            helper.setText(R.id.tv_surplus, "预约中")
                    .setText(R.id.tv_amount,"");

        }else if (item.getCourseSetStatus() == 2){
            helper.setText(R.id.tv_surplus, "已报满")
                    .setText(R.id.tv_amount,"");
        }else{
            helper.setText(R.id.tv_surplus, "剩余名额：")
                    .setText(R.id.tv_amount,item.getStudentNum()+"人");
        }

        // Only the exact string "0" hides the new badge; any other value shows it.
        if (item.getIsNew().equals("0")){
            helper.getView(R.id.iv_newIcon).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.iv_newIcon).setVisibility(View.VISIBLE);
        }

        // Corners are rounded by 20 pixels. The placeholder image is used while loading, when the
        // cover address is null and on error. A thumbnail request built by GlideUtils from the
        // same placeholder is shown until the cover arrives.
        Glide.with(mContext).load(item.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(mContext,R.mipmap.placeholder_img,20))
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
