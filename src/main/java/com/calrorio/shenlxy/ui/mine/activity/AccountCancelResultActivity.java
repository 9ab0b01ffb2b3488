/*
 * Shows the application code for an account cancellation and lets the user copy it, while
 * reporting result 1 on every way out. initView reads the code from the "intent_apply_code" extra
 * and displays it. Tapping the code copies it to the clipboard. The back arrow, tv_turn and the
 * system back key all call setResult(1, intent) before finishing, so the starting screen always
 * sees the same result.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

/**
 * 账号注销结果界面，展示注销申请编号
 */
public class AccountCancelResultActivity extends BaseActivity{
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_apply_id)
    TextView tvApplyId;
    private Intent intent;
    private String applyCode;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_result;
    }
    @Override
    protected void initView() {
        intent=getIntent();
        // Null when the extra is missing, in which case the TextView shows empty text and an empty
        // clip would be copied.
        applyCode=intent.getStringExtra("intent_apply_code");
        tvApplyId.setText(applyCode);
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("账号注销");
    }
    @OnClick({R.id.iv_top_turn,R.id.tv_turn,R.id.tv_apply_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                setResult(1,intent);
                finish();
                break;
            case R.id.tv_turn:
                setResult(1,intent);
                finish();
                break;
            case R.id.tv_apply_id:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // A plain-text clip with no label that holds only the application code string.
                ClipData mClipData = ClipData.newPlainText(null, applyCode);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastsUtils.centerToast(this, "已复制");
                break;
        }
    }
    /**
     * Overridden so that leaving with the system back key also reports result 1 instead of the
     * default cancelled result.
     */
    @Override
    public void onBackPressed() {
        setResult(1,intent);
        finish();
    }
}
