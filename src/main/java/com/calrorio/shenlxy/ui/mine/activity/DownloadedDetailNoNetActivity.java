/*
 * Shows the offline copies of one course's downloaded videos, plays a chosen one and lets the user
 * select and delete several. The course id and name come from the launching intent, and the list
 * is read from a per-user GreenDao store filtered by that course id. The header bar's edit button
 * switches between a play mode and a select mode, and in select mode taps and the select-all
 * button set each task's select flag and keep a selected count in step. Deleting removes the
 * selected tasks' files through the Polyv or M3U8 downloader, depending on task type, then deletes
 * their rows and reloads the list; an empty result ends the screen with result code 2.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.listener.OnDeleteTaskListener;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.mine.adapter.DownLoadedNoNetDetailAdapter;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.MemoryUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedDetailNoNetActivity extends BaseActivity implements DownLoadedNoNetDetailAdapter.onItem {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Mode values kept in mEditMode and handed to the adapter; CHECK plays a tapped item and EDIT
     * toggles its selection.
     */
    private static final int CHECK = 0;
    private static final int EDIT = 1;
    private String courseName;
    private String courseId;
    private View headLayout;
    private TextView tv_DownloadNum;
    private TextView tv_downloadStatus;
    private DownLoadedNoNetDetailAdapter downLoadedDetailAdapter;
    /**
     * DAO for the per-user database opened in initView, used both to list this course's tasks and
     * to look up other rows sharing a url before a Polyv delete.
     */
    M3U8TaskDao daoEd;
    private List<M3U8Task> m3U8TasksList;
    private Intent intent;
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    /**
     * Number of tasks currently marked selected; item taps and select-all change it, and
     * deleteVideo refuses to proceed while it is 0.
     */
    private int index;
    private boolean isSelectAll = false;
    /**
     * Set together with mEditMode in updateEditMode, so it is true exactly while the mode is EDIT.
     */
    private boolean editStatus = false;
    private int mEditMode = CHECK;
    /**
     * Static, so the helper obtained in initView stays shared by every instance of this screen;
     * deleteVideo uses it to drop Polyv rows.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_downloaded_nonet_detail;
    }

    @Override
    protected void initView() {
        m3U8TasksList = new ArrayList<>();
        intent = getIntent();
        courseId = intent.getStringExtra("intent_courseId");
        courseName = intent.getStringExtra("intent_courseName");
        // The database name ends with the logged-in user's id, so each user reads only their own
        // downloads.
        daoEd = GreenDaoUtils.getInstance(DownloadedDetailNoNetActivity.this, "dbDownloaded" + LoginUtil.getUserId(this));
        //取得数据库帮助类
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // Both values are shown as-is in the storage line that select mode hides behind the delete
        // bar.
        String storagePath = MemoryUtil.getInternalMemorySize(this);
        String blankPath = MemoryUtil.getAvailableInternalMemorySize(this);
        tvSpace.setText("手机存储"+storagePath + "/可用空间" + blankPath);

        courseTitle.setText(courseName);
        // The header and empty views are inflated without a parent because the recycler view
        // attaches them itself through addHeaderView and setEmptyView.
        headLayout = LayoutInflater.from(this).inflate(R.layout.item_download_nonet_head, null);
        tv_DownloadNum = headLayout.findViewById(R.id.tv_down_num);
        tv_downloadStatus = headLayout.findViewById(R.id.tv_download_status);
        tv_downloadStatus.setText("已缓存");

        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("暂无离线缓存数据~");

        rvList.addHeaderView(headLayout);
        downLoadedDetailAdapter = new DownLoadedNoNetDetailAdapter(DownloadedDetailNoNetActivity.this);
        rvList.setAdapter(downLoadedDetailAdapter);
        rvList.setEmptyView(emptyLayout);
        // Only tasks whose CourseId equals the intent's course id are listed; a missing course id
        // yields an empty list and shows the empty view.
        m3U8TasksList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(courseId)).list();
        downLoadedDetailAdapter.notifyAdapter(m3U8TasksList, false);
        downLoadedDetailAdapter.setOnItemClick(this);
    }

    @OnClick({R.id.iv_turn, R.id.tv_edit, R.id.tv_all_select, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                // Result code 2 is the same code the delete path sets when the last task is
                // removed, so the caller receives one code either way.
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_edit:
                updateEditMode();
                break;
            case R.id.tv_all_select://全选
                selectAllMain();
                break;
            case R.id.btn_delete:
                deleteVideo();
                break;
        }
    }

    @Override
    public void setOnItem(int position, final List<M3U8Task> localList) {
        if (mEditMode == CHECK) {
            // Polyv tasks are handed the stored url as-is; every other type must first have its
            // M3U8 files present on disk, and then the local path replaces the url.
            if (localList.get(position).getType().equals("polyv")) {
                Intent intent = new Intent(this, PlayActivity.class);
                intent.putExtra("intent_title", localList.get(position).getTitle());
                intent.putExtra("intent_videoType", localList.get(position).getType());
                intent.putExtra("intent_playUrl", localList.get(position).getUrl());
                intent.putExtra("intent_cover", localList.get(position).getImageUrl());
                intent.putExtra("intent_courseName", localList.get(position).getName());
                startActivity(intent);
            } else {
                if (M3U8Downloader.getInstance().checkM3U8IsExist(localList.get(position).getUrl(), localList.get(position).getVideoId())) {
                    Intent intent = new Intent(this, PlayActivity.class);
                    intent.putExtra("intent_title", localList.get(position).getTitle());
                    intent.putExtra("intent_videoType", localList.get(position).getType());
                    intent.putExtra("intent_playUrl", M3U8Downloader.getInstance().getM3U8Path(localList.get(position).getUrl(), localList.get(position).getVideoId()));
                    intent.putExtra("intent_cover", localList.get(position).getImageUrl());
                    intent.putExtra("intent_courseName", localList.get(position).getName());
                    startActivity(intent);
                } else {
                    ToastsUtils.centerToast(DownloadedDetailNoNetActivity.this, "此视频可能已被清理");
                }
            }
        }
        else if (editStatus) {
            M3U8Task bean = localList.get(position);
            boolean isSelect = bean.isSelect();
            // The delete button is enabled on any tap, including one that clears the last
            // selection; deleteVideo's index check covers that case.
            btnDelete.setEnabled(true);
            if (!isSelect) {
                index++;
                bean.setSelect(true);
                // Select-all turns on once the count reaches the list size; for example, with 3
                // tasks and 2 already marked, marking the third brings index to 3 and flips the
                // label.
                if (index == localList.size()) {
                    isSelectAll = true;
                    tvAllSelect.setText("取消全选");
                }
            } else {
                bean.setSelect(false);
                index--;
                isSelectAll = false;
                tvAllSelect.setText("全选");
            }
            downLoadedDetailAdapter.notifyDataSetChanged();
        }

    }

    /*
     *全选
     * */
    private void selectAllMain() {
        if (downLoadedDetailAdapter == null) return;
        if (!isSelectAll) {
            for (int i = 0, size = downLoadedDetailAdapter.getMyList().size();
                 i < size; i++) {
                downLoadedDetailAdapter.getMyList().get(i).setSelect(true);
            }
            index = downLoadedDetailAdapter.getMyList().size();
            btnDelete.setEnabled(true);
            tvAllSelect.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int cnt = 0, size = downLoadedDetailAdapter.getMyList().size();
                 cnt < size; cnt++) {
                downLoadedDetailAdapter.getMyList().get(cnt).setSelect(false);
            }
            index = 0;
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        downLoadedDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, then deletes every selected task's files and database rows; nothing
     * is removed if the user cancels.
     */
    private void deleteVideo() {
        if (index == 0) {
            ToastsUtils.centerToast(DownloadedDetailNoNetActivity.this, "您未选中任何条目");
            return;
        }
        new CommonDialog(DownloadedDetailNoNetActivity.this).builder()
                .setTitle("提示")
                .setMessage("确定删除所选内容吗？")
                .setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks positions from the end toward the start, so removing the item at i
                        // - 1 leaves the lower positions still to be visited in place.
                        for (int i = downLoadedDetailAdapter.getMyList().size(); i > 0; i--) {
                            M3U8Task bean = downLoadedDetailAdapter.getMyList().get(i - 1);
                            boolean isSelsct = bean.isSelect();
                            if (isSelsct) {
                                downLoadedDetailAdapter.getMyList().remove(bean);
                                if (bean.getType().equals("polyv")) {
                                    // Looks for another download record with the same url for the
                                    // current user; the query also returns this task's own row,
                                    // which is still stored. With a match, only the Polyv download is
                                    // cleared. Without one, deleteVideo is also called on the
                                    // object clearPolyvDownload returns. Both branches then drop
                                    // the row from the Polyv helper's database.
                                    List<M3U8Task> tasks = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(bean.getUrl()), M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(DownloadedDetailNoNetActivity.this))).list();
                                    if (tasks.size() > 1) {
                                        //根据url标识删除 视频文件
                                        PolyvDownloaderManager.clearPolyvDownload(bean.getUrl(), bean.getBitrate(), bean.getFileType());
                                        // 根据url标识删除 数据库 中的视频信息
                                        downloadSQLiteHelper.delete(bean);
                                    } else {
                                        PolyvDownloaderManager.clearPolyvDownload(bean.getUrl(), bean.getBitrate(), bean.getFileType()).deleteVideo();
                                        // 根据url标识删除 数据库 中的视频信息
                                        downloadSQLiteHelper.delete(bean);
                                    }
                                }

                                else if (bean.getType().equals("qcloud")) {
                                    // Deletion of M3U8 files runs through the downloader and
                                    // reports through onDeleteTaskListener; types other than polyv
                                    // and qcloud only lose their database row.
                                    M3U8Downloader.getInstance().cancelAndDelete(bean.getUrl(), bean.getVideoId(), onDeleteTaskListener);
                                }
                                daoEd.delete(bean);
                                // The list is re-read from the database after each removal, so the
                                // adapter shows what is actually stored rather than the locally
                                // edited list.
                                m3U8TasksList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(courseId)).list();
                                downLoadedDetailAdapter.setAdapter(m3U8TasksList);
                                downLoadedDetailAdapter.notifyDataSetChanged();
                                // Finishing here happens inside the loop; the activity still
                                // completes the remaining iterations of this click handler before
                                // it is torn down.
                                if (m3U8TasksList.size() <= 0) {
                                    setResult(2, intent);
                                    finish();
                                }
                                index--;
                            }
                        }
                        // The count is reset to 0 regardless of how many decrements ran, since
                        // every selected task has been handled by this point.
                        index = 0;
                        // With nothing left, the bottom bar is hidden and the storage line shown
                        // again, as when leaving edit mode, although mEditMode itself is not
                        // changed here.
                        if (downLoadedDetailAdapter.getMyList().size() == 0) {
                            llBottom.setVisibility(View.GONE);
                            tvSpace.setVisibility(View.VISIBLE);
                        }
                        downLoadedDetailAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    private void updateEditMode() {
        // Each call flips between the two modes; the adapter is told the new mode last, after the
        // bottom bar and labels are updated.
        mEditMode = (mEditMode == CHECK) ? EDIT : CHECK;
        if (mEditMode == EDIT) {
            tvEdit.setText("取消");
            llBottom.setVisibility(View.VISIBLE);
            tvSpace.setVisibility(View.GONE);
            editStatus = true;

        } else {
            tvEdit.setText("编辑");
            llBottom.setVisibility(View.GONE);
            tvSpace.setVisibility(View.VISIBLE);
            // Leaving edit mode clears isSelectAll and the label but leaves index and each task's
            // select flag unchanged.
            editStatus = false;
            isSelectAll = false;
            tvAllSelect.setText("全选");

        }
        downLoadedDetailAdapter.setEditMode(mEditMode);
    }

    /**
     * Passed to cancelAndDelete for qcloud tasks; only onStart acts, by logging, and the other
     * callbacks do nothing.
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            Log.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onFail() {

        }

        @Override
        public void onSuccess() {

        }
    };
}
