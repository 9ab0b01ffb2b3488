/*
 * Shows a list of open lessons. Each row has a cover, a title, the first teacher's name and
 * avatar, a course status text and an optional badge chosen by an integer status. setNewData
 * replaces the list and loadMore appends to it, and both are followed by a full rebind. Each row's
 * position is stored in its item view's tag during binding, and the adapter's own onClick reads it
 * back to hand the entry to the registered listener, ignoring taps that come too quickly.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

/**
 * 公开课列表
 */

public class OpenLessonAdapter extends RecyclerView.Adapter<OpenLessonAdapter.Holder> implements View.OnClickListener {

    private Context context;
    /**
     * Current rows: the same list object passed to setNewData, which loadMore later appends to.
     */
    List<OpenLessonChildBean> data;
    private OpenLessonAdapter.onItem onItem;

    public OpenLessonAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<OpenLessonChildBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Size of the current list; setNewData must have been called first, because data starts as
     * null.
     */
    public int getListSize() {
        return data.size();
    }

    @Override
    public OpenLessonAdapter.Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_open_lesson_list, viewGroup, false);
        OpenLessonAdapter.Holder holder = new Holder(view);
        // The adapter is set as the listener once per created view; the entry is found later
        // through the tag set in onBindViewHolder, so one listener serves all rows.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(OpenLessonAdapter.Holder holder, int position) {
        OpenLessonChildBean bean = data.get(position);
        String type = bean.getCourseStatus();
        int status = bean.getOpenCourseStatus();
        TimeStampUtils.toLong(bean.getStartTime());
        TimeStampUtils.toLong(bean.getEndTime());
        TimeStampUtils.getLongTime();
        holder.tv_title.setText(bean.getTitle());
        // Uses only the first teacher; the teachers list must hold at least one element, and that
        // element is cast to TeachersBean.
        holder.tv_name_teacher.setText("主讲人："+((OpenLessonChildBean.TeachersBean)bean.getTeachers().get(0)).getNickname());
        holder.tv_watch_lesson.setText(type);

        // Status 1 shows the booking badge, 2 shows the live badge, and 0, 3 or any other value
        // hides it; every branch sets the visibility because holders are recycled.
        if (status == 1){
            // 预约
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.mipmap.icon_open_order);
        }else if (status == 3){
            holder.iv_status.setVisibility(View.GONE);
        }else if (status == 2){
            // 直播
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageResource(R.mipmap.icon_open_live);
        }else if (status == 0){
            holder.iv_status.setVisibility(View.GONE);
        }else {
            holder.iv_status.setVisibility(View.GONE);
        }

        // 头像
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_tourist)//占位符，即图片在加载中时显示的默认图片。
                .fallback(R.mipmap.ic_tourist) //如果url为空会展示的图片
                .error(R.mipmap.ic_tourist);
        // The avatar is circle-cropped, and the same default image is shown while loading, when
        // the URL is null and on error.
        Glide.with(context).load(((OpenLessonChildBean.TeachersBean)bean.getTeachers().get(0)).getMediumAvatar()).apply(options).into(holder.iv_head_teacher);

        // 封面图片
        Glide.with(context)
                .load(bean.getLargePicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)//占位符，即图片在加载中时显示的默认图片。
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context,R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);

        // The tag holds the position of this bind; setNewData and loadMore both call
        // notifyDataSetChanged, which rebinds rows so their tags match their positions again.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View view) {
        // Taps that NoFastClickUtils reports as too fast are dropped before any lookup.
        if (NoFastClickUtils.isFastClick())
            return;

        if (onItem == null) {
            return;
        }
        // The tag is the boxed position stored during binding; it is unboxed here to index data.
        onItem.setOnItem(view, data.get((int) view.getTag()));
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_title;
        private ImageView iv_head_teacher;
        private ImageView iv_status;
        private TextView tv_name_teacher;
        private TextView tv_watch_lesson;


        public Holder(View view) {
            super(view);

            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_head_teacher = (ImageView) view.findViewById(R.id.iv_head_teacher);
            iv_status = (ImageView) view.findViewById(R.id.iv_status);
            tv_name_teacher = (TextView) view.findViewById(R.id.tv_name_teacher);
            tv_watch_lesson = (TextView) view.findViewById(R.id.tv_watch_lesson);

        }
    }

    public void setOnItemClick(OpenLessonAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Receives the tapped row view and its entry.
     */
    public interface onItem {
        void setOnItem(View view, OpenLessonChildBean data);
    }

    /**
     * Appends each element to the current list in order, so a page of 10 added to 20 rows gives
     * 30; data must already be set. Every row is then rebound, not only the new range.
     */
    public void loadMore(List<OpenLessonChildBean> list) {
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }

}
