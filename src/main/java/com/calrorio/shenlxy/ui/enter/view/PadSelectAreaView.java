/*
 * Shows a scrollable list of telephone area codes loaded from a raw JSON resource and reports the
 * chosen code to a host through onItem. initView reads the raw file through initAreaCodeList and
 * parses it with Gson into AreaCodeBean. It then hands the resulting list to a
 * SelectAreaCodeAdapter, whose item clicks arrive in onItemClick. The last chosen code is kept in
 * mAreaCode so the back button can report it again.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.adapter.SelectAreaCodeAdapter;
import com.calrorio.shenlxy.ui.enter.entity.AreaCodeBean;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.io.InputStream;
import java.util.List;

public class PadSelectAreaView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private View view;
    private Context context;
    private RecyclerView rvAreaCodeList;
    private ImageView ivTurn;
    /**
     * Default code that the back button reports until an item is chosen.
     */
    private String mAreaCode = "86";
    private List<AreaCodeBean.DataBean> areaCodeList;


    public PadSelectAreaView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PadSelectAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    //init element
    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_select_area, this);
        rvAreaCodeList = view.findViewById(R.id.rv_area_code_list);
        ivTurn = view.findViewById(R.id.iv_turn);
        ivTurn.setOnClickListener(this);

        // The parsed list is kept in areaCodeList because onItemClick indexes it by adapter
        // position.
        areaCodeList = new Gson().fromJson(initAreaCodeList(), AreaCodeBean.class).getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvAreaCodeList.setLayoutManager(layoutManager);

        SelectAreaCodeAdapter selectAreaCodeAdapter = new SelectAreaCodeAdapter(R.layout.item_area_code_list, areaCodeList);
        rvAreaCodeList.setAdapter(selectAreaCodeAdapter);
        selectAreaCodeAdapter.setOnItemClickListener(this);
    }


    /**
     * Reads the raw area_code_data resource as text. On any exception it prints the stack trace
     * and returns an empty string instead.
     */
    private String initAreaCodeList() {
        String strCity;
        try {
            InputStream in = context.getResources().openRawResource(R.raw.area_code_data);
            strCity = FileReadUtils.getInstance().readTextFromSDcard(in);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return strCity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_turn:
                // Only the back button is debounced; list item clicks are not.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (onItem != null) {
                    onItem.hideSelectAreaView(mAreaCode);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItem != null) {
            String areaCode = areaCodeList.get(position).getId();
            mAreaCode = areaCode;
            onItem.hideSelectAreaView(areaCode);
        }
    }


    private onItem onItem;


    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    public interface onItem {
        void hideSelectAreaView(String areaCode);
    }
}
