/*
 * Binds order rows in a RecyclerView. onBindViewHolder fills each row with the title, prices,
 * expiry text and cover image, and sets overlay and button visibility from the target type, course
 * status and membership flags. The holder handles taps on the whole row and on the learn button.
 * Row taps and invoice learn taps go to the onItem listener with mPosition; other learn taps open
 * either the renew-order screen or the lesson-detail screen. Binding and clicking share orders and
 * mPosition, which setNewData replaces together and loadMore extends in place.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.plv.thirdpart.blankj.utilcode.util.ActivityUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.activity.SubmitRenewOrderActivity;
import com.calrorio.shenlxy.ui.home.entity.OrderItemBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayChildAdapter extends RecyclerView.Adapter<PayChildAdapter.Holder> {
    private List<OrderItemBean> orders;
    private Context context;
    /**
     * Receives row taps and invoice learn taps. It is null until setOnItemClick is called, and
     * both click paths return early while it is null.
     */
    private onItem onItem;
    /**
     * Position passed in by the owner, not a row index of this adapter. Every listener call
     * reports this value, so all rows of one adapter report the same number.
     */
    private int mPosition;

    /**
     * The list is kept by reference, so loadMore later adds into the caller's own list.
     */
    public PayChildAdapter(int position, List<OrderItemBean> orders, Context context) {
        this.mPosition = position;
        this.orders = orders;
        this.context = context;
    }

    /**
     * Replaces both the list and mPosition before a full refresh, so later taps report the new
     * position.
     */
    public void setNewData(int position, List<OrderItemBean> orders) {
        mPosition = position;
        this.orders = orders;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson_child_list, viewGroup, false);
        return new Holder(view);
    }

    /**
     * 返回List Item Size
     */
    public int getListSize() {
        // Unlike getItemCount, this reads the list without a null check.
        return orders.size();
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        final OrderItemBean orderItemBean = orders.get(position);
        //标题+时长
        viewHolder.tv_title.setText(Html.fromHtml(orderItemBean.getTitle() + "<font color=\"#FA6400\"> " + orderItemBean.getRenewTitle() + "</font>"));
        // The struck-through original price shows only when it differs from the current price. The
        // values are compared with equals, so they must match exactly to hide it.
        if (orderItemBean.getCurrentPrice().equals(orderItemBean.getOriginPrice())) {
            //原价
            viewHolder.tv_origin_price.setVisibility(View.GONE);//隐藏
        } else {
            //原价
            viewHolder.tv_origin_price.setVisibility(View.VISIBLE);//显示
        }
        //现价
        viewHolder.tv_current_price.setText(orderItemBean.getCurrentPrice() + "元");
        //原价
        viewHolder.tv_origin_price.setText(orderItemBean.getOriginPrice() + "元");
        //设置Text的删除线
        viewHolder.tv_origin_price.getPaint().setFlags(viewHolder.tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //时间
        viewHolder.tv_learn.setText(orderItemBean.getExpiryDate());
        //会员是否过期
        if (!orderItemBean.isIsMemberNonExpired()) {//过期
            // tv_learn is deselected only when the membership is expired and the course is
            // renewable; every other combination selects it. Example: expired and renewable gives
            // false, expired and not renewable gives true, and both non-expired cases give true.
            if (orderItemBean.isIsCourseRenew()) {
                viewHolder.tv_learn.setSelected(false);
            } else {//过期 且不在续费范围内
                viewHolder.tv_learn.setSelected(true);
            }
        } else {//未过期
            if (orderItemBean.isIsCourseRenew()) {//未过期且课程在续费范围内
                viewHolder.tv_learn.setSelected(true);
            } else {//未过期且课程不在续费范围内
                viewHolder.tv_learn.setSelected(true);
            }
        }
        //发票
        if (orderItemBean.getTargetType().equals("invoice")) {
            //隐藏课程
            viewHolder.fl_cover.setVisibility(View.GONE);
            //隐藏有效期
            viewHolder.tv_time.setVisibility(View.GONE);
            // Invoice rows always show the learn button, hide the status overlay and the validity
            // line, and use the bill image as placeholder.
            viewHolder.tv_learn.setVisibility(View.VISIBLE);
            //加载普通图
            RequestOptions options = new RequestOptions();
            // Cover corners are rounded with radius 20. The bill image is used as placeholder, as
            // fallback for a null model and on error, and the thumbnail request built by
            // GlideUtils uses the same image and radius.
            Glide.with(context).load(orderItemBean.getCover())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).
                            placeholder(R.mipmap.place_bill).fallback(R.mipmap.place_bill).error(R.mipmap.place_bill))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.place_bill, 20))
                    .into(viewHolder.iv_cover);
        } else {
            //状态 1上架2已报满
            if (orderItemBean.getCourseStatus() == 1 || orderItemBean.getCourseStatus() == 3 || orderItemBean.getCourseStatus() == 4) {
                //状态图移除
                viewHolder.fl_cover.setVisibility(View.GONE);
                //有效期
                if (orderItemBean.isIsCourseExits()) {//true 存在  false被移除
                    viewHolder.tv_learn.setVisibility(View.VISIBLE);//开始学习
                } else {
                    viewHolder.tv_learn.setVisibility(View.GONE);//被删--从上架变为其它的状态
                }
            } else if (orderItemBean.getCourseStatus() == 2) {//已报满
                // Status 2 shows the overlay labelled as full. As with statuses 1, 3 and 4, the
                // learn button then depends only on whether the course still exists.
                viewHolder.fl_cover.setVisibility(View.VISIBLE);
                viewHolder.tv_lesson_status.setText("已报满");
                //有效期
                if (orderItemBean.isIsCourseExits()) {//true 存在  false被移除
                    viewHolder.tv_learn.setVisibility(View.VISIBLE);//开始学习
                } else {
                    viewHolder.tv_learn.setVisibility(View.GONE);//被删--从上架变为其它的状态
                }
            } else if (orderItemBean.getCourseStatus() == 5) { //1上架2已报满5已下架
                // Status 5 shows the off-shelf overlay and hides the learn button whether or not
                // the course exists.
                viewHolder.fl_cover.setVisibility(View.VISIBLE);
                viewHolder.tv_lesson_status.setText("已下架");
                viewHolder.tv_learn.setVisibility(View.GONE);
            } else {
                viewHolder.fl_cover.setVisibility(View.GONE);
                //有效期
                if (orderItemBean.isIsCourseExits()) {//true 存在  false被移除
                    // Any other status: the overlay is hidden and the learn button follows course existence.
                    viewHolder.tv_learn.setVisibility(View.VISIBLE);//开始学习
                } else {
                    viewHolder.tv_learn.setVisibility(View.GONE);//被删--从上架变为其它的状态
                }
            }
            //有效期
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            // A deadline of "0" means no expiry; any other value goes through TimeStampUtils to
            // become a year-month-day text.
            if (orderItemBean.getDeadline().equals("0")) {
                //有效期
                viewHolder.tv_time.setText("有效期：永久有效");
            } else {
                //有效期
                viewHolder.tv_time.setText("有效期：" + TimeStampUtils.YearMonDayWord(orderItemBean.getDeadline()));
            }
            //加载普通图
            RequestOptions options = new RequestOptions();
            // Same loading as the invoice branch, but with the general placeholder image.
            Glide.with(context).load(orderItemBean.getCover())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).
                            placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(viewHolder.iv_cover);
        }


        viewHolder.tv_learn.setTag(position);
        viewHolder.rl_item.setTag(position);
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // Counts zero rows while the list is null.
        return orders == null ? 0 : orders.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout rl_item;
        private ImageView iv_cover;
        private FrameLayout fl_cover;
        private TextView tv_lesson_status;
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_current_price;
        private TextView tv_origin_price;
        private TextView tv_learn;

        public Holder(View view) {
            super(view);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
            tv_origin_price = (TextView) view.findViewById(R.id.tv_origin_price);
            tv_learn = (TextView) view.findViewById(R.id.tv_learn);
            fl_cover = view.findViewById(R.id.fl_cover);
            tv_lesson_status = view.findViewById(R.id.tv_lesson_status);
            // The row and the learn button share one onClick, which tells them apart by view id.
            rl_item.setOnClickListener(this);
            tv_learn.setOnClickListener(this);
        }

        /**
         * Both paths first drop rapid repeat taps through NoFastClickUtils, then drop the tap if
         * no listener is set. The learn path needs a listener even on branches that never call it.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_item:
                    if (NoFastClickUtils.isFastClick()) {
                        return;
                    }
                    if (onItem == null) {
                        return;
                    }
                    // Reports mPosition, not the tapped row's index.
                    onItem.setOnItemClick(mPosition);
                    break;
                case R.id.tv_learn:
                    //开始学习	targetId：课程id
                    if (NoFastClickUtils.isFastClick()) {
                        return;
                    }
                    if (onItem == null) {
                        return;
                    }

                    // A holder whose row was removed or not yet laid out has NO_POSITION, and
                    // indexing with it would throw, so the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    OrderItemBean orderItemBean = orders.get(getAdapterPosition());
                    //发票
                    if (orderItemBean.getTargetType().equals("invoice")) {
                        onItem.setOnItemClick(mPosition);
                    } else {
                        // Non-invoice taps log this analytics event before any check, so it is
                        // counted even when the course is gone.
                        MobclickAgent.onEvent(context, "wodedingdan_kaishixuexi_onclick");
                        //true 存在  false被移除
                        if (!orderItemBean.isIsCourseExits()) {
                            // A removed course only shows a toast and opens nothing.
                            ToastsUtils.centerToast(context, "课程已下架");
                            return;
                        } else {
                            //会员是否过期
                            if (!orderItemBean.isIsMemberNonExpired()) {//过期
                                if (orderItemBean.isIsCourseRenew()) { //在续费范围内 true
                                    // Expired membership with a renewable course: the course id,
                                    // title, cover and renew data are packed into a
                                    // RenewDetailInfoBean and passed to SubmitRenewOrderActivity
                                    // under the key intent_renew_detail_info.
                                    RenewDetailInfoBean bean = new RenewDetailInfoBean(orderItemBean.getTargetId(), orderItemBean.getTitle(), orderItemBean.getCover(),
                                            orderItemBean.getRenew(), orderItemBean.getAnyCourseRenew());
                                    Intent intent = new Intent(context, SubmitRenewOrderActivity.class);
                                    intent.putExtra("intent_renew_detail_info", bean);
                                    ActivityUtils.startActivity(intent);
                                } else { //不在续费范围内
                                    // Stores the course id and the source "my" through LoginUtil
                                    // before the detail intent is built and started. The
                                    // non-expired paths below do the same.
                                    LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                                    LoginUtil.setSource(context, "my");
                                    ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                                }
                            } else { //未过期
                                // This second event is logged only for non-expired members.
                                // Renewable and non-renewable courses then open the lesson detail
                                // in the same way.
                                MobclickAgent.onEvent(context, "dingdanxiangqingye_kaishixuexi_onclick");
                                if (orderItemBean.isIsCourseRenew()) { //在续费范围内 true
                                    LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                                    LoginUtil.setSource(context, "my");
                                    ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                                } else { //不在续费范围内
                                    LoginUtil.setCourseId(context, orderItemBean.getTargetId());
                                    LoginUtil.setSource(context, "my");
                                    ActivityUtils.startActivity(LoginUtil.goLessonDetailActivity(context));
                                }
                            }
                        }
                    }
            }
        }


    }

    /**
     * Must be called before taps do anything; passing null turns taps off again.
     */
    public void setOnItemClick(onItem listener) {
        this.onItem = listener;
    }

    public interface onItem {
        void setOnItemClick(int position);
    }

    /**
     * Appends each item into the held list, which is the object the caller passed in, then
     * refreshes every row. The list must be non-null and modifiable.
     */
    public void loadMore(List<OrderItemBean> more) {
        for (int i = 0; i < more.size(); i++) {
            orders.add(more.get(i));
        }
        notifyDataSetChanged();
    }
}
