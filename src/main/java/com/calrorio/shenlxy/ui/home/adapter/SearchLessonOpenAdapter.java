/*
 * Shows open-course search results as a list. Each row gets a title, a colored status label, a
 * rounded cover image and, when there is one, the first teacher's name and round avatar. The list
 * comes in through the constructor or setNewData and grows in place through loadMore, and every
 * change redraws the whole list. Tapping a row takes the course at the holder's current adapter
 * position and starts the Intent returned by LoginUtil.goOpenLessonDetailActivity, with that
 * course's id under the extra "intent_id".
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import java.util.List;

/**
 * 公开课搜索结果
 */

public class SearchLessonOpenAdapter extends RecyclerView.Adapter<SearchLessonOpenAdapter.Holder> {

    /**
     * Backing list read by both binding and clicks. It stays null until a list is supplied, and
     * getItemCount reports zero rows while it is null.
     */
    private List<SearchBean.DataBean.OpenCoursesBean> openCourses;
    private Context context;

    public SearchLessonOpenAdapter(List<SearchBean.DataBean.OpenCoursesBean> openCourses, Context context) {
        this.openCourses = openCourses;
        this.context = context;
    }

    /**
     * Leaves the list unset, so nothing is shown until setNewData is called.
     */
    public SearchLessonOpenAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes the caller makes to that
     * same list appear at the next redraw.
     */
    public void setNewData(List<SearchBean.DataBean.OpenCoursesBean> openCourse) {
        this.openCourses = openCourse;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return openCourses.size();
    }
    /**
     * Appends each new item to the end of the current list in its given order, then redraws every
     * row. For example, 10 rows plus a page of 10 gives 20 rows. The current list must already be
     * set and must accept add.
     */
    public void loadMore(List<SearchBean.DataBean.OpenCoursesBean> openCourse) {
        for (int i = 0; i < openCourse.size(); i++) {
            openCourses.add(openCourse.get(i));
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_open_list, viewGroup, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        SearchBean.DataBean.OpenCoursesBean openCoursesBean=openCourses.get(i);
        String courseStatus = openCoursesBean.getCourseStatus();
        holder.tv_title.setText(openCoursesBean.getTitle());
        // A null status clears the label. "Starting soon" is green, "live now"
        // is orange, and "watch replay" or any other text is blue.
        if (courseStatus != null) {
            holder.tv_status.setText(courseStatus);
            if (courseStatus.equals("即将开课")) {
                holder.tv_status.setTextColor(Color.parseColor("#22bfa7"));
            } else if (courseStatus.equals("正在直播")) {
                holder.tv_status.setTextColor(Color.parseColor("#FF6000"));
            } else if (courseStatus.equals("观看回放")) {
                holder.tv_status.setTextColor(Color.parseColor("#198CE6"));
            }else {
                holder.tv_status.setTextColor(Color.parseColor("#198CE6"));
            }
        } else {
            holder.tv_status.setText("");
        }
        // The cover is cropped to rounded corners of radius 20. The placeholder image shows while
        // loading, when the URL is null, and when the load fails. A request built by GlideUtils
        // from that placeholder and the same radius serves as the thumbnail.
        Glide.with(context).load(openCoursesBean.getLargePicture()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance()
                .loadTransform(
                        context,
                        R.mipmap.placeholder_img,20)).into(holder.iv_image);
        // With no teachers, both the name and the avatar are hidden; otherwise only the first
        // teacher is shown. Visibility is set back to VISIBLE on every bind because a recycled
        // holder may still be GONE from an earlier row.
        if (openCoursesBean.getTeachers().size() == 0) {
            holder.tv_teacher_name.setVisibility(View.GONE);
            holder.iv_head.setVisibility(View.GONE);
        } else {
            holder.tv_teacher_name.setVisibility(View.VISIBLE);
            holder.iv_head.setVisibility(View.VISIBLE);
            holder.tv_teacher_name.setText(openCoursesBean.getTeachers().get(0).getNickname());
            Glide.with(context).load(openCoursesBean.getTeachers().get(0).getLargeAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_tourist).fallback(R.mipmap.ic_tourist).error(R.mipmap.ic_tourist)).into(holder.iv_head);

        }
        // Stores the bound position as the item view's tag. The click handler in this class uses
        // getAdapterPosition instead.
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return openCourses == null ? 0 : openCourses.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_image, iv_head;
        private TextView tv_title, tv_teacher_name, tv_status;
        private RelativeLayout rl_list_item;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at click time, so the index matches the adapter's current
            // data. A holder being removed or not yet laid out reports NO_POSITION, and that tap
            // is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
            intent.putExtra("intent_id", openCourses.get(position).getId());
            context.startActivity(intent);
        }
    }
}
