/*
 * Lists open-course search results. Each row shows the title, a colored status label, a rounded
 * cover and, if there is one, the first teacher's name and round avatar. Data arrives through the
 * constructor or setNewData and grows through loadMore, and each of these redraws the whole list.
 * A row tap is ignored when NoFastClickUtils.isFastClick() returns true. Otherwise the course at
 * the clicked view's position tag is opened through the Intent from
 * LoginUtil.goOpenLessonDetailActivity, with its id under "intent_id".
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
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

/**
 * 公开课搜索结果
 */

public class SearchOpenAdapter extends RecyclerView.Adapter<SearchOpenAdapter.Holder> {

    /**
     * Held by reference and null until supplied. getItemCount returns 0 while it is null.
     */
    private List<SearchBean.DataBean.OpenCoursesBean> openCourses;
    private Context context;

    public SearchOpenAdapter(List<SearchBean.DataBean.OpenCoursesBean> openCourses, Context context) {
        this.openCourses = openCourses;
        this.context = context;
    }

    /**
     * Creates an empty adapter that setNewData fills later.
     */
    public SearchOpenAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the caller's list itself, not a copy, and redraws every row.
     */
    public void setNewData(List<SearchBean.DataBean.OpenCoursesBean> openCourse) {
        this.openCourses = openCourse;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return openCourses.size();
    }
    /**
     * Adds the items one by one at the end of the current list, keeping their order, then triggers
     * one full redraw. The current list must be non-null and modifiable.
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
        // Inflates the row without attaching it to the parent, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_open_list, viewGroup, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        SearchBean.DataBean.OpenCoursesBean openCoursesBean=openCourses.get(i);
        String courseStatus = openCoursesBean.getCourseStatus();
        holder.tv_title.setText(openCoursesBean.getTitle());
        // A null status clears the label text. "Starting soon" is green, "live
        // now" is orange, and "watch replay" and every other value share blue.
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
        // Cover requests apply RoundedCorners(20). One placeholder image serves as the loading
        // placeholder, the fallback for a null URL and the error image. GlideUtils.loadTransform
        // supplies the thumbnail request.
        Glide.with(context).load(openCoursesBean.getLargePicture()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance()
                .loadTransform(
                        context,
                        R.mipmap.placeholder_img,20)).into(holder.iv_image);
        // An empty teacher list hides both name and avatar. Otherwise the first teacher's nickname
        // and avatar are shown, with the avatar cropped to a circle and ic_tourist used as
        // placeholder, fallback and error image. Visibility is set in both branches so a recycled
        // row does not keep an old state.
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
        // Records the bound position as the item view's tag.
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
            // Taps that NoFastClickUtils judges as rapid repeats return before any Activity is
            // started.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
            // Casts the clicked view's tag to int and uses it as the index into openCourses.
            intent.putExtra("intent_id", openCourses.get((int) v.getTag()).getId());
            context.startActivity(intent);
        }
    }
}
