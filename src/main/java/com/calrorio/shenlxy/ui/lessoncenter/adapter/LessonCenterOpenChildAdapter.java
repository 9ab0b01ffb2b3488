/*
 * Binds open-course items into grid cells. Each cell shows a status icon and message, the first
 * teacher's name and round avatar, a cover picture, the length in minutes and the start time. Each
 * cell's position is stored as a tag on its item view, and the adapter itself is the click
 * listener for every cell. A click reads the tag, logs an analytics event, and starts the intent
 * obtained from LoginUtil with the course id as "intent_id". setNewData and loadMore replace or
 * extend the list and redraw all cells.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.view.OpenLessonImageView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * One adapter instance serves as the click listener for every cell, telling the cells apart only
 * by their position tags.
 */
public class LessonCenterOpenChildAdapter extends RecyclerView.Adapter<LessonCenterOpenChildAdapter.Holder>
        implements View.OnClickListener {
    private Context context;
    private List<OpenCourseGeneralBean> data;

    public LessonCenterOpenChildAdapter(Context context, List<OpenCourseGeneralBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Replaces the list reference and redraws; a null list gives zero cells through getItemCount.
     */
    public void setNewData(List<OpenCourseGeneralBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the items one by one into the current list in place and redraws; a list must already
     * have been set.
     */
    public void loadMore(List<OpenCourseGeneralBean> list) {
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public int getListSize() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_center_open_list, parent, false);
        Holder holder = new Holder(view);
        // The listener is attached to the whole inflated view once per holder, and
        // onBindViewHolder later tags that same view with its position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OpenCourseGeneralBean item = data.get(position);
        holder.tvAppointmentCount.setText(item.getStatusMessage());
        // Status 1 and status 2 each select their own icon, and any other value hides it. The
        // image is set together with visibility, so a recycled cell never shows a stale icon.
        if (item.getOpenCourseStatus() == 1) {
            holder.ivNewIcon.setVisibility(View.VISIBLE);
            holder.ivNewIcon.setImageResource(R.mipmap.icon_appointment);
        } else if (item.getOpenCourseStatus() == 2) {
            holder.ivNewIcon.setVisibility(View.VISIBLE);
            holder.ivNewIcon.setImageResource(R.mipmap.icon_open_live);
        } else {
            holder.ivNewIcon.setVisibility(View.GONE);
        }

        // Only the first entry of getTeachers is shown, for both the name and the avatar, so each
        // item needs at least one teacher.
        holder.tvTeacherName.setText(item.getTeachers().get(0).getNickname());
        // The avatar is circle-cropped, and ic_tourist stands in while loading, for a null URL and
        // on error.
        Glide.with(context)
                .load(item.getTeachers().get(0).getLargeAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.ic_tourist)
                        .fallback(R.mipmap.ic_tourist)
                        .error(R.mipmap.ic_tourist))
                .into(holder.ivTeacherHead);

        Glide.with(context)
                .load(item.getLargePicture())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .into(holder.ivImage);

        // A length of 45 shows as "课程时长45分钟".
        holder.tvLessonLength.setText("课程时长" + item.getLength() + "分钟");
        // A null start time or the string "0" shows "暂无开课时间"; any other value is formatted by
        // TimeStampUtils.YearMonDayHourMinWord.
        if (item.getStartTime() == null || item.getStartTime().equals("0")) {
            holder.tvLessonTime.setText("暂无开课时间");
        } else {
            holder.tvLessonTime.setText(TimeStampUtils.YearMonDayHourMinWord(item.getStartTime()) );
        }

        // onClick reads this tag back; it is rewritten on each bind, so a recycled view reports
        // its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private RelativeLayout llListItem;
        private OpenLessonImageView ivImage;
        private ImageView ivTeacherHead, ivNewIcon;
        private TextView tvTeacherName, tvLessonLength, tvLessonTime, tvAppointmentCount;

        public Holder(View itemView) {
            super(itemView);
            llListItem = itemView.findViewById(R.id.ll_list_item);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivTeacherHead = itemView.findViewById(R.id.iv_teacher_head);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvLessonLength = itemView.findViewById(R.id.tv_lesson_length);
            tvLessonTime = itemView.findViewById(R.id.tv_lesson_time);
            tvAppointmentCount = itemView.findViewById(R.id.tv_appointment_count);
            ivNewIcon = itemView.findViewById(R.id.iv_newIcon);
        }
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps return here, so neither the analytics event nor the activity start
        // happens twice.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        MobclickAgent.onEvent(context, "gongkaike_gongkaikeliebiao_onclick");
        int position = (int) v.getTag();
        OpenCourseGeneralBean item = data.get(position);
        // The intent comes from LoginUtil.goOpenLessonDetailActivity, and the course id is added
        // as "intent_id" before the adapter's context starts it.
        Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
        intent.putExtra("intent_id", item.getId());
        context.startActivity(intent);
    }
}
