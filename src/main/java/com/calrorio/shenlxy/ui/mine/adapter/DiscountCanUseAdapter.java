/*
 * Shows coupons grouped under a title, with each group's coupons in a nested list run by
 * DiscountChildCanUseAdapter. Each row holder keeps its own child adapter, created on first bind
 * and refilled on later binds, and hands it this adapter so child taps can call judgeIsSelect to
 * check conflicts across every group. Selection is held in the isSelect flags of the child beans,
 * and getSelectCode gathers the selected ones afterwards.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountCanUseAdapter extends RecyclerView.Adapter<DiscountCanUseAdapter.Holder> {

    private Context context;
    List<CouponCodeBean> data;
    /**
     * Passed on to every child adapter, which wires card taps only when it equals submitOrder.
     */
    private String source;

    /**
     * Rebuilt from scratch on each getSelectCode call and returned to the caller.
     */
    private ArrayList<CouponCodeChildBean> discountList;

    public DiscountCanUseAdapter(String source,Context context){
        this.source=source;
        this.context=context;
    }

    public void setNewData(List<CouponCodeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Walks every group and then every coupon in it, collecting selected coupons in that order;
     * e.g. groups A {a1 selected, a2} and B {b1 selected} give [a1, b1]. data must have been set
     * before this is called.
     */
    public ArrayList<CouponCodeChildBean> getSelectCode(){
        discountList=new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<CouponCodeChildBean> couponCodeChildBeanList = data.get(i).getCouponCodeChildBeanList();
            for (int j = 0; j < couponCodeChildBeanList.size(); j++) {
                CouponCodeChildBean couponCodeChildBean = couponCodeChildBeanList.get(j);
                if (couponCodeChildBean.isSelect()){
                    discountList.add(couponCodeChildBean);
                }
            }
        }
        return discountList;
    }

    /**
     * Keeps course-specific and store-wide coupons from being selected together. For useType
     * course it looks for any selected coupon whose useType is all; for any other useType it looks
     * for a selected course coupon. It returns the matching warning text on the first hit, or an
     * empty string when nothing conflicts, which callers test before allowing the tap.
     */
    public String judgeIsSelect(String useType){
        String res="";
        if (useType.equals("course")){
            for (int i = 0; i < data.size(); i++) {
                List<CouponCodeChildBean> couponCodeChildBeanList = data.get(i).getCouponCodeChildBeanList();
                for (int j = 0; j < couponCodeChildBeanList.size(); j++) {
                    CouponCodeChildBean couponCodeChildBean = couponCodeChildBeanList.get(j);
                    if (couponCodeChildBean.getUseType().equals("all") && couponCodeChildBean.isSelect()){
                        res="指定课程优惠券不能与全场通用优惠券同时使用~";
                        return res;
                    }
                }
            }
        }else{
            for (int i = 0; i < data.size(); i++) {
                List<CouponCodeChildBean> couponCodeChildBeanList = data.get(i).getCouponCodeChildBeanList();
                for (int j = 0; j < couponCodeChildBeanList.size(); j++) {
                    CouponCodeChildBean couponCodeChildBean = couponCodeChildBeanList.get(j);
                    if (couponCodeChildBean.getUseType().equals("course") && couponCodeChildBean.isSelect()){
                        res="全场通用优惠券不能与指定课程优惠券同时使用~";
                        return res;
                    }
                }
            }
        }
        return res;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_can_list, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CouponCodeBean couponCodeBean = data.get(position);
        holder.tv_title.setText(couponCodeBean.getTitle());

        // A fresh LinearLayoutManager is installed on each bind, giving the nested list its
        // default vertical layout.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rv_list.setLayoutManager(manager);

        // A recycled holder keeps its child adapter and only receives the new group's coupons
        // through setNewData, so one child adapter is made per holder rather than per bind.
        if(holder.discountChildCanUseAdapter==null){
            holder.discountChildCanUseAdapter = new DiscountChildCanUseAdapter(source,this,couponCodeBean.getCouponCodeChildBeanList(),context);
            holder.rv_list.setAdapter(holder.discountChildCanUseAdapter);
        }else{
            holder.discountChildCanUseAdapter.setNewData(source,this,couponCodeBean.getCouponCodeChildBeanList());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView rv_list;

        private DiscountChildCanUseAdapter discountChildCanUseAdapter;

        public Holder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            rv_list=itemView.findViewById(R.id.rv_list);
        }

    }
}
