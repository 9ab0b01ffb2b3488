/*
 * Shows a list of coupon groups, each row holding a title and a nested vertical list of that
 * group's child coupons. setNewData replaces the groups and redraws every row. Each row binds its
 * children into a DiscountChildUnCanUseAdapter that its holder creates once and later refills.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;

import java.util.List;

public class DiscountUnCanUseAdapter extends RecyclerView.Adapter<DiscountUnCanUseAdapter.Holder> {


    /**
     * Stays null until setNewData is called, and getItemCount reports 0 while it is null.
     */
    List<CouponCodeBean> data;
    private Context context;


    public DiscountUnCanUseAdapter(Context context ) {
        this.context = context;
    }


    public void setNewData(List<CouponCodeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_uncan_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CouponCodeBean model=data.get(position);
        holder.tv_title.setText(model.getTitle());

        // A fresh layout manager is attached on every bind, including after recycling, so the
        // nested list always has one before its adapter is set or refilled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.rv_list.setLayoutManager(linearLayoutManager);
        // The child adapter lives on the holder. The first bind of a holder creates and attaches
        // it, and later binds after recycling only swap in the new group's children.
        if (holder.discountChildUnCanUseAdapter == null) {
            holder.discountChildUnCanUseAdapter = new DiscountChildUnCanUseAdapter(model.getCouponCodeChildBeanList(),context);
            holder.rv_list.setAdapter(holder.discountChildUnCanUseAdapter);
        } else {
            holder.discountChildUnCanUseAdapter.setNewData(model.getCouponCodeChildBeanList());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private DiscountChildUnCanUseAdapter discountChildUnCanUseAdapter;

        private View v_view;
        private TextView tv_title;
        private RecyclerView rv_list;


        public Holder(@NonNull View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            rv_list =  (RecyclerView)view.findViewById(R.id.rv_list);
            v_view =  view.findViewById(R.id.v_view);

        }



    }
}
