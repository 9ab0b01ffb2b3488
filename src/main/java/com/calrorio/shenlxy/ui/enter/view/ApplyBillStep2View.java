/*
 * Second step of the invoice application: it inflates layout_bill_step2, shows the invoice details
 * and recipient that the host passes in, lets the user pick a payment method from a two-row list,
 * and forwards the back, edit-address and submit actions to the registered onItem listener. The
 * submit check reads invoice_type and addressBean, so the host needs to call setContent and
 * setAddress before the user can submit. The pay-way adapter keeps the selected row index, and
 * that index alone decides the payment string sent on submit.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.home.adapter.PayWayListAdapter;
import com.calrorio.shenlxy.ui.home.entity.PayWayBean;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as click listener for its own controls and as the adapter's row callback, so a
 * tapped pay-way row comes back through setOnDialogItem.
 */
public class ApplyBillStep2View extends LinearLayout implements View.OnClickListener , PayWayListAdapter.onDialogItem {

    private Context context;
    private View view;
    private TextView tv_last_step,tv_submit;
    private TextView tv_head_type,tv_bill_content,tv_bill_head,tv_duty_paragraph,tv_address_tel,tv_bank_account,tv_invoice,tv_email,tv_bill_rate;
    private LinearLayout ll_address,ll_info,ll_pay_way,ll_safe_deal;
    private TextView tv_name,tv_tel,tv_address,tv_no_address,tv_price;
    private ImageView iv_edit;
    private RecyclerView rv_pay_way;
    private CheckBox cb_agree;
    private List<PayWayBean> mPayWayList;

    private PayWayListAdapter payWayListAdapter;
    /**
     * Only assigned in the submit branch of onClick, to either "alipay" or "wxpay".
     */
    private String payment;//支付方式
    /**
     * Set by setContent; "electron" hides the address and payment sections, and "paper" makes the
     * recipient fields mandatory on submit.
     */
    private String invoice_type;//发票类型
    /**
     * Holds the last value passed to setAddress, stored even when isAddress is false; isSubmit
     * reads it for paper invoices.
     */
    private AddressBean addressBean;//收件人信息

    public ApplyBillStep2View(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ApplyBillStep2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        // Passing this as root attaches the layout straight into this LinearLayout, so the lookups
        // below find children of this view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_bill_step2,this);
        tv_head_type = view.findViewById(R.id.tv_head_type);
        tv_bill_content = view.findViewById(R.id.tv_bill_content);
        tv_bill_head = view.findViewById(R.id.tv_bill_head);
        tv_duty_paragraph = view.findViewById(R.id.tv_duty_paragraph);
        tv_address_tel = view.findViewById(R.id.tv_address_tel);
        tv_bank_account = view.findViewById(R.id.tv_bank_account);
        tv_invoice = view.findViewById(R.id.tv_invoice);
        tv_email = view.findViewById(R.id.tv_email);
        tv_last_step = view.findViewById(R.id.tv_last_step);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_bill_rate = view.findViewById(R.id.tv_bill_rate);

        ll_address = view.findViewById(R.id.ll_address);
        ll_info = view.findViewById(R.id.ll_info);
        tv_name = view.findViewById(R.id.tv_name);
        tv_tel = view.findViewById(R.id.tv_tel);
        tv_address = view.findViewById(R.id.tv_address);
        tv_no_address = view.findViewById(R.id.tv_no_address);
        iv_edit = view.findViewById(R.id.iv_edit);

        ll_pay_way = view.findViewById(R.id.ll_pay_way);
        rv_pay_way = view.findViewById(R.id.rv_pay_way);
        cb_agree = view.findViewById(R.id.cb_agree);
        ll_safe_deal = view.findViewById(R.id.ll_safe_deal);
        tv_price = view.findViewById(R.id.tv_price);

        tv_last_step.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ll_safe_deal.setOnClickListener(this);

        // The list has to exist before the adapter is created below, because the adapter is given
        // mPayWayList.
        initPayWayList();
        // Vertical scrolling is switched off, so the list never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() { return false; }
        };
        rv_pay_way.setLayoutManager(layoutManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Row 0 (Alipay) is preselected, so a submit without touching the list sends "alipay".
        payWayListAdapter.setSelection(0);
        rv_pay_way.setAdapter(payWayListAdapter);
        payWayListAdapter.setOnItemClick(this);
    }



