/*
 * Lists one course's finished video downloads, grouped by chapter, and lets the user delete
 * selected ones or queue more lessons. initView opens three per-user stores: finished tasks
 * (daoEd), in-progress HLS tasks (daoIng) and lesson access flags (dao), plus the shared Polyv
 * download table. initData lists this course's finished tasks; offline it builds the list at once,
 * online it waits for the presenter's lesson reply, which rewrites the access table before the
 * list is built. The cache-more button asks the presenter again, and its reply opens a selection
 * dialog whose picks go to downloadInfo, which starts Polyv SDK downloads or M3U8Downloader
 * downloads. initDaoVideoId rebuilds the finished, in-progress and Polyv video-id sets after each
 * change, and the dialogs are handed these sets.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.db.PolyvDownloadSQLiteHelper;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.listener.M3U8DownloaderConfig;
import com.calrorio.shenlxy.download.listener.OnDeleteTaskListener;
import com.calrorio.shenlxy.download.listener.OnM3U8DownloadListener;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBean;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBeanDao;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CanUseSpaceView;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.home.view.DIYDownloadDialog;
import com.calrorio.shenlxy.ui.home.view.DownloadDialog;
import com.calrorio.shenlxy.ui.mine.adapter.DownLoadFatherAdapter;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedFatherBean;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedSonBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayRenewOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.RefreshCacheEvent;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.SortUtil;
import com.calrorio.shenlxy.utils.tool.StorageUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadedDetailActivity extends BaseActivity implements DownLoadFatherAdapter.onItem, IContract.IView {

    /**
     * ButterKnife fills these views when the layout is bound, so they are only usable from
     * initView onward.
     */
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;                   // 顶部标题
    @BindView(R.id.tv_top_right)
    TextView tvEdit;                       // 编辑
    @BindView(R.id.btn_delete)
    Button btnDelete;                      // 删除列表
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;      // 数据列表
    @BindView(R.id.ll_select_delete)
    LinearLayout llSelectDelete;           // 底部选择区域 是否显示
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;                  // 全选 or 取消全选
    /**
     * Shown only in edit mode; updateEditMode swaps it with the storage bar below.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;                 // 底部删除区域
    /**
     * Visible outside edit mode and hidden while the delete area is shown.
     */
    @BindView(R.id.cusv_space)
    CanUseSpaceView cusv_space;            // 剩余 和 已使用 的空间
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;            // 是否显示 加载框

    /**
     * Becomes true once the selected count equals the number of finished tasks, and decides
     * whether the select-all button selects or clears every row.
     */
    private boolean isSelectAll = false;                                     // 标记是否 全选 or 取消全选
    private boolean isEdit;                                                  // 标记是否为编辑模式

    private String courseId;
    private String courseName;

    private Intent intent;                                                   // 页面传参
    /**
     * Selected-row count. The adapter callback raises or lowers it by one, selectAllMain sets it
     * to the total or 0, and deleteVideo lowers it once per removed row and refuses to act while
     * it is 0.
     */
    private int index;                                                       // 用来记录选中数量
    /**
     * Written on the OkHttp callback thread and read by getDownLoadUrl after its latch is
     * released.
     */
    private String videoUrl;                                                 // 视频下载地址
    private DIYDownloadDialog diyDownloadDialog;                             // 缓存弹出框
    private DownloadDialog downloadDialog;
    private DownLoadFatherAdapter downLoadFatherAdapter;                     // 列表适配器

    /**
     * Latest lesson list from a presenter reply; both download dialogs are filled from it.
     */
    private List<LessonListBean> lessonList;
    /**
     * Finished tasks of this course only. Its size is the target that makes the selection count as
     * select-all.
     */
    private List<M3U8Task> m3U8TasksList;                                    // 存储 M3U8 下载任务
    private List<DownloadedFatherBean> fatherBeans;                          // 父级
    private List<DownloadedSonBean> sonBeans;                                // 子级

    private View emptyLayout;                                               // 空页面
    private TextView tv_emptyContent;                                       // 空布局提示内容
    private ImageView iv_emptyImage;                                        // 空布局图片

    private IContract.IPresenter iPresenter;

    /**
     * Its table name carries the user id. It is wiped and refilled on each reply whose lesson type
     * is 1, and the adapter gets it with every new list.
     */
    private LessonTaskExpiredBeanDao dao;                                    // 标记封装离线缓存表
    /**
     * A task moves from daoIng to this table when the HLS downloader reports success.
     */
    M3U8TaskDao daoEd;                                  // 其中的下载完成列表  封装后的对象(视频id  url 列表)
    M3U8TaskDao daoIng;                                 // 其中的下载中列表  封装后的对象(视频id  url 列表)
    /**
     * initDaoVideoId replaces all three sets with new objects, so a dialog keeps the sets it was
     * given until setLessonList is called again.
     */
    private Set<String> daoEdVideoIdList;                                     // M3U8Task 下载完成列表
    private Set<String> daoIngVideoIdList;                                    // M3U8Task 下载中列表
    private Set<String> polyvVideoIdList;                                     // 保利威下载中列表
    /**
     * Static, so every instance shares one reference; initView assigns it again from getInstance.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;           // 保利威下载帮助类

    /**
     * Set by download(): the app cache directory plus a folder named after the user id.
     */
    private String dirPath;                                                  // 文件存放路径

    /**
     * 腾讯云删除监听事件
     */
    private OnDeleteTaskListener onDeleteTaskListener = new OnDeleteTaskListener() {
        @Override
        public void onStart() {
            Log.d("DownloadingFragment", "成功删除");
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail() {
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    /**
     * Registered on the M3U8Downloader singleton each time a download is queued. Only success does
     * any work here.
     */
    private OnM3U8DownloadListener onM3U8DownloadListener = new OnM3U8DownloadListener() {
        @Override
        public void onDownloadPrepare(M3U8Task task) {
            super.onDownloadPrepare(task);
        }

        @Override
        public void onDownloadPending(M3U8Task task) {
            super.onDownloadPending(task);
        }

        @Override
        public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
            super.onDownloadItem(task, itemFileSize, totalTs, curTs);
        }

        @Override
        public void onDownloadPause(M3U8Task task) {
            super.onDownloadPause(task);
        }

        @Override
        public void onDownloadProgress(M3U8Task task) {
            super.onDownloadProgress(task);
        }

        @Override
        public void onDownloadError(M3U8Task task, Throwable errorMsg) {
            super.onDownloadError(task, errorMsg);
        }

        @Override
        public void onDownloadSuccess(M3U8Task task) {
            super.onDownloadSuccess(task);
            // The in-progress row is removed by video id first, so after the insert below the task
            // sits in exactly one of the two tables.
            if (task != null) {
                // greenDAO bulk delete that leaves already loaded entity objects attached to the
                // session.
                daoIng.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(task.getVideoId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();


            }

            // insertOrReplace overwrites a row with the same key, so a task that finishes twice
            // does not produce a duplicate.
            daoEd.insertOrReplace(task);
            // 重置一下 下载 和 下载完成 ID列表
            initDaoVideoId();
        }
    };

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_downloaded_detail;
    }

    @Override
    protected void initView() {
        // Kept as a field because both back paths return this same intent with result code 2.
        intent = getIntent();

        // courseId filters every daoEd query for the list and is sent to the presenter; courseName
        // becomes the title.
        courseId = intent.getStringExtra("intent_courseId");
        courseName = intent.getStringExtra("intent_courseName");

        // The presenter reports back through this activity's IView methods, mainly
        // getCommonLessonDetail and getDIYLessonDetail.
        iPresenter = new PresenterImpl(this);

        // 数据库封装后的对象 (视频id列表)  标记是否买过
        dao = GreenDaoUtils.getLessonTaskExpiredInstance(this, "lessonTaskExpireTable" + LoginUtil.getUserId(this));

        tvTopTitle.setText(courseName);
        tvEdit.setText("编辑");
        tvEdit.setTextColor(Color.parseColor("#3F4A54"));
        // The select and delete row is made visible at start; the inner delete area follows edit
        // mode.
        llSelectDelete.setVisibility(View.VISIBLE);

        // 剩余空间可用大小
        cusv_space.setContent();

        // 定义list列表存放数据
        m3U8TasksList = new ArrayList<>();

        // 列表空对象
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        // Inflated without a parent and later given to the list as its empty view, showing an
        // image and a hint text.
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        // 空数据显示
        iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        tv_emptyContent.setText("囤课观看风味更佳~");

        // m3U8下载详细  已下载完成列表 DownloadInfo  (封装后的M3U8 对象) (获取所有下载的数据)
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + LoginUtil.getUserId(this));
        // m3U8下载详细  正在下载列表 DownloadInfo  (封装后的M3U8 对象) (获取所有下载的数据)
        daoIng = GreenDaoUtils.getInstance(this, "dbDownloading" + LoginUtil.getUserId(this));
        // 保利威 下载表
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);

        // 缓存弹框
        downloadDialog = new DownloadDialog(this);
        // 缓存弹框
        diyDownloadDialog = new DIYDownloadDialog(this);

        // 重置一下 下载 和 下载完成 ID列表
        initDaoVideoId();

        // 初始化 列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // By this point daoEd, daoIng and downloadSQLiteHelper are all assigned, which
        // initDaoVideoId needs before it reads the three stores.
        rvList.setLayoutManager(linearLayoutManager);
        downLoadFatherAdapter = new DownLoadFatherAdapter(this);
        rvList.setAdapter(downLoadFatherAdapter);
        rvList.setEmptyView(emptyLayout);

        /**
         * 设置点击checkbox的监听事件
         */
        downLoadFatherAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        // Each load starts outside edit mode, whatever the edit label shows.
        downLoadFatherAdapter.setEditMode(false);
        // The table is already per user (its name carries the user id), so only the course id is
        // filtered here.
        m3U8TasksList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(courseId)).list();
        // A network state of -1 is treated as no network: the local finished tasks are shown
        // without a server call, and the access table keeps its last saved contents.
        if (NetworkStateUtil.getNetWorkState(this) == -1) {
            isLoadingViewVisible(View.GONE);
            // 设置下载地址
            download();
            resetDaoList(m3U8TasksList);
        } else {
            // The loading view stays up until a presenter callback hides it.
            isLoadingViewVisible(View.VISIBLE);
            iPresenter.getCommonLessonDetail(1, courseId, LoginUtil.getToken(this), daoEd, m3U8TasksList);
        }
    }

    /**
     * 重排数据
     *
     * @param m3U8TasksList
     */
    private void resetDaoList(List<M3U8Task> m3U8TasksList) {
        // Groups tasks by chapter string and keeps each chapter's tasks in database order.
        // Example: tasks with chapters "2", "1", "2" give {"1": [second], "2": [first, third]}.
        Map<String, List<M3U8Task>> map = new HashMap<>();
        for (M3U8Task m3U8Task : m3U8TasksList) {
            if (map.containsKey(m3U8Task.getChapter())) {
                map.get(m3U8Task.getChapter()).add(m3U8Task);
            } else {
                List<M3U8Task> m3U8TaskList = new ArrayList<>();
                m3U8TaskList.add(m3U8Task);
                map.put(m3U8Task.getChapter(), m3U8TaskList);
            }
        }
        fatherBeans = new ArrayList<>();
        Set<String> stringSet = map.keySet();
        // SortUtil.sort decides the chapter order, and each chapter becomes one parent row.
        List<String> sortKeyList = SortUtil.sort(stringSet);
        for (String key : sortKeyList) {
            List<M3U8Task> mapTasks = map.get(key);
            // Reassigned for every chapter, so after the loop the field holds only the last
            // chapter's rows.
            sonBeans = new ArrayList<>();
            DownloadedFatherBean fatherBean = new DownloadedFatherBean();
            for (int i = 0; i < mapTasks.size(); i++) {
                M3U8Task m3U8Task = mapTasks.get(i);
                // Every task in a group has the same chapter, so setting it on each pass leaves
                // one value.
                fatherBean.setChapter(m3U8Task.getChapter());
                // qcloud rows show the stored size string, polyv rows show the numeric total
                // turned into text. Other types are skipped, so a chapter can end up with no rows.
                if (m3U8Task.getType().equals("qcloud")) {
                    sonBeans.add(new DownloadedSonBean(m3U8Task.getTitle(), m3U8Task.getSize(), m3U8Task.getVideoId(), m3U8Task.getUrl(), m3U8Task.getType(), false, m3U8Task.getImageUrl(), m3U8Task.getName()));

                } else if (m3U8Task.getType().equals("polyv")) {
                    sonBeans.add(new DownloadedSonBean(m3U8Task.getTitle(), m3U8Task.getTotal() + "", m3U8Task.getVideoId(), m3U8Task.getUrl(), m3U8Task.getType(), false, m3U8Task.getImageUrl(), m3U8Task.getName()));
                }
            }
            // Every chapter bean is marked shown, and every row starts with select false.
            fatherBean.setShow(true);
            fatherBean.setDownloadedSonBeanList(sonBeans);
            fatherBeans.add(fatherBean);
        }

        // The adapter gets the new tree together with the access-flag table.
        downLoadFatherAdapter.setNewList(fatherBeans, dao);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_top_right, R.id.btn_delete, R.id.tv_cache_more, R.id.tv_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                // Result code 2 with the original intent, the same as onBackPressed.
                setResult(2, intent);
                this.finish();
                break;
            case R.id.tv_top_right:
                // The mode is chosen from the label text, not from isEdit, so the label and the
                // flag always flip together.
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    tvEdit.setText("取消");
                    isEdit = true;
                } else {
                    tvEdit.setText("编辑");
                    isEdit = false;
                }
                updateEditMode();
                break;
            case R.id.tv_cache_more:
                // Repeated fast taps are ignored, so one tap sends at most one request.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }

                // Offline shows a toast; online asks for lesson details with first argument 2, in
                // place of the 1 that initView uses.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    ToastsUtils.centerToast(this, "暂无可用网络");
                } else {
                    //遍历所有分类列表
                    iPresenter.getCommonLessonDetail(2, courseId, LoginUtil.getToken(this), daoEd, m3U8TasksList);
                }
                break;

            case R.id.tv_all_select:
                // Toggles selection over every row the adapter holds.
                selectAllMain();
                break;

            case R.id.btn_delete:
                // Deletes the selected rows after the user confirms.
                deleteVideo();
                break;
        }

    }

    /**
     * 初始化  缓存列表
     */
    private void initDownloadDialog() {
        //初始化适配器
        downloadDialog.show();
        // The dialog gets the lessons and the three id sets so it can mark lessons already
        // finished or in progress.
        downloadDialog.setLessonList(lessonList, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList);
        // With no connection a toast is shown; an empty selection gets a different toast. On Wi-Fi
        // nothing extra is shown, on mobile data a toast warns, and in both cases the selection
        // goes to downloadInfo.
        downloadDialog.download(new DownloadDialog.onItem() {
            @Override
            public void setOnItem(List<LessonListBean> mSelectLessonList) {

                if (!NetworkStateUtil.isNetWorkConnected(DownloadedDetailActivity.this)) {
                    ToastsUtils.centerToast(DownloadedDetailActivity.this, "已进入无网络次元，请检查网络设置！");
                } else if (mSelectLessonList.size() > 0) {
                    if (NetworkStateUtil.isWifiConnected(DownloadedDetailActivity.this)) {

                    } else if (NetworkStateUtil.isMobileConnected(DownloadedDetailActivity.this)) {
                        ToastsUtils.centerToast(DownloadedDetailActivity.this, "正在使用移动网络缓存视频");
                    }
                    downloadInfo(mSelectLessonList);
                } else {
                    ToastsUtils.centerToast(DownloadedDetailActivity.this, "请选择要缓存的视频");
                }

            }
        });

        // Closes this screen without calling setResult, unlike the two back paths.
        downloadDialog.seeDownload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启缓存页面 关闭当前页面
                DownloadedDetailActivity.this.finish();
            }
        });
    }

    /**
     * 初始化  指定缓存列表
     */
    private void initDIYDownloadDialog() {
        // 初始化适配器
        diyDownloadDialog.show();
        // Same flow as initDownloadDialog, used when the reply came through getDIYLessonDetail.
        diyDownloadDialog.setLessonList(lessonList, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList);
        diyDownloadDialog.download(new DIYDownloadDialog.onItem() {
            @Override
            public void setOnItem(List<LessonListBean> mSelectLessonList) {

                if (!NetworkStateUtil.isNetWorkConnected(DownloadedDetailActivity.this)) {
                    ToastsUtils.centerToast(DownloadedDetailActivity.this, "已进入无网络次元，请检查网络设置！");
                } else if (mSelectLessonList.size() > 0) {
                    if (NetworkStateUtil.isWifiConnected(DownloadedDetailActivity.this)) {

                    } else if (NetworkStateUtil.isMobileConnected(DownloadedDetailActivity.this)) {
                        ToastsUtils.centerToast(DownloadedDetailActivity.this, "正在使用移动网络缓存视频");
                    }
                    downloadInfo(mSelectLessonList);
                } else {
                    ToastsUtils.centerToast(DownloadedDetailActivity.this, "请选择要缓存的视频");
                }
            }
        });

        diyDownloadDialog.seeDownload(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启缓存页面 关闭当前页面
                DownloadedDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns result code 2 with the starting intent and closes.
        setResult(2, intent);
        this.finish();
    }

    /**
     * Called by the adapter for each checkbox change. Example: with 3 finished tasks, checking two
     * gives index 2 and the label stays select-all; checking the third makes index 3 equal the
     * size, so isSelectAll turns true.
     */
    @Override
    public void setOnItem(boolean isCheck) {

        if (isCheck) {
            index++;
        } else {
            index--;
        }
        if (index == m3U8TasksList.size()) {
            isSelectAll = true;
            tvAllSelect.setText("取消全选");
        } else {
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
    }

    /**
     * 全选 or 取消全选
     */
    private void selectAllMain() {

        // Does nothing while the adapter is null.
        if (downLoadFatherAdapter == null) {

        } else {
            // getSelectList returns the adapter's chapter beans; their rows' select flags are
            // changed in place.
            List<DownloadedFatherBean> selectList = downLoadFatherAdapter.getSelectList();
            // 全选
            if (!isSelectAll) {
                for (int i = 0; i < selectList.size(); i++) {
                    List<DownloadedSonBean> downloadedSonBeanList = selectList.get(i).getDownloadedSonBeanList();
                    for (int j = 0; j < downloadedSonBeanList.size(); j++) {
                        DownloadedSonBean downloadedSonBean = downloadedSonBeanList.get(j);
                        downloadedSonBean.setSelect(true);
                    }
                }
                // Set to the task count so that setOnItem's equality check still matches after a
                // later single uncheck and recheck.
                index = m3U8TasksList.size();
                tvAllSelect.setText("取消全选");
                isSelectAll = true;
            }
            //取消全选
            else {

                for (int i = 0; i < selectList.size(); i++) {
                    List<DownloadedSonBean> downloadedSonBeanList = selectList.get(i).getDownloadedSonBeanList();
                    for (int j = 0; j < downloadedSonBeanList.size(); j++) {
                        DownloadedSonBean downloadedSonBean = downloadedSonBeanList.get(j);
                        downloadedSonBean.setSelect(false);
                    }
                }
                index = 0;
                tvAllSelect.setText("全选");
                isSelectAll = false;
            }
            // Redraws every row so the checkboxes show the new flags.
            downLoadFatherAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        // index 0 means nothing is selected, so no dialog opens.
        if (index == 0) {
            ToastsUtils.centerToast(this, "您未选中任何条目");
        } else {
            // Cancel closes the dialog with no change. Confirm deletes every row that has select
            // set.
            new CommonDialog(this).builder().setTitle("提示").setMessage("确定删除所选内容吗？")
                    .setCancelable(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            List<DownloadedFatherBean> selectList = downLoadFatherAdapter.getSelectList();
                            for (int i = 0; i < selectList.size(); i++) {
                                // 子级列表
                                List<DownloadedSonBean> downloadedSonBeanList = selectList.get(i).getDownloadedSonBeanList();
                                for (int j = 0; j < downloadedSonBeanList.size(); j++) {
                                    // 具体子级数据
                                    DownloadedSonBean downloadedSonBean = downloadedSonBeanList.get(j);
                                    // 只处理选中的条目
                                    if (downloadedSonBean.isSelect()) {
                                        if (downloadedSonBean.getVideoType().equals("polyv")) {

                                            // A Polyv row is found by video id and user id.
                                            // unique() returns a single match, and its url,
                                            // bitrate and file type select the SDK downloader
                                            // whose files are deleted.
                                            M3U8Task polyvDownloaded = daoEd.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(downloadedSonBean.getVideoId()), M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(DownloadedDetailActivity.this))).unique();
                                            PolyvDownloader polyvDownloader = PolyvDownloaderManager.clearPolyvDownload(polyvDownloaded.getUrl(), polyvDownloaded.getBitrate(), polyvDownloaded.getFileType());
                                            polyvDownloader.deleteVideo();
                                            // The record is also removed from the Polyv helper
                                            // table and from daoEd, so the id sets built later no
                                            // longer contain it.
                                            downloadSQLiteHelper.delete(polyvDownloaded);
                                            daoEd.delete(polyvDownloaded);
                                        } else if (downloadedSonBean.getVideoType().equals("qcloud")) {
                                            // A qcloud row is looked up by video id alone. The
                                            // downloader cancels the task and deletes its files by
                                            // url and id, then the finished record is removed.
                                            M3U8Task deleteTask = daoEd.queryBuilder().where(M3U8TaskDao.Properties.VideoId.eq(downloadedSonBean.getVideoId())).unique();
                                            M3U8Downloader.getInstance().cancelAndDelete(deleteTask.getUrl(), deleteTask.getVideoId(), onDeleteTaskListener);
                                            daoEd.delete(deleteTask);

                                        }
                                        // Lowered once per removed row, so if every selected row
                                        // is deleted index returns to 0.
                                        index--;
                                    }

                                }
                            }

                            // The list is reloaded from the database instead of being edited in
                            // memory, then the tree and the id sets are rebuilt.
                            m3U8TasksList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(courseId)).list();
                            resetDaoList(m3U8TasksList);
                            initDaoVideoId();
                        }

                    }).show();
        }

    }

    /**
     * 更新底部删除区域显示状态
     */
    private void updateEditMode() {
        // Edit mode shows the delete area and hides the storage bar; leaving edit mode does the
        // reverse.
        if (isEdit) {
            llBottom.setVisibility(View.VISIBLE);
            cusv_space.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
            cusv_space.setVisibility(View.VISIBLE);
            // Leaving edit mode resets the select-all flag and label. The adapter gets the new
            // mode last.
            isSelectAll = false;
            tvAllSelect.setText("全选");
        }
        downLoadFatherAdapter.setEditMode(isEdit);
    }

    /**
     * 获取m3U8已经下载视频列表
     * 获取m3U8、保利威正在下载视频列表
     */
    private void initDaoVideoId() {
        // 已经下载完成 视频id列表
        daoEdVideoIdList = new HashSet<>();
        // 正在下载 视频id列表
        daoIngVideoIdList = new HashSet<>();
        // 保利威 下载中 视频id列表
        polyvVideoIdList = new HashSet<>();

        // These stay null when there is no user id, so all three sets end up empty.
        Iterator<M3U8Task> daoEdIterator = null;
        Iterator<M3U8Task> daoIngIterator = null;
        LinkedList<M3U8Task> polyvDownloadedList = null;

        // loadAll reads every row of the user's tables, not just this course's, so the sets cover
        // all the user's courses.
        if (LoginUtil.getUserId(this) != null) {
            // 其中的下载完成列表  封装后的对象(视频id  url 列表)
            daoEdIterator = daoEd.loadAll().iterator();
            // 其中的下载中列表  封装后的对象(视频id  url 列表)
            daoIngIterator = daoIng.loadAll().iterator();
            //获取用户对应的保利威列表
            polyvDownloadedList = downloadSQLiteHelper.getAll(LoginUtil.getUserId(this));
        }

        // 已下载的  视频存储
        if (daoEdIterator != null) {
            // A Set drops repeated video ids, so one id is stored once even if it is in several
            // rows.
            while (daoEdIterator.hasNext()) {
                M3U8Task m3U8Task_ed = daoEdIterator.next();
                // 视频id列表
                String videoId = m3U8Task_ed.getVideoId();
                daoEdVideoIdList.add(videoId);
            }
        }

        // 正在下载中  视频存储
        if (daoIngIterator != null) {
            while (daoIngIterator.hasNext()) {
                M3U8Task m3U8Task_ing = daoIngIterator.next();
                // 视频id列表
                String videoId = m3U8Task_ing.getVideoId();
                daoIngVideoIdList.add(videoId);
            }
        }

        // 保利威 视频id列表
        if (polyvDownloadedList != null && polyvDownloadedList.size() > 0) {
            // Polyv entries come from the helper table, filtered by the user id passed to getAll.
            for (int i = 0; i < polyvDownloadedList.size(); i++) {
                M3U8Task polyvDownloaded = polyvDownloadedList.get(i);
                // 视频id列表
                String videoId = polyvDownloaded.getVideoId();
                polyvVideoIdList.add(videoId);
            }
        }
    }

    /**
     * Code 502 logs the user out and opens login. Code 0 either chains to the DIY request or
     * stores the lessons. Any other code only hides the loading view and shows the message.
     */
    @Override
    public void getCommonLessonDetail(int code, String message, List<LessonListBean> lessonList, List<OutLineBean> outLineBeanList, int lessonType, boolean isDIY, String lessonId) {
        if (code == 502) {
            isLoadingViewVisible(View.GONE);
            ToastsUtils.centerToast(this, message);
            // 退出账号
            LoginUtil.exitApp(this);
            LoginUtil.goActivityLogin(this, this);
        } else if (code == 0) {
            // For DIY lessons the loading view stays up while the second request runs;
            // getDIYLessonDetail finishes the work.
            if (isDIY) {
                iPresenter.getDIYLessonDetail(lessonType, lessonId, LoginUtil.getToken(this), daoEd, m3U8TasksList);
            } else {
                isLoadingViewVisible(View.GONE);
                this.lessonList = lessonList;
                if (lessonType == 1) {
                    // The table is cleared first so it holds only the lessons in this reply. Each
                    // video id is stored with its look and deadline flags.
                    dao.deleteAll();
                    for (int i = 0; i < lessonList.size(); i++) {
                        LessonListBean lessonListBean = lessonList.get(i);
                        dao.insertOrReplace(new LessonTaskExpiredBean(lessonListBean.getVideoId(), lessonListBean.isLookTask(), lessonListBean.isTaskDeadline()));
                    }
                    // Type 1 is the first-load path: the save folder is set and the list is built.
                    // Any other type opens the download dialog instead.
                    download();
                    resetDaoList(m3U8TasksList);
                } else {
                    initDownloadDialog();
                }
            }
        } else {
            isLoadingViewVisible(View.GONE);
            ToastsUtils.centerToast(this, message);
        }

    }

    @Override
    public void getDIYLessonDetail(int code, String message, List<LessonListBean> mdList, List<OutLineBean> outLineBeanList, int lessonType) {
        // The loading view is hidden for every code, including 502.
        isLoadingViewVisible(View.GONE);
        if (code == 502) {
            isLoadingViewVisible(View.GONE);
            ToastsUtils.centerToast(this, message);
            // 退出账号
            LoginUtil.exitApp(this);
            LoginUtil.goActivityLogin(this, this);
        } else if (code == 0) {
            lessonList = mdList;
            if (lessonType == 1) {
                dao.deleteAll();
                for (int i = 0; i < mdList.size(); i++) {
                    LessonListBean lessonListBean = mdList.get(i);
                    // For DIY lessons the look flag is the reverse of the lock flag, and the
                    // deadline flag is always true.
                    dao.insertOrReplace(new LessonTaskExpiredBean(lessonListBean.getVideoId(), !lessonListBean.isLock(), true));
                }
                download();
                resetDaoList(m3U8TasksList);
            } else {
                // Types other than 1 open the DIY selection dialog.
                initDIYDownloadDialog();
            }

        } else {
            ToastsUtils.centerToast(this, message);
        }

    }

    /**
     * 开始缓存所选视频
     *
     * @param downloadList
     */
    private void downloadInfo(List<LessonListBean> downloadList) {

        // Both dialogs are closed, whichever one sent the selection.
        downloadDialog.cancel();
        diyDownloadDialog.cancel();
        //m3u8缓存列表
        List<M3U8Task> m3u8Lists = new ArrayList<M3U8Task>();
        //保利威缓存列表
        List<M3U8Task> polyvDownloadList = new ArrayList<M3U8Task>();

        for (int i = 0; i < downloadList.size(); i++) {
            LessonListBean bean = downloadList.get(i);
            // A lesson with a media uri downloads from it directly. An empty uri means the address
            // is fetched with getDownLoadUrl.
            if (!bean.getMediaUri().equals("")) {
                // Polyv lessons use the SDK downloader; every other media source goes through
                // M3U8Downloader.
                if (bean.getMediaSource().equals("polyv")) {   // 保利威视频

                    M3U8Task polyvDownload = new M3U8Task(bean.getMediaSource(), LoginUtil.getUserId(this),
                            bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), bean.getMediaUri(),
                            bean.getSubTitle(), 0L, 2, bean.getChapter());

                    //判断是否已经下载过并已经完成
                    List<M3U8Task> filterIngList = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(polyvDownload.getUrl()), M3U8TaskDao.Properties.UserId.eq(LoginUtil.getUserId(this))).list();
                    if (filterIngList.size() >= 1) {
                        // 获取已下载视频的大小
                        M3U8Task resultEd = daoEd.queryBuilder().where(M3U8TaskDao.Properties.Url.eq(polyvDownload.getUrl())).list().get(0);
                        long total = resultEd.getTotal();
                        polyvDownload.setTotal(total);
                        daoEd.insert(polyvDownload);
                    } else {
                        // Only lessons not already in the Polyv helper table are added to it and
                        // started. A lesson already there gets the already-queued toast.
                        if (downloadSQLiteHelper != null && !downloadSQLiteHelper.isAdd(polyvDownload)) {
                            polyvDownloadList.add(new M3U8Task(bean.getMediaSource(), LoginUtil.getUserId(this),
                                    bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), bean.getMediaUri(),
                                    bean.getSubTitle(), 0L, 2, bean.getChapter()));
                            PolyvDownloadSQLiteHelper.getInstance(this).insert(polyvDownloadList);
                            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(bean.getMediaUri(), 2, 0);
                            // 监听事件
                            MyDownloadListener myDownloadListener = new MyDownloadListener(polyvDownload, this, daoEd, downloadSQLiteHelper);
                            downloader.setPolyvDownloadProressListener(myDownloadListener);
                            // 视频开始下载
                            downloader.start(this);
                        } else {
                            ToastsUtils.centerToast(this, "下载队列中已存在");
                        }
                    }

                } else {
                    // m3u8视频缓存
                    m3u8Lists.add(new M3U8Task(bean.getMediaSource(), bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), bean.getMediaUri(), bean.getSubTitle(), "0", Float.parseFloat("0.0"), 0, bean.getChapter()));
                    M3U8Downloader.getInstance().download(bean.getMediaSource(), bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), bean.getMediaUri(), bean.getSubTitle(), "0", Float.parseFloat("0.0"), 0, bean.getChapter());
                    M3U8Downloader.getInstance().setOnM3U8DownloadListener(onM3U8DownloadListener);
                }
            } else {
                // The calling thread waits here until the HTTP request ends. A null address means
                // this lesson is skipped without a message.
                String mediaUrl = getDownLoadUrl(bean.getVideoId(), LoginUtil.getToken(this));
                if (mediaUrl != null) {
                    // Lessons fetched this way are always stored and downloaded as qcloud.
                    m3u8Lists.add(new M3U8Task("qcloud", bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), mediaUrl, bean.getSubTitle(), "0", Float.parseFloat("0.0"), 0, bean.getChapter()));
                    M3U8Downloader.getInstance().download("qcloud", bean.getCourseId(), bean.getVideoId(), bean.getCover(), bean.getTitle(), mediaUrl, bean.getSubTitle(), "0", Float.parseFloat("0.0"), 0, bean.getChapter());
                    M3U8Downloader.getInstance().setOnM3U8DownloadListener(onM3U8DownloadListener);
                }
            }
        }

        // 保存下载任务  储存m3u8的缓存列表
        LogcatUtil.d("缓存完成", "腾讯云size +" + m3u8Lists.size() + "   保利威size==" + polyvDownloadList.size());
        // All HLS tasks of this call are written to the in-progress table in one transaction,
        // after their downloads were started.
        daoIng.insertOrReplaceInTx(m3u8Lists);

        // 重置一下 下载 和 下载完成 ID列表
        initDaoVideoId();

        // Other screens that listen for RefreshCacheEvent get a refresh signal.
        EventBus.getDefault().post(new RefreshCacheEvent("刷新离线缓存页面"));


    }

    /**
     * 获取m3U8对应链接
     * 同步等待请求结果
     *
     * @param token
     * @return
     */
    private String getDownLoadUrl(String videoId, String token) {
        // Cleared per call, so a failed request gives null and not an earlier lesson's address.
        videoUrl = null;

        // A count of 1, so await returns as soon as either callback counts down once.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        // A new client is built on every call. The request is a GET to the lesson's download path
        // with the token in the X-Auth-Token header.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(ApiConstants.server("https://www.lessons.example/api/lessons/") + videoId + "/download").get().header("X-Auth-Token", token).build();
        Call call = client.newCall(request);

        // enqueue runs the callbacks on an OkHttp thread; the await below turns this into a
        // blocking call for the caller.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and releases the waiting thread, so null is
                // returned.
                Log.d("M3U8Downloader", "e:" + e);
                countDownLatch.countDown();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once into a string, logged, then parsed as JSON with a code
                    // field and a data object holding url.
                    String str = response.body().string();
                    Log.d("HomeLessonDetail==", str);

                    // An empty body leaves videoUrl null.
                    if (!str.isEmpty()) {
                        try {
                            JSONObject bean = new JSONObject(str);
                            int code = bean.getInt("code");
                            // data.url is read only when code is 0. Any other code, or a JSON
                            // error, leaves videoUrl null.
                            if (code == 0) {
                                // 数据类
                                JSONObject classBean = bean.getJSONObject("data");
                                String mediaUri = classBean.getString("url");
                                videoUrl = mediaUri;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } finally {
                    // 无论结果如何都放行等待的线程
                    countDownLatch.countDown();
                }
            }
        });

        try {
            // If the wait is interrupted the stack trace is printed and whatever videoUrl holds at
            // that moment is returned.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return videoUrl;
    }

    /**
     * 设置M3U8下载地址
     */
    private void download() {

        // Example: a cache directory /data/cache and user id 42 give /data/cache/42, so each
        // user's HLS files have their own folder.
        dirPath = StorageUtils.getCacheDirectory(this).getPath() + "/" + LoginUtil.getUserId(this);

        // dirPath为视频存放路径， debug模式下日志会更详细
        M3U8DownloaderConfig
                .build(this)
                .setSaveDir(dirPath)
                .setDebugMode(true);
    }

    /**
     * 设置加载是否显示
     *
     * @param type
     */
    private void isLoadingViewVisible(int type) {
        // The null check allows calls after the views are gone.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(type);
        }

    }

    /**
     * Not static, so it can call the activity's initDaoVideoId after a Polyv download finishes.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener {

        private M3U8Task downloadInfo;
        /**
         * Last total reported by onDownload; stays 0 if no progress event came.
         */
        private long total;
        private Context context;
        private M3U8TaskDao daoEd;
        private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

        public MyDownloadListener(M3U8Task downloadInfo, Context context, M3U8TaskDao daoEd, PolyvDownloadSQLiteHelper downloadSQLiteHelper) {
            this.downloadInfo = downloadInfo;
            this.context = context;
            this.daoEd = daoEd;
            this.downloadSQLiteHelper = downloadSQLiteHelper;
        }

        @Override
        public void onDownload(long current, long total) {
            // Only the total is kept. The current value is not used.
            this.total = total;
        }

        @Override
        public void onDownloadSuccess() {
            //下载完成
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setTotal(total);
            // The helper record is updated with the total as both current and total, then removed
            // from that table and written to daoEd, so the task moves from in progress to
            // finished.
            PolyvDownloadSQLiteHelper.getInstance(context).update(downloadInfo, total, total);
            downloadSQLiteHelper.delete(downloadInfo);
            daoEd.insertOrReplace(downloadInfo);
            // 重置一下 下载 和 下载完成 ID列表
            initDaoVideoId();
        }

        /**
         * Failure does nothing, so the record stays in the Polyv helper table and its id keeps
         * counting as in progress.
         */
        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason reason) {

        }
    }

    /**
     * This and the IView callbacks below are left empty; this screen only reacts to the two
     * lesson-detail replies.
     */
    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    /**
     * Left empty; this screen gets download addresses from getDownLoadUrl instead.
     */
    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    /**
     * 获取 版本更新
     */
    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {
        
    }

    /**
     * 注销账号
     */
    @Override
    public void cancelAccount(int code, String msg, String applyCode) {
    	
    }

    /**
     * 判断账号是否可以注销
     */
    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {
    	
    }

    /**
     * Left empty, so a presenter error shows no message here and can leave the loading view
     * visible.
     */
    @Override
    public void getError(String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {
    	
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {
    	
    }
}
