/*
 * Lists coupons in one of two card layouts per row. getItemViewType chooses HolderOne when
 * coupon_status is received or cop_status is unused, and HolderTwo otherwise. Both layouts format
 * the value and validity the same way, but only HolderOne shows a selection badge and takes taps,
 * which go unchanged to the onItem callback. HolderTwo shows the expired image instead. The
 * adapter never changes any coupon's selection itself.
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

import java.util.List;

public class DiscountChildUnCanUseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;

    private onItem onItem;
    List<CouponCodeChildBean> data;
    private Context context;

    public DiscountChildUnCanUseAdapter(List<CouponCodeChildBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Swaps in the list reference and redraws every row; a null list shows nothing.
     */
    public void setNewData(List<CouponCodeChildBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflate = LayoutInflater.from(viewGroup.getContext());
        // Each code from getItemViewType maps to its own layout file and holder class.
        switch (viewType) {
            case HOLDER_ONE:
                View view = layoutInflate.inflate(R.layout.item_discount_list_uncan_one, viewGroup, false);
                return new HolderOne(view);
            case HOLDER_TWO:
                View view2 = layoutInflate.inflate(R.layout.item_discount_list_uncan_two, viewGroup, false);
                return new HolderTwo(view2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CouponCodeChildBean couponCodeChildBean = data.get(position);
            if (holder instanceof HolderOne) {
                if (couponCodeChildBean.isSelect()) {
                    ((HolderOne) holder).iv_corner.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).ll_item.setSelected(true);
                } else {
                    ((HolderOne) holder).iv_corner.setVisibility(View.GONE);
                    ((HolderOne) holder).ll_item.setSelected(false);
                }
                holder.itemView.setTag(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponCodeChildBean couponCodeChildBean = data.get(position);
        // HolderOne receives the texts, the value formatting, the selection state and the position
        // tag.
        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_title.setText(couponCodeChildBean.getTargetCourseTitle());
            ((HolderOne) holder).tv_time.setText(couponCodeChildBean.getCreatedTime() + "-" + couponCodeChildBean.getDeadline());
            // Rate must contain a dot followed by a digit. Minus coupons show the currency mark
            // and the integer part, e.g. "50.00" gives 50; other types show the reduce label and
            // keep one decimal unless it is zero, e.g. "7.50" gives 7.5 and "7.00" gives 7.
            if (couponCodeChildBean.getType().equals("minus")) {
                ((HolderOne) holder).tv_coin.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_reduce.setVisibility(View.GONE);
                ((HolderOne) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".")));
            } else {
                ((HolderOne) holder).tv_coin.setVisibility(View.GONE);
                ((HolderOne) holder).tv_reduce.setVisibility(View.VISIBLE);
                if (couponCodeChildBean.getRate().substring(couponCodeChildBean.getRate().indexOf(".") + 1, couponCodeChildBean.getRate().indexOf(".") + 2).equals("0")) {
                    ((HolderOne) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".")));
                } else {
                    ((HolderOne) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".") + 2));
                }
            }

            // Both states are written because a recycled card would otherwise keep the badge of an
            // earlier row.
            if (couponCodeChildBean.isSelect()) {
                ((HolderOne) holder).iv_corner.setVisibility(View.VISIBLE);
                ((HolderOne) holder).ll_item.setSelected(true);
            } else {
                ((HolderOne) holder).iv_corner.setVisibility(View.GONE);
                ((HolderOne) holder).ll_item.setSelected(false);
            }
            // Stores the position on the card view; onClick itself uses getAdapterPosition rather
            // than this tag.
            holder.itemView.setTag(position);
        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_title.setText(couponCodeChildBean.getTargetCourseTitle());
            ((HolderTwo) holder).tv_time.setText(couponCodeChildBean.getCreatedTime() + "-" + couponCodeChildBean.getDeadline());
            // Same value formatting as the HolderOne branch; HolderTwo has no selection state, and
            // after the value it always shows the expired image.
            if (couponCodeChildBean.getType().equals("minus")) {
                ((HolderTwo) holder).tv_coin.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_reduce.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".")));
            } else {
                ((HolderTwo) holder).tv_coin.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_reduce.setVisibility(View.VISIBLE);
                if (couponCodeChildBean.getRate().substring(couponCodeChildBean.getRate().indexOf(".") + 1, couponCodeChildBean.getRate().indexOf(".") + 2).equals("0")) {
                    ((HolderTwo) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".")));
                } else {
                    ((HolderTwo) holder).tv_price.setText(couponCodeChildBean.getRate().substring(0, couponCodeChildBean.getRate().indexOf(".") + 2));
                }
            }

            ((HolderTwo) holder).iv_useStatus.setImageResource(R.mipmap.expired);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * With no listener set, taps on HolderOne cards are ignored.
     */
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Either status is enough for HolderOne: coupon_status received gives HOLDER_ONE whatever
     * cop_status is, and cop_status is only read when coupon_status is something else. A coupon
     * that is neither received nor unused gives HOLDER_TWO. Each status string that is reached
     * must be non-null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getCoupon_status().equals("received")) {
            return HOLDER_ONE;
        }
        if (data.get(position).getCop_status().equals("unused")) {
            return HOLDER_ONE;
        }
        return HOLDER_TWO;
    }

    public interface onItem {
        void setOnItem(View view, int position);
    }

    /**
     * Card holder whose whole ll_item area is clickable and which carries the corner badge for
     * selection.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_price;
        private TextView tv_reduce;
        private TextView tv_coin;
        private TextView tv_title;
        private TextView tv_time;
        private LinearLayout ll_item;
        private ImageView iv_corner;

        public HolderOne(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_reduce = itemView.findViewById(R.id.tv_reduce);
            tv_coin = itemView.findViewById(R.id.tv_coin);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_corner = itemView.findViewById(R.id.iv_corner);

            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No listener means the tap is dropped.
            if (onItem == null) {
                return;
            }
            // Passes the tapped ll_item view and the current adapter position; what a tap means is
            // left to the listener.
            onItem.setOnItem(view, getAdapterPosition());
        }
    }

    /**
     * Card holder with the status image; it sets no click listener.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_price;
        private TextView tv_reduce;
        private TextView tv_coin;
        private TextView tv_title;
        private TextView tv_time;
        private ImageView iv_useStatus;

        public HolderTwo(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_reduce = itemView.findViewById(R.id.tv_reduce);
            tv_coin = itemView.findViewById(R.id.tv_coin);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_useStatus = itemView.findViewById(R.id.iv_useStatus);
        }

    }
}
