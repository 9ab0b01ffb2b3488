/*
 * Shows the current user's unfinished video downloads as a list, lets the user start, pause, clear
 * or select and delete them, and keeps a per-user downloading database in step with the
 * downloader. initView binds the views, points the downloader at a per-user save directory,
 * registers its listener, and opens the downloading and downloaded stores; initData then loads the
 * rows into mM3U8TaskList. Each downloader callback copies progress, state, speed and size into
 * the matching database row and refreshes the adapter on the main thread. On success a row moves
 * to the downloaded store. An edit flag pushed by the host activity swaps the start/pause bar for
 * the select/delete bar.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.listener.OnDeleteTaskListener;
import com.calrorio.shenlxy.download.listener.OnM3U8DownloadListener;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.TrafficRemindDialog;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.adapter.DownLoadingAdapter;
import com.calrorio.shenlxy.ui.mine.entity.RefreshM3u8TaskEvent;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.calrorio.shenlxy.utils.tool.ThreadSwitch;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives three kinds of input: row taps from the adapter, clicks on the bottom-bar views, and
 * edit-mode toggles from the host CacheActivity.
 */
public class DownloadingFragment extends BaseFragment implements DownLoadingAdapter.onItem, View.OnClickListener, CacheActivity.onDownloadingItem {

    private DownLoadingAdapter downLoadingAdapter;
    private PullToRefreshRecyclerView rvList;
    private TextView tvAllStart;

    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private LinearLayout llPauseStart;
    private LinearLayout llSelectDelete;
    private TextView tvAllSelect;
    private Button btnDelete;
    private LinearLayout llBottom;

    /**
     * Built in download() as the cache directory path, then "/", then the user id, so each user's
     * segments land in their own folder.
     */
    private String dirPath;

    /**
     * Snapshot of the downloading store. It is reloaded after a clear, a full delete or a finished
     * download. It is also the list handed to cancel calls and to the adapter's notifyChanged.
     */
    private List<M3U8Task> mM3U8TaskList;
    private SQLiteDatabase sqDaoIng;
    /**
     * Database names end with the user id, so each logged-in user gets separate downloading and
     * downloaded stores.
     */
    private M3U8TaskDao daoIng;
    private M3U8TaskDao daoEd;

    /**
     * Count of rows selected in edit mode. A tap compares it with the row count to detect "all
     * selected", and deleteVideo refuses to act while it is 0.
     */
    private int index;

    private Button btnAllClear;//全部清空
    private boolean isEdit;//是否是编辑模式
    /**
     * Decides whether selectAllMain selects or clears every row. The tvAllSelect label follows it,
     * and deleteVideo reads that label to choose its branch.
     */
    private boolean isSelectAll = false;
    private TextView tvAllPause;

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void initView(View view) {
        // Views must be bound first, because isHaveDownloadingTask(-2) sets the visibility of the
        // start and pause buttons. The -2 query runs before daoIng exists because it only asks the
        // downloader.
        initViewId(view);
        download();
        isHaveDownloadingTask(-2);//-1表示全部暂停，0表示全部开启，-2，表示查询正在下载的任务
        daoIng = GreenDaoUtils.getInstance(getContext(), "dbDownloading" + LoginUtil.getUserId(getActivity()));
        daoEd = GreenDaoUtils.getInstance(getContext(), "dbDownloaded" + LoginUtil.getUserId(getActivity()));
        // Inflated without a parent and handed to rvList as the view shown when the list has no
        // rows.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("囤课观看风味更佳~");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        downLoadingAdapter = new DownLoadingAdapter(getContext());
        rvList.setAdapter(downLoadingAdapter);
        rvList.setEmptyView(emptyLayout);
        downLoadingAdapter.setOnItemClick(this);
        ((CacheActivity) getActivity()).setOnDownloadingItemClick(this);
    }

    @Override
    protected void initData() {
        downLoadingAdapter.setEditMode(false);
        mM3U8TaskList = new ArrayList<>();
        // The rows come straight from the downloading store, in the order loadAll returns them.
        mM3U8TaskList = daoIng.loadAll();
        // Hides the bottom bar when there is nothing to start, pause or delete.
        isShowBottom();
        if (mM3U8TaskList != null)
            downLoadingAdapter.notifyAdapter(mM3U8TaskList);
    }

