/*
 * Shows a list of M3U8Task downloads as RecyclerView rows, working out each row's percent from
 * stored bytes and its status label from the Polyv downloader's state. Each bind attaches speed,
 * progress and start listeners to that row's downloader. The listeners hold weak references to the
 * RecyclerView and holder and write progress, speed and status straight into the row views.
 * Progress callbacks store byte counts through the shared PolyvDownloadSQLiteHelper and post an
 * M3U8Task event on EventBus. On success the task is removed from the list and deleted from the
 * database. The listeners rely on state that notifyAdapter sets, so it should be called before
 * rows are bound.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.polyv.util.PolyvErrorMessageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HidePolyvDetailAdapter extends RecyclerView.Adapter<HidePolyvDetailAdapter.Holder> {
    /**
     * RecyclerView passed in by notifyAdapter; it is handed to every listener and scanned by
     * updateButtonStatus.
     */
    private RecyclerView lv_download;
    /**
     * Status labels; updateButtonStatus compares the status text against them with equals, so the
     * text set elsewhere must match exactly.
     */
    private static final String DOWNLOADING = "25B/S";
    private static final String PAUSEED = "已暂停";
    private static final String WAITED = "等待中...";
    private static final String DOWNLOADED = "已下载";
    /**
     * Static, so each new adapter replaces it for all instances; the nested listeners use it for
     * the database helper and Formatter.
     */
    private static Context context;

    public HidePolyvDetailAdapter(Context context) {
        HidePolyvDetailAdapter.context = context;
    }

    /**
     * With isUpdate false the caller's list reference is kept as is; with true the items are
     * appended to the list already held, so an earlier non-update call must have set mList.
     */
    public void notifyAdapter(List<M3U8Task> list, boolean isUpdate, RecyclerView lv_download, String userId) {
        if (!isUpdate) {
            this.mList = list;
        } else {
            this.mList.addAll(list);
        }

        this.lv_download = lv_download;
        this.userId = userId;

        // Stored in a static field because the static MyDownloadListener writes progress through
        // it.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);

        notifyDataSetChanged();
    }
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private List<M3U8Task> mList;

    private String userId;
    /**
     * Replaces the list only, without refreshing rows or setting the RecyclerView, user id or
     * database helper.
     */
    public void setAdapter(List<M3U8Task> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        // An unset list shows no rows instead of throwing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Holder holder;
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_polyv_hide_info, parent, false);
        holder = new Holder(inflate);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        M3U8Task downloadInfo = mList.get(position);

        // Percent from bytes done over total bytes, e.g. 300 of 1200 gives 300*100/1200 = 25; a
        // zero total keeps 0 and avoids dividing by zero.
        int progress = 0;
        if (downloadInfo.getTotal() != 0) {
            progress = (int) (downloadInfo.getPercent() * 100 / downloadInfo.getTotal());
        }

        // The downloader is looked up by url, bitrate and file type, the same triple used for the
        // waiting-queue check below.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType());

        holder.tv_title.setText(downloadInfo.getTitle());
        holder.pb_progress.setProgress(progress);
        holder.tv_totalSize.setText("/" + MUtils.formatFileSize(downloadInfo.getTotal()));
        holder.tv_downloadingSize.setText(MUtils.formatFileSize(downloadInfo.getPercent()));

        // At 100 percent the status label is left as it is here.
        if (progress != 100) {
            if (downloader.isDownloading()) {
                holder.tv_status.setText(DOWNLOADING);
            } else {
                // 判断这个 url 的视频是否加入到下载队列中
                // 如果加入到下载队列中, 但还未开始下载
                if (PolyvDownloaderManager.isWaitingDownload(downloadInfo.getUrl(), downloadInfo.getBitrate(), downloadInfo.getFileType())) {
                    holder.tv_status.setText(WAITED);
                } else {
                    holder.tv_status.setText(PAUSEED);
                }
            }
        }

        // Each bind creates fresh listeners tied to this holder and to the row's current position.
        holder.setDownloadListener(downloader, userId, downloadInfo, position, mList, holder.tv_totalSize);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private CheckBox cb_checkBox;
        private TextView tv_title;
        private ProgressBar pb_progress;
        private TextView tv_status;
        private TextView tv_downloadingSize;
        private TextView tv_totalSize;
        private CheckBox cb_icon;
        private LinearLayout ll_item_list;

        /**
         * All three listeners get the adapter's RecyclerView; only the progress listener also gets
         * the task, the list and the total-size view it updates.
         */
        public void setDownloadListener(PolyvDownloader downloader, String userId, M3U8Task downloadInfo, int position, List<M3U8Task> list, TextView tv_totalSize) {
            downloader.setPolyvDownloadSpeedListener(new MyDownloadSpeedListener(lv_download, this, downloader));
            downloader.setPolyvDownloadProressListener(new MyDownloadListener(context, userId, lv_download, this, downloadInfo, position, list, tv_totalSize));
            downloader.setPolyvDownloadStartListener(new MyDownloaderStartListener(lv_download, this));
        }

        public Holder(@NonNull View itemView) {
            super(itemView);
            cb_checkBox = itemView.findViewById(R.id.cb_checkBox);
            tv_title = itemView.findViewById(R.id.tv_title);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_downloadingSize = itemView.findViewById(R.id.tv_downloadingSize);
            tv_totalSize = itemView.findViewById(R.id.tv_totalSize);
            cb_icon = itemView.findViewById(R.id.cb_icon);
            ll_item_list = itemView.findViewById(R.id.ll_item_list);
        }

    }

    /**
     * 显示已下载的大小
     *
     * @param view
     * @param downloadInfo
     */
    private static void showPauseSpeeView(M3U8Task downloadInfo, TextView view) {
        long percent = downloadInfo.getPercent();
        long total = downloadInfo.getTotal();
        int progress = 0;
        if (total != 0) {
            progress = (int) (percent * 100 / total);
        }

        long complete = total * progress / 100;
        if (complete > 0) {
            view.setText(MUtils.formatFileSize(complete));
        }
    }

        /**
         * Walks only the child views currently attached to the RecyclerView; rows showing the
         * downloaded label are left alone, pausing marks the rest paused, and resuming marks those
         * not downloading as waiting.
         */
        private void updateButtonStatus(boolean isPause) {

            for (int i = 0; i < lv_download.getChildCount(); i++) {
                TextView tv_status = (TextView) lv_download.getChildAt(i).findViewById(R.id.tv_status);
                if (!tv_status.getText().equals(DOWNLOADED)) {
                    if (isPause) {
                        tv_status.setText(PAUSEED);
                    } else {
                        // 如果不是下载中的状态，暂停or继续时，变成 等待中...
                        if (!tv_status.getText().equals(DOWNLOADING)) {
                            tv_status.setText(WAITED);
                        }
                    }
                }
            }

        }

    /**
     * 下载监听
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;
        private M3U8Task downloadInfo;
        private WeakReference<Context> contextWeakReference;
        /**
         * Last total reported by onDownload, reused when the download succeeds.
         */
        private long total;
        /**
         * Bind-time index, used here only for the log line and the failure message.
         */
        private int position;
        private List<M3U8Task> lists;
        private TextView tvTotalSize;
        private String userId;

        MyDownloadListener(Context context, String userId, RecyclerView lv_download, Holder viewHolder, M3U8Task downloadInfo, int position, List<M3U8Task> lists, TextView tvTotalSize) {
            this.contextWeakReference = new WeakReference<>(context);
            this.wr_lv_download = new WeakReference<RecyclerView>(lv_download);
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
            Log.d("MyDownloadListener", "下载中" + current + "====" + total);
            this.total = total;

            // Runs before setPercent, so it shows the byte count from the previous callback.
            showPauseSpeeView(downloadInfo, viewHolder.get().tv_downloadingSize);

            downloadInfo.setPercent(current);
            downloadInfo.setTotal(total);
            // Stores current and total bytes on every progress callback.
            downloadSQLiteHelper.update(downloadInfo, current, total);
            tvTotalSize.setText("/" + MUtils.formatFileSize(total));

            int progress = 0;
            long complete = 0;
            // Without views or bytes, progress and complete stay 0, so the event below carries 0
            // percent; e.g. 512 of 2048 gives 25 percent and 512 bytes complete.
            if (current > 0 && canUpdateView()) {
                progress = (int) (current * 100 / total);
                // A whole percent of 0 leaves the bar untouched.
                if (progress > 0) {
                    viewHolder.get().pb_progress.setProgress(progress);
                }

                complete = total * progress / 100;
            }
            // Posts a new M3U8Task holding title, percent, a status string and a "done/total" size
            // string for EventBus subscribers.
            EventBus.getDefault().post(new M3U8Task(downloadInfo.getTitle(),progress,"下载中",MUtils.formatFileSize(complete)+ "/"+MUtils.formatFileSize(total)));
        }

        @Override
        public void onDownloadSuccess() {
            Log.d("MyDownloadListener", "下载完成" + position);

            // A zero total becomes 1 so the stored bytes equal the total and the row computes 100
            // percent.
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            // Marked complete in the database before the row may be removed and deleted.
            downloadSQLiteHelper.update(downloadInfo, total, total);

            if (canUpdateView()) {
                viewHolder.get().tv_status.setText(DOWNLOADED);
                // Found by the task, not by the bind-time index, which goes stale once other rows
                // were removed.
                if (!lists.contains(downloadInfo)) {
                    return;
                }

                // Removal and deletion happen only while the views are reachable; otherwise the
                // task stays in the list and database, marked complete.
                lists.remove(downloadInfo);
                // Refreshes every row through whatever adapter the RecyclerView holds now.
                wr_lv_download.get().getAdapter().notifyDataSetChanged();
                downloadSQLiteHelper.delete(downloadInfo);
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason) {
            Log.d("MyDownloadListener", "下载失败");
            if (canUpdateView()) {
                viewHolder.get().tv_status.setText(PAUSEED);

                showPauseSpeeView(downloadInfo, viewHolder.get().tv_downloadingSize);

                // Uses the 1-based row number, followed by the SDK error text and its numeric
                // code.
                String failMsg = "第" + (position + 1) + "个任务";
                failMsg += PolyvErrorMessageUtils.getDownloaderErrorMessage(reason.getType());
                failMsg += "(error code " + reason.getType().getCode() + ")";
            }
        }
    }

    /**
     * 下载速度监听
     */
    private static class MyDownloadSpeedListener implements IPolyvDownloaderSpeedListener {

        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;
        private PolyvDownloader downloader;

        public MyDownloadSpeedListener(RecyclerView lv_download, Holder viewHolder, PolyvDownloader downloader) {
            this.wr_lv_download = new WeakReference<RecyclerView>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
            this.downloader = downloader;
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null && viewHolder.get() != null;
        }

        @Override
        public void onSpeed(int speed) {

            // Checking isDownloading keeps a late speed callback from overwriting the paused
            // label.
            if (canUpdateView() && downloader.isDownloading()) {

                // The int speed is turned into a long through a string before formatting.
                viewHolder.get().tv_status.setText(MUtils.formatFileSize(Long.parseLong(speed + "")) + "/S");
                Log.d("MyDownloadSpeedListener", Formatter.formatShortFileSize(HidePolyvDetailAdapter.context, speed) + "/S");
                Log.d("MyDownloadSpeedListener", MUtils.formatFileSize(Long.parseLong(speed + "")) + "/S");
            }
        }
    }

    /**
     * Sets the row's status to the downloading label when the SDK reports a start.
     */
    private static class MyDownloaderStartListener implements IPolyvDownloaderStartListener {

        private WeakReference<RecyclerView> wr_lv_download;
        private WeakReference<Holder> viewHolder;

        public MyDownloaderStartListener(RecyclerView lv_download, Holder viewHolder) {
            this.wr_lv_download = new WeakReference<RecyclerView>(lv_download);
            this.viewHolder = new WeakReference<>(viewHolder);
        }

        private boolean canUpdateView() {
            return wr_lv_download.get() != null && viewHolder.get() != null;
        }

        @Override
        public void onStart() {
            if (canUpdateView()) {
                Log.d("MyDownloaderStartListen", "开始下载了");
                viewHolder.get().tv_status.setText(DOWNLOADING);
            }
        }
    }
}
