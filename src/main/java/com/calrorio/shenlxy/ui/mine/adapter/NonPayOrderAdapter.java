/*
 * Shows the courses in one unpaid order's detail view: each row has a cover, a title followed by
 * the renew title, and an expiry line, and rows have no click handling. The list comes from the
 * constructor or from setNewData, and both keep it as given.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

public class NonPayOrderAdapter extends RecyclerView.Adapter<NonPayOrderAdapter.Holder> {
    private Context context;
    private List<NoPayOrderDetailInfoBean.DataBean.CourseListBean> orders;

    /**
     * Leaves the list null, so getItemCount returns 0 until setNewData is called.
     */
    public NonPayOrderAdapter(Context context) {
        this.context = context;
    }

    public NonPayOrderAdapter(List<NoPayOrderDetailInfoBean.DataBean.CourseListBean> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    public void setNewData(List<NoPayOrderDetailInfoBean.DataBean.CourseListBean> data) {
        this.orders = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonpay_child_list, null);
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

        NoPayOrderDetailInfoBean.DataBean.CourseListBean pageBean = orders.get(position);
        holder.tv_title.setSelected(true);
        holder.tv_title.setText(Html.fromHtml(pageBean.getTitle()+"<font color=\"#FA6400\"> "+pageBean.getRenewTitle()+"</font>"));
        // Every row uses the after-purchase label whatever its target type. "0" shows permanent,
        // and any other value is formatted by YearMonDayWord. A null expiry throws.
        if (pageBean.getExpiryEndDate().equals("0")) {
            holder.tv_time.setText(Html.fromHtml("购买后有效期：<font color=\"#FE5400\">永久有效</font>"));
        } else {
            holder.tv_time.setText(Html.fromHtml("购买后有效期：<font color=\"#FE5400\">" + TimeStampUtils.YearMonDayWord(pageBean.getExpiryEndDate())+ "到期</font>"));
        }

        // Only "invoice" gets the bill image, used as placeholder, fallback and error alike; a
        // null target type throws here.
        if (pageBean.getTargetType().equals("invoice")) {
            Glide.with(context).load(pageBean.getCourseCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.place_bill).fallback(R.mipmap.place_bill).error(R.mipmap.place_bill)).thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.place_bill, 20)).into(holder.iv_cover);
        } else {
            Glide.with(context).load(pageBean.getCourseCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img)).thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20)).into(holder.iv_cover);

        }

    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Holds views only; no listener is registered on these rows.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title, tv_time;

        public Holder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

}
