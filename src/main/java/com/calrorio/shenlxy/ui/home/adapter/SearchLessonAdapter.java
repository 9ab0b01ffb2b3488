/*
 * Lays out search results as three fixed rows: a course section, an open-course section and a
 * footer view. setNewData stores the query text, both result lists and their totals, then rebinds
 * every row. Each section row creates its nested adapter and layout manager on first bind and
 * afterwards only swaps that adapter's data. The "see more" links open a dedicated search screen,
 * passing the stored query under the "intent_search_content" extra. setNewData must be called
 * before rows bind, since both lists are dereferenced during binding.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.view.BottomContentView;
import com.calrorio.shenlxy.ui.home.activity.SearchCommonActivity;
import com.calrorio.shenlxy.ui.home.activity.SearchOpenActivity;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.List;

/**
 * 搜索结果 adapter：课程、公开课、底部内容
 */
public class SearchLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int HOLDER_ONE = 1;//课程列表
    private final int HOLDER_TWO = 2;//公开课列表
    private final int HOLDER_THREE = 3;//底部内容

    /**
     * Used to build the nested adapters and layout managers and to start the follow-up screens;
     * the activity field is handed to the footer view.
     */
    private Context context;
    private Activity activity;

    /**
     * Kept so both "see more" handlers forward the same query that produced these results.
     */
    private String searchContent;
    private List<SearchBean.DataBean.CoursesBean> courses;
    private List<SearchBean.DataBean.OpenCoursesBean> openCourses;

    /**
     * Totals reported with the results, compared with 10 to decide whether "see more" shows; they
     * can exceed the size of the lists shown here.
     */
    private int courseTotal;
    private int openCourseTotal;

    public SearchLessonAdapter(Context context,Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * notifyDataSetChanged rebinds all three rows, the footer included.
     */
    public void setNewData(String searchContent, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses,
                           int courseTotal, int openCourseTotal) {
        this.searchContent = searchContent;
        this.courses = courses;
        this.openCourses = openCourses;

        this.courseTotal = courseTotal;
        this.openCourseTotal = openCourseTotal;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                View view1 = inflater.inflate(R.layout.item_search_lesson_one, parent, false);
                return new HolderOne(view1);
            case HOLDER_TWO:
                View view2 = inflater.inflate(R.layout.item_search_lesson_two, parent, false);
                return new HolderTwo(view2);
            case HOLDER_THREE:
                View view3 = inflater.inflate(R.layout.item_search_lesson_bottom, parent, false);
                return new HolderThree(view3);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderOne) {

            // An empty course list hides the whole course section rather than removing the row.
            if (courses.size() == 0) {//没有搜索结果
                ((HolderOne) holder).ll_item_one.setVisibility(View.GONE);
            } else {//有搜索结果
                // The link shows only when more than 10 courses exist in total: a total of 25
                // shows it, and a total of 10 hides it.
                if (courseTotal > 10) {
                    ((HolderOne) holder).tv_see_lesson_more.setVisibility(View.VISIBLE);
                } else {
                    ((HolderOne) holder).tv_see_lesson_more.setVisibility(View.GONE);
                }

                HolderOne holderOne = (HolderOne) holder;
                holderOne.ll_item_one.setVisibility(View.VISIBLE);

                // The first bind creates the nested adapter and layout manager; later binds reuse
                // them and only swap data, so the column count chosen at creation lasts for the
                // holder's lifetime.
                if (holderOne.searchCommonAdapter == null) {
                    holderOne.searchCommonAdapter = new SearchLessonCommonAdapter(courses,context);
                    //GridLayoutManager 设置显示几列
                    if(ScreenUtils.isPad(context)){
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        holderOne.rv_common_lesson_list.setLayoutManager(gridLayoutManager);
                    }else {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        holderOne.rv_common_lesson_list.setLayoutManager(linearLayoutManager);
                    }
                    holderOne.rv_common_lesson_list.setAdapter(holderOne.searchCommonAdapter);
                } else {
                    holderOne.searchCommonAdapter.setNewData(courses);
                }
            }
        } else if (holder instanceof HolderTwo) {
            // An empty open-course list hides the whole open-course section.
            if (openCourses.size() == 0) {
                ((HolderTwo) holder).ll_item_two.setVisibility(View.GONE);
            } else {
                // Uses the same threshold as courses: more than 10 open courses in total shows the
                // link.
                if (openCourseTotal > 10) {
                    ((HolderTwo) holder).tv_see_open_more.setVisibility(View.VISIBLE);
                } else {
                    ((HolderTwo) holder).tv_see_open_more.setVisibility(View.GONE);
                }

                HolderTwo holderTwo = (HolderTwo) holder;
                holderTwo.ll_item_two.setVisibility(View.VISIBLE);

                // Mirrors the course section: create once with the device-based layout, then only
                // replace the data on later binds.
                if (holderTwo.searchOpenAdapter == null) {
                    holderTwo.searchOpenAdapter = new SearchLessonOpenAdapter(openCourses,context);
                    //GridLayoutManager 设置显示几列
                    if(ScreenUtils.isPad(context)){
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        holderTwo.rv_open_lesson_list.setLayoutManager(gridLayoutManager);
                    }else {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        holderTwo.rv_open_lesson_list.setLayoutManager(linearLayoutManager);
                    }
                    holderTwo.rv_open_lesson_list.setAdapter(holderTwo.searchOpenAdapter);
                } else {
                    holderTwo.searchOpenAdapter.setNewData(openCourses);
                }
            }
        } else if (holder instanceof HolderThree){
            ((HolderThree) holder).bct_bottom.setBottomContent(activity);
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the results; an empty section hides its content instead of
        // being removed.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is courses, 1 is open courses, and any later position is the footer.
        if (position == 0) {
            return HOLDER_ONE;
        } else if(position == 1){
            return HOLDER_TWO;
        }else {
            return HOLDER_THREE;
        }
    }

    /**
     * Course section holder; its nested adapter field survives across binds so data can be swapped
     * without rebuilding the list.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SearchLessonCommonAdapter searchCommonAdapter;

        private RecyclerView rv_common_lesson_list;
        private TextView tv_see_lesson_more;
        private LinearLayout ll_item_one;

        public HolderOne(@NonNull View itemView) {
            super(itemView);

            rv_common_lesson_list = itemView.findViewById(R.id.rv_common_lesson_list);
            tv_see_lesson_more = itemView.findViewById(R.id.tv_see_lesson_more);
            ll_item_one = itemView.findViewById(R.id.ll_item_one);

            tv_see_lesson_more.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Opens the course search screen with the current query so the full result list can be
            // shown there.
            Intent intent = new Intent(context, SearchCommonActivity.class);
            intent.putExtra("intent_search_content", searchContent);
            context.startActivity(intent);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SearchLessonOpenAdapter searchOpenAdapter;

        private RecyclerView rv_open_lesson_list;
        private TextView tv_see_open_more;
        private LinearLayout ll_item_two;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);

            rv_open_lesson_list = itemView.findViewById(R.id.rv_open_lesson_list);
            tv_see_open_more = itemView.findViewById(R.id.tv_see_open_more);
            ll_item_two = itemView.findViewById(R.id.ll_item_two);

            tv_see_open_more.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Opens the open-course search screen with the current query.
            Intent intent = new Intent(context, SearchOpenActivity.class);
            intent.putExtra("intent_search_content", searchContent);
            context.startActivity(intent);
        }
    }

    /**
     * Footer holder; its content is filled on each bind from the stored activity.
     */
    public class HolderThree extends RecyclerView.ViewHolder{

        private BottomContentView bct_bottom;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            bct_bottom = itemView.findViewById(R.id.bct_bottom);
        }
    }
}
