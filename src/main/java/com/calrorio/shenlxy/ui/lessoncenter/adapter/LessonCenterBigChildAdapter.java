/*
 * Binds a list of CourseSetsBean items into RecyclerView rows. Each row shows a cover, a title,
 * optional orientation and stage tags, a quota line, an action label and a corner badge.
 * onBindViewHolder picks every text and style from the member flag, the course-set status, and the
 * subscribe and next-course flags, then stores the row position as a tag on the row container. The
 * Holder's click handler reads that tag back, looks the item up in the current list and hands it
 * to the listener registered through setOnItemClick. setNewData swaps the list and redraws every
 * row.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class LessonCenterBigChildAdapter extends RecyclerView.Adapter<LessonCenterBigChildAdapter.Holder> {
    private Context context;
    /**
     * Kept as the reference passed in and read by position both when binding and when a click
     * resolves its item.
     */
    private List<CourseSetsBean> data;

    public LessonCenterBigChildAdapter(Context context, List<CourseSetsBean> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Replaces the list reference and redraws all rows; a null list makes getItemCount report zero
     * rows.
     */
    public void setNewData(List<CourseSetsBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_center_big_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseSetsBean item = data.get(position);
        holder.tv_title.setText(item.getTitle());
        // An empty orientation sets GONE, so the tag takes no space in the row instead of leaving
        // a blank label; the stage tag below follows the same rule.
        if (!item.getCourseOrientation().equals("")) {
            holder.tv_orientation.setText(item.getCourseOrientation());
            holder.tv_orientation.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orientation.setVisibility(View.GONE);
        }
        if (!item.getCourseStage().equals("")) {
            holder.tv_stage.setText(item.getCourseStage());
            holder.tv_stage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_stage.setVisibility(View.GONE);
        }
        // Every branch sets visibility, text and style explicitly, because a recycled holder still
        // carries the previous row's state. Members always get the blue-outlined "立即学习" action,
        // and the status only picks the quota line. Status 2 shows the booked count when the next
        // course is open and "已报满" otherwise, status 3 shows remaining places, and any other value
        // hides the line.
        if (item.isMember()) {
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_white);
            holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
            holder.tv_apply.setText("立即学习");
            if (item.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml(
                        "<font color=\"#31363F\">"+item.getStudentNum()+"人</font><font color=\"#909EAB\">已预约</font>" ));
            } else if (item.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (item.isIsOpenNextCourse()) {
                    holder.tv_surplus.setText(Html.fromHtml(
                            "<font color=\"#31363F\">"+item.getStudentNum()+"人</font><font color=\"#909EAB\">已预约</font>" ));
                } else {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                }
            } else if (item.getCourseSetStatus() == 3) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml(
                        "<font color=\"#909EAB\">剩余名额：</font><font color=\"#31363F\">"+item.getStudentNum()+"人</font>"));
            } else  {
                holder.tv_surplus.setVisibility(View.GONE);
            }
        } else if (item.getCourseSetStatus() == 1) {
            holder.tv_surplus.setVisibility(View.VISIBLE);
            holder.tv_surplus.setText(Html.fromHtml(
                    "<font color=\"#31363F\">"+item.getStudentNum()+"人</font><font color=\"#909EAB\">已预约</font>" ));
            if (item.getCanSuscribe() == 0) {
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                holder.tv_apply.setText("已预约");
            } else {
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                holder.tv_apply.setText("立即预约");
            }
        } else if (item.getCourseSetStatus() == 2) {
            holder.tv_surplus.setVisibility(View.VISIBLE);
            if (item.isIsOpenNextCourse()) {
                holder.tv_surplus.setText(Html.fromHtml(
                        "<font color=\"#31363F\">"+item.getStudentNum()+"人</font><font color=\"#909EAB\">已预约</font>" ));
                if (item.getCanSuscribe() == 0) {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                    holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                    holder.tv_apply.setText("已预约");
                } else {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                    holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                    holder.tv_apply.setText("预约下一期");
                }
            } else {
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_gray);
                holder.tv_apply.setTextColor(Color.parseColor("#999999"));
                holder.tv_apply.setText("已报满");
            }
        } else if (item.getCourseSetStatus() == 3) {
            holder.tv_surplus.setVisibility(View.VISIBLE);
            holder.tv_surplus.setText(Html.fromHtml(
                    "<font color=\"#909EAB\">剩余名额：</font><font color=\"#31363F\">"+item.getStudentNum()+"人</font>"));
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
            holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_apply.setText("立即报名");
        } else  {
            holder.tv_surplus.setVisibility(View.GONE);
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
            holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tv_apply.setText("立即报名");
        }

        // The badge shows unless getIsNew is the string "0", and getCourseStatus then selects the
        // icon. An unrecognised status clears the drawable, so a recycled row does not keep the
        // previous row's badge.
        if (item.getIsNew().equals("0")) {
            holder.iv_newIcon.setVisibility(View.GONE);
        } else {
            holder.iv_newIcon.setVisibility(View.VISIBLE);
            if (item.getCourseStatus().equals("new")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_new);
            } else if (item.getCourseStatus().equals("hot")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_hot);
            } else if (item.getCourseStatus().equals("limitfree")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_free);
            } else if (item.getCourseStatus().equals("offline")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_good);
            } else if (item.getCourseStatus().equals("increase")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
            } else {
                holder.iv_newIcon.setImageDrawable(null);
            }
        }

        // 展示图片
        Glide.with(context)
                .load(item.getCover())
                .apply(new RequestOptions()
                        .bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context,R.mipmap.placeholder_img,20))
                .into(holder.iv_image);

        // Holder.onClick casts this tag back to int. It is rewritten on every bind, so a recycled
        // row reports the position it currently shows.
        holder.ll_list_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the row's views once per inflated layout and listens for clicks on the row
     * container only, not on the action label.
     */
    public class Holder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        private ImageView iv_image, iv_newIcon;
        private TextView tv_title, tv_orientation, tv_stage, tv_surplus, tv_apply;
        private RelativeLayout ll_list_item;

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

            // The holder itself is the listener, set once at creation. The clicked item is
            // resolved at click time from the tag, not captured here.
            ll_list_item.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Clicks that NoFastClickUtils.isFastClick reports as too quick are dropped before the
            // listener is reached.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }

            if (onItem != null) {
                // The tag is the Integer set in onBindViewHolder, unboxed here to index into the
                // adapter's current list.
                int position = (int) v.getTag();
                CourseSetsBean item = data.get(position);
                onItem.setOnItem(item);
            }
        }
    }

    /**
     * Null until setOnItemClick is called; row clicks do nothing while it stays null.
     */
    private OnItem onItem;

    /**
     * Receives the CourseSetsBean of the tapped row.
     */
    public interface OnItem {
        void setOnItem(CourseSetsBean item);
    }

    public void setOnItemClick(OnItem onItemClick) {
        this.onItem = onItemClick;
    }
}
