/*
 * Lists shopping-cart courses in two row layouts, chosen per item by course status. Statuses 1, 3
 * and 4 use the first layout; every other status uses the second, which labels the course as full
 * or removed. notifyAdapter either replaces or extends the list, and setEditMode switches
 * second-layout rows between a plain icon and a selectable box. setOnItemClick installs the
 * listener that receives every row click and long press. Selection is only read here from each
 * bean's isSelect flag; changing it is left to the listener, which gets the whole list along with
 * the tapped position.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;

    private Context context;
    private List<ShoppingCarBean> mList;
    private onItem onItem;
    /**
     * 0 is the normal mode and any other value counts as edit mode in onBindViewHolder; only rows
     * of the second layout react to it.
     */
    private int mEditMode = 0;

    public ShoppingCarAdapter(Context context) {
        this.context = context;
    }


    /**
     * With isCleared false the given list replaces the current one; with true its items are
     * appended, so 10 rows plus a 5-item page gives 15. Appending needs an existing list, either
     * from an earlier call or from getMyList.
     */
    public void notifyAdapter(List<ShoppingCarBean> list, boolean isCleared) {
        if (!isCleared) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first access so callers always get a non-null list. It returns the
     * adapter's own list, so changes made to it show up after the next notify.
     */
    public List<ShoppingCarBean> getMyList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Rebinds every row so each second-layout row switches between icon and select box at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                inflate = inflater.inflate(R.layout.sl_item_shopping_car_list_one, parent, false);
                return new HolderOne(inflate);
            case HOLDER_TWO:
                inflate = inflater.inflate(R.layout.sl_item_shopping_car_list_two, parent, false);
                return new HolderTwo(inflate);
        }

        // Not reached for the types getItemViewType produces, since it returns only HOLDER_ONE or
        // HOLDER_TWO.
        return null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShoppingCarBean bean = mList.get(position);
        if (holder instanceof HolderOne) {
            // Selected state is set in both branches because recycled rows keep the look of their
            // previous item.
            if (bean.isSelect()){
                ((HolderOne) holder).tv_select.setSelected(true);
            }else {
                ((HolderOne) holder).tv_select.setSelected(false);
            }
            ((HolderOne) holder).tv_title.setText(bean.getTitle());

            // Merged courses show no start time; the text below is still set but stays hidden.
            if(bean.isMergeCourse()){
                ((HolderOne) holder).tv_start_time.setVisibility(View.GONE);
            } else {
                ((HolderOne) holder).tv_start_time.setVisibility(View.VISIBLE);

            }
            ((HolderOne) holder).tv_start_time.setText("开课时间：" + TimeStampUtils.YearMonDayWord(bean.getStartTime()));
            ((HolderOne) holder).tv_price.setText("¥" + bean.getCurrentPrice());
            ((HolderOne) holder).tv_ori_price.setText("¥" + bean.getOriginPrice());
            ((HolderOne) holder).tv_ori_price.getPaint().setFlags(((HolderOne) holder).tv_ori_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The original price appears only when it differs from the current one, so a course
            // whose two prices are both 99 shows a single price.
            if (bean.getOriginPrice().equals(bean.getCurrentPrice())) {
                ((HolderOne) holder).tv_ori_price.setVisibility(View.GONE);
            } else {
                ((HolderOne) holder).tv_ori_price.setVisibility(View.VISIBLE);
            }

            // Loads the cover with corners rounded by 20 and uses the same placeholder image while
            // loading, for a null cover and after a failed load. A thumbnail built by GlideUtils
            // from that placeholder, with the same radius, is shown first.
            Glide.with(context).load(bean.getCover())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(20))
                            .placeholder(R.mipmap.placeholder_img)
                            .fallback(R.mipmap.placeholder_img)
                            .error(R.mipmap.placeholder_img))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(((HolderOne) holder).iv_cover);
            // An isNew value of "0" hides the badge; any other value shows a badge picked by the
            // course set status.
            if (bean.getIsNew().equals("0")) {
                ((HolderOne) holder).iv_newIcon.setVisibility(View.GONE);
            } else{
                ((HolderOne)holder).iv_newIcon.setVisibility(View.VISIBLE);
                // Five status strings each map to their own icon; any other string hides the badge
                // again. Visibility is set before this check because a recycled row may have been
                // hidden.
                if (bean.getCourseSetStatus().equals("new")) {
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_new);
                }else if(bean.getCourseSetStatus().equals("hot")){
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_hot);
                }else if(bean.getCourseSetStatus().equals("limitfree")){
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_free);
                }else if(bean.getCourseSetStatus().equals("offline")){
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_good);
                }else if(bean.getCourseSetStatus().equals("increase")){
                    ((HolderOne) holder).iv_newIcon.setImageResource(R.mipmap.icon_price_up);
                }else{
                    ((HolderOne) holder).iv_newIcon.setVisibility(View.GONE);
                }
            }
            ((HolderOne) holder).ll_item.setTag(position);
            ((HolderOne) holder).tv_select.setTag(position);
        } else if (holder instanceof HolderTwo) {

            // In mode 0 only the plain icon shows; in edit mode the select box replaces it and
            // reflects the bean's isSelect flag.
            if (mEditMode == 0) {
                //显示普通状态
                ((HolderTwo) holder).tv_select_icon.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_select.setVisibility(View.GONE);
            } else {
                //显示编辑状态
                ((HolderTwo) holder).tv_select_icon.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_select.setVisibility(View.VISIBLE);
                if (bean.isSelect()){
                    ((HolderTwo) holder).tv_select.setSelected(true);
                }else {
                    ((HolderTwo) holder).tv_select.setSelected(false);
                }
            }

            if(bean.isMergeCourse()){
                ((HolderTwo) holder).tv_start_time.setVisibility(View.GONE);
            } else {
                ((HolderTwo) holder).tv_start_time.setVisibility(View.VISIBLE);
            }

            ((HolderTwo) holder).tv_title.setText(bean.getTitle());
            ((HolderTwo) holder).tv_start_time.setText("开课时间：" + TimeStampUtils.YearMonDayWord(bean.getStartTime()));
            //已报满 或者 已下架
            ((HolderTwo) holder).tv_price.setText("¥" + bean.getCurrentPrice());
            ((HolderTwo) holder).tv_no_lesson.setText("去看看别的课程吧~");
            // Status 2 marks a full course and keeps time and price visible; because it runs after
            // the merge-course check, it decides the final start-time visibility. Every other
            // status reaching this layout is labelled removed, hides time and price and shows the
            // suggestion text instead.
            if (bean.getCourseStatus() == 2) {
                ((HolderTwo) holder).tv_status.setText("已报满");
                ((HolderTwo) holder).tv_start_time.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_price.setVisibility(View.VISIBLE);
                ((HolderTwo) holder).tv_no_lesson.setVisibility(View.GONE);
            } else {
                ((HolderTwo) holder).tv_status.setText("已下架");
                ((HolderTwo) holder).tv_start_time.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_price.setVisibility(View.GONE);
                ((HolderTwo) holder).tv_no_lesson.setVisibility(View.VISIBLE);
            }

            // Same cover loading, rounding and placeholders as the first layout.
            Glide.with(context).load(bean.getCover())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(20))
                            .placeholder(R.mipmap.placeholder_img)
                            .fallback(R.mipmap.placeholder_img)
                            .error(R.mipmap.placeholder_img))
                    .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                    .into(((HolderTwo) holder).iv_cover);
            // Badge rules mirror the first layout.
            if (bean.getIsNew().equals("0")) {
                ((HolderTwo) holder).iv_newIcon.setVisibility(View.GONE);
            }else{
                ((HolderTwo)holder).iv_newIcon.setVisibility(View.VISIBLE);
                if (bean.getCourseSetStatus().equals("new")) {
                    ((HolderTwo) holder).iv_newIcon.setImageResource(R.mipmap.icon_new);
                }else if(bean.getCourseSetStatus().equals("hot")){
                    ((HolderTwo) holder).iv_newIcon.setImageResource(R.mipmap.icon_hot);
                }else if(bean.getCourseSetStatus().equals("limitfree")){
                    ((HolderTwo) holder).iv_newIcon.setImageResource(R.mipmap.icon_free);
                }else if(bean.getCourseSetStatus().equals("offline")){
                    ((HolderTwo) holder).iv_newIcon.setImageResource(R.mipmap.icon_good);
                }else if(bean.getCourseSetStatus().equals("increase")){
                    ((HolderTwo) holder).iv_newIcon.setImageResource(R.mipmap.icon_price_up);
                }else{
                    ((HolderTwo) holder).iv_newIcon.setVisibility(View.GONE);
                }
            }
            ((HolderTwo) holder).ll_item.setTag(position);
            ((HolderTwo) holder).tv_select.setTag(position);
            ((HolderTwo) holder).tv_select_icon.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until a list has been supplied.
        return mList == null ? 0 : mList.size();
    }

    /**
     * setOnItem gets the tapped view (row or select box), its position and the whole list, so the
     * receiver can tell the two views apart and change any bean. setOnLongItem gets only the bean
     * at the long-pressed position.
     */
    public interface onItem {
        void setOnItem(View view, int position, List<ShoppingCarBean> mList);

        void setOnLongItem(View view, int position, ShoppingCarBean bean);
    }


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Holder for statuses 1, 3 and 4. Both the row and the select box send clicks to the same
     * listener call, and only the row reacts to long presses.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView tv_title, tv_price, tv_ori_price, tv_select,tv_start_time;
        private ImageView iv_cover, iv_newIcon;
        private RelativeLayout ll_item;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_ori_price = itemView.findViewById(R.id.tv_ori_price);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_newIcon = itemView.findViewById(R.id.iv_newIcon);
            ll_item.setOnClickListener(this);
            tv_select.setOnClickListener(this);
            ll_item.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener taps are ignored; the position comes from the tag set in
            // onBindViewHolder.
            if (onItem != null) {
                onItem.setOnItem(v, (Integer) v.getTag(), mList);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onItem != null) {
                onItem.setOnLongItem(view, (Integer) view.getTag(), mList.get((Integer) view.getTag()));
            }
            // Returning true consumes the long press, so the row's ordinary click does not also
            // fire.
            return true;
        }
    }

    /**
     * Holder for the remaining statuses; it wires the same click and long-press routing as
     * HolderOne.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView tv_title, tv_start_time, tv_price, tv_select_icon, tv_select, tv_status, tv_no_lesson;
        private RelativeLayout ll_item;
        private ImageView iv_cover, iv_newIcon;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_select_icon = itemView.findViewById(R.id.tv_select_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_no_lesson = itemView.findViewById(R.id.tv_no_lesson);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_newIcon = itemView.findViewById(R.id.iv_newIcon);
            ll_item.setOnClickListener(this);
            tv_select.setOnClickListener(this);
            ll_item.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null) {
                onItem.setOnItem(v, (Integer) v.getTag(), mList);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onItem != null) {
                onItem.setOnLongItem(view, (Integer) view.getTag(), mList.get((Integer) view.getTag()));
            }
            return true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row type depends only on course status: 1, 3 or 4 give HOLDER_ONE, and 2 or any other
        // value gives HOLDER_TWO. The bind code shows status 2 there as full and anything else as
        // removed.
        ShoppingCarBean bean = mList.get(position);
        if (bean.getCourseStatus() == 1 || bean.getCourseStatus() == 3 || bean.getCourseStatus() == 4) {
            return HOLDER_ONE;
        }
        return HOLDER_TWO;
    }
}
