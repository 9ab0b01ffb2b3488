/*
 * Shows a list of choices, each with an image and a label, and keeps at most one of them selected.
 * setNewData loads the choices and clears any selection. Tapping a row reads the position stored
 * in its tag, records it through setSelect and redraws every row so only that row looks selected.
 * getChoice then returns the chosen value.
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
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;

import java.util.List;

/**
 * @Type 选择选项
 */
public class SelectFieldStep2Adapter extends RecyclerView.Adapter<SelectFieldStep2Adapter.Holder> {



    private Context context;
    private List<QuestionListBean.DataBean.Question2Bean.ChoiceBean> choice;
    /**
     * Index into choice of the single selected row, or -1 when nothing is chosen; setNewData
     * resets it to -1 so an old index never points into a new list.
     */
    private int selectPosition = -1;

    public SelectFieldStep2Adapter(Context context){
        this.context = context;
    }

    public void setNewData(List<QuestionListBean.DataBean.Question2Bean.ChoiceBean> list){
        choice = list;
        selectPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 选择

     */
    public void setSelect(int position){
        // Redraws all rows rather than just one, so the previously selected row also loses its
        // selected state.
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取选择的选项
     */
    public String getChoice(){
        // With no selection a fixed placeholder text is returned instead of a choice value.
        if (selectPosition==-1){
            return "未选择";
        }
        return choice.get(selectPosition).getValue();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sl_item_select_field_step1, null);
        return new Holder(inflate);
    }

    /**
     * Reads choice directly, so it needs setNewData to have supplied a list first; getItemCount is
     * the count that tolerates a null list.
     */
    public int getListSize(){
        return choice.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuestionListBean.DataBean.Question2Bean.ChoiceBean bean = choice.get(position);

        if (selectPosition==position){
            holder.ll_item.setSelected(true);
        }else {
            holder.ll_item.setSelected(false);
        }

        Glide.with(context).load(bean.getImg()).into(holder.iv_head);
        holder.tv_title.setText(bean.getValue());

        // The position is stored on the clickable layout so the holder's click handler knows which
        // choice was tapped; every rebind refreshes it when rows are recycled.
        holder.ll_item.setTag(position);
    }

    @Override
    public int getItemCount() {
        return choice == null ? 0 : choice.size();
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView iv_head;
        private TextView tv_title;
        private LinearLayout ll_item;



        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
           setSelect(position);
        }
    }
}
