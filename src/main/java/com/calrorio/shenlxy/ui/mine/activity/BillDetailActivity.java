/*
 * Shows one invoice record in a list and, when the record's status is "-1", shows a bottom bar for
 * applying again. initView reads the record and its invoice-content list from the intent and
 * passes the record to BillDetailAdapter. initData uses the same record to decide whether the bar
 * is visible. Tapping apply sends both extras on to AlertApplyBillActivity and closes this screen.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.mine.adapter.BillDetailAdapter;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;

import java.io.Serializable;
import java.util.List;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rv_bill_detail)
    RecyclerView rvBillDetail;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private BillDetailAdapter billDetailAdapter;
    private BillHistoryBean.DataBean.ListBean listBean;
    /**
     * Not displayed on this screen; only passed on to AlertApplyBillActivity.
     */
    private List<InvoiceTextBean> invoiceText;    //发票内容

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("发票详情");
        Intent intent = getIntent();
        listBean = (BillHistoryBean.DataBean.ListBean) intent.getSerializableExtra("intent_bill_detail");
        // An unchecked cast of the serialized extra to a list of InvoiceTextBean.
        invoiceText = (List<InvoiceTextBean>) intent.getSerializableExtra("intent_bill_content");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BillDetailActivity.this);
        rvBillDetail.setLayoutManager(linearLayoutManager);
        billDetailAdapter = new BillDetailAdapter(this);
        rvBillDetail.setAdapter(billDetailAdapter);
        // The adapter receives the single record itself, not a list.
        billDetailAdapter.setNewData(listBean);
    }

    @Override
    protected void initData() {
        // Only the status "-1" shows the bar; getStatus must not return null here because equals
        // is called on its result.
        if (listBean.getStatus().equals("-1")) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_alert_apply})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_alert_apply:
                intent = new Intent(BillDetailActivity.this, AlertApplyBillActivity.class);
                intent.putExtra("intent_bill_detail", listBean);
                // The cast to Serializable makes putExtra choose the Serializable overload for the
                // List.
                intent.putExtra("intent_bill_content", (Serializable) invoiceText);
                startActivity(intent);
                // Finishing after the start means that going back from the apply screen skips this
                // detail screen.
                finish();
                break;
            default:
                break;
        }
    }
}
