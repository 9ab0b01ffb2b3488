/*
 * Lists a chapter's child entries inside the outline's nested RecyclerView. "unit" entries use the
 * underlined layout and every other type uses the plain one. setNewList swaps the backing list and
 * redraws everything, and a null list shows nothing.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineIntroduceBean;

import java.util.List;

public class IntroduceSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Stored as given, not copied. Null is allowed and reads as empty.
     */
    private List<OutLineIntroduceBean> sonList;

    public IntroduceSonAdapter(List<OutLineIntroduceBean> sonList) {
        this.sonList = sonList;
    }

    /**
     * Replaces the reference and rebinds all rows.
     */
    public void setNewList(List<OutLineIntroduceBean> sonList) {
        this.sonList = sonList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType returns only 1 or 2, so one case always matches. These ids may overlap
        // the outer adapter's, because this nested RecyclerView has its own view pool unless one
        // is shared.
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_lesson_introduce_one, parent,false);
                holder = new HolderOne(view);
                break;
            case TYPE_2:
                view = inflater.inflate(R.layout.item_lesson_introduce_two, parent,false);
                holder = new HolderTwo(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OutLineIntroduceBean bean = sonList.get(position);
        // With just two view types, any holder that is not HolderOne is HolderTwo, so the cast in
        // the else branch holds.
        if (holder instanceof HolderOne) {
            ((HolderOne) holder).tv_task.setText(bean.getTitle());
        } else{
            ((HolderTwo) holder).tv_section.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return sonList == null ? 0 : sonList.size();
    }

    /**
     * Declared after the methods that use them, which is fine for instance fields. The values must
     * stay distinct.
     */
    private final int TYPE_1 = 1;//普通
    private final int TYPE_2 = 2;//带下划线

    @Override
    public int getItemViewType(int position) {
        OutLineIntroduceBean introduceBean = sonList.get(position);
        String type = introduceBean.getType();
        // getType must be non-null. Only the exact string "unit" selects the underlined row.
        if (type.equals("unit")) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    public class HolderOne extends RecyclerView.ViewHolder {
        private TextView tv_task;

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            tv_task = itemView.findViewById(R.id.tv_task);
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
        }
    }
}
