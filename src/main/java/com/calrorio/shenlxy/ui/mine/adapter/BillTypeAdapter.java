/*
 * Renders bill type labels as a single-select row of tabs and reports taps back to the owner.
 * selectPosition marks which label is drawn selected; setNewData and setSelect both change it and
 * redraw all rows. A tap does not move the selection: the holder forwards the tapped position
 * through the onItem callback, and the highlight only changes when the owner calls setSelect.
 * getType then reads the type of whichever entry is selected.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.BillTypeBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

public class BillTypeAdapter extends RecyclerView.Adapter<BillTypeAdapter.Holder> {
    private Context context;
    private List<BillTypeBean> billType;
    private BillTypeAdapter.onItem onItem;
    /**
     * Index into billType of the highlighted label; it is not range-checked, so getType relies on
     * it being a valid index whenever the list is non-empty.
     */
    private int selectPosition;

    public BillTypeAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<BillTypeBean> billType, int posititon) {
        this.billType = billType;
        this.selectPosition = posititon;
        notifyDataSetChanged();
    }

    public void setSelect(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the type string of the selected entry, or an empty string when no list has been set
     * or the list is empty.
     */
    public String getType() {
        if (null == billType) {
            return "";
        }
        if (billType.size() == 0) {
            return "";
        }
        return billType.get(selectPosition).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sl_item_type, null);
        return new Holder(view);
    }

    public int getListSize() {
        return billType.size();
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillTypeBean typeBean = billType.get(position);
        // Selected state is written in both directions on every bind because a recycled holder
        // still carries the state of the row it showed before.
        if (selectPosition == position) {
            holder.tvLabelName.setSelected(true);
        } else {
            holder.tvLabelName.setSelected(false);
        }
        holder.tvLabelName.setText(typeBean.getContent());
        // Stores the current position as the tag so onClick can read it; rewriting it on each bind
        // keeps it correct after recycling.
        holder.tvLabelName.setTag(position);
    }

    @Override
    public int getItemCount() {
        return billType == null ? 0 : billType.size();
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLabelName;

        public Holder(View itemView) {
            super(itemView);
            tvLabelName = (TextView) itemView.findViewById(R.id.tv_label);
            tvLabelName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that NoFastClickUtils reports as coming too quickly are dropped before reaching
            // the callback.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) {
                return;
            }
            // The tag is the Integer position written in onBindViewHolder, unboxed here and passed
            // along with the tapped label view.
            onItem.setBillTypeItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClick(BillTypeAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setBillTypeItemClick(View view, int position);
    }
}
