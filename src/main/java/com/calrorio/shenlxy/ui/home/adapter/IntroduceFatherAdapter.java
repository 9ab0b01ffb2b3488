/*
 * Shows a course outline between an HTML header and an HTML footer. Adapter position 0 is the
 * header (summary1), the last position is the footer (summary2), and position p in between shows
 * list_father entry p-1. "chapter" entries get an expandable row with a nested IntroduceSonAdapter
 * for their children; "unit" and other entries get plain rows. A tap on a chapter's top area sends
 * the view and adapter position to the onItem listener. Calling setSelection with that position
 * flips the entry's isShow and triggers a payload rebind that expands or collapses the row.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.calrorio.shenlxy.ui.home.entity.OutLineIntroduceBean;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class IntroduceFatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type ids. The five values must stay distinct, because onCreateViewHolder switches on
     * them; header and footer use 4 and 5.
     */
    private final int TYPE_1 = 0;//普通
    private final int TYPE_2 = 1;//带下划线
    private final int TYPE_3 = 2;//带箭头
    private final int TYPE_4 = 4;//头布局
    private final int TYPE_5 = 5;//尾布局

    /**
     * When this is null, getItemCount returns 0, so neither header nor footer is shown.
     */
    private List<OutLineIntroduceBean> list_father;
    /**
     * Scratch field, overwritten on each entry bind with that entry's children.
     */
    private List<OutLineIntroduceBean> listSon;
    private Context context;
    /**
     * HTML for the header (summary1) and footer (summary2). A null value leaves that HtmlTextView
     * unchanged.
     */
    private String summary1;
    private String summary2;
    /**
     * Holds the nested adapter most recently created while binding a chapter row.
     */
    private IntroduceSonAdapter introduceSonAdapter;

    public IntroduceFatherAdapter(List<OutLineIntroduceBean> list_father, Context context) {
        this.list_father = list_father;
        this.context = context;
    }

    /**
     * Replaces the entries and both summaries together, then redraws every row including header
     * and footer.
     */
    public void setList(List<OutLineIntroduceBean> list_father,String summary1,String summary2) {
        this.list_father = list_father;
        this.summary1=summary1;
        this.summary2=summary2;
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position, so the entry is at position-1. For example, position 3 toggles
     * list_father[2]. Position 0 or the footer position would fall outside the list.
     */
    public void setSelection(int position) {
        if (list_father.get(position - 1).isShow()) {
            list_father.get(position - 1).setShow(false);
        } else {
            list_father.get(position - 1).setShow(true);
        }
        // Any non-null payload sends the bind to the payload branch; the string itself is never
        // read.
        notifyItemChanged(position, "局部刷新");
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        // getItemViewType returns only these five values, so one case always matches and the
        // holder is not left null.
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.item_lesson_introduce_one, parent,false);
                holder = new HolderOne(view);
                break;
            case TYPE_2:
                view = inflater.inflate(R.layout.item_lesson_introduce_two, parent,false);
                holder = new HolderTwo(view);
                break;
            case TYPE_3:
                view = inflater.inflate(R.layout.item_lesson_introduce_three, parent,false);
                holder = new HolderThree(view);
                break;
            case TYPE_4:
                view = inflater.inflate(R.layout.item_lesson_introduce_four, parent,false);
                holder = new HolderFour(view);
                break;
            case TYPE_5:
                view = inflater.inflate(R.layout.item_lesson_introduce_five, parent,false);
                holder = new HolderFive(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Non-empty payloads come from setSelection,
        // which targets an outline entry, so position-1 is a valid index.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            OutLineIntroduceBean bean = list_father.get(position - 1);
            listSon = bean.getList();
            if (holder instanceof HolderOne) {
                ((HolderOne) holder).tv_task.setText(bean.getTitle());
            } else if (holder instanceof HolderTwo) {
                ((HolderTwo) holder).tv_section.setText(bean.getTitle());
            } else if (holder instanceof HolderThree) {
                HolderThree holderThree = (HolderThree) holder;
                holderThree.tv_chapter.setText(bean.getTitle());
                // Expansion waits 100 ms on a Handler for the current (main) thread. When it
                // fires, it checks that the bean is still shown, the list still exists, and bean
                // index + 1 still equals this holder's adapter position. If the holder was rebound
                // or moved meanwhile, for example bean index 2 no longer at position 3, nothing is
                // applied.
                if (bean.isShow()) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!bean.isShow() || list_father == null
                                    || list_father.indexOf(bean) + 1 != holderThree.getAdapterPosition()) {
                                return;
                            }
                            ((HolderThree) holder).iv_arrow.setImageResource(R.mipmap.arrow_top);
                            ((HolderThree) holder).rv_list_son.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    // Collapsing is applied at once, without the delay.
                    holderThree.iv_arrow.setImageResource(R.mipmap.arrow_bottom);
                    holderThree.rv_list_son.setVisibility(View.GONE);
                }
                // The child list is attached with a vertical LinearLayoutManager and an
                // IntroduceSonAdapter over this chapter's children.
                if (holderThree.introduceSonAdapter == null) {
                    introduceSonAdapter = new IntroduceSonAdapter(listSon);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    holderThree.rv_list_son.setLayoutManager(layoutManager);
                    holderThree.rv_list_son.setAdapter(introduceSonAdapter);
                } else {
                    introduceSonAdapter.setNewList(listSon);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header and footer have no list entry, so they are bound only from the summaries.
        if (addHead(position) || addFoot(position)){
            if (holder instanceof HolderFour){
                if (summary1!=null){
                    HolderFour holderFour= (HolderFour) holder;
                    // HtmlHttpImageGetter is bound to the same view to fetch images referenced in
                    // the HTML.
                    holderFour.tv_summary.setHtml(summary1,new HtmlHttpImageGetter(holderFour.tv_summary,null,true));
                }
            }else if (holder instanceof HolderFive){
                if (summary2!=null){
                    HolderFive holderFive= (HolderFive) holder;
                    holderFive.tv_summary.setHtml(summary2,new HtmlHttpImageGetter(holderFive.tv_summary,null,true));
                }
            }
        }else {
            OutLineIntroduceBean bean = list_father.get(position - 1);
            listSon = bean.getList();
            if (holder instanceof HolderOne) {
                ((HolderOne) holder).tv_task.setText(bean.getTitle());
            } else if (holder instanceof HolderTwo) {
                ((HolderTwo) holder).tv_section.setText(bean.getTitle());
            } else if (holder instanceof HolderThree) {
                // Entries fill positions 1..size, so position == size is the last entry, and its
                // divider is hidden. For example, with 4 entries the chapter at position 4 hides
                // v_line, and the footer sits at 5.
                if (position==list_father.size()){
                    ((HolderThree) holder).v_line.setVisibility(View.GONE);
                }else{
                    ((HolderThree) holder).v_line.setVisibility(View.VISIBLE);
                }
                HolderThree holderThree = (HolderThree) holder;
                holderThree.tv_chapter.setText(bean.getTitle());
                // A full bind applies the expanded state immediately; only the payload path delays
                // it.
                if (bean.isShow()) {
                    holderThree.iv_arrow.setImageResource(R.mipmap.arrow_top);
                    holderThree.rv_list_son.setVisibility(View.VISIBLE);
                } else {
                    holderThree.iv_arrow.setImageResource(R.mipmap.arrow_bottom);
                    holderThree.rv_list_son.setVisibility(View.GONE);
                }
                if (holderThree.introduceSonAdapter == null) {
                    introduceSonAdapter = new IntroduceSonAdapter(listSon);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    holderThree.rv_list_son.setLayoutManager(layoutManager);
                    holderThree.rv_list_son.setAdapter(introduceSonAdapter);
                } else {
                    introduceSonAdapter.setNewList(listSon);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds 2 for the header and footer. An empty but non-null list gives 2: header at 0 and
        // footer at 1.
        return list_father == null ? 0 : list_father.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header and footer are checked before indexing the list, because positions 0 and
        // count-1 have no entry.
        if (addHead(position)) {
            return TYPE_4;
        }
        if (addFoot(position)) {
            return TYPE_5;
        }
        OutLineIntroduceBean introduceBean = list_father.get(position - 1);
        String type = introduceBean.getType();
        // getType must be non-null. "chapter" maps to the expandable row, "unit" to the underlined
        // row, and anything else to the plain row.
        if (type.equals("chapter")) {
            return TYPE_3;
        } else if (type.equals("unit")) {
            return TYPE_2;
        } else {
            return TYPE_1;
        }
    }

    /**
     * 判断是否添加 FootView
     */
    private boolean addFoot(int position) {
        // Follows getItemCount, so the footer moves whenever the list size changes.
        return position == getItemCount() - 1;
    }

    /**
     * 判断是否添加 HeadView
     */
    private boolean addHead(int position) {
        return position == 0;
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

    /**
     * Row for a "chapter" entry: a tappable top area, an arrow showing the expanded state, and a
     * nested child list.
     */
    public class HolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_chapter;
        private ImageView iv_arrow;
        private RecyclerView rv_list_son;
        private RelativeLayout rv_top;
        private IntroduceSonAdapter introduceSonAdapter;
        private View v_line;


        public HolderThree(@NonNull View itemView) {
            super(itemView);
            rv_top = itemView.findViewById(R.id.rv_top);
            tv_chapter = itemView.findViewById(R.id.tv_chapter);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            rv_list_son = itemView.findViewById(R.id.rv_list_son);
            v_line=itemView.findViewById(R.id.v_line);
            // Only the top area takes taps, so taps inside the expanded child list do not toggle
            // the chapter.
            rv_top.setOnClickListener(HolderThree.this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while an update is pending layout, and
            // such a tap is ignored.
            if (onItem != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Sends the adapter position (1-based into list_father), a value setSelection
                // accepts as is.
                onItem.setOnItem(v, getAdapterPosition());
            }
        }
    }

    /**
     * Header holder that renders summary1 as HTML.
     */
    public class HolderFour extends RecyclerView.ViewHolder {
        private HtmlTextView tv_summary;

        public HolderFour(@NonNull View itemView) {
            super(itemView);
            tv_summary = itemView.findViewById(R.id.tv_summary);
        }
    }

    /**
     * Footer holder that renders summary2 as HTML.
     */
    public class HolderFive extends RecyclerView.ViewHolder {
        private HtmlTextView tv_summary;

        public HolderFive(@NonNull View itemView) {
            super(itemView);
            tv_summary = itemView.findViewById(R.id.tv_summary);
        }
    }


    /**
     * Listener for chapter-row taps; in this adapter only setOnItem is called.
     */
    public interface onItem {
        void setOnItem(View view, int position);

        void jumpToLessonDetail(String myCourse);
        /**
         * 查看目录
         */
        void setOnWatchCatalogue();
    }


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Null until setOnItemClick is called; taps on chapter rows are ignored until then.
     */
    private onItem onItem;


}