    @Override
    public void onClick(View view) {
        // Handles the five views registered in initViewId.
        switch (view.getId()) {
            case R.id.tv_all_select:
                selectAllMain();
                break;
            case R.id.tv_all_start:
                MobclickAgent.onEvent(getContext(), "zhengzaixiazai_quanbukaishi_onclick");
                // A repeat tap that isFastClick(800) reports is dropped before any network check
                // runs.
                if (NoFastClickUtils.isFastClick(800))
                    return;
                // With no connection, every listed task is cancelled rather than left waiting.
                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    //网络不可用
                    M3U8Downloader.getInstance().cancel(mM3U8TaskList);
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                }
                //网络可用
                if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                    //但是并非wifi
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        //未开启4G缓存，弹框提示
                        showTrafficRemindDialog();
                        return;
                    } else {
                        //已开启4G缓存，显示正在使用移动网络
                        ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                    }
                }
                // State 0 restarts every row in the store and shows the pause button.
                isHaveDownloadingTask(0);
                break;
            case R.id.tv_all_pause:
                isHaveDownloadingTask(-1);
                break;
            case R.id.btn_all_clear:
                MobclickAgent.onEvent(getContext(), "zhengzaixiazai_qingkongxiazai_onclick");
                new CommonDialog(getContext()).builder().setTitle("清空缓存").
                        setMessage("清空后，需要重新缓存哦")
                        .setCancelable(true).
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).
                        setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The downloader cancels the tasks and removes their files. Then
                                // the rows are wiped and reloaded, giving an empty list, and the
                                // bottom bar hides.
                                M3U8Downloader.getInstance().cancelAndDelete(mM3U8TaskList, onDeleteTaskListener);
                                daoIng.deleteAll();
                                mM3U8TaskList = daoIng.loadAll();
                                downLoadingAdapter.setAdapter(mM3U8TaskList);
                                isShowBottom();
                            }
                        }).show();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
        }
    }


    /**
     * 处理条目点击：非编辑模式下开始下载，编辑模式下切换选中状态
     *
     * @param position 条目位置
     * @param myBean   点击的任务
     * @param size     条目总数
     */
    @Override
    public void setOnItem(int position, M3U8Task myBean, int size) {
        //myBean 正在下载的数据源
        MobclickAgent.onEvent(getActivity(), "zhengzaixiazai_shipinliebiao_onclick");
        // Outside edit mode a tap starts or resumes the task, unless the downloader reports that
        // its playlist already exists for that url and video id.
        if (!isEdit) {
            if (!M3U8Downloader.getInstance().checkM3U8IsExist(myBean.getUrl(), myBean.getVideoId())) {
                if (!NetworkStateUtil.isNetWorkConnected(getActivity())) {
                    //网络不可用
                    M3U8Downloader.getInstance().cancel(mM3U8TaskList);
                    ToastsUtils.centerToast(getActivity(), "已进入无网络次元，请检查网络设置！");
                    return;
                }
                //网络可用
                if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                    //但是并非wifi
                    if (!LoginUtil.getCan4GCache(getActivity())) {
                        //未开启4G缓存，弹框提示
                        showTrafficRemindDialog();
                        return;
                    } else {
                        //已开启4G缓存，显示正在使用移动网络
                        if (myBean.getState() == M3U8Task.STATE_PAUSE) {
                            ToastsUtils.centerToast(getActivity(), "正在使用移动网络缓存视频");
                        }
                    }
                }
                // Stored progress and state are passed along so the downloader can continue from
                // where the row left off.
                downloadVideo(myBean.getType(), myBean.getCourseId(), myBean.getVideoId(), myBean.getImageUrl(), myBean.getName(), myBean.getUrl(), myBean.getTitle(), myBean.getSize(), myBean.getProgress(), myBean.getState(), myBean.getChapter());
                // After 500 ms, asks the downloader which task is active, so the start/pause
                // buttons match the download just requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isHaveDownloadingTask(-2);//-1表示全部暂停，0表示全部开启，-2，表示查询正在下载的任务
                    }
                }, 500);
            }
        } else {
            //批量删除的模式
            if (!myBean.isSelect()) {
                // With 3 rows, selecting two leaves index at 2. Selecting the third makes index 3
                // equal to size 3, which sets isSelectAll and flips the label to "取消全选".
                index += 1;
                myBean.setSelect(true);
                if (index == size) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");

                }
            } else {
                // Any deselect means not everything is selected, so the all-selected state is
                // dropped.
                myBean.setSelect(false);
                index -= 1;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }

            downLoadingAdapter.notifyDataSetChanged();
        }
    }

    private void downloadVideo(String type, String courseId, String videoId, String imageUrl, String name, String url, String title, String size, float progress, int state, String chapter) {
        M3U8Downloader.getInstance().download(type, courseId, videoId, imageUrl, name, url, title, size, progress, state, chapter);
    }

    /**
     * Registered with the downloader in download(). notifyChanged persists each update and posts
     * the adapter refresh to the main thread.
     */
    private OnM3U8DownloadListener onM3U8DownloadListener = new OnM3U8DownloadListener() {

        @Override
        public void onDownloadPrepare(M3U8Task task) {
            super.onDownloadPrepare(task);
            notifyChanged(task);
        }

        @Override
        public void onDownloadProgress(M3U8Task task) {
            super.onDownloadProgress(task);
            notifyChanged(task);
        }

        // Per-segment reports only reach the superclass; the row display is driven by the progress
        // callback.
        @Override
        public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
            super.onDownloadItem(task, itemFileSize, totalTs, curTs);
        }

        @Override
        public void onDownloadSuccess(M3U8Task task) {
            super.onDownloadSuccess(task);
            if (task != null) {
                // The finished task's row is deleted by video id, and the list is reloaded so the
                // task disappears from this screen.
                daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId())).buildDelete().executeDeleteWithoutDetachingEntities();
                mM3U8TaskList = daoIng.loadAll();
                downLoadingAdapter.setAdapter(mM3U8TaskList);
                notifyChanged(task);
            }
            // insertOrReplace overwrites an existing downloaded row with the same key instead of
            // failing on a duplicate.
            daoEd.insertOrReplace(task);
            isShowBottom();
            LogcatUtil.d("下载完成了，插入数据库", "适配器腾讯云下载完成了");
            // Posted through EventBus so subscribers can pick up the finished task.
            EventBus.getDefault().post(new RefreshM3u8TaskEvent(task));
        }

        @Override
        public void onDownloadPause(M3U8Task task) {
            super.onDownloadPause(task);
            notifyChanged(task);
        }

        @Override
        public void onDownloadPending(M3U8Task task) {
            super.onDownloadPending(task);
            notifyChanged(task);
        }

        @Override
        public void onDownloadError(M3U8Task task, Throwable errorMsg) {
            super.onDownloadError(task, errorMsg);
            notifyChanged(task);
        }
    };

    /**
     * The dialog cannot be dismissed by tapping outside it. Confirming only stores the 4G-cache
     * permission and does not start anything.
     */
    private void showTrafficRemindDialog() {
        new TrafficRemindDialog(getActivity()).builder()
                .setTitle("流量提示")
                .setMessage("当前为流量缓存，请开启“允许4G/5G等流量缓存”，开启后，弹窗不再提醒哦！")
                .setHint("如要关闭流量缓存视频，请去个人中心-设置中关闭。")
                .setCancelable(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtil.setCan4GCache(getActivity(), true);
                    }
                }).show();
    }

    /**
     * Only the start of a deletion is logged; success, error and failure are ignored.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onStart() {
            LogcatUtil.d("DownloadingFragment", "成功删除");

        }

        @Override
        public void onError(Throwable errorMsg) {

        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Toggles every row at once. index is set to the list size or to 0, so later single taps
     * compare against a correct count.
     */
    private void selectAllMain() {
        if (downLoadingAdapter == null) {
            return;
        }
        if (!isSelectAll) {//全选
            for (int i = 0; i < downLoadingAdapter.getMyList().size(); i++) {
                downLoadingAdapter.getMyList().get(i).setSelect(true);
            }
            index = downLoadingAdapter.getMyList().size();
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < downLoadingAdapter.getMyList().size(); i++) {
                downLoadingAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downLoadingAdapter.notifyDataSetChanged();
    }

    private void deleteVideo() {
        // Nothing is selected, so no dialog is shown.
        if (index == 0) {
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
            return;
        }
        new CommonDialog(getActivity()).builder()
                .setTitle("提示")
                .setMessage("确定删除所选内容吗？")
                .setCancelable(true)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch is chosen by the label text. "取消全选" means every row is
                        // selected, so the whole store is cancelled, deleted and cleared, and the
                        // selection state resets.
                        if (tvAllSelect.getText().equals("取消全选")) {
                            M3U8Downloader.getInstance().cancelAndDelete(daoIng.loadAll(), onDeleteTaskListener);
                            daoIng.deleteAll();
                            mM3U8TaskList = daoIng.loadAll();
                            downLoadingAdapter.setAdapter(mM3U8TaskList);
                            index = 0;
                            isSelectAll = false;
                            tvAllSelect.setText("全选");
                            isShowBottom();
                        } else {
                            int size = downLoadingAdapter.getMyList().size();
                            // Walks from the last row to the first, so removing a row never shifts
                            // one not yet visited. With 3 rows and row 2 removed, rows 0 and 1
                            // keep their positions.
                            for (int i = size; i > 0; i--) {
                                M3U8Task m3U8Task = downLoadingAdapter.getMyList().get(i - 1);
                                if (m3U8Task.isSelect()) {
                                    downLoadingAdapter.getMyList().remove(m3U8Task);
                                    // Each selected row is removed from the adapter's list and the
                                    // store by video id. The downloader then cancels its task and
                                    // deletes its files.
                                    daoIng.queryBuilder().where(
                                            M3U8TaskDao.Properties.VideoId.eq(m3U8Task.getVideoId())).
                                            buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    M3U8Downloader.getInstance().cancelAndDelete(m3U8Task.getUrl(), m3U8Task.getVideoId(), onDeleteTaskListener);
                                }
                            }
                            index = 0;
                            downLoadingAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();
    }

    /**
     * Leaving edit mode clears every row's select flag, the label and the count, so a later edit
     * session starts with nothing selected.
     */
    private void updateEditMode() {
        if (isEdit) {
            llSelectDelete.setVisibility(View.VISIBLE);
            llPauseStart.setVisibility(View.GONE);
        } else {
            llSelectDelete.setVisibility(View.GONE);
            llPauseStart.setVisibility(View.VISIBLE);
            for (int i = 0; i < downLoadingAdapter.getMyList().size(); i++) {
                downLoadingAdapter.getMyList().get(i).setSelect(false);
            }
            tvAllSelect.setText("全选");
            index = 0;
            isSelectAll = false;
        }
        downLoadingAdapter.setEditMode(isEdit);
    }

    private void download() {
        // For a cache directory "/data/cache" and user id 42, dirPath becomes "/data/cache/42".
        dirPath = StorageUtils.getCacheDirectory(getContext()).getPath() + "/" + LoginUtil.getUserId(getActivity());
        // The downloader configuration is built here, with debug mode turned on.
        M3U8DownloaderConfig.build(getContext())
                .setSaveDir(dirPath)
                .setDebugMode(true);
        // The listener must be set before any download starts, or its callbacks would not update
        // this screen.
        M3U8Downloader.getInstance().setOnM3U8DownloadListener(onM3U8DownloadListener);
    }

    private void notifyChanged(M3U8Task task) {
        if (task == null) {
            return;
        }
        // greenDAO's unique() expects at most one row per video id and returns null when none
        // matches.
        M3U8Task databaseTask = daoIng.queryBuilder()
                .where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId()))
                .unique();
        // A task that is no longer in the store, for example just deleted, is not written back,
        // but the adapter is still told to refresh.
        if (databaseTask != null) {
            databaseTask.setProgress(task.getProgress());
            databaseTask.setState(task.getState());
            databaseTask.setSpeed(task.getSpeed());
            databaseTask.setSize(task.getSize());
            daoIng.update(databaseTask);
        }
        ThreadSwitch.switch2MainThread(new ThreadSwitch.SwitchListener() {
            @Override
            public void run() {
                downLoadingAdapter.notifyChanged(mM3U8TaskList, task);
            }
        });

    }

    /**
     * Returns while the store is not yet opened. Otherwise it reloads every row fresh from the
     * store, not from mM3U8TaskList, and submits each row to the downloader with its saved
     * progress and state.
     */
    private void allStartM3u8Task() {
        if (daoIng == null) {
            return;
        }
        List<M3U8Task> m3U8TaskList = daoIng.loadAll();
        for (M3U8Task m3U8Task : m3U8TaskList) {
            downloadVideo(m3U8Task.getType(), m3U8Task.getCourseId(), m3U8Task.getVideoId(), m3U8Task.getImageUrl(), m3U8Task.getName(), m3U8Task.getUrl(), m3U8Task.getTitle(), m3U8Task.getSize(), m3U8Task.getProgress(), m3U8Task.getState(), m3U8Task.getChapter());
        }

    }

    /**
     * 查询是否有正在下载任务或全部开启返回逻辑
     */
    private void isHaveDownloadingTask(int state) {//0表示全部开启，-1表示全部暂停，-2，表示查询正在下载的任务
        // -2 changes no downloads. It shows pause if the downloader reports an active task, and
        // start otherwise.
        if (state == -2) {
            if (M3U8Downloader.getInstance().getDownloadingTask() != null) {
                tvAllPause.setVisibility(View.VISIBLE);
                tvAllStart.setVisibility(View.GONE);
            } else {
                tvAllPause.setVisibility(View.GONE);
                tvAllStart.setVisibility(View.VISIBLE);
            }
        }
        // -1 cancels every listed task and 0 starts every stored one. Any value other than -2, -1
        // or 0 does nothing.
        if (state == -1) {
            M3U8Downloader.getInstance().cancel(mM3U8TaskList);
            tvAllPause.setVisibility(View.GONE);
            tvAllStart.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            allStartM3u8Task();
            tvAllPause.setVisibility(View.VISIBLE);
            tvAllStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (daoIng != null) {
            if (daoIng.loadAll().size() > 0) {
                isHaveDownloadingTask(-2);//-1表示全部暂停，0表示全部开启，-2，表示查询正在下载的任务
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogcatUtil.d("DownloadingFragment", "onResume");
        // On return to the screen, the same network rule applies: with no connection, or with
        // mobile data only and no 4G permission, every listed task is cancelled.
        if (NetworkStateUtil.isNetWorkConnected(getActivity())) {
            //网络可用
            if (!NetworkStateUtil.isWifiConnected(getActivity()) && NetworkStateUtil.isMobileConnected(getActivity())) {
                if (!LoginUtil.getCan4GCache(getActivity())) {
                    M3U8Downloader.getInstance().cancel(mM3U8TaskList);
                }
            }
        } else {
            M3U8Downloader.getInstance().cancel(mM3U8TaskList);
        }
    }

    /**
     * The five views registered here are the only ones onClick handles.
     */
    private void initViewId(View view) {
        rvList = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_list);
        tvAllStart = (TextView) view.findViewById(R.id.tv_all_start);
        btnAllClear = (Button) view.findViewById(R.id.btn_all_clear);
        llPauseStart = (LinearLayout) view.findViewById(R.id.ll_pause_start);
        llSelectDelete = (LinearLayout) view.findViewById(R.id.ll_select_delete);
        tvAllSelect = (TextView) view.findViewById(R.id.tv_all_select);
        btnDelete = (Button) view.findViewById(R.id.btn_delete);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvAllPause = (TextView) view.findViewById(R.id.tv_all_pause);
        tvAllStart.setOnClickListener(this);
        tvAllPause.setOnClickListener(this);
        btnAllClear.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    /**
     * The bottom bar is shown only while at least one downloading row exists.
     */
    private void isShowBottom() {
        if (mM3U8TaskList.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void setOnOnDownloadingItem(boolean isEdit) {
        this.isEdit = isEdit;
        updateEditMode();
    }

}
