/*
 * Lays out the course list screen as exactly two rows. Row 0 holds a nested list showing every
 * course set, and row 1 is a bottom view shown only once all courses are loaded. setNewData
 * replaces the list and the expected total, and loadMore appends a page. Each one triggers a full
 * rebind, which passes the current list to the nested adapter. Taps in the nested list come back
 * through setOnItem and are forwarded to the listener set with setOnItemClick.
 */
package com.calrorio.shenlxy.ui.lessoncenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.view.BottomContentView;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonCenterBigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LessonCenterBigChildAdapter.OnItem{

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; only these
     * two values are produced.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;
    private Context context;
    private Activity activity;
    private Fragment fragment;
    private List<CourseSetsBean> data;
    private OnItem onItem;
    /**
     * Total number of course sets reported with the data; compared with the loaded count to decide
     * whether the bottom view shows.
     */
    private int total;

    public LessonCenterBigAdapter(Context context, Activity activity, Fragment fragment) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Stores the list by reference, so loadMore later appends to this same list, which must
     * therefore accept add.
     */
    public void setNewData(List<CourseSetsBean> data, int total){
        this.data = data;
        this.total = total;
        notifyDataSetChanged();
    }
    /**
     * Requires setNewData to have set a list first. Appends each item, then rebinds both rows, so
     * the nested adapter gets the longer list and the bottom check is redone.
     */
    public void loadMore(List<CourseSetsBean> list){
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }
    /**
     * Creates an empty list when none is set, so the bottom check works before any data; with
     * total still 0 the counts match and the bottom view shows.
     */
    public int getListSize(){
        if (data == null){
            data = new ArrayList<>();
        }
        return data.size();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case HOLDER_ONE:
                View viewOne = inflater.inflate(R.layout.item_lesson_center_one, parent, false);
                return new HolderOne(viewOne);
            case HOLDER_TWO:
                View viewTwo = inflater.inflate(R.layout.item_search_lesson_bottom, parent, false);
                return new HolderTwo(viewTwo);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderOne){
            // Tablets get a two-column grid and phones a single column. The layout manager and the
            // child adapter are set once per holder, on its first bind. Later binds only hand the
            // child adapter the current list.
            if (((HolderOne) holder).lessonCenterBigChildAdapter == null){
                if (ScreenUtils.isPad(context)){
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    ((HolderOne) holder).rv_list.setLayoutManager(manager);
                } else {
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    ((HolderOne) holder).rv_list.setLayoutManager(manager);
                }
                ((HolderOne) holder).lessonCenterBigChildAdapter = new LessonCenterBigChildAdapter(context, data);
                ((HolderOne) holder).rv_list.setAdapter(((HolderOne) holder).lessonCenterBigChildAdapter);
            } else {
                ((HolderOne) holder).lessonCenterBigChildAdapter.setNewData(data);
            }
            ((HolderOne) holder).lessonCenterBigChildAdapter.setOnItemClick(this);
        } else if (holder instanceof HolderTwo){
            // Example: total 25 with 20 loaded hides the bottom view; after loadMore adds 5 more,
            // 25 == 25 shows it.
            if (getListSize() == total){
                ((HolderTwo) holder).bct_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).bct_bottom.setVisibility(View.GONE);
            }
            ((HolderTwo) holder).bct_bottom.setBottomContent(activity, fragment);
        }
    }
    /**
     * Receives taps from the nested adapter, which has this adapter as its listener, and passes
     * the course set on; taps are dropped while no listener is set.
     */
    @Override
    public void setOnItem(CourseSetsBean courseSetsBean) {
        //点击item
        if (onItem != null){
            onItem.setOnItem(courseSetsBean);
        }
    }
    public void setOnItemClick(OnItem onItem){
        this.onItem = onItem;
    }
    /**
     * Always two rows, whether or not data has been set; the nested list handles the course count.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Position 0 is the nested list, and every other position is the bottom view.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0:
                return HOLDER_ONE;
            default:
                return HOLDER_TWO;
        }
    }

    /**
     * Keeps its nested adapter, so later binds reuse it instead of building a new one.
     */
    public class HolderOne extends RecyclerView.ViewHolder{
        private PullToRefreshRecyclerView rv_list;

        private LessonCenterBigChildAdapter lessonCenterBigChildAdapter;
        public HolderOne(@NonNull View itemView) {
            super(itemView);
            rv_list = itemView.findViewById(R.id.rv_list);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder{
        private BottomContentView bct_bottom;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            bct_bottom = itemView.findViewById(R.id.bct_bottom);
        }
    }

    /**
     * Listener for a tapped course set, forwarded from the nested list.
     */
    public interface OnItem{
        void setOnItem(CourseSetsBean bean);
    }

}
