/*
 * Final success screen of the invoice application: it inflates layout_bill_step3 and passes a tap
 * on tv_success_turn on to the registered onItem listener, doing nothing if no listener is set.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class ApplyBillStep3View extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View view;

    private TextView tv_success_turn;

    public ApplyBillStep3View(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public ApplyBillStep3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView(){
        view = LayoutInflater.from(context).inflate(R.layout.layout_bill_step3,this);
        tv_success_turn = view.findViewById(R.id.tv_success_turn);
        // The view handles its own click, and the switch in onClick routes it by id.
        tv_success_turn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_success_turn:
                if (onItem != null){
                    onItem.setSuccessTurn();
                }
                break;
        }
    }

    /**
     * Null until setOnItemClick is called; onClick checks for that before forwarding.
     */
    private onItem onItem;
    public interface onItem{
        void setSuccessTurn();
    }

    public void setOnItemClick(onItem onItem){
        this.onItem = onItem;
    }

    /**
     * Empty; both constructors call it after initView.
     */
    private void initData(){

    }
}
