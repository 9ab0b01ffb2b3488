/*
 * Shows hot courses as cards in two layouts: a course with isNew equal to 1 gets HolderOne, which
 * adds a status badge, and every other course gets HolderTwo. Binding loads the cover with Glide
 * and rounded corners, shows the orientation or field text and the stage text when non-empty, and
 * shows a sale tag and a struck-through original price when the price is lower than the original.
 * Each card root keeps its bind position in its tag. A click reads that tag back, logs an
 * analytics event, and then passes the course to OnItem unless the tap came too fast.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeHotLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shares the list reference passed in by its creator; it may be null, which getItemCount
     * treats as empty.
     */
    List<HomeBean.DataBean.HotcoursesBean> hotCourse;
    private Context context;

    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;
    private OnItem onItem;

    public HomeHotLessonAdapter(List<HomeBean.DataBean.HotcoursesBean> hotCourse, Context context) {
        this.hotCourse = hotCourse;
        this.context = context;
    }

    public void setNewData(List<HomeBean.DataBean.HotcoursesBean> hotCourse) {
        this.hotCourse = hotCourse;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                View view = inflater.inflate(R.layout.item_one_home_recommend_hot_lesson, parent, false);
                holder = new HolderOne(view);
                break;
            case HOLDER_TWO:
                View view2 = inflater.inflate(R.layout.item_two_home_recommend_hot_lesson, parent, false);
                holder = new HolderTwo(view2);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both layouts read the same bean at this position; onBindViewHolder assumes the list is
        // non-null whenever the count is positive.
        HomeBean.DataBean.HotcoursesBean hotCourses = hotCourse.get(position);

        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_hot_title.setText(hotCourses.getTitle());

            // The placeholder shows while loading, fallback is used for a null model and error is
            // used when loading fails. The rounded placeholder thumbnail fills the slot until the
            // real image arrives.
            RequestBuilder<Drawable> load = Glide.with(context).load(hotCourses.getImg());
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20))
                    .placeholder(R.mipmap.placeholder_img)
                    .fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img);
            load.apply(requestOptions)
                    .thumbnail(loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(((HolderOne) holder).iv_hot_image);

            // An empty orientation hides the view rather than leaving it blank; a recycled holder
            // gets its visibility set again on every bind.
            if (!hotCourses.getCourseOrientation().equals("")) {
                ((HolderOne) holder).tv_orientation.setText(hotCourses.getCourseOrientation());
                ((HolderOne) holder).tv_orientation.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).tv_orientation.setVisibility(View.GONE);
            }
            if (!hotCourses.getCourseStage().equals("")) {
                ((HolderOne) holder).tv_stage.setText(hotCourses.getCourseStage());
                ((HolderOne) holder).tv_stage.setVisibility(View.VISIBLE);
            } else {
                ((HolderOne) holder).tv_stage.setVisibility(View.GONE);
            }
            // Prices arrive as strings and are parsed as doubles. For example, "9.9" and "19.9"
            // give a sale, and their lengths 3 + 4 = 7 ≤ 9 keep the original price visible.
            // "199.00" and "1299.00" add up to 13 characters, which hides the original price even
            // though the sale tag shows.
            if (Double.parseDouble(hotCourses.getPrice()) < Double.parseDouble(hotCourses.getOriginPrice())) {
                ((HolderOne) holder).tv_limit_time_sale.setVisibility(View.VISIBLE);
                if (hotCourses.getPrice().length() + hotCourses.getOriginPrice().length() <= 9) {
                    ((HolderOne) holder).tv_origin_price.setVisibility(View.VISIBLE);
                } else {
                    ((HolderOne) holder).tv_origin_price.setVisibility(View.GONE);
                }
            } else {
                ((HolderOne) holder).tv_limit_time_sale.setVisibility(View.GONE);
                ((HolderOne) holder).tv_origin_price.setVisibility(View.GONE);
            }
            ((HolderOne) holder).tv_current_price.setText("¥" + hotCourses.getPrice());
            ((HolderOne) holder).tv_origin_price.setText("¥" + hotCourses.getOriginPrice());
            //中划线
            ((HolderOne) holder).tv_origin_price.getPaint().setFlags(((HolderOne) holder).tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // HolderOne is only used when isNew is 1, so for the same data the visible branch
            // below is the one taken.
            if (hotCourses.getIsNew() == 0) {
                ((HolderOne) holder).iv_newIcon.setVisibility(View.GONE);
            } else {
                ((HolderOne) holder).iv_newIcon.setVisibility(View.VISIBLE);
                // Statuses "offline" and "increase" map to icon_good and icon_price_up. A status
                // outside the five listed hides the badge.
                if (hotCourses.getCourseStatus().equals("new")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_new);
                } else if (hotCourses.getCourseStatus().equals("hot")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_hot);
                } else if (hotCourses.getCourseStatus().equals("limitfree")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_free);
                } else if (hotCourses.getCourseStatus().equals("offline")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_good);
                } else if (hotCourses.getCourseStatus().equals("increase")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_price_up);
                } else {
                    ((HolderOne) holder).iv_newIcon.setVisibility(View.GONE);
                }
            }

            ((HolderOne) holder).ll_hot_list.setTag(position);
        } else if (holder instanceof HolderTwo) {
            ((HolderTwo) holder).tv_hot_title.setText(hotCourses.getTitle());

            RequestBuilder<Drawable> load = Glide.with(context).load(hotCourses.getImg());
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20))
                    .placeholder(R.mipmap.placeholder_img)
                    .fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img);
            load.apply(requestOptions)
                    .thumbnail(loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(((HolderTwo) holder).iv_hot_image);

            // This layout fills the same orientation view with the course field instead of the
            // course orientation.
            if (!hotCourses.getCourseField().equals("")) {
                ((HolderTwo) holder).tv_orientation.setText(hotCourses.getCourseField());
                ((HolderTwo) holder).tv_orientation.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).tv_orientation.setVisibility(View.GONE);
            }
            if (!hotCourses.getCourseStage().equals("")) {
                ((HolderTwo) holder).tv_stage.setText(hotCourses.getCourseStage());
                ((HolderTwo) holder).tv_stage.setVisibility(View.VISIBLE);
            } else {
                ((HolderTwo) holder).tv_stage.setVisibility(View.GONE);
            }
            // Same sale and length rule as HolderOne, so both card types hide the original price
            // at the same threshold.
            if (Double.parseDouble(hotCourses.getPrice()) < Double.parseDouble(hotCourses.getOriginPrice())) {
                ((HolderTwo) holder).tv_limit_time_sale.setVisibility(View.VISIBLE);
                if (hotCourses.getPrice().length() + hotCourses.getOriginPrice().length() <= 9) {
                    ((HolderTwo) holder).tv_origin_price.setVisibility(View.VISIBLE);
                } else {
                    ((HolderTwo) holder).tv_origin_price.setVisibility(View.GONE);
                }
            } else {
                ((HolderTwo) holder).tv_limit_time_sale.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_origin_price.setVisibility(View.GONE);
            }
            ((HolderTwo) holder).tv_current_price.setText("¥" + hotCourses.getPrice());
            ((HolderTwo) holder).tv_origin_price.setText("¥" + hotCourses.getOriginPrice());
            //中划线
            ((HolderTwo) holder).tv_origin_price.getPaint().setFlags(((HolderTwo) holder).tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            ((HolderTwo) holder).ll_hot_list.setTag(position);
        }

    }

    /**
     * 提供圆角的Util
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int resId, int value) {
        // Builds a request for a local drawable with the same corner radius, used as the thumbnail
        // so the placeholder matches the rounded cover.
        RequestBuilder<Drawable> builder = Glide.with(context).load(resId);
        return builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(value)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cards.
        return hotCourse == null ? 0 : hotCourse.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an isNew value of exactly 1 picks the badge layout; 0 or any other value gives
        // HOLDER_TWO.
        HomeBean.DataBean.HotcoursesBean coursesBean = hotCourse.get(position);
        return coursesBean.getIsNew() == 1 ? HOLDER_ONE : HOLDER_TWO;
    }

    /**
     * Set by the parent adapter on each bind; clicks are dropped while it is null.
     */
    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }


    /**
     * Badge card: the same fields as HolderTwo plus iv_newIcon.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_hot_image;
        private TextView tv_hot_title;
        private ImageView iv_newIcon;
        private RelativeLayout ll_hot_list;
        private LinearLayout ll_orientation_and_stage;
        private TextView tv_orientation;
        private TextView tv_stage;
        private TextView tv_limit_time_sale;
        private TextView tv_current_price;
        private TextView tv_origin_price;

        public HolderOne(View view) {
            super(view);

            iv_hot_image = view.findViewById(R.id.iv_hot_image);
            tv_hot_title = view.findViewById(R.id.tv_hot_title);
            iv_newIcon = view.findViewById(R.id.iv_newIcon);
            ll_hot_list = view.findViewById(R.id.ll_hot_list);
            ll_orientation_and_stage = view.findViewById(R.id.ll_orientation_and_stage);
            tv_orientation = view.findViewById(R.id.tv_orientation);
            tv_stage = view.findViewById(R.id.tv_stage);
            tv_limit_time_sale = view.findViewById(R.id.tv_limit_time_sale);
            tv_current_price = view.findViewById(R.id.tv_current_price);
            tv_origin_price = view.findViewById(R.id.tv_origin_price);

            // The whole card root is the click target; its tag carries the position set during
            // binding.
            ll_hot_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //最新
            MobclickAgent.onEvent(context, "shouye_zuixinkecheng_onclick");

            // The tag holds the position at bind time and is used to read the bean back from the
            // current list.
            int tag = (int) v.getTag();
            HomeBean.DataBean.HotcoursesBean hotcoursesBean = hotCourse.get(tag);
            // The fast-click check runs after the analytics event and the list lookup, so the
            // event is logged even for taps that are then ignored.
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            if (onItem != null) {
                onItem.setOnItem(hotcoursesBean);
            }
        }
    }

    /**
     * Plain card without the status badge, used for every course whose isNew is not 1.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_hot_image;
        private TextView tv_hot_title;
        private RelativeLayout ll_hot_list;
        private LinearLayout ll_orientation_and_stage;
        private TextView tv_orientation;
        private TextView tv_stage;
        private TextView tv_limit_time_sale;
        private TextView tv_current_price;
        private TextView tv_origin_price;

        public HolderTwo(View view) {
            super(view);

            iv_hot_image = view.findViewById(R.id.iv_hot_image);
            tv_hot_title = view.findViewById(R.id.tv_hot_title);
            ll_hot_list = view.findViewById(R.id.ll_hot_list);
            ll_orientation_and_stage = view.findViewById(R.id.ll_orientation_and_stage);
            tv_orientation = view.findViewById(R.id.tv_orientation);
            tv_stage = view.findViewById(R.id.tv_stage);
            tv_limit_time_sale = view.findViewById(R.id.tv_limit_time_sale);
            tv_current_price = view.findViewById(R.id.tv_current_price);
            tv_origin_price = view.findViewById(R.id.tv_origin_price);

            ll_hot_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //最新
            MobclickAgent.onEvent(context, "shouye_zuixinkecheng_onclick");

            // Same tag-to-bean lookup as HolderOne, reading whatever list the adapter holds at
            // click time.
            int tag = (int) v.getTag();
            HomeBean.DataBean.HotcoursesBean hotcoursesBean = hotCourse.get(tag);
            if (NoFastClickUtils.isFastClick()){
                return;
            }
            if (onItem != null) {
                onItem.setOnItem(hotcoursesBean);
            }
        }
    }

    //点击item
    public interface OnItem {
        /**
         * Implemented by the parent adapter, which relays the course outward.
         */
        void setOnItem(HomeBean.DataBean.HotcoursesBean hotcoursesBean);
    }
}
