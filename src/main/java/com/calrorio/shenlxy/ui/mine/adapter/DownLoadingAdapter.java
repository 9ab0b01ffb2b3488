/*
 * Binds a list of M3U8 download tasks to RecyclerView rows. Each row shows two names, a status
 * line, a progress bar with a downloaded/total size text, and a selection mark that appears only
 * in edit mode. The caller hands over the list through notifyAdapter or setAdapter; both replace
 * the list and redraw every row, and setEditMode redraws to show or hide the marks.
 * onBindViewHolder stores each row's position as its view tag. The adapter is registered as every
 * row's click listener, so it reads that tag back to find the clicked task and passes it to the
 * onItem callback.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

public class DownLoadingAdapter extends RecyclerView.Adapter<DownLoadingAdapter.Holder> implements View.OnClickListener {
    private Context context;
    private List<M3U8Task> mList;
    private onItem onItem;
    private boolean isEdit;

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that same list
     * show up on the next redraw.
     */
    public void notifyAdapter(List<M3U8Task> items) {
        this.mList = items;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first use when none was set, so callers get a non-null list; that
     * new list also becomes the adapter's data.
     */
    public List<M3U8Task> getMyList(){
        if(mList==null){
            mList = new ArrayList<>();
        }
        return mList;
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setAdapter(List<M3U8Task> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public DownLoadingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_info, parent, false);
        Holder holder = new Holder(view);
        // One listener serves all rows; onClick recovers which task was clicked from the tag set
        // during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        M3U8Task downLoadItem = mList.get(position);
        holder.tv_course_title.setText(downLoadItem.getName());
        holder.tv_title.setText(downLoadItem.getTitle());
        setStateText(holder.tv_status, mList.get(position));
        setProgressText(holder.pb_progress, holder.tv_size, mList.get(position));

        // Out of edit mode the mark is GONE and takes no space. In edit mode its selected state
        // mirrors the task's select flag. Both branches set the view because recycled rows keep
        // the previous row's state.
        if(!isEdit){
            holder.iv_check.setVisibility(View.GONE);
        }else{
            holder.iv_check.setVisibility(View.VISIBLE);
            if(downLoadItem.isSelect()){
                holder.iv_check.setSelected(true);
            }else{
                holder.iv_check.setSelected(false);
            }
        }

        // onClick uses this tag to find the task. It is refreshed on each bind, and each
        // notifyDataSetChanged in this class rebinds the visible rows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mList==null?0:mList.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped first; after that, a missing callback ends the call
        // without effect.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        if (onItem == null) return;
        // Passes the task's state, the task itself and the current list size. The tag is the
        // Integer stored in onBindViewHolder, unboxed by the cast.
        onItem.setOnItem(mList.get((int) v.getTag()).getState(), mList.get((int) v.getTag()),mList.size());
    }

    public interface onItem {
        void setOnItem(int state, M3U8Task info, int size);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_course_title, tv_title, tv_status, tv_size;
        private ProgressBar pb_progress;
        private ImageView iv_check;
        public Holder(View view) {
            super(view);
            iv_check = view.findViewById(R.id.iv_check);
            tv_course_title = view.findViewById(R.id.tv_course_title);
            tv_title = view.findViewById(R.id.tv_title);
            pb_progress = view.findViewById(R.id.pb_progress);
            tv_status = view.findViewById(R.id.tv_status);
            tv_size = view.findViewById(R.id.tv_size);
        }
    }

    private void setProgressText(ProgressBar progressBar, TextView tv_size, M3U8Task downLoadItem) {
        // getSize is a numeric string that must fit a long, or parsing throws. The downloaded
        // bytes are size times a 0..1 fraction, e.g. size "1000" at progress 0.25 gives 250.
        long download=(long) (Long.parseLong(downLoadItem.getSize())*downLoadItem.getProgress());
        // The downloading, paused and default branches are identical. The bar gets the 0..1
        // progress scaled to 0..100 and truncated, so 0.256 gives 25, and the text reads
        // downloaded/total.
        switch (downLoadItem.getState()) {
            case M3U8Task.STATE_DOWNLOADING:
                progressBar.setProgress((int) (downLoadItem.getProgress() * 100));
                tv_size.setText(MUtils.formatFileSize(download) + "/" + MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())));
                break;
            // When the inner if runs, the bar goes to 100. Either way, the setText after it leaves
            // the same downloaded/total text the other states show.
            case M3U8Task.STATE_SUCCESS:
                if(progressBar.getProgress()<100 || !tv_size.equals( MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())))){
                    progressBar.setProgress(100);
                    tv_size.setText( MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())));
                }
                tv_size.setText(MUtils.formatFileSize(download) + "/" + MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())));
                break;
            case M3U8Task.STATE_PAUSE:
                progressBar.setProgress((int) (downLoadItem.getProgress() * 100));
                tv_size.setText(MUtils.formatFileSize(download) + "/" + MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())));
                break;
            default:
                progressBar.setProgress((int) (downLoadItem.getProgress() * 100));
                tv_size.setText(MUtils.formatFileSize(download) + "/" + MUtils.formatFileSize(Long.parseLong(downLoadItem.getSize())));
                break;
        }
    }

    private void setStateText(TextView tv_status, M3U8Task downLoadItem) {
        // A file already present for the task's URL and video id overrides every state, so the row
        // reads as downloaded whatever its stored state says.
        if (M3U8Downloader.getInstance().checkM3U8IsExist(downLoadItem.getUrl(), downLoadItem.getVideoId())) {
            tv_status.setText("已下载");
            return;
        }
        // State -1 and any unlisted state both show the waiting text. Error and pause share the
        // paused, tap-to-continue text. A running download shows its formatted speed instead of a
        // fixed label.
        switch (downLoadItem.getState()) {
            case -1:
                tv_status.setText("等待中...");
                break;
            case M3U8Task.STATE_ENOSPC:
                tv_status.setText("存储空间不足");
                break;
            case M3U8Task.STATE_DOWNLOADING:
                tv_status.setText(downLoadItem.getFormatSpeed());
                break;
            case M3U8Task.STATE_ERROR:
                tv_status.setText("已暂停，点击继续缓存");
                break;
            case M3U8Task.STATE_SUCCESS:
                tv_status.setText("下载完成");
                break;
            case M3U8Task.STATE_PREPARE:
                tv_status.setText("准备中");
                break;
            case M3U8Task.STATE_PAUSE:
                tv_status.setText("已暂停，点击继续缓存");
                break;
            default:
                tv_status.setText("等待中...");
                break;
        }
    }

    /**
     * The replacement is made in the list passed in, and the rows show it only if that is the list
     * the adapter holds. Each equal element is replaced and triggers a full redraw, so duplicates
     * cause several redraws and no match causes none.
     */
    public void notifyChanged(List<M3U8Task> tasks ,M3U8Task task){
        for (int i = 0; i < tasks.size(); i++) {
            if( tasks.get(i).equals(task)){
                tasks.set(i,task);
                notifyDataSetChanged();
            }
        }
    }

}
