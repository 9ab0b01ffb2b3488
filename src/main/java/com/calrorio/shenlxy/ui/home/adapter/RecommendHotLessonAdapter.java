/*
 * Shows hot courses in a RecyclerView using two row layouts, chosen per item by its isNew value;
 * each row shows the title and a rounded image loaded with Glide. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and stores the
 * position in the item view's tag. The holders' click handlers read that tag back and pass it to
 * the listener set through setOnItemClick. setList swaps the whole list and rebinds every row.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;

import java.util.List;

public class RecommendHotLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied. getItemViewType and onBindViewHolder index it by
     * adapter position, so any change to it must be followed by a notify call.
     */
    List<HomeRecommendBean.DataBean.HotcoursesBean> hotCourse;
    private Context context;
    /**
     * Row click listener; it may stay null, and then clicks do nothing.
     */
    private RecommendHotLessonAdapter.onItem onItem;
    /**
     * The only values getItemViewType returns: HOLDER_ONE when isNew is 1, HOLDER_TWO for every
     * other value.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;

    public RecommendHotLessonAdapter(List<HomeRecommendBean.DataBean.HotcoursesBean> hotCourse, Context context) {
        this.hotCourse = hotCourse;
        this.context = context;
    }

    /**
     * Every row rebinds after this; a null list gives zero items through getItemCount.
     */
    public void setList(List<HomeRecommendBean.DataBean.HotcoursesBean> hotCourse) {
        this.hotCourse = hotCourse;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only HOLDER_ONE and HOLDER_TWO come from this adapter's getItemViewType, so the default
        // branch is not reached by its own types. attachToRoot is false because RecyclerView
        // attaches the row itself; the parent only supplies layout params.
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.item_one_home_recommend_hot_lesson, parent, false);
                RecommendHotLessonAdapter.HolderOne holderOne = new RecommendHotLessonAdapter.HolderOne(view);
                return holderOne;
            case HOLDER_TWO:
                view = inflater.inflate(R.layout.item_two_home_recommend_hot_lesson, parent, false);
                RecommendHotLessonAdapter.HolderTwo holderTwo = new RecommendHotLessonAdapter.HolderTwo(view);
                return holderTwo;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches differ only in the holder type; the title and the image request are the
        // same.
        HomeRecommendBean.DataBean.HotcoursesBean hotcoursesBean = hotCourse.get(position);
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;

            holderOne.tv_hot_title.setText(hotcoursesBean.getTitle());
            // Corners are rounded to 20 px. The placeholder shows while loading, fallback when the
            // image URL is null, and error when the load fails. The thumbnail loads the same
            // drawable with the same rounding, so whatever shows before the image arrives has
            // matching corners.
            Glide.with(context)
                .load(hotcoursesBean.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img)
                    .fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img))
                    .thumbnail(loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holderOne.iv_hot_image);
        } else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;

            holderTwo.tv_hot_title.setText(hotcoursesBean.getTitle());
            Glide.with(context)
                    .load(hotcoursesBean.getImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))
                            .placeholder(R.mipmap.placeholder_img)
                            .fallback(R.mipmap.placeholder_img)
                            .error(R.mipmap.placeholder_img))
                    .thumbnail(loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(holderTwo.iv_hot_image);

        }

        // 将数据保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    /**
     * Builds a Glide request for a drawable resource, cropped to rounded corners of radius px;
     * onBindViewHolder uses it as the thumbnail.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes  int id, int radius) {
        //设置圆角
        return Glide.with(context).load(id)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return hotCourse == null ? 0 : hotCourse.size();
    }

    public void setOnItemClick(RecommendHotLessonAdapter.onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnHotItem(View view, int position);
    }

    /**
     * 设置条目布局多样化
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example: isNew 1 gives HOLDER_ONE and the item_one layout; isNew 0 or 2 gives HOLDER_TWO
        // and the item_two layout.
        HomeRecommendBean.DataBean.HotcoursesBean bean = hotCourse.get(position);
        int type = bean.getIsNew();
        if (type == 1) {
            return HOLDER_ONE;
        } else {
            return HOLDER_TWO;
        }
    }

    /**
     * Row for items with isNew 1; it also looks up iv_newIcon.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_hot_image;
        private TextView tv_hot_title;
        private ImageView iv_newIcon;
        private RelativeLayout ll_hot_list;

        public HolderOne(View view) {

            super(view);
            iv_hot_image = view.findViewById(R.id.iv_hot_image);
            tv_hot_title = view.findViewById(R.id.tv_hot_title);
            iv_newIcon = view.findViewById(R.id.iv_newIcon);
            ll_hot_list = view.findViewById(R.id.ll_hot_list);
            // The holder is its own click listener on ll_hot_list, so taps land in onClick below.
            ll_hot_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is the clicked view's tag cast to Integer. With no listener set, the
            // tap is ignored.
            if (onItem != null) {
                onItem.setOnHotItem(view, (Integer) view.getTag());
            }
        }
    }

    /**
     * Row for all items whose isNew is not 1; it has the same fields as HolderOne except the new
     * icon.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_hot_image;
        private TextView tv_hot_title;
        private RelativeLayout ll_hot_list;

        public HolderTwo(View view) {

            super(view);
            iv_hot_image = view.findViewById(R.id.iv_hot_image);
            tv_hot_title = view.findViewById(R.id.tv_hot_title);
            ll_hot_list = view.findViewById(R.id.ll_hot_list);
            ll_hot_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItem != null) {
                onItem.setOnHotItem(view, (Integer) view.getTag());
            }
        }
    }
}
