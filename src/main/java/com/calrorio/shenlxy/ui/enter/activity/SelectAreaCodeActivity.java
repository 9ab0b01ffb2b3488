/*
 * Shows a list of calling codes loaded from a raw JSON resource and returns the chosen one to the
 * activity that opened it. initView reads the resource through FileReadUtils, parses it with Gson
 * into AreaCodeBean and hands the data list to SelectAreaCodeAdapter. Tapping a row puts that
 * row's id into the launching intent under intent_area_code and finishes with result code 2, which
 * ResetActivity's onActivityResult checks for.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.adapter.SelectAreaCodeAdapter;
import com.calrorio.shenlxy.ui.enter.entity.AreaCodeBean;
import com.calrorio.shenlxy.ui.enter.view.FileReadUtils;

import java.io.InputStream;
import java.util.List;

public class SelectAreaCodeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.rv_area_code_list)
    RecyclerView rvAreaCodeList;

    private SelectAreaCodeAdapter selectAreaCodeAdapter;

    /**
     * The launching intent, reused as the result data.
     */
    private Intent intent;
    private List<AreaCodeBean.DataBean> areaCodeList;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_select_area_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        intent = getIntent();
        areaCodeList = new Gson().fromJson(initAreaCodeList(), AreaCodeBean.class).getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvAreaCodeList.setLayoutManager(linearLayoutManager);
        selectAreaCodeAdapter = new SelectAreaCodeAdapter(R.layout.item_area_code_list, areaCodeList);
        rvAreaCodeList.setAdapter(selectAreaCodeAdapter);
        selectAreaCodeAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        // Closes without setResult, so the caller sees no result code 2 and keeps its current
        // code.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes areaCodeList, the same list the adapter was given, so the tapped row
        // and the entry match.
        intent.putExtra("intent_area_code", areaCodeList.get(position).getId());//id
        SelectAreaCodeActivity.this.setResult(2, intent);    //二级页面返回数据的结果标识
        finish();                   //二级页面执行返回

    }

    /**
     * Returns an empty string when opening or reading the resource throws.
     */
    private String initAreaCodeList() {
        try {
            //读取本地文件
            InputStream inputStream = getResources().openRawResource(R.raw.area_code_data);
            return FileReadUtils.getInstance().readTextFromSDcard(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
