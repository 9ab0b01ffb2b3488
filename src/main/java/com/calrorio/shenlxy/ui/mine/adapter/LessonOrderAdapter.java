/*
 * Lists the user's orders, which are either course purchases or invoice entries. Binding follows
 * one of two layouts. Invoice rows hide the learn button, the validity line and the status
 * overlay, and use the bill placeholder. Course rows let courseStatus choose the overlay text and
 * whether the button shows, and take the validity text from the deadline. The learn button's click
 * reads the tagged position. Invoices open the order detail screen. Courses go to renewal or
 * course detail, depending on whether the course exists, whether membership has expired and
 * whether renewal is allowed. setNewData replaces the list, and loadMore appends to it.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.plv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.activity.SubmitRenewOrderActivity;
import com.calrorio.shenlxy.ui.home.entity.OrderItemBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.activity.OrderDetailActivity;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LessonOrderAdapter extends RecyclerView.Adapter<LessonOrderAdapter.Holder> {

    /**
     * Null until setNewData; getListSize and loadMore both need it non-null.
     */
    private List<OrderItemBean> orders;
    private Context context;

    public LessonOrderAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<OrderItemBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_order_list, parent, false);
        return new Holder(view);
    }

    /**
     * Unlike getItemCount, this does not treat a null list as zero.
     */
    public int getListSize() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OrderItemBean orderItemBean = orders.get(position);
        // The title is built as HTML: the bean title, a space, then the renew title inside a
        // colored font tag. Any markup in either string is parsed too.
        holder.tv_title.setText(Html.fromHtml(orderItemBean.getTitle() +
                "<font color=\"#FA6400\">" + " " + orderItemBean.getRenewTitle() + "</font>"));
        holder.tv_title.setSelected(true);
        // Compares the prices as strings, so "99" and "99.00" count as different and the
        // struck-through original price stays visible.
        if (orderItemBean.getCurrentPrice().equals(orderItemBean.getOriginPrice())) {
            holder.tv_origin_price.setVisibility(View.GONE);
        } else {
            holder.tv_origin_price.setVisibility(View.VISIBLE);
        }
        holder.tv_current_price.setText(orderItemBean.getCurrentPrice() + "元");
        holder.tv_origin_price.setText(orderItemBean.getOriginPrice() + "元");
        // ORing the strike-through flag into the existing paint flags leaves other flags intact
        // and is harmless on repeated binds.
        holder.tv_origin_price.getPaint().setFlags(holder.tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_learn.setText(orderItemBean.getExpiryDate());
        // The learn button ends up unselected only when membership has expired and the course is
        // renewable; the other three combinations all select it.
        if (!orderItemBean.isIsMemberNonExpired()) {
            //过期了
            if (orderItemBean.isIsCourseRenew()) {
                holder.tv_learn.setSelected(false);
            } else {
                holder.tv_learn.setSelected(true);
            }
        }else {
            //没过期
            if (orderItemBean.isIsCourseRenew()) {
                holder.tv_learn.setSelected(true);
            }else {
                holder.tv_learn.setSelected(true);
            }
        }
        //判断是不是开据发票
        if (orderItemBean.getTargetType().equals("invoice")) {
            holder.tv_learn.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);
            // Every branch sets the overlay, button and time visibility explicitly, because
            // recycled rows keep whatever a previous order left.
            holder.fl_cover.setVisibility(View.GONE);
            RequestOptions mRequestOptions = new RequestOptions();
            Glide.with(context).load(orderItemBean.getCover())
                    .apply(mRequestOptions.bitmapTransform(new RoundedCorners(20))
                    .placeholder(R.mipmap.place_bill).fallback(R.mipmap.place_bill)
                    .error(R.mipmap.place_bill))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context,R.mipmap.place_bill,20))
                    .into(holder.iv_cover);
        } else {
            holder.tv_learn.setVisibility(View.VISIBLE);
            //课程为处于上架状态
            if (orderItemBean.getCourseStatus() == 1 || orderItemBean.getCourseStatus() == 3 || orderItemBean.getCourseStatus() == 4) {
                holder.fl_cover.setVisibility(View.GONE);
                //判断课程是否存在
                if (orderItemBean.isIsCourseExits()) {
                    holder.tv_learn.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_learn.setVisibility(View.GONE);
                }
            }else if (orderItemBean.getCourseStatus() == 2) {
                //报满
                holder.fl_cover.setVisibility(View.VISIBLE);
                holder.tv_lesson_status.setText("已报满");
                //判断课程是否存在
                if (orderItemBean.isIsCourseExits()) {
                    holder.tv_learn.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_learn.setVisibility(View.GONE);
                }
            }else if (orderItemBean.getCourseStatus() == 5) {
                holder.fl_cover.setVisibility(View.VISIBLE);
                holder.tv_lesson_status.setText("已下架");
                holder.tv_learn.setVisibility(View.GONE);
            }else {
                holder.fl_cover.setVisibility(View.GONE);
                //判断课程是否存在
                if (orderItemBean.isIsCourseExits()) {
                    holder.tv_learn.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_learn.setVisibility(View.GONE);
                }
            }
            holder.tv_time.setVisibility(View.VISIBLE);
            // A deadline of "0" is shown as permanent validity; any other value is formatted into
            // a year-month-day string.
            if (orderItemBean.getDeadline().equals("0")) {
                holder.tv_time.setText("有效期：永久有效");
            } else {
                String time = TimeStampUtils.YearMonDayWord(orderItemBean.getDeadline());
                holder.tv_time.setText("有效期：" + time);
            }
            RequestOptions mRequestOptions = new RequestOptions();
            Glide.with(context).load(orderItemBean.getCover())
                    .apply(mRequestOptions.bitmapTransform(new RoundedCorners(20))
                    .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context,R.mipmap.placeholder_img,20))
                    .into((holder.iv_cover));
        }
        // Read back by onClick to find the order for the tapped button.
        holder.tv_learn.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_cover;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_current_price;
        private TextView tv_origin_price;
        private TextView tv_learn;
        private FrameLayout fl_cover;
        private TextView tv_lesson_status;

        public Holder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
            tv_origin_price = (TextView) view.findViewById(R.id.tv_origin_price);
            tv_learn = (TextView) view.findViewById(R.id.tv_learn);
            fl_cover = (FrameLayout) view.findViewById(R.id.fl_cover);
            tv_lesson_status = (TextView) view.findViewById(R.id.tv_lesson_status);
            tv_learn.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_learn) {
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                OrderItemBean orderItemBean = orders.get((Integer) view.getTag());
                // Invoice rows skip the analytics event and the course checks, and pass the whole
                // bean to the detail screen.
                if (orderItemBean.getTargetType().equals("invoice")) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("intent_orderDetail", orderItemBean);
                    ActivityUtils.startActivity(intent);
                } else {
                    // This event is logged before the existence check, so it is also counted when
                    // the course turns out to be delisted.
                    MobclickAgent.onEvent(context, "wodedingdan_kaishixuexi_onclick");
                    if (!orderItemBean.isIsCourseExits()) {
                        ToastsUtils.centerToast(context, "课程已下架");
                        return;
                    }
                    // For an expired membership, a renewable course opens the renewal order screen
                    // and a non-renewable one opens course detail. For an active membership, a
                    // second event is logged and both renew cases open course detail.
                    if (!orderItemBean.isIsMemberNonExpired()) {
                        if (orderItemBean.isIsCourseRenew()) {
                            //开通或续费即跳转
                            RenewDetailInfoBean info = new RenewDetailInfoBean(orderItemBean.getTargetId(),
                                    orderItemBean.getTitle(), orderItemBean.getCover(),
                                    orderItemBean.getRenew(), orderItemBean.getAnyCourseRenew());
                            Intent intent2 = new Intent(context, SubmitRenewOrderActivity.class);
                            intent2.putExtra("intent_renew_detail_info", info);
                            ActivityUtils.startActivity(intent2);
                        } else {
                            //进入课程详情页
                            LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                            LoginUtil.setSource(context, "my");
                            ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                        }
                    } else {
                        MobclickAgent.onEvent(context, "dingdanxiangqingye_kaishixuexi_onclick");
                        if (orderItemBean.isIsCourseRenew()) {
                            //进入课程详情页
                            LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                            LoginUtil.setSource(context, "my");
                            ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                        } else {
                            //进入课程详情页
                            LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                            LoginUtil.setSource(context, "my");
                            ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadMore(List<OrderItemBean> orderList) {
        for (int i = 0; i < orderList.size(); i++) {
            orders.add(orderList.get(i));
        }
        notifyDataSetChanged();
    }
}
