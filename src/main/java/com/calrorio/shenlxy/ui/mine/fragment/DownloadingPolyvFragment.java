/*
 * Shows the signed-in user's unfinished video cache tasks in a list, and lets the user start or
 * pause one task or all of them, or switch to an edit mode to select and delete tasks. initView
 * finds the views, builds the adapter and registers with the hosting CacheActivity for edit-mode
 * changes. initData loads the user's tasks from the SQLite helper into the adapter and starts a
 * one-second handler loop that pauses every download when there is no network, or only mobile data
 * without the user's permission. In edit mode, isEdit, index and isSelectAll must stay in step
 * with the select-all label, and onDestroy stops the loop.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.TrafficRemindDialog;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.adapter.DownLoadingPolyvAdapter;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadingPolyvFragment extends BaseFragment implements DownLoadingPolyvAdapter.onItem, View.OnClickListener, CacheActivity.onDownloadingpolyvItem {

    private PullToRefreshRecyclerView rvList;
    private Button btnAllClear;
    private LinearLayout llPauseStart;
    private LinearLayout llSelectDelete;
    private TextView tvAllSelect;
    private Button btnDelete;
    private boolean isEdit;
    private TextView tvAllStart;
    /**
     * Number of tasks selected in edit mode. deleteVideo refuses to act while it is 0.
     * selectAllMain sets it to the list size or 0, and updateEditMode and deletion reset it to 0.
     */
    private int index;
    private boolean isSelectAll = false;
    private DownLoadingPolyvAdapter downLoadingPolyvAdapter;
    /**
     * downloadVideo compares a row's status text with these labels to choose between pause and
     * resume, so they must match the row text exactly.
     */
    private static final String DOWNLOADING = "等待中";
    private static final String PAUSEED = "已暂停，点击继续缓存";
    private static final String WAITED = "等待中...";


    /**
     * Static, so it is shared by every instance. It is assigned in initView, and
     * isHaveDownloadingTask(-1) checks it for null.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private LinearLayout llBottom;
    private TextView tvAllPause;
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;


    /**
     * The runnable re-posts itself every 1000 ms, so it runs until onDestroy removes it. initData
     * posts the first run, which runs without delay.
     */
    public Handler handler = new Handler();
    final Runnable runnable = new Runnable() {
        public void run() {
            judgeConnectNet();
            handler.postDelayed(this, 1000);// 每隔1秒执行
        }
    };

    //无网络或不允许流量缓存时暂停全部
       private void judgeConnectNet() {
           // With no connection at all, every task is paused.
           if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
               pauseAll();
           }else{
               // Mobile data without Wi-Fi pauses everything unless the stored 4G-cache flag
               // allows it. When Wi-Fi is connected nothing is done.
               if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                   if (LoginUtil.getCan4GCache(getActivity())) {
                       return;
                   }
                   pauseAll();
               }
           }
       }
    private List<M3U8Task> mM3U8TaskList;


    @Override
    protected void initView(View rootView) {
        initViewId(rootView);
        // Must be assigned before the next call, because getPolyvDownloading reads every task
        // through this helper.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());
        // Code -2 only switches the pause-all and start-all buttons, depending on whether any task
        // is downloading right now.
        isHaveDownloadingTask(-2);
        mM3U8TaskList = new ArrayList<>();
        // Inflated with no parent and handed to the list as its empty view, so the placeholder
        // image and text show when no tasks remain.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("囤课观看风味更佳~");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        downLoadingPolyvAdapter = new DownLoadingPolyvAdapter(getContext());
        rvList.setAdapter(downLoadingPolyvAdapter);
        rvList.setEmptyView(emptyLayout);
        downLoadingPolyvAdapter.setOnItemClick(this);
        ((CacheActivity) getActivity()).setOnDownloadingPolyvItemClick(this);

    }

    @Override
    protected void initData() {
        downLoadingPolyvAdapter.setEditMode(false);

        List<M3U8Task> m3U8TaskList = PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll(LoginUtil.getUserId(getActivity()));//if first,this may return null
        // getTask keeps null as null. Otherwise the fragment gets its own list object with the
        // same task elements.
        mM3U8TaskList = getTask(m3U8TaskList);

        // When the helper returns null, the bottom bar and the adapter are left untouched. The
        // network loop still starts.
        if (mM3U8TaskList != null) {
            //显示底部
            isShowBottom();
            downLoadingPolyvAdapter.notifyAdapter(mM3U8TaskList, rvList, LoginUtil.getUserId(getActivity()));
        }
        handler.post(runnable);

    }


    /**
     * Returns null for null input. Otherwise returns a new ArrayList with the same elements in the
     * same order; the task objects themselves are shared, not copied.
     */
    private List<M3U8Task> getTask(List<M3U8Task> m3U8TaskList) {
        if (m3U8TaskList == null) return null;
        List<M3U8Task> mM3U8TaskList = new ArrayList<>();
        for (M3U8Task m3U8Task : m3U8TaskList) {
            mM3U8TaskList.add(m3U8Task);
        }
        return mM3U8TaskList;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_downloading;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_start:
                // Taps within 800 ms of the previous one are ignored.
                if (NoFastClickUtils.isFastClick(800))
                    return;
                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                } else if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        showTrafficRemindDialog();
                        return;
                    }else {
                        ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                    }

                }
                // Code 0 starts all tasks, after the network is checked again inside
                // isHaveDownloadingTask.
                isHaveDownloadingTask(0);
                break;
            case R.id.btn_all_clear:
                CommonDialog commonDialog = new CommonDialog(getContext()).builder()
                        .setTitle("清空下载")
                        .setMessage("清空后，需要重新下载哦")
                        .setCancelable(true);
                commonDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter removes all tasks, and then the bottom bar is re-evaluated
                        // from the size of mM3U8TaskList.
                        downLoadingPolyvAdapter.deleteAllTask();
                        isShowBottom();
                    }
                }).show();
                break;
            case R.id.tv_all_select:
                selectAllMain();
                break;
            case R.id.tv_all_pause:
                // Code -1 pauses everything and posts a pause event for the first stored task.
                isHaveDownloadingTask(-1);
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
            default:
                break;
        }
    }


    @Override
    public void setOnItem(int position, List<M3U8Task> m3U8TaskList, TextView tvStatus) {
        // Outside edit mode a tap starts or stops that row's download. After 500 ms the buttons
        // are refreshed, so the check runs after the start or stop call has had time to act.
        if (!isEdit) {
            if (m3U8TaskList == null || m3U8TaskList.size() == 0) return;
            M3U8Task m3U8Task = m3U8TaskList.get(position);
            //下载
            downloadVideo(m3U8Task, m3U8TaskList.get(position).getUrl(), tvStatus);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isHaveDownloadingTask(-2);
                }
            }, 500);

        } else {
            // In edit mode a tap toggles selection and keeps index as the count. For example, with
            // 3 rows and 2 already selected, selecting the third makes index 3, equal to the size,
            // so the label flips to cancel-all. Any deselect clears isSelectAll.
            M3U8Task m3U8Task = m3U8TaskList.get(position);
            if (!m3U8Task.isSelect()) {
                index++;
                m3U8Task.setSelect(true);
                if (index == m3U8TaskList.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                m3U8Task.setSelect(false);
                index--;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downLoadingPolyvAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setOnItem() {
        downLoadingPolyvAdapter.notifyDataSetChanged();
        //显示底部
        isShowBottom();
    }

    private void downloadVideo(M3U8Task task, String url, TextView start) {
        if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
            ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
            return;
        } else if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
            if (!LoginUtil.getCan4GCache(getActivity())) {
                showTrafficRemindDialog();
                return;
            } else if (start.getText().equals(PAUSEED)) {
                ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
            }
        }
        // The downloader is looked up by url, with the fixed arguments 2 and 0 that are used
        // throughout this class.
        final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(url, 2, 0);
        // The row's status text decides the action. Either waiting label, or a speed text ending
        // in "/S", means the task is active, so it is stopped. The paused label means it is
        // resumed.
        if (start.getText().equals(DOWNLOADING) || start.getText().equals(WAITED) || start.getText().toString().endsWith("/S")) {
            start.setText(PAUSEED);
            downloader.stop();
            long current = task.getPercent();
            int progress = 0;
            long currentProgress = 0L;
            if (current > 0) {
                // progress is a whole percentage, truncated by integer division. For example,
                // percent 310 of total 1200 gives progress 25 and currentProgress 25*1200/100 =
                // 300. When percent is 0 both stay 0, which also avoids the division.
                progress = (int) (task.getPercent() * 100 / task.getTotal());
                currentProgress = progress * task.getTotal() / 100;
            }
             // Posts a fresh M3U8Task on the EventBus with the title, the percentage, a paused
             // state label and a formatted done/total size text.
             EventBus.getDefault().post(new M3U8Task(task.getTitle(), progress, "暂停", Formatter.formatFileSize(getActivity(), currentProgress) + "/" + Formatter.formatFileSize(getActivity(), task.getTotal())));
        } else if (start.getText().equals(PAUSEED)) {
            start.setText(DOWNLOADING);
            downloader.start(getActivity());
            // If the downloader has not started but the manager has it queued, the row shows the
            // waiting label instead.
            if (!downloader.isDownloading() && PolyvDownloaderManager.isWaitingDownload(url, 2, 0)) {
                start.setText(WAITED);
            }
        }
    }

    /**
     * Not cancelable. The negative button does nothing, and the positive button stores permission
     * for mobile-data caching, so later checks let caching proceed.
     */
    private void showTrafficRemindDialog() {
        final TrafficRemindDialog trafficRemindDialog = new TrafficRemindDialog(getActivity()).builder()
                .setTitle("流量提示")
                .setMessage("当前为流量缓存，请开启“允许4G/5G等流量缓存”，开启后，弹窗不再提醒哦！")
                .setHint("如要关闭流量缓存视频，请去个人中心-设置中关闭。")
                .setCancelable(false);
        trafficRemindDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.setCan4GCache(DownloadingPolyvFragment.this.getActivity(), true);
            }
        }).show();
    }

    private void selectAllMain() {
        if (downLoadingPolyvAdapter == null) return;
        // Toggles every row. Selecting all sets index to the list size and enables delete.
        // Clearing sets index to 0.
        if (!isSelectAll) {
            int size = downLoadingPolyvAdapter.getMyList().size();
            for (int i = 0; i < size; i++) {
                downLoadingPolyvAdapter.getMyList().get(i).setSelect(true);
            }
            index = downLoadingPolyvAdapter.getMyList().size();
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            int size = downLoadingPolyvAdapter.getMyList().size();
            for (int i = 0; i < size; i++) {
                downLoadingPolyvAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downLoadingPolyvAdapter.notifyDataSetChanged();
    }

    private void deleteVideo() {
        // With nothing selected, only a toast is shown.
        if (index == 0) {
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(getContext()).builder()
                .setTitle("提示")
                .setMessage("确定删除所选内容吗？")
                .setCancelable(true);
        commonDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch follows the label text: the cancel-all label means every row is
                // selected, so the adapter deletes everything at once.
                if (tvAllSelect.getText().equals("取消全选")) {
                    downLoadingPolyvAdapter.deleteAllTask();
                    index = 0;
                    isSelectAll = false;
                    tvAllSelect.setText("全选");
                    isShowBottom();
                } else {
                    // Walks from the end, so removing an item does not shift the rows still to be
                    // visited. Each selected task is removed from the list, its downloader is
                    // cleared and its video deleted, and its database row is deleted.
                    for (int i = downLoadingPolyvAdapter.getMyList().size(); i > 0; i--) {
                        M3U8Task task = downLoadingPolyvAdapter.getMyList().get(i - 1);
                        if (task.isSelect()) {
                            downLoadingPolyvAdapter.getMyList().remove(task);
                            PolyvDownloader downloader = PolyvDownloaderManager.clearPolyvDownload(task.getUrl(), task.getBitrate(), task.getFileType());
                            downloader.deleteVideo();
                            downloadSQLiteHelper.delete(task);
                        }
                    }
                    index = 0;
                    downLoadingPolyvAdapter.notifyDataSetChanged();
                }
            }
        }).show();
    }

    //更新编辑模式的ui
    private void updateEditMode() {
        // Leaving edit mode clears every selection and resets index, isSelectAll and the label, so
        // the next edit session starts empty.
        if (isEdit) {
            llSelectDelete.setVisibility(View.VISIBLE);
            llPauseStart.setVisibility(View.GONE);
        } else {
            llSelectDelete.setVisibility(View.GONE);
            llPauseStart.setVisibility(View.VISIBLE);
            int size = downLoadingPolyvAdapter.getMyList().size();
            for (int i = 0; i < size; i++) {
                downLoadingPolyvAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        downLoadingPolyvAdapter.setEditMode(isEdit);
    }

    /**
     * 现在的下载任务当中是否有正在下载的
     */
    private void isHaveDownloadingTask(int i) {
        // Codes: -2 refreshes the pause/start buttons, -1 pauses all, 0 starts all. Other values
        // do nothing.
        if (i == -2) {
            if (getPolyvDownloading() != null) {
                tvAllPause.setVisibility(View.VISIBLE);
                tvAllStart.setVisibility(View.GONE);
            } else {
                tvAllPause.setVisibility(View.GONE);
                tvAllStart.setVisibility(View.VISIBLE);
            }
        }

        if (i == -1) {
            pauseAll();
            // Returns after pausing when the helper is null or the user has no stored tasks.
            // Otherwise the progress of the first stored task is worked out as in downloadVideo.
            if (downloadSQLiteHelper == null || downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size() <= 0)
                return;
            M3U8Task m3U8Task = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).get(0);
            long current = m3U8Task.getPercent();
            int progress = 0;
            long currentProgress = 0L;
            if (current > 0) {
                progress = (int) (m3U8Task.getPercent() * 100 / m3U8Task.getTotal());
                currentProgress = progress * m3U8Task.getTotal() / 100;
            }
             EventBus.getDefault().post(new M3U8Task(m3U8Task.getTitle(), progress, "暂停", Formatter.formatFileSize(getActivity(), currentProgress) + "/" + Formatter.formatFileSize(getActivity(), m3U8Task.getTotal())));
        } else if (i == 0) {
            // Start-all runs on Wi-Fi, or on mobile data only when allowed. On mobile data without
            // permission it pauses and asks. With no network it pauses and warns. When connected
            // but neither Wi-Fi nor mobile, nothing happens.
            if (NetworkStateUtil.isNetWorkConnected(getActivity())) {
                if (NetworkStateUtil.isWifiConnected(getActivity())) {
                    downLoadingPolyvAdapter.downloadAll();
                    tvAllPause.setVisibility(View.VISIBLE);
                    tvAllStart.setVisibility(View.GONE);
                } else if (NetworkStateUtil.isMobileConnected(getActivity())) {
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        pauseAll();
                        showTrafficRemindDialog();
                    } else {
                        downLoadingPolyvAdapter.downloadAll();
                        tvAllPause.setVisibility(View.VISIBLE);
                        tvAllStart.setVisibility(View.GONE);
                    }
                }
            } else {
                pauseAll();
                ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
            }
        }
    }

    //现在的下载任务当中是否有正在下载的
    private M3U8Task getPolyvDownloading() {
        // getAll is queried again on each pass. The first task whose downloader reports
        // downloading is returned, or null if none is downloading.
        for (int i = 0; i < downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).size(); i++) {
            M3U8Task m3U8Task = downloadSQLiteHelper.getAll(LoginUtil.getUserId(getActivity())).get(i);
            PolyvDownloader polyvDownloaderPause = PolyvDownloaderManager.getPolyvDownloader(m3U8Task.getUrl(), 2, 0);
            if (polyvDownloaderPause.isDownloading()) {
                return m3U8Task;
            }
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before initView the adapter is null, so this returns. isVisibleToUser is not read: the
        // same network rule as judgeConnectNet is applied on every visibility change.
        if (downLoadingPolyvAdapter == null) return;
        if (NetworkStateUtil.isNetWorkConnected(getActivity())) {
            if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                if (LoginUtil.getCan4GCache(getActivity())) {
                    return;
                }
                pauseAll();
            }
        } else {
            pauseAll();
        }
    }

    private void initViewId(final View rootView) {
        rvList = rootView.findViewById(R.id.rv_list);
        tvAllStart = rootView.findViewById(R.id.tv_all_start);
        btnAllClear = rootView.findViewById(R.id.btn_all_clear);
        llPauseStart = rootView.findViewById(R.id.ll_pause_start);
        llSelectDelete = rootView.findViewById(R.id.ll_select_delete);
        tvAllSelect = rootView.findViewById(R.id.tv_all_select);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        tvAllPause = rootView.findViewById(R.id.tv_all_pause);

        // All five buttons route to onClick, which switches on the view id.
        tvAllStart.setOnClickListener(this);
        tvAllPause.setOnClickListener(this);
        btnAllClear.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the loop would keep re-posting and checking the network after the fragment
        // is destroyed.
        handler.removeCallbacks(runnable);
    }


    /**
     * Pauses through the adapter, then shows start-all in place of pause-all.
     */
    private void pauseAll() {
        downLoadingPolyvAdapter.pauseAll();
        tvAllPause.setVisibility(View.GONE);
        tvAllStart.setVisibility(View.VISIBLE);
    }


    private void isShowBottom() {
        // The bottom bar shows only while the fragment's task list is non-empty.
        if (mM3U8TaskList.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);

        }
    }

    @Override
    public void setOnOnDownloadingPolyvItem(boolean isEdit) {
        // Called by CacheActivity; stores the flag and then redraws the edit controls.
        this.isEdit = isEdit;
        updateEditMode();

    }
}
