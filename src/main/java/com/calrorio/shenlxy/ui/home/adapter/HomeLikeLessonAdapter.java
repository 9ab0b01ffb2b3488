/*
 * Feeds a mixed "you may like" list with two card kinds chosen per item. getItemViewType maps a
 * bean of type 0 to HOLDER_ONE, a course card with price, tag and badge views, and any other type
 * to HOLDER_TWO, an open-course card with teacher, start time and booking status.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and stores the
 * position as the tag of the clickable root. Each holder's click handler reads that tag to pick
 * the bean and start a detail screen. Because holders are recycled, the optional views get their
 * visibility set on every branch.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.view.OpenLessonImageView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 你可能喜欢课程
 */
public class HomeLikeLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide loads, the pad check, analytics events and starting the detail activities.
     */
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows. The adapter reads the caller's list
     * directly and only ever replaces it whole.
     */
    private List<HomeGuessLikeBean> guessLikeBeans;

    /**
     * Returned by getItemViewType for type-0 beans and switched on in onCreateViewHolder; the two
     * constants only need to differ.
     */
    public static final int HOLDER_ONE = 1;
    public static final int HOLDER_TWO = 2;

    public HomeLikeLessonAdapter(List<HomeGuessLikeBean> guessLikeBeans, Context context) {
        this.guessLikeBeans = guessLikeBeans;
        this.context = context;
    }

    /**
     * Swaps the list reference and redraws every row, with no diffing.
     */
    public void setNewData(List<HomeGuessLikeBean> guessLikeBeans) {
        this.guessLikeBeans = guessLikeBeans;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // viewType comes from getItemViewType, which returns only HOLDER_ONE or HOLDER_TWO, so one
        // of the two cases always applies.
        switch (viewType) {
            case HOLDER_ONE:
                view = inflater.inflate(R.layout.item_home_like_one_list, parent, false);
                return new HolderOne(view);

            case HOLDER_TWO:
                view = inflater.inflate(R.layout.item_home_like_two_list, parent, false);
                return new HolderTwo(view);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches read the same bean at this position.
        HomeGuessLikeBean dataBean = guessLikeBeans.get(position);
        // 热门课程显示
        if (holder instanceof HomeLikeLessonAdapter.HolderOne) {

            HomeLikeLessonAdapter.HolderOne holderOne = (HomeLikeLessonAdapter.HolderOne) holder;
            holderOne.tv_hot_title.setText(dataBean.getTitle());
            // 图片
            Glide.with(context).load(dataBean.getPath()).apply(
                new RequestOptions().placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img))
                .into(holderOne.iv_image);

            // An empty orientation hides the tag, so a recycled holder never keeps the previous
            // row's text.
            if (!dataBean.getCourseOrientation().equals("")) {
                holderOne.tv_orientation.setText(dataBean.getCourseOrientation());
                holderOne.tv_orientation.setVisibility(View.VISIBLE);
            } else {
                holderOne.tv_orientation.setVisibility(View.GONE);
            }

            // Same rule as orientation: an empty stage hides its tag.
            if (!dataBean.getCourseStage().equals("")) {
                holderOne.tv_stage.setText(dataBean.getCourseStage());
                holderOne.tv_stage.setVisibility(View.VISIBLE);
            } else {
                holderOne.tv_stage.setVisibility(View.GONE);
            }

            // 限时特惠
            String currentPrice = dataBean.getPrice();
            String originPriceStr = dataBean.getOriginPrice();
            // parsePrice yields null for a missing or unusable price, and the later steps treat
            // null as "no price".
            Double price = parsePrice(currentPrice);
            Double originPrice = parsePrice(originPriceStr);
            // The card counts as discounted only when both prices parse and the current one is
            // lower. For example, "59" against "99" gives true, while an original price of "abc"
            // gives null and so false.
            boolean isDiscounted = price != null && originPrice != null && price < originPrice;

            if (isDiscounted) {
                // The sale tag shows only for discounted cards; the non-discounted branch hides
                // both it and the struck-through price.
                holderOne.tv_limit_time_sale.setVisibility(View.VISIBLE);
                // 横板显示原价 1、判断pad还是手机  2、判断原价、现价长度取出
                if (ScreenUtils.isPad(context)) {
                    // On a pad there is room, so the original price is always shown for a
                    // discounted card.
                    holderOne.tv_origin_price.setVisibility(View.VISIBLE);
                } else {
                    // On a phone, the original price is shown only if both raw strings together
                    // are at most 8 characters. For example, "59" + "99" = 4 shows it, while
                    // "1299.00" + "1999.00" = 14 hides it. Both strings are non-null here, because
                    // isDiscounted requires both to parse.
                    int titleLength = currentPrice.length() + originPriceStr.length();
                    if (titleLength <= 8) {
                        holderOne.tv_origin_price.setVisibility(View.VISIBLE);
                    } else {
                        holderOne.tv_origin_price.setVisibility(View.GONE);
                    }
                }
            } else {
                holderOne.tv_limit_time_sale.setVisibility(View.GONE);
                holderOne.tv_origin_price.setVisibility(View.GONE);
            }
            // The raw string is displayed rather than the parsed number, so "59.0" appears as
            // "¥59.0". An unparsable price clears the text and hides the view.
            holderOne.tv_current_price.setText(price == null ? "" : "¥" + currentPrice);
            holderOne.tv_current_price.setVisibility(price == null ? View.GONE : View.VISIBLE);
            // The original price text is set even when the view is hidden, so a later visibility
            // change never shows stale text.
            holderOne.tv_origin_price.setText(originPrice == null ? "" : "¥" + originPriceStr);
            // The strike-through flag is OR-ed into the existing paint flags, so repeating this on
            // every bind keeps the other flags and changes nothing after the first time.
            holderOne.tv_origin_price.getPaint().setFlags(holderOne.tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //是否是热门课程
            if (dataBean.getIsNew() == 0) {
                // An isNew value of 0 hides the badge whatever the course status is.
                holderOne.iv_newIcon.setVisibility(View.GONE);
            } else {
                holderOne.iv_newIcon.setVisibility(View.VISIBLE);
                // For any other isNew value, the status string picks one of five badge images, and
                // an unmatched status hides the badge. For example, isNew 1 with "hot" shows
                // icon_hot.
                if (dataBean.getCourseStatus().equals("new")) {
                    holderOne.iv_newIcon.setImageResource(R.mipmap.icon_new);
                } else if (dataBean.getCourseStatus().equals("hot")) {
                    holderOne.iv_newIcon.setImageResource(R.mipmap.icon_hot);
                } else if (dataBean.getCourseStatus().equals("limitfree")) {
                    holderOne.iv_newIcon.setImageResource(R.mipmap.icon_free);
                } else if (dataBean.getCourseStatus().equals("offline")) {
                    holderOne.iv_newIcon.setImageResource(R.mipmap.icon_good);
                } else if (dataBean.getCourseStatus().equals("increase")) {
                    holderOne.iv_newIcon.setImageResource(R.mipmap.icon_price_up);
                } else {
                    holderOne.iv_newIcon.setVisibility(View.GONE);
                }
            }
            // HolderOne.onClick reads this tag to find the bean.
            holderOne.ll_list_item.setTag(position);
        } else if (holder instanceof HomeLikeLessonAdapter.HolderTwo) {

            // This is the same element as dataBean, fetched again at the same position.
            HomeGuessLikeBean fourImgBean = guessLikeBeans.get(position);

            // Status 1 shows the booking label unselected, 2 shows the live label selected, and
            // any other value hides the label.
            if (fourImgBean.getOpenCourseStatus() == 1) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setVisibility(View.VISIBLE);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setText("预约中");
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setSelected(false);
            } else if (fourImgBean.getOpenCourseStatus() == 2) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setVisibility(View.VISIBLE);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setText("直播中");
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setSelected(true);
            } else {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_appointment_status.setVisibility(View.GONE);
            }

            //讲师信息
            ((HomeLikeLessonAdapter.HolderTwo) holder).tvTeacherName.setText(fourImgBean.getTeachersName());
            ((HomeLikeLessonAdapter.HolderTwo) holder).tv_teacher_title.setText(fourImgBean.getTeachersTitle());
            // The teacher avatar is circle-cropped, with ic_tourist used as the placeholder, the
            // fallback for a null source and the error image.
            Glide.with(context).load(fourImgBean.getTeachersHead())
                .apply(RequestOptions
                    .bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_tourist)
                    .fallback(R.mipmap.ic_tourist)
                    .error(R.mipmap.ic_tourist))
                .into(((HomeLikeLessonAdapter.HolderTwo) holder).ivTeacherHead);
            //设置大图
            Glide.with(context).load(dataBean.getLargePicture())
                .apply(new RequestOptions()
                    .placeholder(R.mipmap.placeholder_img)
                    .fallback(R.mipmap.placeholder_img)
                    .error(R.mipmap.placeholder_img))
                .into(((HomeLikeLessonAdapter.HolderTwo) holder).ivImage);
            // A null or "0" start time shows the no-time text. Otherwise the value is formatted by
            // TimeStampUtils as month, day, hour and minute.
            if (fourImgBean.getStartTime() == null || fourImgBean.getStartTime().equals("0")) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tvLessonTime.setText("暂无开课时间");
            } else {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tvLessonTime.setText(TimeStampUtils.MonDayHourMinWord(fourImgBean.getStartTime()));
            }
            ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setText(fourImgBean.getCourseStatus());
            // The course status string is both the button text and the style selector. "已预约" gets
            // one style and "观看直播" another, while "立即预约", "查看回放" and any other text share a third.
            if (fourImgBean.getCourseStatus().equals("已预约")) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setBackgroundResource(R.drawable.bg_border2_blue_and_lightblue_solid);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setTextColor(Color.parseColor("#7FC7FF"));
            } else if (fourImgBean.getCourseStatus().equals("立即预约") || fourImgBean.getCourseStatus().equals("查看回放")) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setBackgroundResource(R.drawable.bg_border2_blue_and_white_solid);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setTextColor(Color.parseColor("#198CE6"));
            } else if (fourImgBean.getCourseStatus().equals("观看直播")) {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setBackgroundResource(R.drawable.bg_border2_blue_solid);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setBackgroundResource(R.drawable.bg_border2_blue_and_white_solid);
                ((HomeLikeLessonAdapter.HolderTwo) holder).tv_lesson_status.setTextColor(Color.parseColor("#198CE6"));
            }
            ((HomeLikeLessonAdapter.HolderTwo) holder).llListItem.setTag(position);
        }
    }

    /**
     * Returns null for a null string, non-numeric text, NaN, infinity or a negative value, and the
     * number otherwise. For example, "12.5" gives 12.5, while "-1" and "free" both give null.
     */
    private static Double parsePrice(String priceStr) {
        if (priceStr == null) {
            return null;
        }
        try {
            double price = Double.parseDouble(priceStr);
            return (Double.isNaN(price) || Double.isInfinite(price) || price < 0) ? null : price;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return guessLikeBeans == null ? 0 : guessLikeBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 根据类型判断显示哪个 item
        HomeGuessLikeBean bean = guessLikeBeans.get(position);
        int type;
        // Only type 0 gives the course card; every other value, including negatives, gives the
        // open-course card.
        if (bean.getType() == 0) {
            type = HOLDER_ONE;
        } else {
            type = HOLDER_TWO;
        }

        return type;
    }

    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OpenLessonImageView iv_image;
        private TextView tv_hot_title, tv_orientation, tv_stage, tv_limit_time_sale, tv_current_price, tv_origin_price;
        private ImageView iv_newIcon;
        private RelativeLayout ll_list_item;

        public HolderOne(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_hot_title = itemView.findViewById(R.id.tv_hot_title);
            iv_newIcon = itemView.findViewById(R.id.iv_newIcon);
            ll_list_item = itemView.findViewById(R.id.ll_list_item);
            tv_orientation = itemView.findViewById(R.id.tv_orientation);
            tv_stage = itemView.findViewById(R.id.tv_stage);
            tv_limit_time_sale = itemView.findViewById(R.id.tv_limit_time_sale);
            tv_current_price = itemView.findViewById(R.id.tv_current_price);
            tv_origin_price = itemView.findViewById(R.id.tv_origin_price);
            // The listener is attached once; which bean it opens depends on the tag set at each
            // bind.
            ll_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The analytics event is sent before the fast-click check, so taps that are filtered
            // out are still counted.
            MobclickAgent.onEvent(context, "shouye_zuixinkecheng_onclick");
            HomeGuessLikeBean bean = guessLikeBeans.get((int) v.getTag());
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            // The course id and the "other" source are stored through LoginUtil before the
            // lesson-detail intent is built and started.
            LoginUtil.setCourseId(context, bean.getBigId());
            LoginUtil.setSource(context, "other");
            Intent intent1 = LoginUtil.goLessonDetailActivity(context);
            context.startActivity(intent1);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTeacherName, tvLessonTime, tv_teacher_title, tv_lesson_status, tv_appointment_status;
        private ImageView ivTeacherHead;
        private OpenLessonImageView ivImage;
        private RelativeLayout llListItem;

        public HolderTwo(View itemView) {
            super(itemView);
            llListItem = itemView.findViewById(R.id.ll_list_item);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivTeacherHead = itemView.findViewById(R.id.iv_teacher_head);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tv_teacher_title = itemView.findViewById(R.id.tv_teacher_title);
            tvLessonTime = itemView.findViewById(R.id.tv_lesson_time);
            tv_appointment_status = itemView.findViewById(R.id.tv_appointment_status);
            tv_lesson_status = itemView.findViewById(R.id.tv_lesson_status);
            llListItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No analytics event here. The bean is looked up from the tag before the fast-click
            // check.
            HomeGuessLikeBean bean = guessLikeBeans.get((int) v.getTag());
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            Intent intent = LoginUtil.goOpenLessonDetailActivity(context);
            // The open-course id travels to the detail screen as the "intent_id" extra.
            intent.putExtra("intent_id", bean.getOpenId());
            context.startActivity(intent);
        }
    }

}
