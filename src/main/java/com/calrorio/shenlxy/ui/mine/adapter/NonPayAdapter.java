/*
 * Shows a list of unpaid orders, each row holding the order number, the amount paid, a countdown
 * and a nested list of the order's items built by NonPayChildAdapter. Data arrives through
 * setNewData and grows through loadMore, and both redraw the whole list. A tap on the row, on the
 * pay button or on any nested item ends in the same onItem callback with that order's bean. The
 * first two taps also pass a fast-click check and send an analytics event. The close icon only
 * hides the row's warning banner.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NonPayAdapter extends RecyclerView.Adapter<NonPayAdapter.Holder> implements NonPayChildAdapter.OnChildItem {
    private Context context;
    private List<MyOrderBean.DataBean.ListBean> orders;
    /**
     * Receives the chosen order for every kind of tap; while it is null, taps do nothing.
     */
    private onItem onItem;

    public NonPayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so loadMore later appends to the caller's own list; a
     * null list shows no rows.
     */
    public void setNewData(List<MyOrderBean.DataBean.ListBean> data) {
        this.orders = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nonpay_list, parent, false);
        return new Holder(view);
    }

    /**
     * Unlike getItemCount, this throws if no data has been set.
     */
    public int getListSize() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        MyOrderBean.DataBean.ListBean pageBean = orders.get(position);

        // Html.fromHtml turns the font tag into a red asterisk placed before the discount notice.
        String msg = "<font color=\"#FF2323\">*</font>此处显示各项优惠后的实付金额，点击进入订单详情查看优惠明细。";
        holder.tv_warn.setText(Html.fromHtml(msg));

        // Adds 3600 to the creation time and subtracts the current time from TimeStampUtils. For
        // example, created at 1000 with a current time of 2000 gives 2600, so the countdown is
        // shown; at 5000 it gives -400, so it is hidden. A non-numeric creation time throws
        // NumberFormatException.
        long times = Long.parseLong(pageBean.getCreatedTime())+3600- TimeStampUtils.getLongTime();
        if (times<0) {
            holder.tv_time.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);
        }
        holder.tv_time.setText(TimeStampUtils.Minute(times));
        holder.tv_orderCode.setText("订单编号："+pageBean.getSn());
        holder.tv_pricePay.setText(pageBean.getAmount()+"元");
        // A new layout manager is set on every bind, including rebinds of a recycled holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.rv_order.setLayoutManager(layoutManager);
        // The holder keeps its nested adapter: it is built on the first bind, and later binds only
        // hand it the new order and items.
        if (holder.nonPayChildAdapter == null) {
            holder.nonPayChildAdapter = new NonPayChildAdapter(pageBean, pageBean.getItem(), context);
            holder.rv_order.setAdapter(holder.nonPayChildAdapter);
        } else {
            holder.nonPayChildAdapter.setNewData(pageBean, pageBean.getItem());
        }
        // Registered again on each bind, so taps on nested items come back through setOnChildItem.
        holder.nonPayChildAdapter.setOnItemClick(this);
        // Both clickable views store the position as a tag, because onClick reads the tag of
        // whichever view was tapped. The tags are refreshed on each bind because holders are
        // recycled.
        holder.tv_pay.setTag(position);
        holder.ll_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void setOnChildItem(MyOrderBean.DataBean.ListBean pageBean) {
        if (onItem!=null) {
            onItem.setOnItem(pageBean);
        }
    }

    public interface onItem {
        void setOnItem(MyOrderBean.DataBean.ListBean pageBean);
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_item;
        private RecyclerView rv_order;
        private NonPayChildAdapter nonPayChildAdapter;
        private TextView tv_time, tv_orderCode, tv_warn, tv_pricePay,tv_pay;
        private ImageView iv_close;
        private RelativeLayout rl_warning;

        public Holder(View itemView) {
            super(itemView);
            rl_warning = itemView.findViewById(R.id.rl_warning);
            iv_close = itemView.findViewById(R.id.iv_close);
            rv_order = itemView.findViewById(R.id.rv_order);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_orderCode = itemView.findViewById(R.id.tv_orderCode);
            tv_pricePay = itemView.findViewById(R.id.tv_pricePay);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_pay = itemView.findViewById(R.id.tv_pay);
            tv_warn = itemView.findViewById(R.id.tv_warn);
            ll_item.setOnClickListener(this);
            tv_pay.setOnClickListener(this);
            iv_close.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Rapid repeat taps, as judged by NoFastClickUtils, are dropped before any branch
            // runs, the close icon included.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_close:
                    // Only this holder's banner is hidden; onBindViewHolder never shows it again,
                    // so the hidden state stays with the view when it is rebound.
                    rl_warning.setVisibility(View.GONE);
                    break;
                case R.id.ll_item:

                    // The analytics event is sent before the listener check, so it is counted even
                    // when no listener is set.
                    MobclickAgent.onEvent(context,"wodedingdan_dingdanliebiao_onclick");

                    if (onItem!=null) {
                        onItem.setOnItem(orders.get((Integer) view.getTag()));
                    }
                    break;
                // The pay button reports the same order to onItem as a row tap does; only the
                // analytics event differs.
                case R.id.tv_pay:

                    MobclickAgent.onEvent(context,"wodedingdan_lijizhifu_onclick");

                    if (onItem!=null) {
                        onItem.setOnItem(orders.get((Integer) view.getTag()));
                    }
                    break;
            }
        }
    }

    /**
     * Appends to the list held since setNewData, so that list must be non-null and modifiable,
     * then redraws every row.
     */
    public void loadMore(List<MyOrderBean.DataBean.ListBean> pageBean) {
        for (int i = 0; i < pageBean.size(); i++) {
            orders.add(pageBean.get(i));
        }
        notifyDataSetChanged();
    }

}
