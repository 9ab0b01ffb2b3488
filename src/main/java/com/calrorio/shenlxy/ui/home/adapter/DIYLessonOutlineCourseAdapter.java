/*
 * Lists recommended courses as rows showing a cover image, a title and a subtitle, and opens the
 * course detail screen on tap. The list is held by reference and may be null, which gives zero
 * rows. Binding stores each row's position in the item layout's tag. The click handler reads that
 * tag back to find the course, stores its default course id and a source marker through LoginUtil,
 * and then starts the activity that LoginUtil builds.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.plv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.RecommendCourseListBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class DIYLessonOutlineCourseAdapter extends RecyclerView.Adapter<DIYLessonOutlineCourseAdapter.Holder> {
    private Context context;
    List<RecommendCourseListBean> data = null;

    public DIYLessonOutlineCourseAdapter(Context context, List<RecommendCourseListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setNewData(List<RecommendCourseListBean> listBeanList) {
        data = listBeanList;
        notifyDataSetChanged();
    }

    /**
     * Same count as getItemCount; a null list counts as zero.
     */
    public int getListSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_lesson_outline_course_list, parent, false);
        Holder holder = new Holder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecommendCourseListBean lessonListBean = data.get(position);
        holder.tv_title.setText(lessonListBean.getTitle());
        holder.tv_detail.setText(lessonListBean.getSubtitle());
        // The cover is cropped with a corner radius of 20. The placeholder image is shown while
        // loading, when the cover is null (fallback) and on error, and a thumbnail request from
        // GlideUtils displays first.
        Glide.with(context).load(lessonListBean.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);
        // The tag is rewritten on every bind because holders are recycled. onClick relies on it to
        // find the course at this position.
        holder.ll_list_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_list_item;
        private TextView tv_title,tv_detail;
        private ImageView iv_image;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When NoFastClickUtils.isFastClick reports true, the tap is ignored and nothing is
            // stored or started.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }

            int pos = (int) v.getTag();
            LoginUtil.setCourseId(context, data.get(pos).getDefaultCourseId());
            // The course id and the source value "other" are saved before the activity intent is
            // built, so both are in place when LoginUtil creates it.
            LoginUtil.setSource(context, "other");
            ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
        }
    }
}
