/*
 * Lists the signed-in user's finished downloads grouped into one row per course, and lets the user
 * select rows and delete them. Task records come from a per-user greenDAO database; resetDaoList
 * groups them by course id into DownloadedBean rows with a summed size and a task count, then
 * hands the rows to the adapter. The list is rebuilt on first load, when visibility changes, on a
 * RefreshM3u8TaskEvent and when a detail screen returns result 2. The host CacheActivity switches
 * edit mode through setOnDownloadedItem; while editing, row taps change selection, tracked by
 * index and isSelectAll, and the delete button removes the selected courses' records and files.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.listener.OnDeleteTaskListener;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.view.CanUseSpaceView;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.activity.DownloadedDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.DownloadedDetailNoNetActivity;
import com.calrorio.shenlxy.ui.mine.adapter.DownloadedAdapter;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedBean;
import com.calrorio.shenlxy.ui.mine.entity.RefreshM3u8TaskEvent;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by CacheActivity, because initView and setOnItem cast getActivity() to it and
 * would throw ClassCastException otherwise.
 */
public class DownloadedFragment extends BaseFragment implements View.OnClickListener, DownloadedAdapter.onItem
        , CacheActivity.onDownloadedItem {
    private PullToRefreshRecyclerView rvList;
    private DownloadedAdapter downloadedAdapter;
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    /**
     * Finished-task DAO, opened on a database whose name ends with the current user id; it is the
     * only source of rows in the list.
     */
    private M3U8TaskDao daoEd;
    /**
     * Opened on the in-progress database of the same user, named like daoEd.
     */
    private M3U8TaskDao daoIng;
    /**
     * Holds the latest full load of finished tasks; resetDaoList reassigns it on every reload.
     */
    private List<M3U8Task> daoList;
    private CanUseSpaceView cusv_space;
    private LinearLayout llSelectDelete;
    private TextView tvAllSelect;
    private boolean isSelectAll = false;//是否全选
    private Button btnDelete;
    /**
     * Count of currently selected rows; it is compared with the list size to switch the select-all
     * label, and deleteVideo refuses to run while it is zero.
     */
    private int index = 0;//选中条目
    /**
     * Set only through setOnDownloadedItem; decides whether a row tap toggles selection or opens
     * the course.
     */
    private boolean isEdit;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * One bean per distinct course id, in order of first appearance; callers clear it before
     * resetDaoList because that method only appends.
     */
    private List<DownloadedBean> list;
    /**
     * Passed to cancelAndDelete during deletion; only the start callback does anything, and it
     * just logs.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            LogcatUtil.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_downloaded;
    }

    @Override
    protected void initView(View parent) {
        // The guard skips registration if this fragment is already subscribed, because EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be bound first, since the next line and the adapter setup use them.
        initViewId(parent);
        cusv_space.setContent();
        daoList = new ArrayList<>();
        list = new ArrayList<>();
        // Inflated without a parent and given to the recycler view as its empty view, with its own
        // image and text.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("囤课观看风味更佳~");
        // The user id is appended to the database name, so each account on the device keeps
        // separate download records.
        daoEd = GreenDaoUtils.getInstance(getContext(), "dbDownloaded" + LoginUtil.getUserId(getActivity()));
        daoIng = GreenDaoUtils.getInstance(getContext(), "dbDownloading" + LoginUtil.getUserId(getActivity()));
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getActivity());
        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(rvLayoutManager);
        downloadedAdapter = new DownloadedAdapter(getContext(),LoginUtil.getUserId(getActivity()));
        rvList.setAdapter(downloadedAdapter);
        rvList.setEmptyView(emptyLayout);
        downloadedAdapter.setOnItemClick(this);
        ((CacheActivity) getActivity()).setOnDownloadedItemClick(this);
        M3U8DownloaderConfig.build(getContext()).setDebugMode(true);
    }

    /**
     * Runs on the main thread because it rebuilds the adapter; it reloads only when the event
     * carries a task with a non-null name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshM3u8TaskEvent event) {
        if (event.getM3U8Task().getName() != null) {
            if (daoEd != null || downloadSQLiteHelper != null) {
                list.clear();
                daoList.clear();
                resetDaoList();
            }
        }
    }

    @Override
    protected void initData() {
        downloadedAdapter.setEditMode(false);
        list.clear();
        daoList.clear();
        resetDaoList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus no longer delivers events to this
        // fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重置已下载
     */
    private void resetDaoList() {
        daoList = daoEd.loadAll();
        Map<String, List<M3U8Task>> map = new HashMap<>();
        List<M3U8Task> m3U8TaskList = daoEd.loadAll();
        for (M3U8Task m3U8Task : m3U8TaskList) {
            // The first task seen for a course creates its row with that task's image and name;
            // later tasks only join the group.
            if (map.containsKey(m3U8Task.getCourseId())) {
                map.get(m3U8Task.getCourseId()).add(m3U8Task);
            } else {
                List<M3U8Task> relatedTaskList = new ArrayList<>();
                relatedTaskList.add(m3U8Task);
                map.put(m3U8Task.getCourseId(), relatedTaskList);
                list.add(new DownloadedBean(m3U8Task.getCourseId(), m3U8Task.getImageUrl(), m3U8Task.getName()));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            DownloadedBean downloadedBean = list.get(i);
            // The bean's course id is turned into a String so that it matches the map keys taken
            // from the tasks.
            List<M3U8Task> m3U8Tasks = map.get("" + downloadedBean.getCourseId());
            long size = 0;
            for (int j = 0; j < m3U8Tasks.size(); j++) {
                M3U8Task m3U8Task = m3U8Tasks.get(j);
                // Polyv tasks add their total, other types parse their size string; a null type
                // throws NullPointerException and a non-numeric size throws NumberFormatException.
                if(m3U8Task.getType().equals("polyv")){
                    size = size + m3U8Task.getTotal();
                }else{
                    size = size+Long.parseLong(m3U8Task.getSize());
                }
            }
            // Size and task count are stored as display strings on the bean.
            downloadedBean.setTotalSize(MUtils.formatFileSize(size));
            downloadedBean.setDlNode(m3U8Tasks.size() + "");
        }
        downloadedAdapter.notifyAdapter(list);
    }

    @Override
    public void onClick(View v) {
        // Routes the select-all label and the delete button, both wired in initViewId.
        switch (v.getId()) {
            case R.id.tv_all_select:/**全选的相关点击事件*/
                /**主界面的全选*/
                selectAllMain();
                break;
            case R.id.btn_delete://点击删除按钮
                /**即删除视频*/
                deleteVideo();
                break;
        }
    }

    @Override
    public void setOnItem(int pos, List<DownloadedBean> myList) {
        if (isEdit) {
            DownloadedBean downloadedBean = myList.get(pos);
            if (!downloadedBean.isSelect()) {
                index++;
                downloadedBean.setSelect(true);
                if (index == myList.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                downloadedBean.setSelect(false);
                index--;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downloadedAdapter.notifyDataSetChanged();
        }
        if (!isEdit) {
            // The host returns a role: -1 and 0 only show a toast, 1 opens the course, and any
            // other value does nothing.
            int role = ((CacheActivity) getActivity()).selectLessonIsExpired(myList.get(pos).getCourseId());
            if (role == -1) {
                ToastsUtils.centerToast(getActivity(), "您已经不是该课程的学员，有疑问请联系客服");
            } else if (role == 0) {
                ToastsUtils.centerToast(getActivity(), "亲~课程已到期,无法观看啦～");
            } else if (role == 1) {
                //友盟统计：点击已下载的内容
                MobclickAgent.onEvent(getActivity(), "xiazaiwancheng_shipinliebiao_onclick");
                // When getNetWorkState reports -1 the offline detail screen opens; with a network
                // the online detail screen opens.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    List<M3U8Task> queryCourseId = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Chapter.isNull(),M3U8TaskDao.Properties.CourseId.eq(myList.get(pos).getCourseId())).list();
                    daoEd.loadAll();
                    if (queryCourseId.size() >= 0) {
                        Intent intent = new Intent(getContext(), DownloadedDetailNoNetActivity.class);
                        intent.putExtra("intent_courseId", myList.get(pos).getCourseId());
                        intent.putExtra("intent_courseName", myList.get(pos).getTitle());
                        // Request code 2 pairs with onActivityResult, which reloads the list only
                        // when the result code is also 2.
                        startActivityForResult(intent, 2);
                    } else {
                        Intent intent = new Intent(getContext(), DownloadedDetailActivity.class);
                        intent.putExtra("intent_courseId", myList.get(pos).getCourseId());
                        intent.putExtra("intent_courseName", myList.get(pos).getTitle());
                        startActivityForResult(intent, 2);
                    }
                } else {
                    Intent intent = new Intent(getContext(), DownloadedDetailActivity.class);
                    intent.putExtra("intent_courseId", myList.get(pos).getCourseId());
                    intent.putExtra("intent_courseName", myList.get(pos).getTitle());
                    startActivityForResult(intent, 2);
                }
            }
        }
    }

    /**
     * 主界面的全选
     */
    private void selectAllMain() {
        // Guards against a tap arriving before initView has created the adapter.
        if (downloadedAdapter == null) {
            return;
        }
        // 适配器是否全选
        if (!isSelectAll) {
            // 遍历list的长度，将列表中的条目全部设为选中
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(true);
            }
            // 数量设为list的长度
            index = downloadedAdapter.getMyList().size();
            // 刷新删除按钮和TextView的显示
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            // 遍历list的长度，将已选的条目全部设为未选中
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(false);
            }
            // 将数量设为0
            index = 0;
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        // 刷新列表
        downloadedAdapter.notifyDataSetChanged();
    }

    /**
     * 删除所选视频
     */
    private void deleteVideo() {
        // With no selection a toast is shown; otherwise deletion waits for the dialog's confirm
        // button.
        if (index == 0) {
            ToastsUtils.centerToast(getContext(), "您未选中任何条目");
        } else {
            new CommonDialog(getContext()).builder()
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
                            // Walks backwards from the last row, so removing a row never shifts
                            // the positions still to be visited.
                            for (int i = downloadedAdapter.getMyList().size(); i > 0; i--) {
                                DownloadedBean downloadedBean = downloadedAdapter.getMyList().get(i - 1);
                                if (downloadedBean.isSelect()) {
                                    downloadedAdapter.getMyList().remove(downloadedBean);
                                    // All task records of the selected course are loaded, deleted
                                    // in one transaction and handed to the downloader to cancel
                                    // and delete.
                                    List<M3U8Task> m3U8TaskList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(downloadedBean.getCourseId())).list();
                                    daoEd.deleteInTx(m3U8TaskList);
                                    M3U8Downloader.getInstance().cancelAndDelete(m3U8TaskList, onDeleteTaskListener);
                                    for(int j = 0; j < m3U8TaskList.size(); j++) {
                                        M3U8Task m3U8Task = m3U8TaskList.get(j);
                                        // Counts records for this user that still use the same URL
                                        // after the course's records were deleted, which tells
                                        // whether another course shares the video.
                                        int queryNum = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(m3U8Task.getUrl()),M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(getActivity()))).list().size();
                                        if(m3U8Task.getType().equals("polyv")){
                                            // If another record still uses the URL, only the
                                            // download entry and the helper's row are cleared and
                                            // the video file is kept; otherwise deleteVideo also
                                            // removes the file.
                                            if(queryNum>0){
                                                //是有重复的视频，不让删除
                                                PolyvDownloaderManager.clearPolyvDownload(m3U8Task.getUrl(), m3U8Task.getBitrate(), m3U8Task.getFileType());
                                                downloadSQLiteHelper.delete(m3U8Task);
                                            }else{
                                                //没有重复的视频，删除
                                                PolyvDownloaderManager.clearPolyvDownload(m3U8Task.getUrl(), m3U8Task.getBitrate(), m3U8Task.getFileType()).deleteVideo();
                                                downloadSQLiteHelper.delete(m3U8Task);
                                            }
                                        }
                                    }
                                    downloadedAdapter.notifyDataSetChanged();
                                    index--;
                                }
                            }
                            // After the loop no rows remain selected, so the count returns to
                            // zero.
                            index = 0;
                            downloadedAdapter.notifyDataSetChanged();
                        }
                    }).show();
        }
    }

    /**
     * 更新编辑模式
     */
    private void updateEditMode() {
        // Editing shows the select and delete bar in place of the free-space view; leaving edit
        // mode clears every row's flag and resets the label.
        if (isEdit) {
            llSelectDelete.setVisibility(View.VISIBLE);
            cusv_space.setVisibility(View.GONE);
        } else {
            llSelectDelete.setVisibility(View.GONE);
            cusv_space.setVisibility(View.VISIBLE);
            for (int i = 0; i < downloadedAdapter.getMyList().size(); i++) {
                downloadedAdapter.getMyList().get(i).setSelect(false);
            }
            tvAllSelect.setText("全选");
        }
        downloadedAdapter.setEditMode(isEdit);
    }

    /**
     * 可见状态变化时重新加载已下载列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // daoEd is null until initView runs, so visibility changes that arrive earlier are
        // skipped; later ones reload the whole list.
        if (daoEd != null) {
            list.clear();
            daoList.clear();
            resetDaoList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen started with code 2 that returns result 2 triggers a full reload.
        if (requestCode == 2 && resultCode == 2) {
            list.clear();
            daoList.clear();
            resetDaoList();
        }
    }
    private void initViewId(View parent) {
        // Binds the views used by the other methods and routes their clicks to onClick; it must
        // run before those methods touch the views.
        tvAllSelect = parent.findViewById(R.id.tv_all_select);
        cusv_space = parent.findViewById(R.id.cusv_space);
        llSelectDelete = parent.findViewById(R.id.ll_select_delete);
        rvList = parent.findViewById(R.id.rv_list);
        btnDelete = parent.findViewById(R.id.btn_delete);
        tvAllSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void setOnDownloadedItem(boolean isEdit) {
        // Called by the host when edit mode is switched; stores the flag and applies it to the
        // views and the adapter.
        this.isEdit = isEdit;
        updateEditMode();
    }
}
