/*
 * Lists certificates for editing, using the same row layout as the viewing list but with the view
 * button hidden. For each version, CanEdit (Chinese) or CanEnEdit (English) decides the row's
 * state. When the flag is "1", the tv_altered marker is hidden and, if both versions exist, the
 * alter button is shown. Any other value shows the marker instead. Switching the tab re-applies
 * the flag for the chosen version. Both the row and the alter button carry the position as a tag,
 * and clicks on either report the view, position, item and current version to OnItem.
 */
package com.calrorio.shenlxy.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.home.view.CertificateTabView;
import com.calrorio.shenlxy.ui.home.view.CertificateView;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;

/**
 * 修改证书
 */
public class AlterCertificateAdapter extends RecyclerView.Adapter<AlterCertificateAdapter.Holder> {

    private Context context;
    /**
     * loadMore adds into this same list, so setNewData must first have provided a non-null,
     * modifiable list.
     */
    private List<CertificateBean.DataBean.ListBean> data;
    /**
     * Null until setOnItemClick, and clicks do nothing before that.
     */
    private OnItem onItem;

    public AlterCertificateAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<CertificateBean.DataBean.ListBean> newData) {
        data = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends each item in order and redraws the whole list.
     */
    public void loadMore(List<CertificateBean.DataBean.ListBean> newData) {
        for (int i = 0; i < newData.size(); i++) {
            data.add(newData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Needs setNewData to have run. getItemCount is the null-tolerant count.
     */
    public int getListSize() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate_list, parent, false);
        Holder holder = new Holder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CertificateBean.DataBean.ListBean dataBean = data.get(position);
        holder.tv_content.setText(dataBean.getCourseTitle());
        // The view button from the shared layout is always hidden in this adapter.
        holder.tv_watch_certificate.setVisibility(View.GONE);
        holder.cv_view.setVisibility(View.VISIBLE);
        // With no Chinese or English URL, the certificate and all of its overlays are hidden. Each
        // branch resets every overlay because holders are recycled.
        if (dataBean.getBgUrl().equals("") && dataBean.getEnCertUrl().equals("")) {
            holder.cv_view.setVisibility(View.GONE);
            holder.tv_altered.setVisibility(View.GONE);
            holder.v_bg.setVisibility(View.GONE);
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_alter_certificate.setVisibility(View.GONE);
        } else if (!dataBean.getBgUrl().equals("") && dataBean.getEnCertUrl().equals("")) {
            holder.cv_view.setData(dataBean.getBgUrl(), dataBean.getName(), dataBean.getCertNum(), "cn");

            // For a single-version row, "1" hides both the marker and the overlay, while any other
            // value, including empty, shows both. Single-version rows never show the tab or the
            // alter button.
            if (dataBean.getCanEdit().equals("1")) {
                holder.tv_altered.setVisibility(View.GONE);
                holder.v_bg.setVisibility(View.GONE);
            } else {
                holder.tv_altered.setVisibility(View.VISIBLE);
                holder.v_bg.setVisibility(View.VISIBLE);
            }
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_alter_certificate.setVisibility(View.GONE);
        } else if (dataBean.getBgUrl().equals("") && !dataBean.getEnCertUrl().equals("")) {
            holder.cv_view.setData(dataBean.getEnCertUrl(), dataBean.getEnName(), dataBean.getCertNum(), "en");

            // The English-only case is the same, but uses CanEnEdit.
            if (dataBean.getCanEnEdit().equals("1")) {
                holder.tv_altered.setVisibility(View.GONE);
                holder.v_bg.setVisibility(View.GONE);
            } else {
                holder.tv_altered.setVisibility(View.VISIBLE);
                holder.v_bg.setVisibility(View.VISIBLE);
            }
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_alter_certificate.setVisibility(View.GONE);
        } else {
            // With both versions, Chinese is shown first, the overlay and tab are always visible,
            // and CanEdit picks between the alter button and the marker.
            holder.cv_view.setData(dataBean.getBgUrl(), dataBean.getName(), dataBean.getCertNum(), "cn");

            //根据实际版本来，默认出中文版

            if (dataBean.getCanEdit().equals("1")) {
                holder.tv_altered.setVisibility(View.GONE);
                holder.tv_alter_certificate.setVisibility(View.VISIBLE);
            } else {
                holder.tv_altered.setVisibility(View.VISIBLE);
                holder.tv_alter_certificate.setVisibility(View.GONE);
            }
            holder.v_bg.setVisibility(View.VISIBLE);

            holder.ctv_view.setVisibility(View.VISIBLE);
        }

        //版本切换
        holder.ctv_view.setOnItemClick(new CertificateTabView.OnItem() {
            @Override
            public void setCnVersion() {
                //中文版
                if (dataBean.getCanEdit().equals("1")) {
                    holder.tv_altered.setVisibility(View.GONE);
                    holder.tv_alter_certificate.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_altered.setVisibility(View.VISIBLE);
                    holder.tv_alter_certificate.setVisibility(View.GONE);
                }

                holder.cv_view.setData(dataBean.getBgUrl(), dataBean.getName(), dataBean.getCertNum(), "cn");
            }

            @Override
            public void setEnVersion() {
                //英文版

                if (dataBean.getCanEnEdit().equals("1")) {
                    holder.tv_altered.setVisibility(View.GONE);
                    holder.tv_alter_certificate.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_altered.setVisibility(View.VISIBLE);
                    holder.tv_alter_certificate.setVisibility(View.GONE);
                }
                holder.cv_view.setData(dataBean.getEnCertUrl(), dataBean.getEnName(), dataBean.getCertNum(), "en");
            }
        });

        // Both clickable views carry the position, because onClick reads the tag from whichever
        // view was tapped.
        holder.ll_list_item.setTag(position);
        holder.tv_alter_certificate.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_list_item;
        private CertificateView cv_view;
        private TextView tv_content, tv_altered, tv_watch_certificate, tv_alter_certificate;
        private CertificateTabView ctv_view;
        private View v_bg;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            cv_view = itemView.findViewById(R.id.cv_view);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_altered = itemView.findViewById(R.id.tv_altered);
            ctv_view = itemView.findViewById(R.id.ctv_view);
            tv_watch_certificate = itemView.findViewById(R.id.tv_watch_certificate);
            tv_alter_certificate = itemView.findViewById(R.id.tv_alter_certificate);
            v_bg = itemView.findViewById(R.id.v_bg);

            ll_list_item.setOnClickListener(this);
            // The row and the alter button share one handler. The receiver can tell them apart by
            // the view passed back.
            tv_alter_certificate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) return;

            // The tag gives both the position and the item, and type is cv_view's current version,
            // so an edit goes to the certificate version on screen.
            onItem.setOnItem(v, (Integer) v.getTag(), data.get((Integer) v.getTag()), cv_view.getTypeVersion());
        }
    }

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void setOnItem(View view, int tag, CertificateBean.DataBean.ListBean listBean, String type);
    }
}
