/*
 * Lists bill application records page by page: setNewData replaces the list and the invoice text
 * list, and loadMore appends a later page. Each row shows type, content, an amount with HTML
 * colouring, the formatted application time and a coloured status badge. Clicking the row or its
 * view button gives that record, plus the shared invoiceText list, to the onItem listener.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.ArrayList;
import java.util.List;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.Holder> {
    private Context context;
    /**
     * Holds the list passed to setNewData by reference, so loadMore also adds to the caller's
     * list; it is null until setNewData or getMyList runs.
     */
    private List<BillHistoryBean.DataBean.ListBean> orders;
    /**
     * Passed unchanged with every click and never shown by this adapter.
     */
    private List<InvoiceTextBean> invoiceText;
    private onItem onItem;

    public BillHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<BillHistoryBean.DataBean.ListBean> list,List<InvoiceTextBean> invoiceText) {
        orders = list;
        this.invoiceText = invoiceText;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first call when none is set, so the caller always gets a non-null
     * list that this adapter also uses.
     */
    public List<BillHistoryBean.DataBean.ListBean> getMyList(){
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    public int getListSize() {
        return orders.size();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_history_list, parent, false);
        final Holder holder = new Holder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillHistoryBean.DataBean.ListBean listBean = orders.get(position);
        holder.tv_type.setText("开票类型：" + listBean.getTypeName());
        holder.tv_content.setText("开票内容：" + listBean.getContentName());
        // The amount sits inside a font tag so that only the number and unit are coloured, e.g.
        // rate "50" shows 50 followed by the yuan unit in that colour.
        holder.tv_price.setText(Html.fromHtml("开票金额：<font color=\"#E83D2C\">" + listBean.getRate() + "元</font>"));
        holder.tv_buy_time.setText("申请时间：" + TimeStampUtils.YearMonDayHourMinSecond(listBean.getCreatedTime()));
        holder.tv_status.setText(listBean.getStatusName());
        // Same status-to-badge mapping as the detail screen; any other status leaves the colour
        // and background as they were.
        if (listBean.getStatus().equals("0")) {
            holder.tv_status.setTextColor(Color.parseColor("#FA6400"));
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_orange));
        } else if (listBean.getStatus().equals("1")) {
            holder.tv_status.setTextColor(Color.parseColor("#005BAC"));
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_blue));
        } else if (listBean.getStatus().equals("-1")) {
            holder.tv_status.setTextColor(Color.parseColor("#D42C1E"));
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_red));
        }
        // Both clickable views carry the position, and onClick reads it back to find the record.
        holder.rl_item.setTag(position);
        holder.tv_watch.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setOnItemClick(onItem listener) {
        this.onItem = listener;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_type, tv_status, tv_content, tv_price, tv_buy_time, tv_watch;
        private RelativeLayout rl_item;
        public Holder(View inflate) {
            super(inflate);
            tv_type = inflate.findViewById(R.id.tv_type);
            tv_status = inflate.findViewById(R.id.tv_status);
            tv_content = inflate.findViewById(R.id.tv_content);
            tv_price = inflate.findViewById(R.id.tv_price);
            tv_buy_time = inflate.findViewById(R.id.tv_buy_time);
            tv_watch = inflate.findViewById(R.id.tv_watch);
            rl_item = inflate.findViewById(R.id.rl_item);
            // The row and the view button share one listener; the clicked view is passed on so the
            // listener can tell them apart.
            tv_watch.setOnClickListener(this);
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem == null) {
                return;
            }
            onItem.setOnItem(v, orders.get((Integer) v.getTag()),invoiceText);
        }
    }

    /**
     * Appends each item of the new page to orders, then refreshes the whole list; orders must
     * already exist, through setNewData or getMyList.
     */
    public void loadMore(List<BillHistoryBean.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            orders.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Callback for row and view-button clicks.
     */
    public interface onItem {
        void setOnItem(View v, BillHistoryBean.DataBean.ListBean listBean,List<InvoiceTextBean> invoiceText);
    }
}
