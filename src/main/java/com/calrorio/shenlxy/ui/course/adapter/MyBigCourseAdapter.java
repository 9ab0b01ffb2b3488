/*
 * Shows the user's enrolled courses with cover, title, expiry date and learning progress, on top
 * of BaseItemDraggableAdapter from BaseRecyclerViewAdapterHelper. The base class inflates the
 * layout passed to the constructor and calls convert for each row. setSelect switches a sort mode
 * that shows the iv_sort view on every row and rebinds all of them.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;

import java.util.List;

public class MyBigCourseAdapter extends BaseItemDraggableAdapter<MyBigLessonBean.DataBean.CourseBean, BaseViewHolder> {

    private Context context;

    /**
     * When true, convert makes iv_sort visible on each row; when false, iv_sort is gone.
     */
    private boolean isSort = false;

    public MyBigCourseAdapter(Context context, List<MyBigLessonBean.DataBean.CourseBean> courseBeans) {
        //这里绑定你的item布局
        super(R.layout.item_lesson_list_one, courseBeans);
        this.context = context;
    }

    public void setSelect(boolean isSort) {
        this.isSort = isSort;
        notifyDataSetChanged();
    }

    /**
     * In convert() , the developer only needs to focus on the logic of the Item view.
     * 在convert()方法中编写item的显示逻辑。
     * @param helper your view
     *               {@link BaseViewHolder#setText(int, CharSequence)}
     * @param item   your data of position
     *               {@link BaseViewHolder#addOnClickListener(int)}
     */
    @Override
    protected void convert(BaseViewHolder helper, MyBigLessonBean.DataBean.CourseBean item) {
        // One progress value drives both the bar and the text; 40 sets the bar to 40 and ends the
        // text with 40%. Taps on ll_item go to the adapter's child-click listener.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_timeout, item.getExpiryDate())
                .setProgress(R.id.pb_progress, item.getLearnprogress())
                .setText(R.id.tv_progress, "已完成"+item.getLearnprogress()+"%")
                .addOnClickListener(R.id.ll_item);

        if (isSort) {
            helper.setGone(R.id.iv_sort, true);
        } else {
            helper.setGone(R.id.iv_sort, false);
        }

        //绘制图片
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img);
        // The cover uses 20 px rounded corners, with the placeholder for loading, null and error.
        // It also gets a GlideUtils thumbnail built with the same radius.
        Glide.with(context).load(
                item.getLargePicture())
                .apply(options)
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
