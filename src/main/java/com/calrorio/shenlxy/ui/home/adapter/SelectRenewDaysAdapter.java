/*
 * Lists renewal durations as selectable rows, highlighting one selected index. The adapter itself
 * is the click listener on every row. A click reads the row's position tag and passes the view,
 * position and bean to the registered onItem callback; with no callback set, clicks do nothing.
 * Clicking does not move the highlight by itself, so the callback has to call setSelection.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.RenewBean;

import java.util.List;

/**
 * 续费
 */

public class SelectRenewDaysAdapter extends RecyclerView.Adapter<SelectRenewDaysAdapter.Holder> implements View.OnClickListener {
    private onItem onItem;
    private Context context;
    private List<RenewBean> data;
    /**
     * Starts at 0, so the first row is highlighted until setSelection is called.
     */
    private int selectedPosition = 0;

    public SelectRenewDaysAdapter(Context context, List<RenewBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Accepts any index; one outside the list leaves no row highlighted.
     */
    public void setSelection(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_renew_days_list, viewGroup, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        RenewBean bean = data.get(i);
        // A negative day count marks the custom-duration entry, which gets a fixed label instead
        // of a number. Any other count, such as 30, is shown as the number followed by the day
        // suffix.
        if (bean.getDay() < 0) {
            holder.tv_day.setText("自定义天数");
        } else {
            holder.tv_day.setText(bean.getDay() + "天");
        }

        // Both branches set the selected state and the background, so a recycled row never keeps
        // an earlier row's highlight. The unselected background is fully transparent.
        if (i == selectedPosition) {
            holder.tv_day.setSelected(true);
            holder.tv_day.setBackgroundColor(Color.parseColor("#E8F3FF"));
        } else {
            holder.tv_day.setSelected(false);
            holder.tv_day.setBackgroundColor(Color.parseColor("#00000000"));
        }
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_day;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItem != null) {
            onItem.setOnItem(v, (int) v.getTag(), data.get((int) v.getTag()));
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        public void setOnItem(View view, int i, RenewBean bean);
    }

}
