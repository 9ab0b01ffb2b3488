/*
 * Binds recommended-course beans to rows that all use one layout. Each row shows a title, optional
 * orientation and stage tags, a status line, an apply button, a badge and a rounded cover image.
 * The status line and apply button depend on membership and the course set status. Each bind
 * stores the row's position as a tag on the row's root. A tap reads that tag, logs an analytics
 * event, drops rapid repeat taps and passes the bean to the OnItem listener registered through
 * setOnItemClick. setNewData swaps in a new list, while loadMore appends to the list already held.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.Holder> {

    /**
     * Backing list shared with the caller; it is stored as given, not copied. getItemCount treats
     * null as empty, but getListSize and loadMore need a non-null list.
     */
    private List<RecommendedCoursesBean> data;
    private Context context;
    private OnItem onItem;

    public HomeRecommendAdapter(List<RecommendedCoursesBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every row, so old positions stored in row tags are
     * refreshed on the rebind.
     */
    public void setNewData(List<RecommendedCoursesBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adds into the current list object, so that list must be non-null and modifiable; a
     * fixed-size or unmodifiable list makes add throw UnsupportedOperationException. The whole
     * list is then redrawn.
     */
    public void loadMore(List<RecommendedCoursesBean> list) {
        for (int i=0;i<list.size();i++){
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike getItemCount, this has no null check.
     */
    public int getListSize() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because RecyclerView
        // attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_center_big_list, parent, false);
        return new Holder(inflate);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomeRecommendAdapter.Holder holder, int position) {
        // Holders are recycled, so every branch below must set visibility, text and style again;
        // otherwise a row would keep the previous course's state.
        RecommendedCoursesBean bean = data.get(position);
        holder.tv_title.setText(bean.getTitle());
        // Orientation and stage must be non-null; an empty string hides the tag instead of showing
        // a blank one.
        if (!bean.getCourseOrientation().equals("")) {
            holder.tv_orientation.setText(bean.getCourseOrientation());
            holder.tv_orientation.setVisibility(View.VISIBLE);
        } else {
            holder.tv_orientation.setVisibility(View.GONE);
        }

        if (!bean.getCourseStage().equals("")) {
            holder.tv_stage.setText(bean.getCourseStage());
            holder.tv_stage.setVisibility(View.VISIBLE);
        } else {
            holder.tv_stage.setVisibility(View.GONE);
        }

        // For members the apply button always gets the same blue-on-white style, and only the
        // status line varies. For non-members both depend on the status.
        if (bean.isMember()) {
            holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_white);
            holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
            holder.tv_apply.setText("立即学习");
            // Status 1 shows the number of people who booked. For example, studentNum 12 renders
            // "12人" in dark text followed by the booked label in grey.
            if (bean.getCourseSetStatus()==1){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                // Single-argument Html.fromHtml turns the font color tags into coloured spans, so
                // one TextView shows two colours.
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>" +
                        "<font color=\"#909EAB\">已预约</font>"));
            }else if (bean.getCourseSetStatus()==2){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (bean.isIsOpenNextCourse()){
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>" +
                            "<font color=\"#909EAB\">已预约</font>"));
                }else {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                }
            }else if (bean.getCourseSetStatus()==3){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：</font>" +
                        "<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>"));
            }else {
                holder.tv_surplus.setVisibility(View.GONE);
            }
        } else {
            // For non-members, status 1 with canSuscribe 0 gives the grey already-booked button.
            // Any other canSuscribe value gives the light-blue booking button.
            if (bean.getCourseSetStatus()==1){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>" +
                        "<font color=\"#909EAB\">已预约</font>"));
                if (bean.getCanSuscribe() == 0) {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                    holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                    holder.tv_apply.setText("已预约");
                } else {
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                    holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                    holder.tv_apply.setText("立即预约");
                }
            } else if (bean.getCourseSetStatus()==2){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                if (bean.isIsOpenNextCourse()){
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>" +
                            "<font color=\"#909EAB\">已预约</font>"));
                    if (bean.getCanSuscribe() == 0) {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_white);
                        holder.tv_apply.setTextColor(Color.parseColor("#A7A9B9"));
                        holder.tv_apply.setText("已预约");
                    } else {
                        holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_blue_and_solid_lightblue);
                        holder.tv_apply.setTextColor(Color.parseColor("#0091FF"));
                        holder.tv_apply.setText("预约下一期");
                    }
                }else {
                    holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">已报满</font>"));
                    holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_gray_and_solid_gray);
                    holder.tv_apply.setTextColor(Color.parseColor("#999999"));
                    holder.tv_apply.setText("已报满");
                }
            } else if (bean.getCourseSetStatus()==3){
                holder.tv_surplus.setVisibility(View.VISIBLE);
                holder.tv_surplus.setText(Html.fromHtml("<font color=\"#909EAB\">剩余名额：</font>" +
                        "<font color=\"#31363F\">"+bean.getStudentNum()+"人</font>"));
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");
            }else {
                holder.tv_surplus.setVisibility(View.GONE);
                holder.tv_apply.setBackgroundResource(R.drawable.bg_border48_solid_blue);
                holder.tv_apply.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_apply.setText("立即报名");
            }
        }
        // An isNew value of "0" hides the badge. Any other value shows it, and courseStatus
        // chooses the icon. Both getters must return non-null.
        if (bean.getIsNew().equals("0")) {
            //不显示
            holder.iv_newIcon.setVisibility(View.GONE);
        } else {
            //显示标签
            holder.iv_newIcon.setVisibility(View.VISIBLE);

            if (bean.getCourseStatus().equals("new")) {
                //最新课程
                holder.iv_newIcon.setImageResource(R.mipmap.icon_new);
            } else if (bean.getCourseStatus().equals("hot")) {
                //热门课程
                holder.iv_newIcon.setImageResource(R.mipmap.icon_hot);
            } else if (bean.getCourseStatus().equals("limitfree")) {
                //限时免费开课
                holder.iv_newIcon.setImageResource(R.mipmap.icon_free);
            } else if (bean.getCourseStatus().equals("offline")) {
                //名师好课
                holder.iv_newIcon.setImageResource(R.mipmap.icon_good);
            } else if (bean.getCourseStatus().equals("increase")) {
                //即将涨价
                holder.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
            } else {
                // An unrecognised courseStatus clears the image, so a recycled row does not keep
                // an earlier badge.
                holder.iv_newIcon.setImageDrawable(null);
            }
        }

        // Corners are rounded to 20 px. The same placeholder is used while loading, when the path
        // is null (fallback) and when the load fails. The thumbnail request shows a rounded
        // placeholder from GlideUtils until the full image arrives.
        Glide.with(context)
                .load(bean.getPath())
                .apply(new RequestOptions()
                        .bitmapTransform(new RoundedCorners(20))
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img,20))
                .into(holder.iv_image);

        // onClick reads this position back. It is written at bind time, so it stays correct only
        // until the next rebind.
        holder.ll_list_item.setTag(position);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Declared as an inner class so its click handler can reach the adapter's data, context and
     * listener.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title, tv_orientation, tv_stage, tv_apply,tv_surplus;
        private ImageView iv_image, iv_newIcon;
        private RelativeLayout ll_list_item;
        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_orientation = itemView.findViewById(R.id.tv_orientation);
            tv_stage = itemView.findViewById(R.id.tv_stage);
            tv_surplus = itemView.findViewById(R.id.tv_surplus);
            tv_apply = itemView.findViewById(R.id.tv_apply);
            iv_newIcon = itemView.findViewById(R.id.iv_newIcon);
            // Only the root layout listens for taps; the apply TextView has no listener of its
            // own.
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The analytics event and bean lookup happen before the fast-click check, so taps that
            // are then dropped are still counted.
            MobclickAgent.onEvent(context, "shouye_kechengtuijian_onclick");//课程推荐列表点击量
            int index = (int) v.getTag();
            RecommendedCoursesBean bean = data.get(index);
            // A tap is dropped when isFastClick reports true.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            // With no listener registered, a tap only logs the event.
            if (onItem!=null){
                onItem.setOnItem(bean);
            }
        }
    }


    /**
     * Callback that receives the bean of a tapped row.
     */
    public interface OnItem {
        void setOnItem(RecommendedCoursesBean bean);
    }


    /**
     * Replaces any earlier listener; passing null turns off click delivery.
     */
    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

}
