package com.calrorio.shenlxy.utils.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * The "contact customer service" line of the verification screens. The caller shows it in a
 * TextView with LinkMovementMethod so the link reacts to taps.
 */
public class LinkServiceUtil {

    private static final String PREFIX = "· 如以上方式均无法完成验证，请";
    private static final String LINK = "联系客服";
    private static final int LINK_COLOR = Color.parseColor("#005BAC");

    private LinkServiceUtil() {
    }

    /**
     * @param clientInfo the user's "name" and "avatar" handed to the customer-service chat
     * @return the line, whose "联系客服" part opens the chat
     */
    public static SpannableString setLinkService(final Context context, final HashMap<String, String> clientInfo) {
        SpannableString text = new SpannableString(PREFIX + LINK);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new MQIntentBuilder(context).setClientInfo(clientInfo).build();
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, PREFIX.length(), PREFIX.length() + LINK.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
