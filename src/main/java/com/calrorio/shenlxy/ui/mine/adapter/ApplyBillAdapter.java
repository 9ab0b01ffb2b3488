/*
 * Maps adapter positions onto the order list, adding an offset of one when a tips row leads it,
 * and builds that tips row in code while order rows use an inflated layout. The list is shared
 * with the caller: select flags are read from it on each bind and by getSelectIdList, but the
 * adapter itself never changes them. Binding stores each row's list index in the clickable view's
 * tag, and the click handler reads that index back and hands the matching bean to the listener.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders that can still be invoiced (ApplyBillFragment). Each row shows the lesson, order number
 * and amount with a check mark for its select flag; a tap goes to the onItem listener,
 * which flips the flag and refreshes the list. A non-empty tips text is shown as a first row above
 * the orders.
 */
public class ApplyBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_TIPS is used only for position 0 and only while hasTips holds; every other row is
     * TYPE_ORDER.
     */
    private static final int TYPE_TIPS = 0;
    private static final int TYPE_ORDER = 1;

    private Context context;
    /**
     * May be null until setNewData; getMyList swaps a null for an empty list that later calls then
     * share.
     */
    private List<ApplyBillBean.DataBean.ListBean> lists;
    private String tips;
    private onItem onItem;

    public ApplyBillAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is held as given (the fragment keeps the same list to total the selection).
     */
    public void setNewData(List<ApplyBillBean.DataBean.ListBean> lists, String tips) {
        this.lists = lists;
        this.tips = tips;
        notifyDataSetChanged();
    }

    /**
     * The orders currently shown, never null.
     */
    public List<ApplyBillBean.DataBean.ListBean> getMyList() {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        return lists;
    }

    /**
     * Ids of the selected orders, in list order.
     */
    public ArrayList<String> getSelectIdList() {
        ArrayList<String> ids = new ArrayList<>();
        if (lists != null) {
            for (ApplyBillBean.DataBean.ListBean bean : lists) {
                if (bean.isSelect()) {
                    ids.add(bean.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Tips alone are not shown: with tips but no orders the adapter has zero rows.
     */
    private boolean hasTips() {
        return !TextUtils.isEmpty(tips) && lists != null && lists.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        return hasTips() && position == 0 ? TYPE_TIPS : TYPE_ORDER;
    }

    @Override
    public int getItemCount() {
        int count = lists == null ? 0 : lists.size();
        // Example: three orders with tips give 4 rows; position 0 is the tips row and positions 1
        // to 3 show orders 0 to 2.
        return hasTips() ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIPS) {
            TextView tv = new TextView(parent.getContext());
            // 12dp converted to pixels for the screen density; at a density of 3 this gives 36px,
            // so the sides get 36 + 12 = 48px and top and bottom get 36px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setPadding(pad + pad / 3, pad, pad + pad / 3, pad);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#FF8A00"));
            tv.setBackgroundColor(Color.parseColor("#FFF7EC"));
            return new TipsHolder(tv);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_bill_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TipsHolder) {
            ((TextView) holder.itemView).setText(tips);
            return;
        }
        // Undoes the tips offset: position 2 with tips reads order index 1.
        int index = hasTips() ? position - 1 : position;
        ApplyBillBean.DataBean.ListBean item = lists.get(index);
        Holder h = (Holder) holder;
        h.tv_lesson_title.setText(item.getTitle());
        h.tv_order_sn.setText("订单号：" + item.getSn());
        h.tv_order_amount.setText("¥" + item.getAmount());
        // Both states are set on every bind because holders are reused and would otherwise keep
        // another order's check mark.
        h.cb_select.setChecked(item.isSelect());
        h.ll_list_item.setSelected(item.isSelect());
        // The tag holds the list index, not the adapter position, so onClick can index lists
        // without knowing about the tips row.
        h.ll_list_item.setTag(index);
    }

    class TipsHolder extends RecyclerView.ViewHolder {
        TipsHolder(View itemView) {
            super(itemView);
        }
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View ll_list_item;
        private CheckBox cb_select;
        private TextView tv_lesson_title;
        private TextView tv_order_sn;
        private TextView tv_order_amount;

        public Holder(View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            cb_select = itemView.findViewById(R.id.cb_select);
            tv_lesson_title = itemView.findViewById(R.id.tv_lesson_title);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_order_amount = itemView.findViewById(R.id.tv_order_amount);
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row that has never been bound has no tag yet; with no listener the tap is ignored.
            if (onItem == null || v.getTag() == null) {
                return;
            }
            int index = (int) v.getTag();
            // The tag can outlive the list it was set from if setNewData installs a shorter list
            // before the row is rebound.
            if (lists == null || index < 0 || index >= lists.size()) {
                return;
            }
            onItem.setOnItem(v, lists.get(index));
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * The bean passed is the list's own object, so changing its select flag changes what the next
     * bind shows.
     */
    public interface onItem {
        void setOnItem(View view, ApplyBillBean.DataBean.ListBean listBean);
    }
}
