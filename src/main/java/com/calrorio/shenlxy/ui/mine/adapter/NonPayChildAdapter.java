/*
 * Lists the items of one unpaid order inside a NonPayAdapter row: a cover image, a title followed
 * by the renew title, and an expiry line whose wording depends on the target type. The adapter
 * holds both the item list and the parent order bean. setNewData replaces both, so a recycled
 * parent row can reuse the same adapter. A tap on any item reports the parent order, not the item,
 * through OnChildItem.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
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
import com.calrorio.shenlxy.ui.home.entity.OrderItemBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

public class NonPayChildAdapter extends RecyclerView.Adapter<NonPayChildAdapter.Holder> {
    private Context context;
    /**
     * The parent order, reported on every item tap whichever item was tapped.
     */
    private MyOrderBean.DataBean.ListBean ordersBean;
    private List<OrderItemBean> orders;
    private OnChildItem onItem;

    /**
     * Leaves both the item list and the order bean null, so no rows show until setNewData is
     * called.
     */
    public NonPayChildAdapter(Context context) {
        this.context = context;
    }

    public NonPayChildAdapter(MyOrderBean.DataBean.ListBean ordersBean, List<OrderItemBean> orders, Context context) {
        this.ordersBean = ordersBean;
        this.orders = orders;
        this.context = context;
    }

    public void setNewData(MyOrderBean.DataBean.ListBean ordersBean, List<OrderItemBean> data) {
        this.ordersBean = ordersBean;
        this.orders = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonpay_child_list, parent, false);
        return new Holder(view);
    }

    /**
     * Throws if no list has been set, unlike getItemCount.
     */
    public int getListSize() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        OrderItemBean orderItemBean = orders.get(position);

        holder.tv_title.setSelected(true);
        // The renew title is appended in orange after a space; a null renew title shows as the
        // text "null" through string concatenation.
        holder.tv_title.setText(Html.fromHtml(orderItemBean.getTitle() + "<font color=\"#FA6400\"> " + orderItemBean.getRenewTitle() + "</font>"));
        // An expiry of "0" means no end date. Only "course" and "course_renew" write tv_time. For
        // any other type, the view is left empty. A null expiry or target
        // type throws.
        holder.tv_time.setText("");
        if (orderItemBean.getExpiryEndDate().equals("0")) {
            // "course" uses the after-purchase label and "course_renew" the after-renewal label;
            // both read permanent here.
            if (orderItemBean.getTargetType().equals("course")) {
                holder.tv_time.setText(Html.fromHtml("购买后有效期：<font color=\"#FE5400\">永久有效</font>"));
            } else if (orderItemBean.getTargetType().equals("course_renew")) {
                holder.tv_time.setText(Html.fromHtml("续费后有效期：<font color=\"#FE5400\">永久有效</font>"));
            }

        } else {
            if (orderItemBean.getTargetType().equals("course")) {
                // A non-zero expiry is formatted by TimeStampUtils.YearMonDayWord and followed by
                // the expiry suffix, in the same colour as the permanent text.
                holder.tv_time.setText(Html.fromHtml("购买后有效期：<font color=\"#FE5400\">" + TimeStampUtils.YearMonDayWord(orderItemBean.getExpiryEndDate()) + "到期</font>"));
            } else if (orderItemBean.getTargetType().equals("course_renew")) {

                holder.tv_time.setText(Html.fromHtml("续费后有效期：<font color=\"#FE5400\">" + TimeStampUtils.YearMonDayWord(orderItemBean.getExpiryEndDate()) + "到期</font>"));
            }
        }


        // Only "invoice" items get the bill placeholder; every other type uses the generic image.
        // RoundedCorners(20) rounds by 20 pixels. Placeholder, fallback (null cover) and error
        // (failed load) all show the same resource. GlideUtils builds a thumbnail from that
        // resource with the same radius.
        if (orderItemBean.getTargetType().equals("invoice")) {
            Glide.with(context).load(orderItemBean.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.place_bill).fallback(R.mipmap.place_bill).error(R.mipmap.place_bill)).thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.place_bill, 20)).into(holder.iv_cover);
        } else {
            Glide.with(context).load(orderItemBean.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20)).into(holder.iv_cover);

        }

    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * NonPayAdapter implements this and receives the parent order bean.
     */
    public interface OnChildItem {
        void setOnChildItem(MyOrderBean.DataBean.ListBean pageBean);
    }

    public void setOnItemClick(OnChildItem onItem) {
        this.onItem = onItem;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_item;
        private ImageView iv_cover;
        private TextView tv_title, tv_time;

        public Holder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no fast-click check at this level; with no listener set, the tap does
            // nothing.
            if (onItem!=null) {
                onItem.setOnChildItem(ordersBean);
            }
        }
    }

}