    //初始化数据
    private void initPayWayList(){
        // Order matters: onClick maps index 0 to "alipay" and any other index to "wxpay".
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon,"支付宝"));
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three,"微信"));

    }



    /**
     * 设置数据显示
     * @param invoice_type
     * @param billHead
     * @param duty_paragraph
     * @param billContent
     * @param address_tel
     * @param bank_account
     * @param invoice
     * @param email
     * @param rate
     * @param price
     */
    public void setContent(String invoice_type,String billHead, String duty_paragraph, String billContent, String address_tel,
                           String bank_account, String invoice, String email,String rate,String price){
        this.invoice_type = invoice_type;
        // Any value other than "electron" shows both the address and the payment sections.
        if (invoice_type.equals("electron")){
            ll_address.setVisibility(View.GONE);
            ll_pay_way.setVisibility(View.GONE);
        }else {
            ll_address.setVisibility(View.VISIBLE);
            ll_pay_way.setVisibility(View.VISIBLE);
        }
        tv_head_type.setText("公司抬头");
        tv_bill_head.setText(billHead);
        tv_duty_paragraph.setText(duty_paragraph);
        tv_bill_content.setText(billContent);
        tv_address_tel.setText(address_tel);
        tv_bank_account.setText(bank_account);
        tv_invoice.setText(invoice);
        tv_email.setText(email);
        // Rate and price are shown as given with a ¥ prefix and no formatting, e.g. "12.5" becomes
        // "¥12.5".
        tv_bill_rate.setText("¥"+rate);
        tv_price.setText("¥"+price);
    }

    /**
     * 设置收件人信息
     */
    public void setAddress(boolean isAddress, AddressBean addressBean){
        this.addressBean = addressBean;
        // Without an address the recipient rows are hidden and a required-field hint is shown in
        // their place.
        if (!isAddress){
            ll_info.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
            tv_no_address.setVisibility(View.VISIBLE);
            tv_no_address.setText("请填写收件信息（必填）");
        }else {
            ll_info.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            tv_no_address.setVisibility(View.GONE);
            tv_name.setText(addressBean.getRecipients());
            tv_tel.setText(addressBean.getMobile());
            // Every "|" in the region part is removed before the detail is appended, e.g. "A|B|C"
            // plus "Room 1" gives "ABCRoom 1".
            tv_address.setText(addressBean.getAddress().replace("|","")+addressBean.getDetail_address());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_last_step:
                if (onItem != null){
                    onItem.setLastStep();
                }
                break;
            case R.id.iv_edit:
                //修改收件人信息
                if (onItem != null){
                    onItem.updateAddress();
                }
                break;
            case R.id.ll_safe_deal:
                //安全支付协议
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title","支付协议");
                context.startActivity(intent);
                break;
            case R.id.tv_submit:
                // Validation runs before the payment is resolved; a failed check only shows a
                // toast and sends nothing to the listener.
                if (isSubmit() == 0){
                    ToastsUtils.centerToast(context,"请填写以上信息哦~");
                    return;
                }
                if (payWayListAdapter.getSelection() == 0){
                    payment = "alipay";
                }else {
                    payment = "wxpay";
                }
                if (onItem != null){
                    onItem.setSubmitApplyBill(payment,invoice_type);
                }
                break;
        }
    }

    /**
     * Single listener, null until setOnItemClick is called; while it is null, back, edit and
     * submit taps reach no one.
     */
    private onItem onItem;
    public interface onItem{
        void setLastStep();
        void updateAddress();
        void setSubmitApplyBill(String payment,String invoice_type);
    }

    public void setOnItemClick(onItem onItem){
        this.onItem = onItem;
    }

    /**
     * 绑定支付方式
     * @param itemView
     * @param position
     */
    @Override
    public void setOnDialogItem(View itemView, int position) {
        // Only updates the adapter's selected index; onClick reads it back when submit is pressed.
        payWayListAdapter.setSelection(position);
    }


    //判断填写状态
    private int isSubmit(){
        // Only paper invoices need all four recipient fields to be non-empty; "electron" and any
        // other type return 1 straight away.
        if (invoice_type.equals("paper")){
            if (addressBean.getRecipients().equals("") ||
                addressBean.getMobile().equals("") ||
                addressBean.getAddress().equals("") ||
                addressBean.getDetail_address().equals("")
            ) {
                return 0;
            }
        }
        return 1;
    }

}
