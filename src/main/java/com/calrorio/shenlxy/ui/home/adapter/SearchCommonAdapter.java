/*
 * Lists course search results in a RecyclerView of SearchBean course entries. setNewData replaces
 * the results and loadMore extends them, and both are followed by a full rebind. Binding shows up
 * to two field labels, the title and a rounded cover. A tap that passes the fast-click check reads
 * the row position from its tag and saves the course id and the source "other" through LoginUtil.
 * It then starts the lesson detail screen with the intent LoginUtil builds.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class SearchCommonAdapter extends RecyclerView.Adapter<SearchCommonAdapter.Holder> {

    private Context context;
    /**
     * Kept by reference, and loadMore appends to it, so it has to be a mutable list when more
     * pages are added.
     */
    private List<SearchBean.DataBean.CoursesBean> courses;//数据源

    public SearchCommonAdapter(List<SearchBean.DataBean.CoursesBean> coursesBeans, Context context) {
        courses = coursesBeans;
        this.context = context;
    }

    /**
     * Leaves courses null, so the list shows no rows until setNewData supplies one.
     */
    public SearchCommonAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<SearchBean.DataBean.CoursesBean> mList) {
        courses = mList;
        notifyDataSetChanged();
    }

    public int getListSize() {
        return courses.size();
    }

    /**
     * Appends in order to the current list, then redraws every row rather than just the new range.
     */
    public void loadMore(List<SearchBean.DataBean.CoursesBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            courses.add(mList.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_common_list, parent, false);
        //实例化viewholder
        Holder viewHolder = new Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //绑定数据
        SearchBean.DataBean.CoursesBean entity = courses.get(position);
        // Labels come from getAllFileds. Zero entries hide both labels and one entry shows only
        // the first. Two or more fill both from the first two entries, and any later entries are
        // not shown; for example, [a, b, c] shows a and b.
        if (entity.getAllFileds().size() == 0) {
            holder.tv_label_one.setVisibility(View.GONE);
            holder.tv_label_two.setVisibility(View.GONE);
        } else if (entity.getAllFileds().size() == 1) {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.GONE);
            holder.tv_label_one.setText(entity.getAllFileds().get(0));
        } else if (entity.getAllFileds().size() == 2) {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.VISIBLE);
            holder.tv_label_one.setText(entity.getAllFileds().get(0));
            holder.tv_label_two.setText(entity.getAllFileds().get(1));
        } else {
            holder.tv_label_one.setVisibility(View.VISIBLE);
            holder.tv_label_two.setVisibility(View.VISIBLE);
            holder.tv_label_one.setText(entity.getAllFileds().get(0));
            holder.tv_label_two.setText(entity.getAllFileds().get(1));
        }
        holder.tv_title.setText(entity.getTitle());

        // Uses a 20px corner radius and one placeholder for loading, a null cover and errors. A
        // GlideUtils thumbnail with the same radius is shown before the cover loads.
        Glide.with(context).load(entity.getCover())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    //Holder内部类
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image;
        private TextView tv_title, tv_label_one, tv_label_two;
        private RelativeLayout rl_list_item;

        public Holder(View v) {
            super(v);
            iv_image = v.findViewById(R.id.iv_image);
            tv_title = v.findViewById(R.id.tv_title);
            tv_label_one = v.findViewById(R.id.tv_label_one);
            tv_label_two = v.findViewById(R.id.tv_label_two);
            rl_list_item = v.findViewById(R.id.rl_list_item);

            // Taps are handled on the rl_list_item container, not the whole itemView.
            rl_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Fast repeat taps are dropped. Otherwise the course id and source are stored through
            // LoginUtil first, and then LoginUtil builds the intent; no extras are added here.
            if (!NoFastClickUtils.isFastClick()) {
                SearchBean.DataBean.CoursesBean entity = courses.get((int) v.getTag());
                LoginUtil.setCourseId(context, entity.getDefaultCourseId());
                LoginUtil.setSource(context, "other");
                Intent intent = LoginUtil.goLessonDetailActivity(context);
                // Started from the context passed to the constructor.
                context.startActivity(intent);
            }
        }
    }
}
