/*
 * Shows downloaded courses in a RecyclerView. Each row has a cover, a title, the number of cached
 * items for that course, the total size, and a check marker that appears only in edit mode. The
 * cached-item count is read from a GreenDao store chosen by the id given to the constructor. Rows
 * store their position as a tag, and the adapter itself handles row clicks. After a fast-click
 * guard, it passes that position and the whole list to the registered callback.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedBean;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is registered as the click listener of every row view, so one onClick serves all
 * rows.
 */
public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.Holder> implements View.OnClickListener {

    /**
     * Stays null until notifyAdapter, setAdapter or getMyList assigns it; getItemCount treats null
     * as zero rows.
     */
    private List<DownloadedBean> mList;
    private boolean isEdit;
    private Context context;
    private M3U8TaskDao daoEd;

    public DownloadedAdapter(Context context, String intentId) {
        this.context = context;
        // The store name is built from the id, so intentId "7" opens the store named
        // "dbDownloaded7".
        daoEd = GreenDaoUtils.getInstance(context, "dbDownloaded" + intentId);
    }

    public void notifyAdapter(List<DownloadedBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Lazily creates and keeps an empty list, so callers always get a non-null list and items they
     * add land in the adapter's own list.
     */
    public List<DownloadedBean> getMyList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    //添加编辑状态
    public void setEditMode(boolean isEdit) {
        // Rebinding every row is what shows or hides the check markers and applies each bean's
        // isSelect flag.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view itself.
     */
    public void setAdapter(List<DownloadedBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cache_dled_list, parent, false);
        Holder holder = new Holder(view);
        // The listener is set once per created view, and the clicked position comes from the tag
        // set in each bind, so recycled views report their current row.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadedBean downloadedBean = mList.get(position);
        RequestOptions mRequestOptions = new RequestOptions();
        Glide.with(context).load(downloadedBean.getImage())
                .apply(mRequestOptions.bitmapTransform(new RoundedCorners(20))
                .placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img))
                .thumbnail(GlideUtils.getInstance().loadTransform(context,R.mipmap.placeholder_img,20))
                .into(holder.iv_image);
        holder.tv_title.setText(downloadedBean.getTitle());
        //设置已缓存数
        int nodeNum = daoEd.queryBuilder().where(M3U8TaskDao.Properties.CourseId.eq(downloadedBean.getCourseId())).list().size();
        holder.tv_dl_node.setText("已缓存" + nodeNum + "节");
        //设置缓存大小
        holder.tv_total_size.setText(downloadedBean.getTotalSize());
        // The selected state is drawn only in edit mode; outside it the marker is hidden whatever
        // isSelect holds.
        if (!isEdit) {
            holder.iv_check.setVisibility(View.GONE);
        } else {
            holder.iv_check.setVisibility(View.VISIBLE);
            if (downloadedBean.isSelect()) {
                holder.iv_check.setSelected(true);
            } else {
                holder.iv_check.setSelected(false);
            }
        }
        // Read back in onClick to find the tapped row.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView iv_image,iv_check;
        private TextView tv_dl_node, tv_title,tv_total_size;
        private LinearLayout ll_cache_item;

        public Holder(View view) {
            super(view);
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_dl_node = (TextView) view.findViewById(R.id.tv_dl_node);
            tv_total_size = (TextView) view.findViewById(R.id.tv_total_size);
            ll_cache_item = (LinearLayout) view.findViewById(R.id.ll_cache_item);
        }
    }

    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void setOnItem(int position, List<DownloadedBean> mList);
    }

    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()){
            return;
        }
        if (onItem == null) {
            return;
        }
        // Hands over the live list reference, so any changes the callback makes go straight into
        // the adapter's data.
        onItem.setOnItem((Integer) v.getTag(), mList);
    }
}
