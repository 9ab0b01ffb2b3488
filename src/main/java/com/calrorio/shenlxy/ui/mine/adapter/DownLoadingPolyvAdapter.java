/*
 * Shows in-progress Polyv video downloads in a RecyclerView. Each row is wired to the Polyv
 * downloader for its URL, bitrate and file type, so that downloader's progress, speed, start,
 * success and failure callbacks update the row directly. notifyAdapter must run before the bulk
 * actions: it stores the list, the RecyclerView and the user id, and it sets the class-wide SQLite
 * helper and the per-user downloaded-task DAO that downloadAll, deleteAllTask and the progress
 * listener use. While a download runs, its progress is persisted to the SQLite helper. On success,
 * a task whose row is still reachable is moved into the downloaded DAO, removed from the list, and
 * announced through EventBus and the onItem callback.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.calrorio.shenlxy.polyv.util.PolyvErrorMessageUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.ui.mine.entity.RefreshM3u8TaskEvent;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoadingPolyvAdapter extends RecyclerView.Adapter<DownLoadingPolyvAdapter.Holder> {
    /**
     * Context, helper and DAO are static, so every instance shares them; the latest constructor or
     * notifyAdapter call sets their values for all instances.
     */
    private static Context context;
    private static final String DOWNLOADED = "已下载";
    private static final String WAITED = "等待中...";
    private static final String PAUSEED = "已暂停，点击继续缓存";
    /**
     * Serves as the running label and is compared as text in updateButtonStatus; a row showing a
     * live speed string does not equal it.
     */
    private static final String DOWNLOADING = "25B/S";
    private List<M3U8Task> mList;
    private onItem onItem;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private static M3U8TaskDao daoEd;
    private String userId;
    private RecyclerView lv_download;
    private boolean isEdit;

    /**
     * The DAO is opened per user by appending the id to the database name, so a call with another
     * user switches the downloaded store for every instance.
     */
    public void notifyAdapter(List<M3U8Task> items, RecyclerView lv_download,String userId) {
        this.mList = items;
        this.lv_download = lv_download;
        this.userId = userId;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        daoEd = GreenDaoUtils.getInstance(context,"dbDownloaded"+userId);
        notifyDataSetChanged();
    }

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

    /**
     * Unlike notifyAdapter, this does not redraw; the rows change only on the next notify call.
     */
    public void setAdapter(List<M3U8Task> mList) {
        this.mList = mList;
    }

    public DownLoadingPolyvAdapter(Context context) {
        DownLoadingPolyvAdapter.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polyv_downloading_info, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        M3U8Task downloadInfo = mList.get(position);
        int progress = 0;//进度
        // Progress is the stored downloaded byte count times 100 over the total, truncated. For
        // example, 300 of 1200 gives 25, and a zero total leaves 0 instead of dividing by zero.
        if (downloadInfo.getTotal() != 0) {
            progress = (int) (downloadInfo.getPercent() * 100 / downloadInfo.getTotal());
        }

        PolyvDownloader temDownloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType());
        holder.tv_course_title.setText(downloadInfo.getName());
        holder.tv_title.setText(downloadInfo.getTitle());

        holder.pb_progress.setProgress(progress);
        holder.tv_totalSize.setText("/" + MUtils.formatFileSize(downloadInfo.getTotal()));
        holder.tv_downloadingSize.setText(MUtils.formatFileSize(downloadInfo.getPercent()));
        // A status is chosen only below 100%: running, queued in the manager, or otherwise paused.
        // At 100% the text is left alone, so the row keeps whatever an earlier bind or a listener
        // wrote.
        if (progress != 100) {
            if (temDownloader.isDownloading()) {//正在下载中
                holder.tv_status.setText(DOWNLOADING);
            } else if (PolyvDownloaderManager.isWaitingDownload(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType())) {//等待下载中
                holder.tv_status.setText(WAITED);
            } else {
                holder.tv_status.setText(PAUSEED);
            }
        }
        // Listeners are set again on every bind so the downloader's callbacks reach the holder now
        // showing this task, together with this bind's position and list.
        holder.setDownloadListener(temDownloader, userId,downloadInfo, position, mList,holder.tv_totalSize);

        // Both branches set the mark because recycled rows keep the previous row's visibility and
        // selection.
        if(!isEdit){
            holder.iv_check.setVisibility(View.GONE);
        }else{
            holder.iv_check.setVisibility(View.VISIBLE);
            if(downloadInfo.isSelect()){
                holder.iv_check.setSelected(true);
            }else{
                holder.iv_check.setSelected(false);
            }
        }

        // Stores the bound position on the row's root view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv_course_title, tv_title,tv_status,tv_downloadingSize,tv_totalSize;
        private ProgressBar pb_progress;
        private ImageView iv_check;
        private LinearLayout ll_item_list;

        /**
         * The progress listener gets strong references to the task, the list and the total-size
         * view. The start and speed listeners hold the list and holder only weakly.
         */
        public void setDownloadListener(PolyvDownloader videoDownloader, String userId, M3U8Task downloadInfo, int position, List<M3U8Task> lists, TextView tvTotalSize) {
            videoDownloader.setPolyvDownloadSpeedListener(new MyDownloadSpeedListener(lv_download,this,videoDownloader));
            videoDownloader.setPolyvDownloadProressListener(new MyDownloadListener(context,userId,lv_download,this, downloadInfo,position,lists,tvTotalSize));
            videoDownloader.setPolyvDownloadStartListener2(new MyDownloaderStartListener(lv_download,this));

        }

        public Holder(View view) {
            super(view);
            iv_check = view.findViewById(R.id.iv_check);
            tv_course_title = view.findViewById(R.id.tv_course_title);
            tv_title = view.findViewById(R.id.tv_title);
            pb_progress = view.findViewById(R.id.pb_progress);
            tv_status = view.findViewById(R.id.tv_polyv_status);
            tv_downloadingSize = view.findViewById(R.id.tv_downloadingSize);
            tv_totalSize = view.findViewById(R.id.tv_totalSize);
            ll_item_list = view.findViewById(R.id.ll_item_list);
            // Only this inner layout is clickable. Its click passes the clicked view's tag, the
            // whole list and this row's status view to the callback, so the receiver can change
            // the status text itself.
            ll_item_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            if (onItem == null) return;
            onItem.setOnItem((int) v.getTag(), mList,tv_status);
        }
    }

    public interface onItem {
        void setOnItem(int position,List<M3U8Task> list,TextView tvStatus);
        /**
         * Called with no arguments after a finished download has been moved out of the list.
         */
        void setOnItem();//添加到已下载，重新刷新列表
    }

    /**
     * Shows the downloaded size rounded down to a whole percent of the total. For example, 257 of
     * 1000 bytes gives 25% and shows 250 bytes; when the result is zero, the text is left
     * unchanged.
     */
    private static void showPauseSpeeView(M3U8Task informatioin, TextView holder) {
        int progress = 0;//进度
        if (informatioin.getTotal() != 0) {
            progress = (int) (informatioin.getPercent() * 100 / informatioin.getTotal());
        }
        long downloadSize = informatioin.getTotal() * progress / 100;
        if (downloadSize > 0) {
            holder.setText(MUtils.formatFileSize(downloadSize));
        }
    }

    /**
     * Reads tasks for this user from the SQLite helper rather than the displayed list, skips those
     * at 100%, and passes the rest to the manager as keys. Visible statuses are set to waiting
     * before the start call.
     */
    public void downloadAll() {
        List<String> unfinishedVids = new ArrayList<>();
        List<M3U8Task> downloadInfoList = downloadSQLiteHelper.getAll(userId);
        for (int i = 0; i < downloadInfoList.size(); i++) {
            M3U8Task downloadInfo = downloadInfoList.get(i);
            int progress = 0;//进度
            if (downloadInfo.getTotal() != 0) {
                progress = (int) (downloadInfo.getPercent() * 100 / downloadInfo.getTotal());
            }
            if (progress == 100) {
                continue;
            }
            String key = PolyvDownloaderManager.getKey(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType());
            unfinishedVids.add(key);
        }
        updateButtonStatus(false);
        PolyvDownloaderManager.startUnfinished(unfinishedVids, context);
    }

    /**
     * Stops every download through the manager, then marks visible unfinished rows as paused
     * without waiting for callbacks.
     */
    public void pauseAll() {
        PolyvDownloaderManager.stopAll();
        updateButtonStatus(true);
    }

    /**
     * Each task's downloader is cleared from the manager and its video deleted, then its database
     * row is removed. The list is emptied only after the loop, so indexes stay valid while
     * iterating.
     */
    public void deleteAllTask() {
        for (int i = 0; i < mList.size(); i++) {
            M3U8Task downloadInfo = mList.get(i);
            PolyvDownloaderManager.clearPolyvDownload(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType()).deleteVideo();
            downloadSQLiteHelper.delete(downloadInfo);
        }
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 开始或停止所有任务后，手动更新下载状态，同时不更新已下载task
     */
    private void updateButtonStatus(boolean stopedAll) {
        // Only rows currently attached as children are patched; rows scrolled out of view get
        // their status from onBindViewHolder when shown again. Rows reading downloaded are never
        // changed, and when starting all, a row showing exactly the running label keeps it.
        for (int i = 0; i < lv_download.getChildCount(); i++) {
            TextView tvStatus= lv_download.getChildAt(i).findViewById(R.id.tv_polyv_status);
            if(tvStatus==null)continue;
            if(tvStatus.getText().toString().equals(DOWNLOADED)){//已下载的任务不更改状态
                continue;
            }
            if (stopedAll) {
                tvStatus.setText(PAUSEED);
            } else {
                if(tvStatus.getText().toString().equals(DOWNLOADING)){
                    continue;
                }
                tvStatus.setText(WAITED);
            }
        }
    }

    /**
     * Holds weak references so the downloader keeping this listener does not keep the list or
     * holder reachable; once either is cleared, callbacks do nothing.
     */
    private static class MyDownloaderStartListener implements IPolyvDownloaderStartListener2 {
        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;

        public MyDownloaderStartListener(RecyclerView lv_download, Holder viewHolder) {
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null && viewHolder.get() != null;
        }

        @Override
        public void onStart() {
            if (canUpdateView()) {
                LogcatUtil.d("MyDownloaderStartListen", "开始下载了");
                Holder holder = viewHolder.get();
                holder.tv_status.setText(DOWNLOADING);
            }
        }
    }

    private static class MyDownloadSpeedListener implements IPolyvDownloaderSpeedListener {
        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;
        private PolyvDownloader downloader;
        public MyDownloadSpeedListener(RecyclerView lv_download, Holder viewHolder, PolyvDownloader downloader) {
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloader = downloader;
        }
        private boolean canUpdateView() {
            return wr_lv_download.get() != null && viewHolder.get() != null;
        }
        @Override
        public void onSpeed(int speed) {
            // Ignores speed reports once the downloader is no longer running, so a report arriving
            // after a pause does not replace the paused text.
            if (!canUpdateView() || !downloader.isDownloading()) {
                return;
            }
            Holder holder = viewHolder.get();
            // The int speed is turned into a long through a string for the size formatter, and a
            // per-second suffix is added.
            holder.tv_status.setText(MUtils.formatFileSize(Long.parseLong(""+speed))+"/S");
            LogcatUtil.d("MyDownloadSpeedListener", Formatter.formatShortFileSize(context, speed) + "/S");
        }
    }

    /**
     * Non-static so it can reach the adapter's onItem callback. It keeps strong references to the
     * task and the list so it can persist progress and move the task on success.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private WeakReference<Context> contextWeakReference;
        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;
        private M3U8Task downloadInfo;
        private int position;
        private List<M3U8Task> lists;
        private TextView tvTotalSize;
        private long total;
        private String userId;

        MyDownloadListener(Context context, String userId, RecyclerView lv_download, Holder viewHolder, M3U8Task downloadInfo, int position, List<M3U8Task> lists, TextView tvTotalSize) {
            this.contextWeakReference = new WeakReference<>(context);
            this.wr_lv_download = new WeakReference<>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloadInfo = downloadInfo;
            this.position = position;
            this.lists = lists;
            this.tvTotalSize = tvTotalSize;
            this.userId = userId;
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null && viewHolder.get() != null;
        }

        @Override
        public void onDownload(long current, long total) {
            //已经下载的字节数，总字节数
            LogcatUtil.d("MyDownloadListener", "下载中" + current + "====" + total);
            // The total is kept for onDownloadSuccess, which writes it as both percent and total.
            this.total = total;
            final Holder holder = viewHolder.get();
            // Called before setPercent, so the size text reflects the count from the previous
            // callback.
            showPauseSpeeView(downloadInfo, holder.tv_downloadingSize);
            downloadInfo.setPercent(current);
            downloadInfo.setTotal(total);
            // Progress is written to the SQLite helper on every callback, so downloadAll reads the
            // latest count.
            downloadSQLiteHelper.update(downloadInfo, current, total);
            tvTotalSize.setText("/"+MUtils.formatFileSize(total));
            int progress =0;long downloadSize =0;
            // With current 2570 and total 10000, progress is 25 and downloadSize is 2500. A zero
            // current or cleared views leaves both at 0, and a 0 percent does not move the bar.
            if (current > 0 && canUpdateView()) {
                progress = (int) (current * 100 / total);
                if (progress > 0) {
                    holder.pb_progress.setProgress(progress);
                }
                downloadSize = progress * total / 100;

            }
            // The event carries a new task built from the title, the percent, a downloading label
            // and the size text. It is posted even when no view could be updated.
            EventBus.getDefault().post(new RefreshM3u8TaskEvent(new M3U8Task(downloadInfo.getTitle(),progress,"下载中",MUtils.formatFileSize(downloadSize)+"/"+MUtils.formatFileSize(total))));
        }

        @Override
        public void onDownloadSuccess() {
            LogcatUtil.d("MyDownloadListener", "下载完成" + position);
            // A zero total becomes 1 so the stored percent equals the total; a later bind then
            // reads it as 100% instead of taking the zero-total branch.
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, total, total);/*更新数据库状态，防止走data数据不更新*/
            // The move to the downloaded store happens only while the list and holder are still
            // reachable. Otherwise the task stays in the SQLite helper marked full, and
            // downloadAll skips it.
            if (canUpdateView()){
                viewHolder.get().tv_status.setText(DOWNLOADED);   /*更新TextView，防止走data数据不更新*/
                // If the task is no longer in the list, the move to the downloaded store is
                // skipped.
                if(!lists.contains(downloadInfo)){//防止数组越界
                    return;
                }
                // The record leaves the in-progress store and enters the per-user downloaded DAO
                // before the list shrinks and the adapter redraws. EventBus and onItem then
                // announce the change.
                downloadSQLiteHelper.delete(downloadInfo);
                daoEd.insertOrReplace(downloadInfo);

                lists.remove(downloadInfo);
                wr_lv_download.get().getAdapter().notifyDataSetChanged();
                LogcatUtil.d("下载完成了，插入数据库", "适配器保利威下载完成了");
                EventBus.getDefault().post(new RefreshM3u8TaskEvent(downloadInfo));
                if (onItem != null) {
                    onItem.setOnItem();
                }
            }
        }

        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason reason) {
            LogcatUtil.d("MyDownloadListener", "下载失败");
            if (canUpdateView()) {
                TextView tvStatus = viewHolder.get().tv_status;
                tvStatus.setText(PAUSEED);
                showPauseSpeeView(downloadInfo,viewHolder.get().tv_downloadingSize);
                // The message counts tasks from 1, using the position from the bind that attached
                // this listener; it is only logged.
                String message = "第" + (position + 1) +  "个任务";
                message += PolyvErrorMessageUtils.getDownloaderErrorMessage(reason.getType());
                LogcatUtil.d("MyDownloadListener", message + "(error code " + (reason.getType().getCode()) + ")");
            }
        }
    }

}
