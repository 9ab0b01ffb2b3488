/*
 * Renders course cards. Each card shows a title, optional orientation and stage tags, a rounded
 * cover and an optional badge. It also shows a status line (tv_surplus) and an action button
 * (tv_apply), whose text and style come from membership, course set status and the subscribe flag.
 * Data is replaced with setNewData or appended with loadMore, and each call redraws every row.
 * Tapping a card stores that course's default course id and the source "other" through LoginUtil,
 * then starts the intent that LoginUtil.goLessonDetailActivity returns.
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

public class RelatedLessonAdapter extends RecyclerView.Adapter<RelatedLessonAdapter.Holder> {

    private List<BigCourseGeneralBean> data;
    private Context context;

    public RelatedLessonAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<BigCourseGeneralBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to setNewData, then notifies a full data change.
     */
    public void loadMore(List<BigCourseGeneralBean> lists) {
        for (int i = 0; i < lists.size(); i++) {
            this.data.add(lists.get(i));
        }
        notifyDataSetChanged();
    }

    public int getListSize(){
        return data.size();
    }

    @Override
    public RelatedLessonAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_center_big_list, parent, false);
        return new RelatedLessonAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RelatedLessonAdapter.Holder holder, int position) {
        BigCourseGeneralBean courseBean = data.get(position);
        holder.tv_title.setText(courseBean.getTitle());
        // An empty orientation hides its tag. Visibility is set in both branches because recycled
        // views would otherwise keep the previous row's state. Stage works the same way below.
        if (!courseBean.getCourseOrientation().equals("")) {
            holder.tv_orientation.setText(courseBean.getCourseOrientation());
            holder.tv_orientation.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orientation.setVisibility(View.GONE);
        }
        if (!courseBean.getCourseStage().equals("")) {
            holder.tv_stage.setText(courseBean.getCourseStage());
            holder.tv_stage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_stage.setVisibility(View.GONE);
        }

        // For members, the button is always the blue-bordered "立即学习" and only the status line
        // varies by course set status. Status 1 shows the reserved count. Status 2 shows the count
        // if the next session is open and "已报满" if not. Status 3 shows the remaining places. Any
        // other value hides the line.
        if (courseBean.isMember()) {//已经报名
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_white);
            holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
            holder.tv_apply.setText("立即学习");
            if (courseBean.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                // With studentNum 12, the line renders "12人" in the first colour followed by "已预约"
                // in the second.
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"
                        + "<font color=\"#909EAB\">已预约" + "</font>"));

            } else if (courseBean.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);

                if (courseBean.isIsOpenNextCourse()) {//可预约下一期
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"
                            + "<font color=\"#909EAB\">已预约" + "</font>"));

                } else {//不可预约下一期
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满" + "</font>"));
                }

            } else if (courseBean.getCourseSetStatus() == 3) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                // In status 3, studentNum is shown as remaining places, so 5 gives "剩余名额：5人".
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：" + "</font>"
                        + "<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"));
            } else {
                holder.tv_surplus.setVisibility(View.GONE);
            }

        } else {
            // For non-members, both the status line and the button are set. In status 1, the line
            // shows the reserved count. A getCanSuscribe() of 0 turns the button into a gray
            // "已预约", and any other value gives a light-blue "立即预约".
            if (courseBean.getCourseSetStatus() == 1) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"
                        + "<font color=\"#909EAB\">已预约" + "</font>"));
                //是否可预约
                if (courseBean.getCanSuscribe() == 0) {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                    holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                    holder.tv_apply.setText("已预约");

                } else {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                    holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                    holder.tv_apply.setText("立即预约");

                }
            } else if (courseBean.getCourseSetStatus() == 2) {
                holder.tv_surplus.setVisibility(View.VISIBLE);

                // With the next session open, status 2 mirrors status 1, except that the enabled
                // button reads "预约下一期". With it closed, the line and the button both read "已报满",
                // and the button gets the gray solid style.
                if (courseBean.isIsOpenNextCourse()) {//可预约下一期
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"
                            + "<font color=\"#909EAB\">已预约" + "</font>"));

                    if (courseBean.getCanSuscribe() == 0) {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                        holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                        holder.tv_apply.setText("已预约");
                    } else {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                        holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                        holder.tv_apply.setText("预约下一期");
                    }
                } else {
                    //已报满
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满" + "</font>"));
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_gray);
                    holder.tv_apply.setTextColor(Color.parseColor("#999999"));
                    holder.tv_apply.setText("已报满");
                }

            } else if (courseBean.getCourseSetStatus() == 3) {
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：" + "</font>"
                        + "<font color=\"#31363F\">" + courseBean.getStudentNum() + "人" + "</font>"));

                // Status 3 invites enrollment with the solid blue "立即报名" button and shows
                // remaining places above it.
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");

            } else {
                // An unrecognised status hides the status line but still shows the same enroll
                // button as status 3.
                holder.tv_surplus.setVisibility(View.GONE);
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");
            }
        }


        // An isNew of "0" hides the badge. Any other value shows it with an icon chosen by the
        // course status string. An unknown status string hides the badge again even though isNew
        // allowed it.
        if (courseBean.getIsNew().equals("0")) {
            holder.iv_newIcon.setVisibility(View.GONE);
        } else {
            holder.iv_newIcon.setVisibility(View.VISIBLE);
            if (courseBean.getCourseStatus().equals("new")) {//新课
                holder.iv_newIcon.setImageResource(R.mipmap.icon_new);
            } else if (courseBean.getCourseStatus().equals("hot")) {//热售课
                holder.iv_newIcon.setImageResource(R.mipmap.icon_hot);
            } else if (courseBean.getCourseStatus().equals("limitfree")) {//限免
                holder.iv_newIcon.setImageResource(R.mipmap.icon_free);
            } else if (courseBean.getCourseStatus().equals("offline")) {
                holder.iv_newIcon.setImageResource(R.mipmap.icon_good);
            } else if (courseBean.getCourseStatus().equals("increase")) {//涨价
                holder.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
            } else {
                holder.iv_newIcon.setVisibility(View.GONE);
            }
        }


        // Uses the same rounded-corner, placeholder and thumbnail setup as the cover in the other
        // list, loading from getPath().
        Glide.with(context).load(courseBean.getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).
                fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).
                thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20)).into(holder.iv_image);


        // Only the card container holds the position tag, and only the container has a click
        // listener, so the action button has no handler of its own.
        holder.ll_list_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout ll_list_item;
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_orientation;
        private TextView tv_stage;
        private TextView tv_surplus;//剩余名额、已预约人数或已报满
        private TextView tv_apply;//操作文案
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

            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()) return;
            // This method puts no extras on the intent. The course id and source reach the next
            // screen only through what LoginUtil stores or builds. Both are set before the intent
            // is requested.
            LoginUtil.setCourseId(context, data.get((Integer) v.getTag()).getDefaultCourseId());
            LoginUtil.setSource(context, "other");
            Intent intent = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent);

        }
    }
}
