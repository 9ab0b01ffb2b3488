/*
 * Shows paid orders; each row has its order number and a nested PayChildAdapter list of the
 * order's items. A row tap, after a fast-click check, and a nested item tap both reach the onItem
 * callback with that order's bean. setNewData replaces the list, and loadMore appends to it in
 * place and redraws everything.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.Holder> implements PayChildAdapter.onItem {
    private Context context;
    private List<MyOrderBean.DataBean.ListBean> orders;
    /**
     * Receives the chosen order; row taps are ignored while it is null.
     */
    private onItem onItem;

    public PayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference, and loadMore later appends to it.
     */
    public void setNewData(List<MyOrderBean.DataBean.ListBean> data) {
        this.orders = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
        return new Holder(view);
    }

    public int getListSize() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MyOrderBean.DataBean.ListBean pageBean = orders.get(position);
        holder.tv_orderCode.setText("订单编号："+pageBean.getSn());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.rv_order.setLayoutManager(layoutManager);
        // The holder builds its nested adapter once and reuses it on later binds. The current row
        // position is passed on each bind, because setOnItemClick(int) looks orders up by index.
        if (holder.payChildAdapter == null) {
            holder.payChildAdapter = new PayChildAdapter(position, pageBean.getItem(), context);
            holder.rv_order.setAdapter(holder.payChildAdapter);
        } else {
            holder.payChildAdapter.setNewData(position, pageBean.getItem());
        }
        holder.payChildAdapter.setOnItemClick(this);
        // The tag is refreshed on each bind so onClick finds the row's current position after
        // recycling.
        holder.ll_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_item;
        private TextView tv_orderCode;
        private PayChildAdapter payChildAdapter;
        private RecyclerView rv_order;

        public Holder(View itemView) {
            super(itemView);
            tv_orderCode = itemView.findViewById(R.id.tv_orderCode);
            ll_item = itemView.findViewById(R.id.ll_item);
            rv_order = itemView.findViewById(R.id.rv_order);
            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps, as judged by NoFastClickUtils, are dropped.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem!=null) {
                onItem.setOnItem(orders.get((Integer)view.getTag()));
            }
        }
    }

    @Override
    public void setOnItemClick(int position) {
        onItem.setOnItem(orders.get(position));
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Requires setNewData to have supplied a non-null, modifiable list.
     */
    public void loadMore(List<MyOrderBean.DataBean.ListBean> pageBean) {
        for (int i =0;i<pageBean.size();i++) {
            orders.add(pageBean.get(i));
        }
        notifyDataSetChanged();
    }

    public interface onItem{
        void setOnItem(MyOrderBean.DataBean.ListBean pageBean);
    }

}
