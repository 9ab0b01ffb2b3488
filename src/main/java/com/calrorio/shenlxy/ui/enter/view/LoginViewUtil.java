/*
 * Shows a view built by the caller as a full-screen dialog, through one shared instance that
 * getInstance creates on first use. showDLPopupWindow detaches the view from any current parent
 * and puts it in a Dialog themed with R.style.login_dialog. It then stretches the window to fill
 * the screen and shows it, and a touch outside closes it.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.net.RetrofitUtil;

/**
 * Description:登陆界面result pop
 */
public class LoginViewUtil {
    public static LoginViewUtil loginViewUtil;

    private LoginViewUtil() {
    }

    //获得单例模式的LoginViewUtil对象
    public static LoginViewUtil getInstance() {
        //单例模式双重锁
        if (loginViewUtil == null) {
            //同步锁
            synchronized (RetrofitUtil.class) {
                if (loginViewUtil == null) {
                    loginViewUtil = new LoginViewUtil();
                }
            }
        }
        return loginViewUtil;

    }

    /**
     * 根据View显示全屏Dialog
     *
     * @param context
     * @param view
     */
    public void showDLPopupWindow(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.login_dialog);
        //先从原父布局中移除
        if (view.getParent() != null) {
            ViewGroup group = (ViewGroup) view.getParent();
            group.removeView(view);
        }
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //设置布局
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams wl = window.getAttributes();//得到当前的属性
        wl.x = 0;
        wl.y = context.getResources().getDisplayMetrics().heightPixels;
        // -1 is the value of MATCH_PARENT, so the window fills the screen in both directions.
        wl.width = -1;
        wl.height = -1;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);  // 点击外部可关闭
        dialog.show();
    }
}
