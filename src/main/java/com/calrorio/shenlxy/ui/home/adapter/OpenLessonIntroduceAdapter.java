/*
 * Shows a single row that renders an open lesson's summary as HTML, or an empty-state layout when
 * the summary is null or empty. The summary is fixed at construction; getItemViewType picks the
 * layout from it, and onBindViewHolder fills the HTML view only for the summary layout.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 公开课介绍
 */

public class OpenLessonIntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type values are local to this adapter; 0 is the summary row.
     */
    private final int TYPE_1 = 0;
    /**
     * View type of the empty-state row.
     */
    private final int TYPE_2 = 1;
    private String summary;
    private Context context;

    public OpenLessonIntroduceAdapter(Context context,String summary) {
        this.context = context;
        this.summary = summary;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_1:
                View view1 = inflater.inflate(R.layout.item_open_lesson_introduce, parent, false);
                holder = new HolderOne(view1);
                break;

            case TYPE_2:
                View view2 = inflater.inflate(R.layout.item_open_lesson_empty, parent, false);
                holder = new HolderTwo(view2);
                break;

            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HolderOne) {
            // Images referenced in the HTML are loaded by HtmlHttpImageGetter into the same view.
            if (summary != null) {
                ((HolderOne) holder).tv_lessonIntroduce.setHtml(summary, new HtmlHttpImageGetter( ((HolderOne) holder).tv_lessonIntroduce,null,true));
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null and "" both give the empty row; a summary of a single space counts as non-empty and
        // is rendered as HTML.
        if (summary == null) {
            return TYPE_2;
        } else {
            if (summary.equals("")) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always one row, either the summary or the empty state.
        return 1;
    }


    public class HolderOne extends RecyclerView.ViewHolder {

        private HtmlTextView tv_lessonIntroduce;

        public HolderOne(View view) {
            super(view);

            tv_lessonIntroduce = (HtmlTextView) view.findViewById(R.id.tv_lessonIntroduce);

        }
    }

    /**
     * Empty-state holder; it has no views to bind.
     */
    public class HolderTwo extends RecyclerView.ViewHolder {


        public HolderTwo(View view) {
            super(view);

        }
    }

}
