/*
 * Lists open courses with a teacher avatar, cover image, length, start time and an appointment or
 * live icon, and opens the open-course detail screen when a row is tapped. The adapter works on
 * the list it was given: setNewData swaps the reference, loadMore appends to that same list in
 * place, and both refresh every row. Binding stores each row's position as the tag of the
 * clickable layout, and the click handler reads it back to choose the course.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.view.OpenLessonImageView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeOpenAdapter extends RecyclerView.Adapter<HomeOpenAdapter.Holder> {
    private Context context;
    /**
     * getItemCount tolerates null, but loadMore and getListSize call methods on this list
     * directly, so they need it non-null. loadMore also needs it to accept additions.
     */
    private List<HomeBean.DataBean.OpenCoursesBean> data;

    public HomeOpenAdapter(List<HomeBean.DataBean.OpenCoursesBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setNewData(List<HomeBean.DataBean.OpenCoursesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends the new items in order to the existing list object, which is also the caller's list.
     * For example, 10 rows plus 5 gives 15, followed by a full redraw.
     */
    public void loadMore(List<HomeBean.DataBean.OpenCoursesBean> list){
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike getItemCount, this has no null check.
     */
    public int getListSize() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_center_open_list,
            parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // getTeachers() is read with get(0) for both name and avatar, so each course must carry at
        // least one teacher.
        HomeBean.DataBean.OpenCoursesBean commonData = data.get(position);

        holder.tvAppointmentCount.setText(commonData.getStatusMessage());
        // Status 1 shows the appointment icon, 2 shows the live icon, and any other value hides
        // the icon so a recycled row loses its old one.
        if (commonData.getOpenCourseStatus() == 1){
            holder
                .ivNewIcon.setVisibility(View.VISIBLE);
            holder
                .ivNewIcon.setImageResource(R.mipmap.icon_appointment);
        }else if (commonData.getOpenCourseStatus() == 2){
            holder
                .ivNewIcon.setVisibility(View.VISIBLE);
            holder
                .ivNewIcon.setImageResource(R.mipmap.icon_open_live);
        }else {
            holder
                .ivNewIcon.setVisibility(View.GONE);
        }

        //公开课，讲师只有一个
         holder.tvTeacherName.setText(commonData.getTeachers().get(0).getNickname());
         // The first teacher's avatar is circle-cropped, with ic_tourist used for placeholder,
         // fallback and error.
         Glide.with(context)
            .load(commonData.getTeachers().get(0).getLargeAvatar())
            .apply(RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_tourist)
                .fallback(R.mipmap.ic_tourist)
                .error(R.mipmap.ic_tourist))
            .into(holder.ivTeacherHead);
        //设置大图
          Glide.with(context).load(commonData.getLargePicture())
            .apply(new RequestOptions()
                .placeholder(R.mipmap.placeholder_img)
                .fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img))
             .into(holder.ivImage);

         // The length value is placed between the two text parts as is. For example, 45 gives
         // "课程时长45分钟".
         holder.tvLessonLength.setText("课程时长"+commonData.getLength()+"分钟");
         String startTime = commonData.getStartTime();
         // An empty or "0" start time shows the no-time text. Any other value is formatted with
         // year, month, day, hour and minute.
         if (!TextUtils.isEmpty(startTime)){
             if (!"0".equals(startTime)){
                 holder.tvLessonTime.setText(TimeStampUtils.YearMonDayHourMinWord(startTime));
             }else{
                 holder.tvLessonTime.setText("暂无开课时间");
             }
         }else{
             holder.tvLessonTime.setText("暂无开课时间");
         }
        // The click handler reads this tag to find the course.
        holder.llListItem.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTeacherName, tvLessonLength, tvLessonTime, tvAppointmentCount;
        private ImageView ivTeacherHead, ivNewIcon;
        private OpenLessonImageView ivImage;
        private RelativeLayout llListItem;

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
            llListItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(context, "shouye_gongkaike_onclick");
            // The analytics event fires before the fast-click check. The bean lookup comes after
            // it, so filtered taps never touch the list.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            HomeBean.DataBean.OpenCoursesBean bean = data.get((int) v.getTag());
            Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
            // The course id is passed to the detail screen as the "intent_id" extra.
            intent.putExtra("intent_id", bean.getId());
            context.startActivity(intent);
        }
    }
}
