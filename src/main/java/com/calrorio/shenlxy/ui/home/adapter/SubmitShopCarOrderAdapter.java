/*
 * Shows a list of shopping-cart entries as RecyclerView rows, each with a cover image, a title and
 * a validity line. The adapter holds the list by reference, and setNewData swaps in a new list and
 * redraws every row. Holder looks up the three views once when a row is created, and
 * onBindViewHolder fills them from the entry at each position.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.List;

public class SubmitShopCarOrderAdapter extends RecyclerView.Adapter<SubmitShopCarOrderAdapter.Holder> {
    private List<ShoppingCarBean> orders;
    private Context context;

    public SubmitShopCarOrderAdapter(List<ShoppingCarBean> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    public void setNewData(List<ShoppingCarBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing no parent means the layout parameters on the row's XML root are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_nonpay_child_list, null);
        return new Holder(view);
    }

    /**
     * Unlike getItemCount this reads the list directly, so it needs the constructor or setNewData
     * to have supplied a non-null list.
     */
    public int getListSize(){
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ShoppingCarBean order = orders.get(position);
        // The selected state is what lets a TextView scroll as a marquee, if the row layout turns
        // that on.
        holder.tv_title.setSelected(true);
        holder.tv_title.setText(order.getTitle());

        // An expiry end date equal to the string "0" shows the permanent-validity text. Any other
        // value is formatted by TimeStampUtils.YearMonDayWord and followed by the expiry word. In
        // both cases the value sits inside a font tag, so Html.fromHtml colours it #FE5400 after
        // the plain label.
        if (order.getExpiryEndDate().equals("0")) {
            holder.tv_time.setText(Html.fromHtml("购买后有效期："+"<font color=\"#FE5400\">"+"永久有效"+"</font>"));
        } else {
            holder.tv_time.setText(Html.fromHtml("购买后有效期："+"<font color=\"#FE5400\">"+
                    TimeStampUtils.YearMonDayWord(order.getExpiryEndDate())+"到期"+"</font>"));
        }
        // Glide applies 20-pixel rounded corners to the cover. The same placeholder image is used
        // while loading, on error and when the cover is null. A rounded thumbnail of that
        // placeholder from GlideUtils is shown until the full image arrives.
        Glide.with(context)
                .load(order.getCover())
                        .apply(RequestOptions
                                .bitmapTransform(new RoundedCorners(20))
                                .placeholder(R.mipmap.placeholder_img)
                                .error(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context, R.mipmap.placeholder_img, 20))
                .into(holder.iv_cover);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orders == null ? 0 : orders.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title,tv_time;

        public Holder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
