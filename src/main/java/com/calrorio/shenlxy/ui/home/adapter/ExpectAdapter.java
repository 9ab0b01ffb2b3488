/*
 * Lists entries from ExpectBean as selectable rows and tracks the selected entry by its id string.
 * setList filters the incoming list according to coursePattern and chooses the starting selectId,
 * in some branches reporting that choice through the single-argument setOnItem. onBindViewHolder
 * highlights the row whose id equals selectId and shows a status badge when the pattern is not 0.
 * A row tap stores the tapped id and reports it through the two-argument setOnItem. setSelection
 * lets the caller move the highlight, and judgeLastExpect tells whether the last row is the
 * selected one.
 */
package com.calrorio.shenlxy.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpectAdapter extends RecyclerView.Adapter<ExpectAdapter.Holder> implements View.OnClickListener {

    private Context context;
    private List<ExpectBean> expectBeans;
    /**
     * Id of the highlighted row, always compared as a string. "0" means nothing is chosen yet, and
     * it also serves as the starting value for the largest-id search in setList.
     */
    private String selectId;
    private int source;

    public ExpectAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setList(List<ExpectBean> mList, String courseId, int coursePattern) {
        selectId = "0";
        source = coursePattern;
        expectBeans = new ArrayList<>();
        // Pattern 0 keeps only the entry whose id equals courseId and selects it. If no entry
        // matches, the list stays empty and selectId stays "0".
        if (coursePattern == 0) {
            for (int i = 0; i < mList.size(); i++) {
                ExpectBean expectBean = mList.get(i);
                if (courseId.equals(expectBean.getId())) {
                    selectId = expectBean.getId();
                    expectBeans.add(expectBean);
                    break;
                }
            }
        } else {
            // With more than two entries, every published entry except courseId is kept, and the
            // one with the largest numeric id is selected. For example, published ids "3","5","4"
            // with courseId "4": "3" beats "0", "5" beats "3", and "4" is skipped, so rows 3 and 5
            // remain and "5" is selected. Ids must parse as integers here.
            if (mList.size() > 2) {
                for (int i = 0; i < mList.size(); i++) {
                    ExpectBean expectBean = mList.get(i);
                    if (expectBean.getStatus().equals("published")) {
                        if (courseId.equals(expectBean.getId())) {
                        } else {
                            int idSize = Integer.parseInt(expectBean.getId());
                            int selectSize = Integer.parseInt(selectId);
                            if (idSize > selectSize) {
                                selectId = expectBean.getId();
                            }
                            expectBeans.add(expectBean);
                        }
                    }
                }
                // onItem is used directly here, so setOnItemClick must be called before setList
                // reaches this branch. The listener fires even if selectId is still "0".
                onItem.setOnItem(selectId);
            }
            // With exactly two entries, the published ones are kept, and courseId is selected if
            // it is among them.
            if (mList.size() == 2) {
                for (int i = 0; i < mList.size(); i++) {
                    ExpectBean expectBean = mList.get(i);
                    if (expectBean.getStatus().equals("published")) {
                        if (courseId.equals(expectBean.getId())) {
                            selectId = expectBean.getId();
                        }
                        expectBeans.add(expectBean);
                    }
                }
                // If courseId was not among them, the listener is called once per published entry,
                // and the last published entry ends up selected.
                if (selectId.equals("0")) {
                    for (int i = 0; i < mList.size(); i++) {
                        ExpectBean expectBean = mList.get(i);
                        if (expectBean.getStatus().equals("published")) {
                            selectId = expectBean.getId();
                            onItem.setOnItem(selectId);
                        }
                    }
                }
            }
            // A single entry is kept and selected only if it is published; otherwise the list is
            // empty.
            if (mList.size() == 1) {
                for (int i = 0; i < mList.size(); i++) {
                    ExpectBean expectBean = mList.get(i);
                    if (expectBean.getStatus().equals("published")) {
                        selectId = expectBean.getId();
                        expectBeans.add(expectBean);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelection(String position) {
        selectId = position;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expect, null);
        Holder mHolder = new Holder(itemView);
        // Every row shares the adapter as its click listener. onClick maps the view back to its
        // entry through the position tag set in onBindViewHolder.
        itemView.setOnClickListener(this);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExpectBean expectBean = expectBeans.get(position);
        // When getIsCertain is "1", the title is followed by the start time formatted by
        // TimeStampUtils. Otherwise it is followed by a fixed text saying the start time is
        // undecided.
        if (expectBean.getIsCertain().equals("1")) {
            String startTime = TimeStampUtils.YearMonDayWord(expectBean.getStartTime());
            holder.btn_expect_title.setText(expectBean.getTitle() + "    " + startTime + "    开课");
        } else {
            holder.btn_expect_title.setText(expectBean.getTitle() + "    开课时间待定");
        }

        // Both the title's selected state and the bottom corner image follow selectId, so they
        // mark every row whose id equals it.
        if (expectBean.getId().equals(selectId)) {
            holder.btn_expect_title.setSelected(true);
            holder.iv_corner_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.btn_expect_title.setSelected(false);
            holder.iv_corner_bottom.setVisibility(View.GONE);
        }
        // source holds the coursePattern from the last setList call. Pattern 0 hides both badge
        // views.
        if (source == 0) {
            holder.iv_corner_top.setVisibility(View.GONE);
            holder.iv_corner_view.setVisibility(View.GONE);
        } else {
            holder.iv_corner_top.setVisibility(View.VISIBLE);
            holder.iv_corner_view.setVisibility(View.VISIBLE);
            // Course statuses 1, 2 and 3 each pick their own badge background, text and image. Any
            // other value gets the blue badge with a separate text.
            if (expectBean.getCourseStatus() == 1) {
                holder.iv_corner_top.setBackground(context.getResources().getDrawable(R.drawable.sl_bg_label_blue));
                holder.iv_corner_top.setText("预约中");
                holder.iv_corner_view.setImageResource(R.mipmap.label_blue);
            } else if (expectBean.getCourseStatus() == 2) {
                holder.iv_corner_top.setBackground(context.getResources().getDrawable(R.drawable.sl_bg_label_grey));
                holder.iv_corner_top.setText("已报满");
                holder.iv_corner_view.setImageResource(R.mipmap.label_grey);
            } else if (expectBean.getCourseStatus() == 3) {
                holder.iv_corner_top.setBackground(context.getResources().getDrawable(R.drawable.sl_bg_label_yellow));
                holder.iv_corner_top.setText("早鸟优惠中");
                holder.iv_corner_view.setImageResource(R.mipmap.label_yellow);
            } else {
                holder.iv_corner_top.setBackground(context.getResources().getDrawable(R.drawable.sl_bg_label_blue));
                holder.iv_corner_top.setText("正在报名中");
                holder.iv_corner_view.setImageResource(R.mipmap.label_blue);
            }
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return expectBeans == null ? 0 : expectBeans.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView btn_expect_title, iv_corner_top;
        private ImageView iv_corner_bottom, iv_corner_view;

        public Holder(View itemView) {
            super(itemView);
            btn_expect_title = itemView.findViewById(R.id.btn_expect_title);
            iv_corner_top = itemView.findViewById(R.id.iv_corner_top);
            iv_corner_bottom = itemView.findViewById(R.id.iv_corner_bottom);
            iv_corner_view = itemView.findViewById(R.id.iv_corner_view);
        }

    }

    /**
     * 判断最后一期课程是否已经选中
     */
    public boolean judgeLastExpect() {
        String courseId = "";
        // At least two rows are required; with one row or none, this returns false even if the
        // only row is selected.
        if (expectBeans.size() > 1) {
            ExpectBean expectBean = expectBeans.get((expectBeans.size() - 1));
            courseId = expectBean.getId();
            if (selectId.equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /***
     * adapter item methods
     ***/
    @Override
    public void onClick(View view) {

        // Taps that NoFastClickUtils reports as too quick are ignored.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // The selection changes only when a listener is set. This method does not refresh the
        // list, so the highlight moves on screen only after the adapter is redrawn.
        if (onItem != null) {
            int position = (int) view.getTag();
            selectId = expectBeans.get(position).getId();
            onItem.setOnItem(view, selectId);
        }
    }

    private onItem onItem;

    /**
     * The two-argument form reports a row tap together with its view. The one-argument form is
     * called from setList when it picks a selection itself.
     */
    public interface onItem {
        void setOnItem(View v, String position);

        void setOnItem(String position);
    }

    public void setOnItemClick(onItem onClickItem) {
        this.onItem = onClickItem;
    }
}
