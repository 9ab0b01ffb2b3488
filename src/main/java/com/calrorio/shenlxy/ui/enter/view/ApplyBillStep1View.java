/*
 * Provides the first step of an invoice request form. setContent fills it from the last saved
 * invoice info: the offered invoice types and content options go to two Flexbox RecyclerViews, and
 * the text fields are prefilled. Picking a type or content item updates the selection in that
 * item's adapter and in this view's fields, and a type pick also switches the email label between
 * required and optional. The next-step button validates the input and hands every value to the
 * registered onItem listener. setContent must run before the button is pressed, because onClick
 * reads invoice_type and content, which only setContent or a click sets.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.mine.adapter.BillContentAdapter;
import com.calrorio.shenlxy.ui.mine.adapter.BillTypeAdapter;
import com.calrorio.shenlxy.ui.mine.entity.BillTypeBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyBillStep1View extends LinearLayout implements View.OnClickListener, BillTypeAdapter.onItem, BillContentAdapter.onItem {
    private Context context;
    private View view;
    private RecyclerView rv_bill_class;
    private TextView tv_bill_title;
    private RecyclerView rv_bill_content;
    private EditText et_bill_head;
    private EditText et_duty_paragraph;
    private EditText et_address_tel;
    private EditText et_bank_account;
    private EditText et_invoice;
    private TextView tv_email_text;
    private EditText et_email;
    private TextView tv_next_step;

    private BillTypeAdapter billTypeAdapter;
    private List<BillTypeBean> billType;

    private BillContentAdapter billContentAdapter;
    private List<InvoiceTextBean> invoiceText;

    /**
     * Receives the collected form values. If it is null, a valid next-step press does nothing.
     */
    private onItem onItem;
    /**
     * Set first from the adapter's selection in setContent and then on each type pick. Its value
     * is either "electron" or "paper".
     */
    private String invoice_type;
    private String content;
    private String contentName;
    /**
     * Taken from the server data and passed through to setNextStep unchanged. No field on this
     * form edits it.
     */
    private String invoicePrice;


    /**
     * Both constructors run initView, so the view builds the same way whether it is created in
     * code or inflated from XML.
     */
    public ApplyBillStep1View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ApplyBillStep1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this as the root, inflate attaches the layout as children of this LinearLayout and
        // returns this, so view and this refer to the same object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_bill_step1, this);
        rv_bill_class = view.findViewById(R.id.rv_bill_class);
        tv_bill_title = view.findViewById(R.id.tv_bill_title);
        rv_bill_content = view.findViewById(R.id.rv_bill_content);
        et_bill_head = view.findViewById(R.id.et_bill_head);
        et_duty_paragraph = view.findViewById(R.id.et_duty_paragraph);
        et_address_tel = view.findViewById(R.id.et_address_tel);
        et_bank_account = view.findViewById(R.id.et_bank_account);
        et_invoice = view.findViewById(R.id.et_invoice);
        tv_email_text = view.findViewById(R.id.tv_email_text);
        et_email = view.findViewById(R.id.et_email);
        tv_next_step = view.findViewById(R.id.tv_next_step);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        rv_bill_class.setLayoutManager(flexboxLayoutManager);
        billTypeAdapter = new BillTypeAdapter(context);
        rv_bill_class.setAdapter(billTypeAdapter);


        // A second layout manager is needed because a RecyclerView LayoutManager can be attached
        // to only one RecyclerView at a time.
        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(context);
        rv_bill_content.setLayoutManager(flexboxLayoutManager1);
        billContentAdapter = new BillContentAdapter(context);
        rv_bill_content.setAdapter(billContentAdapter);


        tv_next_step.setOnClickListener(this);
        billTypeAdapter.setOnItemClick(this);
        billContentAdapter.setOnItemClick(this);
    }

    public void setContent(LastBillInfoBean.DataBean lastBillInfoBean) {
        this.invoicePrice = lastBillInfoBean.getInvoicePrice();
        // The type list is rebuilt on every call, so a list from an earlier call is dropped.
        billType = new ArrayList<>();
        // The types the server offers, electronic first.
        if (lastBillInfoBean.isElectron())
            billType.add(new BillTypeBean("electron", "电子发票"));
        if (lastBillInfoBean.isPaper())
            billType.add(new BillTypeBean("paper", "纸质发票"));
        // After the list is set with 0, the chosen type is read back from the adapter so that
        // invoice_type matches what the adapter shows.
        billTypeAdapter.setNewData( billType, 0);
        invoice_type = billTypeAdapter.getType();
        // The same list is kept here because setBillContentItemClick indexes it by adapter
        // position.
        invoiceText = lastBillInfoBean.getInvoiceText();
        billContentAdapter.setNewData( invoiceText, 0);
        content = billContentAdapter.getContent();
        contentName = billContentAdapter.getContentName();
        et_bill_head.setText(lastBillInfoBean.getTitle());
        et_duty_paragraph.setText(lastBillInfoBean.getIdentityNumber());
        et_address_tel.setText(lastBillInfoBean.getAddress_tel());
        et_bank_account.setText(lastBillInfoBean.getAccount());
        et_invoice.setText(lastBillInfoBean.getRemark());
        et_email.setText(lastBillInfoBean.getEmail());
        // With both types offered, electron comes first at index 0, so the starred required label
        // is shown. With one type offered, electron gets the star and paper gets the plain label.
        // With neither offered, the label is left as it was.
        if (billType.size() > 1) {
            tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
        } else {
            if (lastBillInfoBean.isElectron()) {
                tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
            } else if (lastBillInfoBean.isPaper()) {
                tv_email_text.setText("电子邮箱");
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_step:
                // isSubmit returns 0 when the content, title, tax number, or (for electron) the
                // email is blank. Address, bank and remark may be empty.
                if (isSubmit() == 0) {
                    ToastsUtils.centerToast(context, "请填写以上信息哦~");
                    return;
                }
                // The email format is checked only for electron. For paper, any email text is
                // accepted, including an empty one.
                if (invoice_type.equals("electron")) {
                    if (!TimeStampUtils.isEmail(et_email.getText().toString().trim())) {
                        ToastsUtils.centerToast(context, "请输入正确的邮箱");
                        return;
                    }
                }
                String head = et_bill_head.getText().toString().trim();
                String paragraph = et_duty_paragraph.getText().toString().trim();
                String addressTel = et_address_tel.getText().toString().trim();
                String bank = et_bank_account.getText().toString().trim();
                String invoice = et_invoice.getText().toString().trim();
                String email = et_email.getText().toString().trim();
                if (onItem != null) {
                    onItem.setNextStep(invoice_type, head, paragraph, content, contentName, addressTel, bank, invoice, email,invoicePrice);
                }
                break;
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * position indexes invoiceText, which is the list given to the adapter in setContent, so both
     * must hold the same list.
     */
    @Override
    public void setBillContentItemClick(View view, int position) {
        billContentAdapter.setSelect(position);
        InvoiceTextBean invoiceTextBean = invoiceText.get(position);
        content = invoiceTextBean.getContent();
        contentName = invoiceTextBean.getName();
        LogcatUtil.d("选中的发票内容", invoiceTextBean.getContent());
    }

    /**
     * Keeps invoice_type and the email label in step with the tapped type. For example, tapping
     * "paper" removes the star, and onClick then skips the email checks.
     */
    @Override
    public void setBillTypeItemClick(View view, int position) {
        billTypeAdapter.setSelect(position);
        invoice_type = billType.get(position).getType();
        if (invoice_type.equals("electron")) {
            tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
        } else {
            tv_email_text.setText("电子邮箱");
        }
        LogcatUtil.d("选中的发票类型", invoice_type);
    }

    /**
     * Returns 1 or 0 instead of a boolean. onClick treats only 0 as a failed check.
     */
    private int isSubmit() {
        if (content.equals("")) return 0;
        if (et_bill_head.getText().toString().trim().equals("")) return 0;
        if (et_duty_paragraph.getText().toString().trim().equals("")) return 0;
        if (invoice_type.equals("electron")) {
            if (et_email.getText().toString().trim().equals("")) return 0;
        }
        return 1;
    }


    /**
     * The listener receives the ten values in a fixed order, starting with invoice_type and ending
     * with invoicePrice.
     */
    public interface onItem {
        void setNextStep(String invoice_type, String bill_head, String paragraph, String content, String contentName, String addressTel, String bank, String invoice, String email, String invoicePrice);
    }
}
