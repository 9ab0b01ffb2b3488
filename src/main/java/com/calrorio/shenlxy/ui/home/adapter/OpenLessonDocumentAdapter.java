package com.calrorio.shenlxy.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;

/**
 * 公开课 - 文档列表
 * <p>
 * OpenLessonDocumentFragment shows this list when the open lesson has no document page of its own
 * (an empty lessonPrime): a single row saying the lesson has no document yet, in the same empty
 * layout the introduce tab uses.
 */
public class OpenLessonDocumentAdapter extends RecyclerView.Adapter<OpenLessonDocumentAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_lesson_empty, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.iv_emptyImage.setImageResource(R.mipmap.empty_lesson_icon);
        holder.tv_emptyContent.setText("暂无课程文档");
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final ImageView iv_emptyImage;
        private final TextView tv_emptyContent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_emptyImage = itemView.findViewById(R.id.iv_emptyImage);
            tv_emptyContent = itemView.findViewById(R.id.tv_emptyContent);
        }
    }
}
