package com.calrorio.shenlxy.ui.enter.activity;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * @description : 魅族推送
 */

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
