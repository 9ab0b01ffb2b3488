/*
 * Drives a RecyclerView course outline in which each row of list_father is a chapter, a unit or a
 * task, picked from the row's type string, and each chapter row hosts a nested DIYLessonSonAdapter
 * for its child tasks. Three sets of video ids, given by the caller and swapped through
 * refreshData, decide the download icon drawn for video tasks and ended live tasks at both levels.
 * Highlighting, chapter expand/collapse and progress updates change flags on the shared
 * OutLineBean objects and then redraw every row with notifyDataSetChanged. changeFinishProgress
 * uses the flat allTaskList to decide which locked task to open once every task before the current
 * one is cleared. Clicks on task rows, in this list or in a nested one, reach the single listener
 * set through setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

/**
 * Implements the child adapter's onItem so that clicks inside nested chapter lists come back here
 * and are passed on to this adapter's own listener.
 */
public class DIYLessonFatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DIYLessonSonAdapter.onItem{
    private Context context;
    /**
     * Rows shown by this adapter; holders store a row's index in this list as a view tag, and the
     * click handlers read it back.
     */
    private List<OutLineBean> list_father;
    /**
     * Overwritten on every bind with the current row's children, so it only holds the right value
     * during a single onBindViewHolder call.
     */
    private List<OutLineBean> listSon;
    //取得全部的videoId 通过videoId 来判断是否已经下载该视频。
    private Set<String> daoEdVideoIdList;//已经下载完成的视频id
    private Set<String> daoIngVideoIdList;//正在下载的视频id
    private Set<String> polyvVideoIdList;//正在下载的保利威视视频id

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: 1 is a task
     * row, 2 a unit header, 3 a chapter with a nested list.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;
    /**
     * topList and bottomList are filled by splitTopList as subList views of allTaskList, so they
     * follow its contents and stop being usable once its size changes.
     */
    private List<OutLineBean> allTaskList,topList,bottomList;//所有章下面的任务集合
    /**
     * Keeps the caller's references, not copies, so later changes the caller makes to these sets
     * or lists show up after the next notify.
     */
    public DIYLessonFatherAdapter(Context context, Set<String> daoEdVideoIdList, Set<String>daoIngVideoIdList, Set<String>polyvVideoIdList,
                                  List<OutLineBean> list_father, List<OutLineBean> allTaskList) {
        this.context = context;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        this.list_father = list_father;
        this.allTaskList = allTaskList;
    }

