/*
 * Shows one bill record as a fixed list of six rows, where each position is one section (bill
 * info, tracking, file downloads, requirements, mailing address, linked orders). getItemViewType
 * swaps a section for the empty layout when its data is missing. setNewData must run before the
 * list binds, because getItemViewType and onBindViewHolder read listBean directly. The download
 * row hosts a nested BillDownloadAdapter, and its file clicks come back to setOnItem here, which
 * opens OfficeBrowserActivity. The two nested adapters are created once per holder and refilled on
 * later binds.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.activity.OfficeBrowserActivity;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceBean;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

/**
 * Implements BillDownloadAdapter.onItem so that file clicks from the nested download list reach
 * this adapter, which has the Context needed to start an activity.
 */
public class BillDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BillDownloadAdapter.onItem {

    private Context context;
    /**
     * The one record every row reads from; it stays null until setNewData is called.
     */
    private BillHistoryBean.DataBean.ListBean listBean;

    /**
     * View type codes; TYPE_7 is a blank placeholder shared by any section whose data is absent,
     * so one type can appear at several positions.
     */
    private final int TYPE_1 = 1;          //开票信息
    private final int TYPE_2 = 2;          //快递信息
    private final int TYPE_3 = 3;          //开票文件下载
    private final int TYPE_4 = 4;          //开票要求
    private final int TYPE_5 = 5;          //邮寄地址
    private final int TYPE_6 = 6;          //关联课程订单
    private final int TYPE_7 = 7;          //空

