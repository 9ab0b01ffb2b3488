/*
 * Lists one group's coupons as cards showing value, validity range and course title, and lets the
 * user pick them when source is submitOrder. A tap first asks the parent DiscountCanUseAdapter
 * whether the coupon's useType conflicts with anything already selected in any group. With no
 * conflict it toggles the coupon, and selecting one clears the others in this list; otherwise it
 * shows the warning as a toast. The isSelect flags on the beans hold the selection, and the parent
 * reads those flags when collecting choices.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

public class DiscountChildCanUseAdapter extends RecyclerView.Adapter<DiscountChildCanUseAdapter.Holder> {

    private Context context;
    private List<CouponCodeChildBean> data;
    /**
     * Parent adapter whose judgeIsSelect checks selection conflicts across all groups.
     */
    private DiscountCanUseAdapter discountCanUseAdapter;

    private String source;

    public DiscountChildCanUseAdapter(String source,DiscountCanUseAdapter discountCanUseAdapter,List<CouponCodeChildBean> data,Context context){
        this.source=source;
        this.discountCanUseAdapter=discountCanUseAdapter;
        this.data=data;
        this.context=context;
    }

    /**
     * Lets a recycled parent row reuse this adapter for another group by swapping all three inputs
     * and redrawing.
     */
    public void setNewData(String source,DiscountCanUseAdapter discountCanUseAdapter,List<CouponCodeChildBean> data) {
        this.source=source;
        this.discountCanUseAdapter=discountCanUseAdapter;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_list_can_one, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // With no payload this falls through to the full bind; with a payload only the corner
        // badge, highlight and tag are refreshed and the texts stay as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (data.get(position).isSelect()){
                holder.iv_corner.setVisibility(View.VISIBLE);
                holder.ll_item.setSelected(true);
            }else{
                holder.iv_corner.setVisibility(View.GONE);
                holder.ll_item.setSelected(false);
            }

            holder.itemView.setTag(position);
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        CouponCodeChildBean couponCodeChildBean = data.get(position);

        holder.tv_title.setText(couponCodeChildBean.getTargetCourseTitle());
        // Validity is creation time and deadline joined by a hyphen, exactly as returned.
        holder.tv_time.setText(couponCodeChildBean.getCreatedTime()+"-"+couponCodeChildBean.getDeadline());
        // Rate must contain a dot. For minus coupons the currency mark is shown and only the
        // integer part is kept, e.g. "20.00" shows 20.
        if (couponCodeChildBean.getType().equals("minus")){
            holder.tv_coin.setVisibility(View.VISIBLE);
            holder.tv_reduce.setVisibility(View.GONE);
            holder.tv_price.setText(couponCodeChildBean.getRate().substring(0,couponCodeChildBean.getRate().indexOf(".")));
        }else{
            holder.tv_coin.setVisibility(View.GONE);
            holder.tv_reduce.setVisibility(View.VISIBLE);
            // Other types show the reduce label, and the first digit after the dot decides the
            // format: "9.00" shows 9, while "8.50" shows 8.5; any further decimals are dropped.
            if (couponCodeChildBean.getRate().substring(couponCodeChildBean.getRate().indexOf(".")+1,couponCodeChildBean.getRate().indexOf(".")+2).equals("0")){
                holder.tv_price.setText(couponCodeChildBean.getRate().substring(0,couponCodeChildBean.getRate().indexOf(".")));
            }else{
                holder.tv_price.setText(couponCodeChildBean.getRate().substring(0,couponCodeChildBean.getRate().indexOf(".")+2));
            }
        }

        // Both branches set badge and highlight because holders are recycled and would otherwise
        // keep an earlier row's look.
        if (couponCodeChildBean.isSelect()){
            holder.iv_corner.setVisibility(View.VISIBLE);
            holder.ll_item.setSelected(true);
        }else{
            holder.iv_corner.setVisibility(View.GONE);
            holder.ll_item.setSelected(false);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    private onItem onItem;

    public interface onItem {
        void setOnItem(View view, int position);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_price;
        private TextView tv_reduce;
        private TextView tv_coin;
        private TextView tv_title;
        private TextView tv_time;
        private LinearLayout ll_item;
        private ImageView iv_corner;

        public Holder(View itemView) {
            super(itemView);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_reduce=itemView.findViewById(R.id.tv_reduce);
            tv_coin=itemView.findViewById(R.id.tv_coin);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_time=itemView.findViewById(R.id.tv_time);
            ll_item=itemView.findViewById(R.id.ll_item);
            iv_corner=itemView.findViewById(R.id.iv_corner);

            // source is read once when the holder is created, so a source changed later through
            // setNewData only affects holders created after that; on other screens the cards take
            // no taps.
            if (source.equals("submitOrder")){
                ll_item.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Ignores taps on a row that has no adapter position, such as one being removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            CouponCodeChildBean couponCodeChildBean = data.get(getAdapterPosition());
            // The check covers selections in every group, this one included.
            String res = discountCanUseAdapter.judgeIsSelect(couponCodeChildBean.getUseType());
            // An empty result means no conflict: tapping a selected coupon clears it, while
            // tapping an unselected one selects it and clears every other coupon in this list.
            if (res.equals("")) {
                if (couponCodeChildBean.isSelect()) {
                    couponCodeChildBean.setSelect(false);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        if (i == getAdapterPosition()) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                }
            }else{
                ToastsUtils.centerToast(context,res);
            }
            // Redraws the whole list after every tap, including after a conflict, so every card
            // matches the flags.
            DiscountChildCanUseAdapter.this.notifyDataSetChanged();
        }
    }
}
