/*
 * Displays recommended open lessons in a RecyclerView, with one row per RecommendedCoursesBean in
 * the shared data list. setNewData replaces that list and loadMore extends it, and both trigger a
 * full rebind. onBindViewHolder picks the apply button style and the enrolment text from three
 * inputs: the member flag, the course set status and the canSuscribe value. It then shows a badge
 * icon and loads the rounded cover with Glide. Each bound row stores its position as a tag on the
 * clickable container, and Holder.onClick reads that tag back to find the bean, log an analytics
 * event and hand the bean to the OnItem callback registered through setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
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
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OpenLessonListAdapter extends RecyclerView.Adapter<OpenLessonListAdapter.Holder> {

    /**
     * Kept by reference, and loadMore appends to it in place, so it has to be a mutable list
     * whenever more pages are loaded.
     */
    private List<RecommendedCoursesBean> data;//数据源
    private Context context;
    /**
     * Stays null until setOnItemClick is called; while null, taps only send the analytics event.
     */
    private OnItem onItem;

    public OpenLessonListAdapter(List<RecommendedCoursesBean> mList, Context context) {
        this.data = mList;
        this.context = context;
    }

    /**
     * Only swaps the reference, so later changes the caller makes to mList appear here after the
     * next refresh.
     */
    public void setNewData(List<RecommendedCoursesBean> mList) {
        this.data = mList;
        notifyDataSetChanged();
    }

    /**
     * Copies each element of mList onto the end of the current list in order, then redraws every
     * row rather than only the inserted range.
     */
    public void loadMore(List<RecommendedCoursesBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            data.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    public int getListSize() {
        return data.size();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but without attaching, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_lesson_recomment_list, parent, false);
        //实例化viewholder
        Holder viewHolder = new Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        //绑定数据
        RecommendedCoursesBean entity = data.get(position);
        holder.tv_title.setText(entity.getTitle());
        // Empty orientation or stage text hides the chip instead of showing it blank. Both
        // branches set visibility because a recycled holder may still carry the other state.
        if (!entity.getCourseOrientation().equals("")) {
            holder.tv_orientation.setText(entity.getCourseOrientation());
            holder.tv_orientation.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orientation.setVisibility(View.GONE);
        }
        if (!entity.getCourseStage().equals("")) {
            holder.tv_stage.setText(entity.getCourseStage());
            holder.tv_stage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_stage.setVisibility(View.GONE);
        }
        // Members always get the blue-outlined 立即学习 button, and only the enrolment line varies.
        // Status 1, or status 2 with the next round open, shows the booked count. Status 2 without
        // it shows full, status 3 shows remaining places, and any other status hides the line.
        if (entity.isMember()) {
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_white);
            holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
            holder.tv_apply.setText("立即学习");
            if (entity.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + entity.getStudentNum() + "人</font><font color=\"#909EAB\">已预约</font>"));
            } else if (entity.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (entity.isIsOpenNextCourse()) {//允许预约下一期
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + entity.getStudentNum() + "人</font><font color=\"#909EAB\">已预约</font>"));

                } else {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                }
            } else if (entity.getCourseSetStatus() == 3) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：</font><font color=\"#31363F\">" + entity.getStudentNum() + "人</font>"));
            } else {
                holder.tv_surplus.setVisibility(View.GONE);
            }
        } else {
            // Non-members also get a button that depends on status. For example, status 2 with the
            // next round open and canSuscribe 1 gives 预约下一期 on a light blue button, while
            // canSuscribe 0 gives the gray 已预约.
            if (entity.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + entity.getStudentNum() + "人</font><font color=\"#909EAB\">已预约</font>"));

                // Only the exact value 0 disables booking; every other value falls through to the
                // bookable style.
                if (entity.getCanSuscribe() == 0) {
                    //不能预约
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                    holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                    holder.tv_apply.setText("已预约");
                } else {
                    //能预约
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                    holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                    holder.tv_apply.setText("立即预约");

                }
            } else if (entity.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (entity.isIsOpenNextCourse()) {//允许预约下一期
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + entity.getStudentNum() + "人</font><font color=\"#909EAB\">已预约</font>"));
                    if (entity.getCanSuscribe() == 0) {
                        //不能预约
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                        holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                        holder.tv_apply.setText("已预约");
                    } else {
                        //能预约
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                        holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                        holder.tv_apply.setText("预约下一期");
                    }
                } else {
                    //已报满
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_gray);
                    holder.tv_apply.setTextColor(Color.parseColor("#999999"));
                    holder.tv_apply.setText("已报满");
                }
            } else if (entity.getCourseSetStatus() == 3) {
                // Status 3 shows getStudentNum as the remaining number of places and offers
                // sign-up on a solid blue button.
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：</font><font color=\"#31363F\">" + entity.getStudentNum() + "人</font>"));
                //立即报名
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");
            } else {
                // Any status other than 1, 2 or 3 hides the count line but still offers sign-up.
                holder.tv_surplus.setVisibility(View.GONE);
                //立即报名
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");
            }
        }

        //标签
        if (entity.getIsNew().equals("0")) {
            // An isNew of "0" hides the badge whatever the course status is. Otherwise
            // courseStatus picks the icon, and an unrecognised value hides the badge again.
            holder.iv_newIcon.setVisibility(View.GONE);
        } else {
            holder.iv_newIcon.setVisibility(View.VISIBLE);
            if (entity.getCourseStatus().equals("new")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_new);
            } else if (entity.getCourseStatus().equals("hot")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_hot);
            } else if (entity.getCourseStatus().equals("limitfree")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_free);
            } else if (entity.getCourseStatus().equals("offline")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_good);
            } else if (entity.getCourseStatus().equals("increase")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
            } else {
                holder.iv_newIcon.setVisibility(View.GONE);
            }
        }

        // Uses a 20px corner radius and the same placeholder while loading, for a null path and on
        // error. A thumbnail built by GlideUtils from the placeholder with radius 20 is shown
        // before the cover arrives.
        Glide.with(context).load(entity.getPath())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_image);
        // onClick reads this tag to find the bean, and rewriting it on every bind keeps recycled
        // rows pointing at their current item.
        holder.ll_list_item.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return data == null ? 0 : data.size();
    }

    //Holder内部类
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image, iv_newIcon;
        private TextView tv_title, tv_orientation, tv_stage, tv_surplus, tv_apply;
        private RelativeLayout ll_list_item;

        public Holder(View v) {
            super(v);
            ll_list_item = v.findViewById(R.id.ll_list_item);
            iv_image = v.findViewById(R.id.iv_image);
            tv_title = v.findViewById(R.id.tv_title);
            tv_orientation = v.findViewById(R.id.tv_orientation);
            tv_stage = v.findViewById(R.id.tv_stage);
            tv_surplus = v.findViewById(R.id.tv_surplus);
            tv_apply = v.findViewById(R.id.tv_apply);
            iv_newIcon = v.findViewById(R.id.iv_newIcon);

            // Only the row container listens, so every tap resolves through the tag set on it in
            // onBindViewHolder.
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The event is sent before the fast-click check, so rapid repeat taps are still
            // counted.
            MobclickAgent.onEvent(context, "shouye_kechengtuijian_onclick");
            RecommendedCoursesBean rBean = data.get((int) v.getTag());
            // A tap that NoFastClickUtils reports as too fast returns here and never reaches the
            // callback.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem != null) {
                onItem.setOnItem(rBean);
            }
        }
    }

    // 创建一个回调接口
    public interface OnItem {
        /**
         * Receives the bean of the tapped row.
         */
        void setOnItem(RecommendedCoursesBean homeBean);
    }

    //设置监听方法
    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

}
