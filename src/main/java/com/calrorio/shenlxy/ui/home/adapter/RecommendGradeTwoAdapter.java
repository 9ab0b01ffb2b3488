/*
 * Shows a horizontal strip of course cards. Each card has a title, optional orientation and stage
 * labels, and a cover image with rounded corners loaded through Glide. One click listener, the
 * adapter itself, is attached to each card's root view. It finds the course through the position
 * stored in the view tag. It ignores repeated quick taps and logs an analytics event. It then
 * stores the source and the course id through LoginUtil and opens the lesson detail screen.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendGradeTwoAdapter extends RecyclerView.Adapter<RecommendGradeTwoAdapter.Holder> implements View.OnClickListener {
    private Context context;
    /**
     * Swapped by setNewList when the parent row is rebound; onClick reads from whatever list is
     * current at click time.
     */
    private List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> courses;
    public RecommendGradeTwoAdapter(List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> courses,Context context){
        this.courses=courses;
        this.context=context;
    }
    public void setNewList(List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> courses){
        this.courses=courses;
        notifyDataSetChanged();
    }

    @SuppressLint("WrongViewCast")
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_recommend_grade_two_list, null);
        Holder holder = new Holder(root);
        // The root is the holder's itemView, so the position tag written in onBindViewHolder is
        // what onClick later reads from this view.
        root.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean fields= courses.get(position);
        holder.tv_title.setText(fields.getTitle());
        // An empty string hides the label; getCourseOrientation must be non-null or equals throws.
        if (fields.getCourseOrientation().equals("")){
            holder.tv_orientation.setVisibility(View.GONE);
        }else {
            holder.tv_orientation.setVisibility(View.VISIBLE);
            holder.tv_orientation.setText(fields.getCourseOrientation());
        }
        // Stage follows the same rule: an empty string hides the label and any other text is
        // shown.
        if (fields.getCourseStage().equals("")){
            holder.tv_stage.setVisibility(View.GONE);
        }else {
            holder.tv_stage.setVisibility(View.VISIBLE);
            holder.tv_stage.setText(fields.getCourseStage());
        }
        // The same placeholder image is shown while loading, when the cover URL is null (fallback)
        // and when loading fails (error). Corners are rounded with radius 20.
        RequestBuilder<Drawable> builder = Glide.with(context).load(fields.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img));
        GlideUtils.getInstance();
        // The thumbnail request shows the placeholder, with the same 20 corner radius, until the
        // cover itself arrives.
        builder.thumbnail(GlideUtils.loadTransform(context,R.mipmap.placeholder_img,20)).into(holder.iv_image);
        // Rebinding rewrites the tag, so after setNewList each card's tag matches its current
        // position in courses.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return courses==null?0:courses.size();
    }

    @Override
    public void onClick(View v) {
        // A tap that NoFastClickUtils counts as too quick after the last one, judged with 800, is
        // dropped before any event is logged or any screen opens.
        if (NoFastClickUtils.isFastClick(800)){
            return;
        }
        MobclickAgent.onEvent(context,"kechengxiangqingye_enter");
        Intent intent = LoginUtil.goLessonDetailActivity(context);
        // Source and course id are stored through LoginUtil before startActivity runs, so they are
        // set by the time the detail screen opens.
        LoginUtil.setSource(context, "other");
        // The tag is the Integer position set during binding, and it selects the course whose
        // default course id is stored.
        LoginUtil.setCourseId(context,courses.get((Integer)v.getTag()).getDefaultCourseId());
        context.startActivity(intent);
    }
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_orientation;
        private TextView tv_stage;
        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_image=itemView.findViewById(R.id.iv_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_orientation=itemView.findViewById(R.id.tv_orientation);
            tv_stage=itemView.findViewById(R.id.tv_stage);
        }
    }
}
