/*
 * Renders a two-row search panel: row 0 shows saved history labels with a delete action, and row 1
 * shows recommended labels, each drawn as chips in an AutoFlowLayout. The owner pushes lists
 * through setHistoryData and setHotData, and each setter rebinds only its own row with a fixed
 * string payload. The payload-aware onBindViewHolder matches that string to choose which list to
 * redraw, and falls back to the full bind when no payload is present. Taps go to the listener set
 * with setOnItemClick, and confirming a clear empties the shared list, the DAO and the chips
 * together before row 0 is refreshed.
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
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBeanDao;
import com.calrorio.shenlxy.ui.home.view.AutoFlowLayout;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;

import java.util.List;

public class SearchLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants returned by getItemViewType: position 0 maps to HOLDER_ONE and every
     * other position maps to HOLDER_TWO.
     */
    private final int HOLDER_ONE = 1;
    private final int HOLDER_TWO = 2;

    private Context context;
    /**
     * Held by reference from the caller; the clear confirmation empties this same list object in
     * place, so a caller that keeps it sees it emptied too.
     */
    private List<LabelBean> mHistoryLabelList;//历史搜索记录
    private List<LabelBean> mHotLabelList2;//推荐内容

    /**
     * Used only by the clear confirmation, which calls deleteAll to wipe the stored history.
     */
    private LabelBeanDao dao;

    public SearchLabelAdapter(Context context, LabelBeanDao dao) {
        this.context = context;
        this.dao = dao;
    }

    /**
     * Rebinds only row 0 with a payload; the string must match the one tested in the payload
     * branch, or neither branch there runs and the row is not redrawn.
     */
    public void setHistoryData(List<LabelBean> mHistoryLabelList) {
        this.mHistoryLabelList = mHistoryLabelList;
        notifyItemChanged(0, "刷新历史搜索记录");
    }

    /**
     * Same as setHistoryData, but for row 1 and with the recommendation payload string.
     */
    public void setHotData(List<LabelBean> mHotLabelList2) {
        this.mHotLabelList2 = mHotLabelList2;
        notifyItemChanged(1, "刷新推荐内容记录");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HOLDER_ONE:
                View view1 = inflater.inflate(R.layout.item_search_label_one, parent, false);
                return new HolderOne(view1);
            case HOLDER_TWO:
                View view2 = inflater.inflate(R.layout.item_search_label_two, parent, false);
                return new HolderTwo(view2);
            // getItemViewType yields only 1 or 2, so this branch is not reached with the two rows
            // this adapter reports.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind was requested, for example on first display, so
        // the two-argument overload redraws the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is checked; each row receives a single fixed string, so that
            // string also tells which list changed.
            if (payloads.get(0).equals("刷新历史搜索记录")) {
                if (holder instanceof HolderOne) {
                    HolderOne holderOne = (HolderOne) holder;

                    // Chips are cleared before re-adding so repeated rebinds never stack
                    // duplicates; with a null list the layout stays empty and the title and delete
                    // visibility keep their previous state.
                    holderOne.afl_history_label.clearViews();

                    if (mHistoryLabelList != null) {
                        // An empty history hides both the title and the delete button, leaving row
                        // 0 with no visible content.
                        if (mHistoryLabelList.size() <= 0) {
                            holderOne.tv_history_title.setVisibility(View.GONE);
                            holderOne.tv_delete.setVisibility(View.GONE);
                        } else {
                            holderOne.tv_history_title.setVisibility(View.VISIBLE);
                            holderOne.tv_delete.setVisibility(View.VISIBLE);
                            holderOne.tv_history_title.setText("搜索历史");

                            for (int i = 0; i < mHistoryLabelList.size(); i++) {
                                // One chip is inflated per label without a parent and handed to
                                // the flow layout, which places it; three labels give three chips
                                // in list order, so a chip's index equals its list index, as
                                // onItemClick relies on.
                                View view = LayoutInflater.from(context).inflate(R.layout.item_label, null, false);
                                TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                                tv_label_name.setText(mHistoryLabelList.get(i).getLabelName());

                                holderOne.afl_history_label.addView(view);
                            }
                        }
                    }
                }
            } else if (payloads.get(0).equals("刷新推荐内容记录")) {
                if (holder instanceof HolderTwo) {
                    HolderTwo holderTwo = (HolderTwo) holder;

                    // Mirrors the history branch; row 1 has no delete button, so only the title
                    // visibility is toggled.
                    holderTwo.afl_hot_label.clearViews();

                    if (mHotLabelList2 != null) {
                        if (mHotLabelList2.size() <= 0) {
                            holderTwo.tv_hot_title.setVisibility(View.GONE);
                        } else {
                            holderTwo.tv_hot_title.setVisibility(View.VISIBLE);
                            holderTwo.tv_hot_title.setText("推荐内容");

                            for (int i = 0; i < mHotLabelList2.size(); i++) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_label, null, false);
                                TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                                tv_label_name.setText(mHotLabelList2.get(i).getLabelName());

                                holderTwo.afl_hot_label.addView(view);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Full bind: the same drawing as the payload branches, chosen by holder type instead of by
        // payload string.
        if (holder instanceof HolderOne) {
            HolderOne holderOne = (HolderOne) holder;

            holderOne.afl_history_label.clearViews();

            if (mHistoryLabelList != null) {
                if (mHistoryLabelList.size() <= 0) {
                    holderOne.tv_history_title.setVisibility(View.GONE);
                    holderOne.tv_delete.setVisibility(View.GONE);
                } else {
                    holderOne.tv_history_title.setVisibility(View.VISIBLE);
                    holderOne.tv_delete.setVisibility(View.VISIBLE);
                    holderOne.tv_history_title.setText("搜索历史");

                    for (int i = 0; i < mHistoryLabelList.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_label, null, false);
                        TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                        tv_label_name.setText(mHistoryLabelList.get(i).getLabelName());

                        holderOne.afl_history_label.addView(view);
                    }
                }
            }
        } else if (holder instanceof HolderTwo) {
            HolderTwo holderTwo = (HolderTwo) holder;

            holderTwo.afl_hot_label.clearViews();

            if (mHotLabelList2 != null) {
                if (mHotLabelList2.size() <= 0) {
                    holderTwo.tv_hot_title.setVisibility(View.GONE);
                } else {
                    holderTwo.tv_hot_title.setVisibility(View.VISIBLE);
                    holderTwo.tv_hot_title.setText("推荐内容");

                    for (int i = 0; i < mHotLabelList2.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_label, null, false);
                        TextView tv_label_name = view.findViewById(R.id.tv_label_name);
                        tv_label_name.setText(mHotLabelList2.get(i).getLabelName());

                        holderTwo.afl_hot_label.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Holds the history row's views and handles both the delete button and taps on history chips.
     */
    public class HolderOne extends RecyclerView.ViewHolder implements View.OnClickListener, AutoFlowLayout.OnItemClickListener {

        private TextView tv_history_title;
        private TextView tv_delete;
        private AutoFlowLayout afl_history_label;

        public HolderOne(@NonNull View itemView) {
            super(itemView);

            tv_history_title = itemView.findViewById(R.id.tv_history_title);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            afl_history_label = itemView.findViewById(R.id.afl_history_label);

            tv_delete.setOnClickListener(this);
            afl_history_label.setOnItemClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Asks for confirmation first; the negative button's handler does nothing, and only
            // the positive button clears anything.
            new CommonDialog(context).builder()
                    .setTitle("提示")
                    .setMessage("确认清空全部历史记录？")
                    .setCancelable(true)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Chips, the in-memory list and the stored records are cleared, then
                            // row 0 is rebound through the payload path, which hides the title and
                            // delete button because the list is now empty.
                            afl_history_label.clearViews();
                            mHistoryLabelList.clear();
                            dao.deleteAll();
                            notifyItemChanged(0, "刷新历史搜索记录");
                        }
                    })
                    .show();
        }

        @Override
        public void onItemClick(int position, View view) {
            // The chip index equals the list index because chips are added in list order, so the
            // matching label name is looked up and passed to the listener.
            if (onItem != null) {
                onItem.setOnItem(view, mHistoryLabelList.get(position).getLabelName());
            }
        }
    }

    public class HolderTwo extends RecyclerView.ViewHolder implements AutoFlowLayout.OnItemClickListener {

        private TextView tv_hot_title;
        private AutoFlowLayout afl_hot_label;

        public HolderTwo(@NonNull View itemView) {
            super(itemView);

            tv_hot_title = itemView.findViewById(R.id.tv_hot_title);
            afl_hot_label = itemView.findViewById(R.id.afl_hot_label);
            afl_hot_label.setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(int position, View view) {
            if (onItem != null) {
                // Only the chip index is forwarded; looking up the recommended item is left to the
                // listener owner.
                onItem.setOnRecommendContent(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Always two rows, history at 0 and recommendations at 1, matching the positions the
        // setters pass to notifyItemChanged.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOLDER_ONE;
        } else {
            return HOLDER_TWO;
        }
    }

    /**
     * The single callback receiver; it stays null until setOnItemClick is called, and both holders
     * check for null before forwarding.
     */
    private onItem onItem;

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }
    /**
     * setOnItem receives the tapped chip view and history label name; setOnRecommendContent
     * receives the index of the tapped recommended chip.
     */
    public interface onItem {
        void setOnItem(View view,String name);
        void setOnRecommendContent(int position);
    }
}
