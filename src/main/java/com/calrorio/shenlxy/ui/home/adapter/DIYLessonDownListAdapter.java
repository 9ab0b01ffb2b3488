/*
 * Backs a RecyclerView of lessons in which only eligible rows can be picked for download.
 * getItemViewType sorts each LessonListBean into a selectable HOLDER_ONE row or a plain HOLDER_TWO
 * row, using the bean's publish, play-type, replay, lock and media-source fields plus three
 * video-id sets. Selection state lives in each bean's select flag. Row clicks toggle the flag,
 * setIsAllSelect writes it across all HOLDER_ONE rows, and binds style rows from it. After each
 * click the onDialogItem listener learns whether every eligible row is selected, and getSelectList
 * returns the picked beans while clearing all flags.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DIYLessonDownListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; each bean's isSelect flag is the adapter's only record of which rows
     * are picked.
     */
    List<LessonListBean> mList;
    /**
     * Rebuilt from scratch on every getSelectList call.
     */
    List<LessonListBean> mSelectList;
    Context context;
    private boolean isAllSelect;
    /**
     * The three id sets hold video ids that make an otherwise eligible row fall back to
     * HOLDER_TWO; polyvVideoIdList is consulted only for polyv rows.
     */
    private Set<String> polyvVideoIdList;
    private Set<String> daoEdVideoIdList;
    private Set<String> daoIngVideoIdList;

    /**
     * The sets are stored by reference and read on every getItemViewType call, so later changes to
     * them apply from the next bind.
     */
    public DIYLessonDownListAdapter(Context context, List<LessonListBean> mList, Set<String>daoEdVideoIdList
            , Set<String>daoIngVideoIdList, Set<String>polyvVideoIdList){
        this.context = context;
        this.mList = mList;
        this.daoEdVideoIdList=daoEdVideoIdList;
        this.daoIngVideoIdList=daoIngVideoIdList;
        this.polyvVideoIdList=polyvVideoIdList;
        this.isAllSelect=false;

    }
    /**
     * Collects beans whose flag is set, in list order, and clears the flag on every bean as it
     * goes.
     */
    public List<LessonListBean> getSelectList() {
        mSelectList = new ArrayList<>();
        for(int i=0;i<mList.size();i++){
            if(mList.get(i).isSelect()){
                mSelectList.add(mList.get(i));
            }
            // Because flags are cleared here without any notify call, a second call returns an
            // empty list and on-screen rows keep their selected look until they are rebound.
            mList.get(i).setSelect(false);
        }
        return mSelectList;
    }

    /**
     * Clears every flag but does not notify, so visible rows are only restyled on their next bind.
     */
    public void setSelectList() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
    }

        /**
         * Type 1 inflates the clickable selectable layout, and type 2 a bare layout with no bound
         * data; getItemViewType returns only these two values.
         */
        @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.dialog_item_one_download, parent, false);
                holder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.dialog_item_two_download, parent, false);
                holder = new HolderTwo(view);
                break;
        }
        return holder;

    }

    /**
     * These constants equal the literals 1 and 2 that getItemViewType returns.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;


        /**
         * Writes this value into every HolderOne row's bean, so it selects or clears them all.
         */
        public void setIsAllSelect(boolean isAllSelect) {
            this.isAllSelect = isAllSelect;
            for (int i = 0; i < mList.size(); i++) {
                if (getItemViewType(i) == HOLDER_ONE) {
                    mList.get(i).setSelect(isAllSelect);
                }
            }
            // The full rebind restyles every row from the flags just written.
            notifyDataSetChanged();
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            LessonListBean lBean=mList.get(position);
            // With no payload this falls through to a full bind, which styles the row from the
            // bean's select flag.
            if(payloads.isEmpty()){
                onBindViewHolder(holder,position);
            }else {
                // This string must match the payload sent by HolderOne.onClick; that partial bind
                // only flips the selected state and leaves the title text as it was.
                if (payloads.get(0).equals("刷新点击的那条数据")) {
                    if (holder instanceof HolderOne) {
                        if (lBean.isSelect()) {
                            ((HolderOne) holder).tv_dl_title.setSelected(true);
                            ((HolderOne) holder).ll_download_item.setSelected(true);
                        } else {
                            ((HolderOne) holder).tv_dl_title.setSelected(false);
                            ((HolderOne) holder).ll_download_item.setSelected(false);
                        }
                    }
                }
            }
            // Stores the bound position as an int tag, which HolderOne.onClick casts back to find
            // its bean.
            holder.itemView.setTag(position);

        }
    /**
     * A full bind styles each HolderOne row from its bean's selection, so picks made one row at a
     * time survive a rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LessonListBean lBean=mList.get(position);
        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_dl_title.setText(lBean.getSubTitle());
            if(lBean.isSelect()){
                lBean.setSelect(true);
                ((HolderOne) holder).tv_dl_title.setSelected(true);
                ((HolderOne) holder).ll_download_item.setSelected(true);
            }else{
                lBean.setSelect(false);
                ((HolderOne) holder).tv_dl_title.setSelected(false);
                ((HolderOne) holder).ll_download_item.setSelected(false);
            }

        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }
    /**
     * Only this row type has a click listener, so ineligible HOLDER_TWO rows can never be toggled.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_dl_title;
        private LinearLayout ll_download_item;
        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_dl_title = itemView.findViewById(R.id.tv_dl_title);
            ll_download_item = itemView.findViewById(R.id.ll_download_item);
            ll_download_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set during bind, not from the holder's adapter
            // position.
            int position=(int)v.getTag();
            LessonListBean lBean=mList.get(position);
            if(lBean.isSelect()){
                lBean.setSelect(false);
                // Deselecting an eligible row means not all are selected, so false is reported
                // without scanning the list.
                if (onDialogItem != null) {
                    onDialogItem.judgeIsAllSelect(false);
                }
            }else{
                lBean.setSelect(true);
                if (onDialogItem != null) {
                    // After a select, a full scan decides, because this may have been the last
                    // unselected eligible row.
                    onDialogItem.judgeIsAllSelect(isAllSelect());
                }
            }
            // Using the payload keeps the refresh to the selection styling of this one row.
            notifyItemChanged(position,"刷新点击的那条数据");
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder {
        public HolderTwo(@NonNull View itemView) {
            super(itemView);
        }
    }

    private onDialogItem onDialogItem;

    public void setOnItemClick(onDialogItem onDialogItem) {
        this.onDialogItem = onDialogItem;
    }

    /**
     * The host receives true only when isAllSelect finds no eligible row left unselected.
     */
    public interface onDialogItem {
        void judgeIsAllSelect(boolean isAllSelect);
    }

    /**
     * Applies the same eligibility rules as getItemViewType, so it checks exactly the HOLDER_ONE
     * rows, and the two must be changed together. Example: a locked video row is ignored, a polyv
     * video row whose id is in polyvVideoIdList is ignored, and an unselected qcloud video row
     * ending ".m3u8" whose id is in neither of the other two sets returns false. An empty list
     * returns true. The status, play-type, replay and source getters must be non-null, or equals
     * throws NullPointerException.
     */
    public boolean isAllSelect(){
        for (int i=0;i<mList.size();i++){
            LessonListBean lBean=mList.get(i);
            if(lBean.getPublishStatus().equals("published")){
                if(lBean.getPlayType().equals("live")){
                    if(lBean.getReplayStatus().equals("generated")){
                        if(!lBean.isLock()){
                            if(lBean.getMediaSource().equals("polyv")){
                                // Live polyv rows also skip ids in polyvVideoIdList, which the
                                // qcloud check below does not consult.
                                if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())&&!polyvVideoIdList.contains(lBean.getVideoId())){
                                    if(!lBean.isSelect()){
                                        return false;
                                    }
                                }
                            }
                        }
                        if(!lBean.isLock()){
                            if(lBean.getMediaSource().equals("qcloud")){
                                if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())){
                                    if(!lBean.isSelect()){
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }else if(lBean.getPlayType().equals("video")){
                    // For qcloud video with a non-null URI, only ".m3u8" URIs count. A null URI
                    // does not count as eligible here.
                    if(!lBean.isLock()){
                        if (lBean.getMediaSource().equals("qcloud")) {
                            if (lBean.getMediaUri() != null) {
                                if (lBean.getMediaUri().endsWith(".m3u8")) {
                                    if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())){
                                        if(!lBean.isSelect()){
                                            return false;
                                        }
                                    }
                                }
                            }
                        } else if(lBean.getMediaSource().equals("polyv")){
                            if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())&&!polyvVideoIdList.contains(lBean.getVideoId())){
                                if(!lBean.isSelect()){
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Defaults to 2 and returns 1 only when every nested test passes. Example: a published,
     * unlocked qcloud video with mediaUri "a.mp4" stays 2, and the same row with "a.m3u8" becomes
     * 1 if its id is in neither daoIngVideoIdList nor daoEdVideoIdList. A live row also needs
     * replayStatus "generated". Play types other than "live" and "video" always give 2.
     */
    @Override
    public int getItemViewType(int position) {
        LessonListBean lBean=mList.get(position);
        int view_type=2;
        if(lBean.getPublishStatus().equals("published")){
            if(lBean.getPlayType().equals("live")){
                if(lBean.getReplayStatus().equals("generated")){
                    if(!lBean.isLock()){
                        if(lBean.getMediaSource().equals("qcloud")){
                            if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())){
                                view_type=1;
                            }
                        } else if(lBean.getMediaSource().equals("polyv")){
                            if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())&&!polyvVideoIdList.contains(lBean.getVideoId())){
                                view_type=1;
                            }
                        }
                    }
                }
            }else if(lBean.getPlayType().equals("video")){
                if(!lBean.isLock()){
                    if (lBean.getMediaSource().equals("qcloud")) {
                        // A null mediaUri leaves the qcloud video row at type 2 instead of
                        // throwing on endsWith.
                        if (lBean.getMediaUri() != null) {
                            if (lBean.getMediaUri().endsWith(".m3u8")) {
                                if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())){
                                    view_type=1;
                                }
                            }
                        }
                    } else if(lBean.getMediaSource().equals("polyv")){
                        if(!daoIngVideoIdList.contains(lBean.getVideoId())&&!daoEdVideoIdList.contains(lBean.getVideoId())&&!polyvVideoIdList.contains(lBean.getVideoId())){
                            view_type=1;
                        }
                    }
                }
            }
        }
        return view_type;
    }
}
