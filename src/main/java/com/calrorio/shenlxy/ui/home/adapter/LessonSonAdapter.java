/*
 * Binds a flat list of course outline entries to a RecyclerView: entries typed "unit" become
 * section headers and every other entry becomes a task row. For each task row, onBindViewHolder
 * chooses the icons, labels and status lines from the entry's fields, the purchase flag and three
 * sets of video ids that mark download state. setNewList swaps the list, the flag and the sets
 * together and rebinds every row. The adapter reads the sets only while binding, so later changes
 * to them appear on the next bind. Taps on a task row or on its logo slot are passed, with the
 * tapped entry, to the listener registered through setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

/**
 * 课程内的任务列表
 */

public class LessonSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for task rows, inflated as HolderOne; every entry whose type is not "unit" gets
     * it.
     */
    private final int TYPE_1 = 1;
    /**
     * View type for "unit" entries, inflated as HolderTwo and shown as section headers.
     */
    private final int TYPE_2 = 2;
    /**
     * Outline entries in display order; both view types come from this one list, so indexes in it
     * are adapter positions. It may be null, in which case getItemCount reports zero rows.
     */
    private List<OutLineBean> sonList;
    /**
     * Click listener; null until setOnItemClick is called, and clicks are dropped while it is
     * null.
     */
    private onItem onItem;
    /**
     * Whether the course is bought; it shows or hides the status area of every task row and picks
     * the sub-branches for text and video tasks.
     */
    private boolean isBuy;
    /**
     * Ids checked last for the download icon: an id here shows the downloaded icon only when it is
     * in neither of the other two sets.
     */
    private Set<String> daoEdVideoIdList;
    /**
     * Ids that show the downloading icon, checked after daoIngVideoIdList and before
     * daoEdVideoIdList.
     */
    private Set<String> polyvVideoIdList;
    /**
     * Ids checked first for the download icon; a match shows the downloading icon whatever the
     * other sets hold.
     */
    private Set<String> daoIngVideoIdList;

    /**
     * Stores the list and the sets as given, so the caller and the adapter share the same objects;
     * nothing is bound until the RecyclerView asks for rows.
     */
    public LessonSonAdapter(List<OutLineBean> sonList, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList, boolean isBuy) {
        this.sonList = sonList;
        this.isBuy = isBuy;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;

    }

    /**
     * Replaces all binding inputs at once, then calls notifyDataSetChanged so every visible row is
     * rebound with the new purchase flag and download sets. A full rebind is used because any
     * row's look may depend on any of these inputs.
     */
    public void setNewList(List<OutLineBean> sonList, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList, boolean isBuy) {
        this.sonList = sonList;
        this.isBuy = isBuy;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context so the row picks up the parent's theme and layout
        // params; attachToRoot is false because the RecyclerView attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // viewType is the value getItemViewType returned for the position, and that method returns
        // only TYPE_1 or TYPE_2.
        switch (viewType) {
            case TYPE_1:
                View view1 = inflater.inflate(R.layout.item_lesson_one, parent, false);
                holder = new HolderOne(view1);
                break;

            case TYPE_2:
                View view2 = inflater.inflate(R.layout.item_lesson_two, parent, false);
                holder = new HolderTwo(view2);
                break;

            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by the holder class, not by the entry; a holder was created for
        // this position's view type, so a HolderOne always pairs with a non-"unit" entry.
        OutLineBean bean = sonList.get(position);
        if (holder instanceof HolderOne) {

            // When false, the row is drawn locked and the type-specific logic below is skipped.
            // type, status and the task status are compared with equals, so they must not be null
            // wherever they are read.
            boolean isAddTaskWare = bean.isLookTask();
            String isFree = bean.getIsFree();
            String type = bean.getLessonType();
            String TaskProgressStatus = bean.getTaskStatus();
            String status = bean.getStatus();
            String liveStartTime = bean.getStartTime();
            String liveEndTime = bean.getEndTime();
            // Both branches set every visibility because holders are recycled and may still carry
            // another row's state.
            if (isBuy) {
                ((HolderOne) holder).ll_status.setVisibility(View.VISIBLE);
                ((HolderOne) holder).fl_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).iv_type.setVisibility(View.VISIBLE);

            } else {
                ((HolderOne) holder).ll_status.setVisibility(View.GONE);
                ((HolderOne) holder).fl_logo.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setVisibility(View.GONE);
            }
            ((HolderOne) holder).tv_task.setText(bean.getTitle());
            // Locked task: the type icon comes from LessonFatherAdapter.typeIcon, the logo slot
            // shows a lock, and the free-trial, live-time, watch and text labels are hidden.
            if (!isAddTaskWare) {
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(LessonFatherAdapter.typeIcon(type));
                ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_lock);
                ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
            } else {
                // Live lessons take their icon and live-time line from this block. "live" matches
                // none of the type branches that follow, so what is set here stays unless the
                // status check further down overrides it.
                if (type.equals("live")) {
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_live);
                    // Remaining time is the end time minus the current time, both in the units
                    // TimeStampUtils returns. For example, an end of 1000 and a current time of
                    // 1200 give -200, so the lesson counts as ended.
                    long liveTimeStemp = TimeStampUtils.toLong(liveEndTime) - TimeStampUtils.getLongTime();
                    // Ended live lessons show a download-state icon chosen from the three id sets;
                    // lessons not yet ended show the start-to-end time line and the watch label
                    // instead. A difference of exactly zero counts as not ended.
                    if (liveTimeStemp < 0) {
                        // 直播已结束，显示下载
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                         // 下载图标
                        if (daoIngVideoIdList.contains(bean.getId())) {
                            // 正在下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        } else if (polyvVideoIdList.contains(bean.getId())) {
                            // 正在下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        } else if (daoEdVideoIdList.contains(bean.getId())) {
                             //已下载
                             ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                        } else {
                            // 未下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                        }


                    } else {
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_live_time.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_live_time.setText("直播时间：" + TimeStampUtils.MonDayHourMin(liveStartTime) + "-" + TimeStampUtils.HourMin(liveEndTime));
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                    }
                } else {
                    ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);

                }
                // At most one of these branches matches the entry's type; a type not listed, such
                // as "live", sets no type labels here.
                if (type.equals("text")) {
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_picture_word);

                    // An unbought text task with isFree "1" shows the free-trial label, and any
                    // other isFree value shows the watch label; bought text tasks always show the
                    // watch label.
                    if (!isBuy) {
                        // 未购买
                        if (isFree.equals("1")) {
                            // 免费试听
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);

                        } else {
                            // 收费
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 已购买
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);

                    }
                } else if (type.equals("video")) {
                    // An unbought video task shows the free-trial label when isFree is "1", and
                    // otherwise only the logo slot. A bought video task shows the logo slot with a
                    // download icon picked in the same order as for ended live lessons, so an id
                    // that is in both daoIngVideoIdList and daoEdVideoIdList shows as downloading.
                    if (!isBuy) {
                        // 未购买
                        if (isFree.equals("1")) {
                            // 免费试听观看
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                        } else {
                            // 收费
                            ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                            ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                            ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                            ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                        }
                    } else {
                        // 已购买
                        ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_video);
                        ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                        ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                        ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                        // 下载图标
                        if (daoIngVideoIdList.contains(bean.getId())) {
                            // 正在下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        } else if (polyvVideoIdList.contains(bean.getId())) {
                            // 正在下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                        } else if (daoEdVideoIdList.contains(bean.getId())) {
                            // 已下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                        } else {
                            // 未下载
                            ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                        }
                    }
                } else if (type.equals("audio")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_audio);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");

                } else if (type.equals("discuss")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_comment);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");

                } else if (type.equals("doc") || type.equals("ppt")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                } else if (type.equals("download")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                } else if (type.equals("testpaper")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_exam);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                } else if (type.equals("homework")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_job);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");

                } else if (type.equals("exercise")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_exercise);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");

                } else if (type.equals("flash")) {
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_material);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("不可查看");
                }

                // Runs after the type branches so that any status other than "published" replaces
                // their labels with "敬请期待", live rows included; for example, a bought video row
                // whose status is not "published" loses its download icon and shows only that
                // text.
                if (!status.equals("published")) {
                    // 敬请期待
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_type_logo.setText("敬请期待");

                }
            }

            // Runs for locked and unlocked tasks alike; values other than "nostart", "start" and
            // "finish" change neither the progress icon nor its text.
            if (TaskProgressStatus.equals("nostart")) {
                // 未开始
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_no_learn);
                ((HolderOne) holder).tv_learn_progress.setText("未开始");
            } else if (TaskProgressStatus.equals("start")) {
                // 进行中
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learning);
                ((HolderOne) holder).tv_learn_progress.setText("进行中");
            } else if (TaskProgressStatus.equals("finish")) {
                // 已完成
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_learned);
                ((HolderOne) holder).tv_learn_progress.setText("已完成");
            }

            // The selected entry's title gets a different colour from the others; one of the two
            // colours is set on every bind because holders are recycled.
            if (bean.isSelect()) {
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#0856A0"));
            } else {
                ((HolderOne) holder).tv_task.setTextColor(Color.parseColor("#9CA6AF"));
            }

            // INVISIBLE rather than GONE keeps the connector's space, so rows keep the same layout
            // whether or not the line is drawn; the bean decides which rows join their neighbours.
            if (bean.isShowTaskTopLine()) {
                ((HolderOne) holder).rl_line_top.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).rl_line_top.setVisibility(View.INVISIBLE);
            }
            // Same rule as above, applied to the connector below the task.
            if (bean.isShowTaskBottomLine()) {
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.INVISIBLE);
            }

        } else {
            ((HolderTwo) holder).tv_section.setText(bean.getTitle());
            // Section headers follow the same connector rule, using the bean's section-line flags.
            if (bean.isShowSectionTopLine()) {
                ((HolderTwo) holder).v_line_top.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).v_line_top.setVisibility(View.INVISIBLE);
            }
            if (bean.isShowSectionBottomLine()) {
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view, so getItemViewType and onBindViewHolder are not called
        // with a null list.
        return sonList == null ? 0 : sonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "unit" gives a section header; getType must not return null because
        // equals is called on its result.
        return sonList.get(position).getType().equals("unit") ? TYPE_2 : TYPE_1;
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect
     * for those rows.
     */
    public void setOnItemClick(LessonSonAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Two callbacks: the two-argument one for taps on the task body, and the three-argument one
     * for taps on the logo slot, which also receives the entry's id as taskId.
     */
    public interface onItem {
        void setOnItem(View view, OutLineBean data);

        void setOnItem(View view, OutLineBean data, String taskId);
    }


    /**
     * Task row holder; it is itself the click listener for the task body and the logo slot.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_type;
        private TextView tv_task;
        private FrameLayout fl_logo;
        /**
         * Logo slot: shows the lock or the download-state icons and reports taps.
         */
        private ImageView iv_type_logo;
        /**
         * Text label in the status area, used for "不可查看" and "敬请期待".
         */
        private TextView tv_type_logo;
        private TextView tv_watch;
        private TextView tv_free_watch;
        private ImageView iv_learn_progress;
        private TextView tv_learn_progress;
        private TextView tv_live_time;
        private RelativeLayout rl_task;
        private LinearLayout ll_status;
        private RelativeLayout rl_mark;
        private RelativeLayout rl_line_top;
        private RelativeLayout rl_line_bottom;

        public HolderOne(View view) {
            super(view);

            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_task = (TextView) view.findViewById(R.id.tv_task);
            fl_logo = (FrameLayout) view.findViewById(R.id.fl_logo);
            iv_type_logo = (ImageView) view.findViewById(R.id.iv_type_logo);
            tv_type_logo = (TextView) view.findViewById(R.id.tv_type_logo);
            tv_watch = (TextView) view.findViewById(R.id.tv_watch);
            tv_free_watch = (TextView) view.findViewById(R.id.tv_free_watch);
            iv_learn_progress = (ImageView) view.findViewById(R.id.iv_learn_progress);
            tv_learn_progress = (TextView) view.findViewById(R.id.tv_learn_progress);
            tv_live_time = (TextView) view.findViewById(R.id.tv_live_time);
            rl_task = (RelativeLayout) view.findViewById(R.id.rl_task);
            ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
            rl_mark = (RelativeLayout) view.findViewById(R.id.rl_mark);
            rl_line_top = (RelativeLayout) view.findViewById(R.id.rl_line_top);
            rl_line_bottom = (RelativeLayout) view.findViewById(R.id.rl_line_bottom);

            // Only these two views report clicks; taps elsewhere in the row do nothing.
            rl_task.setOnClickListener(this);
            iv_type_logo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while this holder's position is not yet known, for example
            // just after notifyDataSetChanged and before the next layout; indexing sonList then
            // could pick the wrong entry, so the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // One listener serves both views, so the callback is chosen by the id of the tapped
            // view.
            switch (v.getId()) {
                case R.id.rl_task:
                    if (onItem != null) {
                        onItem.setOnItem(v, sonList.get(getAdapterPosition()));
                    }
                    break;
                case R.id.iv_type_logo:
                    if (onItem != null) {
                        // The id passed as taskId is the same bean's getId, the key that is also
                        // looked up in the download sets.
                        onItem.setOnItem(v, sonList.get(getAdapterPosition()), sonList.get(getAdapterPosition()).getId());
                    }
                    break;

            }

        }

    }

    /**
     * Section header holder; it has no click handling.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {

        private TextView tv_section;
        private View v_line_top;
        private View v_line_bottom;

        public HolderTwo(View view) {
            super(view);

            tv_section = (TextView) view.findViewById(R.id.tv_section);
            v_line_top = (View) view.findViewById(R.id.v_line_top);
            v_line_bottom = (View) view.findViewById(R.id.v_line_bottom);

        }
    }
}
