/*
 * Shows the lessons of a course in two kinds of row. A published live lesson whose end time has
 * not yet passed gets a HolderTwo row, with a status icon and a time range. Every other lesson
 * gets a HolderOne row, with a play icon and a download-status icon worked out from three shared
 * sets of video ids. One position is drawn in a highlight color. setLessonAdapter resets it to the
 * first row, and setHighLight moves it, and both redraw the whole list. Clicks on either row type
 * go to the registered onItem callback with the row's adapter position.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;
import java.util.Set;

public class LessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HOLDER_ONE=1;
    public static final int HOLDER_TWO=2;
    /**
     * Index of the highlighted row; it is compared with each bound position, so a value outside
     * 0..size-1 leaves no row highlighted.
     */
    private  int selectPosition;
    private Context context;
    private List<LessonListBean> list;
    private LessonAdapter.onItem onItem;
    /**
     * The three sets are stored as given, so changes the caller makes to them show only after a
     * rebind such as notifyDataSetChanged.
     */
    private Set<String> daoEdVideoIdList;
    private Set<String> daoIngVideoIdList;
    private Set<String> polyvVideoIdList;
    public LessonAdapter(Context context, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList){
        this.context=context;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
    }
    /**
     * Any new list moves the highlight back to position 0 and redraws every row.
     */
    public void setLessonAdapter(List<LessonListBean> list){
        this.list=list;
        selectPosition = 0;
        notifyDataSetChanged();
    }
    public void setHighLight(int selectPosition){
        this.selectPosition=selectPosition;
        notifyDataSetChanged();
    }
    @NonNull
    @Override   //确定holder类型
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The switch maps the two type constants from getItemViewType to their layouts and
        // holders.
        switch (viewType){
            case HOLDER_ONE:
                root = layoutInflater.inflate(R.layout.item_one_lesson_detail_list_, parent, false);
                return new HolderOne(root);
            case HOLDER_TWO:
                root = layoutInflater.inflate(R.layout.item_two_lesson_detail_list_, parent, false);
                return new HolderTwo(root);

        }
        return null;
    }

    @Override   //为Holder绑定数据
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same list element feeds both row types; which branch runs depends on the holder type
        // chosen in getItemViewType.
        LessonListBean tasksBean=list.get(position);
        if(holder instanceof HolderOne) {
            ((HolderOne) holder).tv_title.setText(tasksBean.getSubTitle());
            ((HolderOne) holder).iv_status.setImageResource(R.mipmap.play_icon);
            // The item view's tag holds the title TextView, not a position.
            holder.itemView.setTag(((HolderOne) holder).tv_title);
            // An in-progress id in either the download set or the polyv set wins over a finished
            // one. For example, an id found in both daoIngVideoIdList and daoEdVideoIdList shows
            // the in-progress icon. An id in none of the sets shows the not-yet-downloaded icon.
            if (daoIngVideoIdList.contains(tasksBean.getVideoId())||polyvVideoIdList.contains(tasksBean.getVideoId())) {
                ((HolderOne) holder).iv_download.setImageResource(R.mipmap.download_ing_icon);
            }else {
                if (daoEdVideoIdList.contains(tasksBean.getVideoId())) {
                    ((HolderOne) holder).iv_download.setImageResource(R.mipmap.download_ed_icon);
                }else {
                    ((HolderOne) holder).iv_download.setImageResource(R.mipmap.download_pre_icon);
                }
            }
            // Both colors are set explicitly because holders are recycled; otherwise a reused row
            // would keep the highlight of the row it last showed.
            if (position ==selectPosition){
                ((HolderOne) holder).tv_title.setTextColor(Color.parseColor("#005CAC"));
            }else {
                ((HolderOne) holder).tv_title.setTextColor(Color.parseColor("#3f4a54"));
            }
            holder.itemView.setTag(((HolderOne) holder).tv_title);
        }else {
            ((HolderTwo) holder).iv_status.setImageResource(R.mipmap.loading_icon);
            ((HolderTwo) holder).tv_title.setText(tasksBean.getSubTitle());
            ((HolderTwo) holder).tv_time.setText("直播时间："+TimeStampUtils.YearMonDay(tasksBean.getStartTime())+"-"+TimeStampUtils.TimeMinute(tasksBean.getEndTime()));
            // Live rows follow the same highlight rule as play rows, using the same two colors.
            if (position ==selectPosition){
                ((HolderTwo) holder).tv_title.setTextColor(Color.parseColor("#005CAC"));
            }else {
                ((HolderTwo) holder).tv_title.setTextColor(Color.parseColor("#3f4a54"));
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list, before the first setLessonAdapter call, yields zero rows, so no other
        // method reads the list.
        return list==null?0:list.size();
    }   //设置RecyclerView的条目数
    public void setOnItemClick(LessonAdapter.onItem onItem){
        this.onItem=onItem;
    }
    @Override   //设置ViewHolder类型
    public int getItemViewType(int position) {
        // getPublishStatus and getPlayType must be non-null; an unpublished lesson always falls
        // through to HOLDER_ONE.
        if (list.get(position).getPublishStatus().equals("published")){
            if (list.get(position).getPlayType().equals("live")){
                Log.d("LessonAdapter==","TimeStampUtils.toLong(tasksBean.getEndTime()) - TimeStampUtils.getLongTime() < 0:"+(TimeStampUtils.toLong(list.get(position).getEndTime())-TimeStampUtils.getLongTime()<0));
                // A negative difference means the end time is already past, which gives
                // HOLDER_ONE. For example, if the end time is 5000 ahead of now, the difference is
                // 5000 and the row becomes HOLDER_TWO.
                return TimeStampUtils.toLong(list.get(position).getEndTime())-TimeStampUtils.getLongTime()<0?HOLDER_ONE:HOLDER_TWO;
            }
            return HOLDER_ONE;
        }
        return HOLDER_ONE;
    }
    /**
     * A play row reports clicks from both the download icon and the play area through the same
     * callback, so the receiver tells them apart by the view it gets.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView iv_status,iv_download;
        private TextView tv_title;
        private RelativeLayout rl_play ;

        @SuppressLint("WrongViewCast")
        public HolderOne(View v){
            super(v);
            iv_status = v.findViewById(R.id.iv_status);
            tv_title = v.findViewById(R.id.tv_title);
            iv_download = v.findViewById(R.id.iv_download);
            rl_play = (RelativeLayout)v.findViewById(R.id.rl_play);
            iv_download.setOnClickListener(this);
            rl_play.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null){
                // getAdapterPosition is passed through unchecked, so the receiver may get
                // RecyclerView.NO_POSITION if the row is clicked while an update is pending.
                onItem.setOnItem(v,getAdapterPosition());
            }
        }
    }
    public interface onItem{
        void setOnItem(View view,int position);
    }
    /**
     * A live row reports clicks only from its rl_live_lesson area.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView iv_status;
        private TextView tv_title,tv_time;
        private RelativeLayout rl_live_lesson;

        @SuppressLint("WrongViewCast")
        public HolderTwo(View v){
            super(v);
            iv_status = v.findViewById(R.id.iv_status);
            tv_title = v.findViewById(R.id.tv_title);
            tv_time = v.findViewById(R.id.tv_time);
            rl_live_lesson= (RelativeLayout)v.findViewById(R.id.rl_live_lesson);
            rl_live_lesson.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null){
                onItem.setOnItem(v,getAdapterPosition());
            }
        }
    }
}
