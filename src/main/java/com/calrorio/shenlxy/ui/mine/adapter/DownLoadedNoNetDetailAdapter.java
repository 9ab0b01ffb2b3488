/*
 * Lists downloaded M3U8Task videos for offline viewing, showing title and formatted size, in a
 * normal mode or a selection mode. notifyAdapter either replaces the list or appends to it, and
 * setEditMode switches the mode. Every row click passes the row's position and the whole list to
 * the registered listener.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class DownLoadedNoNetDetailAdapter extends RecyclerView.Adapter<DownLoadedNoNetDetailAdapter.Holder> implements View.OnClickListener {

    private Context context;
    private List<M3U8Task> mList;
    /**
     * Every mode value other than 0 counts as selection mode.
     */
    private static final int CHECK = 0;//正常勾选模式
    private int mEditMode = CHECK;
    private onItem onItem;

    public DownLoadedNoNetDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without notifying, so the caller must trigger the redraw.
     */
    public void setAdapter(List<M3U8Task> myList) {
        this.mList = myList;
    }

    /**
     * With add true the items are appended to the current list, so one must already be set. With
     * false the given list replaces it.
     */
    public void notifyAdapter(List<M3U8Task> myList, boolean add) {
        if (add == false) {
            this.mList = myList;
        } else {
            this.mList.addAll(myList);
        }
        notifyDataSetChanged();
    }

    /**
     * Creates and keeps an empty list when none is set, so callers always get a non-null list.
     */
    public List<M3U8Task> getMyList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded_nonet_info, parent, false);
        Holder holder = new Holder(view);
        // The adapter itself handles every row's click and finds the row through the position
        // stored in the view's tag during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        M3U8Task model = mList.get(position);
        holder.tv_title.setText(model.getTitle());
        // polyv tasks take their size from getTotal. Other types parse getSize with
        // Long.parseLong, so it must hold a plain decimal integer.
        if (model.getType().equals("polyv")) {
            holder.tv_size.setText(MUtils.formatFileSize(model.getTotal()));
        } else {
            holder.tv_size.setText(MUtils.formatFileSize(Long.parseLong(model.getSize())));
        }

        // Normal mode shows the check box. Selection mode shows the image instead, and its
        // selected state mirrors the task's select flag.
        if (mEditMode == CHECK) {
            holder.cb_icon.setVisibility(View.VISIBLE);
            holder.cb_checkBox.setVisibility(View.GONE);
        } else {
            holder.cb_icon.setVisibility(View.GONE);
            holder.cb_checkBox.setVisibility(View.VISIBLE);

            if (model.isSelect()) {
                holder.cb_checkBox.setSelected(true);
            } else {
                holder.cb_checkBox.setSelected(false);
            }
        }
        holder.itemView.setTag(position);


    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private CheckBox cb_icon;
        private ImageView cb_checkBox;
        private TextView tv_title;
        private TextView tv_size;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cb_icon = (CheckBox) itemView.findViewById(R.id.cb_icon);
            cb_checkBox = (ImageView) itemView.findViewById(R.id.cb_checkBox);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        onItem.setOnItem((int) v.getTag(), mList);
    }

    public interface onItem {
        void setOnItem(int position, List<M3U8Task> sonBeans);
    }
}
