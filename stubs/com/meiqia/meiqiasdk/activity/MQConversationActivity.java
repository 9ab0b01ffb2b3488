// Stand-in for the Meiqia customer-service SDK's chat screen (com.meiqia.meiqiasdk.activity.MQConversationActivity),
// not served by any registry here: a plain screen saying that the chat is a stand-in; no chat service is reached.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Map;

/**
 * Shows one text: the customer-service chat is a stand-in here, and who would have been
 * connected (the client info's name, if given).
 */
public class MQConversationActivity extends Activity {

    /** Extra: HashMap of the client's info (name, avatar...). */
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("在线客服：此处为替身，未连接客服会话服务。");
        Serializable info = getIntent().getSerializableExtra(CLIENT_INFO);
        if (info instanceof Map) {
            Object name = ((Map<?, ?>) info).get("name");
            if (name != null) {
                text.append("\n客户：").append(name);
            }
        }
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        setTitle("在线客服");
        setContentView(view);
    }
}
