/*
 * Merges a bill's invoice files and train files into one list of InvoiceBean, with all invoice
 * files first and train files after. Each file is shown as a title row with a download button. A
 * download click, once it passes a fast-click guard, gives the matching InvoiceBean to the onItem
 * listener; with no listener set, the click does nothing.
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
import com.calrorio.shenlxy.ui.mine.entity.InvoiceBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BillDownloadAdapter extends RecyclerView.Adapter<BillDownloadAdapter.Holder> {
    private Context context;
    private List<InvoiceBean> invoiceBeans;
    private onItem onItem;

    /**
     * Copies URL and name pairs in order; e.g. 2 invoice files and 1 train file give positions 0
     * and 1 for invoice files and 2 for the train file.
     */
    public BillDownloadAdapter(Context context, List<BillHistoryBean.DataBean.ListBean.InvoiceUrlBean> invoice_url,List<BillHistoryBean.DataBean.ListBean.TrainUrlBean> train_url) {
        this.context = context;
        invoiceBeans = new ArrayList<>();
        for (int i = 0; i < invoice_url.size(); i++) {
            BillHistoryBean.DataBean.ListBean.InvoiceUrlBean listBean = invoice_url.get(i);
            InvoiceBean bean = new InvoiceBean(listBean.getFileurl(),listBean.getFilename());
            invoiceBeans.add(bean);
        }
        for (int i = 0; i < train_url.size(); i++) {
            BillHistoryBean.DataBean.ListBean.TrainUrlBean listBean1 = train_url.get(i);
            InvoiceBean bean1 = new InvoiceBean(listBean1.getFileurl(),listBean1.getFilename());
            invoiceBeans.add(bean1);
        }
    }

    public void setNewData(List<BillHistoryBean.DataBean.ListBean.InvoiceUrlBean> invoice_url,List<BillHistoryBean.DataBean.ListBean.TrainUrlBean> train_url) {
        // Clears the list before refilling it, so files from the previous record do not remain.
        invoiceBeans.clear();
        for (int i = 0; i < invoice_url.size(); i++) {
            BillHistoryBean.DataBean.ListBean.InvoiceUrlBean listBean = invoice_url.get(i);
            InvoiceBean bean = new InvoiceBean(listBean.getFileurl(),listBean.getFilename());
            invoiceBeans.add(bean);
        }
        for (int i = 0; i < train_url.size(); i++) {
            BillHistoryBean.DataBean.ListBean.TrainUrlBean listBean1 = train_url.get(i);
            InvoiceBean bean1 = new InvoiceBean(listBean1.getFileurl(),listBean1.getFilename());
            invoiceBeans.add(bean1);
        }
        notifyDataSetChanged();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_download, parent, false);
        final Holder holder = new Holder(inflate);
        return holder;
    }

    public int getListSize() {
        return invoiceBeans.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InvoiceBean bean = invoiceBeans.get(position);
        holder.tv_bill_title.setText(bean.getFilename());
        // The position stored here is what onClick uses to look up the file.
        holder.tv_download.setTag(position);
    }

    @Override
    public int getItemCount() {
        return invoiceBeans == null ? 0 : invoiceBeans.size();
    }

    public void setOnItemClick(onItem listener) {
        this.onItem = listener;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_bill_title, tv_download;

        public Holder(View inflate) {
            super(inflate);
            tv_bill_title = inflate.findViewById(R.id.tv_bill_title);
            tv_download = inflate.findViewById(R.id.tv_download);
            tv_download.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops clicks that NoFastClickUtils reports as too fast.
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) {
                return;
            }
            // Looks up the file by the position tag set at bind time.
            onItem.setOnItem(v, invoiceBeans.get((Integer) v.getTag()));
        }
    }

    /**
     * Callback for download clicks; BillDetailAdapter implements it.
     */
    public interface onItem {
        void setOnItem(View v, InvoiceBean invoiceBean);
    }
}
