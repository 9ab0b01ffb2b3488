/*
 * Lists a user's certificates for viewing. Each row shows the course title and a CertificateView
 * filled with the Chinese or the English certificate data. When both exist, a tab view switches
 * between them. setNewData replaces the list reference, and loadMore appends into that same list.
 * Every bind stores the row's position as the item container's tag. A click reads that tag to find
 * the certificate and reports it to OnItem together with the version cv_view is currently showing.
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
 * 全部证书
 */
public class AllCertificateAdapter extends RecyclerView.Adapter<AllCertificateAdapter.Holder> {

    private Context context;
    /**
     * loadMore appends into this same list object, so setNewData must first have supplied a
     * non-null, modifiable list.
     */
    private List<CertificateBean.DataBean.ListBean> data;
    /**
     * Stays null until setOnItemClick is called, and row clicks are ignored until then.
     */
    private OnItem onItem;

    public AllCertificateAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<CertificateBean.DataBean.ListBean> newData) {
        data = newData;
        notifyDataSetChanged();
    }

    /**
     * Appends each new item and redraws everything. For example, 10 rows plus 5 new ones gives 15.
     */
    public void loadMore(List<CertificateBean.DataBean.ListBean> newData) {
        for (int i = 0; i < newData.size(); i++) {
            data.add(newData.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the current list. Unlike getItemCount, this needs setNewData to have run first.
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
        // The alter button belongs to the shared row layout and is never shown in this adapter.
        holder.tv_alter_certificate.setVisibility(View.GONE);

        // There are four cases, based on which certificate URLs are non-empty. With neither,
        // the certificate view, tab, view button and overlay are hidden. With only Chinese or only English, that version is shown with
        // no tab, view button or overlay. With both, Chinese is shown first, along with the tab,
        // view button and overlay.
        holder.cv_view.setVisibility(View.VISIBLE);
        // Holders are recycled, so every branch sets each overlay explicitly, and cv_view was
        // reset to visible above after a possible earlier hide.
        if (dataBean.getBgUrl().equals("") && dataBean.getEnCertUrl().equals("")) {
            holder.cv_view.setVisibility(View.GONE);
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_watch_certificate.setVisibility(View.GONE);
            holder.v_bg.setVisibility(View.GONE);
        } else if (!dataBean.getBgUrl().equals("") && dataBean.getEnCertUrl().equals("")) {
            // The "cn" or "en" passed here is what cv_view later returns from getTypeVersion when
            // the row is clicked.
            holder.cv_view.setData(dataBean.getBgUrl(),dataBean.getName(),dataBean.getCertNum(),"cn");
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_watch_certificate.setVisibility(View.GONE);
            holder.v_bg.setVisibility(View.GONE);

        } else if (dataBean.getBgUrl().equals("") && !dataBean.getEnCertUrl().equals("")) {
            holder.cv_view.setData(dataBean.getEnCertUrl(),dataBean.getEnName(),dataBean.getCertNum(),"en");
            holder.ctv_view.setVisibility(View.GONE);
            holder.tv_watch_certificate.setVisibility(View.GONE);
            holder.v_bg.setVisibility(View.GONE);

        } else {
            holder.cv_view.setData(dataBean.getBgUrl(),dataBean.getName(),dataBean.getCertNum(),"cn");

            //根据实际版本来，默认出中文版
            holder.ctv_view.setVisibility(View.VISIBLE);
            holder.tv_watch_certificate.setVisibility(View.VISIBLE);
            holder.v_bg.setVisibility(View.VISIBLE);
        }


        //版本切换
        holder.ctv_view.setOnItemClick(new CertificateTabView.OnItem() {
            @Override
            public void setCnVersion() {
                //中文版
                holder.cv_view.setData(dataBean.getBgUrl(),dataBean.getName(),dataBean.getCertNum(),"cn");
            }

            @Override
            public void setEnVersion() {
                //英文版
                holder.cv_view.setData(dataBean.getEnCertUrl(),dataBean.getEnName(),dataBean.getCertNum(),"en");
            }
        });

        // The position is stored on the clickable container so Holder.onClick can look up the item
        // without knowing its adapter position.
        holder.ll_list_item.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Reports 0 until setNewData has supplied a list.
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout ll_list_item;
        private CertificateView cv_view;
        private TextView tv_content,tv_watch_certificate,tv_alter_certificate;
        private CertificateTabView ctv_view;
        private View v_bg;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            cv_view = itemView.findViewById(R.id.cv_view);
            tv_content = itemView.findViewById(R.id.tv_content);
            ctv_view = itemView.findViewById(R.id.ctv_view);
            tv_watch_certificate = itemView.findViewById(R.id.tv_watch_certificate);
            tv_alter_certificate = itemView.findViewById(R.id.tv_alter_certificate);
            v_bg = itemView.findViewById(R.id.v_bg);

            // Only the item container is clickable here.
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) return;

            // type is whatever cv_view shows at the time of the click. For example, after the user
            // taps the English tab it is "en".
            onItem.setOnItem(v, data.get((Integer) v.getTag()), cv_view.getTypeVersion());
        }

    }

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void setOnItem(View view, CertificateBean.DataBean.ListBean listBean, String type);
    }
}
