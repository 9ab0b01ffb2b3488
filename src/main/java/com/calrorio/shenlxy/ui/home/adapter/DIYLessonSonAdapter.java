/*
 * Draws a lesson outline in which "unit" entries are section headers and all other entries are
 * task rows. Task rows carry lock state, learning progress, a selection highlight and top and
 * bottom connector lines. Three sets of video ids are passed in with the list and decide whether a
 * video task, or a live task that has ended, shows a downloading, downloaded or download icon.
 * onBindViewHolder applies its rules in a fixed order: live timing, then lesson type, then the
 * unpublished override, then progress, selection and lines. Taps on a task row and taps on its
 * download icon reach one listener through two callback overloads; the second overload also
 * carries the entry's id.
 */
package com.calrorio.shenlxy.ui.home.adapter;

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

public class DIYLessonSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OutLineBean> sonList;
    /**
     * Must stay equal to the literals 1 and 2 that getItemViewType returns, or onCreateViewHolder
     * matches no case.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    private Set<String> daoEdVideoIdList;//视频下载已下载情况页的VID
    private Set<String> daoIngVideoIdList;//视频下载进行中的VID
    private Set<String> polyvVideoIdList;//保利威视频下载任务中的VID

    /**
     * The list and all three sets are kept by reference, not copied. The sets must be non-null,
     * because binding calls contains on them for video rows and ended live rows.
     */
    public DIYLessonSonAdapter(List<OutLineBean> list, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.sonList = list;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
    }

    /**
     * Replaces the list and all three id sets together, then redraws everything. The icons read
     * the sets only at bind time, so changed download state appears only after this call or
     * another notify.
     */
    public void setNewList(List<OutLineBean> sonList, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.sonList = sonList;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType: 1 inflates a task row into HolderOne and 2 inflates
        // a section header into HolderTwo.
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_diy_lessonlist_one, parent, false);
                return new HolderOne(view);
            case TYPE_2:
                view = inflater.inflate(R.layout.item_diy_lessonlist_two, parent, false);
                return new HolderTwo(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // One bean feeds both row kinds. Which fields are read depends on the holder class chosen
        // by this position's view type.
        OutLineBean oneInfo = sonList.get(position);
        if (holder instanceof HolderOne) {
            boolean isLock = oneInfo.isLock();
            oneInfo.getIsFree();
            String type = oneInfo.getLessonType();
            String taskStatus = oneInfo.getTaskStatus();
            String status = oneInfo.getStatus();
            String startTime = oneInfo.getStartTime();
            String endTime = oneInfo.getEndTime();

            // The lock icon and the progress icon are always shown opposite each other: a locked
            // task shows the lock in place of its progress.
            if (isLock) {
                //加锁
                ((HolderOne) holder).iv_lock.setVisibility(View.VISIBLE);
                ((HolderOne) holder).iv_learn_progress.setVisibility(View.GONE);
            } else {
                //解锁
                ((HolderOne) holder).iv_lock.setVisibility(View.GONE);
                ((HolderOne) holder).iv_learn_progress.setVisibility(View.VISIBLE);
            }

            ((HolderOne) holder).tv_task.setText(oneInfo.getTitle());

            if (type.equals("live")) {
                //直播
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_live);
                // Both times are converted by TimeStampUtils into longs in the same units. For
                // example, an end time of 1000 with a current time of 1500 gives -500, so the
                // ended branch runs. An end time exactly equal to now gives 0 and counts as not
                // ended.
                if (TimeStampUtils.toLong(endTime) - TimeStampUtils.getLongTime() < 0) {
                    //已结束
                    ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                    //根据缓存下载任务列表的情况尽心ICOn的展示（直播）【进行中or已下载or未下载】
                    if (daoIngVideoIdList.contains(oneInfo.getId()) || polyvVideoIdList.contains(oneInfo.getId())){
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                    }else if(daoEdVideoIdList.contains(oneInfo.getId())){
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                    }else {
                        ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                    }

                } else {
                    //未结束
                    ((HolderOne) holder).tv_live_time.setVisibility(View.VISIBLE);
                    ((HolderOne) holder).tv_live_time.setText("直播时间：" + TimeStampUtils.MonDayHourMin(startTime) + "-" + TimeStampUtils.HourMin(endTime));
                    ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                    ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);

                    ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                }
            } else {
                ((HolderOne) holder).tv_live_time.setVisibility(View.GONE);
            }

            // This chain is separate from the live check above. A live task matches none of these
            // branches and keeps what the live branch set. Video rows behave like ended live rows:
            // the in-progress sets are checked before the downloaded set, so an id found in both
            // shows the downloading icon.
            if (type.equals("text")) {
                //图文
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_picture_word);
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);

                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
            } else if (type.equals("video")) {
                //视频
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_video);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);

                //根据缓存下载任务列表的情况尽心ICOn的展示（视频）【进行中or已下载or未下载】
                if (daoIngVideoIdList.contains(oneInfo.getId()) || polyvVideoIdList.contains(oneInfo.getId())){
                    ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloading);
                }else if(daoEdVideoIdList.contains(oneInfo.getId())){
                    ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_downloaded);
                }else {
                    ((HolderOne) holder).iv_type_logo.setImageResource(R.mipmap.icon_download);
                }
            } else if (type.equals("audio")) {
                //音频
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_audio);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("discuss")) {
                //讨论
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_discuss);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("doc") || type.equals("ppt")) {
                //文档&&PPT
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("download")) {
                //资料
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.GONE);
            } else if (type.equals("testpaper")) {
                //考试
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exam);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("homework")) {
                //作业
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_homework);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("exercise")) {
                //练习
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exercise);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            } else if (type.equals("flash")) {
                //Flash
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("不可查看");
            }

            // Runs after the type branches, so an unpublished task of any type, live included, has
            // its watch, free and download controls hidden and only the label shown, whatever the
            // branches above set.
            if (!status.equals("published")) {
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
                ((HolderOne) holder).iv_type_logo.setVisibility(View.GONE);
                ((HolderOne) holder).tv_watch.setVisibility(View.GONE);
                ((HolderOne) holder).tv_type_logo.setVisibility(View.VISIBLE);
                ((HolderOne) holder).tv_type_logo.setText("敬请期待");
            }

            // Only these three statuses set an icon. For any other value this block sets no image.
            if (taskStatus.equals("nostart")) {
                //未学习
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_diy_no_learn);
            } else if (taskStatus.equals("start")) {
                //学习中
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_diy_learning);
            } else if (taskStatus.equals("finish")) {
                //已学习
                ((HolderOne) holder).iv_learn_progress.setImageResource(R.mipmap.icon_diy_learned);
            }


            // Selection is stored on the bean, so highlighting a row means changing its isSelect
            // and notifying the adapter. The adapter keeps no selected index of its own.
            if (oneInfo.isSelect()) {
                //选中
                ((HolderOne) holder).v_bg.setVisibility(View.VISIBLE);
            } else {
                //未选中
                ((HolderOne) holder).v_bg.setVisibility(View.GONE);
            }

            //任务条目上下线（用于控制由上至下连续性）
            if (oneInfo.isShowTaskTopLine()) {
                ((HolderOne) holder).rl_line_top.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).rl_line_top.setVisibility(View.INVISIBLE);
            }
            //任务条目上下线（用于控制由上至下连续性）
            if (oneInfo.isShowTaskBottomLine()) {
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).rl_line_bottom.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_section.setText(oneInfo.getTitle());
            //标题条目上下线（用于控制由上至下连续性）
            if (oneInfo.isShowSectionTopLine()) {
                ((HolderTwo) holder).v_line_top.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).v_line_top.setVisibility(View.INVISIBLE);
            }

            //标题条目上下线（用于控制由上至下连续性）
            if (oneInfo.isShowSectionBottomLine()) {
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).v_line_bottom.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind or view-type call reaches it.
        return sonList == null ? 0 : sonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "unit" becomes a section header (2). Every other type becomes a task
        // row (1).
        if (sonList.get(position).getType().equals("unit")) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Task-row views with two click targets: the row body (rl_task) and the download-state icon
     * (iv_type_logo).
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_task;
        private LinearLayout ll_status;
        private ImageView iv_type;
        private View v_bg;
        private TextView tv_task;
        private FrameLayout fl_logo;
        private ImageView iv_type_logo;
        private TextView tv_type_logo;
        private TextView tv_watch;
        private TextView tv_free_watch;
        private ImageView iv_learn_progress;
        private ImageView iv_lock;
        private TextView tv_live_time;
        private RelativeLayout rl_mark;

        private RelativeLayout rl_line_top;
        private RelativeLayout rl_line_bottom;

        public HolderOne(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            v_bg = itemView.findViewById(R.id.v_bg);
            tv_task = itemView.findViewById(R.id.tv_task);
            fl_logo = itemView.findViewById(R.id.fl_logo);
            iv_type_logo = itemView.findViewById(R.id.iv_type_logo);
            tv_type_logo = itemView.findViewById(R.id.tv_type_logo);
            tv_watch = itemView.findViewById(R.id.tv_watch);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            iv_learn_progress = itemView.findViewById(R.id.iv_learn_progress);
            iv_lock = itemView.findViewById(R.id.iv_lock);
            tv_live_time = itemView.findViewById(R.id.tv_live_time);
            rl_task = itemView.findViewById(R.id.rl_task);
            ll_status = itemView.findViewById(R.id.ll_status);
            rl_mark = itemView.findViewById(R.id.rl_mark);
            rl_line_top = itemView.findViewById(R.id.rl_line_top);
            rl_line_bottom = itemView.findViewById(R.id.rl_line_bottom);
            rl_task.setOnClickListener(this);
            iv_type_logo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Checked once before both cases. NO_POSITION means the row has no current adapter
            // position, so the click is dropped rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                // A tap on the row body uses the two-argument callback.
                case R.id.rl_task:
                    if (onItem != null) {
                        onItem.setOnItem(view,sonList.get(getAdapterPosition()));
                    }
                    break;
                // A tap on the icon uses the three-argument callback and passes the entry's id, so
                // the listener can tell an icon tap from a row tap. The icon is clickable only
                // while it is visible, which happens for video rows and ended live rows.
                case R.id.iv_type_logo:
                    if (onItem != null) {
                        onItem.setOnItem(view,sonList.get(getAdapterPosition()),sonList.get(getAdapterPosition()).getId());
                    }
                    break;

            }
        }
    }

    /**
     * Section-header views. Headers take no clicks; the top and bottom lines join the header
     * visually to the task rows around it.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section;
        private RelativeLayout rl_mark;
        private View v_line_top;
        private View v_line_bottom;

        public HolderTwo(View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            rl_mark = itemView.findViewById(R.id.rl_mark);
            v_line_top = itemView.findViewById(R.id.v_line_top);
            v_line_bottom = itemView.findViewById(R.id.v_line_bottom);
        }
    }

    /**
     * One listener shared by all task rows. It stays null until setOnItemClick is called, and
     * clicks are ignored while it is null.
     */
    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Implementers provide both overloads. The two-argument form receives row taps, and the
     * three-argument form receives icon taps with id equal to bean.getId().
     */
    public interface onItem {
        void setOnItem(View view, OutLineBean bean);

        void setOnItem(View view, OutLineBean bean,String id);
    }
}
