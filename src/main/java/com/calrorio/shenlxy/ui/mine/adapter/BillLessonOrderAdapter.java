/*
 * Binds lesson order records to rows of item_bill_lesson_order, each showing title, order number,
 * formatted creation time and amount. The owner supplies the list through the constructor or
 * setNewData, which swap in the list reference and redraw every row; getItemCount treats a null
 * list as empty.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

public class BillLessonOrderAdapter extends RecyclerView.Adapter<BillLessonOrderAdapter.Holder> {
    private Context context;
    private List<BillHistoryBean.DataBean.ListBean.OrderListBean> lists;

    public BillLessonOrderAdapter(Context context, List<BillHistoryBean.DataBean.ListBean.OrderListBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Replaces the backing list reference instead of copying into it, then requests a full rebind;
     * passing null leaves no rows on screen.
     */
    public void setNewData(List<BillHistoryBean.DataBean.ListBean.OrderListBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill_lesson_order, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Calls size with no null check, so unlike getItemCount it needs a non-null list to have been
     * supplied first.
     */
    public int getListSize() {
        return lists.size();
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillHistoryBean.DataBean.ListBean.OrderListBean item = lists.get(position);
        holder.tv_lesson_title.setText(item.getTitle());
        holder.tv_order_sn.setText(item.getSn());
        // The raw createdTime value goes through TimeStampUtils.YearMonDayHourMinSecond to become
        // text running from year down to second.
        holder.tv_time.setText(TimeStampUtils.YearMonDayHourMinSecond(item.getCreatedTime()));
        // Prefixes the yuan sign to the amount as returned, with no rounding or formatting here,
        // e.g. an amount of "99.00" shows as "¥99.00".
        holder.tv_order_amount.setText("¥"+item.getAmount());
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_lesson_title;
        private TextView tv_order_sn;
        private TextView tv_time;
        private TextView tv_order_amount;



        public Holder(View itemView) {
            super(itemView);
            tv_lesson_title = itemView.findViewById(R.id.tv_lesson_title);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_order_amount = itemView.findViewById(R.id.tv_order_amount);
        }

    }
}
