/*
 * Shows a two-row RecyclerView. Row 0 holds a nested grid that displays the whole open-course list
 * through LessonCenterOpenChildAdapter, and row 1 is a BottomContentView footer. setNewData stores
 * the list and a total, loadMore appends to that same list, and both redraw. The footer is visible
 * only when the stored list size equals the total. The activity and fragment are handed to the
 * footer on every bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.view.BottomContentView;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonCenterOpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;

    private Context context;
    private Activity activity;
    private Fragment fragment;

    private List<OpenCourseGeneralBean> data;
    /**
     * Count supplied with setNewData and compared with the list size to decide whether the footer
     * shows.
     */
    private int total;

    public LessonCenterOpenAdapter(Context context, Activity activity, Fragment fragment) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * On the next bind of row 0, this list reference is passed on to the nested grid adapter, so
     * both adapters read the same list.
     */
    public void setNewData(List<OpenCourseGeneralBean> list, int total) {
        data = list;
        this.total = total;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list set by setNewData, which must already exist. Because the nested
     * adapter shares that reference, the redraw hands it the grown list.
     */
    public void loadMore(List<OpenCourseGeneralBean> list) {
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list when none has been set, so the footer check compares 0 with total;
     * with no data and a total of 0, the footer shows.
     */
    public int getListSize() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Stays null only for a view type other than the two, and getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE: {
                View view = inflater.inflate(R.layout.item_lesson_center_one, parent, false);
                holder = new HolderOne(view);
                break;
            }
            case HOLDER_TWO: {
                View view = inflater.inflate(R.layout.item_search_lesson_bottom, parent, false);
                holder = new HolderTwo(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HolderOne) {
            // Pads get four columns and phones two. The layout manager and the grid adapter are set
            // once per holder, on its first bind; after that the adapter only receives the list
            // again.
            if (((HolderOne) holder).lessonCenterOpenChildAdapter == null) {
                if (ScreenUtils.isPad(context)) {
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                    ((HolderOne) holder).rv_list.setLayoutManager(layoutManager);
                } else {
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    ((HolderOne) holder).rv_list.setLayoutManager(layoutManager);
                }
                ((HolderOne) holder).lessonCenterOpenChildAdapter =
                        new LessonCenterOpenChildAdapter(context, data);
                ((HolderOne) holder).rv_list.setAdapter(((HolderOne) holder).lessonCenterOpenChildAdapter);
            } else {
                ((HolderOne) holder).lessonCenterOpenChildAdapter.setNewData(data);
            }
        } else if (holder instanceof HolderTwo) {
            // With a total of 25 and 20 items loaded, the footer is hidden. Once loadMore brings
            // the count to 25, the next bind shows it. setBottomContent runs on every bind whether
            // or not the footer is visible.
            if (getListSize() == total) {
                ((HolderTwo) holder).bct_bottom.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).bct_bottom.setVisibility(View.GONE);
            }
            ((HolderTwo) holder).bct_bottom.setBottomContent(activity, fragment);
        }
    }

    // 只有课程一个item，加底部
    @Override
    public int getItemCount() {
        // Always two rows, even before data arrives: the nested grid then shows no cells and the
        // footer compares 0 with total.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOLDER_ONE;
        } else {
            return HOLDER_TWO;
        }
    }

    /**
     * Keeps its nested adapter, so binds after the first reuse that adapter instead of building a
     * new one.
     */
    public class HolderOne extends RecyclerView.ViewHolder {
        private PullToRefreshRecyclerView rv_list;
        private LessonCenterOpenChildAdapter lessonCenterOpenChildAdapter;

        public HolderOne(View viewItem) {
            super(viewItem);
            rv_list = viewItem.findViewById(R.id.rv_list);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder {
        private BottomContentView bct_bottom;

        public HolderTwo(View viewItem) {
            super(viewItem);
            bct_bottom = viewItem.findViewById(R.id.bct_bottom);
        }
    }

}
