/*
 * Backs a home screen list with exactly five rows. Position 0 is always a blank spacer. Position 1
 * shows the guess-you-like grid, or another spacer when that list is null or empty. Positions 2, 3
 * and 4 show hot courses, open courses and recommended courses. setNewData stores the four lists
 * and rebinds every row. Each row hosts a nested RecyclerView whose adapter is built on the first
 * bind and only refreshed afterwards. Clicks from the nested hot and recommend adapters come back
 * through this class's setOnItem overloads, and header clicks in the holders go straight to the
 * same single onItem listener.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both nested OnItem interfaces so that the hot and recommend adapters can report item
 * clicks here, to be relayed outward.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HomeHotLessonAdapter.OnItem, HomeRecommendAdapter.OnItem {

    /**
     * The four section lists may all be null until setNewData runs; each list reference is handed
     * to its nested adapter when that row binds.
     */
    private List<HomeBean.DataBean.HotcoursesBean> hotcourses;
    private List<HomeBean.DataBean.OpenCoursesBean> openCourses;
    private List<RecommendedCoursesBean> recommendedCourses;
    private List<HomeGuessLikeBean> guessLikeBeans;//猜你喜欢
    private Context context;
    /**
     * The single outward listener for every click this adapter raises; it stays null until
     * setOnItemClick, and every use checks for null first.
     */
    private onItem onItem;

    /**
     * View types double as row kinds; HOLDER_FIVE inflates an empty line and binds nothing.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;
    public static final int HOLDER_THREE = 3;
    public static final int HOLDER_FOUR = 4;
    public static final int HOLDER_FIVE = 5;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any argument may be null. notifyDataSetChanged makes all five rows bind again, which is how
     * the nested adapters receive the new lists.
     */
    public void setNewData(List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses,
                           List<RecommendedCoursesBean> recommendedCourses,
                           List<HomeGuessLikeBean> guessLikeBeans) {
        this.hotcourses = hotcourses;
        this.openCourses = openCourses;
        this.recommendedCourses = recommendedCourses;
        this.guessLikeBeans = guessLikeBeans;
        notifyDataSetChanged();
    }

    /**
     * 取消显示猜你喜欢
     */
    public void setNoShowGuessLike() {
        // An empty list makes getItemViewType turn position 1 into a HOLDER_FIVE spacer, so the
        // guess-you-like row disappears without touching the other sections.
        guessLikeBeans = new ArrayList<>();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each view type has its own layout; HolderTwo to HolderFour inflate section layouts that
        // hold a header and a nested list.
        switch (viewType) {
            case HOLDER_ONE:
                View view = inflater.inflate(R.layout.item_home_one_list, parent, false);
                holder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                View view2 = inflater.inflate(R.layout.item_home_two_list, parent, false);
                holder = new HolderTwo(view2);
                break;
            case HOLDER_THREE:
                View view3 = inflater.inflate(R.layout.item_home_three_list, parent, false);
                holder = new HolderThree(view3);
                break;
            case HOLDER_FOUR:
                View view4 = inflater.inflate(R.layout.item_home_four_list, parent, false);
                holder = new HolderFour(view4);
                break;
            case HOLDER_FIVE:
                View view5 = inflater.inflate(R.layout.item_empty_line, parent, false);
                holder = new HolderFive(view5);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    /**
     * Each nested RecyclerView gets its layout manager and adapter once per holder, on its first
     * bind; later binds only feed the nested adapter new data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is not read here; the holder's class alone decides which section list is
        // bound.
        if (holder instanceof HolderOne) {
            if (((HolderOne) holder).homeLikeLessonAdapter == null) {
                // Tablets get a 4-column grid and phones 2 columns; the layout manager is set only
                // once, together with the adapter.
                if (ScreenUtils.isPad(context)) {
                    GridLayoutManager manager = new GridLayoutManager(context, 4);
                    ((HolderOne) holder).rv_like_list.setLayoutManager(manager);
                } else {
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    ((HolderOne) holder).rv_like_list.setLayoutManager(manager);
                }
                ((HolderOne) holder).homeLikeLessonAdapter = new HomeLikeLessonAdapter(guessLikeBeans, context);
                ((HolderOne) holder).rv_like_list.setAdapter(((HolderOne) holder).homeLikeLessonAdapter);
            } else {
                ((HolderOne) holder).homeLikeLessonAdapter.setNewData(guessLikeBeans);
            }

        } else if (holder instanceof HolderTwo) {
            // Hot courses scroll sideways in a single horizontal row.
            if (((HolderTwo) holder).homeHotLessonAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((HolderTwo) holder).rv_new_list.setLayoutManager(manager);
                ((HolderTwo) holder).homeHotLessonAdapter = new HomeHotLessonAdapter(hotcourses, context);
                ((HolderTwo) holder).rv_new_list.setAdapter(((HolderTwo) holder).homeHotLessonAdapter);
                ((HolderTwo) holder).homeHotLessonAdapter.setOnItemClick(this);
            } else {
                ((HolderTwo) holder).homeHotLessonAdapter.setNewData(hotcourses);
                ((HolderTwo) holder).homeHotLessonAdapter.setOnItemClick(this);
            }

        } else if (holder instanceof HolderThree) {
            if (((HolderThree) holder).homeOpenAdapter == null) {
                if (ScreenUtils.isPad(context)) {
                    GridLayoutManager manager = new GridLayoutManager(context, 4);
                    ((HolderThree) holder).rv_open_list.setLayoutManager(manager);
                } else {
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    ((HolderThree) holder).rv_open_list.setLayoutManager(manager);
                }
                ((HolderThree) holder).homeOpenAdapter = new HomeOpenAdapter(openCourses, context);
                ((HolderThree) holder).rv_open_list.setAdapter(((HolderThree) holder).homeOpenAdapter);
            } else {
                ((HolderThree) holder).homeOpenAdapter.setNewData(openCourses);
            }
        } else if (holder instanceof HolderFour) {
            // Recommended courses use a 2-column grid on tablets and a plain vertical list on
            // phones.
            if (((HolderFour) holder).homeRecommendAdapter == null) {
                if (ScreenUtils.isPad(context)) {
                    GridLayoutManager manager = new GridLayoutManager(context, 2);
                    ((HolderFour) holder).rv_recommend_list.setLayoutManager(manager);
                } else {
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    ((HolderFour) holder).rv_recommend_list.setLayoutManager(manager);
                }
                ((HolderFour) holder).homeRecommendAdapter = new HomeRecommendAdapter(recommendedCourses, context);
                ((HolderFour) holder).rv_recommend_list.setAdapter(((HolderFour) holder).homeRecommendAdapter);
                ((HolderFour) holder).homeRecommendAdapter.setOnItemClick(this);
            } else {
                ((HolderFour) holder).homeRecommendAdapter.setNewData(recommendedCourses);
                ((HolderFour) holder).homeRecommendAdapter.setOnItemClick(this);
            }
        }
    }

    /**
     * Relays a tapped recommended course to the outward listener; the click is dropped if none is
     * set.
     */
    @Override
    public void setOnItem(RecommendedCoursesBean recommendedCourse) {
        if (onItem != null)
            onItem.setOnRecommendItem(recommendedCourse);
    }

    /**
     * Relays a tapped hot course, chosen by Java overload resolution on the bean type.
     */
    @Override
    public void setOnItem(HomeBean.DataBean.HotcoursesBean hotcoursesBean) {
        if (onItem != null)
            onItem.setOnHotItem(hotcoursesBean);
    }


    /**
     * Replaces any earlier listener; the holders read the onItem field at click time, so a change
     * applies at once.
     */
    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, guessLikeBeans with 0 items gives HOLDER_FIVE at position 1, and 3 items
        // gives HOLDER_ONE. Position 0 matches no branch and falls through to HOLDER_FIVE.
        if (position == 1) {
            if (guessLikeBeans != null) {
                return guessLikeBeans.size() > 0 ? HOLDER_ONE : HOLDER_FIVE;
            } else {
                return HOLDER_FIVE;
            }
        } else if (position == 2) {
            return HOLDER_TWO;
        } else if (position == 3) {
            return HOLDER_THREE;
        } else if (position == 4) {
            return HOLDER_FOUR;
        }
        return HOLDER_FIVE;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5 whatever the data, so the section rows are created even while
        // their lists are still null.
        return 5;
    }


    /**
     * Header row of the guess-you-like section, with a label button and a filter icon above the
     * grid.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView rv_like_list;
        private TextView tv_select_label;
        private ImageView iv_filter;
        private HomeLikeLessonAdapter homeLikeLessonAdapter;

        public HolderOne(View view) {
            super(view);
            rv_like_list = view.findViewById(R.id.rv_like_list);
            tv_select_label = view.findViewById(R.id.tv_select_label);
            iv_filter = view.findViewById(R.id.iv_filter);
            // The filter icon starts in the selected state; the listener gets the icon itself and
            // can change that state later.
            iv_filter.setSelected(true);

            tv_select_label.setOnClickListener(this);
            iv_filter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps that NoFastClickUtils reports as too quick are ignored, for both the label and
            // the filter icon.
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            switch (v.getId()) {
                case R.id.tv_select_label:
                    if (onItem != null) {
                        onItem.setFiledLabel();
                    }
                    break;
                case R.id.iv_filter:
                    if (onItem != null) {
                        onItem.setFourteenNoShow((ImageView) v);
                    }
                    break;
            }
        }
    }

    /**
     * Header and horizontal list of the hot-course section; only the enter button is clickable
     * here.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_filed;
        private TextView tv_new_enter;
        private RecyclerView rv_new_list;
        private HomeHotLessonAdapter homeHotLessonAdapter;

        public HolderTwo(View view) {
            super(view);
            tv_filed = view.findViewById(R.id.tv_filed);
            tv_new_enter = view.findViewById(R.id.tv_new_enter);
            rv_new_list = view.findViewById(R.id.rv_new_list);

            tv_new_enter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            // Passes the tapped view so the listener can tell by its id which section's enter
            // button was pressed.
            if (onItem != null) {
                onItem.setOnItem(v);
            }
        }
    }

    /**
     * Header and grid of the open-course section; the enter button goes through the same
     * setOnItem(View) call as the other sections.
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_filed;
        private TextView tv_open_enter;
        private RecyclerView rv_open_list;
        private HomeOpenAdapter homeOpenAdapter;

        public HolderThree(View view) {
            super(view);
            tv_filed = view.findViewById(R.id.tv_filed);
            tv_open_enter = view.findViewById(R.id.tv_open_enter);
            rv_open_list = view.findViewById(R.id.rv_open_list);


            tv_open_enter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            if (onItem != null) {
                onItem.setOnItem(v);
            }
        }
    }

    /**
     * Header and list of the recommended section, wired like the other section holders.
     */
    public class HolderFour extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_filed;
        private TextView tv_recommend_enter;
        private RecyclerView rv_recommend_list;
        private HomeRecommendAdapter homeRecommendAdapter;

        public HolderFour(View view) {
            super(view);
            tv_filed = view.findViewById(R.id.tv_filed);
            tv_recommend_enter = view.findViewById(R.id.tv_recommend_enter);
            rv_recommend_list = view.findViewById(R.id.rv_recommend_list);

            tv_recommend_enter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            if (onItem != null) {
                onItem.setOnItem(v);
            }
        }
    }

    /**
     * Spacer holder for positions 0 and 1; onBindViewHolder matches no branch for it.
     */
    public class HolderFive extends RecyclerView.ViewHolder {

        public HolderFive(View view) {
            super(view);

        }
    }


    //点击其他
    public interface onItem {
        /**
         * Receives the enter button of row 2, 3 or 4; the three buttons have different ids.
         */
        void setOnItem(View v);

        void setOnRecommendItem(RecommendedCoursesBean recommendedCoursesBean);

        void setOnHotItem(HomeBean.DataBean.HotcoursesBean recommendedCoursesBean);

        /**
         * Receives the filter ImageView from the guess-you-like header.
         */
        void setFourteenNoShow(ImageView v);

        /**
         * Called when the guess-you-like label is tapped.
         */
        void setFiledLabel();
    }
}
