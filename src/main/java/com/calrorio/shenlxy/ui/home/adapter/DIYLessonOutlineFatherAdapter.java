/*
 * Renders a flat list of outline entries, where each entry's type picks its row. "chapter" entries
 * show a title, a remark and a nested list built from the entry's child list; "unit" entries show
 * a title and a remark; anything else is a lesson row with an icon chosen by lesson type and a
 * free badge. Chapter rows own a nested adapter that is created once per holder and refreshed on
 * rebind. Taps on lesson rows here, and taps forwarded from nested adapters, both reach the
 * listener set with setOnItemClick.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;

import java.util.List;

/**
 * Implements the nested adapter's callback so that clicks inside a chapter's child list can be
 * forwarded upward.
 */
public class DIYLessonOutlineFatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DIYLessonOutlineSonAdapter.onItem {
    private Context context;
    private List<OutLineBean> list_father;
    /**
     * Row codes: TYPE_1 is a lesson, TYPE_2 is a unit and TYPE_3 is a chapter. getItemViewType
     * picks the code, and onCreateViewHolder matches it to a layout.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;

    public DIYLessonOutlineFatherAdapter(Context ctx, List<OutLineBean> listChildren) {
        this.context = ctx;
        this.list_father = listChildren;
    }

    /**
     * The new list is held by reference. notifyDataSetChanged rebinds every row, so chapter rows
     * pass fresh child lists to their nested adapters.
     */
    public void setNewData(List<OutLineBean> listBeans) {
        this.list_father = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_diy_lesson_one, parent, false);
                return new HolderOne(view);

            case TYPE_2:
                view = inflater.inflate(R.layout.item_diy_lesson_two, parent, false);
                return new HolderTwo(view);

            case TYPE_3:
                view = inflater.inflate(R.layout.item_diy_lesson_three, parent, false);
                return new HolderThree(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The child list is read for every row but used only by chapter rows, as the data for
        // their nested adapter.
        OutLineBean lesson = list_father.get(position);
        List<OutLineBean> list_son = lesson.getList();
        // 判断item的类型
        if (holder instanceof HolderOne) {
            // 设置数据
            String lType = lesson.getLessonType();
            // lType must be non-null because equals is called on it. "doc", "ppt", "download" and
            // "flash" all share the material icon, and any unmatched type gets the exercise icon.
            if (lType.equals("live")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_live);

            } else if (lType.equals("text")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_picture_word);

            } else if (lType.equals("video")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_video);

            } else if (lType.equals("audio")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_audio);

            } else if (lType.equals("discuss")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_discuss);

            } else if (lType.equals("doc") || lType.equals("ppt")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);

            } else if (lType.equals("download")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);

            } else if (lType.equals("testpaper")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exam);

            } else if (lType.equals("homework")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_homework);

            } else if (lType.equals("exercise")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exercise);

            } else if (lType.equals("flash")) {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_material);
            } else {
                ((HolderOne) holder).iv_type.setImageResource(R.mipmap.icon_diy_exercise);
            }
            HolderOne holderOne = (HolderOne) holder;
            holderOne.tv_task.setText(lesson.getTitle());
            holderOne.tv_detail.setText(lesson.getRemark());

            // An empty remark hides the detail line, and any other text shows it. The remark must
            // be non-null.
            if (lesson.getRemark().equals("")) {
                holderOne.tv_detail.setVisibility(View.GONE);
            } else {
                holderOne.tv_detail.setVisibility(View.VISIBLE);
            }

            // The badge shows only when isFree is exactly the string "1"; any other value hides
            // it.
            if (lesson.getIsFree().equals("1")) {
                holderOne.tv_free_watch.setVisibility(View.VISIBLE);
            } else {
                holderOne.tv_free_watch.setVisibility(View.GONE);
            }

            // Stores the position so that HolderOne.onClick can look up the entry. It is reset on
            // each bind because holders are recycled.
            holderOne.rl_item.setTag(position);
        } else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;
            holderTwo.tv_section.setText(lesson.getTitle());
            holderTwo.tv_detail.setText(lesson.getRemark());
            if (lesson.getRemark().equals("")) {
                holderTwo.tv_detail.setVisibility(View.GONE);
            } else {
                holderTwo.tv_detail.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof HolderThree) {
            HolderThree holderThree = (HolderThree) holder;
            holderThree.tv_chapter.setText(lesson.getTitle());
            holderThree.tv_detail.setText(lesson.getRemark());
            if (lesson.getRemark().equals("")) {
                holderThree.tv_detail.setVisibility(View.GONE);
            } else {
                holderThree.tv_detail.setVisibility(View.VISIBLE);
            }
            // The nested adapter is built on the first bind of this holder with a default vertical
            // LinearLayoutManager. Later binds only swap in the current chapter's child list.
            if (holderThree.lessonSonAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                holderThree.rv_son_list.setLayoutManager(linearLayoutManager);
                holderThree.lessonSonAdapter = new DIYLessonOutlineSonAdapter(context, list_son);
                holderThree.rv_son_list.setAdapter(holderThree.lessonSonAdapter);
            } else {
                holderThree.lessonSonAdapter.setNewList(list_son);
            }
            // Reassigned on every bind so that a reused nested adapter forwards clicks to this
            // adapter.
            holderThree.lessonSonAdapter.setOnItemClick(this);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list_father == null ? 0 : list_father.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 判断item的类型
        OutLineBean lesson = list_father.get(position);
        String type = lesson.getType();
        if (type.equals("chapter")) {
            return TYPE_3;
        } else {
            if (type.equals("unit")) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }
        }
    }

    // 大章
    public class HolderThree extends RecyclerView.ViewHolder {
        private TextView tv_chapter, tv_detail;
        private DIYLessonOutlineSonAdapter lessonSonAdapter;
        private RecyclerView rv_son_list;

        public HolderThree(@NonNull View itemView) {
            super(itemView);
            tv_chapter = itemView.findViewById(R.id.tv_chapter);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            rv_son_list = itemView.findViewById(R.id.rv_son_list);
        }
    }

    //Section
    public class HolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_section, tv_detail;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_section = itemView.findViewById(R.id.tv_section);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }
    }

    //课程类型
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_item;
        private ImageView iv_type;
        private TextView tv_task, tv_detail;
        private TextView tv_free_watch;    // 免费推广项目

        public HolderOne(@NonNull View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_free_watch = itemView.findViewById(R.id.tv_free_watch);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            rl_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the row container has this listener. The tag gives the position from the last
            // bind, which is used to fetch the entry from the current list.
            switch (v.getId()) {
                case R.id.rl_item:
                    if (onItem != null) {
                        onItem.setOnItem(v, list_father.get((int) v.getTag()));
                    }
                    break;
            }
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Listener shared by direct lesson clicks and forwarded nested clicks; it may be null.
     */
    private onItem onItem;

    @Override
    public void setOnItem(View view, OutLineBean lesson) {
        if (onItem != null) {
            onItem.setOnItem(view, lesson);
        }
    }

    /**
     * Callback that receives the clicked view and its outline entry.
     */
    public interface onItem {
        void setOnItem(View view, OutLineBean lesson);
    }
}
