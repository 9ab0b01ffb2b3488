/*
 * Shows the recommended fields as a list. Each row has a line, the field name and a nested
 * horizontal list of that field's courses, shown by RecommendGradeTwoAdapter. Each holder builds
 * its nested adapter and layout manager on its first bind. Later binds of that holder only swap
 * the course list in. A click on a row's enter icon goes to the registered onItem callback with
 * the row position.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;

import java.util.List;

public class RecommendGradeOneAdapter extends RecyclerView.Adapter<RecommendGradeOneAdapter.Holder> {
    private Context context;
    private List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldsAndCourses;
    private RecommendGradeOneAdapter.onItem onItem;
    /**
     * Reassigned on every bind, so between binds it holds the courses of whichever row was bound
     * last.
     */
    private List<HomeRecommendBean.DataBean.FieldsAndCoursesBean.CoursesBean> courses;
    public RecommendGradeOneAdapter(List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldsAndCourses, Context context){
        this.fieldsAndCourses=fieldsAndCourses;
        this.context=context;
    }
    /**
     * Replaces the list reference and redraws every row; nested course lists refresh as each row
     * is rebound.
     */
    public void setList(List<HomeRecommendBean.DataBean.FieldsAndCoursesBean> fieldsAndCourses){
        this.fieldsAndCourses=fieldsAndCourses;
        notifyDataSetChanged();
    }
    @SuppressLint("WrongViewCast")
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_recommend_grade_one_list, null);
        Holder holder = new Holder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeRecommendBean.DataBean.FieldsAndCoursesBean fieldsAndCoursesBean= fieldsAndCourses.get(position);
        courses =fieldsAndCoursesBean.getCourses();
        holder.v_viewLine.setBackgroundColor(Color.parseColor("#7ED321"));
        holder.tv_filed.setText(fieldsAndCoursesBean.getField().getName());
        // A recycled holder already owns its nested adapter and horizontal layout manager, so it
        // only swaps in the new course list. Without this check, each rebind would create a new
        // adapter and layout manager.
        if (holder.recommendTwoAdapter==null){
            holder.recommendTwoAdapter=new RecommendGradeTwoAdapter(courses,context);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            holder.rv_recommend_list.setLayoutManager(manager);
            holder.rv_recommend_list.setAdapter(holder.recommendTwoAdapter);
        }else {
            holder.recommendTwoAdapter.setNewList(courses);
        }
        // The tag records the position at bind time; clicks use getAdapterPosition instead.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null field list yields zero rows.
        return fieldsAndCourses==null?0:fieldsAndCourses.size();
    }

    /**
     * Only the enter icon is clickable; taps elsewhere in the row reach the nested course list.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View v_viewLine;
        private TextView tv_filed;
        private ImageView iv_enter;
        private RecyclerView rv_recommend_list;
        private RecommendGradeTwoAdapter recommendTwoAdapter;
        public Holder(@NonNull View itemView) {
            super(itemView);
            v_viewLine=itemView.findViewById(R.id.v_viewLine);
            tv_filed=itemView.findViewById(R.id.tv_filed);
            iv_enter=itemView.findViewById(R.id.iv_enter);
            rv_recommend_list=itemView.findViewById(R.id.rv_recommend_list);
            iv_enter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItem != null){
                // The position may be RecyclerView.NO_POSITION if the click lands while an update
                // is pending.
                onItem.setOnItem(v,getAdapterPosition());
            }
        }
    }
    public void setOnItemClick(RecommendGradeOneAdapter.onItem onItem){
        this.onItem=onItem;
    }

    public interface onItem{
        void setOnItem(View view, int position);
    }
}
