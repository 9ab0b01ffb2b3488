/*
 * Lists open courses in a RecyclerView and opens the open-lesson detail screen for a tapped row.
 * The adapter itself is the click listener. onCreateViewHolder attaches it to each row's root
 * view, onBindViewHolder stores the row position as that view's tag, and onClick reads the tag
 * back to pick the course from the current list. setNewData replaces the list and loadMore appends
 * to it, and each is followed by a full rebind.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class CollectOpenAdapter extends RecyclerView.Adapter<CollectOpenAdapter.Holder> implements View.OnClickListener {
    /**
     * Used for the Glide requests, the analytics event and starting the detail activity.
     */
    private Context context;

    private List<OpenCourseGeneralBean> data;

    public CollectOpenAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<OpenCourseGeneralBean> openCourseGeneralBean) {
        this.data = openCourseGeneralBean;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list stored by setNewData, so that call must come first, with a list that
     * accepts add.
     */
    public void loadMore(List<OpenCourseGeneralBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    public int getListSize() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view_contact = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson_center_open_list, viewGroup, false);
        Holder holder = new Holder(view_contact);
        // Registering the listener once per created view is enough, because the tag it reads is
        // refreshed on every bind.
        view_contact.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OpenCourseGeneralBean openLessonBean = data.get(position);

        holder.tvAppointmentCount.setText(openLessonBean.getStatusMessage());

        // Status 1 and status 2 each pick their own badge image. Any other value hides the badge,
        // so a recycled row does not keep an old one.
        if (openLessonBean.getOpenCourseStatus() == 1){
            holder.ivNewIcon.setVisibility(View.VISIBLE);
            holder.ivNewIcon.setImageResource(R.mipmap.icon_appointment);

        } else if (openLessonBean.getOpenCourseStatus() == 2){
            holder.ivNewIcon.setVisibility(View.VISIBLE);
            holder.ivNewIcon.setImageResource(R.mipmap.icon_open_live);
        }else{
            holder.ivNewIcon.setVisibility(View.GONE);
        }

        // Only the first teacher is shown, so each course is expected to carry at least one
        // teacher entry.
        holder.tvTeacherName.setText(openLessonBean.getTeachers().get(0).getNickname());

        // The avatar is cropped to a circle, with the tourist image as placeholder, fallback and
        // error. The cover below is loaded with no transform.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_tourist)
                .fallback(R.mipmap.ic_tourist)
                .error(R.mipmap.ic_tourist);
        Glide.with(context).load(openLessonBean.getTeachers().get(0).getLargeAvatar())
                .apply(options)
                .into(holder.ivTeacherHead);

        RequestOptions options2 = new RequestOptions();
        options2.placeholder(R.mipmap.placeholder_img)
                .fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img);
        Glide.with(context).load(openLessonBean.getLargePicture())
                .apply(options2)
                .into(holder.ivImage);

        // Length is shown in minutes; for example, a length of 45 gives the course-length label,
        // then 45, then the minutes unit.
        holder.tvLessonLength.setText("课程时长"+openLessonBean.getLength()+"分钟");

        // A null start time or the string 0 means no time is set and shows the no-time text; any
        // other value is formatted by TimeStampUtils.
        if (openLessonBean.getStartTime() == null || openLessonBean.getStartTime().equals("0")){
            holder.tvLessonTime.setText("暂无开课时间");
        }else{
            holder.tvLessonTime.setText(TimeStampUtils.YearMonDayHourMinWord(openLessonBean.getStartTime()));
        }
        //绑定数据
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class Holder extends RecyclerView.ViewHolder  {
        private RelativeLayout llListItem;
        private OpenLessonImageView ivImage;
        private ImageView ivTeacherHead;
        private TextView tvTeacherName;
        private TextView tvLessonLength;
        private TextView tvLessonTime;
        private TextView tvAppointmentCount;
        private ImageView ivNewIcon;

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
        if (NoFastClickUtils.isFastClick()){
            return;
        }
        //公开课
        MobclickAgent.onEvent(context,"gongkaike_gongkaikeliebiao_onclick");
        // An analytics event goes through MobclickAgent before this lookup, so each tap that
        // passes the fast-click check is counted. The tag set at bind time is the row position and
        // indexes the current list. The course id reaches the detail screen under the intent_id
        // extra.
        OpenCourseGeneralBean openCourseGeneralBean = data.get((Integer) v.getTag());
        Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
        intent.putExtra("intent_id", openCourseGeneralBean.getId());
        context.startActivity(intent);
    }
}
