/*
 * Shows a flat outline in which entries whose getType() is "unit" render as section headers and
 * every other entry renders as a task row. getItemViewType picks 2 for units and 1 otherwise,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder according
 * to its class. A task row shows an icon chosen by lesson type, a title, an optional remark and a
 * free label. Tapping a task row hands its OutLineBean to the listener given through
 * setOnItemClick. The list is held by reference and replaced wholesale with setNewList.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;

import java.util.List;

public class DIYLessonOutlineSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OutLineBean> sonList;
    /**
     * View-type codes. getItemViewType returns the literals 2 and 1, so these constants must keep
     * those values or onCreateViewHolder will match no case.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    public DIYLessonOutlineSonAdapter(Context context, List<OutLineBean> list) {
        this.context = context;
        this.sonList = list;
    }

    /**
     * Stores the new list reference without copying it and redraws every row. Passing null empties
     * the view, because getItemCount counts a null list as zero rows.
     */
    public void setNewList(List<OutLineBean> sonList) {
        this.sonList = sonList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_diy_lesson_one, parent, false);
                return new HolderOne(view);
            case TYPE_2:
                view = inflater.inflate(R.layout.item_diy_lesson_two, parent, false);
                return new HolderTwo(view);
        }
        // Reached only for a viewType other than 1 or 2, which getItemViewType does not produce.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row kinds read from the same bean. Which fields are read depends on the holder
        // class that was created for this position's view type.
        OutLineBean oneInfo = sonList.get(position);
        if (holder instanceof HolderOne) {
            String type = oneInfo.getLessonType();
            // Lesson type picks the icon. Doc, ppt, download and flash share the material icon,
            // and any type that is not listed falls through to the exercise icon, so an
            // unrecognised type looks the same as an exercise.
            if (type.equals("live")) {
                //直播
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_live);
            }else if (type.equals("text")) {
                //图文
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_picture_word);
            }else if (type.equals("video")) {
                //视频
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_video);
            }else if (type.equals("audio")) {
                //音频
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_audio);
            }else if (type.equals("discuss")) {
                //讨论
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_discuss);
            }else if (type.equals("doc") || type.equals("ppt")) {
                //文档&&PPT
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
            }else if (type.equals("download")) {
                //资料
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
            }else if (type.equals("testpaper")) {
                //考试
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exam);
            }else if (type.equals("homework")) {
                //作业
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_homework);
            }else if (type.equals("exercise")) {
                //练习
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exercise);
            }else if (type.equals("flash")) {
                //Flash
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
            } else {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exercise);
            }
            ((HolderOne) holder).tv_task.setText(oneInfo.getTitle());
            ((HolderOne) holder).tv_detail.setText(oneInfo.getRemark());
            // An empty remark hides the detail line with GONE so it takes no space. Otherwise the
            // line is made visible again, which matters because a recycled holder keeps the
            // visibility of the row it showed before.
            if (oneInfo.getRemark().equals("")){
                ((HolderOne) holder).tv_detail.setVisibility(View.GONE);
            }else {
                ((HolderOne) holder).tv_detail.setVisibility(View.VISIBLE);
            }

            // isFree is a string flag. Only the exact value "1" shows the free label; any other
            // value hides it.
            if (oneInfo.getIsFree().equals("1")) {
                //是免费
                ((HolderOne) holder).tv_free_watch.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).tv_free_watch.setVisibility(View.GONE);
            }

            ((HolderOne) holder).rl_item.setTag(position);
        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_section.setText(oneInfo.getTitle());
            ((HolderTwo) holder).tv_detail.setText(oneInfo.getRemark());
            if (oneInfo.getRemark().equals("")){
                ((HolderTwo) holder).tv_detail.setVisibility(View.GONE);
            }else {
                ((HolderTwo) holder).tv_detail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView makes no bind or view-type calls
        // against it.
        return sonList == null ? 0 : sonList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "unit" becomes a section header (2). Every other type, including an
        // empty string, becomes a task row (1).
        if (sonList.get(position).getType().equals("unit")) {
            return 2;
        } else  {
            return 1;
        }
    }

    /**
     * Holds the task-row views. The whole row container is the single click target.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_item;
        private ImageView iv_type;
        private TextView tv_task;
        private TextView tv_free_watch;
        private TextView tv_detail;
        public HolderOne(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_item:
                    // The position is read at click time rather than at bind time, so the bean
                    // passed on matches the row's current place. NO_POSITION, for example while
                    // the row is being removed, drops the click.
                    int pos = getAdapterPosition();
                    if (onItem!= null && pos != RecyclerView.NO_POSITION){
                        onItem.setOnItem(view,sonList.get(pos));
                    }
                    break;
            }
        }
    }

    /**
     * Section-header views. Header rows have no click handling.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section;
        private TextView tv_detail;

        public HolderTwo(View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            tv_detail = itemView.findViewById(R.id.tv_detail);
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
     * Callback that receives the clicked view and the bean at that row's current position.
     */
    public interface onItem {
        void setOnItem(View view, OutLineBean bean);
    }
}
