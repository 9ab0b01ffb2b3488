/*
 * Shows course search results as cards with a cover image, a title and up to two subject labels,
 * and opens the course detail screen on tap. The list arrives through the constructor or
 * setNewData, and loadMore appends later pages to that same list object. A tap stores the chosen
 * course id and a source value through LoginUtil, then starts the intent that LoginUtil builds.
 */
package com.calrorio.shenlxy.ui.home.adapter;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import java.util.List;

/**
 * 专业课程 adapter
 */
public class SearchLessonCommonAdapter extends RecyclerView.Adapter<SearchLessonCommonAdapter.Holder> {

    private Context context;

    /**
     * Stays null when the context-only constructor is used; getItemCount treats null as empty, but
     * getListSize and loadMore need a list to be set first.
     */
    private List<SearchBean.DataBean.CoursesBean> courses;

    public SearchLessonCommonAdapter(List<SearchBean.DataBean.CoursesBean> courses, Context context) {
        this.courses = courses;
        this.context = context;
    }

    /**
     * Leaves courses null until setNewData supplies a list.
     */
    public SearchLessonCommonAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<SearchBean.DataBean.CoursesBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return courses.size();
    }

    //加载更多
    public void loadMore(List<SearchBean.DataBean.CoursesBean> coursesMore) {
        // Appends each new item to the current list in place, so that list must accept additions;
        // 10 existing items plus a page of 10 give 20 rows after the full refresh.
        for (int i = 0; i < coursesMore.size(); i++) {
            courses.add(coursesMore.get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_search_common_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        SearchBean.DataBean.CoursesBean courseBean = courses.get(position);

        // Label slots follow the label count: none hides both, one shows only the first, and two
        // or more show the first two; with three labels the third is not displayed.
        if (courseBean.getAllFileds().size() == 0) {
            holder.tv_label_one.setVisibility(View.GONE);
            holder.tv_label_two.setVisibility(View.GONE);
        } else if (courseBean.getAllFileds().size() == 1) {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.GONE);
            holder.tv_label_one.setText(courseBean.getAllFileds().get(0));
        } else if (courseBean.getAllFileds().size() == 2) {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.VISIBLE);
            holder.tv_label_one.setText(courseBean.getAllFileds().get(0));
            holder.tv_label_two.setText(courseBean.getAllFileds().get(1));
        } else {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.VISIBLE);
            holder.tv_label_one.setText(courseBean.getAllFileds().get(0));
            holder.tv_label_two.setText(courseBean.getAllFileds().get(1));
        }

        holder.tv_title.setText(courseBean.getTitle());

        // Covers load with corners rounded by 20; the placeholder image is used while loading, for
        // a null address and on error, with a rounded placeholder as the thumbnail.
        Glide.with(context)
                .load(courseBean.getCover())
                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img))//设置默认占位图
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return courses == null ? 0 : courses.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_label_one;
        private TextView tv_label_two;

        private RelativeLayout rl_list_item;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);

            tv_label_one = itemView.findViewById(R.id.tv_label_one);
            tv_label_two = itemView.findViewById(R.id.tv_label_two);

            rl_list_item = itemView.findViewById(R.id.rl_list_item);
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is rechecked at click time because the holder may no longer map to an
            // item; NO_POSITION ends the click with no action.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The course id and the "other" source value are stored before the detail intent is
            // built and started.
            LoginUtil.setCourseId(context, courses.get(position).getDefaultCourseId());
            LoginUtil.setSource(context, "other");
            Intent intent = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent);
        }
    }
}
