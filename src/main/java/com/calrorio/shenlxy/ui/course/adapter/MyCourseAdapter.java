/*
 * Shows course entries in a RecyclerView, each row with a cover image loaded through Glide, a
 * title and a circular progress bar. setNewData replaces the whole list and redraws, and a null
 * list shows no rows. Clicks on any row go to one listener, the adapter itself, which reads the
 * row position stored in the row's tag and forwards it to the callback set by setOnItemClick.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.ExcellentLessonBean;
import com.calrorio.shenlxy.utils.tool.CircleProgressBar;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.Holder> implements View.OnClickListener {
    private List<ExcellentLessonBean.DataBean> lists;
    private Context context;
    private onItem onItem;

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * only after another notify call.
     */
    public void setNewData(List<ExcellentLessonBean.DataBean> type) {
        this.lists = type;
        notifyDataSetChanged();
    }

    public MyCourseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters from the XML root are not applied; the
        // same click listener is set on every row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_lesson_list, null);
        Holder holder = new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ExcellentLessonBean.DataBean dataBean = lists.get(position);
        ImageView iv_image = holder.iv_image;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder_img)//加载成功之前占位图
                .fallback(R.mipmap.placeholder_img)//图片地址为空
                .error(R.mipmap.placeholder_img);//加载失败


        Glide.with(context).load(dataBean.getMiddlePicture()).apply(options).into(iv_image);
        holder.tv_title.setText(dataBean.getTitle());
        holder.pb_progress.setProgress(dataBean.getLearnprogress());
        // onClick reads this tag; setting it on every bind makes a recycled row report its current
        // position.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list, before setNewData is called, counts as zero rows rather than failing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before setOnItemClick is called are dropped.
        if (onItem != null)
            onItem.setOnItem(v, (Integer) v.getTag());
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private TextView tv_title;
        private CircleProgressBar pb_progress;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            pb_progress = itemView.findViewById(R.id.pb_progress);

        }
    }

    public interface onItem {
        void setOnItem(View view, int position);
    }

    public void setOnItemClick(MyCourseAdapter.onItem onItem) {
        this.onItem = onItem;
    }

}