    public BillDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the record and refreshes all rows; a full refresh is needed because the view type
     * of positions 1, 2, 4 and 5 depends on the record.
     */
    public void setNewData(BillHistoryBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    /**
     * Inflates one layout per type code; getItemViewType only returns TYPE_1 to TYPE_7, so one of
     * these cases always matches.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_1:        //开票信息
                inflate = inflater.inflate(R.layout.item_bill_detail_one, parent, false);
                holder = new HolderOne(inflate);
                break;
            case TYPE_2:        //快递信息
                inflate = inflater.inflate(R.layout.item_bill_detail_two, parent, false);
                holder = new HolderTwo(inflate);
                break;
            case TYPE_3:        //开票文件下载
                inflate = inflater.inflate(R.layout.item_bill_detail_three, parent, false);
                holder = new HolderThree(inflate);
                break;
            case TYPE_4:        //开票要求
                inflate = inflater.inflate(R.layout.item_bill_detail_four, parent, false);
                holder = new HolderFour(inflate);
                break;
            case TYPE_5:        //邮寄地址
                inflate = inflater.inflate(R.layout.item_bill_detail_five, parent, false);
                holder = new HolderFive(inflate);
                break;
            case TYPE_6:        //关联的订单
                inflate = inflater.inflate(R.layout.item_bill_detail_six, parent, false);
                holder = new HolderSix(inflate);
                break;
            case TYPE_7:        //空
                inflate = inflater.inflate(R.layout.item_bill_detail_seven, parent, false);
                holder = new HolderSeven(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position, because a position may hold the
        // blank HolderSeven, which needs nothing bound.
        if (holder instanceof HolderOne) {          //开票信息
            HolderOne one = (HolderOne) holder;
            one.tv_bill_type.setText(listBean.getTypeName());
            one.tv_bill_status.setText(listBean.getStatusName());
            // Status is compared as a string; each known value sets its own text colour, badge
            // background and reason-row visibility, while any other value only hides the reason
            // row and leaves the colour and background as they were.
            if (listBean.getStatus().equals("0")) {
                one.tv_bill_status.setTextColor(Color.parseColor("#FA6400"));
                one.tv_bill_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_orange));
                one.rl_refuse_reason.setVisibility(View.GONE);
            } else if (listBean.getStatus().equals("1")) {
                one.tv_bill_status.setTextColor(Color.parseColor("#005BAC"));
                one.tv_bill_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_blue));
                one.rl_refuse_reason.setVisibility(View.GONE);
            } else if (listBean.getStatus().equals("-1")) {      //驳回
                one.tv_bill_status.setTextColor(Color.parseColor("#D42C1E"));
                one.tv_bill_status.setBackground(context.getResources().getDrawable(R.drawable.sl_border2_and_solid_red));
                one.rl_refuse_reason.setVisibility(View.VISIBLE);
                one.tv_refuse_reason.setText(listBean.getReason());
            }else {
                one.rl_refuse_reason.setVisibility(View.GONE);
            }
        } else if (holder instanceof HolderTwo) {   //快递信息
            HolderTwo two = (HolderTwo) holder;
            two.tv_track_company.setText(listBean.getExpress_company());
            two.tv_track_num.setText(listBean.getExpress_num());
            // The tag is stored, but the copy click reads the tracking number from listBean rather
            // than from this position.
            two.tv_copy.setTag(position);
        } else if (holder instanceof HolderThree) {    //开票文件下载
            HolderThree three = (HolderThree) holder;
            // The first bind of this holder builds the nested adapter and its layout manager;
            // later binds reuse them and only refill the file list.
            if (three.billDownloadAdapter == null) {
                three.billDownloadAdapter = new BillDownloadAdapter(context, listBean.getInvoice_url(), listBean.getTrain_url());
                LinearLayoutManager manager = new LinearLayoutManager(context);
                three.rv_bill_download.setLayoutManager(manager);
                three.rv_bill_download.setAdapter(three.billDownloadAdapter);
            } else {
                three.billDownloadAdapter.setNewData(listBean.getInvoice_url(), listBean.getTrain_url());
            }
            // The listener is set on every bind, so any file click in the nested list calls
            // setOnItem on this adapter.
            three.billDownloadAdapter.setOnItemClick(this);
        } else if (holder instanceof HolderFour) {  //开票要求
            HolderFour four = (HolderFour) holder;
            // The title-type label is fixed text and does not depend on the record.
            four.tv_title_type.setText("公司抬头");
            four.tv_bill_title.setText(listBean.getTitle());
            four.tv_duty_paragraph.setText(listBean.getIdentityNumber());
            four.tv_bill_content.setText(listBean.getContentName());
            // The amount is the rate prefixed with a currency sign, e.g. rate "100" shows "¥100".
            four.tv_bill_price.setText("¥" + listBean.getRate());
            four.tv_address_tel.setText(listBean.getAddress_tel());
            four.tv_bank_account.setText(listBean.getAccount());
            four.tv_invoice.setText(listBean.getRemark());
            four.tv_email.setText(listBean.getEmail());
        } else if (holder instanceof HolderFive) {      //邮寄地址
            HolderFive five = (HolderFive) holder;
            // The address row is display-only here: the edit icon and the no-address text are
            // hidden, and the info block is shown.
            five.iv_edit.setVisibility(View.GONE);
            five.tv_no_address.setVisibility(View.GONE);
            five.ll_info.setVisibility(View.VISIBLE);
            five.tv_address.setVisibility(View.VISIBLE);
            five.tv_name.setText(listBean.getRecipients());
            five.tv_tel.setText(listBean.getMobile());
            // The stored address has "|" between its parts; they are removed and the detail is
            // appended, e.g. "A|B|C" and "Room 1" become "ABCRoom 1".
            five.tv_address.setText(listBean.getAddress().replace("|", "") + listBean.getDetail_address());
        } else if (holder instanceof HolderSix) {      //关联课程的订单
            HolderSix six = (HolderSix) holder;
            // Uses the same create-once, refill-later pattern as the download row.
            if (six.billLessonOrderAdapter == null) {
                six.billLessonOrderAdapter = new BillLessonOrderAdapter(context, listBean.getOrderList());
                LinearLayoutManager manager = new LinearLayoutManager(context);
                six.rv_lesson_order.setLayoutManager(manager);
                six.rv_lesson_order.setAdapter(six.billLessonOrderAdapter);
            } else {
                six.billLessonOrderAdapter.setNewData(listBean.getOrderList());
            }
        }
    }

    /**
     * Callback from BillDownloadAdapter: opens OfficeBrowserActivity with the clicked file's URL
     * and name under the two extra keys that activity is started with.
     */
    @Override
    public void setOnItem(View v, InvoiceBean invoiceBean) {
        Intent intent = new Intent(context, OfficeBrowserActivity.class);
        intent.putExtra("intent_office_file_url", invoiceBean.getFileurl());
        intent.putExtra("intent_office_file_name", invoiceBean.getFilename());
        context.startActivity(intent);
    }

    /**
     * Maps each fixed position to a section. Position 1 is blank when express_num is "". Position
     * 2 is blank when invoice files plus train files number 0, e.g. 0 + 0. Position 4 is blank for
     * type "electron". Position 5 is blank when orderList is empty. Positions 0 and 3 always show
     * their section.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_1;
        } else if (position == 1) {
            if (listBean.getExpress_num().equals("")) {
                return TYPE_7;
            } else {
                return TYPE_2;
            }
        } else if (position == 2) {
            if (listBean.getInvoice_url().size() + listBean.getTrain_url().size() == 0) {
                return TYPE_7;
            } else {
                return TYPE_3;
            }
        } else if (position == 3) {
            return TYPE_4;
        } else if (position == 4) {
            if (listBean.getType().equals("electron")) {      //电子发票不显示邮寄地址
                return TYPE_7;
            } else {
                return TYPE_5;
            }
        } else if (position == 5) {
            if (listBean.getOrderList().size() == 0) {
                return TYPE_7;
            } else {
                return TYPE_6;
            }
        }
        // Reached only for positions above 5, which getItemCount never produces.
        return TYPE_1;
    }

    @Override
    public int getItemCount() {
        // Always six rows, one per section; absent sections still take a row as a blank
        // placeholder.
        return 6;
    }

    public class HolderOne extends RecyclerView.ViewHolder {         //开票信息
        private TextView tv_bill_type, tv_bill_status, tv_refuse_reason;
        private RelativeLayout rl_refuse_reason;

        public HolderOne(View inflate) {
            super(inflate);
            tv_bill_type = inflate.findViewById(R.id.tv_bill_type);
            tv_bill_status = inflate.findViewById(R.id.tv_bill_status);
            rl_refuse_reason = inflate.findViewById(R.id.rl_refuse_reason);
            tv_refuse_reason = inflate.findViewById(R.id.tv_refuse_reason);
        }
    }

    /**
     * The tracking row; its copy button is wired to this holder's onClick when the holder is
     * created.
     */
    public class HolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {        //快递信息
        private TextView tv_track_company, tv_track_num, tv_copy;
        private LinearLayout ll_track;

        public HolderTwo(View inflate) {
            super(inflate);
            tv_track_company = inflate.findViewById(R.id.tv_track_company);
            tv_track_num = inflate.findViewById(R.id.tv_track_num);
            tv_copy = inflate.findViewById(R.id.tv_copy);
            ll_track = inflate.findViewById(R.id.ll_track);

            tv_copy.setOnClickListener(this);
        }

        /**
         * Shows the success toast first, then puts the record's current tracking number on the
         * clipboard as plain text labelled "Label".
         */
        @Override
        public void onClick(View v) {
            //复制快递单号
            ToastsUtils.centerToast(context, "复制成功");
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", listBean.getExpress_num());
            manager.setPrimaryClip(clipData);
        }
    }

    /**
     * billDownloadAdapter stays null until this holder is first bound.
     */
    public class HolderThree extends RecyclerView.ViewHolder {     //下载文件
        private RecyclerView rv_bill_download;
        private LinearLayout ll_bill_download;
        private BillDownloadAdapter billDownloadAdapter;

        public HolderThree(View inflate) {
            super(inflate);
            ll_bill_download = inflate.findViewById(R.id.ll_bill_download);
            rv_bill_download = inflate.findViewById(R.id.rv_bill_download);
        }
    }

    public class HolderFour extends RecyclerView.ViewHolder {       //开票要求
        private TextView tv_title_type, tv_bill_title, tv_duty_paragraph, tv_bill_content, tv_bill_price, tv_address_tel, tv_bank_account, tv_invoice, tv_email;

        public HolderFour(View inflate) {
            super(inflate);
            tv_title_type = inflate.findViewById(R.id.tv_title_type);
            tv_bill_title = inflate.findViewById(R.id.tv_bill_title);
            tv_duty_paragraph = inflate.findViewById(R.id.tv_duty_paragraph);
            tv_bill_content = inflate.findViewById(R.id.tv_bill_content);
            tv_bill_price = inflate.findViewById(R.id.tv_bill_price);
            tv_address_tel = inflate.findViewById(R.id.tv_address_tel);
            tv_bank_account = inflate.findViewById(R.id.tv_bank_account);
            tv_invoice = inflate.findViewById(R.id.tv_invoice);
            tv_email = inflate.findViewById(R.id.tv_email);
        }
    }

    public class HolderFive extends RecyclerView.ViewHolder {        //邮寄地址
        private LinearLayout ll_address, ll_info;
        private TextView tv_no_address, tv_name, tv_tel, tv_address;
        private ImageView iv_edit;
        public HolderFive(View inflate) {
            super(inflate);
            ll_address = inflate.findViewById(R.id.ll_address);
            tv_no_address = inflate.findViewById(R.id.tv_no_address);
            ll_info = inflate.findViewById(R.id.ll_info);
            tv_name = inflate.findViewById(R.id.tv_name);
            tv_tel = inflate.findViewById(R.id.tv_tel);
            tv_address = inflate.findViewById(R.id.tv_address);
            iv_edit = inflate.findViewById(R.id.iv_edit);
        }
    }

    /**
     * billLessonOrderAdapter stays null until this holder is first bound.
     */
    public class HolderSix extends RecyclerView.ViewHolder {        //关联订单
        private LinearLayout ll_order;
        private RecyclerView rv_lesson_order;
        private BillLessonOrderAdapter billLessonOrderAdapter;

        public HolderSix(View inflate) {
            super(inflate);
            rv_lesson_order = inflate.findViewById(R.id.rv_lesson_order);
            ll_order = inflate.findViewById(R.id.ll_order);
        }
    }

    /**
     * Blank placeholder for absent sections; it binds no views.
     */
    public class HolderSeven extends RecyclerView.ViewHolder {        //空
        public HolderSeven(View inflate) {
            super(inflate);
        }
    }

}
