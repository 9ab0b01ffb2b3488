/*
 * Shows a list of courses, each row with a rounded cover image, a title, an expiry text and a
 * completion percentage. setNewData replaces the list and loadMore appends to it, and both redraw
 * every row. Each bound row stores its position in the tags of the row container and the expiry
 * text. A click on either view is sent to the registered onItem listener, along with the course at
 * that position, unless NoFastClickUtils rejects it as a rapid repeat.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class MyOutLineCourseAdapter extends RecyclerView.Adapter<MyOutLineCourseAdapter.Holder> {

    private List<MyExpireLessonBean.DataBean.CourseBean> lists;

    private Context context;

    /**
     * Keeps the caller's list reference instead of a copy, so later loadMore calls append into
     * that same list object.
     */
    public void setNewData(List<MyExpireLessonBean.DataBean.CourseBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return lists.size();
    }

    public MyOutLineCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyOutLineCourseAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_list_two, parent, false);
        return new MyOutLineCourseAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(MyOutLineCourseAdapter.Holder holder, int position) {
        MyExpireLessonBean.DataBean.CourseBean courseBean = lists.get(position);
        // Loads the cover with 20px rounded corners. The placeholder image shows while loading,
        // when the URL is null (fallback) and on error. GlideUtils supplies a rounded placeholder
        // as the thumbnail.
        Glide.with(context).load(courseBean.getLargePicture()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).
                fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).
                thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20)).into(holder.iv_image);
        holder.tv_title.setText(courseBean.getTitle());

        // Both branches set the enabled state because recycled holders keep the previous row's
        // state. Only renewable courses get an enabled expiry view.
        if (courseBean.isCourseRenew()){//可续费
            holder.tv_timeout.setEnabled(true);
        }else {
            holder.tv_timeout.setEnabled(false);
        }
        holder.tv_timeout.setText(courseBean.getExpiryDate());
        // A progress of 40, for example, displays as "已完成40%".
        holder.tv_progress.setText("已完成" + courseBean.getLearnprogress() + "%");//课堂学习进度，百分比

        // Both clickable views carry the position so that onClick can find the bean, whichever
        // view was tapped.
        holder.ll_item.setTag(position);
        holder.tv_timeout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_timeout;
        private TextView tv_progress;
        private LinearLayout ll_item;

        public Holder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_timeout = itemView.findViewById(R.id.tv_timeout);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            ll_item = itemView.findViewById(R.id.ll_item);

            ll_item.setOnClickListener(this);
            tv_timeout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The clicked view is passed on, so the listener can tell a row tap from an
            // expiry-text tap. If no listener is set, the click is dropped.
            if (NoFastClickUtils.isFastClick()) return;
            if (onItem == null) return;
            onItem.setOnItem(v,lists.get((Integer) v.getTag()));
        }
    }

    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(View view,MyExpireLessonBean.DataBean.CourseBean expireLesson);
    }

    /**
     * Adds the items one by one into the existing list, then redraws all rows rather than only the
     * new range.
     */
    public void loadMore(List<MyExpireLessonBean.DataBean.CourseBean> list) {
        for (int i = 0; i < list.size(); i++) {
            lists.add(list.get(i));
        }
        notifyDataSetChanged();
    }
}
