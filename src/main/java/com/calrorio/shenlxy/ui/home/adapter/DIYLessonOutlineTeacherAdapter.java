/*
 * Binds a list of recommended-teacher beans into rows that show a nickname, an about text and a
 * round avatar loaded with Glide. The list is held by reference and replaced through setNewData. A
 * null list counts as zero rows in both getListSize and getItemCount.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.RecommendTeacherListBean;

import java.util.List;

public class DIYLessonOutlineTeacherAdapter extends RecyclerView.Adapter<DIYLessonOutlineTeacherAdapter.Holder> {
    private Context context;
    List<RecommendTeacherListBean> data;

    public DIYLessonOutlineTeacherAdapter(Context context, List<RecommendTeacherListBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Swaps the list reference and redraws every row. No diff is computed, so all visible rows
     * rebind.
     */
    public void setNewData(List<RecommendTeacherListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Gives the same count as getItemCount, so callers can test for an empty list without going
     * through the RecyclerView.
     */
    public int getListSize(){
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diy_lesson_outline_teacher_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecommendTeacherListBean bean = data.get(position);
        holder.tv_name.setText(bean.getNickname());
        holder.tv_detail.setText(bean.getAbount());
        // The Glide request is tied to the context passed to the constructor, so the request's
        // lifetime follows that context.
        RequestBuilder<Drawable> builder = Glide.with(context).load(bean.getAvatar());
        RequestOptions options = new RequestOptions();
        options = new RequestOptions().bitmapTransform(new CircleCrop());
        // CircleCrop makes the avatar round. The tourist image appears while loading, when the
        // avatar value is null (fallback) and when loading fails (error).
        options = options.placeholder(R.mipmap.ic_tourist).
                fallback(R.mipmap.ic_tourist).
                error(R.mipmap.ic_tourist);
        // into() on a recycled ImageView replaces that view's earlier request, so fast scrolling
        // does not leave another teacher's avatar in place.
        builder.apply(options).into(holder.iv_image);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Row views for one teacher. ll_list_item is looked up here but no listener is attached to it.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private LinearLayout ll_list_item;
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_detail;
        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
