/*
 * Shows a course's characteristics as a simple list, one row per CharacteristicsBean, with its
 * name as the title and its description as the content. The list is empty until setNewData
 * supplies data, and each call replaces the list and rebinds every row.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.CharacteristicsBean;

import java.util.List;

public class LessonIntroduceTimeAdapter extends RecyclerView.Adapter<LessonIntroduceTimeAdapter.Holder> {
    private Context context;

    private List<CharacteristicsBean> characteristics;

    public LessonIntroduceTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to it appear only after
     * another notify call.
     */
    public void setNewData(List<CharacteristicsBean> characteristics) {
        this.characteristics = characteristics;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_lesson_introduce_time, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CharacteristicsBean bean = characteristics.get(position);
        holder.tv_title.setText(bean.getName());
        holder.tv_content.setText(bean.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list, before setNewData is called, yields no rows.
        return characteristics == null ? 0 : characteristics.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_content;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