    /**
     * 刷新
     */
    public void refreshData(Set<String> daoEdVideoIdList, Set<String>daoIngVideoIdList,Set<String> polyvVideoIdList) {
        // All three id sets are replaced together; chapter rows hand the new sets to their nested
        // adapters through setNewList during the rebind that notifyDataSetChanged triggers.
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        notifyDataSetChanged();
    }
    /**
     * 高亮显示任务
     */
    public void setHighLight(OutLineBean oullineData) {
        // Matching uses object identity, so the argument must be the same instance held in
        // list_father or in one row's child list; every other checked item is deselected.
        // getList() is read for every row, including task and unit rows, so each must return a
        // non-null list.
        for (int i = 0; i < list_father.size(); i++) {
            OutLineBean outLineData = list_father.get(i);
            List<OutLineBean> listData = outLineData.getList();
            if (oullineData == outLineData) {
                outLineData.setSelect(true);
            }else{
                outLineData.setSelect(false);
            }
            for (int j = 0; j < listData.size(); j++) {
                OutLineBean listTask = listData.get(j);
                if (oullineData == listTask) {
                    listTask.setSelect(true);
                }else{
                    listTask.setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * 展开或收起章
     */
    public void setSelection(int position) {
        // Flips the expanded flag of a chapter; onBindViewHolder then shows either its nested list
        // or its progress bar.
        if (list_father.get(position).isShow()) {
            list_father.get(position).setShow(false);
        } else {
            list_father.get(position).setShow(true);
        }
        notifyDataSetChanged();
    }
    /**
     * 改变进度条
     */
    public void changeFinishProgress(OutLineBean task, String status,int progress,List<LessonListBean> list) {
        // The new status is written first, so the checks below already see this task's updated
        // status.
        task.setTaskStatus(status);
        // Tasks further down are only unlocked when the task just reported is itself a lock task.
        boolean isLock = task.isLockTask();
        // When the id is not found this is 0, which makes topList empty and lets judgeIsCanLock
        // pass.
        int currentTaskPosition = getCurrentPosition(task.getId());//当前任务所处的地方（第几个）
        splitTopList(currentTaskPosition);
        // Example: allTaskList [A finished, B current lock task, C locked]; B is at index 1,
        // topList is [A], which passes, and bottomList is [B, C]. If B was just set to "finish"
        // and is not locked itself, C is the first failing item, so C's id is unlocked below.
        boolean allFinish = judgeIsCanLock(topList);
        if (allFinish){
            String unLockTaskId = getNextLockTaskId(bottomList);
            // Only the LessonListBean entries are gated on status here; the allTaskList loop below
            // unlocks regardless of status once allFinish holds.
            if (status.equals("finish")){
                for (int i = 0; i < list.size(); i++) {
                    LessonListBean entity = list.get(i);
                    // Entries are matched by their video id against the task id returned by
                    // getNextLockTaskId.
                    if (TextUtils.equals(entity.getVideoId(), unLockTaskId) && isLock){
                        entity.setLock(false);
                    }
                }
            }
            for (int i = 0; i < allTaskList.size(); i++) {
                OutLineBean unLockResult = allTaskList.get(i);
                if (TextUtils.equals(unLockResult.getId(), unLockTaskId) && isLock){
                    unLockResult.setLock(false);
                }
            }
            // Each row and each of its direct children is unlocked under the same three conditions
            // used for the other lists.
            for (int i = 0; i < list_father.size(); i++) {
                OutLineBean outLineData = list_father.get(i);
                if (status.equals("finish") && TextUtils.equals(outLineData.getId(), unLockTaskId) && isLock){
                    outLineData.setLock(false);
                }
                List<OutLineBean> listData = outLineData.getList();
                for (int j = 0; j < listData.size(); j++) {
                    OutLineBean listTask = listData.get(j);
                    if (status.equals("finish") && TextUtils.equals(listTask.getId(), unLockTaskId) && isLock){
                        listTask.setLock(false);
                    }
                    // The chapter holding the reported task (found by identity) gets the new
                    // progress value; this loop only runs when allFinish is true.
                    if (task == listTask) {
                        outLineData.setChapterProgress(progress);//改进度
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * 得到当前位置
     */
    public int getCurrentPosition(String taskId){
        // Linear search by id; when nothing matches it returns 0, which looks the same as a match
        // at the first position.
        for (int i = 0; i < allTaskList.size(); i++) {
            if (allTaskList.get(i).getId().equals(taskId)){
                return i;
            }
        }
        return 0;
    }
    /**
     * 截取任务集合
     */
    public void splitTopList(int index) {
        // Example: with 5 tasks and index 2, topList covers positions 0 to 1 and bottomList
        // positions 2 to 4, so the current task is the first element of bottomList.
        topList = allTaskList.subList(0, index);
        bottomList = allTaskList.subList(index, allTaskList.size());
    }
    /**
     * 判断上方地列表是否都已学完
     */
    public boolean judgeIsCanLock(List<OutLineBean> topList) {
        // Returns true for an empty list. An item fails if it is locked, or if it is a lock task
        // whose status is not "finish".
        for (int i = 0; i < topList.size(); i++) {
            OutLineBean lessonListResult = topList.get(i);
            if (lessonListResult.isLock()) {
                return false;
            }
            if (lessonListResult.isLockTask() && !lessonListResult.getTaskStatus().equals("finish")){
                return false;
            }
        }
        return true;
    }
    /**
     * 得到下一个锁定任务的id
     */
    public String getNextLockTaskId(List<OutLineBean> bottomList) {
        // Uses the same two tests as judgeIsCanLock but returns the id of the first item that
        // fails them, or an empty string when none does.
        for (int i = 0; i < bottomList.size(); i++) {
            OutLineBean lessonListResult = bottomList.get(i);
            if (lessonListResult.isLock()) {
                return lessonListResult.getId();
            }
            if (lessonListResult.isLockTask() && !lessonListResult.getTaskStatus().equals("finish")){
                return lessonListResult.getId();
            }
        }
        return "";
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType only returns these three codes, so this adapter never reaches the
        // default branch.
        switch (viewType) {
            case TYPE_1:
                View view_0 = inflater.inflate(R.layout.item_diy_lessonlist_one, parent, false);
                holder = new HolderOne(view_0);
                break;
            case TYPE_2:
                View view_1 = inflater.inflate(R.layout.item_diy_lessonlist_two, parent, false);
                holder = new HolderTwo(view_1);
                break;
            case TYPE_3:
                View view_2 = inflater.inflate(R.layout.item_diy_lessonlist_three, parent, false);
                holder = new HolderThree(view_2);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same list_father entry drives every holder type; listSon is refreshed here for the
        // chapter branch.
        OutLineBean fatherData = list_father.get(position);
        listSon = fatherData.getList();
        // Task row: lock state, lesson type, publish status, learning status, highlight and
        // connector lines are applied in that order, and later steps override earlier ones.
        if (holder instanceof HolderOne){
            boolean isLock = fatherData.isLock();
            String isFree = "" + fatherData.getIsFree();
            String lessonType = fatherData.getLessonType();
            final String taskStatus = fatherData.getTaskStatus();
            String status = fatherData.getStatus();
            String startTime = fatherData.getStartTime();
            String endTime = fatherData.getEndTime();
            HolderOne holderOne = (HolderOne) holder;
            holderOne.tv_task.setText(fatherData.getTitle());
            // A locked task shows the lock icon in place of the learning-progress icon.
            if (isLock){
                holderOne.iv_lock.setVisibility(View.VISIBLE);
                holderOne.iv_learn_progress.setVisibility(View.GONE);
            }else {
                holderOne.iv_lock.setVisibility(View.GONE);
                holderOne.iv_learn_progress.setVisibility(View.VISIBLE);
            }
            if (lessonType.equals("live")){
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_live);
                // A live lesson is treated as ended when toLong(endTime) is below getLongTime();
                // it then behaves like a video, with a download icon.
                if (TimeStampUtils.toLong(endTime) - TimeStampUtils.getLongTime() < 0) {
                    holderOne.tv_free_watch.setVisibility(View.GONE);
                    holderOne.tv_live_time.setVisibility(View.GONE);
                    holderOne.iv_type_logo.setVisibility(View.VISIBLE);
                    holderOne.tv_watch.setVisibility(View.GONE);
                    holderOne.tv_type_logo.setVisibility(View.GONE);
                    // In-progress downloads from either set take priority over finished ones; for
                    // example an id present in both daoIngVideoIdList and daoEdVideoIdList shows
                    // the downloading icon.
                    if (daoIngVideoIdList.contains(fatherData.getId()) || (polyvVideoIdList.contains(fatherData.getId()))){
                        holderOne.iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    }else{
                        if (daoEdVideoIdList.contains(fatherData.getId())){
                            holderOne.iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                        }else{
                            holderOne.iv_type_logo.setImageResource(R.mipmap.icon_download);
                        }
                    }
                }else{
                    // A live lesson that has not ended shows its time range and the watch label
                    // instead of a download icon.
                    holderOne.tv_live_time.setVisibility(View.VISIBLE);
                    holderOne.tv_live_time.setText("直播时间：" + TimeStampUtils.MonDayHourMin(startTime) + "-" + TimeStampUtils.HourMin(endTime));
                    holderOne.iv_type_logo.setVisibility(View.GONE);
                    holderOne.tv_watch.setVisibility(View.VISIBLE);
                    holderOne.tv_type_logo.setVisibility(View.GONE);
                }
            }else{
                // Non-live rows hide the live-time text so a recycled holder does not keep the
                // text from an earlier live row.
                holderOne.tv_live_time.setVisibility(View.GONE);
            }
            // Each branch below sets tv_free_watch, iv_type_logo, tv_watch and tv_type_logo, so a
            // recycled holder carries none of these over from an earlier type; live lessons match
            // no branch and keep what was set above.
            if (lessonType.equals("text")){
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_picture_word);
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.VISIBLE);
            }else if (lessonType.equals("video")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_video);
                holderOne.iv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.GONE);
                if (daoIngVideoIdList.contains(fatherData.getId()) || (polyvVideoIdList.contains(fatherData.getId()))){
                    holderOne.iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                }else{
                    if (daoEdVideoIdList.contains(fatherData.getId())){
                        holderOne.iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                    }else{
                        holderOne.iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }
                }
            }else if (lessonType.equals("audio")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_audio);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("discuss")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_discuss);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("doc") || lessonType.equals("ppt")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_material);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("download")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_material);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setVisibility(View.GONE);
            }else if (lessonType.equals("testpaper")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_exam);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("homework")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_homework);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("exercise")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_exercise);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }else if (lessonType.equals("flash")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type.setImageResource(R.mipmap.icon_diy_material);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("不可查看");
            }
            // Runs after the type branches, so an unpublished lesson of any type ends with only
            // the coming-soon label visible among these four views.
            if (!status.equals("published")){
                holderOne.tv_free_watch.setVisibility(View.GONE);
                holderOne.iv_type_logo.setVisibility(View.GONE);
                holderOne.tv_watch.setVisibility(View.GONE);
                holderOne.tv_type_logo.setVisibility(View.VISIBLE);
                holderOne.tv_type_logo.setText("敬请期待");
            }
            // Maps the three known task statuses to the not-started, learning and learned icons.
            if (taskStatus.equals("nostart")){
                holderOne.iv_learn_progress.setImageResource(R.mipmap.icon_diy_no_learn);
            }else if (taskStatus.equals("start")){
                holderOne.iv_learn_progress.setImageResource(R.mipmap.icon_diy_learning);
            }else if (taskStatus.equals("finish")){
                holderOne.iv_learn_progress.setImageResource(R.mipmap.icon_diy_learned);
            }
            // isSelect is the flag set by setHighLight.
            if (fatherData.isSelect()){
                holderOne.v_bg.setVisibility(View.VISIBLE);
            }else{
                holderOne.v_bg.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the line's space in the layout, so rows stay
            // aligned whether or not a connector is drawn.
            if (fatherData.isShowTaskTopLine()){
                holderOne.rl_line_top.setVisibility(View.VISIBLE);
            }else{
                holderOne.rl_line_top.setVisibility(View.INVISIBLE);
            }
            if (fatherData.isShowTaskBottomLine()){
                holderOne.rl_line_bottom.setVisibility(View.VISIBLE);
            }else{
                holderOne.rl_line_bottom.setVisibility(View.INVISIBLE);
            }
            // Tags are reset on every bind so the click handlers look up the row now shown, not
            // the one the holder was first bound to.
            holderOne.iv_type_logo.setTag(position);
            holderOne.rl_task.setTag(position);
        } else if (holder instanceof HolderTwo){
            HolderTwo holderTwo = (HolderTwo) holder;
            holderTwo.tv_section.setText(fatherData.getTitle());
            if (fatherData.isShowSectionTopLine()){
                holderTwo.v_line_top.setVisibility(View.VISIBLE);
            }else{
                holderTwo.v_line_top.setVisibility(View.INVISIBLE);
            }
            if (fatherData.isShowSectionBottomLine()){
                holderTwo.v_line_bottom.setVisibility(View.VISIBLE);
            }else{
                holderTwo.v_line_bottom.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof HolderThree){
            HolderThree holderThree = (HolderThree) holder;
            holderThree.tv_chapter.setText(fatherData.getTitle());
            // The bar and the percent text both come from the value that changeFinishProgress
            // stores on the chapter.
            holderThree.pb_progress.setProgress(fatherData.getChapterProgress());
            holderThree.tv_progress.setText(fatherData.getChapterProgress() + "%");
            // The nested adapter is created once per holder and then reused through setNewList, so
            // a recycled chapter holder keeps its layout manager and just swaps data.
            if (holderThree.lessonSonAdapter == null) {
                holderThree.lessonSonAdapter = new DIYLessonSonAdapter(listSon, daoEdVideoIdList , daoIngVideoIdList, polyvVideoIdList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                holderThree.rv_list_son.setLayoutManager(linearLayoutManager);
                holderThree.rv_list_son.setAdapter(holderThree.lessonSonAdapter);
            } else {
                holderThree.lessonSonAdapter.setNewList(listSon, daoEdVideoIdList, daoIngVideoIdList, polyvVideoIdList);
            }
            // Expanded chapters show their child list and hide the progress bar; collapsed ones do
            // the reverse.
            if (fatherData.isShow()) {
                holderThree.iv_arrow.setSelected(true);
                holderThree.rv_list_son.setVisibility(View.VISIBLE);
                holderThree.rl_progress.setVisibility(View.GONE);
                // The divider under the header is only drawn when the chapter has children.
                if (listSon.size() > 0){
                    holderThree.v_line.setVisibility(View.VISIBLE);
                } else {
                    holderThree.v_line.setVisibility(View.GONE);
                }
            } else {
                holderThree.iv_arrow.setSelected(false);
                holderThree.rv_list_son.setVisibility(View.GONE);
                holderThree.rl_progress.setVisibility(View.VISIBLE);
                holderThree.v_line.setVisibility(View.GONE);
            }
            // Set on every bind so the nested adapter's clicks are routed to this adapter's
            // setOnItem methods.
            holderThree.lessonSonAdapter.setOnItemClick(this);
            // The header tag holds the position that HolderThree.onClick passes to setSelection.
            holderThree.rv_top.setTag(position);
        }
    }
    @Override
    public int getItemCount() {
        // A null list yields no rows, but the other methods index list_father without a null
        // check.
        return list_father == null ? 0 : list_father.size();
    }
    @Override
    public int getItemViewType(int position) {
        OutLineBean data = list_father.get(position);
        String type = data.getType();
        // The type string must be non-null; anything other than "chapter" or "unit" is shown as a
        // task row.
        if (type.equals("chapter")) {
            return TYPE_3;
        } else if (type.equals("unit")){
            return TYPE_2;
        } else{
            return TYPE_1;
        }
    }
    /**
     * Task row holder; the row body and the download icon are the two click targets.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RelativeLayout rl_mark, rl_line_top, rl_line_bottom;
        private View v_bg;
        private ImageView iv_type,iv_type_logo,iv_learn_progress,iv_lock;
        private TextView tv_task,tv_free_watch,tv_watch,tv_live_time,tv_type_logo;
        private RelativeLayout rl_task;
        private FrameLayout fl_logo;
        private LinearLayout ll_status;
        public HolderOne(View view) {
            super(view);
            iv_type = view.findViewById(R.id.iv_type);
            v_bg = view.findViewById(R.id.v_bg);
            tv_task = view.findViewById(R.id.tv_task);
            fl_logo = view.findViewById(R.id.fl_logo);
            iv_type_logo = view.findViewById(R.id.iv_type_logo);
            tv_type_logo = view.findViewById(R.id.tv_type_logo);
            tv_free_watch = view.findViewById(R.id.tv_free_watch);
            tv_watch = view.findViewById(R.id.tv_watch);
            iv_learn_progress = view.findViewById(R.id.iv_learn_progress);
            iv_lock = view.findViewById(R.id.iv_lock);
            tv_live_time = view.findViewById(R.id.tv_live_time);
            rl_task = view.findViewById(R.id.rl_task);
            ll_status = view.findViewById(R.id.ll_status);
            rl_mark = view.findViewById(R.id.rl_mark);
            rl_line_top = view.findViewById(R.id.rl_line_top);
            rl_line_bottom = view.findViewById(R.id.rl_line_bottom);
            rl_task.setOnClickListener(this);
            iv_type_logo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // A download-icon click sends the row together with its id as the video id; a row
                // click sends only the row.
                case R.id.iv_type_logo:
                    if (onItem != null) {
                        // The tag is the position stored at bind time, used as an index into
                        // list_father.
                        onItem.setOnItem(view, list_father.get((Integer) view.getTag()), list_father.get((Integer) view.getTag()).getId());
                    }
                    break;
                case R.id.rl_task:
                    if (onItem != null) {
                        onItem.setOnItem(view, list_father.get((Integer) view.getTag()));
                    }
                    break;
            }
        }
    }
    public class HolderTwo extends RecyclerView.ViewHolder{
        private TextView tv_section;
        private RelativeLayout rl_mark;
        private View v_line_top, v_line_bottom;
        public HolderTwo(View view) {
            super(view);
            tv_section = view.findViewById(R.id.tv_section);
            rl_mark = view.findViewById(R.id.rl_mark);
            v_line_top = view.findViewById(R.id.v_line_top);
            v_line_bottom = view.findViewById(R.id.v_line_bottom);
        }
    }

    /**
     * Chapter holder; it owns the nested RecyclerView and its adapter for the chapter's children.
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv_chapter,tv_progress;
        private RecyclerView rv_list_son;
        private ImageView iv_arrow;
        private RelativeLayout rv_top, rl_progress;
        private ProgressBar pb_progress;
        private View v_line;
        private DIYLessonSonAdapter lessonSonAdapter;
        public HolderThree(View view) {
            super(view);
            rv_top = view.findViewById(R.id.rv_top);
            tv_chapter = view.findViewById(R.id.tv_chapter);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            rv_list_son = view.findViewById(R.id.rv_list_son);
            rl_progress = view.findViewById(R.id.rl_progress);
            pb_progress = view.findViewById(R.id.pb_progress);
            tv_progress = view.findViewById(R.id.tv_progress);
            v_line = view.findViewById(R.id.v_line);
            rv_top.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A header click toggles the chapter at the bound position and redraws the whole list.
            setSelection((Integer) v.getTag());
        }
    }

    /**
     * 设置子级点击监听
     */
    public interface onItem {
        void  setOnItem(View view, OutLineBean position, String videoId);
        void  setOnItem(View view, OutLineBean position);
    }
    /**
     * Null until setOnItemClick is called; while null, clicks from both levels are ignored.
     */
    private onItem onItem;
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }
    @Override
    public void setOnItem(View view, OutLineBean position, String videoId) {
        if (onItem != null) {
            onItem.setOnItem(view, position, videoId);
        }
    }
    @Override
    public void setOnItem(View view, OutLineBean position) {
        if (onItem != null) {
            onItem.setOnItem(view, position);
        }
    }

}
