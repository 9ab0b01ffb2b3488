/*
 * Builds a fixed four-row outer list for a lesson outline page: row 0 holds a nested list of
 * outline entries, row 1 a nested list of recommended teachers, row 2 a nested list of recommended
 * courses, and row 3 a plain row. setNewData swaps all three lists at once and redraws. Each bind
 * then either creates the row's nested adapter on first use or hands the existing one the latest
 * list. A teacher or course row whose list is null or empty falls back to the plain fourth layout.
 * Clicks on outline entries pass up from the nested outline adapter, through setOnItem here, to
 * the listener registered with setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendCourseListBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendTeacherListBean;

import java.util.List;

public class DIYLessonOutlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DIYLessonOutlineFatherAdapter.onItem {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Each code
     * maps to one layout and one holder class.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;
    public static final int HOLDER_THREE = 3;
    public static final int HOLDER_FOUR = 4;

    private Context mContext;
    /**
     * These three lists are kept by reference and read at bind time, then passed on to the nested
     * adapters. Any of them may be null.
     */
    private List<OutLineBean> tasks;
    private List<RecommendTeacherListBean> recommendTeacherList;
    private List<RecommendCourseListBean> recommendCourseList;


    public DIYLessonOutlineAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds all four rows. Rows that already have a nested adapter receive
     * the new list through that adapter's setNewData, and the teacher and course rows may switch
     * to or from the plain layout.
     */
    public void setNewData(List<OutLineBean> listBeans, List<RecommendTeacherListBean> listTeacher, List<RecommendCourseListBean> listCourse) {
        this.tasks = listBeans;
        this.recommendTeacherList = listTeacher;
        this.recommendCourseList = listCourse;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.layout_lesson_outline_one, parent, false);
                return new HolderOne(view);

            case HOLDER_TWO:
                view = inflater.inflate(R.layout.layout_lesson_outline_two, parent, false);
                return new HolderTwo(view);

            case HOLDER_THREE:
                view = inflater.inflate(R.layout.layout_lesson_outline_three, parent, false);
                return new HolderThree(view);

            case HOLDER_FOUR:
                view = inflater.inflate(R.layout.layout_lesson_outline_four, parent, false);
                return new HolderFour(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOLDER_ONE;
        } else {
            if (position == 1) {
                if (recommendTeacherList == null) {
                    return HOLDER_FOUR;
                } else {
                    if (recommendTeacherList.size() <= 0) {
                        return HOLDER_FOUR;
                    }
                }
                return HOLDER_TWO;
            } else if (position == 2) {
                if (recommendCourseList == null) {
                    return HOLDER_FOUR;
                } else {
                    if (recommendCourseList.size() <= 0) {
                        return HOLDER_FOUR;
                    }
                }
                return HOLDER_THREE;
            }
        }
        return HOLDER_FOUR;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;
            if (holderOne.diyLessonOutlineFatherAdapter == null) {
                // Vertical scrolling is disabled on the nested list so that it lays out all of its
                // rows and the outer list handles the scrolling.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holderOne.rv_list.setLayoutManager(linearLayoutManager);
                holderOne.diyLessonOutlineFatherAdapter = new DIYLessonOutlineFatherAdapter(mContext, tasks);
                holderOne.rv_list.setAdapter(holderOne.diyLessonOutlineFatherAdapter);
            } else {
                holderOne.diyLessonOutlineFatherAdapter.setNewData(tasks);
            }
            // The listener is set again on every bind, so a reused nested adapter always forwards
            // clicks to this adapter.
            holderOne.diyLessonOutlineFatherAdapter.setOnItemClick(DIYLessonOutlineAdapter.this);
        } else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;
            if (holderTwo.diyLessonOutlineTeacherAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holderTwo.rv_teacher_list.setLayoutManager(linearLayoutManager);
                holderTwo.diyLessonOutlineTeacherAdapter = new DIYLessonOutlineTeacherAdapter(mContext, recommendTeacherList);
                holderTwo.rv_teacher_list.setAdapter(holderTwo.diyLessonOutlineTeacherAdapter);
            } else {
                holderTwo.diyLessonOutlineTeacherAdapter.setNewData(recommendTeacherList);
            }
        } else if (holder instanceof HolderThree) {
            HolderThree holderThree = (HolderThree) holder;
            if (holderThree.diyLessonOutlineCourseAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holderThree.rv_lesson_list.setLayoutManager(linearLayoutManager);
                holderThree.diyLessonOutlineCourseAdapter = new DIYLessonOutlineCourseAdapter(mContext, recommendCourseList);
                holderThree.rv_lesson_list.setAdapter(holderThree.diyLessonOutlineCourseAdapter);
            } else {
                holderThree.diyLessonOutlineCourseAdapter.setNewData(recommendCourseList);
            }
        }
    }

    @Override
    public void setOnItem(View view, OutLineBean lesson) {
        if (onItem != null) {
            onItem.setOnItem(view, lesson);
        }
    }

    /**
     * Caches the nested outline adapter alongside its RecyclerView so that later binds can call
     * setNewData instead of building a new adapter.
     */
    public class HolderOne extends RecyclerView.ViewHolder {
        private DIYLessonOutlineFatherAdapter diyLessonOutlineFatherAdapter;
        private RecyclerView rv_list;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            rv_list = itemView.findViewById(R.id.rv_list);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder {
        private RecyclerView rv_teacher_list;
        private DIYLessonOutlineTeacherAdapter diyLessonOutlineTeacherAdapter;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            rv_teacher_list = itemView.findViewById(R.id.rv_teacher_list);
        }
    }

    public class HolderThree extends RecyclerView.ViewHolder {
        private RecyclerView rv_lesson_list;
        private DIYLessonOutlineCourseAdapter diyLessonOutlineCourseAdapter;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            rv_lesson_list = itemView.findViewById(R.id.rv_lesson_list);
        }
    }

    /**
     * Plain row with no looked-up views; onBindViewHolder does nothing for it.
     */
    public class HolderFour extends RecyclerView.ViewHolder {
        public HolderFour(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Outer click listener, set through setOnItemClick; it may stay null.
     */
    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Callback that receives the clicked view and the outline entry behind it.
     */
    public interface onItem {
        void setOnItem(View view, OutLineBean lesson);
    }
}
