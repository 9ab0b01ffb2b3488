/*
 * Shows a course outline as one flat list in which each row's getType picks its layout: "chapter"
 * rows become collapsible headers, "unit" rows become section titles, and every other type becomes
 * a task row. Rows come from setList and the three download-id sets from the constructor, setList
 * or refreshData. Every mutator changes fields or bean flags and then calls notifyDataSetChanged,
 * so all rows are rebound. Each chapter row holds a nested LessonSonAdapter for its child tasks.
 * Task clicks from this list and from the nested lists all reach the single onItem listener set
 * through setOnItemClick, while clicks on a chapter header toggle that chapter's expansion through
 * setSelection.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

public class LessonFatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LessonSonAdapter.onItem {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The three
     * values must stay distinct, or one layout would be inflated for the wrong kind of row.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;

    private Context context;
    /**
     * list_father holds the rows shown. listSon is shared scratch state: every onBindViewHolder
     * overwrites it with the current bean's child list, so it only means something during the bind
     * that set it.
     */
    private List<OutLineBean> list_father,listSon;
    /**
     * Lesson-id sets checked with contains when a row is bound. An id in daoIngVideoIdList or
     * polyvVideoIdList gets the downloading icon, and an id only in daoEdVideoIdList gets the
     * downloaded icon. The same set references are handed to every nested adapter.
     */
    private Set<String> daoEdVideoIdList,daoIngVideoIdList,polyvVideoIdList;
    /**
     * When true, task rows show their status area and chapters show a progress bar while
     * collapsed. When false, those are hidden and text and video tasks may show a free-preview
     * tag.
     */
    private boolean isBuy;

    /**
     * The row list is not set here, so getItemCount reports 0 until setList is called.
     */
    public LessonFatherAdapter(Context context, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.context = context;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
    }

    /**
     * Replaces only the id sets. Nested chapter adapters receive the new sets on their next bind,
     * through setNewList.
     */
    public void refreshData(Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        notifyDataSetChanged();
    }

    /**
     * Keeps the id sets given earlier, so they must already be non-null before a live or video row
     * is bound, because binding calls contains on them.
     */
    public void setList(List<OutLineBean> list, boolean isBuy) {
        this.list_father = list;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    /**
     * Sets rows, id sets and purchase flag together, so a single rebind shows them consistently.
     */
    public void setList(List<OutLineBean> list, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList, boolean isBuy) {
        this.list_father = list;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    /**
     * Sets select to true only on the bean that is the same object as item (== identity, not
     * equals) and to false on every other top-level bean and every child one level down. The item
     * must therefore be an instance taken from this list. Every top-level bean, including task and
     * unit rows, must return a non-null getList, or the inner loop throws.
     */
    public void setHighLight(OutLineBean item){
        for (int i = 0; i < list_father.size(); i++) {
            OutLineBean bean = list_father.get(i);
            List<OutLineBean> list = bean.getList();
            if (item == bean){
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }
            for (int j = 0; j < list.size(); j++) {
                OutLineBean outLineBean = list.get(j);
                if (item == outLineBean){
                    outLineBean.setSelect(true);
                }else {
                    outLineBean.setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the isShow flag of the chapter row at position. The HolderThree click calls this with
     * the position stored in the header's tag, and onBindViewHolder then shows or hides that
     * chapter's nested list.
     */
    public void setSelection(int position){
        if (list_father.get(position).isShow()){
            list_father.get(position).setShow(false);
        }else {
            list_father.get(position).setShow(true);
        }
       notifyDataSetChanged();
    }

    /**
     * Stores taskStatus on item, then finds each top-level row whose child list holds item by
     * identity and sets chapterProgress on that parent. Example: if item is the second child of
     * row 3, row 3's chapterProgress becomes the given value and the item's own progress is left
     * alone. If item is a top-level row, only its status changes. Every top-level getList must be
     * non-null.
     */
    public void changeFinishProgress(OutLineBean item,String taskStatus,int chapterProgress){
        item.setTaskStatus(taskStatus);
        for (int i = 0; i < list_father.size(); i++) {
            OutLineBean outLineBean = list_father.get(i);
            List<OutLineBean> lessonChapterList = outLineBean.getList();
            for (int j = 0; j < lessonChapterList.size(); j++) {
                OutLineBean bean = lessonChapterList.get(j);
                if (item == bean){
                    outLineBean.setChapterProgress(chapterProgress);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside 1 to 3. getItemViewType never returns such a
        // value.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_lesson_one, parent, false);
                holder = new HolderOne(view);
                break;
            case TYPE_2:
                view = inflater.inflate(R.layout.item_lesson_two, parent, false);
                holder = new HolderTwo(view);
                break;
            case TYPE_3:
                view = inflater.inflate(R.layout.item_lesson_three, parent, false);
                holder = new HolderThree(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding reads the row at position and captures its children in listSon for the chapter
        // branch below.
        OutLineBean bean = list_father.get(position);
        listSon = bean.getList();
        if (holder instanceof HolderOne) {
            boolean lookTask = bean.isLookTask();
            // String.valueOf lets the free check below compare against "1" whatever type getIsFree
            // returns.
            String isFree = String.valueOf(bean.getIsFree());
            String lessonType = bean.getLessonType();
            String taskStatus = bean.getTaskStatus();
            String status = bean.getStatus();
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();

            // Purchase state decides whether the status column, the logo frame and the type icon
            // take part in the row at all.
            if (isBuy){
                ((HolderOne) holder).ll_status.setVisibility(View.VISIBLE);
                ((HolderOne) holder).fl_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).iv_type.setVisibility(View.VISIBLE);
            }else {
                ((HolderOne) holder).ll_status.setVisibility(View.GONE);
                ((HolderOne) holder).fl_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setVisibility(View.GONE);
            }
            ((HolderOne) holder).tv_task.setText(bean.getTitle());

            // A row the user cannot open shows its type icon from typeIcon with a lock badge, and
            // the watch, free and live-time labels are hidden.
            if (!lookTask){
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(typeIcon(lessonType));
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_lock);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
            }else {
                // For live lessons, remainTime is the end time minus the current time, both taken
                // from TimeStampUtils. A negative value means the broadcast has ended, so the row
                // switches to replay mode with a download-state icon. Otherwise it shows the start
                // and end time and a watch label.
                if (lessonType.equals("live")){ //直播
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_live);
                    long remainTime = TimeStampUtils.toLong(endTime) - TimeStampUtils.getLongTime();
                    if (remainTime < 0){ //回放
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                        // The downloading check runs first, so an id found both downloading and
                        // downloaded shows the downloading icon.
                        if (daoIngVideoIdList.contains(bean.getId()) || polyvVideoIdList.contains(bean.getId())){ //下载中
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        }else {
                            if (daoEdVideoIdList.contains(bean.getId())){ //已下载
                                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                            }else { //未下载
                                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                            }
                        }
                    }else {//直播
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_live_time.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_live_time.setText("直播时间："+TimeStampUtils.MonDayHourMin(startTime)+"-"+TimeStampUtils.HourMin(endTime));
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    }
                }else {
                    ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                }

                // This chain is separate from the live check above. "live" matches none of its
                // branches, so the live settings made above stay in effect.
                if (lessonType.equals("text")){ //文章
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_picture_word);
                    // An article shows the free-preview tag only when the course is not bought and
                    // isFree is "1". Otherwise it shows the watch label.
                    if (!isBuy){
                        if (isFree.equals("1")){
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                        }else {
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                    }
                }else if (lessonType.equals("video")){ //视频
                    // A video shows the download-state icon only when bought. When not bought, the
                    // free-preview tag depends on isFree being "1".
                    if (!isBuy){
                        if (isFree.equals("1")){
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        }else {
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        }
                    }else {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                        if (daoIngVideoIdList.contains(bean.getId()) || polyvVideoIdList.contains(bean.getId())){ //下载中
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        }else {
                            if (daoEdVideoIdList.contains(bean.getId())){ //已下载
                                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                            }else { //未下载
                                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                            }
                        }
                    }
                }else if (lessonType.equals("audio")){ //音频
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_audio);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("discuss")){ //评论
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_comment);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("doc") || lessonType.equals("ppt")){ //文档
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("download")){ //下载
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                }else if (lessonType.equals("testpaper")){ //试卷
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_exam);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("homework")){ //作业
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_job);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("exercise")){ //练习
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_exercise);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }else if (lessonType.equals("flash")){
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }

                // Runs after the type chain, so any row whose status is not "published" ends with
                // only the "敬请期待" label among these four views, whatever its type. The live-time
                // label is not touched here.
                if (!status.equals("published")){
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("敬请期待");
                }
            }

            // Maps the three known task statuses to an icon and a label: not started, in progress
            // and finished.
            if (taskStatus.equals("nostart")){ //未开始
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_no_learn);
                ((HolderOne) holder).tv_learn_progress.setText("未开始");
            }else if (taskStatus.equals("start")){ //进行中
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learning);
                ((HolderOne) holder).tv_learn_progress.setText("进行中");
            }else if (taskStatus.equals("finish")){ //已完成
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learned);
                ((HolderOne) holder).tv_learn_progress.setText("已完成");
            }

            // The select flag comes from setHighLight, and the selected task's title is drawn in
            // the accent color.
            if (bean.isSelect()){
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#0856A0"));
            }else {
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#9CA6AF"));
            }

            // The connector lines use INVISIBLE rather than GONE so that they keep their layout
            // space and neighbouring rows stay aligned.
            if (bean.isShowTaskTopLine()){
                ((HolderOne) holder).rl_line_top.setVisibility(View.VISIBLE);
            }else {
                ((HolderOne) holder).rl_line_top.setVisibility(View.INVISIBLE);
            }

            if (bean.isShowTaskBottomLine()){
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.VISIBLE);
            }else {
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.INVISIBLE);
            }

            ((HolderOne) holder).iv_type_logo.setTag(position);
            ((HolderOne) holder).rl_task.setTag(position);
        }else if (holder instanceof HolderTwo){
            ((HolderTwo) holder).tv_section.setText(bean.getTitle());

            if (position == 0) {
                ((HolderTwo) holder).v_line_top.setVisibility(View.INVISIBLE);
            } else {
                ((HolderTwo) holder).v_line_top.setVisibility(View.VISIBLE);
            }

            // The bean's section-line flags set the final visibility of the top and bottom
            // connectors of a unit header.
            if (bean.isShowSectionTopLine()){
                ((HolderTwo) holder).v_line_top.setVisibility(View.VISIBLE);
            }else {
                ((HolderTwo) holder).v_line_top.setVisibility(View.INVISIBLE);
            }

            if (bean.isShowSectionBottomLine()){
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.VISIBLE);
            }else {
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof HolderThree) {

            // Only the first row drops the spacer above a chapter, so the list starts flush with
            // its top.
            if (position == 0) {
                ((HolderThree) holder).v_margin.setVisibility(View.GONE);
            } else {
                ((HolderThree) holder).v_margin.setVisibility(View.VISIBLE);
            }

            ((HolderThree) holder).tv_chapter.setText(bean.getTitle());
            ((HolderThree) holder).pb_progress.setProgress(bean.getChapterProgress());
            ((HolderThree) holder).tv_progress.setText(bean.getChapterProgress() + "%");

            // The nested adapter and its layout manager are created once for each holder. When the
            // holder is recycled for another chapter, setNewList swaps in that chapter's tasks,
            // current id sets and purchase flag instead of building a new adapter.
            if (((HolderThree) holder).lessonSonAdapter == null) {
                ((HolderThree) holder).lessonSonAdapter = new LessonSonAdapter(listSon,daoEdVideoIdList,daoIngVideoIdList,polyvVideoIdList,isBuy);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ((HolderThree) holder).rv_list_son.setLayoutManager(layoutManager);
                ((HolderThree) holder).rv_list_son.setAdapter(((HolderThree) holder).lessonSonAdapter);
            } else {
                ((HolderThree) holder).lessonSonAdapter.setNewList(listSon,daoEdVideoIdList,daoIngVideoIdList,polyvVideoIdList,isBuy);
            }

            // When bought, the progress bar replaces the child list while the chapter is collapsed
            // and is hidden while it is expanded. When not bought, the progress bar is always
            // hidden and only the arrow and child list follow isShow.
            if (isBuy){ //购买
                if (bean.isShow()){ //展开子列表
                    ((HolderThree) holder).iv_arrow.setSelected(true);
                    ((HolderThree) holder).rv_list_son.setVisibility(View.VISIBLE);
                    ((HolderThree) holder).rl_progress.setVisibility(View.GONE);
                } else {
                    ((HolderThree) holder).iv_arrow.setSelected(false);
                    ((HolderThree) holder).rv_list_son.setVisibility(View.GONE);
                    ((HolderThree) holder).rl_progress.setVisibility(View.VISIBLE);
                }
            }else { //未购买
                ((HolderThree) holder).rl_progress.setVisibility(View.GONE);
                if (bean.isShow()){
                    ((HolderThree) holder).iv_arrow.setSelected(true);
                    ((HolderThree) holder).rv_list_son.setVisibility(View.VISIBLE);
                } else {
                    ((HolderThree) holder).iv_arrow.setSelected(false);
                    ((HolderThree) holder).rv_list_son.setVisibility(View.GONE);
                }
            }

            ((HolderThree) holder).lessonSonAdapter.setOnItemClick(this);

            ((HolderThree) holder).rv_top.setTag(position);
        }
    }

    /**
     * Picks the lesson-type icon for locked task rows. Because equals is called on the literal, a
     * null lessonType does not throw and simply gets 0. Example: "ppt" gets icon_material.
     */
    static int typeIcon(String lessonType) {
        if ("live".equals(lessonType)) return R.mipmap.icon_live;
        if ("text".equals(lessonType)) return R.mipmap.icon_picture_word;
        if ("video".equals(lessonType)) return R.mipmap.icon_video;
        if ("audio".equals(lessonType)) return R.mipmap.icon_audio;
        if ("discuss".equals(lessonType)) return R.mipmap.icon_comment;
        if ("testpaper".equals(lessonType)) return R.mipmap.icon_exam;
        if ("homework".equals(lessonType)) return R.mipmap.icon_job;
        if ("exercise".equals(lessonType)) return R.mipmap.icon_exercise;
        if ("doc".equals(lessonType) || "ppt".equals(lessonType) || "download".equals(lessonType)
                || "flash".equals(lessonType)) return R.mipmap.icon_material;
        // Returned for any lesson type not listed above.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null row list gives 0 rows, so nothing is bound before setList.
        return list_father == null ? 0 : list_father.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only "chapter" and "unit" have their own layouts, and any other type value becomes a
        // task row. getType must be non-null, or equals throws.
        String type = list_father.get(position).getType();
        if (type.equals("chapter")){
            return TYPE_3;
        }else if (type.equals("unit")){
            return TYPE_2;
        }else {
            return TYPE_1;
        }
    }

    /**
     * Holder for a task row. It caches its child views once and handles clicks on the row body and
     * on the badge icon.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_type;
        private TextView tv_task;
        private FrameLayout fl_logo;
        private ImageView iv_type_logo;
        private TextView tv_type_logo;
        private TextView tv_free_watch;
        private TextView tv_watch;
        private ImageView iv_learn_progress;
        private TextView tv_learn_progress;
        private TextView tv_live_time;
        private RelativeLayout rl_task;
        private LinearLayout ll_status;
        private RelativeLayout rl_mark;
        private RelativeLayout rl_line_top;
        private RelativeLayout rl_line_bottom;
        public HolderOne(@NonNull View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_task = itemView.findViewById(R.id.tv_task);
            fl_logo = itemView.findViewById(R.id.fl_logo);
            iv_type_logo = itemView.findViewById(R.id.iv_type_logo);
            tv_type_logo = itemView.findViewById(R.id.tv_type_logo);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            tv_watch = itemView.findViewById(R.id.tv_watch);
            iv_learn_progress = itemView.findViewById(R.id.iv_learn_progress);
            tv_learn_progress = itemView.findViewById(R.id.tv_learn_progress);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            rl_task = itemView.findViewById(R.id.rl_task);
            ll_status = itemView.findViewById(R.id.ll_status);
            rl_mark = itemView.findViewById(R.id.rl_mark);
            rl_line_top = itemView.findViewById(R.id.rl_line_top);
            rl_line_bottom = itemView.findViewById(R.id.rl_line_bottom);
            // Both listeners read the row index from the view tag written in onBindViewHolder, so
            // the tag must be set on every bind.
            rl_task.setOnClickListener(this);
            iv_type_logo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row-body click reports only the bean. A badge click also passes the bean's id, and
            // that badge is the one showing download state. With no listener set, clicks are
            // dropped.
            switch (v.getId()){
                case R.id.rl_task:
                    if (onItem != null){
                        onItem.setOnItem(v,list_father.get((Integer) v.getTag()));
                    }
                    break;
                case R.id.iv_type_logo:
                    if (onItem != null){
                        onItem.setOnItem(v,list_father.get((Integer) v.getTag()),list_father.get((Integer) v.getTag()).getId());
                    }
                    break;
            }
        }
    }

    /**
     * Holder for a unit (section) header. It has no click handling.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section;
        private View v_line_top;
        private View v_line_bottom;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            v_line_top = itemView.findViewById(R.id.v_line_top);
            v_line_bottom = itemView.findViewById(R.id.v_line_bottom);
        }
    }

    /**
     * Holder for a collapsible chapter. Its nested RecyclerView lists the chapter's tasks.
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView rv_list_son;
        private TextView tv_chapter;
        private ImageView iv_arrow;
        /**
         * Stays with the holder across rebinds and is created lazily on the first bind.
         */
        private LessonSonAdapter lessonSonAdapter;
        private RelativeLayout rl_progress;
        private ProgressBar pb_progress;
        private TextView tv_progress;
        private View v_margin;
        private RelativeLayout rv_top;

        @SuppressLint("RestrictedApi")
        public HolderThree(@NonNull View itemView) {
            super(itemView);
            rv_top = itemView.findViewById(R.id.rv_top);
            tv_chapter = itemView.findViewById(R.id.tv_chapter);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            rv_list_son = itemView.findViewById(R.id.rv_list_son);
            rl_progress = itemView.findViewById(R.id.rl_progress);
            pb_progress = itemView.findViewById(R.id.pb_progress);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            v_margin = itemView.findViewById(R.id.v_margin);
            // Only the header area toggles expansion. Clicks inside the nested list go to
            // LessonSonAdapter instead.
            rv_top.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the adapter position stored at bind time, and setSelection flips that
            // row's isShow.
            setSelection((Integer) v.getTag());
        }
    }

    /**
     * The single external listener for task clicks from both levels. It is null until
     * setOnItemClick is called.
     */
    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Receives clicks from nested LessonSonAdapter lists, because each binds with this adapter as
     * its listener, and passes them to the same outer listener. That way the caller handles nested
     * and top-level task clicks alike.
     */
    @Override
    public void setOnItem(View view, OutLineBean bean,String id) {
        if (onItem != null) {
            onItem.setOnItem(view, bean,id);
        }
    }

    @Override
    public void setOnItem(View view, OutLineBean bean) {
        if (onItem != null) {
            onItem.setOnItem(view,bean);
        }
    }

    /**
     * The id overload is used for badge (download-state) clicks and the two-argument overload for
     * plain row clicks.
     */
    public interface onItem{
        void setOnItem(View view, OutLineBean bean,String id);
        void setOnItem(View view, OutLineBean bean);
    }

}
