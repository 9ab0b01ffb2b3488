/*
 * A LinearLayout holding the first invoice step: flex-wrapping lists of invoice types and invoice
 * contents, plus fields for title, tax number, address/phone, bank account, remark and email.
 * setContent fills both lists from the last invoice info, preselects position 0 in each, reads the
 * selection back, and prefills the fields. Taps from the two adapters update invoice_type, content
 * and contentName, and switch the required-email asterisk. The next-step button checks the
 * required fields, and the email format for electronic invoices, before passing every value and
 * the stored price to the onItem callback. setContent must run before the next-step tap, because
 * invoice_type and content are only set there or by item taps.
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

public class ShareView extends LinearLayout implements View.OnClickListener, BillTypeAdapter.onItem, BillContentAdapter.onItem {
    private Context context;
    private View view;
    private RecyclerView rv_bill_class;
    private TextView tv_bill_title,tv_email_text;
    private RecyclerView rv_bill_content;
    private EditText et_bill_head,et_duty_paragraph,et_address_tel;
    private EditText et_bank_account,et_invoice,et_email;
    private TextView tv_next_step;
    private onItem onItem;
    private BillTypeAdapter billTypeAdapter;
    private BillContentAdapter billContentAdapter;
    private String invoice_type;//发票类型
    private List<BillTypeBean> billType;
    private List<InvoiceTextBean> invoiceText;
    private String invoicePrice;
    private String content;//选中的发票内容
    private String contentName;//选中的发票内容名称

    /**
     * Both constructors store the context and build the form; the one taking attrs is the one
     * layout inflation uses.
     */
    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ShareView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this view as the parent makes the form's views children of this LinearLayout.
     * Both lists use flexbox managers so their options wrap across lines.
     */
    private void initView() {
        //布局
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

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(context);
        rv_bill_content.setLayoutManager(flexboxLayoutManager2);
        billContentAdapter = new BillContentAdapter(context);
        rv_bill_content.setAdapter(billContentAdapter);


        //下一步点击事件
        tv_next_step.setOnClickListener(this);

        // The adapters report taps to setBillTypeItemClick and setBillContentItemClick below.
        billTypeAdapter.setOnItemClick(this);
        billContentAdapter.setOnItemClick(this);
    }

    /**
     * Types are added in a fixed order, electron then paper. With both flags set, the list is
     * [electron, paper] and position 0 makes electron the default.
     */
    public void setContent(LastBillInfoBean.DataBean lastBillInfo) {

        //开票金额
        invoicePrice = lastBillInfo.getInvoicePrice();

        //发票类型
        billType = new ArrayList<>();
        if (lastBillInfo.isElectron()) {
            billType.add(new BillTypeBean("electron", "电子发票"));
        }
        if (lastBillInfo.isPaper()) {
            billType.add(new BillTypeBean("paper", "纸质发票 (邮费10元)"));
        }
        // After loading, invoice_type is read back from the adapter rather than taken from
        // billType, so it follows whatever the adapter treats as selected.
        billTypeAdapter.setNewData(billType, 0);
        invoice_type = billTypeAdapter.getType();

        //发票内容
        invoiceText = lastBillInfo.getInvoiceText();
        billContentAdapter.setNewData(invoiceText, 0);
        content = billContentAdapter.getContent();
        contentName = billContentAdapter.getContentName();

        //回填上次的开票信息
        et_bill_head.setText(lastBillInfo.getTitle());
        // Each field is prefilled from the matching value of the last invoice info.
        et_duty_paragraph.setText(lastBillInfo.getIdentityNumber());
        et_address_tel.setText(lastBillInfo.getAddress_tel());
        et_bank_account.setText(lastBillInfo.getAccount());
        et_invoice.setText(lastBillInfo.getRemark());
        et_email.setText(lastBillInfo.getEmail());

        // The asterisk marks email as required. It shows when both types exist (electron is then
        // preselected) or when only electron exists. A paper-only list gets the plain label, and
        // with neither flag the label keeps its inflated text.
        if(billType.size() > 1){//如果有两种发票
            tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
        }else{//只有一种发票
            if(lastBillInfo.isElectron()){//电子发票
                tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
            }else if(lastBillInfo.isPaper()){//纸质发票
                tv_email_text.setText("电子邮箱");
            }
        }


    }

    /**
     * Required fields are checked first, then the email format; the callback fires only when both
     * pass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                // 发票内容、发票抬头、纳税人识别号必填；电子发票还需填写正确的电子邮箱
                if (isSubmit() == 0) {
                    ToastsUtils.centerToast(context,"请填写以上信息哦~");
                } else {
                    // Only electronic invoices get a format check. A paper invoice passes with any
                    // email text, even an empty one, since isSubmit demands email only for
                    // electron.
                    if(invoice_type.equals("electron")){
                        if (!TimeStampUtils.isEmail(et_email.getText().toString().trim())) {
                            ToastsUtils.centerToast(context,"请输入正确的邮箱");
                            return;
                        }
                    }
                    String invoiceType = invoice_type;//发票类型
                    String billHead = et_bill_head.getText().toString().trim();//发票抬头
                    String dutyParagraph = et_duty_paragraph.getText().toString().trim();//纳税人识别号
                    String addressTel = et_address_tel.getText().toString().trim();//地址
                    String bankAccount = et_bank_account.getText().toString().trim();//开户行
                    String invoice = et_invoice.getText().toString().trim();//发票备注
                    String email = et_email.getText().toString().trim();//电子邮箱
                    // The price is the one stored by setContent, not one taken from a field.
                    // Without a callback, a valid tap does nothing.
                    if (onItem != null) {
                        onItem.setNextStep(invoiceType,billHead,dutyParagraph,content,contentName,addressTel,bankAccount,invoice,email,invoicePrice);
                    }
                }
                break;
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    /**
     * content comes from the tapped invoiceText entry, while contentName is read back from the
     * adapter after setSelect. Both rely on the adapter holding the same list that setContent gave
     * it.
     */
    @Override
    public void setBillContentItemClick(View view, int position) {
        billContentAdapter.setSelect(position);
        InvoiceTextBean invoiceTextBean = invoiceText.get(position);
        content = invoiceTextBean.getContent();
        contentName = billContentAdapter.getContentName();
        LogcatUtil.d("选中的发票内容",invoiceTextBean.getContent());
    }

    /**
     * Unlike setContent, the asterisk here depends only on the chosen type, not on how many types
     * are offered.
     */
    @Override
    public void setBillTypeItemClick(View view, int position) {
        billTypeAdapter.setSelect(position);
        invoice_type = billType.get(position).getType();
        if(invoice_type.equals("electron")){
            tv_email_text.setText(Html.fromHtml("电子邮箱<font color=\"#FA6400\">*</font>"));
        }else{
            tv_email_text.setText("电子邮箱");
        }
        LogcatUtil.d("选中的发票类型",invoice_type);
    }

    /**
     * Receives the form values in this fixed order, ending with the stored price.
     */
    public interface onItem {
        void setNextStep(String invoiceType,String billHead,String dutyParagraph,String content,String contentName,String addressTel,String bankAccount,String invoice,String email,String price);
    }

    //判断必填项是否已填写：发票内容、发票抬头、纳税人识别号，电子发票还需电子邮箱
    private int isSubmit() {
        // The checks run in order: content, title, tax number, then email when electron is chosen.
        // For example, an electronic invoice with everything filled but a blank email returns 0;
        // any fully filled form returns 1.
        if (content.equals("")) {
            //发票内容
            return 0;
        } else if (et_bill_head.getText().toString().trim().equals("")) {
            //发票抬头
            return 0;
        } else if (et_duty_paragraph.getText().toString().trim().equals("")) {
            //纳税人识别号
            return 0;
        } else if (invoice_type.equals("electron") && et_email.getText().toString().trim().equals("")) {
            //电子邮箱
            return 0;
        }
        return 1;
    }
}
