package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

/**
 * Single-choice row of invoice content labels, shown by name. The chosen label is marked through
 * the View selected state; taps go to the onItem listener with the row position, and the listener
 * moves the selection with setSelect.
 */
public class BillContentAdapter extends RecyclerView.Adapter<BillContentAdapter.Holder> {
    private Context context;
    private List<InvoiceTextBean> invoiceText;
    private BillContentAdapter.onItem onItem;
    private int selectPosition;

    public BillContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * List and selected index are set together so the index always refers to the new list.
     */
    public void setNewData(List<InvoiceTextBean> invoiceText, int position) {
        this.invoiceText = invoiceText;
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public void setSelect(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * The content value of the selected label, "" while there is none.
     */
    public String getContent() {
        InvoiceTextBean bean = selected();
        return bean == null || bean.getContent() == null ? "" : bean.getContent();
    }

    /**
     * The name of the selected label, "" while there is none.
     */
    public String getContentName() {
        InvoiceTextBean bean = selected();
        return bean == null || bean.getName() == null ? "" : bean.getName();
    }

    private InvoiceTextBean selected() {
        if (invoiceText == null || selectPosition < 0 || selectPosition >= invoiceText.size()) {
            return null;
        }
        return invoiceText.get(selectPosition);
    }

    public int getListSize() {
        return invoiceText == null ? 0 : invoiceText.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sl_item_type, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InvoiceTextBean bean = invoiceText.get(position);
        holder.tvLabelName.setSelected(selectPosition == position);
        holder.tvLabelName.setText(bean.getName());
        // onClick reads the tag back as the tapped position.
        holder.tvLabelName.setTag(position);
    }

    @Override
    public int getItemCount() {
        return invoiceText == null ? 0 : invoiceText.size();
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
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) {
                return;
            }
            onItem.setBillContentItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClick(BillContentAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setBillContentItemClick(View view, int position);
    }
}
