/*
 * Shows the splash layout for two seconds, then opens MainActivity, stores an upgrade flag through
 * LoginUtil and finishes. The delay is a handler message that onDestroy removes, so leaving early
 * starts nothing.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.net.LoginUtil;

//闪屏页
public class SplashActivity extends Activity {

    /**
     * Identifies the delay message, so handleMessage and onDestroy act only on it.
     */
    private static final int WHAT_DELAY = 17;
    private static final int DELAY_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtils.setStatusBarFullTranslucent(this);
        setContentView(R.layout.activity_splash);
        handler.sendEmptyMessageDelayed(WHAT_DELAY, DELAY_TIME);//延时2s
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DELAY) {
                goHome();
            }
        }
    };

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        LoginUtil.setIsUpGrade(this,"升级");
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(WHAT_DELAY);
        super.onDestroy();
    }

}
