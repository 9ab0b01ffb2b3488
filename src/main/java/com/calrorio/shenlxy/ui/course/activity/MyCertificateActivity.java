/*
 * Hosts the certificate area as two tabs in a ViewPager: AllCertificateFragment first and
 * SearchCertificateFragment second. The top-right icon opens a popup whose single entry sends a
 * logged-in user to AlterCertificateActivity, or anyone else to login. Public helpers end the
 * session, return result code 1 to the caller, or save a bitmap as a JPEG in the shared Pictures
 * directory. When a runtime permission is denied, a dialog offers a way to the app settings.
 * Tapping outside a focused input hides the keyboard.
 */
package com.calrorio.shenlxy.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.course.fragment.AllCertificateFragment;
import com.calrorio.shenlxy.ui.course.fragment.SearchCertificateFragment;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的证书界面
 */
public class MyCertificateActivity extends BaseActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tl_tabTitle)
    TextChangeTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.v_dot)
    View vDot;
    /**
     * Inflated once in initPopupWindow and reused by every PopupWindow that showPopupWindow
     * creates.
     */
    private View popupView;
    /**
     * Replaced on each showPopupWindow call. The popup's click listener dismisses whichever
     * instance is current.
     */
    private PopupWindow popupWindow;
    private TextView tv_alter_certificate;
    /**
     * mTabTitle and mFragment are filled in the same order, so the title at index i labels the
     * fragment at index i.
     */
    private List<Fragment> mFragment;
    private List<String> mTabTitle;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_certificate;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        tvTopTitle.setText("我的证书");
        // The popup content and its click listener are prepared here, before any tap on the
        // top-right icon can call showPopupWindow.
        initPopupWindow();
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("所有证书");
        mTabTitle.add("证书查询");
        mFragment.add(new AllCertificateFragment());
        mFragment.add(new SearchCertificateFragment());
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTabTitle, mFragment);
        vpViewPager.setAdapter(adapter);
        // Called after setAdapter, so the tab layout takes its tabs and titles from the adapter
        // that is now attached.
        tlTabTitle.setupWithViewPager(vpViewPager);
    }

    @OnClick({R.id.iv_top_turn, R.id.iv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.iv_top_right:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 用户非正常登出操作
     */
    public void loginOut() {
        // The local session is cleared first, then the login screen is opened.
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(this, this);
    }

    /**
     * 返回学习中心
     */
    public void backToLearnCenter(){
        // Returns result code 1 with the intent this screen was started with.
        MyCertificateActivity.this.setResult(1, getIntent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results exist only from API 23, so older versions skip the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The dialog text is looked up by request code, and only the first permission's
                // result is checked.
                String content = PermissionDialogUtil.getMapValue(requestCode);
                new CommonDialog(this).builder()
                        .setTitle(null)
                        .setMessage(content)
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionDialogUtil.goToAppSetting(MyCertificateActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to useName + ".jpg" in the external Pictures
     * directory. A file with the same name is overwritten.
     */
    public void saveImage(String useName, Bitmap bitmap) {
        //保存到图片目录
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator);
        if (!appDir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked before
            // writing.
            appDir.mkdir();
        }
        File file = new File(appDir, useName + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The toast and the gallery scan run only after the stream closes. An IOException
            // skips both and shows a failure toast instead.
            ToastsUtils.centerToast(this, "保存成功");
            //系统图库更新
            Uri uri = Uri.fromFile(file);
            // The scanner broadcast makes the new file visible to gallery apps.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            ToastsUtils.centerToast(this, "保存失败");
        } finally {
            // The finally block also covers an exception thrown before the close in the try block.
            // Calling close again on a closed FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 点击输入框外，使输入法消失
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as the other screens: only ACTION_DOWN is checked, and the event
        // always continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 初始化修改证书按钮弹框
     */
    private void initPopupWindow() {
        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values set in
        // showPopupWindow.
        popupView = LayoutInflater.from(this).inflate(R.layout.dialog_alter_certificate, null);
        tv_alter_certificate = popupView.findViewById(R.id.tv_alter_certificate);
        tv_alter_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the login screen opens and the popup stays shown. Otherwise
                // AlterCertificateActivity starts with request code 2 and the popup is dismissed.
                if (!LoginUtil.isLogin(MyCertificateActivity.this)) {
                    LoginUtil.goActivityLogin(MyCertificateActivity.this, MyCertificateActivity.this);
                } else {
                    Intent intent = new Intent(MyCertificateActivity.this, AlterCertificateActivity.class);
                    startActivityForResult(intent, 2);
                    popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * 显示修改证书按钮弹框
     */
    private void showPopupWindow() {
        // A new window wraps the same popupView on each call. Being focusable and
        // outside-touchable lets a tap outside dismiss it. It is anchored below vDot with no
        // offset.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(vDot, 0, 0, Gravity.BOTTOM);
    }
}
