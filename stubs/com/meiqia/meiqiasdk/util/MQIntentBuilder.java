// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk.util.MQIntentBuilder), not served by any
// registry here: plain stand-in; builds the Intent of the stand-in chat screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

/**
 * {@code new MQIntentBuilder(context).setClientInfo(info).build()} gives the Intent that opens the
 * customer-service chat screen, carrying the client's info (name, avatar...).
 */
public class MQIntentBuilder {

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
