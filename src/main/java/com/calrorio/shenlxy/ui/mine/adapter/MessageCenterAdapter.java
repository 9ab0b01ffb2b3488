/*
 * Shows the message center list. Each row's text highlights the course title inside the message
 * content, shows an enter button only for certain course types, and shows the formatted creation
 * time. The row and its enter button both carry the position tag and report the same bean to one
 * callback after a fast-click guard. setNewData replaces the list, and loadMore appends to it.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.Holder> {

    /**
     * Null until setNewData; loadMore and getListSize assume it is set.
     */
    private List<MessageCenterBean.DataBean.ListBean> data;
    private Context context;

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<MessageCenterBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adds the new page to the list passed to setNewData, so that caller's list grows too, then
     * rebinds all rows.
     */
    public void loadMore(List<MessageCenterBean.DataBean.ListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
        notifyDataSetChanged();
    }

    public int getListSize() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MessageCenterBean.DataBean.ListBean bean = data.get(position);
        int colorNormal = Color.parseColor("#005BAC");
        //匹配输出文案
        SpannableString spnText = TimeStampUtils.matcherSearchText(colorNormal, bean.getContent(), bean.getCourseTitle());
        holder.tv_title.setText(spnText);
        // Only the types "course", "my" and "renew" show the enter button; any other value, such
        // as an empty string, hides it.
        if (bean.getCourseType().equals("course") || bean.getCourseType().equals("my") || bean.getCourseType().equals("renew")) {
            holder.tv_enter.setVisibility(View.VISIBLE);
        }else {
            holder.tv_enter.setVisibility(View.GONE);
        }
        String time = TimeStampUtils.YearMonDayHourMin(bean.getCreatedTime());
        holder.tv_time.setText(time);
        // Both views get the same tag, so a tap on either resolves to this row's bean.
        holder.ll_list_item.setTag(position);
        holder.tv_enter.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout ll_list_item;
        private TextView tv_title;
        private TextView tv_enter;
        private TextView tv_time;

        public Holder(View view) {
            super(view);
            ll_list_item = (LinearLayout) view.findViewById(R.id.ll_list_item);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_enter = (TextView) view.findViewById(R.id.tv_enter);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            ll_list_item.setOnClickListener(this);
            tv_enter.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (NoFastClickUtils.isFastClick()) {
                return;
            }
            // The callback receives only the bean, so the receiver cannot tell whether the row or
            // the enter button was tapped.
            if (onItem != null) {
                onItem.setOnItem(data.get((Integer) view.getTag()));
            }
        }
    }

    private OnItem onItem;

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void setOnItem(MessageCenterBean.DataBean.ListBean listBean);
    }
}
