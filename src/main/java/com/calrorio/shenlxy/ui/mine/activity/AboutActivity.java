package com.calrorio.shenlxy.ui.mine.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        tvAbout.setText("Copyright © 2015-" + year + " Sampleacademy.All Rrights Reserved.");
    }

    @Override
    protected void initData() {
        // If the package lookup throws, the exception is only logged and the version view keeps
        // whatever text the layout gives it.
        try {
            String versionName = getVersionName();
            tvVersion.setText("当前版本：V" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the PackageManager for this app's own package with no extra flags and returns the
     * versionName declared for the installed build.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是当前应用的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        finish();
    }

}
