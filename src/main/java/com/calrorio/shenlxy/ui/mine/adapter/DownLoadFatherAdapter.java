/*
 * Shows downloaded lessons grouped by chapter, with one nested DownLoadedSonAdapter list per
 * chapter. Each row is a header that expands or collapses that list. setNewList supplies the
 * chapters and the expiry DAO handed on to every child adapter, and setEditMode switches all child
 * lists into selection mode. Tapping a header flips the chapter's show flag and asks for a partial
 * refresh that redraws only the expand state and child list. Selection changes from any child list
 * come back through setOnItem and go on to the listener set by setOnItemClick.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBeanDao;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedFatherBean;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedSonBean;

import java.util.List;

public class DownLoadFatherAdapter extends RecyclerView.Adapter<DownLoadFatherAdapter.Holder> implements DownLoadedSonAdapter.onItem {

    private onItem onItem;

    private List<DownloadedFatherBean> mList;
    private boolean isEdit;
    /**
     * Passed unchanged to each child adapter, which uses it to check whether a lesson may still be
     * played.
     */
    private LessonTaskExpiredBeanDao dao;

    private Context context;

    public DownLoadFatherAdapter(Context context) {
        this.context = context;
    }

    public void setNewList(List<DownloadedFatherBean> mList, LessonTaskExpiredBeanDao dao) {
        this.mList = mList;
        this.dao = dao;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Returns the full chapter list, not a filtered one. Which videos are chosen is read from the
     * select flags on each chapter's son beans.
     */
    public List<DownloadedFatherBean> getSelectList() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loaded_father_info, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {

        // An empty payload list means a full bind. A header tap sends the partial-refresh string,
        // and any other payload is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0).equals("局部刷新")) {
                DownloadedFatherBean model = mList.get(position);
                List<DownloadedSonBean> list = model.getDownloadedSonBeanList();
                if (model.isShow()) {
                    // Expanding is posted 100 ms later. By then the holder may show another row or
                    // the chapter may be collapsed again, so the runnable rechecks both and does
                    // nothing if either changed.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!model.isShow() || holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.iv_arrow.setSelected(true);
                            holder.rv_list_son.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    holder.iv_arrow.setSelected(false);
                    holder.rv_list_son.setVisibility(View.GONE);
                }
                // In the partial path the header is hidden when the chapter has no videos, and a
                // child adapter is created or refilled only when it has some.
                if (list.size() == 0) {
                    holder.rv_top.setVisibility(View.GONE);
                } else {
                    holder.rv_top.setVisibility(View.VISIBLE);
                    if (holder.downLoadedSonAdapter == null) {
                        holder.downLoadedSonAdapter = new DownLoadedSonAdapter(context, list, isEdit, dao);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        holder.rv_list_son.setLayoutManager(linearLayoutManager);
                        holder.rv_list_son.setAdapter(holder.downLoadedSonAdapter);
                    } else {
                        holder.downLoadedSonAdapter.setNewData(list, isEdit, dao);
                    }
                    holder.downLoadedSonAdapter.setOnItemClick(this);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadedFatherBean model = mList.get(position);
        List<DownloadedSonBean> list = model.getDownloadedSonBeanList();

        holder.tv_chapter.setText(model.getChapter());
        if (model.isShow()) {
            holder.iv_arrow.setSelected(true);
            holder.rv_list_son.setVisibility(View.VISIBLE);
        } else {
            holder.iv_arrow.setSelected(false);
            holder.rv_list_son.setVisibility(View.GONE);
        }
        // A null chapter leaves the header's visibility as it was, which on a recycled holder may
        // be the previous row's state. An empty chapter name hides it.
        if (model.getChapter() != null) {
            if (model.getChapter().equals("")) {
                holder.rv_top.setVisibility(View.GONE);
            } else {
                holder.rv_top.setVisibility(View.VISIBLE);
            }
        }

        if (holder.downLoadedSonAdapter == null) {
            holder.downLoadedSonAdapter = new DownLoadedSonAdapter(context, list, isEdit, dao);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.rv_list_son.setLayoutManager(linearLayoutManager);
            holder.rv_list_son.setAdapter(holder.downLoadedSonAdapter);
        } else {
            holder.downLoadedSonAdapter.setNewData(list, isEdit, dao);
        }
        holder.downLoadedSonAdapter.setOnItemClick(this);
        // The header's tag holds the bound position, which the click handler reads to find the
        // chapter to toggle.
        holder.rv_top.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();

    }


    @Override
    public void setOnItem(boolean isSelect) {
        if (this.onItem != null) {
            this.onItem.setOnItem(isSelect);
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView rv_list_son;
        private TextView tv_chapter;
        private ImageView iv_arrow;
        private RelativeLayout rv_top;
        private DownLoadedSonAdapter downLoadedSonAdapter;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rv_top = (RelativeLayout) itemView.findViewById(R.id.rv_top);
            tv_chapter = (TextView) itemView.findViewById(R.id.tv_chapter);
            iv_arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            rv_list_son = (RecyclerView) itemView.findViewById(R.id.rv_list_son);
            rv_top.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the full bind sets this tag. Tapping a collapsed chapter sets show to true, and
            // the payload notify then leads to the delayed expand above.
            int position = (int) v.getTag();
            DownloadedFatherBean model = mList.get(position);
            if (model.isShow()) {
                model.setShow(false);
            } else {
                model.setShow(true);
            }
            notifyItemChanged(position,"局部刷新");
        }
    }


    public interface onItem {
        void setOnItem(boolean isSelect);
    }

}
