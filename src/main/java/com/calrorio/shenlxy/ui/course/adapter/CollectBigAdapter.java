/*
 * Shows a list of course-set cards in a RecyclerView and opens the lesson detail screen when a
 * card is tapped. setNewData replaces the list and loadMore extends it, and both rebind every row.
 * onBindViewHolder picks the count line, the button label and the button style from the member
 * flag, the set status and the subscribe flag. It also stores the row position as a tag on the
 * card. The Holder is the card's click listener: it reads that tag back to find the course, hands
 * the course id to LoginUtil and then starts the activity.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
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
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class CollectBigAdapter extends RecyclerView.Adapter<CollectBigAdapter.Holder> {
    /**
     * Used for the Glide requests, the LoginUtil calls and starting the detail activity from a
     * click.
     */
    private Context context;

    /**
     * Shared by binding and click handling. It is null until setNewData is called, and while it is
     * null getItemCount reports zero rows.
     */
    private List<BigCourseGeneralBean> data;

    public CollectBigAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list, so a later loadMore appends into that same list
     * object.
     */
    public void setNewData(List<BigCourseGeneralBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends each item into the list held from setNewData, so setNewData must come first and that
     * list must accept add. The whole list is then rebound, not just the new range.
     */
    public void loadMore(List<BigCourseGeneralBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Reads the held list directly, so it is meant for use after setNewData has stored one.
     */
    public int getListSize() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view_contact = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson_center_big_list, viewGroup, false);
        Holder holder = new Holder(view_contact);
        return holder;
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every branch below sets both the content and the visibility of the views it touches.
        // Holders are recycled, and a view left unset would keep the values of a previously bound
        // course.
        BigCourseGeneralBean BigCourseGeneralBean = data.get(position);
        holder.tv_title.setText(BigCourseGeneralBean.getTitle());
        // An empty orientation or stage hides its tag view entirely instead of showing a blank
        // label.
        if(!BigCourseGeneralBean.getCourseOrientation().equals("")){
            holder.tv_orientation.setText(BigCourseGeneralBean.getCourseOrientation());
            holder.tv_orientation.setVisibility(View.VISIBLE);
        }else{
            holder.tv_orientation.setVisibility(View.GONE);
        }

        if(!BigCourseGeneralBean.getCourseStage().equals("")){
            holder.tv_stage.setText(BigCourseGeneralBean.getCourseStage());
            holder.tv_stage.setVisibility(View.VISIBLE);
        }else{
            holder.tv_stage.setVisibility(View.GONE);
        }


        // Members get the same study button whatever the set status; only the count line depends
        // on the status.
        if (BigCourseGeneralBean.isMember()){

            //如果已经是会员，立刻学习
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_white);
            holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
            holder.tv_apply.setText("立即学习");

            // Status 1 shows the student count as booked. Status 2 shows the count as booked when
            // a next course is open and the full notice when it is not. Status 3 shows the count
            // under the remaining-places label. Any other status hides the line.
            if (BigCourseGeneralBean.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font><font color=\"#909EAB\">已预约</font>"));
            } else if (BigCourseGeneralBean.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (BigCourseGeneralBean.isIsOpenNextCourse()) {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font><font color=\"#909EAB\">已预约</font>"));
                } else {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">"+"已报满"+"</font>"));
                }
            } else if (BigCourseGeneralBean.getCourseSetStatus() == 3) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：" + "</font><font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font>"));
            } else {
                holder.tv_surplus.setVisibility(View.GONE);
            }

        }else{

            // Non-members see the same count line as members for each status, but their button
            // also depends on the status and, for statuses 1 and 2, on getCanSuscribe.
            if (BigCourseGeneralBean.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font><font color=\"#909EAB\">已预约</font>"));

                // A getCanSuscribe value of 0 gives the grey booked button; any other value gives
                // the blue booking button.
                if (BigCourseGeneralBean.getCanSuscribe() == 0) {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                    holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                    holder.tv_apply.setText("已预约");

                } else {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                    holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                    holder.tv_apply.setText("立即预约");

                }

            } else if (BigCourseGeneralBean.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (BigCourseGeneralBean.isIsOpenNextCourse()) {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font><font color=\"#909EAB\">已预约</font>"));

                    if (BigCourseGeneralBean.getCanSuscribe() == 0) {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                        holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                        holder.tv_apply.setText("已预约");

                    } else {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                        holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                        holder.tv_apply.setText("预约下一期");

                    }
                } else {
                    // When no next course is open, the count line and the button both show the
                    // full notice, and the button gets the grey filled background.
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">"+"已报满"+"</font>"));

                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_gray);
                        holder.tv_apply.setTextColor(Color.parseColor("#999999"));
                        holder.tv_apply.setText("已报满");

                }

            } else if (BigCourseGeneralBean.getCourseSetStatus() == 3) {
                // Status 3 and any unrecognised status both end with the solid blue enrol button;
                // they differ only in whether the count line is shown.
                holder.tv_surplus.setVisibility(View.VISIBLE);

                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：" + "</font><font color=\"#31363F\">" + BigCourseGeneralBean.getStudentNum() + "人" + "</font>"));
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");

            } else {
                holder.tv_surplus.setVisibility(View.GONE);
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");

            }
        }



        // Any isNew value other than "0" shows the badge. A courseStatus matching none of the five
        // keys hides it.
        if (BigCourseGeneralBean.getIsNew().equals("0")) {
            holder.iv_newIcon.setVisibility(View.GONE);

        } else {
            holder.iv_newIcon.setVisibility(View.VISIBLE);
            if (BigCourseGeneralBean.getCourseStatus().equals("new")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_new);
            } else if (BigCourseGeneralBean.getCourseStatus().equals("hot")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_hot);
            } else if (BigCourseGeneralBean.getCourseStatus().equals("limitfree")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_free);
            } else if (BigCourseGeneralBean.getCourseStatus().equals("offline")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_good);
            } else if (BigCourseGeneralBean.getCourseStatus().equals("increase")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
            } else {
                holder.iv_newIcon.setVisibility(View.GONE);
            }
        }

        // Corners are rounded with a 20 px radius, and the same placeholder image covers loading,
        // a null path and a failed load.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img)
                .fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img);
        // The thumbnail request comes from GlideUtils and is built from the placeholder with the
        // same radius of 20. The position tag set after this call is what Holder.onClick uses to
        // look up the tapped course.
        Glide.with(context).load(BigCourseGeneralBean.getPath())
                .apply(options)
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);
        //绑定数据
        holder.ll_list_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Null-safe, unlike getListSize, so the RecyclerView can query it before any data arrives.
        return data == null ? 0 : data.size();
    }


    /**
     * An inner (non-static) class, so onClick can reach the adapter's context and its current data
     * list.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout ll_list_item;
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_orientation,tv_stage;
        private TextView tv_surplus;
        private TextView tv_apply;
        private ImageView iv_newIcon;

        public Holder(View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_orientation = itemView.findViewById(R.id.tv_orientation);
            tv_stage = itemView.findViewById(R.id.tv_stage);
            tv_surplus = itemView.findViewById(R.id.tv_surplus);
            tv_apply = itemView.findViewById(R.id.tv_apply);
            iv_newIcon = itemView.findViewById(R.id.iv_newIcon);
            // Only the card container gets the listener; its tag, rewritten on each bind, holds
            // the adapter position.
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A true result from isFastClick ends the click here, before anything is stored or any
            // activity is started.
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            //点击了大系课
            LoginUtil.setCourseId(context, data.get((Integer) v.getTag()).getDefaultCourseId());
            // The tapped row's getDefaultCourseId and the source value are both stored through
            // LoginUtil before the intent is built and the activity is started.
            LoginUtil.setSource(context, "other");

            Intent intent = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent);

        }
    }
}
