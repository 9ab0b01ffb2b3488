/*
 * Lists lessons in a download picker and decides per lesson whether it can be chosen for download.
 * getItemViewType sorts each bean into a selectable row (HOLDER_ONE) or a plain row (HOLDER_TWO)
 * from its publish, play, task and media fields plus three sets of video ids. Selection lives in
 * each bean's select flag. Clicking a HolderOne row toggles the flag, refreshes only that row
 * through a payload bind, and reports to onDialogItem whether every selectable row is now chosen.
 * setIsAllSelect selects or clears all selectable rows, and getSelectList collects the chosen
 * beans while clearing every flag.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LessonDownListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a lesson that can be chosen for download; only these rows get a title and a
     * click listener.
     */
    public static final int HOLDER_ONE = 1;
    /**
     * View type of every other lesson; it also serves as the fallback in getItemViewType.
     */
    public static final int HOLDER_TWO = 2;

    Context context;
    List<LessonListBean> mList;

    /**
     * Holds the value last passed to setIsAllSelect. The public isAllSelect() recomputes its
     * answer from the beans instead of reading this.
     */
    private boolean isAllSelect;

    /**
     * Video ids already downloaded, still downloading, and known to the polyv source. A lesson
     * whose id is in an applicable set is not offered for download. The caller's sets are stored
     * as given, so later changes to them affect the next classification.
     */
    private Set<String> daoEdVideoIdList;
    private Set<String> daoIngVideoIdList;
    private Set<String>    polyvVideoIdList;
    List<LessonListBean>   mSelectList;
    private onDialogItem onDialogItem;

    public LessonDownListAdapter(Context context, List<LessonListBean> list, Set<String> daoEdVideoIdList, Set<String> daoIngVideoIdList, Set<String> polyvVideoIdList) {
        this.context = context;
        mList = list;
        this.daoEdVideoIdList = daoEdVideoIdList;
        this.daoIngVideoIdList = daoIngVideoIdList;
        this.polyvVideoIdList = polyvVideoIdList;
        isAllSelect = false;
    }

    /**
     * Returns the selected beans in list order and clears every bean's select flag on the same
     * pass, so an immediate second call returns an empty list. No notify is issued, so rows on
     * screen keep their selected styling until they are rebound.
     */
    public List<LessonListBean> getSelectList() {
        mSelectList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                mSelectList.add(mList.get(i));
            }
            mList.get(i).setSelect(false);
        }
        return mSelectList;
    }

    @Override
    public int getItemViewType(int position) {
        LessonListBean bean = mList.get(position);
        if (bean.getPublishStatus().equals("published")) {
            if (bean.getPlayType().equals("live")) {
                if (bean.getReplayStatus().equals("generated")) {
                    if (!bean.isLookTask()) {
                        return HOLDER_TWO;
                    } else {
                        if (bean.isTaskDeadline()) {
                            if (bean.getMediaSource().equals("qcloud")) {
                                if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId())) {
                                    return HOLDER_ONE;
                                }
                            } else if (bean.getMediaSource().equals("polyv")) {
                                if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId()) && !polyvVideoIdList.contains(bean.getVideoId())) {
                                    return HOLDER_ONE;
                                }
                            }
                        } else {
                            return HOLDER_TWO;
                        }
                    }
                }
            } else if (bean.getPlayType().equals("video")) {
                if (!bean.isLookTask()) {
                    return HOLDER_TWO;
                } else {
                    if (bean.isTaskDeadline()) {
                        if (bean.getMediaSource().equals("qcloud")) {
                            if (bean.getMediaUri() != null) {
                                if (bean.getMediaUri().endsWith(".m3u8")) {
                                    if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId())) {
                                        return HOLDER_ONE;
                                    }
                                }
                            }
                        } else if (bean.getMediaSource().equals("polyv")) {
                            if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId()) && !polyvVideoIdList.contains(bean.getVideoId())) {
                                return HOLDER_ONE;
                            }
                        }
                    } else {
                        return HOLDER_TWO;
                    }
                }
            }
        }
        return HOLDER_TWO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.dialog_item_one_download, parent, false);
                return new HolderOne(view);
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.dialog_item_two_download, parent, false);
                return new HolderTwo(view);
        }
        // getItemViewType only produces the two handled types, so this return is reached only for
        // any other viewType.
        return null;
    }

    /**
     * Writes this flag into every HOLDER_ONE bean, so it selects or clears them all.
     */
    public void setIsAllSelect(boolean isAllSelect) {
        // Going through getItemViewType leaves the select flags of HOLDER_TWO beans untouched.
        this.isAllSelect = isAllSelect;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (getItemViewType(i) == HOLDER_ONE) {
                    mList.get(i).setSelect(isAllSelect);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        LessonListBean bean = mList.get(position);
        // With no payload this is a full bind. The one payload produced here, sent by
        // HolderOne.onClick, restyles only the selection state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0).equals("刷新点击的那条数据")) {
                if (holder instanceof HolderOne) {
                    if (bean.isSelect()) {
                        ((HolderOne)holder).tv_dl_title.setSelected(true);
                        ((HolderOne)holder).ll_download_item.setSelected(true);
                    } else {
                        ((HolderOne)holder).tv_dl_title.setSelected(false);
                        ((HolderOne)holder).ll_download_item.setSelected(false);
                    }
                }
            }
        }
        // The position tag is refreshed on both bind paths because holders are recycled across
        // positions and HolderOne.onClick reads the position from a view tag.
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //赋值
        LessonListBean bean = mList.get(position);
        // HOLDER_TWO rows get no data bound; only HOLDER_ONE rows show the lesson's subtitle and
        // selection.
        switch (holder.getItemViewType()) {
            case HOLDER_ONE:
                ((HolderOne)holder).tv_dl_title.setText(bean.getSubTitle());
                // A full bind styles the row from the bean's current selection, so picks made
                // one row at a time survive a rebind.
                if (bean.isSelect()) {
                    bean.setSelect(true);
                    ((HolderOne)holder).tv_dl_title.setSelected(true);
                    ((HolderOne)holder).ll_download_item.setSelected(true);
                } else {
                    bean.setSelect(false);
                    ((HolderOne)holder).tv_dl_title.setSelected(false);
                    ((HolderOne)holder).ll_download_item.setSelected(false);
                }
                break;
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClick(LessonDownListAdapter.onDialogItem onDialogItem) {
        this.onDialogItem = onDialogItem;
    }

    /**
     * Reports whether every selectable row is selected. Like getItemViewType, a published video
     * whose look task is not set is not selectable and is skipped here. An empty list counts as
     * all selected.
     */
    public boolean isAllSelect() {
        // Returns false at the first lesson that would be a HOLDER_ONE row and is unselected;
        // HOLDER_TWO lessons never change the result. For example, two selectable rows with one
        // selected give false, and after the second is selected they give true.
        for (int i = 0; i < mList.size(); i++) {
            LessonListBean bean = mList.get(i);
            if (bean.getPublishStatus().equals("published")) {
                if (bean.getPlayType().equals("live")) {
                    if (bean.getReplayStatus().equals("generated") && bean.isLookTask() && bean.isTaskDeadline()) {
                        if (bean.getMediaSource().equals("qcloud")) {
                            if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId()) && !bean.isSelect()) {
                                return false;
                            }
                        } else if (bean.getMediaSource().equals("polyv")) {
                            if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId()) && !polyvVideoIdList.contains(bean.getVideoId()) && !bean.isSelect()) {
                                return false;
                            }
                        }
                    }
                } else if (bean.getPlayType().equals("video")) {
                    if (bean.isLookTask() && bean.isTaskDeadline()) {
                        if (bean.getMediaSource().equals("qcloud")) {
                            if (bean.getMediaUri() != null) {
                                if (bean.getMediaUri().endsWith(".m3u8")) {
                                    if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId())) {
                                        if (!bean.isSelect()) {
                                            return false;
                                        }
                                    }
                                }
                            }
                        } else if (bean.getMediaSource().equals("polyv")) {
                            if (!daoIngVideoIdList.contains(bean.getVideoId()) && !daoEdVideoIdList.contains(bean.getVideoId()) && !polyvVideoIdList.contains(bean.getVideoId())) {
                                if (!bean.isSelect()) {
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
     * Selectable row. Clicking it toggles the bean's selection and reports the all-selected state.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_dl_title;
        private LinearLayout ll_download_item;

        public HolderOne(View itemView) {
            super(itemView);
            tv_dl_title = itemView.findViewById(R.id.tv_dl_title);
            ll_download_item = itemView.findViewById(R.id.ll_download_item);
            ll_download_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set in onBindViewHolder rather than from the holder.
            int position = (int) v.getTag();
            LessonListBean bean = mList.get(position);
            // Deselecting reports false without scanning, because one unselected selectable row
            // already rules out all-selected. Selecting has to re-scan with isAllSelect() because
            // other rows may still be unselected.
            if (bean.isSelect()) {
                bean.setSelect(false);
                if (onDialogItem != null) {
                    onDialogItem.judgeIsAllSelect(false);
                }
            } else {
                bean.setSelect(true);
                if (onDialogItem != null) {
                    onDialogItem.judgeIsAllSelect(isAllSelect());
                }
            }
            // Passing the payload sends the update to the payload overload of onBindViewHolder,
            // which changes only the selected styling and leaves the title text untouched.
            notifyItemChanged(position, "刷新点击的那条数据");
        }
    }

    /**
     * Row with no bound views and no click listener, so these lessons cannot be selected.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {

        public HolderTwo(View itemView) {
            super(itemView);
        }
    }

    /**
     * Lets the dialog keep its select-all control in step after each row click.
     */
    public interface onDialogItem {
        void judgeIsAllSelect(boolean isAllSelect);
    }
}
